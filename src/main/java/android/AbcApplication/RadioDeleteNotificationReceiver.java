/*
 * Stops the application's radio player when it receives the radio player's notification stop
 * action; any other action is logged and otherwise ignored.
 */
package android.AbcApplication;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class RadioDeleteNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.i("RadioDeleteNotificationReceiver", "onReceive");

        if(intent.getAction().equals(ABCRadioPlayer.ABC_RADIOPLAYER_NOTIFICATION_STOP)) {

            ABCApplication app = (ABCApplication) context.getApplicationContext();
            app.stopRadioPlayer();
        }

    }
}
