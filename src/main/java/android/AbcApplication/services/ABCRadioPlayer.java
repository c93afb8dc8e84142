/*
 * Runs a bound Android service that plays one radio or on-demand stream at a time. "aac" streams
 * go through the AAC decoder library's AACPlayer and "mp3" streams through a MediaPlayer, and
 * gStreamType records which backend is current. Clients use the IABCRadioPlayer binder to start,
 * stop and query playback; startPlayer stops the other backend and dispatches to startPlayerAAC or
 * startPlayerMP3, and results go back to clients as START, STOP and ERROR broadcasts. The AAC side
 * is asynchronous, so starting, stopping and playing flags plus a one-slot station queue hold a
 * new station back until playerStopped confirms the old stream has ended. Audio focus changes
 * pause and later resume the current station, and a headset unplug sends a stop broadcast to the
 * notification receiver.
 */
package android.AbcApplication.services;

import android.AbcApplication.ABCApplication;
import android.AbcApplication.IABCRadioPlayer;
import android.AbcApplication.R;
import android.AbcApplication.data.ABCDataHandler;
import android.AbcApplication.receivers.RadioDeleteNotificationReceiver;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.spoledge.aacdecoder.AACPlayer;
import com.spoledge.aacdecoder.PlayerCallback;

import java.io.IOException;
import java.util.Locale;

/**
 * Implements PlayerCallback so the AACPlayer built in AACPlayerStart reports start, stop, buffer
 * and error events back into this service, and those callbacks drive the AAC state flags.
 */
public class ABCRadioPlayer extends Service implements PlayerCallback {

    /**
     * Actions of the status broadcasts sent by broadcastPlayerStart, broadcastPlayerStop and
     * broadcastPlayerError; the error broadcast also carries its message as the "error" extra.
     */
    public static final String ABC_RADIOPLAYER_START = "au.net.rentatia.RADIOSTART";
    public static final String ABC_RADIOPLAYER_STOP = "au.net.rentatia.RADIOSTOP";
    public static final String ABC_RADIOPLAYER_ERROR = "au.net.rentatia.RADIOERROR";

    // notification broadcast constants
    public static final String ABC_RADIOPLAYER_NOTIFICATION_PLAY = "au.net.rentatia.RADIO_NOTIFICATION_PLAY";
    public static final String ABC_RADIOPLAYER_NOTIFICATION_PAUSE = "au.net.rentatia.RADIO_NOTIFICATION_PAUSE";
    /**
     * onStartCommand stops the selected backend when started with this action, and
     * broadcastHeadsetOut sends it to the notification receiver on unplug.
     */
    public static final String ABC_RADIOPLAYER_NOTIFICATION_STOP  = "au.net.rentatia.RADIO_NOTIFICATION_STOP";

    /**
     * Static, so the MediaPlayer is shared by every instance of this class in the process. It is
     * created in initPlayerMP3 and released and nulled by MP3PlayerFlush and, for mp3, by
     * onDestroy. Null means no MP3 player exists, which is why the mp3 paths test it first.
     */
    private static MediaPlayer mp = null;

    /**
     * The string resource id also serves as the notification id passed to every cancel call.
     */
    private int NOTIFICATION = R.string.radio_stream_notification;
    /**
     * Starts empty, so every "aac" and "mp3" comparison fails until the first startPlayer; any
     * other streamType is stored too but starts nothing.
     */
    private String gStreamType = ""; // aac, mp3

    /**
     * aacPlayerStarting runs from playAsync until playerStarted, and aacPlayerStopping from stop()
     * until playerStopped. aacPlayerIsPlaying follows playerStarted, playerPCMFeedBuffer and
     * playerStopped, and playerException clears all three.
     */
    private boolean aacPlayerIsPlaying = false;
    private boolean aacPlayerStarting = false;
    private boolean aacPlayerStopping = false;

    // station details
    private long streamStartTime = -1;

    private String stationName = "";
    private String stationStreamUrl = "";
    private String stationFileType = "";
    private String stationExtraData = "";  // optional extra data
    private int stationSeekTo = 0;
    private int stationId = 0;
    private String stationIcon = "";

