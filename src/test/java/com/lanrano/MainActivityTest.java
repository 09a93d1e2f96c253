/*
 * Exercises MainActivity end to end under Robolectric. Feed files are written into a temporary
 * folder and served by PortalServer, and each test taps views and checks what the screen shows.
 * start() makes background work run at once, writes the cover and news feeds, starts the server
 * and builds MainActivity. tap clicks and then idles the main looper so fetched results reach the
 * views before asserting. rows and row reduce a list and its expected items to comparable
 * title|date|picture strings.
 */
package com.lanrano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Only the row tags are compared, so these pictures need not exist. The server answers 404 for
	 * them and the picture views stay empty.
	 */
	private static final String PICTURE = "http://www.news-portal.example/pics/";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private HttpServer server;
	private MainActivity main;

	@Before
	public void start() throws Exception {
		// doInBackground then runs on the calling thread, while onPostExecute still waits until
		// the main looper idles.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// The ampersand checks that escaped XML text comes back whole. The start test expects the
		// three cover items ahead of the two news items in one list.
		serve("copertina/feed/", item("Cover & one"), item("Cover two"), item("Cover three"));
		serve("news/feed/", item("News one"), item("News two"));
		// The server reads the file on every request, so a later serve call changes what the next
		// fetch gets.
		server = PortalServer.start(folder.getRoot().toPath());
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void stop() {
		server.stop(0);
		// The feed address is static: the main list's item puts it back for the next test.
		main.findViewById(R.id.llCopertina).performClick();
	}

	/** Serves a feed whose channel has a title of its own. */
	private void serve(String category, String... items) throws Exception {
		Path feed = folder.getRoot().toPath().resolve("www.news-portal.example/category/" + category);
		Files.createDirectories(feed.getParent());
		// The channel title must not turn into a row, because only elements inside item are
		// collected.
		Files.write(feed, ("<rss version=\"2.0\"><channel><title>Portal</title>" + String.join("", items)
				+ "</channel></rss>").getBytes("UTF-8"));
	}

	private static String item(String title, String html) {
		// The title goes into XML text, so & must be escaped. pubDate reuses the escaped text and
		// parses back to "date of Cover & one". The description is CDATA, so its HTML passes
		// through unescaped.
		String text = title.replace("&", "&amp;");
		return "<item><title>" + text + "</title><pubDate>date of " + text + "</pubDate><description><![CDATA["
				+ html + "]]></description></item>";
	}

	private static String item(String title) {
		// The picture address ends in the title's hashCode, so each item's address differs, and
		// row builds the same address for the expected row.
		return item(title, "<p><img src=\"" + PICTURE + title.hashCode() + ".jpg\"/>" + title + "</p>");
	}

	private void tap(int id) {
		main.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Each row of the list as its views show it: title, date and picture address. */
	private static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		Adapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null convertView inflates a fresh row each time, so no earlier row's state carries
			// over.
			View row = adapter.getView(i, null, list);
			rows.add(((TextView) row.findViewById(R.id.tvTitle)).getText() + "|"
					+ ((TextView) row.findViewById(R.id.tvDate)).getText() + "|"
					+ row.findViewById(R.id.ivPicture).getTag());
		}
		return rows;
	}

	private static String row(String title) {
		return title + "|date of " + title + "|" + PICTURE + title.hashCode() + ".jpg";
	}

	@Test
	public void startShowsThreeCoverStoriesThenTheNews() {
		assertEquals(View.VISIBLE, main.listView.getVisibility());
		assertEquals(Arrays.asList(row("Cover & one"), row("Cover two"), row("Cover three"), row("News one"),
				row("News two")), rows(main.listView));
	}

	@Test
	public void reloadFetchesTheShownFeedAgainButNotAWebPage() throws Exception {
		serve("news/feed/", item("News three"));
		tap(R.id.ibReload);
		// Index 3 is the first row after the three cover items, and it is now the only news item.
		assertEquals(row("News three"), rows(main.listView).get(3));

		// Without the cover feed the news are shown alone.
		Files.delete(folder.getRoot().toPath().resolve("www.news-portal.example/category/copertina/feed"));
		tap(R.id.ibReload);
		assertEquals(Arrays.asList(row("News three")), rows(main.listView));

		tap(R.id.llFacebook);
		Adapter shown = main.listView.getAdapter();
		tap(R.id.ibReload);
		// The same adapter object remains, so a reload while the Facebook page is shown rebuilt no
		// list.
		assertSame(shown, main.listView.getAdapter());
	}

	@Test
	public void menuButtonOpensAndClosesTheMenuAndEveryItemClosesIt() {
		View pane = main.findViewById(R.id.layoutToMove);
		tap(R.id.menuButton);
		assertTrue(pane.getTranslationX() > 0);
		assertEquals(View.INVISIBLE, main.tvBARHeading.getVisibility());
		assertEquals(View.INVISIBLE, main.ibReload.getVisibility());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.ad).getVisibility());
		tap(R.id.menuButton);
		assertEquals(0, pane.getTranslationX(), 0);
		assertEquals(View.VISIBLE, main.tvBARHeading.getVisibility());

		tap(R.id.menuButton);
		// Picking an item while the menu is open closes the menu and shows the bar again.
		tap(R.id.llCopertina);
		assertEquals(0, pane.getTranslationX(), 0);
		assertEquals(View.VISIBLE, main.ibReload.getVisibility());
	}

	@Test
	public void facebookAndTwitterShowTheirPageLoadedOnce() {
		tap(R.id.llFacebook);
		assertEquals("Facebook", main.tvBARHeading.getText().toString());
		assertEquals(View.VISIBLE, main.wv.getVisibility());
		assertEquals(View.GONE, main.listView.getVisibility());
		assertEquals("https://www.facebook.com/exampleportal", shadowOf(main.wv).getLastLoadedUrl());

		tap(R.id.llTwitter);
		assertEquals(View.VISIBLE, main.wvTwitter.getVisibility());
		assertEquals(View.GONE, main.wv.getVisibility());
		assertEquals("https://twitter.com/ExamplePortal", shadowOf(main.wvTwitter).getLastLoadedUrl());

		// This is taken after both pages have been shown. If the same object is still the latest
		// afterwards, the second Facebook tap opened no new dialog.
		Dialog loading = ShadowDialog.getLatestDialog();
		tap(R.id.llFacebook);
		assertEquals(View.VISIBLE, main.wv.getVisibility());
		assertEquals(View.GONE, main.wvTwitter.getVisibility());
		assertSame(loading, ShadowDialog.getLatestDialog());
	}

	@Test
	public void categoryShowsItsFeedFetchedOnTheFirstTapOnly() throws Exception {
		serve("editoriale/feed", item("Editorial one"), item("Editorial two"));
		tap(R.id.llEditoriale);
		assertEquals("EDITORIALE", main.tvBARHeading.getText().toString());
		// listView now refers to the category's own list, and the cover list is hidden.
		assertSame(main.lvEditoriale, main.listView);
		assertEquals(View.VISIBLE, main.lvEditoriale.getVisibility());
		assertEquals(View.GONE, main.lvCoper.getVisibility());
		assertEquals(Arrays.asList(row("Editorial one"), row("Editorial two")), rows(main.listView));

		serve("editoriale/feed", item("Editorial three"));
		tap(R.id.llCopertina);
		tap(R.id.llEditoriale);
		// The feed now holds Editorial three, yet the old rows remain, so the second tap fetched
		// nothing.
		assertEquals(Arrays.asList(row("Editorial one"), row("Editorial two")), rows(main.listView));

		// Offline, a category shows no items rather than those of the feed loaded before it.
		server.stop(0);
		tap(R.id.llChampionsLeague);
		assertEquals(Arrays.asList(), rows(main.listView));
	}

	@Test
	public void rowPictureIsTheLastJpgOrPngImageOfItsDescription() throws Exception {
		serve("topflop/feed", item("Png", "<a href=\"http://a.example/big.jpg\"><img src=\"http://a.example/small.png\"/></a>"),
				item("Last", "<img src=\"http://a.example/1.jpg\"/><img src=\"http://a.example/2.jpg\"/>"),
				item("Gif", "<img src=\"http://a.example/x.gif\"/>"), item("None", "<p>no picture</p>"));
		tap(R.id.llTopandflop);
		// Png: the anchor's big.jpg link is not an img, so small.png is used. Last: of 1.jpg and
		// 2.jpg, the later one is used. A gif, or no img at all, gives an empty address.
		assertEquals(Arrays.asList("Png|date of Png|http://a.example/small.png", "Last|date of Last|http://a.example/2.jpg",
				"Gif|date of Gif|", "None|date of None|"), rows(main.listView));
	}

	@Test
	public void rowTapOpensItsArticle() {
		// Position 3 is the first news row, after the three cover rows.
		main.listView.performItemClick(null, 3, 3);
		Intent intent = shadowOf(main).getNextStartedActivity();
		NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
		assertEquals("News one", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
		assertEquals("date of News one", ((TextView) detail.findViewById(R.id.tvDate)).getText().toString());
		assertEquals(PICTURE + "News one".hashCode() + ".jpg", detail.findViewById(R.id.ivPicture).getTag());
		assertEquals("<p><img src=\"" + PICTURE + "News one".hashCode() + ".jpg\"/>News one</p>",
				shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void galleryAndVideoShowTheirPages() {
		assertPageShown(R.id.llGallery, GalleryActivity.class, "http://www.sister-portal.example/category/wallpaper/");
		assertPageShown(R.id.llCiochettiVideo, YouTubeActivity2.class, "http://www.sister-portal.example/category/video-3/");
	}

	private void assertPageShown(int item, Class<? extends Activity> screen, String url) {
		tap(item);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		WebView page = Robolectric.buildActivity(screen, intent).setup().get().findViewById(R.id.webView);
		assertEquals(url, shadowOf(page).getLastLoadedUrl());
		assertTrue(page.getSettings().getJavaScriptEnabled());
		// Returning true means the client handled the link, and it loaded the link into the same
		// view.
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://x.example/"));
		assertEquals("http://x.example/", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void storieDiCalcioAndEsclusiveRowsOpenTheirOwnItem() throws Exception {
		serve("storie-di-calcio/feed", item("Story one"));
		tap(R.id.llStorieDiCalcio);
		main.listView.performItemClick(null, 0, 0);
		// The row opens its own list's item, not the cover item at that position.
		assertEquals("Story one", shadowOf(main).getNextStartedActivity().getStringExtra("title"));

		serve("author-column/feed", item("Column one"));
		tap(R.id.llEsclusive);
		main.listView.performItemClick(null, 0, 0);
		assertEquals("Column one", shadowOf(main).getNextStartedActivity().getStringExtra("title"));
	}
}
