/*
 * Drives the app from a JUnit run under Robolectric and prints every screen as text. run starts
 * the server before building MainActivity, whose first screen is filled from the feeds. Taps
 * always act on MainActivity, and after each one the main looper is idled so that queued results
 * reach the views. print chooses which views to walk, and describe flattens the visible tree into
 * lines.
 */
package com.lanrano;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWebView;

import portal.PortalServer;

/**
 * The start, with Robolectric as the host: serves the folder named by the property feeds (default
 * stubs/feeds) with the stand-in portal server, opens MainActivity and prints its screen, then
 * taps each entry of the property taps (view ids as MainActivity names them, or row:N for the
 * N-th row of the list shown) and prints the screen again, or the screen that the tap started.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void run() throws Exception {
		// Background work runs in place; its results reach the screen when the main looper idles.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		HttpServer server = PortalServer.start(Paths.get(System.getProperty("feeds", "stubs/feeds")).toAbsolutePath());
		try {
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			print("start", main);
			// Example: taps=menuButton, row:2 gives "menuButton" and " row:2", which is trimmed
			// next. An unset property gives one empty entry, which is skipped.
			for (String tap : System.getProperty("taps", "").split(",")) {
				tap = tap.trim();
				if (tap.isEmpty()) {
					continue;
				}
				if (tap.startsWith("row:")) {
					// Taps count rows from 1, so row:1 is position 0. A non-number ends the run
					// with NumberFormatException.
					int position = Integer.parseInt(tap.substring(4)) - 1;
					if (position < 0 || position >= main.listView.getCount()) {
						System.out.println("== " + tap + ": the list shown has no such row");
						continue;
					}
					main.listView.performItemClick(null, position, position);
				} else {
					// getIdentifier resolves the name as R.id would at run time and gives 0 when
					// there is no such name.
					main.findViewById(main.getResources().getIdentifier(tap, "id", main.getPackageName())).performClick();
				}
				shadowOf(Looper.getMainLooper()).idle();
				// Taking the intent consumes it, so each started screen is printed once and the
				// next tap again goes to MainActivity.
				Intent started = shadowOf(main).getNextStartedActivity();
				print(tap, started == null ? main : Robolectric.buildActivity(
						Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get());
			}
		} finally {
			server.stop(0);
		}
	}

	private static void print(String tap, Activity shown) {
		List<String> lines = new ArrayList<String>();
		if (shown instanceof MainActivity) {
			View pane = shown.findViewById(R.id.layoutToMove);
			// A nonzero translation means MenuEventController.open has shifted the pane. The menu
			// is then printed first, as the first child of the pane's parent.
			if (pane.getTranslationX() != 0) {
				lines.add("menu:");
				describe(((ViewGroup) pane.getParent()).getChildAt(0), lines);
			}
			describe(pane, lines);
		} else {
			describe(shown.findViewById(android.R.id.content), lines);
		}
		System.out.println("== " + tap + ": " + shown.getClass().getSimpleName());
		for (String line : lines) {
			System.out.println("  " + line);
		}
	}

	/** Adds what the shown views under v show: texts, picture addresses, pages and list rows. */
	private static void describe(View v, List<String> lines) {
		// A hidden or gone view prints nothing, and neither does anything under it.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// WebView and ListView are ViewGroups too, so they must be tested before the general
		// ViewGroup case.
		if (v instanceof WebView) {
			ShadowWebView web = shadowOf((WebView) v);
			lines.add(web.getLastLoadedUrl() != null ? "page: " + web.getLastLoadedUrl()
					: "html: " + web.getLastLoadDataWithBaseURL().data);
		} else if (v instanceof ListView) {
			Adapter rows = ((ListView) v).getAdapter();
			for (int i = 0; rows != null && i < rows.getCount(); i++) {
				List<String> row = new ArrayList<String>();
				// Each row is built afresh from the adapter and printed as its number, then the
				// row's texts and picture address joined by " | ".
				describe(rows.getView(i, null, (ListView) v), row);
				lines.add((i + 1) + ". " + String.join(" | ", row));
			}
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				describe(((ViewGroup) v).getChildAt(i), lines);
			}
		} else if (v instanceof TextView) {
			lines.add(((TextView) v).getText().toString());
		} else if (v instanceof ImageView && v.getTag() != null) {
			lines.add("picture: " + v.getTag());
		}
	}
}