    /**
     * One-slot queue for an AAC station requested while the previous stream is still stopping; a
     * later request overwrites it, playerStopped consumes it, and it holds no icon.
     */
    private boolean stationQueued = false;
    private String queuedStationName = "";
    private String queuedFileType = "";
    private String queuedStreamUrl = "";
    private String queuedExtraData = "";
    private int queuedSeekTo = 0;
    private int queuedStationId = 0;
    /**
     * Set by setCancel when a stop arrives during an AAC start; playerStarted then stops the new
     * stream instead of announcing it, and clears this flag.
     */
    private boolean cancelPlay = false;

    private boolean streamOnWifiOnly;

    private TelephonyManager telMgr;
    private AACPlayer aacPlayer;
    private ABCDataHandler abcData;
    private AudioManager audioMgr;
    private NotificationManager mNM;
    private NotificationManager mNotificationManager;

    private ABCApplication app;
    private RadioHeadsetReceiver radioHeadsetReceiver;

    /**
     * Registered in onCreate for ACTION_HEADSET_PLUG and unregistered in onDestroy.
     */
    public class RadioHeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                // Is the headset plugged in?
                int state = intent.getIntExtra("state", 4);
                // Only state 0, an unplug, triggers the stop; a missing extra yields 4 and is
                // ignored.
                if (state == 0) {
                    broadcastHeadsetOut();
                }
            }
        }
    }

    /**
     * Keeps a snapshot of the current station, so a transient focus loss can stop the player and a
     * later focus gain can restart the same station.
     */
    AudioManager.OnAudioFocusChangeListener afChangeListener =
            new AudioManager.OnAudioFocusChangeListener() {
        protected boolean mWasPlayingWhenCalled = false;
        protected String tmpStationName;
        protected String tmpFileType;
        protected String tmpStreamUrl;
        protected String tmpExtraData;
        protected int tmpSeekTo;
        protected int tmpStationId;
        protected String tmpStationIcon;

        @Override
        public void onAudioFocusChange(int focusChange) {
            // A permanent loss releases focus and stops the selected backend; mp3 broadcasts STOP
            // here if it was playing, while the AAC side reports STOP later from playerStopped.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS && audioMgr != null) {
                // make sure the radio's audio focus is released
                audioMgr.abandonAudioFocus(afChangeListener);

                if (gStreamType.equals("aac")) {
                    AACPlayerStop();
                } else if (gStreamType.equals("mp3") && mp != null) {
                    MP3PlayerStop(true);
                }
            }

            switch (focusChange) {
                // A transient loss records and stops the station; for mp3 no STOP is broadcast,
                // because MP3PlayerStop is given false.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    System.out.println("OnAudioFocusChangeListener: Audio AUDIOFOCUS_LOSS_TRANSIENT : " + abcData.getCurrentStationName());
                    pauseRadio();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    System.out.println("OnAudioFocusChangeListener: Audio AUDIOFOCUS_LOSS : " + abcData.getCurrentStationName());
                    if (audioMgr != null) {
                        // make sure the radio's audio focus is released
                        audioMgr.abandonAudioFocus(afChangeListener);

                        if (gStreamType.equals("aac")) {
                            AACPlayerStop();
                        } else if (gStreamType.equals("mp3") && mp != null) {
                            MP3PlayerStop(true);
                        }
                    }
                    break;
                // Gain restarts only what pauseRadio recorded, so gaining focus without an earlier
                // transient loss does nothing.
                case AudioManager.AUDIOFOCUS_GAIN:
                    System.out.println("OnAudioFocusChangeListener: Audio focus gained : " + abcData.getCurrentStationName());
                    resumeRadio();
                    break;
                default:
                    System.out.println("OnAudioFocusChangeListener: " + focusChange);
            }
        }

        // Records the station only if it is really playing but stops the backend either way, so a
        // stream that was idle or still starting is not resumed later.
        private void pauseRadio() {
            // remember the playing station, then stop the player
            if (gStreamType.equals("aac")) {
                if (aacPlayerIsPlaying) {
                    tmpStationId = stationId;
                    tmpStationName = stationName;
                    tmpStreamUrl = stationStreamUrl;
                    tmpFileType = stationFileType;
                    tmpExtraData = stationExtraData;
                    tmpSeekTo = stationSeekTo;
                    tmpStationIcon = stationIcon;
                    mWasPlayingWhenCalled = true;
                }
                AACPlayerStop();
            } else if (gStreamType.equals("mp3") && mp != null) {
                if (mp.isPlaying()) {
                    tmpStationId = stationId;
                    tmpStationName = stationName;
                    tmpStreamUrl = stationStreamUrl;
                    tmpFileType = stationFileType;
                    tmpExtraData = stationExtraData;
                    tmpStationIcon = stationIcon;
                    tmpSeekTo = stationSeekTo;
                    mWasPlayingWhenCalled = true;
                }
                MP3PlayerStop(false);
            }
        }

        // Restarts through startPlayer with the current gStreamType, not a saved one, then clears
        // the flag so a second gain does not restart again.
        private void resumeRadio() {
            if (mWasPlayingWhenCalled) {
                startPlayer(tmpStationId, tmpStationName, tmpFileType, gStreamType, tmpStreamUrl, tmpStationIcon, tmpExtraData, tmpSeekTo);
                mWasPlayingWhenCalled = false;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        // Clears a notification left over from an earlier run of the service.
        mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Cancel any old notifications
        mNM.cancel(NOTIFICATION);

        // set the audio manager field for later use
        audioMgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        radioHeadsetReceiver = new RadioHeadsetReceiver();
        registerReceiver(radioHeadsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));

        // get the application object
        app = (ABCApplication)getApplicationContext();
        abcData = new ABCDataHandler(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a null action does nothing, and only NOTIFICATION_STOP is acted on.
        // When gStreamType is not "aac", any existing MediaPlayer is stopped with a STOP
        // broadcast.
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                if (intent.getAction().equals(ABC_RADIOPLAYER_NOTIFICATION_STOP)) {
                    if (gStreamType.equals("aac")) {
                        AACPlayerStop();
                    } else if (mp != null) {
                        MP3PlayerStop(true);
                    }
                }
            }
        }
        // If the system kills the service, it is not recreated until a new start request arrives.
        return START_NOT_STICKY;
    }

    /**
     * Called when player service shutting down.
     */
    @Override
    public void onDestroy() {
        // The mp3 branch stops without a STOP broadcast, then releases the static player so a
        // fresh one is built on the next start.
        if (gStreamType.equals("aac")) {
            AACPlayerStop();
        } else if (gStreamType.equals("mp3") && mp != null) {
            MP3PlayerStop(false);
            mp.release();
            mp = null;
        }
        // Cancel all notifications (clear the notification bar)
        mNM.cancel(NOTIFICATION);
        // The null check and reset let destroyPlayer run this method more than once without
        // unregistering twice, which would throw.
        if (radioHeadsetReceiver != null) {
            unregisterReceiver(radioHeadsetReceiver);
            radioHeadsetReceiver = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every client gets the same stub.
        return mBinder;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Only the notification is cancelled; playback keeps running.
        mNM.cancel(NOTIFICATION);
    }

    private void destroyPlayer() {
        // Runs the shutdown steps without ending the service, so it stays bound. A later start
        // still works, but the headset receiver is gone, so an unplug no longer stops playback.
        onDestroy();
    }

    private void startPlayer(int sId, String sName, String fileType, String streamType, String streamUrl, String thumbUrl, String extraData, int seekTo) {
        // Switching backends stops the old one first. For example, with mp3 playing and "aac"
        // requested, MP3PlayerStop(true) broadcasts STOP, gStreamType becomes "aac", and
        // startPlayerAAC's MP3PlayerFlush then releases the player without a second STOP.
        if (!gStreamType.equals(streamType)) {
            // stop the other player if it is playing
            if (gStreamType.equals("aac")) {
                AACPlayerStop();
            } else if (gStreamType.equals("mp3") && mp != null) {
                MP3PlayerStop(true);
            }
        }
        // Set before dispatch so the callbacks and flush helpers see the new type; an unknown type
        // leaves both backends idle.
        gStreamType = streamType;
        if (gStreamType.equals("aac")) {
            startPlayerAAC(sId, sName, fileType, streamUrl, thumbUrl, extraData, seekTo);
        } else if (gStreamType.equals("mp3")) {
            startPlayerMP3(sId, sName, fileType, streamUrl, thumbUrl, extraData, seekTo);
        }
    }

    private void startPlayerAAC(int sId, String sName, String fileType, String streamUrl, String thumbUrl, String extraData, int seekTo) {
        MP3PlayerFlush();
        // A request that arrives while a start is pending is dropped, not queued.
        if (!aacPlayerStarting) {
            // While the old stream is stopping, the request waits in the queue, and playerStopped
            // starts it once the old stream is gone.
            if (aacPlayerStopping) {
                // queue switching = delay until full stop
                setQueuedStation(sId, sName, fileType, streamUrl, extraData, seekTo);
            } else if (aacPlayerIsPlaying) {
                // we need to stop first then play next station
                // start of next play will be done in playerStopped
                setQueuedStation(sId, sName, fileType, streamUrl, extraData, seekTo);
                // The station fields keep the old station until playerStopped moves the queued one
                // in.
                AACPlayerStop();
            } else {
                stationName = sName;
                stationId = sId;
                stationStreamUrl = streamUrl;
                stationFileType = fileType;
                stationExtraData = extraData;
                stationSeekTo = seekTo;
                stationIcon = thumbUrl;
                AACPlayerStart(streamUrl);
            }
        }
    }

    private void initPlayerMP3() {
        // The listeners are attached only here; later streams reuse this player after reset, which
        // leaves them in place.
        mp = new MediaPlayer();

        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mplayer) {
                streamStartTime = System.currentTimeMillis();
                // seek to stationSeekTo if set
                if (stationFileType.equals("on demand") && stationSeekTo>0) {
                    mp.seekTo(stationSeekTo);
                }
                // We need to request audio focus first
                audioMgr.requestAudioFocus(
                        afChangeListener,
                        AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN);
                mp.start();
                broadcastPlayerStart();
            }
        });

        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Acts only while mp3 is the selected type. Because false is returned,
                // onCompletion follows, so clients receive ERROR and then STOP, and the cleanup
                // runs twice.
                if (gStreamType.equals("mp3")) {
                    audioMgr.abandonAudioFocus(afChangeListener);
                    broadcastPlayerError(getResources().getString(R.string.radio_player_error));
                    postStopCleanup();
                }
                // return false causes the onCompletion listener to be activated.
                return false;
            }
        });

        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });

        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Also reached after onError; ends the stream with focus released and a STOP
                // broadcast.
                if (gStreamType.equals("mp3")) {
                    audioMgr.abandonAudioFocus(afChangeListener);
                    broadcastPlayerStop();
                    postStopCleanup();
                }
            }
        });
    }

    private void startPlayerMP3(int sId, String sName, String fileType, String streamUrl, String thumbUrl, String extraData, int seekTo) {
        // release the aacPlayer
        AACPlayerFlush();

        // Setup mediaplayer if needed or stop any currently playing
        if (mp != null) {
            // An existing player is stopped without a broadcast and reset to idle, which
            // setDataSource requires; otherwise a new player is built with its listeners.
            if (mp.isPlaying())
                MP3PlayerStop(false);
            mp.reset();
        } else {
            initPlayerMP3();
        }

        stationName = sName;
        stationId = sId;
        stationStreamUrl = streamUrl;
        stationFileType = fileType;
        stationExtraData = extraData;
        stationSeekTo = seekTo;
        stationIcon = thumbUrl;

        // Failures here are printed and an error broadcast is sent. onPrepared never runs, so
        // clients see no start.
        try {
            // Set the data source and prepare the data for mediaplayer:
            mp.setDataSource(streamUrl);
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepareAsync returns at once; onPrepared later seeks, requests focus, starts
            // playback and broadcasts START.
            mp.prepareAsync();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            broadcastPlayerError(getResources().getString(R.string.radio_player_error));
        } catch (IllegalStateException e) {
            e.printStackTrace();
            broadcastPlayerError(getResources().getString(R.string.radio_player_error));
        } catch (IOException e) {
            e.printStackTrace();
            broadcastPlayerError(getResources().getString(R.string.radio_player_error));
        }
    }

    /**
     * Replays the stored station with its original seek offset, not the current position. After
     * postStopCleanup only the URL and icon remain, so the name and file type are empty.
     */
    public void restartPlayerMP3() {
        // restart the player with the values of the current station
        startPlayerMP3(stationId, stationName, stationFileType, stationStreamUrl, stationIcon, stationExtraData, stationSeekTo);
    }

    /**
     * thumbUrl is not queued, so after a queued switch stationIcon keeps the previous station's
     * value.
     */
    private void setQueuedStation(int sId, String sName, String fileType, String streamUrl, String extraData, int seekTo) {
        stationQueued = true;
        queuedStationName = sName;
        queuedStationId = sId;
        queuedStreamUrl = streamUrl;
        queuedFileType = fileType;
        queuedExtraData = extraData;
        queuedSeekTo = seekTo;
    }

    private void setQueuePlaying() {
        // Does nothing when no station is queued; otherwise it copies the queued station into the
        // current fields and empties the queue.
        if (stationQueued) {
            stationName = queuedStationName;
            stationId = queuedStationId;
            stationStreamUrl = queuedStreamUrl;
            stationFileType = queuedFileType;
            stationExtraData = queuedExtraData;
            stationSeekTo = queuedSeekTo;
            clearQueue();
        }
    }
    private void clearQueue() {
        stationQueued = false;
        queuedStationName = "";
        queuedStationId = 0;
        queuedStreamUrl = "";
        queuedFileType = "";
        queuedExtraData = "";
        queuedSeekTo = 0;
    }
    /**
     * stationStreamUrl and stationIcon are kept. streamStartTime goes back to -1, so
     * getStreamTimeMillis reports 0 until the next start.
     */
    private void postStopCleanup() {
        // reset station values for the next start
        stationName = "";
        stationId = 0;
        streamStartTime = -1;
        stationFileType = "";
        stationExtraData = "";
        stationSeekTo = 0;
    }
    /**
     * Clearing the queue also discards any station queued behind the pending start.
     */
    private void setCancel() {
        // call this when a stop and play are called and the start needs to be canceled until this stop is final
        clearQueue();
        cancelPlay = true;
    }

    private void broadcastPlayerStart() {
        Intent broadcast = new Intent();
        broadcast.setAction(ABC_RADIOPLAYER_START);
        sendBroadcast(broadcast);
    }
    private void broadcastPlayerStop() {
        Intent broadcast = new Intent();
        broadcast.setAction(ABC_RADIOPLAYER_STOP);
        sendBroadcast(broadcast);
    }
    private void broadcastPlayerError(CharSequence errorMsg) {
        Intent broadcast = new Intent();
        broadcast.setAction(ABC_RADIOPLAYER_ERROR);
        broadcast.putExtra("error", errorMsg);
        sendBroadcast(broadcast);
    }


    // ---- MP3 PLAYER FUNCTIONS ------------------------------------------------------------------

    private void MP3PlayerStop(boolean broadcastStop) {
        // Precondition: mp is non-null, and every caller checks this first. STOP is broadcast only
        // if the player was playing, the caller asked for it and mp3 is selected; a paused or
        // preparing player is just reset to idle.
        if (mp.isPlaying()) {
            mp.stop();
            mp.reset();
            if (broadcastStop && gStreamType.equals("mp3"))
                broadcastPlayerStop();
        } else {
            mp.reset();
        }
    }


    // ---- AAC Player Functions ------------------------------------------------------

    private void AACPlayerStart(String aacStreamUrl) {
        // A new AACPlayer is built for every start, with this service as its callback;
        // playerStopped drops the reference again.
        aacPlayer = new AACPlayer(this, 1500, 700);
        aacPlayer.setResponseCodeCheckEnabled(false);

        // We need to request audio focus first
        audioMgr.requestAudioFocus(
                afChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);

        // playAsync returns at once; the starting flag stays set until playerStarted or
        // playerException clears it.
        aacPlayer.playAsync(aacStreamUrl);
        aacPlayerStarting = true;
    }

    /**
     * While a start is still pending, the stop is also recorded with setCancel, so playerStarted
     * stops the stream as soon as it comes up. aacPlayerStopping is set before stop(), which may
     * report playerStopped at once. If stop() throws, playerException resets every flag instead.
     */
    private void AACPlayerStop() {
        // With no AAC player nothing happens and no STOP is sent.
        if (aacPlayer != null) {
            if (aacPlayerStarting) {
                // cancel the start up until this stop is final
                setCancel();
            }
            try {
                aacPlayerStopping = true;
                aacPlayer.stop();
            } catch (Exception e) {
                playerException(e);
            }
        }
    }

    /**
     * Resets all AAC state so the next startPlayerAAC is not dropped or queued by stale flags.
     * Station fields are cleared only when aac is selected, so an mp3 station survives.
     */
    @Override
    public void playerException(Throwable t) {
        // error encountered: reset the player state before a new stream is started
        aacPlayerStarting = false;
        aacPlayerStopping = false;
        aacPlayerIsPlaying = false;
        clearQueue();
        if (gStreamType.equals("aac"))
            postStopCleanup();

        // make sure the radio's audio focus is released
        audioMgr.abandonAudioFocus(afChangeListener);
        broadcastPlayerError(getResources().getString(R.string.radio_player_error));
    }

    @Override
    public void playerPCMFeedBuffer(boolean isPlaying, int audioBufferSizeMs, int audioBufferCapacityMs) {

        aacPlayerIsPlaying = isPlaying;

        // Sets the start time only while it is still -1; playerStarted normally sets it first.
        if (isPlaying && streamStartTime == -1) {
            // live stream started
            streamStartTime = System.currentTimeMillis();
        }
    }

    @Override
    public void playerStarted() {
        aacPlayerStarting = false;
        aacPlayerIsPlaying = true;
        streamStartTime = System.currentTimeMillis();
        // A stop requested during startup ends the stream now, and no START is broadcast.
        // setCancel has already emptied the queue, so playerStopped only broadcasts STOP.
        if (cancelPlay) {
            AACPlayerStop();
            cancelPlay = false;
        } else {
            broadcastPlayerStart();
        }
    }

    @Override
    public void playerStopped(int perf) {
        boolean restartPlayer = false;
        // A stop this service did not request leaves aacPlayerStopping false, so the same URL is
        // started again.
        if (!aacPlayerStopping) {
            restartPlayer = true;
        }
        aacPlayerStopping = false;
        aacPlayerIsPlaying = false;
        aacPlayer = null;
        // Guarded by type, so a late AAC stop after a switch to mp3 does not wipe the mp3 station
        // fields; the restart path keeps the fields too.
        if(!restartPlayer && gStreamType.equals("aac"))
            postStopCleanup();

        // start the queued station, or restart a stream that stopped without being asked to
        if (stationQueued) {
            setQueuePlaying();
            AACPlayerStart(stationStreamUrl);

        } else if (restartPlayer) {
            AACPlayerStart(stationStreamUrl);

        } else if (gStreamType.equals("aac")) {
            broadcastPlayerStop();
        }
    }

    /**
     * Stream metadata is ignored; station details come only from startRadioPlayer.
     */
    @Override
    public void playerMetadata(java.lang.String key, java.lang.String value) {
    }

    @Override
    public void playerAudioTrackCreated(AudioTrack audioTrack) {

    }


    // ---- MISC FUNCTIONS ---------------------------------------------------------

    private void MP3PlayerFlush() {
        // Releases the static player and nulls it, so the next mp3 start builds a new one. When
        // called from startPlayerAAC, gStreamType is already aac, so no STOP is sent here.
        if (mp != null) {
            MP3PlayerStop(true);
            mp.release();
            mp = null;
        }
    }

    private void AACPlayerFlush() {
        // The STOP here is sent only when aac is still selected, which is not the case when called
        // through startPlayer.
        if (aacPlayer != null) {
            AACPlayerStop();
            if (gStreamType.equals("aac"))
                broadcastPlayerStop();
            aacPlayer = null;
        }
    }

    private void broadcastHeadsetOut() {
        // Explicit intent, so only RadioDeleteNotificationReceiver receives this stop action.
        Intent broadcast = new Intent(this, RadioDeleteNotificationReceiver.class);
        broadcast.setAction(ABC_RADIOPLAYER_NOTIFICATION_STOP);
        sendBroadcast(broadcast);
    }

    /**
     * Binder given to every client; each call works on this service's shared fields.
     */
    private final IABCRadioPlayer.Stub mBinder = new IABCRadioPlayer.Stub() {

        @Override
        public void startRadioPlayer(int stationId, String stationName, String stationFileType, String streamType, String streamUrl, String thumbnailUrl, String extraData, int currentPosition) {
            startPlayer(stationId, stationName, stationFileType, streamType, streamUrl, thumbnailUrl, extraData, currentPosition);
        }

        @Override
        public void stopRadioPlayer() {
            // Stops the selected backend. For aac, STOP arrives later from playerStopped; for mp3
            // it is sent at once if the player was playing.
            if (gStreamType.equals("aac")) {
                AACPlayerStop();
            } else if (gStreamType.equals("mp3") && mp != null) {
                MP3PlayerStop(true);
            }
        }

        @Override
        public boolean radioIsPlaying() {
            boolean radPlaying = false;
            // For aac this reads the callback-maintained flag, so it is false while a start is
            // still pending.
            if (gStreamType.equals("aac")) {
                radPlaying = aacPlayerIsPlaying;
            } else if (gStreamType.equals("mp3") && mp != null) {
                radPlaying = mp.isPlaying();
            }
            return radPlaying;
        }

        @Override
        public String getStationName() {
            return stationName;
        }

        @Override
        public String getStationFileType() {
            return stationFileType;
        }

        @Override
        public int getStationId() {
            return stationId;
        }

        @Override
        public long getStreamTimeMillis() {
            // -1 means no stream has started. Example: a start at 1000000 ms with the clock now at
            // 1125000 ms gives 125000.
            return streamStartTime == -1 ? 0L : System.currentTimeMillis() - streamStartTime;
        }

        @Override
        public String getStreamTimeString(boolean showUnits) {
            // Example: 3725000 ms is 3725 s, 62 min and 1 h. With showUnits it prints 01:02:05;
            // without it, hours are folded into minutes and it prints 62:05.
            long millis = getStreamTimeMillis();
            String timeStr = "";
            long seconds = millis / 1000;
            long minutes = seconds / 60;
            long hours = minutes / 60;
            minutes = minutes % 60;
            seconds = seconds % 60;
            if (showUnits) {
                timeStr = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
            } else {
                minutes += hours * 60;
                timeStr = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
            }
            return timeStr;
        }

        @Override
        public int getMP3Duration() {
            // Reports 0 whenever the player is not playing, including while paused or preparing.
            return (mp != null && mp.isPlaying() ? mp.getDuration() : 0);
        }

        @Override
        public String getMP3DurationString(boolean showHours) {
            int duration = getMP3Duration();
            // Example: 754000 ms gives 754 s, 12 min and 0 h, so 00:12:34 with hours or 12:34
            // without.
            int seconds = (duration / 1000);
            int minutes = seconds / 60;
            int hours = minutes / 60;
            minutes = minutes % 60;
            seconds = seconds % 60;

            String timeStr = "";
            if (showHours) {
                timeStr = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
            } else {
                minutes += hours * 60;
                timeStr = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
            }
            return timeStr;
        }

        @Override
        public int getMP3CurrentPosition() {
            return (mp != null && mp.isPlaying() ? mp.getCurrentPosition() : 0);
        }

        @Override
        public String getMP3CurrentPositionTimeString(boolean showHours) {
            // Same arithmetic as the duration string, applied to the current position.
            int currentPosition = getMP3CurrentPosition();
            int seconds = (currentPosition / 1000);
            int minutes = seconds / 60;
            int hours = minutes / 60;
            minutes = minutes % 60;
            seconds = seconds % 60;

            String timeStr = "";
            if (showHours) {
                timeStr = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
            } else {
                minutes += hours * 60;
                timeStr = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
            }
            return timeStr;
        }

        @Override
        public void seekToMP3Position(int miliseconds) {
            // Ignored unless playing; values above the duration are clamped to it, while negative
            // values are passed through unchanged.
            if (mp != null && mp.isPlaying()) {
                int positionToSeekTo = miliseconds;
                if (positionToSeekTo > mp.getDuration()) {
                    positionToSeekTo = mp.getDuration();
                }
                mp.seekTo(positionToSeekTo);
            }
        }

        @Override
        public void setStreamOnWifiOnly(boolean sowo) {
            streamOnWifiOnly = sowo;
        }

        @Override
        public void destroyRadioPlayer() {
            destroyPlayer();
        }
    };

}
