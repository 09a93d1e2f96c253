/*
 * Runs an Android news reader that fetches RSS feeds for a main page and a set of categories,
 * keeps each parsed feed in its own array, and swaps which of several list views or two web views
 * is visible. A menu click sets the shared rssFeed URL, the heading and the target listView, then
 * either starts MyListTask or reuses the stored array through tempsite. MyListTask runs rssReader
 * off the UI thread, with rssReaderCopertino first for the main feed. rssReader parses the feed,
 * builds siteList with picture URLs taken from each description, and hands it to assignSite, which
 * files it under its category and in tempsite. onPostExecute binds siteList to the current
 * listView, and tapping a row opens NewsDetailActivity with that tempsite entry, while the
 * Facebook and Twitter items load pages into web views and the Gallery and video items start other
 * activities.
 */
package com.lanrano;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.android.Facebook;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class MainActivity extends Activity implements View.OnClickListener {

	public static final String mAPP_ID = "YOUR_FACEBOOK_APP_ID";

	/**
	 * URL of the feed or page last chosen from the menu; the reload button and MyListTask read it,
	 * and assignSite matches it against fixed category URLs.
	 */
	private static String rssFeed = "http://www.news-portal.example/category/news/feed/";

	ProgressDialog pDialog;
	/**
	 * si holds the parsed item lists of the last feed read by rssReader, sic those of the cover
	 * feed read by rssReaderCopertino; each is replaced with a fresh empty object before its
	 * fetch.
	 */
	NewsGetterSetters si;
	NewsGetterSetters sic;
	/**
	 * Array that rssReader builds from si, plus sic on the main feed; onPostExecute binds it and
	 * assignSite files it under one category field.
	 */
	NewsGetterSetters[] siteList;
	NewsGetterSetters[] siteCopertina;
	NewsGetterSetters[] siteEditoriale;
	NewsGetterSetters[] siteAllaLettera;
	NewsGetterSetters[] siteStorieDiCalcio;
	NewsGetterSetters[] siteAspettando;
	NewsGetterSetters[] siteprestiteComproprieta;
	NewsGetterSetters[] siteTopandflop;
	NewsGetterSetters[] siteChampionsLeague;
	NewsGetterSetters[] siteRompipallone;
	NewsGetterSetters[] siteIloveJu;
	NewsGetterSetters[] siteEsclusive;
	NewsGetterSetters[] siteSpaziogames;
	NewsGetterSetters[] siteGiustiziasportiva;
	NewsGetterSetters[] siteSpaziomercato;
	NewsGetterSetters[] siteZebracconti;
	NewsGetterSetters[] siteTuChiamale;
	NewsGetterSetters[] siteVideo;
	NewsGetterSetters[] siteWallPaper;

	/**
	 * Array that row clicks index by position; points at the stored array of whichever category
	 * was shown last.
	 */
	NewsGetterSetters[] tempsite;

	List<NewsItem> arrayOfList;
	NewsRowAdapter objAdapter;

	/**
	 * lvCoper keeps the main list found as R.id.listview, so the Copertina item can point listView
	 * back at it after other categories have replaced it.
	 */
	ListView lvCoper, lvAllaLettera, lvZebracconti, lvTuChiamale,
			lvEditoriale, lvStorieDiCalcio, lvAspettando,
			lvprestiteComproprieta, lvCopertina, lvTopandflop,
			lvChampionsLeague, lvRompipallone, lvIloveJu, lvEsclusive,
			lvSpaziogames, lvGiustiziasportiva, lvSpaziomercato, lvWallPaper,
			lvVideo;

	/**
	 * List that MyListTask binds its result to; each category click repoints it before starting
	 * the task.
	 */
	ListView listView;

	Intent i;

	Button btn;

	/**
	 * True while the side menu is open; openCloseMenu toggles it and closeMenu only clears it.
	 */
	private boolean open = false;

	WebView wv;
	WebView wvTwitter;

	LinearLayout llFacebook, llTwitter, llCiochettiVideo, llCopertina,
			llAspettando, llStorieDiCalcio, llprestiteComproprieta,
			llTopandflop, llChampionsLeague, llRompipallone, llIloveJu,
			llEsclusive, llGiustiziasportiva, llSpaziomercato, llZebracconti,
			llTuChiamale, llEditoriale, llGallery, llEvents, llChannelVideo,
			llChannelNews;

	ImageButton menuButton;
	ImageButton ibReload;
	TextView tvBARHeading;
	public static Facebook mFacebook = new Facebook(mAPP_ID);
	private RelativeLayout layout;
	private AdView adView;
	private final Context context = this;

	/**
	 * Heading text for the content shown; the category clicks and loadWebView write it to
	 * tvBARHeading.
	 */
	String type = "News";

	/**
	 * isWvF and isWvT record whether each web view has loaded its page, so later clicks only show
	 * it again.
	 */
	boolean isWvF = false;
	boolean isWvT = false;
	/**
	 * Each flag records whether its category's feed has been requested; it is set before the fetch
	 * starts, so a second click reuses the stored array rather than fetching again.
	 */
	boolean isAllaLettera = false;
	boolean isStorieDiCalcio = false;
	boolean isAspettando = false;
	boolean isprestiteComproprieta = false;
	boolean isTopandflop = false;
	boolean isChampionsLeague = false;
	boolean isRompipallone = false;
	boolean isIloveJu = false;
	boolean isEsclusive = false;
	boolean isSpaziogames = false;
	boolean isGiustiziasportiva = false;
	boolean isSpaziomercato = false;
	boolean isZebracconti = false;
	boolean isTuChiamale = false;
	boolean isWallPaper = false;
	boolean isVideo = false;
	/**
	 * Starts true because onCreate already loads the main feed into listView.
	 */
	boolean isCopertina = true;
	boolean isEditoriale = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView adds the content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		llFacebook = findViewById(R.id.llFacebook);
		llTwitter = findViewById(R.id.llTwitter);
		llCiochettiVideo = findViewById(R.id.llCiochettiVideo);

		llCopertina = findViewById(R.id.llCopertina);
		llEditoriale = findViewById(R.id.llEditoriale);
		llGallery = findViewById(R.id.llGallery);

		menuButton = findViewById(R.id.menuButton);
		tvBARHeading = findViewById(R.id.tvBARHeading);
		layout = findViewById(R.id.layoutToMove);
		listView = findViewById(R.id.listview);
		lvCoper = listView;

		ibReload = findViewById(R.id.ibReload);

		wv = findViewById(R.id.webView);
		wvTwitter = findViewById(R.id.webViewTwitter);

		llFacebook.setOnClickListener(this);
		llTwitter.setOnClickListener(this);
		llCopertina.setOnClickListener(this);
		llCiochettiVideo.setOnClickListener(this);
		menuButton.setOnClickListener(this);
		ibReload.setOnClickListener(this);

		llStorieDiCalcio = findViewById(R.id.llStorieDiCalcio);
		llAspettando = findViewById(R.id.llAspettando);
		llprestiteComproprieta = findViewById(R.id.llprestiteComproprieta);
		llTopandflop = findViewById(R.id.llTopandflop);
		llChampionsLeague = findViewById(R.id.llChampionsLeague);
		llRompipallone = findViewById(R.id.llRompipallone);
		llIloveJu = findViewById(R.id.llIloveJu);
		llEsclusive = findViewById(R.id.llEsclusive);
		llGiustiziasportiva = findViewById(R.id.llGiustiziasportiva);
		llSpaziomercato = findViewById(R.id.llSpaziomercato);
		llZebracconti = findViewById(R.id.llZebracconti);
		llTuChiamale = findViewById(R.id.llTuChiamale);

		llStorieDiCalcio.setOnClickListener(this);
		llAspettando.setOnClickListener(this);
		llprestiteComproprieta.setOnClickListener(this);
		llTopandflop.setOnClickListener(this);
		llChampionsLeague.setOnClickListener(this);
		llRompipallone.setOnClickListener(this);
		llIloveJu.setOnClickListener(this);
		llEsclusive.setOnClickListener(this);
		llGiustiziasportiva.setOnClickListener(this);
		llSpaziomercato.setOnClickListener(this);
		llZebracconti.setOnClickListener(this);
		llTuChiamale.setOnClickListener(this);
		llEditoriale.setOnClickListener(this);

		llGallery.setOnClickListener(this);

		// Must run after listView is found, because the last slot of lvArray is listView, and
		// before any click, since both visibility helpers loop over lvArray.
		initListView();

		adView = this.findViewById(R.id.ad);

		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
		// First load of the main feed; since rssFeed starts as the main feed URL, the task also
		// fetches the cover feed and uses the cover row layout.
		new MyListTask().execute(rssFeed);

	}

	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {

		// Every category case takes the same steps: set the heading and rssFeed, close the menu,
		// repoint listView, show only that list, then fetch once or reuse the stored array.
		switch (v.getId()) {
		case R.id.ibReload:
			// Reloading only applies to the feed lists, not the web views
			if (wv.getVisibility() == View.VISIBLE || wvTwitter.getVisibility() == View.VISIBLE) {

			} else {
				// Refetches the feed chosen last into the current listView; while a web view is
				// shown rssFeed holds its page URL instead, which the empty branch above leaves
				// alone.
				new MyListTask().execute(rssFeed);
			}
			break;
		case R.id.llCopertina:
			type = "NewsPortal";

			rssFeed = "http://www.news-portal.example/category/news/feed/";

			closeMenu();

			listView = lvCoper;

			listViewVisible(listView);
			tvBARHeading.setText(type);
			// isCopertina starts true, so the first click here reuses the siteCopertina array that
			// the load in onCreate stored.
			if (!isCopertina) {
				isCopertina = true;
				new MyListTask().execute(rssFeed);
			} else {
				// Row clicks read tempsite, so it must point at this list's array even though no
				// task runs; the list keeps the adapter bound on its earlier load.
				tempsite = siteCopertina;
			}
			break;
		case R.id.llSpaziomercato:
			type = "Spaziomercato";

			rssFeed = "http://www.news-portal.example/category/spazio-mercato/feed";

			closeMenu();

			listView = lvSpaziomercato;

			listViewVisible(listView);
			tvBARHeading.setText(type);
			if (!isSpaziomercato) {
				isSpaziomercato = true;
				new MyListTask().execute(rssFeed);
			} else {
				tempsite = siteSpaziomercato;
			}

			break;
		case R.id.llEditoriale:

			type = "EDITORIALE";
			listView = lvEditoriale;
			rssFeed = "http://www.news-portal.example/category/editoriale/feed";

			closeMenu();

			listViewVisible(listView);
			tvBARHeading.setText(type);
			if (!isEditoriale) {
				isEditoriale = true;
				new MyListTask().execute(rssFeed);
			} else {
				tempsite = siteEditoriale;
			}
			break;
		case R.id.llEsclusive:

			type = "EXCLUSIVE";

			rssFeed = "http://www.news-portal.example/category/author-column/feed";

			closeMenu();

			listView = lvEsclusive;

			listViewVisible(listView);
			tvBARHeading.setText(type);
			if (!isEsclusive) {
				isEsclusive = true;
				new MyListTask().execute(rssFeed);
			} else {
				tempsite = siteEsclusive;
			}
			break;
		case R.id.llChampionsLeague:

			type = "Champions League";
			rssFeed = "http://www.news-portal.example/category/champions-league/feed";

			closeMenu();

			listView = lvChampionsLeague;

			listViewVisible(listView);
			tvBARHeading.setText(type);
			if (!isChampionsLeague) {
				isChampionsLeague = true;
				new MyListTask().execute(rssFeed);
			} else {
				tempsite = siteChampionsLeague;
			}

			break;
		case R.id.llZebracconti:

			type = "Zebracconti";
			rssFeed = "http://www.news-portal.example/category/zebracconti/feed";

			closeMenu();

			listView = lvZebracconti;

			listViewVisible(listView);
			tvBARHeading.setText(type);
			if (!isZebracconti) {
				isZebracconti = true;
				new MyListTask().execute(rssFeed);
			} else {
				tempsite = siteZebracconti;
			}

			break;
		case R.id.llTuChiamale:

			type = "Tu chiamale se vuoi emozioni";
			rssFeed = "http://www.news-portal.example/category/tu-chiamale-se-vuoi-emozioni/feed";

			closeMenu();

			listView = lvTuChiamale;

			listViewVisible(listView);
			tvBARHeading.setText(type);
			if (!isTuChiamale) {
				isTuChiamale = true;
				new MyListTask().execute(rssFeed);
			} else {
				tempsite = siteTuChiamale;
			}

			break;
		case R.id.llAspettando:

			type = "Aspettando che crescano";
			rssFeed = "http://www.news-portal.example/category/aspettando-che-crescano/feed";

			closeMenu();

			listView = lvAspettando;

			listViewVisible(listView);
			tvBARHeading.setText(type);
			if (!isAspettando) {
				isAspettando = true;
				new MyListTask().execute(rssFeed);
			} else {
				tempsite = siteAspettando;
			}

			break;
		case R.id.llprestiteComproprieta:

			type = "Prestiti e comproprietà";
			rssFeed = "http://www.news-portal.example/category/prestiti-e-comproprieta-della-juve/feed";

			closeMenu();

			listView = lvprestiteComproprieta;

			listViewVisible(listView);
			tvBARHeading.setText(type);
			if (!isprestiteComproprieta) {
				isprestiteComproprieta = true;
				new MyListTask().execute(rssFeed);
			} else {
				tempsite = siteprestiteComproprieta;
			}

			break;
		case R.id.llGiustiziasportiva:

			type = "Giustiziasportiva";
			rssFeed = "http://www.news-portal.example/category/calciopoli-ve-la-racconto-io/feed";

			closeMenu();

			listView = lvGiustiziasportiva;

			listViewVisible(listView);
			tvBARHeading.setText(type);
			if (!isGiustiziasportiva) {
				isGiustiziasportiva = true;
				new MyListTask().execute(rssFeed);
			} else {
				tempsite = siteGiustiziasportiva;
			}

			break;
		case R.id.llIloveJu:

			type = "I Love Ju";
			rssFeed = "http://www.news-portal.example/category/i-love-ju/feed";

			closeMenu();

			listView = lvIloveJu;

			listViewVisible(listView);
			tvBARHeading.setText(type);
			if (!isIloveJu) {
				isIloveJu = true;
				new MyListTask().execute(rssFeed);
			} else {
				tempsite = siteIloveJu;
			}

			break;
		case R.id.llTopandflop:

			type = "Top and flop";
			rssFeed = "http://www.news-portal.example/category/topflop/feed";

			closeMenu();

			listView = lvTopandflop;

			listViewVisible(listView);
			tvBARHeading.setText(type);
			if (!isTopandflop) {
				isTopandflop = true;
				new MyListTask().execute(rssFeed);
			} else {
				tempsite = siteTopandflop;
			}

			break;
		case R.id.llStorieDiCalcio:

			type = "StorieDiCalcio";
			listView = lvStorieDiCalcio;
			rssFeed = "http://www.news-portal.example/category/storie-di-calcio/feed";

			closeMenu();

			listViewVisible(listView);
			tvBARHeading.setText(type);
			if (!isStorieDiCalcio) {
				isStorieDiCalcio = true;
				new MyListTask().execute(rssFeed);
			} else {
				tempsite = siteStorieDiCalcio;
			}

			break;
		case R.id.llRompipallone:

			type = "ROMPIPALLONE";

			rssFeed = "http://www.news-portal.example/category/rompipallone/feed";

			closeMenu();

			listView = lvRompipallone;

			listViewVisible(listView);
			tvBARHeading.setText(type);
			if (!isRompipallone) {
				isRompipallone = true;
				new MyListTask().execute(rssFeed);
			} else {
				tempsite = siteRompipallone;
			}

			break;
		case R.id.llFacebook:

			rssFeed = "https://www.facebook.com/exampleportal";
			type = "Facebook";

			closeMenu();

			// Shows the Facebook view and hides the Twitter view and every list; the page loads
			// only on the first click.
			webViewVisible(wv, wvTwitter);
			if (!isWvF) {
				loadWebView(rssFeed, wv);
				isWvF = true;
			}
			break;
		case R.id.llTwitter:

			rssFeed = "https://twitter.com/ExamplePortal";
			type = "Twitter";

			closeMenu();

			webViewVisible(wvTwitter, wv);

			if (!isWvT) {
				loadWebView(rssFeed, wvTwitter);
				isWvT = true;
			}
			break;
		case R.id.llGallery:

			startActivity(new Intent(MainActivity.this, GalleryActivity.class));

			break;
		case R.id.llCiochettiVideo:

			startActivity(new Intent(MainActivity.this, YouTubeActivity2.class));

			break;
		case R.id.menuButton:

			openCloseMenu(findViewById(R.id.menuButton));

			break;

		default:
			break;
		}

	}

	/**
	 * Toggles the side menu through MenuEventController, which gets the layout to move plus the
	 * heading, reload button and ad view; the keyboard is closed only when opening.
	 */
	public void openCloseMenu(View view) {
		if (!open) {
			open = true;
			MenuEventController.open(context, layout, tvBARHeading, ibReload,
					adView);
			MenuEventController.closeKeyboard(context, view);
		} else {
			open = false;
			MenuEventController
					.close(context, layout, tvBARHeading, ibReload, adView);

		}
	}

	/**
	 * Closes the menu when it is open and does nothing otherwise; every menu item calls it before
	 * switching content.
	 */
	public void closeMenu() {
		if (open) {
			open = false;
			MenuEventController
					.close(context, layout, tvBARHeading, ibReload, adView);
		}

	}

	/**
	 * Fetches and parses a feed on a background thread while a non-cancelable dialog covers the
	 * screen, then binds the result to the current listView.
	 */
	public class MyListTask extends AsyncTask<String, Void, String> {

		ProgressDialog pd = new ProgressDialog(MainActivity.this);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			pd.setMessage("Loading...");
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			// An empty result selects the plain row adapter; "copertina" selects the cover layout.
			String urltest = "";
			// The main feed also needs the cover feed, fetched first because rssReader reads sic
			// when it builds the main list.
			if (arg0[0]
					.equals("http://www.news-portal.example/category/news/feed/")) {
				rssReaderCopertino("http://www.news-portal.example/category/copertina/feed/");
				urltest = "copertina";
			}
			// rssReader also writes siteList, tempsite and a category field from this background
			// thread.
			rssReader(arg0[0]);
			return urltest;

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pd.dismiss();

			// siteList is the array just built; listView is whatever the last click set.
			if (result.equals("copertina")) {
				CopertinaRowAdapter objAdapter = new CopertinaRowAdapter(
						MainActivity.this, R.layout.row_copertina, siteList);
				listView.setAdapter(objAdapter);

			} else {
				objAdapter = new NewsRowAdapter(MainActivity.this, R.layout.row,
						siteList);
				listView.setAdapter(objAdapter);
			}

			// The listener is attached again on every load and reads tempsite at click time, so it
			// follows the category current when the row is tapped.
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {

					Intent i = new Intent(MainActivity.this,
							NewsDetailActivity.class);
					Log.d("temp site length is", tempsite.length + "");
					// Each field is a list and only its first element is sent; the detail screen
					// gets title, date, picture URL and the raw description HTML.
					i.putExtra("title", tempsite[position].getTitle().get(0));
					i.putExtra("date", tempsite[position].getPubDate().get(0));
					i.putExtra("imageurl", tempsite[position].getPicture()
							.get(0));
					i.putExtra("content", tempsite[position].getDescription()
							.get(0));
					Log.d("Activity si goi", "");
					startActivity(i);
				}
			});

		}

	}

	/**
	 * Downloads the feed with an HTTP POST, parses it with NewsXMLHandler and turns each item into
	 * its own NewsGetterSetters with a picture URL pulled from its description, putting sic's
	 * cover items first on the main feed. Must run off the UI thread and, for the main feed, after
	 * rssReaderCopertino.
	 */
	public void rssReader(String url) {

		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);
		// Stays empty when the request or the parse fails.
		this.si = new NewsGetterSetters();

		try {
			HttpResponse res = httpclient.execute(httpPost);

			HttpEntity en = res.getEntity();

			if (en != null) {
				InputStream xml = en.getContent();

				SAXParserFactory spf = SAXParserFactory.newInstance();

				SAXParser sp;
				try {
					sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					try {
						// Turning off external entities keeps the parser from fetching outside
						// resources named in the feed; a parser that rejects the feature keeps its
						// defaults.
						xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
						xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					} catch (SAXException e) {
						// the parser does not support turning these features off
					}

					NewsXMLHandler myXMLHandler = new NewsXMLHandler();
					xr.setContentHandler(myXMLHandler);
					xr.parse(new InputSource(xml));
					// The handler publishes its result in a static field, read here once parse
					// returns.
					this.si = NewsXMLHandler.sitesList;
				} catch (ParserConfigurationException e) {
					e.printStackTrace();
				} catch (SAXException e) {
					e.printStackTrace();
				}

			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Releases the client's connections whether or not the request succeeded.
			httpclient.getConnectionManager().shutdown();
		}

		int i, j;
		String img;

		j = 0;
		// One slot per parsed title; the date and description lists are read at the same
		// positions, so they need at least as many entries.
		siteList = new NewsGetterSetters[si.getTitle().size()];

		if (url.equals("http://www.news-portal.example/category/news/feed/")) {

			// The main news list starts with the first three cover stories, or as many as sic has
			int covers = Math.min(3, sic.getTitle().size());
			siteList = new NewsGetterSetters[si.getTitle().size() + covers];

			// With 10 main items and three cover items the array has 13 slots: cover items at
			// 0-2, main items at 3-12.
			for (i = 0; i < covers; i++) {

				NewsGetterSetters so = new NewsGetterSetters();

				so.setTitle(sic.getTitle().get(i));
				so.setPubDate(sic.getPubDate().get(i));
				so.setDescription(sic.getDescription().get(i));

				int start, end;

				String s = sic.getDescription().get(i);

				// Picture URL: last src="http... up to .jpg, or .png
				start = s.lastIndexOf("src=\"http");

				if (start != -1) {

					// A .jpg that lies before the src is ignored and .png tried instead; if
					// neither lies after start, the picture is empty.
					end = s.lastIndexOf(".jpg");
					if (end == -1 || end < start) {
						end = s.lastIndexOf(".png");
					}

					if (start < end) {
						img = s.substring(start + 5, end + 4);
					} else {
						img = "";
					}
				} else {
					img = "";
				}

				// Cover items set only the small picture, while the main items below set both.
				so.setPicture(img);

				siteList[j] = so;
				j++;
			}

		}

		// j carries on from the cover loop, so on the main feed these items follow the cover items.
		for (i = 0; i < si.getTitle().size(); i++) {

			NewsGetterSetters so = new NewsGetterSetters();

			so.setTitle(si.getTitle().get(i));
			so.setPubDate(si.getPubDate().get(i));
			so.setDescription(si.getDescription().get(i));

			int start, end;

			String s = si.getDescription().get(i);

			// Same picture extraction as for the cover items.
			start = s.lastIndexOf("src=\"http");

			if (start != -1) {

				end = s.lastIndexOf(".jpg");
				if (end == -1 || end < start) {
					end = s.lastIndexOf(".png");
				}

				if (start < end) {
					img = s.substring(start + 5, end + 4);
				} else {
					img = "";
				}
			} else {
				img = "";
			}
			so.setPictureBig(img);
			so.setPicture(img);

			siteList[j] = so;
			j++;
		}

		// Files siteList under the category matching url and points tempsite at it.
		assignSite(url);

	}

	/**
	 * Runs rssReaderCopertino alone in the background, filling sic without touching any list or
	 * showing progress.
	 */
	class CopertinoTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... arg0) {
			rssReaderCopertino(arg0[0]);
			return null;

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

		}

	}

	/**
	 * Fetches and parses the cover feed the same way as rssReader but only leaves the items in
	 * sic, an empty object if the request or parse fails; rssReader on the main feed reads what
	 * this left.
	 */
	public void rssReaderCopertino(String url) {

		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);
		this.sic = new NewsGetterSetters();

		try {
			HttpResponse res = httpclient.execute(httpPost);

			HttpEntity en = res.getEntity();

			if (en != null) {
				InputStream xml = en.getContent();

				SAXParserFactory spf = SAXParserFactory.newInstance();

				SAXParser sp;
				try {
					sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					try {
						xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
						xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					} catch (SAXException e) {
						// the parser does not support turning these features off
					}

					NewsXMLHandler myXMLHandler = new NewsXMLHandler();
					xr.setContentHandler(myXMLHandler);
					xr.parse(new InputSource(xml));
					this.sic = NewsXMLHandler.sitesList;
				} catch (ParserConfigurationException e) {
					e.printStackTrace();
				} catch (SAXException e) {
					e.printStackTrace();
				}

			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}

	}

	/**
	 * Sets the heading, enables JavaScript and a mobile browser user agent, then loads the URL; a
	 * progress dialog appears when the client is created and closes when a page finishes.
	 */
	public void loadWebView(String url, WebView v) {

		tvBARHeading.setText(type);
		v.getSettings().setJavaScriptEnabled(true);
		v.getSettings()
				.setUserAgentString(
						"Mozilla/5.0 (iPhone; U; CPU like Mac OS X; en) AppleWebKit/420+ (KHTML, like Gecko) Version/3.0 Mobile/1A543a Safari/419.3");
		v.loadUrl(url);
		v.setWebViewClient(new WebViewClient() {
			// Shown as soon as this client object is built, before any page event.
			ProgressDialog progress = ProgressDialog.show(MainActivity.this, "",
					MainActivity.this
							.getString(R.string.pull_to_refresh_refreshing_label));

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link in this view and returning true keeps navigation inside the app
				// instead of handing it to a browser.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {

				// onPageFinished can fire for each page loaded, so the dialog is dismissed only
				// while still showing.
				if (progress.isShowing()) {
					progress.dismiss();
				}
			}
		});

	}

	/**
	 * Shows vis, hides the other web view and hides every list in lvArray, including the main
	 * list.
	 */
	public void webViewVisible(View vis, View invisi) {

		invisi.setVisibility(View.GONE);
		vis.setVisibility(View.VISIBLE);
		for (int i = 0; i < lvArray.length; i++) {
			lvArray[i].setVisibility(View.GONE);
		}

	}

	/**
	 * Hides both web views and every list in lvArray before showing lv, leaving lv as the only
	 * visible one among them.
	 */
	public void listViewVisible(ListView lv) {

		wv.setVisibility(View.GONE);
		wvTwitter.setVisibility(View.GONE);
		for (int i = 0; i < lvArray.length; i++) {
			lvArray[i].setVisibility(View.GONE);
		}
		lv.setVisibility(View.VISIBLE);
	}

	/**
	 * All content lists, filled by initListView; both visibility helpers loop over it, so a list
	 * left out of it is never hidden.
	 */
	ListView[] lvArray;

	public void initListView() {

		lvAllaLettera = findViewById(R.id.lvAllaLettera);
		lvStorieDiCalcio = findViewById(R.id.lvStorieDiCalcio);
		lvAspettando = findViewById(R.id.lvAspettando);
		lvprestiteComproprieta = findViewById(R.id.lvprestiteComproprieta);
		lvTopandflop = findViewById(R.id.lvTopandflop);
		lvChampionsLeague = findViewById(R.id.lvChampionsLeague);
		lvRompipallone = findViewById(R.id.lvRompipallone);
		lvIloveJu = findViewById(R.id.lvIloveJu);
		lvEsclusive = findViewById(R.id.lvEsclusive);
		lvSpaziogames = findViewById(R.id.lvSpaziogames);
		lvGiustiziasportiva = findViewById(R.id.lvGiustiziasportiva);
		lvSpaziomercato = findViewById(R.id.lvSpaziomercato);
		lvZebracconti = findViewById(R.id.lvZebracconti);
		lvTuChiamale = findViewById(R.id.lvTuChiamale);
		lvWallPaper = findViewById(R.id.lvWallPaper);
		lvVideo = findViewById(R.id.lvVideo);
		lvCopertina = findViewById(R.id.lvCopertina);
		lvEditoriale = findViewById(R.id.lvEditoriale);

		// Nineteen slots: eighteen category lists plus listView, which holds the main list when
		// onCreate calls this.
		lvArray = new ListView[19];
		lvArray[0] = lvAllaLettera;
		lvArray[1] = lvStorieDiCalcio;
		lvArray[2] = lvAspettando;
		lvArray[3] = lvprestiteComproprieta;
		lvArray[4] = lvTopandflop;
		lvArray[5] = lvChampionsLeague;
		lvArray[6] = lvRompipallone;
		lvArray[7] = lvIloveJu;
		lvArray[8] = lvEsclusive;
		lvArray[9] = lvSpaziogames;
		lvArray[10] = lvGiustiziasportiva;
		lvArray[11] = lvSpaziomercato;
		lvArray[12] = lvZebracconti;
		lvArray[13] = lvTuChiamale;
		lvArray[14] = lvWallPaper;
		lvArray[15] = lvVideo;
		lvArray[16] = lvCopertina;
		lvArray[17] = lvEditoriale;
		lvArray[18] = listView;

	}

	/**
	 * Matches url to a category, stores siteList in that category's field and makes it tempsite;
	 * an unmatched URL changes nothing. The first fourteen checks trim url and the last four
	 * compare it as given.
	 */
	public void assignSite(String url) {

		if (url.trim().equals("http://www.news-portal.example/category/news/feed/")) {
			siteCopertina = siteList;
			tempsite = siteCopertina;
			Log.d("copertina length is", tempsite.length + "");
		} else if (url.trim().equals(
				"http://www.news-portal.example/category/editoriale/feed")) {
			siteEditoriale = siteList;
			tempsite = siteList;
			Log.d("Editorial length is", siteEditoriale.length + "");
		} else if (url.trim().equals(
				"http://www.sister-portal.example/category/alla-lettera/feed")) {
			siteAllaLettera = siteList;
			tempsite = siteAllaLettera;
		} else if (url.trim().equals(
				"http://www.news-portal.example/category/storie-di-calcio/feed")) {
			siteStorieDiCalcio = siteList;
			tempsite = siteStorieDiCalcio;
		} else if (url.trim().equals(
				"http://www.news-portal.example/category/aspettando-che-crescano/feed")) {
			siteAspettando = siteList;
			tempsite = siteAspettando;
		} else if (url
				.trim()
				.equals("http://www.news-portal.example/category/prestiti-e-comproprieta-della-juve/feed")) {
			siteprestiteComproprieta = siteList;
			tempsite = siteprestiteComproprieta;
		} else if (url.trim().equals(
				"http://www.news-portal.example/category/topflop/feed")) {
			siteTopandflop = siteList;
			tempsite = siteTopandflop;
		} else if (url.trim().equals(
				"http://www.news-portal.example/category/champions-league/feed")) {
			siteChampionsLeague = siteList;
			tempsite = siteChampionsLeague;
		} else if (url.trim().equals(
				"http://www.news-portal.example/category/rompipallone/feed")) {
			siteRompipallone = siteList;
			tempsite = siteRompipallone;
		} else if (url.trim().equals(
				"http://www.news-portal.example/category/i-love-ju/feed")) {
			siteIloveJu = siteList;
			tempsite = siteIloveJu;
		} else if (url.trim().equals(
				"http://www.news-portal.example/category/author-column/feed")) {
			siteEsclusive = siteList;
			tempsite = siteEsclusive;
		} else if (url.trim().equals(
				"http://www.sister-portal.example/category/spaziogames/feed")) {
			siteSpaziogames = siteList;
			tempsite = siteSpaziogames;
		} else if (url
				.trim()
				.equals("http://www.news-portal.example/category/calciopoli-ve-la-racconto-io/feed")) {
			siteGiustiziasportiva = siteList;
			tempsite = siteGiustiziasportiva;
		} else if (url.trim().equals(
				"http://www.news-portal.example/category/spazio-mercato/feed")) {
			siteSpaziomercato = siteList;
			tempsite = siteSpaziomercato;
		} else if (url.equals("http://www.news-portal.example/category/zebracconti/feed")) {
			siteZebracconti = siteList;
			tempsite = siteList;
		} else if (url
				.equals("http://www.news-portal.example/category/tu-chiamale-se-vuoi-emozioni/feed")) {
			siteTuChiamale = siteList;
			tempsite = siteList;
		} else if (url.equals("http://www.sister-portal.example/category/video-3/feed")) {
			siteVideo = siteList;
			tempsite = siteList;
		} else if (url.equals("http://www.sister-portal.example/category/wallpaper/feed")) {
			siteWallPaper = siteList;
			tempsite = siteList;
		}
	}

}
