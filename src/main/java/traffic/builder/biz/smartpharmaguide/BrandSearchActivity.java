/*
 * The brand search screen. On each creation it checks a stored flag, and until the flag is set it
 * downloads the whole product catalogue as CSV and inserts it into SQLite in one transaction. The
 * search button shows a notice first. Its OK reads the spinner category and the typed query,
 * passes them to BrandSearchListActivity and closes this screen. The icon handlers switch to other
 * screens, and Back returns to HomeActivity on a cleared task.
 */
package traffic.builder.biz.smartpharmaguide;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.us.smartpharmaguide.R;

import java.util.StringTokenizer;

import traffic.builder.biz.sqlite.Db_helper;

public class BrandSearchActivity extends Activity
{

    SearchView searchField;
    Spinner brandSearchBy;
    /**
     * Sent as an extra together with searchKeyword; both are read from the widgets only when OK is
     * tapped.
     */
    public String searchCategory;
    public String searchKeyword;
    private Boolean isSecondScreen = false;

    /*
     * #### Variables for http method requesting ####
     */
    private ProgressDialog pDialog;
    private String tag_string_req = "string_req";
    private String TAG = BrandSearchActivity.class.getSimpleName();
    Db_helper db;


    ProgressDialog progress;

    /**
     * Default shared preferences holding isProductsLoaded and the TotalLoadingCompleted counter.
     */
    SharedPreferences hasData;
    String deviceID;
    /**
     * Always true on this screen; it goes out unchanged as the isFromBrandSearch extra.
     */
    Boolean isFromBrandSearch = true;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brand_search_activity);
        hasData = PreferenceManager.getDefaultSharedPreferences(BrandSearchActivity.this);
        boolean isProductsLoaded = hasData.getBoolean("isProductsLoaded", false);

        // The flag is written only after a load finishes without an exception, so a failed or
        // cut-off download starts again the next time this screen opens.
        if (!isProductsLoaded) {
            makeStringReq();
        }

        searchField = (SearchView) findViewById(R.id.brandSearchBox);
        searchField.setIconifiedByDefault(false);
        brandSearchBy = (Spinner) findViewById(R.id.brandSearchBy);

        TextView tvSearchHeading = (TextView) findViewById(R.id.tv_search_heading);
        TextView tvSearchHeader = (TextView) findViewById(R.id.tv_search_headin);

        // The OK handler overwrites this with the spinner's selected item before anything is sent.
        searchCategory = brandSearchBy.getContext().toString();

        Button searchBrand = (Button) findViewById(R.id.btn_search_brand);
        searchBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The list screen opens only after the user taps OK on this notice.
                AlertDialog alertDialog = new AlertDialog.Builder(BrandSearchActivity.this)
                        .setTitle("Loading products")
                        .setMessage("Data Loading in Progress. Need your kind patience.")
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {

                                // Read when OK is tapped, so the latest spinner choice and typed
                                // text are used.
                                searchCategory = brandSearchBy.getSelectedItem().toString();
                                searchKeyword = searchField.getQuery().toString();

                                Intent brand = new Intent(BrandSearchActivity.this, BrandSearchListActivity.class);
                                // Starts the list screen in a new task.
                                brand.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                brand.putExtra("searchCategory", searchCategory);
                                brand.putExtra("searchKeyword", searchKeyword);
                                brand.putExtra("isFromBrandSearch", isFromBrandSearch);
                                isSecondScreen = true;
                                startActivity(brand);
                                // Finishing removes the search screen from the back stack; Back on
                                // this screen itself is redirected to home below.
                                finish();
                            }
                        })

                        .show();
                alertDialog.setCanceledOnTouchOutside(false);

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.brand_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        return id == R.id.action_settings ? true : super.onOptionsItemSelected(item);
    }

    // ###############
    // ### onClick ###
    // ###############
    public void clickSearch(View view) {
    }

    public void IcnMonograph(View view)
    {
        Intent brand = new Intent(BrandSearchActivity.this, MonographActivity.class);
        isSecondScreen = true;
        startActivity(brand);
        finish();
    }

    /**
     * Left empty because other screens' handlers of this name open this activity.
     */
    public void IcnBrandSearch(View view)
    {
    }

    public void IcnNewsUpdates(View view)
    {
        Intent o = new Intent(BrandSearchActivity.this, NewsUpdatesActivity.class);
        isSecondScreen = true;
        startActivity(o);
        finish();
    }

    public void IcnPharmaAssist(View view)
    {
        Intent partner = new Intent(BrandSearchActivity.this, AboutPharmaAssistActivity.class);
        isSecondScreen = true;
        startActivity(partner);
        finish();
    }

    private void showProgressDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hideProgressDialog() {
        if (pDialog.isShowing())
            pDialog.hide();
    }

    /*
     * ###############################################
     * Loads all products as CSV lines and stores them in the database
     * ###############################################
     */
    private void makeStringReq()
    {
        // An indeterminate, blocking dialog; the success path dismisses it in the finally block
        // and the error listener dismisses it too.
        progress = ProgressDialog.show(this, "Loading", "Loading Products Data", true);
        // Volley delivers onResponse on the main thread, so the whole insert loop runs there while
        // the dialog is shown.
        StringRequest strReq = new StringRequest(
                Request.Method.GET, "https://vendor-site.example/api_brands_all.php?CSV=1",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response)
                    {
                        try
                        {
                            // Uses the database shared through AppController, which is opened here
                            // and closed in the inner finally.
                            db = AppController.PharmaDB;
                            db.open();
                            // SetTransactionSuccessful is reached only when every line has been
                            // saved, and EndTransaction runs in the finally block in either case.
                            db.BeginTransaction();
                            // One CSV record per line. StringTokenizer never returns empty tokens,
                            // so blank lines are skipped.
                            StringTokenizer tokens = new StringTokenizer(response, "\n");
                            int counter = 0;
                            while (tokens.hasMoreTokens())
                            {
                                // Doubled quotes become single ones before saving; the regex has
                                // no special characters. For example, a field written with doubled
                                // quotes such as "5"" tube" is saved as "5" tube".
                                db.saveProductRecord(tokens.nextToken().replaceAll("\"\"","\""));
                                // The check comes before the increment, so logs appear at counts
                                // 0, 8000, 16000 and so on.
                                if(counter % 8000 == 0)
                                {
                                    Log.d("Products",counter + " Products Loaded.");
                                }
                                counter++;
                            }

                            db.SetTransactionSuccessful();
                            SharedPreferences.Editor editor = hasData.edit();
                            // Counts how many full loads have completed.
                            editor.putInt("TotalLoadingCompleted", hasData.getInt("TotalLoadingCompleted", 0) + 1);
                            editor.putBoolean("isProductsLoaded",true);
                            // commit writes the flag synchronously, so the next onCreate sees it.
                            editor.commit();
                        }
                        catch (SQLException e)
                        {
                            // Both catches only log, which leaves isProductsLoaded unset so the
                            // download is tried again later.
                            constant.debug3("SQLException! Error: " + e.getMessage());

                        }
                        catch (Exception e)
                        {
                            constant.debug3("GeneralException! Error: " + e.getMessage());
                        }
                        finally
                        {
                            try
                            {
                                // Errors from ending the transaction or counting the rows are only
                                // printed, and the cleanup below still runs.
                                db.EndTransaction();
                                Integer total = db.getTotalProducts();
                                constant.debug3(total.toString() + " Products inserted");
                            }
                            catch(Exception ex)
                            {
                                ex.printStackTrace();
                            }
                            finally
                            {
                                // The database closes and the dialog is dismissed whether or not
                                // the load and count succeeded.
                                db.close();
                                progress.dismiss();
                            }
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error)
            {
                // A network error only logs and dismisses the dialog; the flag stays false, so the
                // next visit retries.
                constant.debug3(TAG + "! Error: " + error.getMessage());
                progress.dismiss();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    @Override
    public void onBackPressed()
    {
        // Together these flags clear the existing task, so Home becomes the only screen and Back
        // from it cannot return here.
        Intent mIntent = new Intent(getApplicationContext(), HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mIntent);
        finish();
    }
}
