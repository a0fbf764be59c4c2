/*
 * Home screen that, on creation, uploads locally queued search statistics and then asks the server
 * whether data updates exist for this device. Each stats row is posted on its own and deleted
 * locally only after its upload succeeds. If updates exist and the user confirms, api_get_update
 * fetches product and monograph changes in two parallel requests. It applies each batch inside a
 * database transaction on the shared AppController helper and reports the applied ids back to the
 * server. The four Icn handlers open the other feature screens.
 */
package traffic.builder.biz.smartpharmaguide;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.us.smartpharmaguide.R;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import traffic.builder.biz.sqlite.Db_helper;
import traffic.builder.biz.syncServices.Monogrophs;
import traffic.builder.biz.syncServices.Products;
import traffic.builder.biz.syncServices.RegistrationResponse;
import traffic.builder.biz.syncServices.Stats;

public class HomeActivity extends Activity {
	/**
	 * Base URL for every request made here; each request builds its own RestAdapter against it.
	 */
	private static final String API_URL = "https://pharma-sync.example/";
	Db_helper db;
	/**
	 * Filled by sendStats from the local stats table and iterated there to queue one upload per
	 * row.
	 */
	ArrayList<Stats> data = new ArrayList<Stats>();
	/**
	 * p and Did are scratch values overwritten on every loop pass in sendStats, so asynchronous
	 * callbacks must not read them later; see uploadedId.
	 */
	Stats p;
	int Did;
	SharedPreferences hasData;
	/**
	 * Shown when the user accepts an update and hidden when the product request finishes, with
	 * success or failure; it is not cancelable, so it blocks the screen until then.
	 */
	private ProgressDialog pDialog;
	private Boolean isSecondScreen = false;
	ArrayList<Integer> IdsToBeDeleted = new ArrayList<Integer>();
	/**
	 * Kept so the dialog builder inside the Retrofit callback gets the activity, since this there
	 * refers to the callback object.
	 */
	Context mContext = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		
		pDialog = new ProgressDialog(this);
		pDialog.setMessage("Loading...");
		pDialog.setCancelable(false);
		
		// The stats upload starts before the update check; both run asynchronously, so neither
		// waits for the other.
		sendStats();

			RestAdapter adapter_update_available = new RestAdapter.Builder()
.setEndpoint(API_URL).build();
			
