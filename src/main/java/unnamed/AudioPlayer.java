/*
 * Wraps one ExoPlayer and turns its callbacks into a smaller listener interface that carries the
 * stream URI last passed to play. play records the URI, swaps in the new media item, prepares and
 * starts. stop halts playback and keeps the URI. Each ExoPlayer event is relayed to every
 * registered listener in the order they were added.
 */
package unnamed;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The older audio service's player: one ExoPlayer that plays one stream at a time and tells its
 * listeners, with the stream's URI, when that stream plays, pauses, stops or fails.
 */
public class AudioPlayer {

    public interface Listener {
        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);
        void onPlaying(String mediaUri);
        void onPaused(String mediaUri);
        void onStopped(String mediaUri);
        void onError(String mediaUri, ExoPlaybackException exoPlaybackException);
    }

    public final ExoPlayer exoPlayer;
    /** The last stream played; it stays after a stop, so playing it again toggles. */
    public String currentUri;
    private final List<Listener> listeners = new ArrayList<>();

    public AudioPlayer(Context context) {
        exoPlayer = new ExoPlayer.Builder(context).build();
        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onTracksChanged(Tracks tracks) {
                for (Listener listener : listeners) {
                    listener.onTracksChanged(exoPlayer.getCurrentTrackGroups(), exoPlayer.getCurrentTrackSelections());
                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // A pause is reported only when play-when-ready was turned off while the player is
                // ready. Playback stopping for buffering reports nothing here, and an end or an
                // error comes through onStopped or onError instead.
                for (Listener listener : listeners) {
                    if (isPlaying) {
                        listener.onPlaying(currentUri);
                    } else if (!exoPlayer.getPlayWhenReady() && exoPlayer.getPlaybackState() == Player.STATE_READY) {
                        listener.onPaused(currentUri);
                    }
                }
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // Idle, which stop() and a playback error lead to, and ended both report a stop
                // with the current URI.
                if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED) {
                    for (Listener listener : listeners) {
                        listener.onStopped(currentUri);
                    }
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                for (Listener listener : listeners) {
                    listener.onError(currentUri, (ExoPlaybackException) error);
                }
            }
        });
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /** Playing, or about to: asked to play and not stopped or at the end. */
    public boolean isPlaying() {
        // Unlike Player.isPlaying, this is true while buffering, as right after play() before data
        // arrives. It is false once the player is ended or idle, even if play-when-ready stays
        // set.
        int state = exoPlayer.getPlaybackState();
        return exoPlayer.getPlayWhenReady() && (state == Player.STATE_BUFFERING || state == Player.STATE_READY);
    }

    public void play(String uri) {
        currentUri = uri;
        // Setting the media item replaces the stream played before, so only one stream plays at a
        // time. prepare is needed to leave the idle state before playback can start.
        exoPlayer.setMediaItem(MediaItem.fromUri(uri));
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(true);
    }

    public void stop() {
        exoPlayer.stop();
    }
}
