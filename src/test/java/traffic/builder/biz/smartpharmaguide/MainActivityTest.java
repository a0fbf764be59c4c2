/*
 * Robolectric tests of the registration screen, MainActivity. They check that the launcher opens
 * it and that its spinners hold the expected entries. A complete form registers and moves on to
 * the splash screen once the server answers. Two cities with one name send different codes. A user
 * already registered goes straight to the splash screen, and bad email, cell and key values give
 * toasts. fill enters one valid form through the real widgets, the date picker and the
 * profession-dependent speciality spinner included.
 */
package traffic.builder.biz.smartpharmaguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.us.smartpharmaguide.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import traffic.builder.biz.syncServices.CityList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherOpensTheRegistrationForm() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.us.smartpharmaguide");
		assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
		Spinner city = activity.findViewById(R.id.et_r7_city_signup);
		Spinner profession = activity.findViewById(R.id.et_r5_profession_signup);
		// The city spinner opens on a prompt entry, not on a city.
		assertEquals("Select your City", city.getSelectedItem());
		assertEquals("Zhob", city.getItemAtPosition(city.getCount() - 1));
		assertEquals(5, profession.getCount());
	}

	@Test
	public void completeFormRegistersAndGoesOnToTheSplash() {
		Jobs.freshDevice();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		fill(activity, "Asma Khan", "asma@clinic.org", "03001234567", "123456789");
		activity.findViewById(R.id.btn_activate_signup).performClick();
		// the splash waits for the server's answer
		assertNull(Jobs.nextStarted());
		assertFalse(activity.isFinishing());

		assertEquals(SplashActivity.class.getName(), Jobs.waitForStart().getComponent().getClassName());
		assertTrue(activity.isFinishing());
		// This is the flag the straight-to-splash test sets by hand to skip the form.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isRegistered", false));
	}

	@Test
	public void eachOfTwoCitiesOfOneNameSendsItsOwnCode() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Spinner city = activity.findViewById(R.id.et_r7_city_signup);
		assertEquals("Bagh (Azad Kashmir)", city.getItemAtPosition(12));
		city.setSelection(12);
		activity.findViewById(R.id.btn_activate_signup).performClick();
		assertEquals(1, MainActivity.city_id);
		city.setSelection(13);
		activity.findViewById(R.id.btn_activate_signup).performClick();
		assertEquals(15, MainActivity.city_id);
		assertEquals(Integer.valueOf(1), CityList.getCityList().get("Bagh (Azad Kashmir)"));
		assertEquals(Integer.valueOf(15), CityList.getCityList().get("Bagh (Balochistan)"));
	}

	@Test
	public void registeredUserGoesStraightToTheSplash() {
		// commit writes synchronously, so the flag is stored before the activity reads it.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("isRegistered", true).commit();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(SplashActivity.class.getName(), Jobs.nextStarted().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void formChecksEmailCellAndKey() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Each case breaks one field: an email without a domain suffix, a cell of seven digits, a
		// key of eight digits, and a key of nine characters with a letter. The valid form uses a
		// key of nine digits.
		String[][] cases = {
				{ "asma@clinic", "03001234567", "123456789", "Please provide a valid email address!" },
				{ "asma@clinic.org", "0300123", "123456789", "Please provide a valid cell number!" },
				{ "asma@clinic.org", "030 01234567", "12345678", "Invalid Key!" },
				{ "asma@clinic.org", "03001234567", "12345678a", "Invalid Key!" } };
		for (String[] c : cases) {
			fill(activity, "Asma Khan", c[0], c[1], c[2]);
			activity.findViewById(R.id.btn_activate_signup).performClick();
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
			// A rejected form starts nothing.
			assertNull(Jobs.nextStarted());
		}
	}

	static void fill(MainActivity activity, String name, String email, String cell, String key) {
		((EditText) activity.findViewById(R.id.et_r1_name_signup)).setText(name);
		((EditText) activity.findViewById(R.id.et_r2_email_signup)).setText(email);
		((EditText) activity.findViewById(R.id.et_r3_cell_signup)).setText(cell);

		activity.findViewById(R.id.btnCalendar).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so month 4 shows as 05 in the day-month-year text
		// checked below.
		picker.updateDate(1990, 4, 9);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("09-05-1990", ((TextView) activity.findViewById(R.id.et_r4_dob_signup)).getText().toString());

		((Spinner) activity.findViewById(R.id.et_r5_profession_signup)).setSelection(2);
		// Running the looper lets the profession spinner's selection listener refill the
		// speciality spinner before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Retail Pharmacist",
				((Spinner) activity.findViewById(R.id.et_r6_specciality_signup)).getSelectedItem());
		Spinner city = activity.findViewById(R.id.et_r7_city_signup);
		// Karachi is found by its text, not by a fixed position; if it is missing, the spinner
		// stays on its prompt.
		for (int i = 0; i < city.getCount(); i++) {
			if ("Karachi".equals(city.getItemAtPosition(i))) {
				city.setSelection(i);
			}
		}
		((EditText) activity.findViewById(R.id.et_r8_area_signup)).setText("Clifton");
		((EditText) activity.findViewById(R.id.et_r9_cnic_signup)).setText("4210112345671");
		((EditText) activity.findViewById(R.id.et_r10_key_signup)).setText(key);
		((CheckBox) activity.findViewById(R.id.terms)).setChecked(true);
	}
}
