/*
 * Logs a Flurry event when a breaking-news notification is swiped away. The event records the gap
 * between the stored last notification time and the "ts" extra, and a session is opened and closed
 * around that single event.
 */
package android.AbcApplication.receivers;

import android.AbcApplication.R;
import android.AbcApplication.data.ABCDataHandler;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class NotificationDeleteReceiver extends BroadcastReceiver {
	public final static String NOTIFICATION_TIMESTAMP = "ts";
	ABCDataHandler abcData;
	Context ctx;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		ctx = context;
		abcData = new ABCDataHandler(context);
		long timeLapse = 0; 

		// A missing or empty "ts" leaves the gap at 0. An intent with no extras makes getExtras()
		// return null and throws here.
		String timeStamp = intent.getExtras().getString(NOTIFICATION_TIMESTAMP, "");
		if (!timeStamp.equalsIgnoreCase("")) {
			// Divided by 1000 before it is compared with ts. For example, a stored 1500000 gives
			// 1500, and a ts of "1000" then yields 500. A non-numeric ts makes parseLong throw.
			long notificationTime = abcData.getLastNotificationTime() / 1000;
			timeLapse = notificationTime - Long.parseLong(timeStamp);
		}

		FlurryAgent.onStartSession(ctx, ctx.getResources().getString(R.string.flurry_key));
		Map<String, String> parms = new HashMap<String, String>();
		parms.put(ctx.getResources().getString(R.string.flurry_paramaeter_time_since_published), String.valueOf(timeLapse));
		FlurryAgent.logEvent(ctx.getResources().getString(R.string.flurry_breaking_news_swiped), parms, false);	
		FlurryAgent.onEndSession(ctx);		
	}	
}
