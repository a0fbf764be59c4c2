package traffic.builder.biz.smartpharmaguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.SearchView;

import com.sun.net.httpserver.HttpServer;
import com.us.smartpharmaguide.R;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import traffic.builder.biz.sqlite.Db_helper;
import traffic.builder.biz.syncServices.JSONParser;

@RunWith(RobolectricTestRunner.class)
public class NewsAndAboutTest {

	@Test
	public void newsButtonFetchesStoresAndListsTheTicker() {
		NewsUpdatesActivity updates = Robolectric.buildActivity(NewsUpdatesActivity.class).setup().get();
		updates.findViewById(R.id.btn_pak_url).performClick();
		Intent started = Jobs.waitForStart();
		assertEquals(News.class.getName(), started.getComponent().getClassName());
		ArrayList<String> items = started.getStringArrayListExtra("news");
		assertEquals(4, items.size());
		assertEquals("Health ministry updates the essential medicines list", items.get(0));
		assertEquals(4, Jobs.db().getAllNews().getCount());

		News news = Robolectric.buildActivity(News.class, started).setup().get();
		ListView list = news.findViewById(R.id.list);
		assertEquals(4, list.getAdapter().getCount());
		assertEquals(items.get(3), list.getAdapter().getItem(3));
	}

	@Test
	public void failedFetchOpensTheNewsSavedLastTime() {
		Db_helper db = Jobs.db();
		db.insertNewsRecord(0, "Saved one");
		db.insertNewsRecord(1, "Saved two");
		NewsUpdatesActivity updates = Robolectric.buildActivity(NewsUpdatesActivity.class).setup().get();
		// what doInBackground hands on when the request fails
		updates.new SyncNews(updates).onPostExecute(null);
		Intent news = Jobs.nextStarted();
		assertEquals(News.class.getName(), news.getComponent().getClassName());
		assertEquals(Arrays.asList("Saved one", "Saved two"), news.getStringArrayListExtra("news"));
	}

	@Test
	public void linkButtonsOpenTheirSites() {
		NewsUpdatesActivity updates = Robolectric.buildActivity(NewsUpdatesActivity.class).setup().get();
		updates.findViewById(R.id.btn_fda_url).performClick();
		assertView("http://www.fda.gov", Jobs.nextStarted());
		updates.findViewById(R.id.btn_medscape_url).performClick();
		assertView("http://www.medscape.com", Jobs.nextStarted());

		AboutPharmaAssistActivity about = Robolectric.buildActivity(AboutPharmaAssistActivity.class).setup().get();
		about.findViewById(R.id.btn_pharma_url).performClick();
		assertView("http://vendor-site.example/", Jobs.nextStarted());
		about.findViewById(R.id.btn_pharm).performClick();
		assertView("http://partner-site.example/", Jobs.nextStarted());
	}

	@Test
	public void aboutsBottomBarMovesToTheOtherSections() {
		int[] buttons = { R.id.btn_monograph, R.id.btn_brandsearch, R.id.btn_news };
		Class<?>[] opened = { MonographActivity.class, BrandSearchActivity.class, NewsUpdatesActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			AboutPharmaAssistActivity about = Robolectric.buildActivity(AboutPharmaAssistActivity.class).setup().get();
			about.findViewById(buttons[i]).performClick();
			assertEquals(opened[i].getName(), Jobs.nextStarted().getComponent().getClassName());
		}
	}

	@Test
	public void broadcastToSplashHandlerOpensTheSplash() {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent().setClass(app, SplashHandler.class));
		shadowOf(Looper.getMainLooper()).idle();
		Intent splash = Jobs.nextStarted();
		assertEquals(app.getPackageName(), splash.getComponent().getPackageName());
		assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
	}

	@Test
	public void brandLayoutScreenOpens() {
		BrandSearchSingleListItemActivity screen = Robolectric.buildActivity(BrandSearchSingleListItemActivity.class)
				.setup().get();
		assertEquals(SearchView.class, screen.findViewById(R.id.brandSearchBox).getClass());
	}

	@Test
	public void jsonParserSendsEachRequestOnceAndParsesItsOwnAnswer() throws Exception {
		AtomicInteger posts = new AtomicInteger();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			if ("POST".equals(exchange.getRequestMethod())) {
				posts.incrementAndGet();
			}
			String answer = "/object".equals(path) ? "{\"title\":\"One\",\"tags\":[\"a\",\"b\"]}"
					: "/text".equals(path) ? "not json" : "[\"Café\"]";
			byte[] body = answer.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		try {
			// a single object, even one that holds an array, comes wrapped into an array
			JSONArray answer = new JSONParser().makeHttpRequest(base + "/object", "POST", params);
			assertEquals(1, answer.length());
			assertEquals("One", answer.getJSONObject(0).getString("title"));
			assertEquals("Café", new JSONParser().makeHttpRequest(base + "/list", "GET", params).getString(0));
			try {
				new JSONParser().makeHttpRequest(base + "/text", "POST", params);
				fail("text that is not JSON gave an answer");
			} catch (Exception expected) {
			}

			posts.set(0);
			assertEquals("[\"Café\"]\n", new JSONParser().makeHttpRequestInString(base + "/list", "POST", params));
			assertEquals(1, posts.get());
		} finally {
			server.stop(0);
		}
	}

	static void assertView(String url, Intent intent) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}
}
