/*
 * Robolectric tests of the brand search flow: the product import on the search screen, the results
 * list with its category banner, stepping through details, and Db_helper.searchProductsBy. The
 * first test works on what the import brings in. The others store five products in three
 * categories through seed(). Jobs supplies the looper waiting and the queue of started intents,
 * and a null from nextStarted confirms that nothing else was launched. brands, text and
 * openResults are also used by DatabaseTest.
 */
package traffic.builder.biz.smartpharmaguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.us.smartpharmaguide.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import traffic.builder.biz.sqlite.Db_helper;
import traffic.builder.biz.syncServices.Monogrophs;
import traffic.builder.biz.syncServices.Products;

@RunWith(RobolectricTestRunner.class)
public class BrandSearchTest {

	@Test
	public void brandSearchImportsEveryProductThenSearchesOnOk() {
		BrandSearchActivity search = Robolectric.buildActivity(BrandSearchActivity.class).setup().get();
		// The dialog is taken right after setup, while the import runs, so it can be checked as
		// hidden once the import is done.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		// The isProductsLoaded flag marks the import as done; Jobs.waitFor gives up after 20
		// seconds.
		Jobs.waitFor(() -> PreferenceManager.getDefaultSharedPreferences(search).getBoolean("isProductsLoaded", false));
		assertFalse(progress.isShowing());
		Db_helper db = Jobs.db();
		assertEquals(12, db.getTotalProducts());
		// The apostrophe here, and the double quotes in the next check, show that quote characters
		// in the imported values are kept as they are.
		assertEquals("O'Brien Pharma", HomeActivityTest.column(db.getSingleProductRecord(1010), "Company"));
		assertEquals("100 \"ml\" syrup", HomeActivityTest.column(db.getSingleProductRecord(1012), "PackSize"));

		((Spinner) search.findViewById(R.id.brandSearchBy)).setSelection(1);
		((SearchView) search.findViewById(R.id.brandSearchBox)).setQuery("Cal", false);
		// A click only asks for confirmation, so nothing starts until OK is pressed.
		search.findViewById(R.id.btn_search_brand).performClick();
		assertNull(Jobs.nextStarted());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work the OK click posted to the main looper, which starts the results screen.
		shadowOf(Looper.getMainLooper()).idle();
		Intent results = Jobs.nextStarted();
		assertEquals(BrandSearchListActivity.class.getName(), results.getComponent().getClassName());
		assertNull(Jobs.nextStarted());
		// Spinner position 1 is passed on as the category "Brand".
		assertEquals("Brand", results.getStringExtra("searchCategory"));
		assertEquals("Cal", results.getStringExtra("searchKeyword"));

		// A second search screen is used to show that back starts HomeActivity.
		BrandSearchActivity again = Robolectric.buildActivity(BrandSearchActivity.class).setup().get();
		again.onBackPressed();
		assertEquals(HomeActivity.class.getName(), Jobs.nextStarted().getComponent().getClassName());
	}

