/*
 * Slides the content pane right by the menu_width dimension to uncover the menu beneath it, and
 * hides the heading, reload button and ad while the menu is open; close moves the pane back to 0
 * and shows them again. No state is kept here, so the pane's translation is the only sign that the
 * menu is open.
 */
package com.lanrano;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdView;

/**
 * Slides the content pane aside to uncover the menu beneath it, and back.
 */
public class MenuEventController {

	public static void open(Context context, RelativeLayout layout,
			TextView heading, ImageButton reload, AdView ad) {
		layout.setTranslationX(context.getResources().getDimension(
				R.dimen.menu_width));
		setBarVisibility(View.INVISIBLE, heading, reload, ad);
	}

	public static void close(Context context, RelativeLayout layout,
			TextView heading, ImageButton reload, AdView ad) {
		layout.setTranslationX(0);
		setBarVisibility(View.VISIBLE, heading, reload, ad);
	}

	private static void setBarVisibility(int visibility, View... views) {
		for (View v : views) {
			v.setVisibility(visibility);
		}
	}

	/**
	 * Only the window token of view is used, so any view in that window will do.
	 */
	public static void closeKeyboard(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
