/*
 * Holds the process-wide state that every screen reaches through static fields. onCreate runs
 * before any activity: it stores the instance, reads the device's ANDROID_ID into device_id and
 * opens the one Db_helper kept in PharmaDB. The other static fields carry search values from one
 * screen to the next. The Volley RequestQueue and ImageLoader are each built on their first use
 * and reused after that. The image loader is built on the queue, so getImageLoader creates the
 * queue first when it does not exist yet.
 */
package traffic.builder.biz.smartpharmaguide;

import android.app.Application;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.sql.SQLException;
import java.util.ArrayList;

import traffic.builder.biz.sqlite.Db_helper;
import traffic.builder.biz.syncServices.Products;

/**
 * The application: the shared database, the Volley queue and image loader, and the values that
 * the screens hand on to each other.
 */
public class AppController extends Application {

	public static final String TAG = AppController.class.getSimpleName();

	public static Db_helper PharmaDB;
	public static String device_id;
	public static int app_id;
	public static String searchCategory;
	public static ArrayList<Products> searchResults;
	public static String nowAsStringDate;

	private static AppController mInstance;
	private RequestQueue mRequestQueue;
	private ImageLoader mImageLoader;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, so getInstance returns this object from here on; before onCreate runs it
		// returns null.
		mInstance = this;
		device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		PharmaDB = new Db_helper(this);
		try {
			// A failed open is only logged, so startup goes on and PharmaDB stays set to a helper
			// whose open failed.
			PharmaDB.open();
		} catch (SQLException e) {
			constant.debug3("SQLException! Error: " + e.getMessage());
		}
	}

	public static synchronized AppController getInstance() {
		return mInstance;
	}

	public RequestQueue getRequestQueue() {
		if (mRequestQueue == null) {
			// The application context is used so the queue does not keep an activity alive.
			mRequestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		return mRequestQueue;
	}

	public ImageLoader getImageLoader() {
		if (mImageLoader == null) {
			// With the default sizeOf every entry counts as 1, so the cache holds at most 20
			// bitmaps, whatever their byte size.
			final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);
			mImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
				@Override
				public Bitmap getBitmap(String url) {
					return cache.get(url);
				}

				@Override
				public void putBitmap(String url, Bitmap bitmap) {
					cache.put(url, bitmap);
				}
			});
		}
		return mImageLoader;
	}

	public <T> void addToRequestQueue(Request<T> req, String tag) {
		// A null or empty tag falls back to TAG, so every queued request carries some tag to
		// cancel it by.
		req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
		getRequestQueue().add(req);
	}
}
