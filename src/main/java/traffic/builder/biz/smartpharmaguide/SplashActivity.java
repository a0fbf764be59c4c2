/*
 * Runs the launch screen. On start it checks connectivity and starts downloads into the local
 * database for categories (Retrofit), products as CSV (Volley) and monographs (Retrofit, paged),
 * recording progress as flags in the default SharedPreferences. Categories and products are
 * requested only while their flags are false, but monographs are requested on every online start.
 * Each monograph page begins from the value getMaxMonoGraph returns, and the success callback
 * requests the next page until the last one. HomeActivity is opened either by a two-second delayed
 * thread or, on the first monograph sync, from the monograph callbacks.
 */
package traffic.builder.biz.smartpharmaguide;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.SQLException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.us.smartpharmaguide.R;

import java.util.List;
import java.util.StringTokenizer;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import traffic.builder.biz.sqlite.Db_helper;
import traffic.builder.biz.syncServices.Monogrophs;

public class SplashActivity extends Activity {

	private Button btnStringReq;
	private String TAG = SplashActivity.class.getSimpleName();
	private String tag_string_req = "string_req";
	private String tag_monograph_req = "monograph_req";
	private String tag_json_arry = "jarray_req";
	Db_helper db;

	public static final String PREFS_NAME = "appSyncData";
	/**
	 * Default shared preferences, not PREFS_NAME. They hold the three loaded flags and the
	 * TotalLoadingCompleted counter, which onCreate and the success callbacks both update.
	 */
	SharedPreferences hasData;
	public static final String ENDPOINT = "http://pharmadata.example/";
	Thread background;
	int TotalLoadingCompleted;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before any request below is made, so keep-alive is off for every connection this
		// process opens.
		System.setProperty("http.keepAlive", "false");
		hasData = PreferenceManager.getDefaultSharedPreferences(this);
		Editor editor = hasData.edit();
		editor.putInt("numberOfPagesLoaded", 1);

		setContentView(R.layout.activity_splash);

		ApiCheck Api = new ApiCheck();
		Api.apiCheck(this);

