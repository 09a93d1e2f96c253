/*
 * Reuses GalleryActivity's whole screen and changes only the address it loads.
 */
package com.lanrano;

/**
 * Shows the sister portal's video page, as GalleryActivity shows its wallpaper page.
 */
public class YouTubeActivity2 extends GalleryActivity {

	@Override
	protected String page() {
		return "http://www.sister-portal.example/category/video-3/";
	}
}
