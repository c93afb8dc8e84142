package unnamed;

import android.view.View;

import au.net.rentatia.player.VideoPlayerActivity;

/** Shows the activity's video again, on the UI thread, when its playback resumes. */
public class ShowVideoRunnable implements Runnable {

    private final VideoPlayerActivity activity;

    public ShowVideoRunnable(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.playerView.setVisibility(View.VISIBLE);
    }
}
