/*
 * Lists the products that match a search and shows a banner image chosen by the first result's
 * category. onCreate stores the search category and today's date in static AppController fields,
 * then calls searchProducts on the UI thread. searchProducts fills AppController.searchResults
 * from the database, shows the count and binds the list adapter; the detail screen later reads
 * that same list. When there is at least one result, a background thread asks the banner service
 * for an image URL and then sends message 101 to the handler. The handler, running on the UI
 * thread, either stores that URL through PakHelper or reads a stored one back, and loads the image
 * with Volley.
 */
package traffic.builder.biz.smartpharmaguide;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Cache;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.us.smartpharmaguide.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import traffic.builder.biz.sqlite.Db_helper;

public class BrandSearchListActivity extends Activity{
	
	BrandListAdapter brandListAdapter;
	ListView brandSearchListView;
	TextView totalProductCount;
	String searchKeyword;
	
	private NetworkImageView imgNetWorkView2;
	private ProgressDialog pDialog;
	
	Boolean isFromBrandSearch;
	
	/**
	 * Set to true by each navigation method just before this screen is finished.
	 */
	private Boolean isSecondScreen = false;
	
	/**
	 * Stays null until a 200 response arrives, after which it holds the response body. The literal
	 * text "null" counts as having no banner.
	 */
	String bannerUrl = null;
	/**
	 * Serves as the banner request URL and also as the key under which PakHelper stores and looks
	 * up the last banner URL.
	 */
	String bannerGetUrl = "";
	PakHelper UrlHelper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_listview);
		
		// This is formatted below as yyyy-MM-dd into AppController.nowAsStringDate, which the
		// detail screen stores with each stats record.
		Date now = Calendar.getInstance().getTime();
		
		
		brandSearchListView = (ListView)findViewById(R.id.brandSearchListView);
		
		ImageView BackButton = (ImageView) findViewById(R.id.btnBack1);
		TextView BackButtonTxt = (TextView) findViewById(R.id.btnBackTxt1);
		totalProductCount = (TextView) findViewById(R.id.totalProductCount);
		
		imgNetWorkView2 = (NetworkImageView) findViewById(R.id.imgNetwork2);
		imgNetWorkView2.setDefaultImageResId(R.drawable.dot);
		imgNetWorkView2.setErrorImageResId(R.drawable.dot);
		
		Bundle bundle = getIntent().getExtras();
		// The detail screen reads this static field as its option value, so it must be set before
		// any result is opened.
		AppController.searchCategory = bundle.getString("searchCategory");
		searchKeyword = bundle.getString("searchKeyword");
		
		SimpleDateFormat dateFormatNow = new SimpleDateFormat("yyyy-MM-dd");
		AppController.nowAsStringDate = dateFormatNow.format(now);
		
		// getBoolean returns false when the extra is missing. This flag decides what onBackPressed
		// does.
		isFromBrandSearch = bundle.getBoolean("isFromBrandSearch");
		
		// This needs totalProductCount and brandSearchListView, so it must run after the
		// findViewById calls above.
		searchProducts();
		
		BackButton.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	finish();
		    	// Together these flags start BrandSearchActivity in a fresh task that replaces the
		    	// current one, so this screen is not left behind it.
		    	startActivity(new Intent(getApplicationContext(), BrandSearchActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
		    }
		});
		
		BackButtonTxt.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	finish();
		    	startActivity(new Intent(getApplicationContext(), BrandSearchActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
		    }
		});
		
	}
	
	private void searchProducts() {
    pDialog = new ProgressDialog(this);
        pDialog.setMessage("Data Loading in Progress. Need your kind patience.");
        pDialog.setCancelable(false);
			   
        final Db_helper PharmaDB = new Db_helper(getBaseContext());
        
        try{
    	  PharmaDB.open();
    	  
    	  // The results go into a static field so BrandSearchListItemDetailsActivity can page
    	  // through the same list by position.
    	  AppController.searchResults = PharmaDB.searchProductsBy(AppController.searchCategory, searchKeyword);
    	  
          PharmaDB.close();
          
          Integer count = AppController.searchResults.size();
          
          totalProductCount.setText(String.valueOf(count));
          
          // Only a non-empty result has a category id to ask a banner for. With zero results no
          // thread starts and no banner loads.
          if(count > 0){
        	  
        	  // The banner is picked by the category of the first result only.
        	  bannerGetUrl = "http://banners.example/api_banner_ads.php?app_id=YOUR_APP_ID&cat_id="+AppController.searchResults.get(0).CategoryId;
        	  // The HTTP call runs off the main thread. Its outcome reaches the UI only through
        	  // the handler message sent at the end.
        	  new Thread(new Runnable() {
				public void run() {
					try {
						HttpClient httpclient = new DefaultHttpClient();
						HttpResponse response = httpclient.execute(new HttpGet(bannerGetUrl));
						StatusLine statusLine = response.getStatusLine();
						if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
							ByteArrayOutputStream out = new ByteArrayOutputStream();
							response.getEntity().writeTo(out);
							bannerUrl = out.toString();
							out.close();
						} else {
							// The content stream is closed before throwing, so the connection is
							// released. The exception leaves bannerUrl null.
							response.getEntity().getContent().close();
							throw new IOException(statusLine.getReasonPhrase());
						}
					} catch (Exception e) {

					}
					// This message is sent whether the request succeeded or failed. On failure
					// bannerUrl is still null and the handler falls back to the stored URL.
					Message msg = handler.obtainMessage();
					msg.what = 101;
					msg.sendToTarget();
				}
			}).start();
        	  
          }
      	  
      	  brandListAdapter = new BrandListAdapter(this,AppController.searchResults);
      	  brandListAdapter.notifyDataSetChanged();
      	  brandSearchListView.setAdapter(brandListAdapter); 
      	  pDialog.hide();
         }catch(SQLException e){
        	 e.printStackTrace();
         }
        
    }
	
	/**
	 * The handler is built while the activity is constructed on the main thread, so handleMessage
	 * runs there and may touch views.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 101) {
		  		UrlHelper = new PakHelper(BrandSearchListActivity.this);
		  		// There are three cases. A fresh URL other than "null" is stored and loaded. A
		  		// fresh "null" does nothing. A null value, meaning the request failed, loads the
		  		// stored URL unless it is empty.
		  		if (bannerUrl != null) {
		  			if(!bannerUrl.equals("null")){
		  				UrlHelper.saveToUrls(bannerGetUrl, bannerUrl);  
		  				makeImageRequest2(bannerUrl);
		  			}	  
		  		} else { 
		  			bannerUrl = UrlHelper.getSavedUrl(bannerGetUrl);
		  			if (!bannerUrl.equals("")) {
		  				makeImageRequest2(bannerUrl);
		  			}
		  		}
			}
		}
	};
	
	/**
	 * The URL is handed to the NetworkImageView for Volley to load. If Volley's cache already has
	 * an entry for that URL, the cached bytes are decoded and shown right away.
	 */
	private void makeImageRequest2(String url){
	    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	    imgNetWorkView2.setImageUrl(url, imageLoader);
	    
	    Cache cache = AppController.getInstance().getRequestQueue().getCache();
	    Cache.Entry entry = cache.get(url);
	    
	    if(entry != null){
	    	try{
				// ISO-8859-1 maps each byte to one char and back, so the image bytes come through whole
				String data = new String(entry.data, "ISO-8859-1");
				byte[] decodedString = data.getBytes("ISO-8859-1");
				InputStream inputStream  = new ByteArrayInputStream(decodedString);
				// decodeStream returns null if the bytes are not an image it can decode.
				Bitmap bitmap  = BitmapFactory.decodeStream(inputStream);
				imgNetWorkView2.setImageBitmap(bitmap);
			 
	    	}catch (UnsupportedEncodingException e){
	    		e.printStackTrace();
	    	}
	    }
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.brand_search_list, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Settings is consumed here without doing anything.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Opens MonographActivity and finishes this screen, so it is not kept on the back stack.
	 */
	public void IcnMonograph(View view){
		
		Intent intent = new Intent(this,MonographActivity.class);
		isSecondScreen = true;
		startActivity(intent);
		finish();
	}
	
	/**
	 * Does nothing.
	 */
	public void IcnBrandSearch(View view){
		
	}
	
	public void IcnNewsUpdates(View view){
		
		Intent intent = new Intent(this,NewsUpdatesActivity.class);
		isSecondScreen = true;
		startActivity(intent);
		finish();
	}
	
	public void IcnPharmaAssist(View view){
		Intent intent = new Intent(this,AboutPharmaAssistActivity.class);
		isSecondScreen = true;
		startActivity(intent);
		finish();
	}
	
	/**
	 * super is not called. When the user came from brand search, BrandSearchActivity restarts in a
	 * cleared task. Otherwise this screen simply finishes.
	 */
	@Override
	public void onBackPressed() {
		if(isFromBrandSearch){
			startActivity(new Intent(getApplicationContext(), BrandSearchActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
		}else{
			finish();
		}
	}
}
