/*
 * Bound and started Android service that plays audio through an AudioPlayer and, while playback
 * runs, holds a foreground media notification, a partial wake lock and a Wi-Fi lock. Clients bind
 * to get the LocalBinder and call playMedia, which stores title, text, ticker and live flag in
 * fields so that notification actions delivered later through onStartCommand can rebuild the same
 * notification. The player reports state changes to playerListener, which passes them on to the
 * weakly held PlaybackListener entries and, on pause or stop, drops foreground state and releases
 * both locks. onCreate must run first, since it creates the listener map and the player that the
 * other methods use.
 */
package au.net.rentatia.apollo.homescreen.browse.live.service;

import android.AbcApplication.R;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.PowerManager;

import analytics2.LaunchSource;

import androidx.core.app.NotificationCompat;

import au.net.rentatia.apollo.push.model.NotificationChannelType;
import au.net.rentatia.apollo.splashscreen.SplashScreenActivity;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import unnamed.Analytics;
import unnamed.AudioPlayer;

public class ApolloAudioPlayerService extends Service {

    /**
     * Zero flags for the stop and play/pause PendingIntents built in showNotification.
     */
    public static final int defaultFlags = 0;

    /**
     * Returned from every onBind call; LocalBinder itself adds no methods.
     */
    public final IBinder binder = new LocalBinder();

    public interface PlaybackListener {
        void onPlaying(String mediaUri);
        void onPaused(String mediaUri);
        void onStopped(String mediaUri);
        void onError(String mediaUri, ExoPlaybackException exoPlaybackException);
    }

    public class LocalBinder extends Binder {

    }

    public String title;
    public String text;
    public String tickerText;
    public AudioPlayer player;
    public WifiManager.WifiLock wifiLock;
    public PowerManager.WakeLock wakeLock;
    /**
     * Held by weak reference, so a listener whose object has been collected yields null from get
     * and is skipped in each callback loop.
     */
    public HashMap<String, WeakReference<PlaybackListener>> listeners;

    /**
     * Live flag from the last playMedia call; when true the notification gets no pause action.
     */
    public boolean isLive;

    public AudioPlayer.Listener playerListener = new AudioPlayer.Listener() {
        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            // Do nothing
        }

        @Override
        public void onPlaying(String mediaUri) {
            for (WeakReference<PlaybackListener> playbackListenerWeakReference : listeners.values()) {
                PlaybackListener playbackListener = playbackListenerWeakReference.get();
                if (playbackListener != null) {
                    playbackListener.onPlaying(mediaUri);
                }
            }
        }

        @Override
        public void onPaused(String mediaUri) {
            stopForegroundAndRelease();

            for (WeakReference<PlaybackListener> playbackListenerWeakReference : listeners.values()) {
                PlaybackListener playbackListener = playbackListenerWeakReference.get();
                if (playbackListener != null) {
                    playbackListener.onPaused(mediaUri);
                }
            }

            Analytics.getInstance().onAudioPaused();
        }

        @Override
        public void onStopped(String mediaUri) {
            stopForegroundAndRelease();

            for (WeakReference<PlaybackListener> playbackListenerWeakReference : listeners.values()) {
                PlaybackListener playbackListener = playbackListenerWeakReference.get();
                if (playbackListener != null) {
                    playbackListener.onStopped(mediaUri);
                }
            }

            Analytics.getInstance().onAudioStopped();
        }

