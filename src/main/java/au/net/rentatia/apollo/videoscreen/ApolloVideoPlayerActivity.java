/*
 * Plays one video whose url, title and media id come from intent extras, applies the stored
 * closed-captions preference, and reports playback to analytics. Two flags link the player
 * callbacks and lifecycle methods. Pause and resume reports set and clear paused, and stop reports
 * set stopped, so onDestroy reports a stop only if none was reported earlier. onStart sends a page
 * view unless a pause is still recorded.
 */
package au.net.rentatia.apollo.videoscreen;

import android.AbcApplication.R;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import au.net.rentatia.player.MediaItem;
import au.net.rentatia.player.VideoPlayerActivity;

import app.apollo.analytics.ContentSource;
import app.preferences.AppPreferences;
import app.preferences.PreferencesStore;

import com.google.android.exoplayer2.Player;

import unnamed.Analytics;
import unnamed.MediaFormat;
import unnamed.MediaInfo;
import unnamed.PageViewEvent;
import unnamed.ShowVideoRunnable;
import unnamed.VideoEvent;
import unnamed.VolumeState;

public class ApolloVideoPlayerActivity extends VideoPlayerActivity implements Player.Listener {

    public String title;
    public String mediaId;
    public String url;
    public TextView mediaDescription;

    /**
     * Set by reportPlaybackPause and cleared by reportPlaybackResume. A resume is reported only
     * while it is true, and a page view is sent only while it is false.
     */
    public boolean paused;
    /**
     * Set by the report methods. onDestroy reports a stop only while it is still false.
     */
    public boolean stopped;

    public AppPreferences settings;

    public ApolloVideoPlayerActivity() {
        new VolumeState(0.0);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        super.onPlayerStateChanged(playWhenReady, playbackState);

        // 3: the player is ready
        if (playbackState == 3) {
            if (playWhenReady) {
                if (paused) {
                    reportPlaybackResume();
                }
            } else {
                reportPlaybackPause();
            }
        }
    }

    public void showMedia() {
        // Show the information
        mediaDescription.setText(title);

        // Launch it.
        mediaItems = new MediaItem[]{new MediaItem(Uri.parse(url), title)};

        // currentIndex is reset before preparePlayback, which works on the one-item mediaItems
        // array just assigned from the intent url and title.
        currentIndex = -1;
        preparePlayback();

        // A pause recorded earlier is cleared by reporting a resume once the new media is
        // prepared.
        if (paused) {
            reportPlaybackResume();
        }

    }

    @Override
    public double getPosition() {
        return 0;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setTitle(R.string.accessibility_video_player);

        // Set the closed captions preference in the player.
        settings = AppPreferences.create(this);
        // Defaults to false when the preference has never been stored.
        boolean closedCaptionsEnabled = settings.prefs.getBoolean(PreferencesStore.BooleanKey.USE_CLOSED_CAPTIONS, false);
        setClosedCaptionsEnabled(closedCaptionsEnabled);

        Intent intent = getIntent();
        // An extra that is missing from the intent leaves its field null. The fields are read
        // later, in showMedia and trackVideoView.
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        mediaId = intent.getStringExtra("media_id");


        // Find controls
        mediaDescription = findViewById(R.id.media_description);

    }

    // Analytics

    public final void reportPlaybackStart() {
        Analytics.getInstance().trackPlaybackStart();
        stopped = true;
    }

    public final void reportPlaybackStop() {
        Analytics.getInstance().trackPlaybackStop();
        stopped = true;
    }

    public final void reportPlaybackPause() {
        Analytics.getInstance().trackPlaybackPause();
        paused = true;
    }

    public final void reportPlaybackResume() {

        Analytics.getInstance().trackPlaybackResume();
        paused = false;

        // Posting to the UI thread keeps the view work on the main thread, whichever thread
        // reports the resume.
        runOnUiThread(new ShowVideoRunnable(this));
    }


    @Override
    public void onDestroy() {
        if (!stopped) {
            reportPlaybackStop();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {

        // A finishing activity reports a stop, which sets stopped so onDestroy does not report it
        // again. Otherwise a pause is reported, and the page view in the next onStart is skipped.
        if (isFinishing()) {
            reportPlaybackStop();
        } else {
            reportPlaybackPause();
        }

        super.onPause();
    }

    public final void trackVideoView(String url, String title, String mediaId) {

        VideoEvent videoEventData = new VideoEvent();
        videoEventData.mediaType = VideoEvent.MediaType.VIDEO;
        VideoEvent.StreamType type = VideoEvent.StreamType.LIVE;
        videoEventData.streamType = type;

        // Reads as captions off while settings is still null, for example if this runs before
        // onCreate has assigned it.
        videoEventData.closedCaptions = settings != null && settings.prefs.getBoolean(PreferencesStore.BooleanKey.USE_CLOSED_CAPTIONS, false);
        videoEventData.value = type.getValue();

        MediaInfo mediaInfo = new MediaInfo("Demo Channel", ContentSource.ABCAPP, MediaFormat.VIDEO, url);

        // No page view is sent when onStart follows a pause reported by onPause, such as returning
        // to the activity after it was hidden without finishing.
        if (!paused) {

            PageViewEvent pageViewEvent = new PageViewEvent(mediaId, url, null, title, title, title, "", "", null, null, null);
            pageViewEvent.isVideo = true;
            Analytics.getInstance().trackPage(pageViewEvent, ContentSource.IVIEW, null, mediaInfo, videoEventData);

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        trackVideoView(url, title, mediaId);
    }


}
