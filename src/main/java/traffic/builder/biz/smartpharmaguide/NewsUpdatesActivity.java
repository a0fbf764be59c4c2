/*
 * A hub screen whose public View-taking handlers open the news ticker, two external sites, or
 * other screens of the app. The news handler runs SyncNews, which POSTs to a feed in the
 * background and gets back a JSON array. On success, the array replaces the cached rows in the
 * "news" table; on failure or an empty array, the cached rows are read instead. Either way, News
 * is started with the list as the "news" string-list extra. The in-app navigation handlers finish
 * this activity after starting their target.
 */
package traffic.builder.biz.smartpharmaguide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.us.smartpharmaguide.R;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;

import traffic.builder.biz.sqlite.Db_helper;
import traffic.builder.biz.syncServices.JSONParser;

public class NewsUpdatesActivity extends Activity {
    /**
     * Created in onCreate; opened and closed inside SyncNews.onPostExecute for each sync result.
     */
    Db_helper db;
    private Boolean isSecondScreen = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_updates);
        Button btnPakUrl = (Button)findViewById(R.id.btn_pak_url);
        Button btnFdaUrl = (Button)findViewById(R.id.btn_fda_url);
        Button btnMedscapeUrl = (Button)findViewById(R.id.btn_medscape_url);
        Button btnMonograph = (Button)findViewById(R.id.btn_monograph);
        Button btnBrandsearch = (Button)findViewById(R.id.btn_brandsearch);
        Button btnNews = (Button)findViewById(R.id.btn_news);
        Button btnAbout = (Button)findViewById(R.id.btn_about);

        // Built with this activity as context; no connection is opened until a sync result
        // arrives.
        db = new Db_helper(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.news_uodates, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed with no further action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
 /**
     * On ImageView action
     * @param v view
     */
    public void IcnPkHealthNews(View v)
    {
        // The empty argument is appended to the base URL, so the request goes to the base URL
        // unchanged.
        new SyncNews(this).execute("");
    }

    /**
     * A non-static inner class, so it reaches the activity's db field and startActivity directly.
     */
    class SyncNews extends AsyncTask<String, String, JSONArray> {

        private Context context;

        public SyncNews(Context context)
        {
            this.context = context;
        }

        @Override
        protected JSONArray doInBackground(String... args) {
            String base_url = "http://news-feed.example/tickers.php";
            JSONParser jsonParser = new JSONParser();
            String URL = base_url + args[0];
            JSONArray response = null;
            try {

                // An empty parameter list, so the POST carries no form fields.
                List<NameValuePair> params = new ArrayList<>();
                constant.debug3(params.toString());
                response = jsonParser.makeHttpRequest(URL,"POST", params);
                // An empty array is turned into null. A null return from makeHttpRequest throws
                // here and is caught below, also yielding null.
                if (response.length() <= 0) response = null;
            }catch (Exception e){
                Log.d("TB", e.getMessage());
                response = null;
            }
            return response;
        }

        @Override
        public void onPostExecute(final JSONArray row) {

            if (row == null) {

                try {

                    Log.i("Result", "Empty");
                    db.open();
                    ArrayList<String> news = new ArrayList<>();
                    Cursor crs = db.getAllNews();
                    // moveToFirst is false on an empty table; the list then stays empty, but News
                    // is still started with it.
                    if (crs.moveToFirst()) {
                        do {
                            news.add(crs.getString(crs.getColumnIndex("name")));
                            Log.i("Cursor",crs.getString(crs.getColumnIndex("name")));
                        } while (crs.moveToNext());
                    }
                    crs.close();
                    Intent intent = new Intent(NewsUpdatesActivity.this, News.class);
                    intent.putStringArrayListExtra("news", news);
                    startActivity(intent);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                // Runs after the catch, so the database is closed even when a SQLException was
                // caught.
                db.close();
            }
            else
            if(row != null && row.length() > 0)
            {
                try {
                    Log.i("Result", "Not Empty");
                    db.open();
                    // Old rows are deleted first so the cache holds only the latest fetch. Each
                    // item is stored under its index, so three items get ids 0, 1 and 2.
                    db.delete_TablesData("news");
                    ArrayList<String> news = new ArrayList<>();
                    for(int i = 0;i<row.length();i++) {
                        // Non-string array items are stored as their JSON text.
                        news.add(row.get(i).toString());
                        db.insertNewsRecord(i,row.get(i).toString());
                        Log.i("Result", row.get(i).toString());
                    }
                    Intent intent = new Intent(NewsUpdatesActivity.this, News.class);
                    intent.putStringArrayListExtra("news", news);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                db.close();
            }
            else
            {
                Toast.makeText(getBaseContext(),
                        "Failed! Empty NewsTicker ", Toast.LENGTH_LONG).show();
            }

        }
    }

    public void IcnFDAUpdates(View view) {
            // ACTION_VIEW with an http URI is handled by the device's browser.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.fda.gov"));
            startActivity(browserIntent);
    }

    public void IcnMedscapeUpdates(View view) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.medscape.com"));
            startActivity(browserIntent);
    }
    public void IcnMonograph(View view) {
        // Starting the target and then calling finish removes this screen from the back stack, so
        // Back from the target does not return here.
        Intent intent = new Intent(NewsUpdatesActivity.this, MonographActivity.class);
        isSecondScreen = true;
        startActivity(intent);
        finish();
    }
    public void IcnBrandSearch(View view) {
        Intent intent = new Intent(NewsUpdatesActivity.this, BrandSearchActivity.class);
        isSecondScreen = true;
        startActivity(intent);
        finish();
    }

    /**
     * The button for this same screen does nothing.
     */
    public void IcnNewsUpdates(View view) {
    }

    public void IcnPharmaAssist(View view) {
        Intent intent = new Intent(NewsUpdatesActivity.this, AboutPharmaAssistActivity.class);
        isSecondScreen = true;
        startActivity(intent);
        finish();
    }
}
