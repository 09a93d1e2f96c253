/*
 * Builds the main list's rows exactly as NewsRowAdapter does, passing the context, row layout and
 * items through unchanged.
 */
package com.lanrano;

import android.content.Context;

/**
 * Rows of the main list, in the cover layout that it is given.
 */
public class CopertinaRowAdapter extends NewsRowAdapter {

	public CopertinaRowAdapter(Context context, int layout, NewsGetterSetters[] items) {
		super(context, layout, items);
	}
}