        @Override
        public void onError(String mediaUri, ExoPlaybackException exoPlaybackException) {
            for (WeakReference<PlaybackListener> playbackListenerWeakReference : listeners.values()) {
                PlaybackListener playbackListener = playbackListenerWeakReference.get();
                if (playbackListener != null) {
                    playbackListener.onError(mediaUri, exoPlaybackException);
                }
            }
        }
    };

    /**
     * Requires onCreate to have run, since player is null until then.
     */
    public boolean isPlaying() {
        return player.isPlaying();
    }

    /**
     * Stops the player, then leaves foreground, removing the notification and releasing the locks;
     * stopForegroundAndRelease tolerates a second call from the player's stop callback because it
     * releases each lock only while held.
     */
    public void stopPlayback(){
        player.stop();
        stopForegroundAndRelease();
    }

    public final void showNotification(String title, String text, String tickerText, boolean isLive) {

        // Setting playWhenReady resumes a paused player, so showing the notification also restarts
        // playback; this is how the play/pause action and a repeat playMedia call on the same URI
        // resume audio.
        if (!player.exoPlayer.getPlayWhenReady()) {
            player.exoPlayer.setPlayWhenReady(true);
        }

        final Context applicationContext = getApplicationContext();

        /* Get WakeLock reference via PowerManager. */
        PowerManager pm = (PowerManager) applicationContext.getSystemService(Context.POWER_SERVICE);
        // A new lock is acquired only when none is held, because wake locks are reference counted
        // and a second acquire would need a second release before the device could sleep.
        if (pm != null && (wakeLock == null || !wakeLock.isHeld())) {
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "abcapp:radio");
            wakeLock.acquire();
        }

        /* Get WifiLock reference via WifiManager. */
        WifiManager wifiManager = (WifiManager) applicationContext.getSystemService(Context.WIFI_SERVICE);
        // Same guard for the Wi-Fi lock, which keeps Wi-Fi active for streaming while the device
        // would otherwise idle.
        if(wifiManager != null && (wifiLock == null || !wifiLock.isHeld())) {
            wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "abcradio");
            wifiLock.acquire();
        }

        // Launch the app when clicking (the app's links name no live-streams screen, so it opens at its start)
        SplashScreenActivity.Companion intentFactory = SplashScreenActivity.Companion;
        Intent resultIntent = intentFactory.createIntent(this, LaunchSource.DIRECT, null);

        // FLAG_UPDATE_CURRENT replaces the extras of any existing matching PendingIntent with
        // those of resultIntent.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(
                        this,
                        0,
                        resultIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

        // The stop and play/pause intents share request code 0 but differ in action, so Android
        // treats them as two distinct PendingIntents.
        Intent stopIntent = new Intent(this, ApolloAudioPlayerService.class);
        stopIntent.setAction("audio_stop");
        PendingIntent stopPendingIntent =
                PendingIntent.getService(this, 0,
                        stopIntent, defaultFlags);

        Intent pauseIntent = new Intent(this, ApolloAudioPlayerService.class);
        pauseIntent.setAction("audio_play_pause");
        PendingIntent pausePendingIntent =
                PendingIntent.getService(this, 0,
                        pauseIntent, defaultFlags);

        final NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this,
                        NotificationChannelType.Audio.getId());
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setSmallIcon(R.drawable.ic_widget_abc_logo);
        builder.setContentIntent(resultPendingIntent);
        builder.setTicker(tickerText);
        builder.setOngoing(false);

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(title + ": " + text);


        builder.setStyle(style);
        builder.addAction(R.drawable.ic_notification_stop,
                getString(R.string.exo_controls_stop_description),
                stopPendingIntent);

        // Live streams get only the stop action; on-demand audio also gets pause, which
        // onStartCommand handles as a toggle.
        if(!isLive){
            builder.addAction(R.drawable.ic_pause,
                    getString(R.string.notification_channel_audio_action_pause),
                    pausePendingIntent);
        }

        /*
            We need to find out whether the service is already set to be foreground.
         */
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        boolean isForegroundSet = false;
        if (manager != null) {
            // startForeground runs only when no running entry for this class is already
            // foreground; otherwise the existing notification is just refreshed.
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (getClass().getName().equals(service.service.getClassName())) {
                    if (service.foreground) {
                        // Service is currently set to foreground
                        isForegroundSet = true;
                        break;
                    }
                }
            }
        }

        if(isForegroundSet) {
            // Service is running as foreground already, so update service in notification manager
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // Uses the same id as startForeground, so this replaces the foreground
                // notification in place instead of posting a second one.
                notificationManager.notify(42, builder.build());
            }

        } else {
            startForeground(42, builder.build());
        }
    }

    public final void stopForegroundAndRelease() {
        // Leave the foreground state and remove the notification
        stopForeground(true);
        // The null and isHeld checks let this run before any lock exists, and repeatedly, without
        // releasing a lock that is not held.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
        }
    }

    /**
     * Example: while URI A plays, calling with A stops it; calling with A again stores the
     * metadata and calls showNotification, whose playWhenReady step resumes A. Calling with B
     * while A plays stops A, plays B and shows B's notification. uri must not be null, since
     * equals is called on it.
     */
    public void playMedia(final String uri, final String title, final String text, final String tickerText, final boolean isLive) throws IllegalAccessException {

        String currentUri = player.currentUri;
        if (!uri.equals(currentUri)) {
            if (player.isPlaying()) {
                stopPlayback();
            }
            this.title = title;
            this.text = text;
            this.tickerText = tickerText;
            this.isLive = isLive;
            player.play(uri);
            showNotification(title, text, tickerText, isLive);
        } else {
            if (player.isPlaying()) {
                stopPlayback();
            } else {
                this.title = title;
                this.text = text;
                this.tickerText = tickerText;
                this.isLive = isLive;
                showNotification(title, text, tickerText, isLive);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Created before the player so player callbacks always find a map to iterate.
        listeners = new HashMap<>();

        player = new AudioPlayer(this);
        player.addListener(playerListener);
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {

        // A null intent or one with no action is ignored, and only the two action strings set in
        // showNotification are handled.
        String action = intent != null && intent.getAction() != null ? intent.getAction() : null;
        if(action != null) {
            switch (action) {
                case "audio_play_pause":
                    // The pause action stops playback when playing; otherwise it rebuilds the
                    // notification from the stored fields, which resumes the player.
                    if(player.isPlaying()) {
                        stopPlayback();
                    } else {
                        showNotification(title, text, tickerText, isLive);
                    }
                    break;
                case "audio_stop":
                    if(player.isPlaying()) {
                        stopPlayback();
                    }

                    // The service stays alive while clients remain bound.
                    stopSelf();
                    break;
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Releases the underlying ExoPlayer directly, then drops foreground state and both locks
        // so nothing stays held once the service is destroyed.
        player.exoPlayer.stop();
        player.exoPlayer.release();

        stopForegroundAndRelease();

        super.onDestroy();
    }
}
