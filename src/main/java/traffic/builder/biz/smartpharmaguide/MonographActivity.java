/*
 * Monograph search screen that loads monograph records from the local database into a list, then
 * filters them in memory as the user types. The typed text is matched anywhere in each topic,
 * ignoring case. originalValues holds the loaded records, and searchResults is the visible subset
 * that each keystroke clears and refills. Tapping a row opens MonographResultsActivity with the
 * row's position and monograph id. The Icn handlers switch to other screens and close this one.
 */
package traffic.builder.biz.smartpharmaguide;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.us.smartpharmaguide.R;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import traffic.builder.biz.sqlite.Db_helper;
import traffic.builder.biz.syncServices.Monogrophs;

public class MonographActivity extends Activity implements AdapterView.OnItemClickListener {
	/**
	 * Current search text handed to each new adapter; onTextChanged updates it as the user types.
	 */
	String searched = "";
	EditText txt_search;
	ListView lv;
	TextView t;
	SharedPreferences prefs;
	ArrayList<Monogrophs> searchResults;
	ArrayList<Monogrophs> originalValues;
	AhadeesArrayAdapter adp;
	TextView no_result;
	ListView MonographSearchLV;
	HashMap<String, Object> temp;
	

	public static boolean isUrdu = false;
	static boolean re = false;
	String[] arabic;
	String[] translations;

	LayoutInflater inflater;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_monograph);
		
		Log.d("debug","1");
		txt_search = (EditText) findViewById(R.id.txt_MonographSearch);
		lv = (ListView) findViewById(R.id.autoCompleteMonographSearchListView);
		no_result = (TextView) findViewById(R.id.no_results);
		
		lv.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				
				
				// The clicked row's view tag, parsed as an integer, is the index into
				// searchResults; the position argument is not used.
				Monogrophs monoGraphsTemp = searchResults.get(Integer.valueOf(v.getTag().toString()));

				Intent intent = new Intent(MonographActivity.this, MonographResultsActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("position", Integer.valueOf(v.getTag().toString()));
				intent.putExtra("id", monoGraphsTemp.Id);
				startActivity(intent);
			}
		});



			// A local helper opened and closed around a single read, separate from the shared
			// AppController helper.
			Db_helper PharmaDB = new Db_helper(getBaseContext());
			try {
				PharmaDB.open();
				
					// Queried with the field's initial value, since searched is taken from the
					// search box only afterwards.
					ArrayList<Monogrophs> MonographRecords = PharmaDB.getMonographRecords(searched);
					PharmaDB.close();
					if (MonographRecords!=null) {
						
						originalValues=MonographRecords;
						
						searchResults = new ArrayList<Monogrophs>(originalValues);
						Log.d("Total Records", searchResults.size()+"");
					}
					else
					{
						// A null result becomes a one-item list holding a placeholder topic, so
						// the list shows a message row.
						Monogrophs m = new Monogrophs();
						m.topic = "No Result Found";
						searchResults = new ArrayList<Monogrophs>();
						searchResults.add(m);
					}
					Log.d("Items", "Items added to search!");
				searched = txt_search.getText().toString();
				adp = new AhadeesArrayAdapter(this, searchResults, searched);
				
				// An empty adapter swaps the list for the no-results view; otherwise the adapter
				// is attached.
				if (adp.isEmpty()) {
					
					no_result.setVisibility(View.VISIBLE);
					lv.setVisibility(View.GONE);
				} else {
					lv.setAdapter(adp);
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}

		
		// Search text listener
		txt_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				try
				{
					int textLength = s.length();
					if(textLength > -1) {
						// Each change rebuilds searchResults from scratch, so deleting characters
						// widens the results again.
						searchResults.clear();
						
						for (int i = 0; i < originalValues.size(); i++) {
							String searching = originalValues.get(i).topic;
							
							// Topics shorter than the query cannot contain it, so they are skipped
							// before the substring test; typing ibu matches Ibuprofen because both
							// sides are lowercased.
							if (textLength <= searching.length()){
								
								if(searching.toLowerCase().contains(String.valueOf(s).toLowerCase()))
								{
									
									if(!s.equals("") && s!=null && !s.equals(null) && s!="")
					                {
										if(!s.equals("") || s!=null || !s.equals(null) || s!="")
										{
											searched=s.toString();
										}
					                }
					                else
					                {
					                    searched="";
					                }
									adp = new AhadeesArrayAdapter(getApplicationContext(), searchResults, searched);
									
									lv.setAdapter(adp);
									adp.notifyDataSetChanged();
									searchResults.add(originalValues.get(i));
							}
							
							}
						}
					} else {
						adp.notifyDataSetChanged();
					}

				}
				catch(Exception ex)
				{
					constant.debug3(ex.getMessage());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Refreshes whichever adapter onTextChanged attached last.
				adp.notifyDataSetChanged();
			}

		});// addTextChangedListener
	}

	public void IcnMonograph(View v) {
	
	}

	/**
	 * Unlike the HomeActivity handlers, each handler here finishes this screen after starting the
	 * next one, so this screen leaves the back stack.
	 */
	public void IcnBrandSearch(View v) {
		Intent intent = new Intent(this, BrandSearchActivity.class);
		startActivity(intent);
		this.finish();
	}

	public void IcnNewsUpdates(View v) {
		Intent intent = new Intent(this, NewsUpdatesActivity.class);
		startActivity(intent);
		this.finish();
	}
	
	public void IcnPharmaAssist(View v) {
		Intent intent = new Intent(this, AboutPharmaAssistActivity.class);
		startActivity(intent);
		this.finish();
	}
	
	public boolean onItemLongClick(AdapterView<?> parent, View view, int ID,
			long index) {
		return false;
	}
	
	/**
	 * Left empty; clicks on the list go to the anonymous listener installed in onCreate.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

}
