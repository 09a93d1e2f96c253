// Stand-in for the banner view of Google's old ad SDK: an empty view that requests and shows no ad.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Does nothing here, whereas the SDK's loadAd fetches a banner and shows it.
	 */
	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
