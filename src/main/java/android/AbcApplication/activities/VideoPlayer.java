/*
 * Plays a video from a path passed in the launching intent inside a VideoView, showing a loading
 * dialog until playback is seen to advance. onResume shows the dialog and registers a headset
 * receiver. Once the media is prepared, playback starts and a handler task polls the position
 * until it passes zero, then hides the dialog and controller. On a playback error, polling stops
 * and the same URL is fetched with AQuery: a status message containing "FORBIDDEN" swaps the video
 * for an error splash, and any other message closes the activity.
 */
package android.AbcApplication.activities;

import android.AbcApplication.ABCApplication;
import android.AbcApplication.R;
import android.AbcApplication.fragments.ProgressDialogFragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.flurry.android.FlurryAgent;

import java.util.Locale;

/** 
 * VideoPlayer
 *
 * An activity which plays videos.
 *
 */
public class VideoPlayer extends FragmentActivity {
    private VideoView mVideoView;
    private MediaController mController;
    /**
     * Playback position in milliseconds, set in onPause and saved under "pos" for recreation; it
     * is non-zero only for "on demand" content.
     */
    private int pos;
    /**
     * Created with the activity on the main thread, so the polling runnable runs on the UI thread
     * and may touch views directly.
     */
    private Handler videoPlayDetectHandler = new Handler();
    private String videoPath;
    private String category;
    /**
     * Key of a Flurry timed event to clear when playback stops or fails; null or empty means
     * nothing is cleared.
     */
    private String flurryEventKey;
    private View errorSplash;
    private AQuery aq;
    private VideoHeadsetReceiver videoHeadsetReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /***** Amazon Fire TV Hacks *****/
        // No action bar in app
        if (Build.MANUFACTURER.equalsIgnoreCase("Amazon")) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Restores the kept position after recreation; a fresh launch starts from 0.
        if (savedInstanceState != null) {
            pos = savedInstanceState.getInt("pos", 0);
        } else {
            pos = 0;
        }
        setContentView(R.layout.videoplayer_view);
        aq = new AQuery(this);

        mVideoView = (VideoView) findViewById(R.id.surface_view);
        errorSplash = findViewById(R.id.errorSplash);
        mVideoView.setVisibility(View.VISIBLE);
        errorSplash.setVisibility(View.GONE);

