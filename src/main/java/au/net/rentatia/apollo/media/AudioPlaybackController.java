/*
 * Wraps one ExoPlayer for streaming audio. play() picks a media source type from the URL, requests
 * audio focus and prepares the player; pause, resume and stopPlayback drive it after that. The
 * controller is both the player's listener and the audio focus listener. Player state, metadata
 * and errors are passed on to weakly held PlaybackListener objects, and focus changes pause, duck
 * or resume playback through the shared resumeOnFocus and savedVolume fields. initPlayer, run by
 * the constructor, builds the player and data source factory that every other method relies on,
 * and release() ends use of the player.
 */
package au.net.rentatia.apollo.media;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;

import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.dash.DefaultDashChunkSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.MediaItem;

import androidx.media3.common.util.Util;

import androidx.media3.datasource.DefaultDataSourceFactory;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.util.EventLogger;

import app.media.ErrorPlugin;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AudioPlaybackController implements Player.Listener, AudioManager.OnAudioFocusChangeListener {

    /**
     * Every callback that takes a track gets the URL last passed to play(). onPlay and onPause
     * fire when the player reaches the ready state, and onStop fires when it ends.
     */
    public interface PlaybackListener {
        void onPlay(String track);
        void onPause(String track);
        void onStop(String track);
        void onError(String track, ExoPlaybackException error);
        void onMetadataChanged(MediaMetadata metadata);
    }

    public ExoPlayer player;
    public WeakReference<AudioManager> audioManager;
    /**
     * Set by play(). onPlayerError reuses it for a retry, and it is the track passed to every
     * listener callback.
     */
    public String currentUrl;
    public boolean playbackStarted;
    /**
     * True when a transient focus loss or duck interrupted active playback, so the next
     * AUDIOFOCUS_GAIN should bring it back.
     */
    public boolean resumeOnFocus;
    /**
     * Volume from before ducking. A value of 0 tells the gain branch there is nothing to restore.
     */
    public float savedVolume;
    /**
     * Data source factory shared by every media source that createMediaSource builds; set in
     * initPlayer.
     */
    public DefaultDataSourceFactory analyticsHelper;
    public EventLogger analyticsListener;

    /**
     * The list is wrapped with Collections.synchronizedList, yet each iteration still locks the
     * list itself, as that wrapper requires. Weak references let listeners be collected; their
     * cleared entries are skipped and stay in the list until clearListeners.
     */
    public final List<WeakReference<PlaybackListener>> listeners = Collections.synchronizedList(new ArrayList<>());

    public AudioPlaybackController(Context context) {
        initPlayer(context);
    }

    /**
     * Listeners are cleared first, then focus is abandoned, the controller is detached from the
     * player and the player is released. The player must not be used after this.
     */
    public void release() {
        clearListeners();
        audioManager.get().abandonAudioFocus(this);
        player.removeListener(this);
        player.release();
    }

    /**
     * Adds the listener only when no live entry equals it, so registering the same object twice
     * still gives one callback per event. The lock covers both the check and the add, so two
     * threads cannot both insert the same listener.
     */
    public void addListener(PlaybackListener listener) {
        synchronized (listeners) {
            if (listeners.isEmpty()) {
                listeners.add(new WeakReference<>(listener));
            } else {
                boolean found = false;
                for (WeakReference<PlaybackListener> next : listeners) {
                    PlaybackListener ref = next.get();
                    if (ref != null && ref.equals(listener)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    listeners.add(new WeakReference<>(listener));
                }
            }
        }
    }

    /**
     * Builds an HTTP source that sends a user agent from Util.getUserAgent and reports transfers
     * to the bandwidth meter. initPlayer wraps it in the default data source factory, so non-HTTP
     * URIs are served by that factory instead.
     */
    public final DataSource.Factory buildDataSourceFactory(Context context, DefaultBandwidthMeter bandwidthMeter) {
        String userAgent = Util.getUserAgent(context, "ExoPlayerDemo");
        return new DefaultHttpDataSource.Factory().setUserAgent(userAgent).setTransferListener(bandwidthMeter);
    }

    /**
     * A retryable error restarts the same URL and reports nothing. If the retry cannot get audio
     * focus, play() throws IllegalAccessException; it is wrapped as an IOException source error
     * that keeps the original error code, and that error is then reported. Non-retryable errors go
     * straight to every live listener.
     */
    @Override
    public void onPlayerError(PlaybackException e) {
        if (ErrorPlugin.isRetryable((ExoPlaybackException) e)) {
            try {
                play(currentUrl);
                return;
            } catch (IllegalAccessException exception) {
                e = ExoPlaybackException.createForSource(new IOException(exception), e.errorCode);
            }
        }

        synchronized (listeners) {
            for (WeakReference<PlaybackListener> next : listeners) {
                PlaybackListener ref = next.get();
                if (ref != null) {
                    ref.onError(currentUrl, (ExoPlaybackException) e);
                }
            }
        }
    }

    /**
     * Util.inferContentType chooses the branch: for example, a path ending in .m3u8 takes the HLS
     * branch and a plain .mp3 falls to progressive. Any type not listed throws
     * IllegalStateException, and play() calls this before it requests focus.
     */
    public final MediaSource createMediaSource(Uri uri) {
        int type = Util.inferContentType(uri);
        MediaSource mediaSource;
        MediaItem mediaItem = MediaItem.fromUri(uri);
        switch (type) {
            case 1: // smooth streaming
                mediaSource = new SsMediaSource.Factory(
                                new DefaultSsChunkSource.Factory(analyticsHelper), analyticsHelper)
                        .createMediaSource(mediaItem);
                break;
            case 0: // DASH
                mediaSource = new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(analyticsHelper),
                        analyticsHelper)
                        .createMediaSource(mediaItem);
                break;
            case 2: // HLS
                mediaSource = new HlsMediaSource.Factory(analyticsHelper).createMediaSource(mediaItem);
                break;
            case 4: // other (progressive)
                mediaSource = new ProgressiveMediaSource.Factory(analyticsHelper).createMediaSource(mediaItem);
                break;
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
        return mediaSource;
    }

    /**
     * Current position in milliseconds, read directly from the player.
     */
    public long getPlaybackPosition() {
        return player.getCurrentPosition();
    }

    /**
     * The same track selector is given to the player and to the EventLogger attached as its
     * analytics listener. The bandwidth meter feeds the HTTP source, and analyticsHelper must
     * exist before createMediaSource runs.
     */
    public final void initPlayer(Context context) {
        DefaultTrackSelector consoleListener = new DefaultTrackSelector(context);
        analyticsListener = new EventLogger(consoleListener);

        player = new ExoPlayer.Builder(context.getApplicationContext())
                .setTrackSelector(consoleListener)
                .build();

        player.addAnalyticsListener(analyticsListener);

        audioManager = new WeakReference<>((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));

        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
        analyticsHelper = new DefaultDataSourceFactory(context, bandwidthMeter, buildDataSourceFactory(context, bandwidthMeter));
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /**
     * The URL is stored first so that error callbacks report it. Building the source can throw for
     * an unsupported type. The new source is prepared only when focus is granted; a refused
     * request throws IllegalAccessException without preparing it. The controller registers itself
     * as player listener on each successful call.
     */
    public void play(String url) throws IllegalAccessException {
        currentUrl = url;
        MediaSource mediaSource = createMediaSource(Uri.parse(currentUrl));
        int focus = audioManager.get().requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (focus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            player.prepare(mediaSource);
            player.addListener(this);
            playbackStarted = true;
        } else {
            throw new IllegalAccessException("Cannot get audio focus");
        }
    }

    /**
     * The isPlaying guard makes pausing an idle or already paused player a no-op.
     */
    public void pause() {
        if (player.isPlaying()) {
            player.pause();
        }
    }

    /**
     * Audio focus is requested again before play(), but the result of that request does not decide
     * whether play() is called.
     */
    public void resume() {
        if (!player.isPlaying()) {
            audioManager.get().requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            player.play();
        }
    }

    public void clearListeners() {
        synchronized (listeners) {
            listeners.clear();
        }
    }

    /**
     * Focus is given up before stopping. Unlike release(), the player and its listeners stay
     * usable, so play() can prepare again.
     */
    public void stopPlayback() {
        audioManager.get().abandonAudioFocus(this);
        player.stop();
    }

    //Exoplayer event listener interface
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Ready with playWhenReady reports onPlay, and ready without it reports onPause. The ended
        // state reports onStop, while buffering and idle notify no one.
        synchronized (listeners) {
            for (WeakReference<PlaybackListener> next : listeners) {
                PlaybackListener ref = next.get();
                if (ref != null) {
                    // 3 = ready, 4 = ended
                    if (playbackState == 3) {
                        if (playWhenReady) {
                            ref.onPlay(currentUrl);
                        } else {
                            ref.onPause(currentUrl);
                        }
                    } else if (playbackState == 4) {
                        ref.onStop(currentUrl);
                    }
                }
            }
        }
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata metadata) {
        // Each metadata update is forwarded unchanged to every live listener.
        synchronized (listeners) {
            for (WeakReference<PlaybackListener> next : listeners) {
                PlaybackListener ref = next.get();
                if (ref != null) {
                    ref.onMetadataChanged(metadata);
                }
            }
        }
    }

    /**
     * This and the other empty player callbacks below mean that speed, repeat, shuffle, timeline,
     * position and loading changes reach no PlaybackListener.
     */
    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onRepeatModeChanged(int shuffleModeEnabled) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onTimelineChanged(Timeline events, int reason) {

    }

    @Override
    public void onPositionDiscontinuity(int index) {

    }

    @Override
    public void onLoadingChanged(boolean loading) {

    }

    /**
     * Example: playing at volume 1.0 and then ducked, savedVolume becomes 1.0 and the volume 0.25.
     * On AUDIOFOCUS_GAIN the volume returns to 1.0, and resume() does nothing because the player
     * kept playing. After a plain transient loss savedVolume is 0, so gain leaves the volume alone
     * and resume() restarts playback. Focus codes not listed change nothing.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if (resumeOnFocus) {
                    if (savedVolume > 0) {
                        player.setVolume(savedVolume);
                    }
                    resume();
                    resumeOnFocus = false;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // A permanent loss clears resumeOnFocus so that a later gain does not restart
                // playback.
                resumeOnFocus = false;
                pause();
                break;
            // resumeOnFocus records whether audio was playing when the duck began. savedVolume is
            // captured and the 0.25 level applied only in that case.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                resumeOnFocus = isPlaying();
                if (isPlaying()) {
                    savedVolume = player.getVolume();
                    player.setVolume(0.25f);
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                resumeOnFocus = isPlaying();
                if (isPlaying()) {
                    // Zero marks that there is no ducked volume for the gain branch to restore.
                    savedVolume = 0;
                    pause();
                }
                break;
        }
    }
}