		// Waits two seconds, then opens HomeActivity. CLEAR_TASK with NEW_TASK makes it the only
		// activity in a new task, so Back does not return here.
		Thread background = new Thread() {
			public void run() {
				try {
					// Thread will sleep for 2 seconds
					sleep(2000);
					Intent i = new Intent(getBaseContext(), HomeActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
							| Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(i);
					finish();
				} catch (Exception e) {
					constant.debug3("GeneralException! Error: " + e.getMessage());
				}
			}
		};
		boolean isCategoriesLoaded = hasData.getBoolean("isCategoriesLoaded",
				false);
		boolean isProductsLoaded = hasData.getBoolean("isProductsLoaded", false);
		boolean isMonographLoaded = hasData.getBoolean("isMonographLoaded",
				false);

		// Online: each load whose flag is still false is started, and the category and product
		// loads that were started are counted.
		if (isNetworkAvailable()) {
			// Counts only the category and product requests, not the monograph request. For
			// example, with both flags false, Total ends at 2.
			Integer Total = 0;

			if (!isCategoriesLoaded) {
				requestCategories();
				Total++;
			}

			if (!isProductsLoaded) {
				makeStringReq();
				Total++;
			}

			MonoGraphReq();

			// Resets the counter to the number of loads just started; each category or product
			// success then adds one to the stored value.
			editor.putInt("TotalLoadingCompleted", Total);
			editor.commit();

			// On a first sync the monograph callbacks open HomeActivity instead, so the timer runs
			// only when monographs were loaded on an earlier start.
			if (isMonographLoaded) {
				background.start();
			}

		} else {

			// Offline: the user is asked to reconnect and restart, and the delayed thread still
			// opens HomeActivity with whatever an earlier sync saved.
			final Toast toast = Toast
					.makeText(
							getBaseContext(),
							"Internet not available. Please connect to any internet & then restart application.",
							Toast.LENGTH_SHORT);
			toast.show();
			Handler handler = new Handler();
			// toast.cancel() after 5 secs.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					toast.cancel();
				}
			}, 5000);

			background.start();
		}

	}

	private void showProgressDialog() {
	}

	private void hideProgressDialog() {
	}

	/**
	 * Fetches all categories in one call and saves them in one transaction. The flag and counter
	 * are written only after every row is saved, so any failure leaves isCategoriesLoaded false
	 * and the next online start requests them again.
	 */
	private void requestCategories() {

		RestAdapter restAdapter = new RestAdapter.Builder()
				.setEndpoint(ENDPOINT).build();

		ApiCategories wApiService = restAdapter.create(ApiCategories.class);
		wApiService.getCategories(new Callback<List<Categories>>() {

			@Override
			public void success(List<Categories> response, Response arg1) {

				try {

					db = AppController.PharmaDB;
					db.open();

					db.BeginTransaction();
					Log.d("Total Categories",
							String.valueOf(response.size()));

					for (int i = 0; i < response.size(); i++) {
						db.saveCategoryData(response.get(i).getGid(), response
								.get(i).getG_name(), response.get(i).getPath());
						// Logs progress at rows 0, 300, 600 and so on.
						if (i % 300 == 0)
							Log.d("counter", i + " Categories Loaded.");
					}

					db.SetTransactionSuccessful();
					Editor editor = hasData.edit();
					editor.putInt("TotalLoadingCompleted",
							hasData.getInt("TotalLoadingCompleted", 0) + 1);
					editor.putBoolean("isCategoriesLoaded", true);
					editor.commit();

				} catch (SQLException e) {
					constant.debug3("SQLException! Error: " + e.getMessage());

				} catch (Exception e) {
					constant.debug3("GeneralException! Error: "
							+ e.getMessage());
				} finally {

					// EndTransaction runs in finally so the transaction begun above is closed on
					// both the success and the error path. SetTransactionSuccessful is reached
					// only when the loop finished.
					try {

						db.EndTransaction();
						Integer val = db.getTotalCategories();
						constant.debug3(val.toString() + " Categories inserted");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}

			@Override
			public void failure(RetrofitError error) {
				Log.d("Test", error.getMessage());
			}
		});
	}

	/**
	 * Loads the product list as CSV lines into the database
	 * */
	private void makeStringReq() {
		StringRequest strReq = new StringRequest(com.android.volley.Request.Method.GET,
				constant.URL_CSV_ARRAY, new com.android.volley.Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						try {

							db = AppController.PharmaDB;
							db.BeginTransaction();

							// Each newline-separated line of the response is one product record.
							// Doubled quotes are turned into single quote characters before
							// saveProductRecord gets the line.
							StringTokenizer s = new StringTokenizer(response,
									"\n");
							for (int i = 0; s.hasMoreTokens(); i++) {

								db.saveProductRecord(s.nextToken().replaceAll(
										"\"\"", "\""));

								if (i % 3000 == 0)
									Log.d("counter", i + " Products Loaded.");

							}

							db.SetTransactionSuccessful();
							Editor editor = hasData.edit();
							editor.putInt("TotalLoadingCompleted",
									hasData.getInt("TotalLoadingCompleted", 0) + 1);
							editor.putBoolean("isProductsLoaded", true);
							editor.commit();

						} catch (SQLException e) {
							constant.debug3("SQLException! Error: "
									+ e.getMessage());

						} catch (Exception e) {
							constant.debug3("GeneralException! Error: "
									+ e.getMessage());
						} finally {

							try {

								db.EndTransaction();
								Integer val = db.getTotalProducts();
								constant.debug3(val.toString()
										+ " Products inserted");
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					}
				}, new com.android.volley.Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// hide the progress dialog
						constant.debug3(TAG + "! Error: " + error.getMessage());
						hideProgressDialog();
					}
				});

		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
	}

	/**
	 * Requests one page of monographs starting from the value getMaxMonoGraph gives for the local
	 * table. The success callback calls this method again, so pages load one after another and
	 * never overlap.
	 */
	private void MonoGraphReq() {

		showProgressDialog();

		Db_helper db = new Db_helper(getApplicationContext());
		try {
			db.open();
		} catch (java.sql.SQLException e1) {
			constant.debug3("SQLException! Error: " + e1.getMessage());
		}

		// If reading the table throws, the request is sent with 0.
		Integer iMax = 0;
		try {
			iMax = db.getMaxMonoGraph();
		} catch (Exception e) {
			iMax = 0;
		} finally {
			db.close();
		}

		RestAdapter restAdapter = new RestAdapter.Builder()
				.setEndpoint(ENDPOINT).build();

		MonographAPI wApiService = restAdapter.create(MonographAPI.class);
		wApiService.getMonograph(iMax.toString(),
				new Callback<List<Monogrophs>>() {

					@Override
					public void success(
							List<Monogrophs> response,
							Response arg1) {

						// Opens a new helper for each page; it is closed in this callback's
						// finally block.
						Db_helper db = new Db_helper(getApplicationContext());

						Integer l_id = 0;
						try {
							db.open();
							db.BeginTransaction();

							// This is the value before the page is saved; it is compared after
							// saving to see how far the page moved it.
							Integer s_Maxid = db.getMaxMonoGraph();

							for (int i = 0; i < response.size(); i++) {

								if (i == 0)
									Log.d("SIZE", String.valueOf(response
											.size()));
								// Holds the last id seen. It stays 0 when the page is empty, and
								// that ends the paging.
								l_id = response.get(i).Id;
								db.saveMonographRecord(response.get(i));

								if (i % 180 == 0)
									Log.d("i", i + " MonoGraphs Loaded.");

								// Commits every 50 rows and then opens a new transaction; the i >
								// 0 check skips row 0, where i % 50 is also 0. BeginTransaction
								// sits in finally, so a transaction is open for the final commit
								// below even when this commit throws.
								if (i > 0) {
									if (i % 50 == 0) {
										try {

											db.SetTransactionSuccessful();
											db.EndTransaction();

											Log.d("i", i
													+ " MonoGraphs Loaded.");
										} catch (Exception e) {
											e.printStackTrace();
										} finally {
											db.BeginTransaction();
										}
									}

								}
							}

							try {
								db.SetTransactionSuccessful();
								db.EndTransaction();
							} catch (Exception e) {
								constant.debug3("GenException! Error: "
										+ e.getMessage());
							} finally {

								Integer val = db.getMaxMonoGraph();
								constant.debug3(val.toString()
										+ " Monograph inserted");

								/* Recursive Function to load all records from server */

								boolean isLastPage = s_Maxid + constant.limit > val || l_id == 0;
								// The last page is reached when the page moved the value by less
								// than limit, or was empty. With s_Maxid 100 and limit 5, val 105
								// gives 105 > 105, which is false, so the next page is requested;
								// val 103 gives 105 > 103, which is true, and paging stops.
								if (!isLastPage) {

									MonoGraphReq();
								} else hideProgressDialog();
								// Reread on every page, so HomeActivity is opened only on the
								// first page that meets the rule below. Later pages and later
								// starts skip this block.
								boolean isMonographLoaded = hasData
										.getBoolean("isMonographLoaded",
												false);

								// home opens once id 441 is in, or at the last page
								if ((l_id >= 441 || isLastPage) && !isMonographLoaded) {

									Editor editor = hasData.edit();
									editor.putBoolean("isMonographLoaded",
											true);
									editor.commit();

									hideProgressDialog();

									startActivity(new Intent(
											getApplicationContext(),
											HomeActivity.class)
											.setFlags(
													Intent.FLAG_ACTIVITY_CLEAR_TASK
															| Intent.FLAG_ACTIVITY_NEW_TASK));
								}
							}

						} catch (SQLException e) {
							constant.debug3("SQLException! Error: "
									+ e.getMessage());

						} catch (Exception e) {
							constant.debug3("GeneralException! Error: "
									+ e.getMessage());
						} finally {
							db.close();
						}

					}

					@Override
					public void failure(RetrofitError error) {
						constant.debug3(TAG + "! Error: " + error.getMessage());
						hideProgressDialog();
						// the first sync failed: home opens, and the next start loads again
						if (!hasData.getBoolean("isMonographLoaded", false)) {
							startActivity(new Intent(getApplicationContext(), HomeActivity.class)
									.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
						}
					}
				});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.splash, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The settings item is consumed without any action.
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * True only when an active network exists and reports itself connected; getActiveNetworkInfo
	 * returns null when there is no network.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
