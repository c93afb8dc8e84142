/*
 * Plays the video whose URL arrives in the "videopath" intent extra, covering it with a loading
 * dialog until playback has actually advanced. Once the player is prepared it starts playing, and
 * a handler polls the playback position until it moves past zero, then hides the dialog and the
 * media controller. On a playback error the polling stops and the same URL is fetched with AQuery.
 * A status message containing "forbidden" swaps the player for the error splash, and anything else
 * closes the activity. Each launch also logs an analytics event built from the intent extras.
 */
package android.AbcApplication;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class VideoPlayer extends FragmentActivity {
	
	private VideoView mVideoView;
	private MediaController mController;
	/**
	 * Runs updateVideoPlayDetectTask on the main thread, and the task reposts itself here until
	 * playback is detected.
	 */
	private Handler videoPlayDetectHandler = new Handler();
	private AQuery aq;
	private String videoPath;
	private View errorSplash;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.videoplayer_view);
		
		aq = new AQuery(this);
		
	    showProgressDialogFragment();
		
		mVideoView = (VideoView)findViewById(R.id.surface_view);
		errorSplash = findViewById(R.id.errorSplash);
		
		//Initially show the video player and hide the error splash, will hide player if geoblock error.
		mVideoView.setVisibility(View.VISIBLE);
		errorSplash.setVisibility(View.GONE);
		
		mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mVideoView.start();
				startVideoPlayDetect();
			}
		});
		
		mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				//On playback error, request the URL to see whether the response is a possible geoblock error.
				stopVideoPlayDetect();
				geoblockCheck();
				
				// Returning true marks the error as handled, so the platform shows no error dialog
				// of its own and does not call a completion listener.
				return(true);
			}
		});
		
		Intent sentIntent = getIntent();
		videoPath = sentIntent.getStringExtra("videopath");

		Log.i("VideoPlayer", "Path: " + videoPath);
		
	    
		mVideoView.setVideoPath(videoPath);
		
		mController = new MediaController(this);
		mVideoView.setMediaController(mController);
		mVideoView.requestFocus();
		
		
		//flurry tracking
		String param_name = sentIntent.getStringExtra("param_name");
		// An empty "param_name" logs the "log" event without parameters; otherwise the event
		// carries one parameter pairing "param_name" with "param_value".
		if (param_name.equals("")) {
			FlurryAgent.logEvent(sentIntent.getStringExtra("log"));			
			
		} else {
			Map<String, String> articleParams = new HashMap<String, String>();
			articleParams.put(param_name, sentIntent.getStringExtra("param_value"));	
			FlurryAgent.logEvent(sentIntent.getStringExtra("log"), articleParams);
		}

	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
	}
	
	@Override
	protected void onDestroy() {
		// Stops the polling so no queued task touches the views after the activity is gone.
		stopVideoPlayDetect();
		super.onDestroy();
	}
	
	public void closeActivity() {
		this.finish();
	}	
	
	@Override
	public void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, getResources().getString(R.string.flurry_key));
		
	}
	
	@Override
	public void onStop() {
		super.onStop();
		      
		FlurryAgent.onEndSession(this);

	}
	
	private void showProgressDialogFragment() {
	    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
	    // Any dialog already tagged "video_dialog" is removed in the same transaction that shows
	    // the new one, so only one loading dialog is shown.
	    Fragment prev = getSupportFragmentManager().findFragmentByTag("video_dialog");
	    if (prev != null) {
	        ft.remove(prev);
	    }
	    ft.addToBackStack(null);

	    ProgressDialogFragment dialogFragment = ProgressDialogFragment.newInstance(this, "Loading Video...");
	    dialogFragment.show(ft, "video_dialog");
	}
	
	private void hideProgressDialogFragment() {
	    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
	    ProgressDialogFragment prev = (ProgressDialogFragment)getSupportFragmentManager().findFragmentByTag("video_dialog");
	    if (prev != null) {
	    	ft.remove(prev);
	    	prev.dismiss();
	    }
	    ft.addToBackStack(null);
	}
	
	public void hideDialogAndClose() {
		hideProgressDialogFragment();
		closeActivity();
	}
	
	//Video play detection helpers	
	private void startVideoPlayDetect() {
		// Removing first keeps a single polling chain if onPrepared fires more than once; the
		// first check runs 100 ms later.
		videoPlayDetectHandler.removeCallbacks(updateVideoPlayDetectTask);
		videoPlayDetectHandler.postDelayed(updateVideoPlayDetectTask, 100);
	}
	
	private void stopVideoPlayDetect() {
		videoPlayDetectHandler.removeCallbacks(updateVideoPlayDetectTask);
	}
	
	private Runnable updateVideoPlayDetectTask = new Runnable() {
		@Override
		public void run() {
		    // A position above zero means playback has started; until then the check repeats every
		    // 200 ms, so checks fall at about 100, 300 and 500 ms after preparation.
		    if( mVideoView.getCurrentPosition() > 0) {
		    	hideProgressDialogFragment();
		    	mController.hide();
				stopVideoPlayDetect();
		    } else {
		        videoPlayDetectHandler.postAtTime(this, SystemClock.uptimeMillis() + 200);
		    }
		}
	};	
	
	
	private void geoblockCheck() {
		
		aq.ajax(videoPath, byte[].class, new AjaxCallback<byte[]>() {
     		@Override
     		public void callback(String url, byte[] object, AjaxStatus status) {
    			// The match ignores case, so a status message of "Forbidden" and one of
    			// "FORBIDDEN" both count as a geoblock.
    			if (status.getMessage().toUpperCase().contains("FORBIDDEN")) {
    				geoblockError();
    			} else {
    				videoError();
    			}
     		}
	     });		
		
	}
	
	private void geoblockError() {
		
		hideProgressDialogFragment();
		
		// Keeps the activity open, replacing the player with the splash instead of closing.
		mVideoView.setVisibility(View.GONE);
		errorSplash.setVisibility(View.VISIBLE);
		
	}	
	
	private void videoError() {
		hideDialogAndClose();
	}	
	
}
