/*
 * Shows one article from the starting intent's extras title, date, imageurl and content. The texts
 * go straight into their views, the picture is fetched in the background through
 * NewsRowAdapter.loadPicture, and content is rendered as an HTML page in the WebView.
 */
package com.lanrano;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One article: the title, date, picture and HTML content that the tapped row's item carries.
 */
public class NewsDetailActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_detail);

		Intent i = getIntent();
		((TextView) findViewById(R.id.tvTitle)).setText(i.getStringExtra("title"));
		((TextView) findViewById(R.id.tvDate)).setText(i.getStringExtra("date"));
		NewsRowAdapter.loadPicture(findViewById(R.id.ivPicture),
				i.getStringExtra("imageurl"));
		((WebView) findViewById(R.id.webView)).loadDataWithBaseURL(null,
				i.getStringExtra("content"), "text/html", "UTF-8", null);
	}
}