			ApiUpdate api_available_update = adapter_update_available.create(ApiUpdate.class);
			api_available_update.api_update_available(AppController.device_id,new Callback<List<Products>>() {
				
				@Override
				public void success(List<Products> response, Response arg1) {
					
					
					// Only the count matters here: any non-empty list triggers the prompt, and
					// api_get_update fetches the changes again with its own requests.
					if(response.size()>0){
						new AlertDialog.Builder(mContext)
					    .setTitle("Do you want to Update application data?")
					    .setMessage("Are you sure?")
					    .setIcon(android.R.drawable.ic_dialog_alert)
					    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog, int whichButton) {
					        	Toast.makeText(HomeActivity.this, "Updating application data", Toast.LENGTH_SHORT).show();
					        	
					        	pDialog.show();
								api_get_update();
					        }})
					     .setNegativeButton("No", null).show();
					}
					
				}
				
				@Override
				public void failure(RetrofitError error) {
					// A failed check is only logged; the user is not prompted and no update runs.
					Log.d("api_available_update FAILURE", ""+error);
				}
			});


	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.home, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}



	/**
	 * Public void handlers taking a View, the signature Android uses for onClick handlers named in
	 * a layout.
	 */
	public void IcnMonograph(View v){
		Intent intent = new Intent(this, MonographActivity.class);
		isSecondScreen=true;
		startActivity(intent);
	}

	public void IcnBrandSearch(View v){
		Intent intent = new Intent(this,BrandSearchActivity.class);
		isSecondScreen=true;
		startActivity(intent);
	}

	public void IcnNewsUpdates(View v){
		Intent intent = new Intent(this,NewsUpdatesActivity.class);
		isSecondScreen=true;
		startActivity(intent);
	}

	public void IcnPharmaAssist(View v){
		Intent intent = new Intent(this,AboutPharmaAssistActivity.class);
		isSecondScreen=true;
		startActivity(intent);
	}
	
	
	/**
	 * Reads every queued stats row, closes the database, then posts each row separately to
	 * api_stats. Deletion happens later, per row, inside each success callback with a fresh
	 * helper, because the helper opened here is already closed by then.
	 */
	private void sendStats(){
		final ArrayList<Integer> statsRecordToBeDeleted = new ArrayList<Integer>();
		Db_helper db = new Db_helper(getApplicationContext());

		try {
			db.open();
			data = db.getStatsRecords();

		} catch (android.database.SQLException  e1) {
			constant.debug3("" + e1);
			Log.d("java.sql.SQLException statsRecordToBeDeleted:", ""+e1);
		}
		catch (java.sql.SQLException e) {
			constant.debug3("" + e);
			Log.d("java.sql.SQLException statsRecordToBeDeleted:", ""+e);
			
		}
		db.close();

		// If the read above threw, data keeps its earlier value, an empty list on the first run.
		for(int i=0;i<data.size();i++)
		{
			p = data.get(i);
			Did = p.record_id;
			String search_date = p.search_date;
			String keywords = p.keywords;
			String opt = p.Opt;
			
			// Each successful upload deletes its own row's record id, so rows whose upload failed
			// or is still in flight stay queued.
			statsRecordToBeDeleted.add(Did);
			// Copied into a final local because the anonymous callback can capture only final
			// locals, and Did is a field that later loop passes overwrite before responses arrive;
			// with rows 5, 6 and 7, each callback still deletes its own id.
			final int uploadedId = Did;
		
			RestAdapter adapter = new RestAdapter.Builder()
			.setEndpoint(API_URL).build();
		
			ApiUpdate api = adapter.create(ApiUpdate.class);
			// Each row makes its own request, so n queued rows mean n requests in flight at once,
			// finishing in any order.
			api.api_stats(AppController.device_id,Did,search_date,keywords,opt,new Callback<List<RegistrationResponse>>()  {
			
			@Override
			public void success(List<RegistrationResponse> result, Response arg1) {
				if(statsRecordToBeDeleted.size()>0){
						
						Db_helper db = new Db_helper(getApplicationContext());
						
						try {
							db.open();
							db.deleteStatsRecord(uploadedId);
							
						} catch (android.database.SQLException  e1) {
							constant.debug3("" + e1);
							Log.d("SQLException statsRecordToBeDeleted:", ""+e1);
							}
						catch (java.sql.SQLException e) {
							constant.debug3("" + e);
							Log.d("java.sql.SQLException statsRecordToBeDeleted:", ""+e);
							
							}
						db.close();
				}
				
			}
			
			@Override
			public void failure(RetrofitError error) {
				Log.d("api_stats FAILURE:", ""+error);
				
			}

			});
				
		}
		db.close();
		
	}
	
/**
 * Starts two independent requests, products then monographs, without waiting between them; their
 * callbacks may finish in either order and both use the shared AppController.PharmaDB helper
 * stored in the db field.
 */