	@Test
	public void resultsListTheMatchesWithTheirCategorysBanner() {
		seed();
		// In the seeded data, products 1001 and 1002 have this generic, so the count reads "2".
		BrandSearchListActivity results = openResults("Generic", "Paracetamol");
		assertEquals("2", ((TextView) results.findViewById(R.id.totalProductCount)).getText().toString());
		NetworkImageView banner = results.findViewById(R.id.imgNetwork2);
		// the stand-in's banner is 320 pixels wide, the default dot 16
		Jobs.waitFor(() -> ((BitmapDrawable) banner.getDrawable()).getBitmap().getWidth() == 320);
		assertEquals("http://banners.example/banner/1.png", banner.getImageURL());
		// The URL that loaded is saved under the screen's bannerGetUrl key; the next test relies
		// on it as the fallback.
		assertEquals(banner.getImageURL(), new PakHelper(results).getSavedUrl(results.bannerGetUrl));

		ListView list = results.findViewById(R.id.brandSearchListView);
		// Clicking the second row opens details with its index passed as the string "1".
		list.getAdapter().getView(1, null, list).performClick();
		Intent details = Jobs.nextStarted();
		assertEquals(BrandSearchListItemDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("1", details.getStringExtra("position"));

		// The share button on the first row sends a text that starts with the brand line, then the
		// company line.
		list.getAdapter().getView(0, null, list).findViewById(R.id.share_button).performClick();
		Intent share = Jobs.nextStarted();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Brand: Calpol\nCompany: PharmEvo"));

		results.findViewById(R.id.btnBackTxt1).performClick();
		assertEquals(BrandSearchActivity.class.getName(), Jobs.nextStarted().getComponent().getClassName());
	}

	/**
	 * Category 3 has no banner. The test then fakes a failed banner request by setting bannerUrl
	 * to null and sending message 101 by hand. With no saved URL the banner stays empty. Once a
	 * URL has been saved, the same message loads that URL.
	 */
	@Test
	public void bannerFallsBackToTheSavedUrlAndShowsNoneWhereNoneWasSaved() {
		seed();
		BrandSearchListActivity results = openResults("Brand", "Glucophage");
		// The reply gives the four-letter string "null", not a null reference, and no image URL is
		// set from it.
		Jobs.waitFor(() -> "null".equals(results.bannerUrl));
		NetworkImageView banner = results.findViewById(R.id.imgNetwork2);
		assertNull(banner.getImageURL());

		// the banner request failed: bannerUrl stays null
		results.bannerUrl = null;
		results.handler.sendEmptyMessage(101);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(banner.getImageURL());

		new PakHelper(results).saveToUrls(results.bannerGetUrl, "http://banners.example/banner/3.png");
		results.bannerUrl = null;
		results.handler.sendEmptyMessage(101);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://banners.example/banner/3.png", banner.getImageURL());
	}

	/**
	 * The empty keyword under ALL returns all five products. Products 1001 and 1005, the two from
	 * the company matched below, come first; the others follow in brand order, 1006, 1007, 1002.
	 * The matching is a case-insensitive prefix: "c" finds 1001 and 1006 by brand, but not 1007,
	 * whose brand only contains a c. "Analg" matches through the category name. The keyword with
	 * an apostrophe returns an empty list rather than throwing.
	 */
	@Test
	public void searchProductsByMatchesEachCategoryAndPutsPharmEvoFirst() {
		seed();
		Db_helper db = Jobs.db();
		assertEquals(Arrays.asList("Calpol", "Zithro", "Cipro", "Glucophage", "Panamol"), brands(db.searchProductsBy("ALL", "")));
		assertEquals(Arrays.asList("Calpol", "Cipro"), brands(db.searchProductsBy("ALL", "c")));
		assertEquals(Arrays.asList("Calpol", "Panamol"), brands(db.searchProductsBy("ALL", "Analg")));
		assertEquals(Arrays.asList("Panamol"), brands(db.searchProductsBy("Brand", "pana")));
		assertEquals(Arrays.asList("Zithro", "Cipro"), brands(db.searchProductsBy("Therapetic Group", "Antibiotics")));
		assertEquals(Arrays.asList("Calpol", "Zithro"), brands(db.searchProductsBy("Company", "PharmEvo")));
		assertEquals(Arrays.asList(), brands(db.searchProductsBy("Generic", "O'")));
	}

	@Test
	public void detailsShowRecordAndStepThroughTheResults() {
		seed();
		// Opening the results first fills the list that the details screen steps through; position
		// "1" of the ALL order is product 1005.
		openResults("ALL", "");
		BrandSearchListItemDetailsActivity details = Robolectric.buildActivity(BrandSearchListItemDetailsActivity.class,
				new Intent().putExtra("position", "1")).setup().get();
		assertEquals("Zithro", text(details, R.id.itmName));
		assertEquals("Azithromycin", text(details, R.id.itmContents));
		assertEquals("Antibiotics", text(details, R.id.itmCategory));
		assertEquals("310.00", text(details, R.id.itmTradePrice));
		assertEquals("365.00", text(details, R.id.itmRetailPrice));

		// Last moves to 1002, forward at the end stays there, first moves to 1001, back at the
		// start stays, and forward moves to 1005. Counting the first product shown, four products
		// were shown, so four stats rows are queued; clicks that do not move add none.
		details.findViewById(R.id.buttonlastRecord).performClick();
		assertEquals("Panamol", text(details, R.id.itmName));
		details.findViewById(R.id.buttonForward).performClick();
		assertEquals("Panamol", text(details, R.id.itmName));
		details.findViewById(R.id.buttonFirstRecord).performClick();
		assertEquals("Calpol", text(details, R.id.itmName));
		details.findViewById(R.id.buttonBackWard).performClick();
		assertEquals("Calpol", text(details, R.id.itmName));
		details.findViewById(R.id.buttonForward).performClick();
		assertEquals("Zithro", text(details, R.id.itmName));
		// each product shown is queued for Home to upload
		assertEquals(4, Jobs.db().getTotalStats());

		details.findViewById(R.id.share_button_2).performClick();
		assertTrue(Jobs.nextStarted().getStringExtra(Intent.EXTRA_TEXT).startsWith("Brand: Zithro\n"));
		details.findViewById(R.id.share_button_txt2).performClick();
		assertTrue(Jobs.nextStarted().getStringExtra(Intent.EXTRA_TEXT).startsWith("Brand: Zithro\n"));

		// Clicking the contents field looks up a monograph for the generic shown; seed stores one
		// only for the generic of 1005, with id 4.
		details.findViewById(R.id.itmContents).performClick();
		Intent monograph = Jobs.nextStarted();
		assertEquals(MonographResultsActivity.class.getName(), monograph.getComponent().getClassName());
		assertEquals(4, monograph.getExtras().getInt("id"));

		// Last then back lands on 1007. No monograph exists for its generic, so a dialog names
		// that generic and no activity starts.
		details.findViewById(R.id.buttonlastRecord).performClick();
		details.findViewById(R.id.buttonBackWard).performClick();
		details.findViewById(R.id.itmContents).performClick();
		AlertDialog notFound = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Metformin Not found.", shadowOf(notFound).getMessage().toString());
		assertNull(Jobs.nextStarted());
	}

	/**
	 * Each string holds one row's values in the order id, category id, company, brand, pack size,
	 * generic, trade price, registration number and retail price.
	 */
	static void seed() {
		Db_helper db = Jobs.db();
		db.saveCategoryData(1, "Analgesics", "analgesics");
		db.saveCategoryData(2, "Antibiotics", "antibiotics");
		db.saveCategoryData(3, "Antidiabetics", "antidiabetics");
		db.saveProductRecord("1001,1,'PharmEvo','Calpol','10 tabs','Paracetamol','18.50','R-1001','22.00'");
		db.saveProductRecord("1002,1,'Medicure Labs','Panamol','20 tabs','Paracetamol','30.00','R-1002','36.00'");
		db.saveProductRecord("1005,2,'PharmEvo','Zithro','6 tabs','Azithromycin','310.00','R-1005','365.00'");
		db.saveProductRecord("1006,2,'Getz Labs','Cipro','10 tabs','Ciprofloxacin','220.00','R-1006','259.00'");
		db.saveProductRecord("1007,3,'Hilton Pharma','Glucophage','30 tabs','Metformin','120.00','R-1007','141.00'");
		db.saveMonographRecord(new Monogrophs(4, "Azithromycin", "Azithromycin", ""));
	}

	/**
	 * Starts the results screen with the same extras the search screen sends, and the
	 * isFromBrandSearch flag.
	 */
	static BrandSearchListActivity openResults(String category, String keyword) {
		Intent search = new Intent().putExtra("searchCategory", category).putExtra("searchKeyword", keyword)
				.putExtra("isFromBrandSearch", true);
		return Robolectric.buildActivity(BrandSearchListActivity.class, search).setup().get();
	}

	static String text(BrandSearchListItemDetailsActivity details, int id) {
		return ((TextView) details.findViewById(id)).getText().toString();
	}

	/**
	 * Keeps the order of the results, so the tests can compare both the matches and their order.
	 */
	static ArrayList<String> brands(ArrayList<Products> products) {
		ArrayList<String> out = new ArrayList<String>();
		for (Products p : products) {
			out.add(p.brands);
		}
		return out;
	}

}
