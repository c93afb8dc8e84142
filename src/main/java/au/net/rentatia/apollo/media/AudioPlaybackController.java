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

import d7.n_2;

import e6.a0_2;
import e6.b0_2;
import e6.g0_2;
import e6.k0_2;
import e6.v_2;

import h6.j0_2;

import j6.i_2;
import j6.j_2;
import j6.m_2;

import app.media.ErrorPlugin;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Forwards player events and system audio-focus changes to registered PlaybackListener objects.
 * Each listener is held only through a WeakReference, so registering it does not keep it alive.
 */
public class AudioPlaybackController implements b0_2.d_2, AudioManager.OnAudioFocusChangeListener {

    public interface PlaybackListener {
        void onPlay(String track);
        void onPause(String track);
        void onStop(String track);
        void onError(String track, ExoPlaybackException error);
        void onMetadataChanged(k0_2 metadata);
    }

    public ExoPlayer player;
    public WeakReference<AudioManager> audioManager;
    public String currentUrl;
    public boolean playbackStarted;
    public boolean resumeOnFocus;
    public float savedVolume;
    public i_2 analyticsHelper;
    public f7.a_2 analyticsListener;

    /**
     * The list is synchronized per call, but iterating it still needs a synchronized block on the
     * list itself, as every loop in this class has.
     */
    public final List<WeakReference<PlaybackListener>> listeners = Collections.synchronizedList(new ArrayList<>());

    public AudioPlaybackController(Context context) {
        initPlayer(context);
    }

    /**
     * Listeners are cleared first, so no later notification loop in this class can reach them
     * during teardown.
     */
    public void release() {
        clearListeners();
        player.F(this);
        player.release();
    }

    /**
     * Adds the listener unless an equal one is already held. Cleared references are skipped in the
     * equality check, so only live entries count as duplicates.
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

    public final m_2 buildDataSourceFactory(Context context, e7.i_2 bandwidthMeter) {
        String userAgent = j0_2.v0(context, "ExoPlayerDemo");
        return new j_2.b_2().d(userAgent).c(bandwidthMeter);
    }

    /**
     * A retryable error restarts the current URL and returns without telling listeners. If that
     * replay throws because audio focus is refused, the refusal is wrapped as an IOException and
     * reported in place of the original error.
     */
    @Override
    public void P(PlaybackException e) {
        if (ErrorPlugin.isRetryable((ExoPlaybackException) e)) {
            try {
                play(currentUrl);
                return;
            } catch (IllegalAccessException exception) {
                e = ExoPlaybackException.e(new IOException(exception.getCause()), e.a);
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
     * Type values map to 0 DASH, 1 SmoothStreaming, 2 HLS and 4 progressive. Any other value, for
     * example 3, throws IllegalStateException.
     */
    public final MediaSource createMediaSource(Uri uri) {
        int type = j0_2.A0(uri);
        MediaSource mediaSource;
        v_2 mediaItem = v_2.b(uri);
        switch (type) {
            case 1: // smooth streaming
                mediaSource = new SsMediaSource.Factory(
                                new DefaultSsChunkSource.Factory(analyticsHelper), analyticsHelper)
                        .d(mediaItem);
                break;
            case 0: // DASH
                mediaSource = new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(analyticsHelper),
                        analyticsHelper)
                        .d(mediaItem);
                break;
            case 2: // HLS
                mediaSource = new HlsMediaSource.Factory(analyticsHelper).d(mediaItem);
                break;
            case 4: // other (progressive)
                mediaSource = new ProgressiveMediaSource.Factory(analyticsHelper).d(mediaItem);
                break;
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
        return mediaSource;
    }

    public long getPlaybackPosition() {
        return player.getCurrentPosition();
    }

    /**
     * The player is built on the application context, not the given one, and the audio manager is
     * held weakly. One bandwidth meter feeds both the data-source factory and the helper shared by
     * every media source.
     */
    public final void initPlayer(Context context) {
        n_2 consoleListener = new n_2(context);
        analyticsListener = new f7.a_2(consoleListener);

        player = new ExoPlayer.Builder(context.getApplicationContext())
                .o(consoleListener)
                .f();

        player.S(analyticsListener);

        audioManager = new WeakReference<>((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));

        e7.i_2 bandwidthMeter = new e7.i_2.b_2(context).a();
        analyticsHelper = new i_2(context, bandwidthMeter, buildDataSourceFactory(context, bandwidthMeter));
    }

    public boolean isPlaying() {
        return player.I();
    }

    /**
     * currentUrl is set before anything can fail, so a later error report names this URL. An
     * unsupported URI throws before focus is requested. Playback is only prepared once focus is
     * granted; otherwise IllegalAccessException is thrown.
     */
    public void play(String url) throws IllegalAccessException {
        currentUrl = url;
        MediaSource mediaSource = createMediaSource(Uri.parse(currentUrl));
        int focus = audioManager.get().requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (focus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            player.R(mediaSource);
            player.f0(this);
            playbackStarted = true;
        } else {
            throw new IllegalAccessException("Cannot get audio focus");
        }
    }

    public void pause() {
        if (player.I()) {
            player.pause();
        }
    }

    /**
     * Acts only when not already playing. Focus is requested again because stopPlayback or a focus
     * loss may have given it up.
     */
    public void resume() {
        if (!player.I()) {
            audioManager.get().requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            player.l();
        }
    }

    public void clearListeners() {
        synchronized (listeners) {
            listeners.clear();
        }
    }

    /**
     * Focus is abandoned here; resume() and play() both request it again.
     */
    public void stopPlayback() {
        audioManager.get().abandonAudioFocus(this);
        player.stop();
    }

    //Exoplayer event listener interface
    @Override
    public void e0(boolean playWhenReady, int playbackState) {
        // Only ready and ended states reach listeners. Ready maps to onPlay or onPause depending
        // on playWhenReady, ended maps to onStop, and every other state is dropped.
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
    public void q(k0_2 metadata) {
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
     * This and the following empty callbacks exist only to satisfy the interface; none of these
     * events reach listeners.
     */
    @Override
    public void A(a0_2 playbackParameters) {

    }

    @Override
    public void v(int shuffleModeEnabled) {

    }

    @Override
    public void D(boolean shuffleModeEnabled) {

    }

    @Override
    public void h0(g0_2 events, int reason) {

    }

    @Override
    public void W(int index) {

    }

    @Override
    public void K(boolean loading) {

    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if (resumeOnFocus) {
                    if (savedVolume > 0) {
                        player.f(savedVolume);
                    }
                    resume();
                    resumeOnFocus = false;
                }
                break;
            // A permanent loss clears resumeOnFocus, so a later gain does not restart playback.
            case AudioManager.AUDIOFOCUS_LOSS:
                resumeOnFocus = false;
                pause();
                break;
            // resumeOnFocus records whether audio was playing when the duck began. savedVolume is
            // captured only in that case, and the 0.25 level is applied either way.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                resumeOnFocus = isPlaying();
                if (isPlaying()) {
                    savedVolume = player.a();
                }
                player.f(0.25f);
                break;
            // savedVolume is zeroed here, so the gain branch resumes without the restore step
            // guarded by savedVolume > 0.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                resumeOnFocus = isPlaying();
                if (isPlaying()) {
                    savedVolume = 0;
                    pause();
                }
                break;
        }
    }
}
