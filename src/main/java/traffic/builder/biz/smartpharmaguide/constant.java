/*
 * Holds app-wide constants: the monograph page-size check value, the brand list URLs, and logging
 * helpers that write only while debug is true.
 */
package traffic.builder.biz.smartpharmaguide;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public final class constant {

    private constant() {
    }

    /**
     * Used in SplashActivity's last-page check. A page that raises getMaxMonoGraph by fewer than 5
     * ends the monograph paging.
     */
    static final int limit = 5;

    public static final String URL_JSON_ARRAY = "https://pharmadata.example/api_brands_all.php";

    /**
     * The same endpoint with the CSV=1 query added, fetched by the product load.
     */
    public static final String URL_CSV_ARRAY = URL_JSON_ARRAY + "?CSV=1";

    public static final Boolean debug = true;

    public static final void debug(String str) {
        if (debug)
            Log.d("traffic", str);
    }

    public static final void debug2(String str) {
        if (debug)
            Log.d("builder", str);
    }

    /**
     * Used for the sync logging; debug4 writes under the same Pharma tag.
     */
    public static final void debug3(String str) {
        if (debug)
            Log.d("Pharma", str);
    }

    public static final void debug4(String str, Context C) {
        if (debug)
            Log.d("Pharma", str);
    }

    public static final void debug_with_toast(String str, Context C) {
        if (debug)
            Toast.makeText(C, str, Toast.LENGTH_SHORT).show();
    }

    public static final String EXTENDED_DATA_STATUS =
            "com.example.android.threadsample.STATUS";

    public static final String EXTENDED_STATUS_LOG =
            "com.example.android.threadsample.LOG";


}
