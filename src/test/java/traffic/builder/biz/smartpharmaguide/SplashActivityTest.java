package traffic.builder.biz.smartpharmaguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import traffic.builder.biz.sqlite.Db_helper;
import traffic.builder.biz.syncServices.Monogrophs;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void firstSyncLoadsCategoriesProductsAndEveryMonographThenOpensHome() throws Exception {
		Robolectric.buildActivity(SplashActivity.class).setup();
		Intent home = Jobs.waitForStart();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());

		Db_helper db = Jobs.db();
		Jobs.waitFor(() -> db.getTotalProducts() == 12);
		assertEquals(5, db.getTotalCategories());
		assertEquals(15, db.getTotalMonoGraph());
		assertEquals("Sitagliptin", db.getMonographDetailedRecords(441).topic);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		assertTrue(prefs.getBoolean("isCategoriesLoaded", false));
		assertTrue(prefs.getBoolean("isMonographLoaded", false));
		assertTrue(prefs.getBoolean("isProductsLoaded", false));
	}

	@Test
	public void withTheMonographsInHomeOpensWhileTheCategoriesLoad() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("isMonographLoaded", true).commit();
		Robolectric.buildActivity(SplashActivity.class).setup();
		assertEquals(HomeActivity.class.getName(), Jobs.waitForStart().getComponent().getClassName());
		Jobs.waitFor(() -> Jobs.db().getTotalCategories() == 5);
	}

	@Test
	public void aShortLastPageEndsThePagingAndOpensHome() throws Exception {
		// twelve monographs already stored: the next page holds the last three only
		Db_helper db = Jobs.db();
		for (int id = 1; id <= 12; id++) {
			db.saveMonographRecord(new Monogrophs(id, "g" + id, "t" + id, ""));
		}
		Robolectric.buildActivity(SplashActivity.class).setup();
		Intent home = Jobs.waitForStart();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		assertEquals(15, db.getTotalMonoGraph());
		assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getBoolean("isMonographLoaded", false));
	}

	@Test
	public void withoutNetworkItSaysSoAndOpensHomeAfterTwoSeconds() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Robolectric.buildActivity(SplashActivity.class).setup();
		assertEquals("Internet not available. Please connect to any internet & then restart application.",
				ShadowToast.getTextOfLatestToast());
		long start = System.currentTimeMillis();
		Intent home = Jobs.waitForStart();
		assertTrue(System.currentTimeMillis() - start >= 1500);
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
	}

	@Test
	public void remoteStopCheckShowsTheStopDialogWhoseOkClosesTheSplash() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Jobs.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().endsWith("has stopped."));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
	}
}
