/*
 * Asks the server whether the app should stop. Each call builds a Retrofit adapter and sends the
 * api_check request. A non-empty reply shows an alert that cannot be dismissed by tapping outside
 * it, and its OK button finishes the activity. The context passed in must be an Activity, because
 * the OK handler casts it to one. On failure the error is only logged and the app carries on.
 */
package traffic.builder.biz.smartpharmaguide;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import traffic.builder.biz.syncServices.Products;

public class ApiCheck
{
    Context mContext;

    public ApiCheck()
    {
        super();
    }

    public void apiCheck(Context c)
    {
        mContext = c;
        // The paths declared in ApiUpdate are added to this base endpoint.
        RestAdapter adapter_api_check = new RestAdapter.Builder().setEndpoint("http://api-host.example/apps/").build();
        ApiUpdate api_check = adapter_api_check.create(ApiUpdate.class);

        api_check.api_check(new Callback<List<Products>>() {
            @Override
            public void success(List<Products> checks, Response response) {
                // Any non-empty list triggers the stop alert; an empty reply lets the app
                // continue.
                if (checks.size() > 0) {
                    AlertDialog alertDialog = new AlertDialog.Builder(mContext, 4)
                                    .setMessage("Unfortunately, eDrug Index has stopped.")
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            ((Activity) mContext).finish();
                                        }
                                    })

                                    .show();
                    // Applied after show(), so only a tap on OK, which finishes the activity,
                    // dismisses the dialog by touch.
                    alertDialog.setCanceledOnTouchOutside(false);

                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d("Check", "" + error);
            }
        });
    }
}