public void api_get_update(){
		
		RestAdapter adapterProductUpdate = new RestAdapter.Builder()
		.setEndpoint(API_URL).build();
	
		ApiUpdate productUpdate = adapterProductUpdate.create(ApiUpdate.class);
		productUpdate.api_updated_records(AppController.device_id,new Callback<List<Products> >(){
					
					
					@Override
					public void failure(RetrofitError error) {
						constant.debug3(""+error);
						// The progress dialog is tied to the product request only; the monograph
						// callbacks never touch it.
						pDialog.hide();
					}
		
					@Override
					public void success(List<Products> response, Response arg1) {
						pDialog.hide();
						ArrayList<Integer> IdsToBeDeleted = new ArrayList<Integer>();
						// Uses the application-wide helper rather than a new one, so both update
						// callbacks work on the same helper object.
						db = AppController.PharmaDB;

						try {
							db.open();
							// The product changes commit as one batch: SetTransactionSuccessful is
							// reached only after every row applied without throwing, and
							// EndTransaction runs in finally either way.
							db.BeginTransaction();
							Log.d("Records Found",response.size()+" Total products updates available.");
							for(int i=0; i<response.size();i++){
								
								int status = response.get(i).getStatus();
								Integer updatedIDs = response.get(i).getId();
								// The id is recorded before the row is applied; a batch that fails
								// clears the ids, so none of them is reported back to the server.
								IdsToBeDeleted.add(updatedIDs);
								
								// status 1 updates, 2 deletes, anything else inserts
								switch (status){
									// Example: status 0 or 3 both land here and insert the full
									// record, while status 2 needs only the id.
									default:
										
										int id = response.get(i).getId();
										int CategoryId = response.get(i).getCategoryId();
										String Company = response.get(i).getCompany();
										String brands = response.get(i).getBrands();
										String PackSize = response.get(i).getPackSize();
										String Generic = response.get(i).getGeneric();
										String Tp = response.get(i).getTp();
										String regNo = response.get(i).getRegNo();
										String Rp = response.get(i).getRp();
										
										
										db.saveProductRecord(id, CategoryId, Company, brands, PackSize, Generic, Tp, regNo, Rp);
										Log.d("Insert", "Product ID: "+response.get(i).getId()+" inserted.");
										break;
									
									case 1:
										db.updateProductRecord(
												response.get(i).getId(),
												response.get(i).getCategoryId(),
												response.get(i).getCompany(),
												response.get(i).getBrands(),
												response.get(i).getPackSize(),
												response.get(i).getGeneric(),
												response.get(i).getTp(),
												response.get(i).getRegNo(),
												response.get(i).getRp()
										);
										Log.d("Update", "Product ID: "+response.get(i).getId()+" updated.");
										break;
									
									case 2:
										db.deleteProductRecord(response.get(i).getId());
										Log.d("Delete", "Product ID: "+response.get(i).getId()+" deleted.");
										break;
								}
								
							
							}//inner responses loop footer
							db.SetTransactionSuccessful();
						} catch (SQLException e) {
							constant.debug3("SQLException! in prod update: "+e.getMessage());
							IdsToBeDeleted.clear();
						} 
						catch (Exception e)
						{
							constant.debug3("GeneralException! in prod update: "+e.getMessage());
							IdsToBeDeleted.clear();
						}
						finally
						{
							try {
								db.EndTransaction();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						

						// Joins the ids with commas and no trailing comma: ids 12, 15 and 20 give
						// 12,15,20.
						StringBuilder commaSepValueBuilder = new StringBuilder();


						// Only this callback's ids are sent.
						for (int k = 0; k< IdsToBeDeleted.size(); k++){
							commaSepValueBuilder.append(IdsToBeDeleted.get(k));
							if (k != IdsToBeDeleted.size() - 1) {
								commaSepValueBuilder.append(",");
							}
						}
						constant.debug(IdsToBeDeleted.size()+"");
						// An empty list, from an empty response or a failed batch, sends nothing.
						if(IdsToBeDeleted.size()>0){
							RestAdapter adapterDeleteProducts = new RestAdapter.Builder()
							.setEndpoint(API_URL).build();
						
							ApiUpdate apiDeleteProducts = adapterDeleteProducts.create(ApiUpdate.class);
							// The report's result is only logged; on failure the server is not
							// told, and nothing here retries.
							apiDeleteProducts.api_delete(AppController.device_id,commaSepValueBuilder.toString(),new Callback<List<Products> >() {
				
									@Override
									public void success(List<Products> response, Response arg1) {
									
									
										Log.d("apiDeleteProducts SUCCESS", ""+response);
									}
				
									@Override
									public void failure(RetrofitError error) {
										Log.d("apiDeleteProducts FAILURE", ""+error);
									}
				
								});
						}
						
					}
				});
		
			RestAdapter adapterMonographUpdate = new RestAdapter.Builder()
			.setEndpoint(API_URL).build();
		
			ApiUpdate monographUpdate = adapterMonographUpdate.create(ApiUpdate.class);
			// Runs the same status-driven apply, join and report steps as the product callback,
			// for monograph records, which the helper saves and updates as whole objects.
			monographUpdate.api_updated_detail_records(AppController.device_id,new Callback<List<Monogrophs> >(){
				
				
				@Override
				public void failure(RetrofitError error) {
					constant.debug3(""+error);
				}
	
				@Override
				public void success(List<Monogrophs> response, Response arg1) {

					ArrayList<Integer> IdsToBeDeleted = new ArrayList<Integer>();
					
					db = AppController.PharmaDB;
					try {
						db.BeginTransaction();
						Log.d("Records Found",response.size()+" Total Monograph updates available.");
						for(int i=0; i<response.size();i++){
							
							int status = response.get(i).getStatus();
							Integer updatedIDs = response.get(i).getId();
							IdsToBeDeleted.add(updatedIDs);
							
							// status 1 updates, 2 deletes, anything else inserts
							switch (status){
								default:
									db.saveMonographRecord(response.get(i));
									Log.d("Insert", "Monograph ID: "+response.get(i).getId()+" inserted.");
									break;
								
								case 1:
									db.updateMonographRecord(response.get(i));
									Log.d("Update", "Monograph ID: "+response.get(i).getId()+" updated.");
									break;
								
								case 2:
									db.deleteMonographRecord(response.get(i).getId());
									Log.d("Delete", "Monograph ID: "+response.get(i).getId()+" deleted.");
									break;
							}
							
						
						}//inner responses loop footer
						db.SetTransactionSuccessful();
					} catch (SQLException e) {
						constant.debug3("SQLException! in Mono Update: "+e.getMessage());
						IdsToBeDeleted.clear();
					}
					catch (Exception e)
					{
						constant.debug3("GeneralException! in Mono Update: "+e.getMessage());
						IdsToBeDeleted.clear();
					}
					finally{
						// The batch is committed, or rolled back after an error, and the shared
						// helper is closed whether the batch committed or not. This also closes it
						// for the product callback if that callback is still running.
						try {
							db.EndTransaction();
						} catch (Exception e) {
							e.printStackTrace();
						}
						db.close();
					}
					
					
					StringBuilder commaSepValueBuilder = new StringBuilder();


					for (int k = 0; k< IdsToBeDeleted.size(); k++){
						commaSepValueBuilder.append(IdsToBeDeleted.get(k));
						if (k != IdsToBeDeleted.size() - 1) {
							commaSepValueBuilder.append(",");
						}
					}
					
					constant.debug(IdsToBeDeleted.size()+"");
					if(IdsToBeDeleted.size()>0){
						RestAdapter adapterDeleteProducts = new RestAdapter.Builder()
						.setEndpoint(API_URL).build();
					
						ApiUpdate apiDeleteProducts = adapterDeleteProducts.create(ApiUpdate.class);
						// Sends only the monograph ids of this callback.
						apiDeleteProducts.api_delete_monograph(AppController.device_id,commaSepValueBuilder.toString(),new Callback<List<Monogrophs> >() {
			
								@Override
								public void success(List<Monogrophs> response, Response arg1) {
								
								
									Log.d("api_delete_monograph SUCCESS", ""+response);
								}
			
								@Override
								public void failure(RetrofitError error) {
									constant.debug3(""+error);
									Log.d("api_delete_monograph FAILURE", ""+error);
								}
			
							});
					}
					
				}
			});
			
			
		}
	
	
}
