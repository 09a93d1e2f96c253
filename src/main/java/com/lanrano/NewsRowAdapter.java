/*
 * Turns NewsGetterSetters holders into list rows, reading entry 0 of each holder's lists as that
 * row's item. getView reuses or inflates a row and sets its texts. loadPicture, which
 * NewsDetailActivity also uses, clears the picture view and fetches the bitmap on an AsyncTask,
 * keeping it only if the view still wants that address.
 */
package com.lanrano;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Rows of a feed list: each item's title, date and picture, built from the given layout.
 */
public class NewsRowAdapter extends ArrayAdapter<NewsGetterSetters> {

	private final int layout;

	public NewsRowAdapter(Context context, int layout, NewsGetterSetters[] items) {
		super(context, layout, items);
		this.layout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// Recycled rows are reused. parent only supplies layout params, because the ListView
		// attaches the row itself.
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(layout, parent, false);
		}
		NewsGetterSetters item = getItem(position);
		((TextView) row.findViewById(R.id.tvTitle)).setText(item.getTitle().get(0));
		((TextView) row.findViewById(R.id.tvDate)).setText(item.getPubDate().get(0));
		loadPicture(row.findViewById(R.id.ivPicture), item.getPicture().get(0));
		return row;
	}

	/**
	 * Shows the picture at url in view once it is downloaded; the address is kept as the view's
	 * tag, so a recycled row shows only the picture it asked for last. An empty address shows none.
	 */
	public static void loadPicture(final ImageView view, final String url) {
		view.setTag(url);
		// Clearing first keeps a reused view from showing its old picture while the new one loads.
		view.setImageBitmap(null);
		if (url.length() == 0) {
			return;
		}
		new AsyncTask<Void, Void, Bitmap>() {

			@Override
			protected Bitmap doInBackground(Void... params) {
				try {
					InputStream in = new URL(url).openStream();
					try {
						return BitmapFactory.decodeStream(in);
					} finally {
						in.close();
					}
				} catch (IOException e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap picture) {
				// Example: a row asks for A, is recycled and asks for B before A arrives. The tag
				// is then B, so A's bitmap is dropped.
				if (url.equals(view.getTag())) {
					view.setImageBitmap(picture);
				}
			}
		}.execute();
	}
}
