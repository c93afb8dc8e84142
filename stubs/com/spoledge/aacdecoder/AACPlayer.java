package com.spoledge.aacdecoder;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

/**
 * Stand-in for the aacdecoder library's AACPlayer (not served): it hands the stream to the platform's
 * MediaPlayer, which decodes AAC itself, and reports to the callback as the library does.
 */
public class AACPlayer {
    private final PlayerCallback callback;
    private final int audioBufferCapacityMs;
    private MediaPlayer player;

    /**
     * Ignores decodeBufferCapacityMs.
     */
    public AACPlayer(PlayerCallback callback, int audioBufferCapacityMs, int decodeBufferCapacityMs) {
        this.callback = callback;
        this.audioBufferCapacityMs = audioBufferCapacityMs;
    }

    /** The platform player checks the HTTP response itself. */
    public void setResponseCodeCheckEnabled(boolean enabled) {
    }

    public synchronized void playAsync(String url) {
        stop();
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        try {
            mp.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
            mp.setDataSource(url);
            mp.setOnPreparedListener(p -> {
                p.start();
                if (callback != null) {
                    callback.playerStarted();
                    // Sent once with a full buffer, unlike the library, which reports the fill
                    // while playing; playerMetadata and playerAudioTrackCreated are never called
                    // here.
                    callback.playerPCMFeedBuffer(true, audioBufferCapacityMs, audioBufferCapacityMs);
                }
            });
            mp.setOnErrorListener((p, what, extra) -> {
                if (callback != null) callback.playerException(new RuntimeException("Playback error " + what + "/" + extra));
                stop();
                return true;
            });
            mp.prepareAsync();
        } catch (Exception e) {
            player = null;
            mp.release();
            if (callback != null) callback.playerException(e);
        }
    }

    public synchronized void stop() {
        MediaPlayer mp = player;
        if (mp == null) return;
        player = null;
        mp.release();
        if (callback != null) callback.playerStopped(100);
    }
}
