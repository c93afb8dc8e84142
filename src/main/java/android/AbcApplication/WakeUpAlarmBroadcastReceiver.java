/*
 * Fires the wake-up alarm and keeps it scheduled one occurrence at a time. When a scheduled
 * broadcast arrives, it opens WakeUpStartAlarmActivity under a partial wake lock and schedules the
 * next occurrence. alarmOn computes that occurrence from the stored days, hour and minute, and
 * alarmOff cancels it.
 */
package android.AbcApplication;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.text.format.Time;

public class WakeUpAlarmBroadcastReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		//Acquire WakeLocking
		PowerManager.WakeLock wl;
		PowerManager mgr = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
		wl = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wakeup_alarm"); 		
		wl.acquire();		
		
		Intent startAlarmIntent = new Intent(context, WakeUpStartAlarmActivity.class);
		startAlarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //Have to do this since we don't have pointer to any exisitng activity. We're kicking it off from alarm manager.
		context.startActivity(startAlarmIntent);
	
		alarmOn(context); //Reset the alarm to next occurance
	
		//Release wakelock
		wl.release();
		
	}
	
	public void alarmOn(Context context) {

		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		
		Intent intent = new Intent(context, WakeUpAlarmBroadcastReceiver.class);
		// alarmOn and alarmOff build the same intent with request code 0, so the cancel matches
		// the scheduled alarm and a new set replaces the previous one.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
		
		long alarmMS = getNextAlarmMilliSec(context);
		// -1 means no selected day was found, for example when every day is unticked, so any
		// pending alarm is cancelled.
		if (alarmMS > -1) {
			alarmManager.set(AlarmManager.RTC_WAKEUP , alarmMS, pendingIntent);
		} else {
			alarmOff(context);
		}
		
	}
	
	public void alarmOff(Context context) {

		Intent intent = new Intent(context, WakeUpAlarmBroadcastReceiver.class);
	    PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);

		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
	    alarmManager.cancel(sender);
		
	}
	

	private long getNextAlarmMilliSec(Context context) {
		long retOffset = -1;
		
		Time nextAlarm = getNextAlarmTime(context);
		if (nextAlarm != null ) { //Only set alarm if one is found in the next week.
			retOffset = nextAlarm.toMillis(false);
		}
		
		return retOffset;
		
	}
	
	private Time getNextAlarmTime(Context context) {

        Time nextAlarm = new Time();

        ABCApplication app = (ABCApplication) context.getApplicationContext();
    	WakeUpAlarmSettings wuas = app.getABCData().getWakeUpAlarmSettings();
    	boolean[] selectedDays = wuas.getSelectedDays();
    	int alarmHours = wuas.getAlarmHours();
    	int alarmMinutes = wuas.getAlarmMinutes();

        Time now = new Time();
        now.setToNow();

        int weekday = now.weekDay;

        // Today counts only if the alarm time is still ahead; with the alarm at 07:00 and the time
        // now 08:15, the search moves on to later days.
        if (selectedDays[weekday]) {
        	nextAlarm.set(0, alarmMinutes, alarmHours, now.monthDay, now.month, now.year);
        	if (nextAlarm.after(now)) {
        		return nextAlarm;
        	}
        }

        //Walk forward through the week, wrapping around, until a selected day is found.
        int daysToAdd = 0;
        boolean found = false;
        // The scan stops after a full turn back to today, so daysToAdd ranges from 1 to 7. On
        // Wednesday (3) with only Monday selected it stops at weekday 1 with daysToAdd 5, and with
        // only Wednesday selected it gives 7, the same day next week.
        while (!found) {
        	daysToAdd++;
        	weekday++;
        	if (weekday >= selectedDays.length) {
        		weekday = 0;
        	}
        	found = selectedDays[weekday];
            if (weekday == now.weekDay) {
                break;
            }
        }

        if (found) {
        	// monthDay plus daysToAdd may pass the end of the month, and normalize rolls it into
        	// the next month or year, so 30 June plus 5 becomes 5 July.
        	nextAlarm.set(0, alarmMinutes, alarmHours, now.monthDay + daysToAdd, now.month, now.year);
            nextAlarm.normalize(false);
            return nextAlarm;
        }
		
        return null;
	}	
	
}