        // Playback only starts once the media is prepared, and the loading dialog stays up until
        // the detect task sees the position move.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                mVideoView.start();
                startVideoPlayDetect();
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mp, int what, int extra) {
                //In case of an error playing the video on the videoview, we have no way to check whether the HTTP 403 (Forbidden) response code was returned.
                //If that's the case then we are in a geoblocking scenario and the error splash should be
                //displayed. To work that out we use Aquery to perform a request for the video url and check for a 403.
                stopVideoPlayDetect();
                geoblockCheck();
                // Returning true marks the error as handled, so the VideoView does not run its own
                // error handling on top of the check.
                return true;
            }
        });

        Intent intent = getIntent();
        // These extras are read once; category must be non-null, because onPause and onResume call
        // equals on it.
        videoPath = intent.getStringExtra("videopath");
        category = intent.getStringExtra("category");
        flurryEventKey = intent.getStringExtra("flurry_key");

        mVideoView.setVideoPath(videoPath);
        mController = new MediaController(this);
        mVideoView.setMediaController(mController);
        mVideoView.requestFocus();
    }

    @Override
    protected void onPause() {
    	super.onPause();
        // Only "on demand" keeps its place; for other content, pausing at 30000 ms still stores 0,
        // so playback is not resumed mid-stream.
        if (category.equals("on demand")) {
            pos = mVideoView.getCurrentPosition();
        } else {
            pos = 0;
        }
        // Pairs with the registration in onResume, which creates a fresh receiver each time, so
        // this always unregisters the latest one.
        unregisterReceiver(videoHeadsetReceiver);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Shown on every resume and removed only by the polling task or an error path.
        showProgressDialogFragment();

        // Seeks only when a position was kept, e.g. pos 45000 resumes 45 seconds in.
        if ((category.equals("on demand")) && (pos != 0)) {
            mVideoView.seekTo(pos);
        }

        videoHeadsetReceiver = new VideoHeadsetReceiver();
        registerReceiver(videoHeadsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	// Saves whatever onPause or onCreate last stored.
    	outState.putInt("pos", pos);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending poll so the runnable cannot touch views after the activity is gone.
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

        // Log end time for timed events
        endFlurryTimedEvents();

        FlurryAgent.onEndSession(this);

    }

    private void showProgressDialogFragment() {
        // Set up the ProgressDialog
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Removing an existing "video_dialog" first keeps at most one loading dialog on screen;
        // show commits the transaction.
        Fragment prev = getSupportFragmentManager().findFragmentByTag("video_dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        // Putting the dialog on the back stack lets a back press pop it.
        ft.addToBackStack(null);

        // Create and show the dialog.
        ProgressDialogFragment newFragment = ProgressDialogFragment.newInstance(
                this,
                getString(R.string.loading_video)
        );
        newFragment.show(ft, "video_dialog");
    }

    private void hideProgressDialogFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The cast relies on the "video_dialog" tag only ever holding a ProgressDialogFragment, as
        // showProgressDialogFragment ensures.
        ProgressDialogFragment prev = (ProgressDialogFragment) getSupportFragmentManager().findFragmentByTag("video_dialog");
        if (prev != null) {
            ft.remove(prev);
            prev.dismiss();
        }
        ft.commit();
    }

    public void hideDialogAndClose() {
        hideProgressDialogFragment();
        closeActivity();
    }

    private void startVideoPlayDetect() {
        // Clearing first means a repeated onPrepared leaves exactly one pending poll.
        videoPlayDetectHandler.removeCallbacks(updateVideoPlayDetectTask);
        //poll until playback has actually started
        videoPlayDetectHandler.postDelayed(updateVideoPlayDetectTask, 100);
    }

    private void stopVideoPlayDetect() {
        videoPlayDetectHandler.removeCallbacks(updateVideoPlayDetectTask);
    }

    private Runnable updateVideoPlayDetectTask = new Runnable() {
        public void run() {
            // A position above 0 is taken as proof that playback is running; otherwise the task
            // reposts itself, checking at about 100 ms, then 300, 500 and so on.
            if (mVideoView.getCurrentPosition() > 0) {
                hideProgressDialogFragment();
                mController.hide();
                stopVideoPlayDetect();
            } else {
                videoPlayDetectHandler.postAtTime(this,
                        SystemClock.uptimeMillis() + 200);
            }
        }
    };

    private void geoblockCheck() {
        aq.ajax(videoPath, byte[].class, new AjaxCallback<byte[]>() {
            @Override
            public void callback(String url, byte[] object, AjaxStatus status) {
                //called once the request for the video url has completed
                endFlurryTimedEvents();
                // Upper-casing with a fixed English locale makes the match case-insensitive
                // whatever the device locale is.
                String status_msg = status.getMessage().toUpperCase(Locale.ENGLISH);
                if (status_msg.contains("FORBIDDEN")) {
                    geoblockError();
                } else {
                    videoError();
                }
            }
        });
    }

    private void geoblockError() {
        //This means the video is geo-blocked
        hideProgressDialogFragment();
        mVideoView.setVisibility(View.GONE);
        errorSplash.setVisibility(View.VISIBLE);
    }

    private void videoError() {
        //Any other playback error closes the player.
        hideDialogAndClose();
    }

    private void endFlurryTimedEvents() {
        ABCApplication app = (ABCApplication)getApplicationContext();

        // Guarding against null and empty avoids clearing an event for content launched without a
        // key.
        if (flurryEventKey != null && !flurryEventKey.equals("")) {
            app.clearFlurryTimedEvent(flurryEventKey);
        }
    }

    /**
     * Inner, non-static receiver, so it can reach mVideoView of the activity that registered it.
     */
    public class VideoHeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                // state 0 means the headset was unplugged
                int state = intent.getIntExtra("state", 4);
                if (state == 0) {
                    if (mVideoView != null) {
                        mVideoView.pause();
                    }
                }
            }
        }
    }
}
