/*
 * Shows the confirmation dialog and acts on the answer through the NoticeDialogListener callbacks.
 * The chosen item comes from the application's stored wake-up alarm settings. Both callbacks
 * finish the activity.
 */
package android.AbcApplication;

import android.AbcApplication.activities.VideoPlayer;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

/**
 * What the wake-up alarm opens: it asks whether to start the chosen media; yes plays the radio
 * item or opens the video, no just closes.
 */
public class WakeUpStartAlarmActivity extends FragmentActivity implements WakeUpStartAlarmDialogFragment.NoticeDialogListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The dialog is shown only on first creation. After a configuration change the fragment
		// manager restores it, and showing it again would stack a second copy.
		if (savedInstanceState == null) {
			new WakeUpStartAlarmDialogFragment().show(getSupportFragmentManager(), "WakeUpStartAlarmDialogFragment");
		}
	}

	@Override
	public void onDialogPositiveClick(DialogFragment dialog) {
		ABCApplication app = (ABCApplication) getApplicationContext();
		WakeUpMediaItem wmi = app.getABCData().getWakeUpAlarmSettings().getMediaItem();
		// The item's type picks the player. "audio" starts the radio service as an mp3 stream at
		// position 0, and "video" opens VideoPlayer with the URL under "videopath". A null item or
		// any other type, including a different letter case such as "Audio", starts nothing and
		// the activity just closes.
		if (wmi != null && wmi.getType().equals("audio")) {
			app.startRadioPlayer(wmi.getId(), wmi.getName(), wmi.getCategory(), "mp3", wmi.getMediaUrl(), "", "", 0);
		} else if (wmi != null && wmi.getType().equals("video")) {
			Intent video = new Intent(this, VideoPlayer.class);
			video.putExtra("videopath", wmi.getMediaUrl());
			video.putExtra("category", wmi.getCategory());
			startActivity(video);
		}
		finish();
	}

	@Override
	public void onDialogNegativeClick(DialogFragment dialog) {
		finish();
	}
}
