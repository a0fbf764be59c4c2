/*
 * Robolectric tests of HomeActivity's sync with the update server. They cover the stats upload,
 * the update prompt that applies inserts, updates and deletes and then acknowledges them, the
 * rollback of a monograph batch that fails, and the four section buttons. Each sync test calls
 * freshDevice so the server offers every pending update again. pending asks the server, through
 * the app's ApiUpdate, what is still unacknowledged for the current device_id.
 */
package traffic.builder.biz.smartpharmaguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;

import com.us.smartpharmaguide.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import traffic.builder.biz.sqlite.Db_helper;
import traffic.builder.biz.syncServices.Monogrophs;
import traffic.builder.biz.syncServices.Products;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Test
	public void uploadsTheQueuedStatsThenClearsThemButNotOneQueuedMeanwhile() {
		Jobs.freshDevice();
		Db_helper db = Jobs.db();
		db.saveStatsRecord(1001, "2026-12-01", "Calpol", "Brand");
		db.saveStatsRecord(1004, "2026-12-02", "Amoxicillin", "Generic");
		// Only onCreate runs here, and that is enough for the upload to start.
		Robolectric.buildActivity(HomeActivity.class).create();
		// the uploads' answers wait on the main looper: this row comes after they were sent
		db.saveStatsRecord(1005, "2026-12-03", "Zithro", "Brand");
		// Once the answers arrive, only the rows that were sent are deleted. The row for 1005,
		// queued after sending, is the one left.
		Jobs.waitFor(() -> Jobs.db().getTotalStats() == 1);
		assertEquals(1005, db.getStatsRecords().get(0).record_id);
	}

	@Test
	public void onYesAppliesEachKindOfUpdateAndAcknowledgesIt() {
		Jobs.freshDevice();
		Db_helper db = Jobs.db();
		db.saveProductRecord(1002, 1, "Medicure Labs", "Panamol", "20 tabs", "Paracetamol", "30.00", "R-1002", "36.00");
		db.saveProductRecord(1006, 2, "Getz Labs", "Cipro", "10 tabs", "Ciprofloxacin", "220.00", "R-1006", "259.00");
		db.saveMonographRecord(new Monogrophs(3, "Amoxicillin", "Amoxicillin", "", "<p>500 mg every 8 hours.</p>",
				"", "", "", "", "", "", "", "", ""));
		db.saveMonographRecord(new Monogrophs(12, "Salbutamol", "Salbutamol", ""));

		// The stored rows are the targets of the feed. Product 1002 gets a new trade price and
		// 1006 is deleted. Monograph 3 gets a new dosing and monograph 12 is deleted. Product 1013
		// and monograph 442 are new.
		Robolectric.buildActivity(HomeActivity.class).setup();
		Jobs.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to Update application data?", shadowOf(ask).getTitle().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Both lists being empty means the server got the acknowledgements for both batches.
		Jobs.waitFor(() -> pending("products").isEmpty() && pending("monographs").isEmpty());

		assertEquals("Januvia", column(db.getSingleProductRecord(1013), "brands"));
		assertEquals("32.00", column(db.getSingleProductRecord(1002), "Tp"));
		assertEquals(0, db.getSingleProductRecord(1006).getCount());
		assertEquals("Rosuvastatin", db.getMonographDetailedRecords(442).topic);
		assertEquals("<p>500 mg to 1 g every 8 hours.</p>", db.getMonographDetailedRecords(3).dosing);
		assertTrue(db.getMonographRecords("Salbutamol").isEmpty());
	}

	@Test
	public void aMonographBatchThatFailsIsRolledBackAndNotAcknowledged() throws Exception {
		Jobs.freshDevice();
		Db_helper db = Jobs.db();
		// the update's insert of 442 then fails on the stored row
		db.saveMonographRecord(new Monogrophs(442, "Rosuvastatin", "Rosuvastatin", ""));

		Robolectric.buildActivity(HomeActivity.class).setup();
		Jobs.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The product batch still goes through and is acknowledged.
		Jobs.waitFor(() -> pending("products").isEmpty());
		// The extra 1.5 seconds give a late acknowledgement time to show before the count is
		// checked.
		long end = System.currentTimeMillis() + 1500;
		Jobs.waitFor(() -> System.currentTimeMillis() > end);

		// All three monograph updates are still pending, and only the stored row exists, so
		// nothing of the failed batch was kept.
		assertEquals(3, pending("monographs").size());
		// the batch's transaction is over: another connection reads
		assertEquals(1, Jobs.db().getTotalMonoGraph());
	}

	@Test
	public void itsButtonsOpenTheFourSections() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The two arrays are paired by index: each button must open the class at the same
		// position.
		int[] buttons = { R.id.btn_monograph, R.id.btn_brandsearch, R.id.btn_news, R.id.btn_about };
		Class<?>[] opened = { MonographActivity.class, BrandSearchActivity.class, NewsUpdatesActivity.class,
				AboutPharmaAssistActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			assertEquals(opened[i].getName(), Jobs.nextStarted().getComponent().getClassName());
		}
	}

	/**
	 * Reads the named column of the first row. An empty cursor makes getString throw, and an
	 * unknown column name makes getColumnIndexOrThrow throw IllegalArgumentException.
	 */
	static String column(Cursor c, String name) {
		c.moveToFirst();
		return c.getString(c.getColumnIndexOrThrow(name));
	}

	/** What the stand-in still holds for this device, asked through the app's own ApiUpdate. */
	static List<?> pending(String kind) {
		// A RestAdapter of the test's own, apart from the app's, so the check does not depend on
		// app state other than device_id.
		ApiUpdate api = new RestAdapter.Builder().setEndpoint("https://pharma-sync.example/").build()
				.create(ApiUpdate.class);
		Answer<Products> products = new Answer<Products>();
		Answer<Monogrophs> monographs = new Answer<Monogrophs>();
		if ("products".equals(kind)) {
			api.api_updated_records(AppController.device_id, products);
		} else {
			api.api_updated_detail_records(AppController.device_id, monographs);
		}
		// Only one of the two calls is made, so whichever list gets filled is the answer.
		Jobs.waitFor(() -> products.list != null || monographs.list != null);
		return products.list != null ? products.list : monographs.list;
	}

	static class Answer<T> implements Callback<List<T>> {
		List<T> list;

		public void success(List<T> list, Response response) {
			this.list = list;
		}

		/**
		 * Rethrows the RetrofitError rather than leaving list null, so a failed query does not
		 * pass as no answer.
		 */
		public void failure(RetrofitError error) {
			throw error;
		}
	}
}
