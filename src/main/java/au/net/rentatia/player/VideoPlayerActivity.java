package au.net.rentatia.player;

import android.AbcApplication.R;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

/**
 * Plays its media items one after another in an {@link ABCPlayerView}. A subclass fills
 * {@link #mediaItems}, sets {@link #currentIndex} before the first item, and shows its media in
 * {@link #showMedia()} once it is created.
 */
public abstract class VideoPlayerActivity extends AppCompatActivity implements Player.Listener {

    public MediaItem[] mediaItems;
    /** The item playing; preparePlayback plays the one after it. */
    public int currentIndex = -1;
    public ExoPlayer player;
    public ABCPlayerView playerView;

    /** Where each item starts, in seconds. */
    public abstract double getPosition();

    public abstract void showMedia();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        playerView = findViewById(R.id.video_player_view);
        player = new ExoPlayer.Builder(this).build();
        player.addListener(this);
        playerView.setPlayer(player);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        showMedia();
    }

    /** Plays the item after the current one from the start position. */
    public void preparePlayback() {
        currentIndex++;
        player.setMediaItem(com.google.android.exoplayer2.MediaItem.fromUri(mediaItems[currentIndex].uri),
                (long) (getPosition() * 1000));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /** Text tracks (captions) are selected only when enabled. */
    public void setClosedCaptionsEnabled(boolean enabled) {
        player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !enabled).build());
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // At the end of an item the next one plays, until the last.
        if (playbackState == Player.STATE_ENDED && mediaItems != null && currentIndex + 1 < mediaItems.length) {
            preparePlayback();
        }
    }

    @Override
    public void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
