/*
 * Stores and reads string values by key in the app-private SharedPreferences file "banner".
 */
package traffic.builder.biz.smartpharmaguide;

import android.content.Context;
import android.content.SharedPreferences;

public class PakHelper {

    Context context;
    SharedPreferences sharedPreferece;
    String preferenceName = "banner";
    public PakHelper (Context ctx) {
         this.context = ctx;
        this.sharedPreferece = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }
    /**
     * apply writes to disk asynchronously, but a later getSavedUrl in the same process sees the
     * new value at once.
     */
    public void  saveToUrls(String Key,String Value){
        // save the label
        SharedPreferences.Editor editor = sharedPreferece.edit();
        editor.putString(Key,Value);
        editor.apply();
    }
    public String getSavedUrl(String Key) {
        // A key that was never saved returns the empty default, not null.
        String urlLabel = sharedPreferece.getString(Key, "");
        return urlLabel;
    }
}
