/*
 * Shows a sign-up form, checks its fields and posts them to a registration service before opening
 * SplashActivity. onCreate reads an isRegistered flag from default shared preferences and goes
 * straight to SplashActivity when it is set. It then wires the views: a city spinner with a
 * name-to-id map, and a profession spinner whose listener swaps in the matching speciality list.
 * splashActivity copies the form into static fields, runs its checks in a fixed order and toasts
 * the first failure; getRegistered then sends those fields through Retrofit. On success it stores
 * isRegistered, so later launches skip the form.
 */
package traffic.builder.biz.smartpharmaguide;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.us.smartpharmaguide.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import traffic.builder.biz.syncServices.RegistrationResponse;

/**
 * Implements View.OnClickListener so that onClick can serve the calendar button, the only view
 * given this listener in onCreate.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * Base URL for the registration service; getRegistered appends a slash to it when it builds
	 * the Retrofit adapter.
	 */
	public static final String ENDPOINT = "https://registration.example";

	/**
	 * These are static, so they are shared by every MainActivity instance and outlive any one of
	 * them; splashActivity fills them from the form and getRegistered reads them, so they must be
	 * set in that order.
	 */
	static String device_id, fullname, email, cell, dob, profession,
			profession2, specciality, specciality2, city, area, cnic, key;
	/**
	 * city_id starts at 0 and keeps its last value when no city is chosen, because splashActivity
	 * overwrites it only for a real selection.
	 */
	static int app_id, city_id;

	RestAdapter adapter;

	/**
	 * Default shared preferences holding the isRegistered flag; splashActivity also reads
	 * device_id and app_id from here, falling back to AppController values.
	 */
	SharedPreferences hasData;
	/**
	 * Loaded once in onCreate; when true the user is sent straight to SplashActivity.
	 */
	boolean isRegistered;

	TextView tvDob;
	/**
	 * spSpecciality has no fixed list: the profession listener replaces its adapter, so its items
	 * always follow the current profession.
	 */
	Spinner spProfession, spSpecciality, spCity;
	EditText etName, etEmail, etCell, etDob, etProfession, etSpecciality,
			etCity, etArea, etCnic, etKey;
	CheckBox terms;
	ImageButton btnCalendar;

	private ProgressDialog pDialog;

	/**
	 * Today's date, captured in onClick and used as the date picker's starting date.
	 */
	private int mYear, mMonth, mDay;

	// ---------- If Spinner is empty ----------
	private static View.OnKeyListener Spinner_OnKey = new View.OnKeyListener() {
		// Returns true only for the D-pad centre key, consuming that key so the view takes no
		// action on it; every other key returns false and is handled normally.
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
				return true;
			} else
				return false;
		}
	};

	/**
	 * Returns true for every touch event, so a view using this listener never reacts to touches
	 * itself; when a finger lifts it shows a toast only if spSpecciality is null.
	 */
	private View.OnTouchListener Spinner_OnTouch = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (spSpecciality == null)
					Toast.makeText(MainActivity.this, "Please select profession first", Toast.LENGTH_SHORT).show();
			}
			return true;
		}

	};
	/**
	 * Maps each city name shown in spCity to the numeric id sent as city_id; lookups are exact and
	 * case-sensitive, so a name in cityList must appear here with identical spelling.
	 */
	HashMap<String, Integer> cities;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		hasData = PreferenceManager.getDefaultSharedPreferences(this);
		// Defaults to false on first launch, before getRegistered has ever succeeded.
		isRegistered = hasData.getBoolean("isRegistered", false);

		setContentView(R.layout.activity_main);

		// A device whose id equals this fixed value is treated as registered, whatever the stored
		// preference says.
		if ("9365c6af3bcb6fa4".equals(AppController.device_id)) {
			isRegistered = true;
		}

		// finish() does not return from onCreate, so the view lookups and adapters below are still
		// set up before the activity closes.
		if (isRegistered) {
			Intent myIntent = new Intent(MainActivity.this, SplashActivity.class);
			MainActivity.this.startActivity(myIntent);
			MainActivity.this.finish();
		}

		etName = (EditText) findViewById(R.id.et_r1_name_signup);
		etEmail = (EditText) findViewById(R.id.et_r2_email_signup);
		etCell = (EditText) findViewById(R.id.et_r3_cell_signup);
		tvDob = (TextView) findViewById(R.id.et_r4_dob_signup);
		btnCalendar = (ImageButton) findViewById(R.id.btnCalendar);
		spProfession = (Spinner) findViewById(R.id.et_r5_profession_signup);
		spSpecciality = (Spinner) findViewById(R.id.et_r6_specciality_signup);
		spCity = (Spinner) findViewById(R.id.et_r7_city_signup);
		etArea = (EditText) findViewById(R.id.et_r8_area_signup);
		etCnic = (EditText) findViewById(R.id.et_r9_cnic_signup);
		etKey = (EditText) findViewById(R.id.et_r10_key_signup);

		terms = (CheckBox) findViewById(R.id.terms);

		Button btnActivate = (Button) findViewById(R.id.btn_activate_signup);

		btnCalendar.setOnClickListener(this);

		// For a device whose id equals this fixed value, the form is prefilled with sample
		// entries.
		if ("97c10ac43ee1c50a".equals(AppController.device_id)) {
			etName.setText("Test User");
			etEmail.setText("tester@signup.example");
			etCell.setText("03001234567");
			tvDob.setText("01-01-1995");
			etArea.setText("Numaish");
			etCnic.setText("4220000000000");
			etKey.setText("123456789");
		}

		// ---------- Listing City ----------

		ArrayList<String> cityList = new ArrayList<String>();
		// Index 0 is the prompt; splashActivity rejects it by comparing text, not position, and
		// the same text is a key in cities mapped to 0.
		cityList.add("Select your City");
		cityList.add("Abbottabad");
		cityList.add("Adezai");
		cityList.add("Ahmed Nager Chatha");
		cityList.add("Ahmedpur East");
		cityList.add("Ali Bandar");
		cityList.add("Ali Pur");
		cityList.add("Amir Chah");
		cityList.add("Arifwala");
		cityList.add("Attock");
		cityList.add("Ayubia");
		cityList.add("Baden");
		cityList.add("Bagh (Azad Kashmir)");
		cityList.add("Bagh (Balochistan)");
		cityList.add("Bahawalnagar");
		cityList.add("Bahawalpur");
		cityList.add("Bajaur");
		cityList.add("Banda Daud Shah");
		cityList.add("Bannu");
		cityList.add("Baramula");
		cityList.add("Basti Malook");
		cityList.add("Batagram");
		cityList.add("Bazdar");
		cityList.add("Bela");
		cityList.add("Bellpat");
		cityList.add("Bhagalchur");
		cityList.add("Bhaipheru");
		cityList.add("Bhakkar");
		cityList.add("Bhalwal");
		cityList.add("Bhimber");
		cityList.add("Birote");
		cityList.add("Buner");
		cityList.add("Burewala");
		cityList.add("Burj");
		cityList.add("Chachro");
		cityList.add("Chagai");
		cityList.add("Chah Sandan");
		cityList.add("Chailianwala");
		cityList.add("Chakdara");
		cityList.add("Chakku");
		cityList.add("Chakwal");
		cityList.add("Chaman");
		cityList.add("Charsadda");
		cityList.add("Chhatr");
		cityList.add("Chichawatni");
		cityList.add("Chiniot");
		cityList.add("Chitral");
		cityList.add("Chowk Azam");
		cityList.add("Chowk Sarwar Shaheed");
		cityList.add("Dadu");
		cityList.add("Dalbandin");
		cityList.add("Dargai");
		cityList.add("Darya Khan (KP)");
		cityList.add("Darya Khan (Punjab)");
		cityList.add("Daska");
		cityList.add("Dera Bugti");
		cityList.add("Dera Ghazi Khan");
		cityList.add("Dera Ismail Khan");
		cityList.add("Derawar Fort");
		cityList.add("Dhana Sar");
		cityList.add("Dhaular");
		cityList.add("Digri");
		cityList.add("Dina City");
		cityList.add("Dinga");
		cityList.add("Dipalpur");
		cityList.add("Diplo");
		cityList.add("Diwana");
		cityList.add("Dokri");
		cityList.add("Drasan");
		cityList.add("Drosh");
		cityList.add("Duki");
		cityList.add("Dushi");
		cityList.add("Duzab");
		cityList.add("Faisalabad");
		cityList.add("Fateh Jang");
		cityList.add("Gadar");
		cityList.add("Gadra");
		cityList.add("Gajar");
		cityList.add("Gandava");
		cityList.add("Garhi Khairo");
		cityList.add("Garruck");
		cityList.add("Ghakhar Mandi");
		cityList.add("Ghanian");
		cityList.add("Ghauspur");
		cityList.add("Ghazluna");
		cityList.add("Ghotki");
		cityList.add("Gilgit");
		cityList.add("Girdan");
		cityList.add("Gujar Khan");
		cityList.add("Gujranwala");
		cityList.add("Gujrat");
		cityList.add("Gulistan");
		cityList.add("Gwadar");
		cityList.add("Gwash");
		cityList.add("Hab Chauki");
		cityList.add("Hafizabad");
		cityList.add("Hala");
		cityList.add("Hameedabad");
		cityList.add("Hangu (FATA)");
		cityList.add("Hangu (KP)");
		cityList.add("Haripur");
		cityList.add("Harnai");
		cityList.add("Haroonabad");
		cityList.add("Hasilpur");
		cityList.add("Haveli Lakha");
		cityList.add("Hinglaj");
		cityList.add("Hoshab");
		cityList.add("Hunza");
		cityList.add("Hyderabad");
		cityList.add("Islamkot");
		cityList.add("Ispikan");
		cityList.add("Jacobabad");
		cityList.add("Jahania");
		cityList.add("Jalla Araain");
		cityList.add("Jamesabad");
		cityList.add("Jampur");
		cityList.add("Jamshoro");
		cityList.add("Janghar");
		cityList.add("Jati (Mughalbhin)");
		cityList.add("Jauharabad");
		cityList.add("Jhal");
		cityList.add("Jhal Jhao");
		cityList.add("Jhang");
		cityList.add("Jhatpat");
		cityList.add("Jhelum");
		cityList.add("Jhudo");
		cityList.add("Jiwani");
		cityList.add("Jungshahi");
		cityList.add("Kalabagh");
		cityList.add("Kalam");
		cityList.add("Kalandi");
		cityList.add("Kalat");
		cityList.add("Kamalia");
		cityList.add("Kamararod");
		cityList.add("Kamokey");
		cityList.add("Kanak");
		cityList.add("Kandi");
		cityList.add("Kandiaro");
		cityList.add("Kanpur");
		cityList.add("Kapip");
		cityList.add("Kappar");
		cityList.add("Karachi");
		cityList.add("Karak");
		cityList.add("Karodi");
		cityList.add("Karor Lal Esan");
		cityList.add("Kashmor");
		cityList.add("Kasur");
		cityList.add("Katuri");
		cityList.add("Keti Bandar");
		cityList.add("Khairpur");
		cityList.add("Khanaspur");
		cityList.add("Khanewal");
		cityList.add("Khanpur");
		cityList.add("Kharan");
		cityList.add("Kharian");
		cityList.add("Khokhropur");
		cityList.add("Khora");
		cityList.add("khuiratta");
		cityList.add("Khushab");
		cityList.add("Khuzdar");
		cityList.add("Khyber");
		cityList.add("Kikki");
		cityList.add("Klupro");
		cityList.add("Kohan");
		cityList.add("Kohat");
		cityList.add("Kohistan");
		cityList.add("Kohlu");
		cityList.add("Korak");
		cityList.add("Korangi");
		cityList.add("Kot Addu");
		cityList.add("Kot Sarae");
		cityList.add("Kotli");
		cityList.add("Kotri");
		cityList.add("Kurram");
		cityList.add("Laar");
		cityList.add("Lahore");
		cityList.add("Lahri");
		cityList.add("Lakki Marwat");
		cityList.add("Lalamusa");
		cityList.add("Larkana");
		cityList.add("Lasbela");
		cityList.add("Latamber");
		cityList.add("Layyah");
		cityList.add("Liari");
		cityList.add("Lodhran");
		cityList.add("Loralai");
		cityList.add("Lower Dir");
		cityList.add("Lund");
		cityList.add("Mach");
		cityList.add("Madyan");
		cityList.add("Mailsi");
		cityList.add("Makhdoom Aali");
		cityList.add("Malakand (FATA)");
		cityList.add("Malakand (KP)");
		cityList.add("Mamoori");
		cityList.add("Mand");
		cityList.add("Mandi Bahauddin");
		cityList.add("Mandi Warburton");
		cityList.add("Mangla");
		cityList.add("Manguchar");
		cityList.add("Mansehra");
		cityList.add("Mardan");
		cityList.add("Mashki Chah");
		cityList.add("Maslti");
		cityList.add("Mastuj");
		cityList.add("Mastung");
		cityList.add("Mathi");
		cityList.add("Matiari");
		cityList.add("Mehar");
		cityList.add("Mekhtar");
		cityList.add("Merui");
		cityList.add("Mian Channu");
		cityList.add("Mianez");
		cityList.add("Mianwali");
		cityList.add("Minawala");
		cityList.add("Miram Shah");
		cityList.add("Mirpur");
		cityList.add("Mirpur Batoro");
		cityList.add("Mirpur Khas");
		cityList.add("Mirpur Sakro");
		cityList.add("Mithani");
		cityList.add("Mithi");
		cityList.add("Mohmand");
		cityList.add("Mongora");
		cityList.add("Moro");
		cityList.add("Multan");
		cityList.add("Murgha Kibzai");
		cityList.add("Muridke");
		cityList.add("Murree");
		cityList.add("Musa Khel Bazar");
		cityList.add("Muzaffarabad");
		cityList.add("Muzaffargarh");
		cityList.add("Nagar");
		cityList.add("Nagar Parkar");
		cityList.add("Nagha Kalat");
		cityList.add("Nal");
		cityList.add("Naokot");
		cityList.add("Narowal");
		cityList.add("Naseerabad");
		cityList.add("Naudero");
		cityList.add("Nauroz Kalat");
		cityList.add("Naushara");
		cityList.add("Nawabshah");
		cityList.add("Nazimabad");
		cityList.add("North Waziristan");
		cityList.add("Noushero Feroz");
		cityList.add("Nowshera");
		cityList.add("Nur Gamma");
		cityList.add("Nushki");
		cityList.add("Nuttal");
		cityList.add("Okara");
		cityList.add("Ormara");
		cityList.add("Paharpur");
		cityList.add("Pak Pattan");
		cityList.add("Palantuk");
		cityList.add("Panjgur (Balochistan)");
		cityList.add("Panjgur (Punjab)");
		cityList.add("Pasni");
		cityList.add("Pattoki");
		cityList.add("Pendoo");
		cityList.add("Peshawar");
		cityList.add("Piharak");
		cityList.add("pirMahal");
		cityList.add("Pirmahal");
		cityList.add("Pishin");
		cityList.add("Plandri");
		cityList.add("Pokran");
		cityList.add("Punch");
		cityList.add("Qambar");
		cityList.add("Qamruddin Karez");
		cityList.add("Qazi Ahmad");
		cityList.add("Qila Abdullah");
		cityList.add("Qila Didar Singh");
		cityList.add("Qila Ladgasht");
		cityList.add("Qila Safed");
		cityList.add("Qila Saifullah");
		cityList.add("Quetta");
		cityList.add("Rabwah");
		cityList.add("Rahim Yar Khan");
		cityList.add("Raiwind");
		cityList.add("Rajan Pur");
		// The repeated name appears twice in the spinner, and both entries resolve to the same id
		// through cities.
		cityList.add("Rajan Pur");
		cityList.add("Rakhni");
		cityList.add("Ranipur");
		cityList.add("Ratodero");
		cityList.add("Rawalakot");
		cityList.add("Rawalpindi");
		cityList.add("Renala Khurd");
		cityList.add("Robat Thana");
		cityList.add("Rodkhan");
		cityList.add("Rohri (Punjab)");
		cityList.add("Rohri (Sindh)");
		cityList.add("Sadiqabad");
		cityList.add("Sahiwal");
		cityList.add("Saidu Sharif (KP)");
		cityList.add("Saidu Sharif (Sindh)");
		cityList.add("Saindak");
		cityList.add("Sakesar");
		cityList.add("Sakrand");
		cityList.add("Samberial");
		cityList.add("Sanghar");
		cityList.add("Sangla Hill");
		cityList.add("Sanjawi");
		cityList.add("Sarai Alamgir");
		cityList.add("Sargodha");
		cityList.add("Saruna");
		cityList.add("Shabaz Kalat");
		cityList.add("Shadadkhot");
		cityList.add("Shafqat Shaheed Chowk");
		cityList.add("Shahbandar");
		cityList.add("Shahdadpur");
		cityList.add("Shahpur");
		cityList.add("Shahpur Chakar");
		cityList.add("Shakargarh");
		cityList.add("Shandur");
		cityList.add("Shangla");
		cityList.add("Shangrila");
		cityList.add("Sharam Jogizai");
		cityList.add("Sheikhupura");
		cityList.add("Shikarpur");
		cityList.add("Shingar");
		cityList.add("Shorap");
		cityList.add("Sialkot");
		cityList.add("Sibi");
		cityList.add("Skardu");
		cityList.add("Sohawa");
		cityList.add("Sonmiani");
		cityList.add("Sooianwala");
		cityList.add("South Waziristan");
		cityList.add("Spezand");
		cityList.add("Spintangi");
		cityList.add("Sui");
		cityList.add("Sujawal");
		cityList.add("Sukkur");
		cityList.add("Sundar (city)");
		cityList.add("Suntsar");
		cityList.add("Surab");
		cityList.add("Swabi");
		cityList.add("Swat");
		cityList.add("Takhtbai");
		cityList.add("Talagang");
		cityList.add("Tando Adam");
		cityList.add("Tando Allahyar");
		cityList.add("Tando Bago");
		cityList.add("Tangi");
		cityList.add("Tank");
		cityList.add("Tar Ahamd Rind");
		cityList.add("Tarbela");
		cityList.add("Taxila");
		cityList.add("Thall");
		cityList.add("Thalo");
		cityList.add("Thatta");
		cityList.add("Toba Tek Singh");
		cityList.add("Tordher");
		cityList.add("Tujal");
		cityList.add("Tump");
		cityList.add("Turbat");
		cityList.add("Umarao");
		cityList.add("Umarkot");
		cityList.add("Upper Dir");
		cityList.add("Uthal");
		cityList.add("Vehari");
		cityList.add("Veirwaro");
		cityList.add("Vitakri");
		cityList.add("Wadh");
		cityList.add("Wah Cantonment");
		cityList.add("Wana");
		cityList.add("Warah");
		cityList.add("Washap");
		cityList.add("Wasjuk");
		cityList.add("Wazirabad");
		cityList.add("Yakmach");
		cityList.add("Zhob");

		// adapter defined as array adapter
		ArrayAdapter<String> adaptercity = new ArrayAdapter<String>(this,
				R.layout.signup_spinner_profession, cityList);

		// dropdown layout style
		adaptercity
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		spCity.setAdapter(adaptercity);

		// splashActivity looks up the selected spinner text here and unboxes the result into the
		// int city_id, so keys must match the cityList strings exactly.
		cities = new HashMap<String, Integer>();
		cities.put("Select your City", 0);
		cities.put("Abbottabad", 145);
		cities.put("Adezai", 147);
		cities.put("Ahmed Nager Chatha", 191);
		cities.put("Ahmedpur East",190);
		cities.put("Ali Bandar", 298);
		cities.put("Ali Pur", 192);
		cities.put("Amir Chah", 11);
		cities.put("Arifwala",193);
		cities.put("Attock", 194);
		cities.put("Ayubia", 146);
		cities.put("Baden", 299);
		cities.put("Bagh (Azad Kashmir)", 1);
		cities.put("Bagh (Balochistan)", 15);
		cities.put("Bahawalnagar", 198);
		cities.put("Bahawalpur", 199);
		cities.put("Bajaur", 135);
		cities.put("Banda Daud Shah", 148);
		cities.put("Bannu", 149);
		cities.put("Baramula", 128);
		cities.put("Basti Malook", 195);
		cities.put("Batagram", 150);
		cities.put("Bazdar", 12);
		cities.put("Bela", 13);
		cities.put("Bellpat", 14);
		cities.put("Bhagalchur", 196);
		cities.put("Bhaipheru", 200);
		cities.put("Bhakkar", 201);
		cities.put("Bhalwal",197);
		cities.put("Bhimber", 2);
		cities.put("Birote", 151);
		cities.put("Buner", 152);
		cities.put("Burewala", 202);
		cities.put("Burj", 16);
		cities.put("Chachro", 300);
		cities.put("Chagai", 17);
		cities.put("Chah Sandan", 18);
		cities.put("Chailianwala",203);
		cities.put("Chakdara", 153);
		cities.put("Chakku", 19);
		cities.put("Chakwal", 204);
		cities.put("Chaman",20);
		cities.put("Charsadda", 154);
		cities.put("Chhatr", 21);
		cities.put("Chichawatni", 205);
		cities.put("Chiniot", 206);
		cities.put("Chitral", 155);
		cities.put("Chowk Azam", 207);
		cities.put("Chowk Sarwar Shaheed", 208);
		cities.put("Dadu",301);
		cities.put("Dalbandin", 22);
		cities.put("Dargai", 156);
		cities.put("Darya Khan (Punjab)",210);
		cities.put("Darya Khan (KP)", 157);
		cities.put("Daska",209);
		cities.put("Dera Bugti", 23);
		cities.put("Dera Ghazi Khan", 211);
		cities.put("Dera Ismail Khan", 158);
		cities.put("Derawar Fort", 212);
		cities.put("Dhana Sar", 24);
		cities.put("Dhaular", 213);
		cities.put("Digri", 302);
		cities.put("Dina City",214);
		cities.put("Dinga", 215);
		cities.put("Dipalpur",216);
		cities.put("Diplo",303);
		cities.put("Diwana", 25);		
		cities.put("Dokri",304);		
		cities.put("Drasan", 159);
		cities.put("Drosh", 160);
		cities.put("Duki", 26);
		cities.put("Dushi", 27);
		cities.put("Duzab", 28);
		cities.put("Faisalabad",217);
		cities.put("Fateh Jang", 218);
		cities.put("Gadar", 219);
		cities.put("Gadra",305);
		cities.put("Gajar", 29);
		cities.put("Gandava", 30);
		cities.put("Garhi Khairo", 31);
		cities.put("Garruck", 32);
		cities.put("Ghakhar Mandi",220);
		cities.put("Ghanian",306);
		cities.put("Ghauspur",307);
		cities.put("Ghazluna", 33);
		cities.put("Ghotki", 308);
		cities.put("Gilgit",130);
		cities.put("Girdan", 34);
		cities.put("Gujar Khan",223);
		cities.put("Gujranwala", 221);
		cities.put("Gujrat", 222);
		cities.put("Gulistan",35);
		cities.put("Gwadar", 36);
		cities.put("Gwash", 37);
		cities.put("Hab Chauki", 38);
		cities.put("Hafizabad", 224);
		cities.put("Hala",309);
		cities.put("Hameedabad", 39);
		cities.put("Hangu (KP)", 161);
		cities.put("Hangu (FATA)", 136);
		cities.put("Haripur", 162);
		cities.put("Harnai", 40);
		cities.put("Haroonabad", 225);
		cities.put("Hasilpur", 226);
		cities.put("Haveli Lakha", 227);
		cities.put("Hinglaj",41);
		cities.put("Hoshab", 42);
		cities.put("Hunza", 129);
		cities.put("Hyderabad",310);
		cities.put("Islamkot", 311);
		cities.put("Ispikan",43);
		cities.put("Jacobabad", 312);
		cities.put("Jahania", 241);
		cities.put("Jalla Araain", 242);
		cities.put("Jamesabad", 313);
		cities.put("Jampur", 228);
		cities.put("Jamshoro", 314);
		cities.put("Janghar", 315);
		cities.put("Jati (Mughalbhin)", 316);
		cities.put("Jauharabad",243);
		cities.put("Jhal",44);
		cities.put("Jhal Jhao", 45);
		cities.put("Jhang", 229);
		cities.put("Jhatpat", 46);
		cities.put("Jhelum", 230);
		cities.put("Jhudo", 317);
		cities.put("Jiwani",47);
		cities.put("Jungshahi", 318);
		cities.put("Kalabagh", 231);
		cities.put("Kalam", 163);
		cities.put("Kalandi",48);
		cities.put("Kalat", 49);
		cities.put("Kamalia", 234);
		cities.put("Kamararod", 50);
		cities.put("Kamokey", 235);
		cities.put("Kanak",51);
		cities.put("Kandi", 52);
		cities.put("Kandiaro", 319);
		cities.put("Kanpur",53);
		cities.put("Kapip", 54);
		cities.put("Kappar", 55);
		cities.put("Karachi",320);
		cities.put("Karak", 164);
		cities.put("Karodi", 56);
		cities.put("Karor Lal Esan",232);
		cities.put("Kashmor", 321);
		cities.put("Kasur", 233);
		cities.put("Katuri", 57);
		cities.put("Keti Bandar",322);
		cities.put("Khairpur", 323);
		cities.put("Khanaspur", 165);
		cities.put("Khanewal", 236);
		cities.put("Khanpur", 237);
		cities.put("Kharan",58);
		cities.put("Kharian", 238);
		cities.put("Khokhropur", 326);
		cities.put("Khora",324);
		cities.put("khuiratta", 3);
		cities.put("Khushab", 239);
		cities.put("Khuzdar",59);
		cities.put("Khyber", 140);
		cities.put("Kikki", 60);
		cities.put("Klupro", 325);
		cities.put("Kohan",61);
		cities.put("Kohat", 166);
		cities.put("Kohistan", 167);
		cities.put("Kohlu",62);
		cities.put("Korak", 63);
		cities.put("Korangi",327);
		cities.put("Kot Addu", 240);
		cities.put("Kot Sarae", 329);
		cities.put("Kotli",4);
		cities.put("Kotri",328);
		cities.put("Kurram", 141);
		cities.put("Laar", 244);
		cities.put("Lahore", 245);
		cities.put("Lahri",64);
		cities.put("Lakki Marwat",168);
		cities.put("Lalamusa",246);
		cities.put("Larkana", 330);
		cities.put("Lasbela",65);
		cities.put("Latamber", 169);
		cities.put("Layyah", 247);
		cities.put("Liari",66);
		cities.put("Lodhran", 248);
		cities.put("Loralai", 67);
		cities.put("Lower Dir", 170);
		cities.put("Lund",331);
		cities.put("Mach",68);
		cities.put("Madyan", 171);
		cities.put("Mailsi", 253);
		cities.put("Makhdoom Aali", 251);
		cities.put("Malakand (KP)", 172);
		cities.put("Malakand (FATA)", 137);
		cities.put("Mamoori", 249);
		cities.put("Mand", 69);
		cities.put("Mandi Bahauddin", 250);
		cities.put("Mandi Warburton", 252 );
		cities.put("Mangla",5);
		cities.put("Manguchar", 70);
		cities.put("Mansehra", 173);
		cities.put("Mardan", 174);
		cities.put("Mashki Chah",71);
		cities.put("Maslti", 72);
		cities.put("Mastuj", 175);
		cities.put("Mastung", 73);
		cities.put("Mathi",332);
		cities.put("Matiari",333);
		cities.put("Mehar",334);
		cities.put("Mekhtar", 74);
		cities.put("Merui", 75);
		cities.put("Mian Channu", 254);
		cities.put("Mianez", 76);
		cities.put("Mianwali", 256);
		cities.put("Minawala", 255);
		cities.put("Miram Shah",138);
		cities.put("Mirpur", 6);
		cities.put("Mirpur Batoro",335);
		cities.put("Mirpur Khas",336);
		cities.put("Mirpur Sakro", 337);
		cities.put("Mithani",339);
		cities.put("Mithi",338);
		cities.put("Mohmand", 139);
		cities.put("Mongora", 176);
		cities.put("Moro",340);
		cities.put("Multan", 257);
		cities.put("Murgha Kibzai", 77);
		cities.put("Muridke", 259);
		cities.put("Murree",258);
		cities.put("Musa Khel Bazar",78);
		cities.put("Muzaffarabad", 7);
		cities.put("Muzaffargarh", 260);
		cities.put("Nagar",131);
		cities.put("Nagar Parkar",341);
		cities.put("Nagha Kalat",79);
		cities.put("Nal",80);
		cities.put("Naokot",347);
		cities.put("Narowal", 261);
		cities.put("Naseerabad", 81);
		cities.put("Naudero",343);
		cities.put("Nauroz Kalat",82);
		cities.put("Naushara",342);
		cities.put("Nawabshah",345);
		cities.put("Nazimabad",346);
		cities.put("North Waziristan", 142);
		cities.put("Noushero Feroz",344);
		cities.put("Nowshera", 177);
		cities.put("Nur Gamma", 83);
		cities.put("Nushki",84);
		cities.put("Nuttal",85);
		cities.put("Okara", 262);
		cities.put("Ormara",86);
		cities.put("Paharpur", 178);
		cities.put("Pak Pattan", 265);
		cities.put("Palantuk",87);
		cities.put("Panjgur (Balochistan)", 88);
		cities.put("Panjgur (Punjab)", 266);
		cities.put("Pasni",89);
		cities.put("Pattoki", 267);
		cities.put("Pendoo",348);
		cities.put("Peshawar",179);
		cities.put("Piharak", 90);
		// pirMahal and Pirmahal are separate keys because HashMap keys compare case-sensitively,
		// giving 120 and 268 respectively.
		cities.put("pirMahal", 120);
		cities.put("Pirmahal", 268);
		cities.put("Pishin",91);
		cities.put("Plandri", 8);
		cities.put("Pokran",349);
		cities.put("Punch", 10);
		cities.put("Qambar",350);
		cities.put("Qamruddin Karez", 92 );
		cities.put("Qazi Ahmad",351);
		cities.put("Qila Abdullah", 93);
		cities.put("Qila Didar Singh", 269);
		cities.put("Qila Ladgasht",94);
		cities.put("Qila Safed",95);
		cities.put("Qila Saifullah",96);
		cities.put("Quetta",97);
		cities.put("Rabwah", 270);
		cities.put("Rahim Yar Khan", 273);
		cities.put("Raiwind", 271);
		cities.put("Rajan Pur",272 );
		// This is the same key as the line above, so this put replaces 272 and Rajan Pur resolves
		// to 264.
		cities.put("Rajan Pur", 264);
		cities.put("Rakhni",98);
		cities.put("Ranipur",352);
		cities.put("Ratodero",353);
		cities.put("Rawalakot", 9);
		cities.put("Rawalpindi", 274);
		cities.put("Renala Khurd", 263);
		cities.put("Robat Thana",99);
		cities.put("Rodkhan",100);
		cities.put("Rohri (Sindh)",354);
		cities.put("Rohri (Punjab)", 275);
		cities.put("Sadiqabad", 276);
		cities.put("Sahiwal", 278);
		cities.put("Saidu Sharif (Sindh)",355);
		cities.put("Saidu Sharif (KP)", 180);
		cities.put("Saindak",101);
		cities.put("Sakesar",182);
		cities.put("Sakrand",356);
		cities.put("Samberial", 280);
		cities.put("Sanghar",357);
		cities.put("Sangla Hill", 279);
		cities.put("Sanjawi",102);
		cities.put("Sarai Alamgir", 281);
		cities.put("Sargodha", 282);
		cities.put("Saruna", 103);
		cities.put("Shabaz Kalat", 104);
		cities.put("Shadadkhot",358);
		cities.put("Shafqat Shaheed Chowk",284);
		cities.put("Shahbandar",359);
		cities.put("Shahdadpur",360);
		cities.put("Shahpur",105);
		cities.put("Shahpur Chakar",361);
		cities.put("Shakargarh",283);
		cities.put("Shandur", 134);
		cities.put("Shangla", 181);
		cities.put("Shangrila",133);
		cities.put("Sharam Jogizai",106);
		cities.put("Sheikhupura", 285);
		cities.put("Shikarpur",362);
		cities.put("Shingar", 107);
		cities.put("Shorap",108);
		cities.put("Sialkot", 286);
		cities.put("Sibi",109);
		cities.put("Skardu", 132);
		cities.put("Sohawa", 287);
		cities.put("Sonmiani", 110);
		cities.put("Sooianwala", 288);
		cities.put("South Waziristan", 143);
		cities.put("Spezand", 111);
		cities.put("Spintangi", 112);
		cities.put("Sui", 113);
		cities.put("Sujawal",363);
		cities.put("Sukkur",364);
		cities.put("Sundar (city)",289);
		cities.put("Suntsar",114);
		cities.put("Surab",115);
		cities.put("Swabi", 183);
		cities.put("Swat", 184);
		cities.put("Takhtbai",292);
		cities.put("Talagang",290);
		cities.put("Tando Adam",365);
		cities.put("Tando Allahyar",366 );
		cities.put("Tando Bago",367);
		cities.put("Tangi", 185);
		cities.put("Tank", 186);
		cities.put("Tar Ahamd Rind",368);
		cities.put("Tarbela", 291);
		cities.put("Taxila", 293);
		cities.put("Thall", 187);
		cities.put("Thalo", 116);
		cities.put("Thatta",369);
		cities.put("Toba Tek Singh", 294);
		cities.put("Tordher", 188);
		cities.put("Tujal",370);
		cities.put("Tump",117);
		cities.put("Turbat",118);
		cities.put("Umarao",119);
		cities.put("Umarkot",371);
		cities.put("Upper Dir", 189);
		cities.put("Uthal",121);
		cities.put("Vehari", 295);
		cities.put("Veirwaro",372);
		cities.put("Vitakri",122);
		cities.put("Wadh",123);
		cities.put("Wah Cantonment", 296);
		cities.put("Wana", 144);
		cities.put("Warah", 373);
		cities.put("Washap",124);
		cities.put("Wasjuk",125);
		cities.put("Wazirabad", 297);
		cities.put("Yakmach",126);
		cities.put("Zhob",127);
		
		

		// ---------- Listing Profession and Speciality ----------

		ArrayList<String> professionList = new ArrayList<String>();
		// Order matters: the profession listener picks the speciality list by position, so 1 is
		// Doctor through 4 Paramedics, and 0 gives the placeholder list.
		professionList.add("Select Profession");
		professionList.add("Doctor");
		professionList.add("Pharmacist");
		professionList.add("Healthcare Professional");
		professionList.add("Paramedics");

		// adapter defined as array adapter
		ArrayAdapter<String> adapterProfession = new ArrayAdapter<String>(this, R.layout.signup_spinner_profession, professionList);

		// dropdown layout style
		adapterProfession.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		spProfession.setAdapter(adapterProfession);
		// Right after setAdapter the selection is position 0, so this reads the prompt text;
		// splashActivity reads the real choice again on submit.
		profession = spProfession.getSelectedItem().toString().trim();
		
		ArrayList<String> profession_doctor = new ArrayList<String>();
		profession_doctor.add("Cardiologist");
		profession_doctor.add("Diabetologist");
		profession_doctor.add("Physician");
		profession_doctor.add("Surgeon");
		profession_doctor.add("Neurologist");
		profession_doctor.add("Orthopedic");
		profession_doctor.add("Gynecologist");
		profession_doctor.add("Psychiatrist");
		profession_doctor.add("Pediatrician");
		profession_doctor.add("Dermatologist");
		profession_doctor.add("Others");

		// adapter defined as array adapter
		ArrayAdapter<String> adapterProfessionDoctor = new ArrayAdapter<String>(this, R.layout.signup_spinner_speciality, profession_doctor);

		// dropdown layout style
		adapterProfessionDoctor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// ---------- Profession Pharmacist ----------
		ArrayList<String> profession_pharmacist = new ArrayList<String>();
		profession_pharmacist.add("Retail Pharmacist");
		profession_pharmacist.add("Clinical pharmacist");
		profession_pharmacist.add("Industrial pharmacist");
		profession_pharmacist.add("Sales & Marketing");

		// adapter defined as array adapter
		ArrayAdapter<String> adapterProfessionPharmacist = new ArrayAdapter<String>(this, R.layout.signup_spinner_speciality, profession_pharmacist);

		// dropdown layout style
		adapterProfessionPharmacist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// ---------- Profession Healthcare Professional ----------
		ArrayList<String> profession_healthcare = new ArrayList<String>();
		profession_healthcare.add("Sales");
		profession_healthcare.add("Marketing");
		profession_healthcare.add("Training");

		// adapter defined as array adapter
		ArrayAdapter<String> adapterProfessionHealthcare = new ArrayAdapter<String>(this, R.layout.signup_spinner_speciality, profession_healthcare);

		// dropdown layout style
		adapterProfessionHealthcare.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// ---------- Profession Paramedics ----------
		ArrayList<String> profession_paramedics = new ArrayList<String>();
		profession_paramedics.add("Male Nurse");
		profession_paramedics.add("female Nurse");
		profession_paramedics.add("Others");

		// adapter defined as array adapter
		ArrayAdapter<String> adapterProfessionParamedics = new ArrayAdapter<String>(this, R.layout.signup_spinner_speciality, profession_paramedics);

		// dropdown layout style
		adapterProfessionParamedics.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// ---------- Select Profession Speciality ----------
		ArrayList<String> profession_speciality = new ArrayList<String>();
		// A single-entry list shown while no profession is chosen.
		profession_speciality.add("Select Profession Speciality");

		// adapter defined as array adapter
		ArrayAdapter<String> adapterProfessionSpeciality = new ArrayAdapter<String>(this, R.layout.signup_spinner_speciality, profession_speciality);

		// dropdown layout style
		adapterProfessionSpeciality.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// ---------- Profession Selection Function ----------
		spProfession.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			// ---------- Automatic Profession Speciality Selection Function
			// ----------
			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				// The position, not the text, chooses the speciality list; choosing Pharmacist,
				// position 2, loads the four pharmacist entries.
				switch (position) {

				case 1:
					spSpecciality.setAdapter(adapterProfessionDoctor);
					// A newly set adapter starts at its first item, so for Doctor specciality
					// starts as Cardiologist; splashActivity re-reads the user's actual choice on
					// submit.
					specciality = spSpecciality.getSelectedItem().toString().trim();
					break;
				case 2:
					spSpecciality.setAdapter(adapterProfessionPharmacist);
					specciality = spSpecciality.getSelectedItem().toString().trim();
					break;
				case 3:
					spSpecciality.setAdapter(adapterProfessionHealthcare);
					specciality = spSpecciality.getSelectedItem().toString().trim();
					break;
				case 4:
					spSpecciality.setAdapter(adapterProfessionParamedics);
					specciality = spSpecciality.getSelectedItem().toString().trim();
					break;
				default:
					// specciality is not updated here, so it keeps whatever value an earlier
					// profession choice gave it.
					spSpecciality.setAdapter(adapterProfessionSpeciality);
					break;
				}
			}

			// Nothing happens when the selection is cleared; the current speciality list stays in
			// place.
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});	
	}

	// ---------------------------------------------------------------------------------------------
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		// The settings item is consumed here and triggers no further action.
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Reads the form into the static fields, then validates them in a fixed order. The first
	 * failing check shows a toast and ends the method, and only a form that passes every check
	 * reaches getRegistered.
	 */
	public void splashActivity(View view) {

		profession = spProfession.getSelectedItem().toString().trim();
		// The speciality is read only once a profession is chosen; otherwise the old value stays,
		// but the profession check below comes before the speciality check and stops the submit
		// first.
		if (!(profession.equals("Select Profession"))) {
			specciality = spSpecciality.getSelectedItem().toString().trim();
		} 																															
			// Stored values take priority; the AppController values are used only when the
			// preference key is absent.
			device_id = hasData.getString("device_id",AppController.device_id);

			app_id = hasData.getInt("app_id", AppController.app_id);
			fullname = etName.getText().toString();
			email = etEmail.getText().toString();
			cell = etCell.getText().toString();
			dob = tvDob.getText().toString();
			city = spCity.getSelectedItem().toString().trim();
			// city_id is set only for a real city. The lookup result is unboxed into an int, so a
			// spinner name missing from cities would throw a NullPointerException here.
			if (!(city.equals("Select your City"))) { //getting selected city in Integer format
				city_id = cities.get(city);
			}			
			area = etArea.getText().toString();
			cnic = etCnic.getText().toString();
			key = etKey.getText().toString();
		

		// A device id equal to this fixed value skips every check and the network call.
		// SplashActivity opens without isRegistered being stored, so the form is not marked as
		// done.
		if ("97c10ac43ee1c50".equals(device_id)) {
			Intent myIntent = new Intent(MainActivity.this, SplashActivity.class);
			MainActivity.this.startActivity(myIntent);
			MainActivity.this.finish();
		} else if ("".equals(fullname)) {
			Toast.makeText(MainActivity.this, "Name field must be feild!", Toast.LENGTH_SHORT).show();

		} else if (!(isEmailOkay(email))) {
			// isEmailOkay needs one @, a domain containing a dot and a final part of 2 to 6
			// letters.
			Toast.makeText(MainActivity.this, "Please provide a valid email address!",Toast.LENGTH_SHORT).show();

		} else if (!isCellOkay(cell)) {
			// isCellOkay accepts eleven digits, with an optional comma or space allowed after the
			// third digit.
			Toast.makeText(MainActivity.this, "Please provide a valid cell number!", Toast.LENGTH_SHORT).show();

		} else if ("".equals(dob)) {
			// Empty text here means the date of birth field has not been filled, either by
			// onDateSet or by the prefill.
			Toast.makeText(MainActivity.this, "Date of birth field must be selected!", Toast.LENGTH_SHORT).show();

		} else if (profession.equals("Select Profession")) {
			Toast.makeText(MainActivity.this, "Select Profession",Toast.LENGTH_SHORT).show();

		} else if (specciality.equals("Please select a Speciality") | "".equals(specciality) | specciality.equals(null)) {
			// The speciality is refused when it equals a prompt text or is empty; the single |
			// operator evaluates all three tests rather than stopping at the first true one.
			Toast.makeText(MainActivity.this, "Select Profession Speciality",Toast.LENGTH_SHORT).show();

		} else if (city.equals("Select your City")) {
			// Compared by text against the same prompt string that maps to 0 in cities.
			Toast.makeText(MainActivity.this, "Please select your City!",Toast.LENGTH_SHORT).show();

		} else if ("".equals(area)) {
			Toast.makeText(MainActivity.this, "Please provide a valid area!",Toast.LENGTH_SHORT).show();

		}
		else if (!isKeyOkay(key)) {
			// The key must be exactly nine digits; it is checked here but is not passed to
			// getRegistered.
			Toast.makeText(MainActivity.this, "Invalid Key!", Toast.LENGTH_SHORT)
					.show();

		} else if (!terms.isChecked()) {
			// Reached only when every earlier field is valid. Once the box is ticked, the
			// condition of the next branch holds through terms.isChecked(), so getRegistered runs.
			Toast.makeText( MainActivity.this,
					"Please accept Terms & Conditions!", Toast.LENGTH_SHORT).show();

		} else if ("".equals(fullname) || "".equals(email) || "".equals(cell)
				|| "".equals(dob) || "".equals(profession)
				|| "".equals(specciality)
				|| "".equals(city_id) || "".equals(area)
				|| "".equals(device_id) || terms.isChecked()) {
			// Registration Call; the splash opens once the server has registered the device
			getRegistered();

		}

	}

	// ----------- Date of Birth
	@Override
	public void onClick(View v) {

		// The picker opens on today's date each time, not on a date of birth chosen earlier.
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		// Pads each number to at least two digits: 5 becomes 05, while a four-digit year stays
		// whole.
		final DecimalFormat mFormat = new DecimalFormat("00");

		// Launch Date Picker Dialog

		DatePickerDialog dpd = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						mFormat.setRoundingMode(RoundingMode.DOWN);						
						// monthOfYear is zero-based, so adding 1 gives the calendar month; picking
						// 5 March 1995 gives dayOfMonth 5 and monthOfYear 2, producing the text
						// 05-03-1995.
						String Dates = mFormat.format(Double.valueOf(dayOfMonth)) + "-" + mFormat.format(Double.valueOf(monthOfYear + 1)) + "-" + mFormat.format(Double.valueOf(year));
						// splashActivity reads this text as dob and sends it unchanged.
						tvDob.setText(Dates);
					} 
				}, mYear, mMonth, mDay);
		dpd.show();

	}

	public boolean isEmailOkay(String address) {
		Pattern VALID_EMAIL_ADDRESS_REGEX = Pattern.compile(
				"^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$",
				Pattern.CASE_INSENSITIVE);
		Matcher matcher = VALID_EMAIL_ADDRESS_REGEX.matcher(address);
		return matcher.find();
	}

	/**
	 * matches() requires the entire string to fit: three digits, an optional comma or whitespace,
	 * then eight digits. Both 03001234567 and 030 01234567 pass, while +923001234567 fails because
	 * of the plus sign and the extra digits.
	 */
	public boolean isCellOkay(String number) {
		String pattern = "\\d\\d\\d([,\\s])?\\d\\d\\d\\d\\d\\d\\d\\d";
		return number.matches(pattern);
	}

	public boolean isKeyOkay(String key) {
		key.matches("[a-zA-Z] | \\s | \\S | \\W | \\W");

		// Requires exactly nine ASCII digits and nothing else, so 123456789 passes while 12345678
		// and 12345678a fail.
		return key.matches("[0-9]{9}");

	}

	// ---------------------------------------------------------------------------------------------

	private void getRegistered() {

		// Builds a new adapter on every call and holds it in a local variable that hides the
		// adapter field.
		RestAdapter adapter = new RestAdapter.Builder().setEndpoint(ENDPOINT + "/").build();

		// Retrofit generates the ApiRegistration implementation from its interface declaration.
		ApiRegistration api = adapter.create(ApiRegistration.class);

		// Sends the static fields filled by splashActivity, so those must be set first; key is not
		// among them. Because the call takes a callback, this method returns before either
		// callback runs.
		api.api_registration(device_id, app_id, fullname, email, cell, dob, profession, specciality, city_id, area, cnic, new Callback<List<RegistrationResponse>>() {
			@Override
			public void failure(RetrofitError error) {
				// Preferences are left untouched on failure, so the form stays open and the user
				// can submit again.
				Log.d("api_registration FAILURE", "" + error);
				Toast.makeText(MainActivity.this, "Registration failed, please try again!", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void success(List<RegistrationResponse> registrations, Response response) {

				// Any success callback marks the device as registered; the returned list is not
				// read.
				SharedPreferences.Editor editor = hasData.edit();
				// commit() writes synchronously, so the flag is saved before the activity finishes
				// and the next onCreate skips the form.
				editor.putBoolean("isRegistered", true);// Storing Boolean
				// value
				editor.commit(); // commit changes

				// finish() removes the form from the back stack, so pressing Back in
				// SplashActivity does not return to it.
				Intent myIntent = new Intent(MainActivity.this,SplashActivity.class);
				MainActivity.this.startActivity(myIntent);
				MainActivity.this.finish();
			}
		});
	} // Registration Ends

} // Main Activity Ends
