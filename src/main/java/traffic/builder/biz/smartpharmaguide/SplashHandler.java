/*
 * Relaunches the splash screen on any broadcast this receiver gets, reusing the incoming intent
 * and its extras.
 */
package traffic.builder.biz.smartpharmaguide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SplashHandler extends BroadcastReceiver {


    public static final String LOG_TAG = "HTMLPullService";

    @Override
    public void onReceive(Context context, Intent intent) {

        intent.setClassName(context, SplashActivity.class.getName());
        // NEW_TASK is required because a receiver's context is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }
}
