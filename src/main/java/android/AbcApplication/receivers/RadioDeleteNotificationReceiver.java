/*
 * Handles the pause and play buttons of the radio notification. On pause it records a resume
 * position and persists the last-played audio before stopping the player; on play it resumes the
 * player. Any other action is ignored.
 */
package android.AbcApplication.receivers;

import android.AbcApplication.ABCApplication;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RadioDeleteNotificationReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
    	ABCApplication app = (ABCApplication) context.getApplicationContext();

    	if (intent.getAction().equals("au.net.rentatia.RADIO_NOTIFICATION_PAUSE")) {
    		// Keeps the current position only for on-demand audio that is playing; for live
    		// streams or a stopped player it stores 0. The position must be set before the save
    		// below so that the save includes it.
    		if (app.radioIsPlaying() && app.getStationFileType().equals("on demand")) {
				app.getABCData().setLastPlayedAudioPausePosition(app.getMP3CurrentPosition());
			} else {
				app.getABCData().setLastPlayedAudioPausePosition(0);
			}
			app.getABCData().saveLastPlayedAudioToSharedPreferences();
    		app.stopRadioPlayer();    		
    	} else if (intent.getAction().equals("au.net.rentatia.RADIO_NOTIFICATION_PLAY")) {
    		app.resumeRadioPlayer();
    	}
   	
	}	
}
