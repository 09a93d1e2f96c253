/*
 * Loads the address that page() returns into a full-screen WebView with JavaScript on, and sends
 * every link the user follows back into that same view. Subclasses change only page(), as
 * YouTubeActivity2 does.
 */
package com.lanrano;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the sister portal's wallpaper page in a full-screen WebView.
 */
public class GalleryActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android throws if a window feature is requested
		// after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.web_page);

		WebView v = findViewById(R.id.webView);
		v.getSettings().setJavaScriptEnabled(true);
		v.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Keeps followed links inside this WebView.
				view.loadUrl(url);
				return true;
			}
		});
		v.loadUrl(page());
	}

	/**
	 * The page this screen shows.
	 */
	protected String page() {
		return "http://www.sister-portal.example/category/wallpaper/";
	}
}
