/*
 * Forwards each broadcast it receives to ABCRemoteIntentService by retargeting the same intent.
 * startWakefulService holds a wake lock while the service starts.
 */
package android.AbcApplication.remoteNotification;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class ABCRemoteBroadcastReceiver extends WakefulBroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		ComponentName comp = new ComponentName(context.getPackageName(), ABCRemoteIntentService.class.getName());
		// Start the service, keeping the device awake while it is launching.
		startWakefulService(context, (intent.setComponent(comp)));
		// Reports success as the result of the ordered broadcast.
		setResultCode(Activity.RESULT_OK);
	}
}
