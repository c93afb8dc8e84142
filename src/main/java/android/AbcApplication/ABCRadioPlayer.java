/*
 * Runs radio playback as a bound Android service, with an AACPlayer for the "aac" stream type and
 * a MediaPlayer for "mp3". Clients call through the IABCRadioPlayer binder, and startPlayer shuts
 * down the other back end, records the station fields and starts playback asynchronously. Results
 * come back through the PlayerCallback methods or the MediaPlayer listeners, which send start,
 * stop or error broadcasts and show or cancel one notification. On the AAC path, starting and
 * stopping flags and a one-slot queue let a station requested during a stop be started from
 * playerStopped. gStreamType is shared state that decides which back end every stop, query and
 * callback guard addresses, and a phone-state listener pauses playback during calls and resumes it
 * afterwards.
 */
package android.AbcApplication;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.spoledge.aacdecoder.AACPlayer;
import com.spoledge.aacdecoder.PlayerCallback;

import java.io.IOException;

public class ABCRadioPlayer extends Service implements PlayerCallback
{
	/**
	 * Actions for the broadcasts sent by broadcastPlayerStart, broadcastPlayerStop and
	 * broadcastPlayerError; the notification-stop action is put on the notification's intents and
	 * is the only action onStartCommand acts on.
	 */
	public static String ABC_RADIOPLAYER_START = "au.net.rentatia.RADIOSTART";
	public static String ABC_RADIOPLAYER_STOP = "au.net.rentatia.RADIOSTOP";
	public static String ABC_RADIOPLAYER_ERROR = "au.net.rentatia.RADIOERROR";
	public static String ABC_RADIOPLAYER_NOTIFICATION_STOP = "au.net.rentatia.RADIO_NOTIFICATION_STOP"; 
	
	/**
	 * Static, so the MediaPlayer is shared beyond this instance; it is null until initPlayerMP3
	 * and set back to null by MP3PlayerFlush and onDestroy.
	 */
	private static MediaPlayer mp = null;
	
	/**
	 * The resource id doubles as the notification id, so notify and every cancel address the same
	 * single notification.
	 */
	private int NOTIFICATION = R.string.radio_stream_notification;
	
	/**
	 * Empty until the first startPlayer; with any value other than "aac" or "mp3", the binder's
	 * stop and queries do nothing.
	 */
	private String gStreamType = "";
	
	private ABCApplication app;
	
	private static AACPlayer aacPlayer;
	/**
	 * Set from playerPCMFeedBuffer, playerStarted and playerStopped rather than by asking the
	 * AACPlayer.
	 */
	private boolean aacPlayerIsPlaying = false;
	/**
	 * True from AACPlayerStart until playerStarted or playerException; while true, new AAC start
	 * requests are dropped.
	 */
	private boolean aacPlayerStarting = false;
	/**
	 * True from AACPlayerStop until playerStopped or playerException; playerStopped uses it to
	 * tell a requested stop from a dropped stream.
	 */
	private boolean aacPlayerStopping = false;
	/**
	 * -1 means no stream is being timed; getStreamTimeMillis reports 0 then.
	 */
	private long streamStartTime = -1;
	
	private String stationName = "";
	private String stationStreamUrl = "";
	private String stationFileType = "";
	private String stationExtraData = "";
	private int stationId = 0;
	
	/**
	 * One slot only: a later setQueuedStation overwrites an earlier queued station before it
	 * starts.
	 */
	private boolean stationQueued = false;
	private String queuedStationName = "";
	private String queuedFileType = "";
	private String queuedStreamUrl = "";
	private String queuedExtraData = "";
	private int queuedStationId = 0;
	
	/**
	 * Set by setCancel when a stop arrives while the AAC player is still starting; playerStarted
	 * then stops the stream instead of announcing it, and clears the flag.
	 */
	private boolean cancelPlay = false;
	
    private NotificationManager mNM;
    
    private TelephonyManager telMgr;
    
    /**
     * Registered in onCreate and removed in onDestroy; it keeps its own copy of the station
     * because the stop during a call can clear the service's station fields.
     */
    PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
        
    	// Set only when something was actually playing at pause time, so an idle report with no
    	// earlier pause resumes nothing.
    	protected boolean mWasPlayingWhenCalled = false;
    	protected int tmpStationId;
    	protected String tmpStationName;
    	protected String tmpStreamUrl;
    	protected String tmpFileType;
    	protected String tmpExtraData;

    	@Override
        public void onCallStateChanged(int state, String incomingNumber) {
        	// A ringing call that is answered pauses twice; the second pause finds nothing playing
        	// and leaves the saved copy and flag as they were.
        	if (state == TelephonyManager.CALL_STATE_RINGING) {
        		Log.i("onCallStateChanged", "A call is ringing");
    			pauseRadio();
            } else if (state == TelephonyManager.CALL_STATE_IDLE) {
            	Log.i("onCallStateChanged", "Not in call: Play music");
            	resumeRadio();
            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
            	Log.i("onCallStateChanged", "A call is dialing, active or on hold");
            	pauseRadio();
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    	
    	private void pauseRadio() {
    		// For AAC the stop is requested even when not yet playing, which also cancels a stream
    		// that is still starting.
    		if (gStreamType.equals("aac")) {
	    		if (aacPlayerIsPlaying) {
	    			tmpStationId = stationId;
	    			tmpStationName = stationName;
	    			tmpStreamUrl = stationStreamUrl;
	    			tmpFileType = stationFileType;
	    			tmpExtraData = stationExtraData;
	    			mWasPlayingWhenCalled = true;
	    		}
				AACPlayerStop();
			} else if (gStreamType.equals("mp3")) {
				if (mp != null) {
					if (mp.isPlaying()) {
						Log.i("onCallStateChanged", "Saving MP3 Station Details...");
		    			tmpStationId = stationId;
						tmpStationName = stationName;
						tmpStreamUrl = stationStreamUrl;
		    			tmpFileType = stationFileType;
						tmpExtraData = stationExtraData;
		    			mWasPlayingWhenCalled = true;
					}
					if (mp.isPlaying()) {
						mp.stop();
					}
					// Reset leaves the MediaPlayer idle but not released, so resumeRadio can reuse
					// it.
					mp.reset();
				}
			}
    	}
    	
    	private void resumeRadio() {
    		if (mWasPlayingWhenCalled) {
    			Log.i("onCallStateChanged", "Starting player - " + tmpStreamUrl);
    			// Passes the current gStreamType, not one saved at pause time.
    			startPlayer(tmpStationId, tmpStationName, tmpFileType, gStreamType, tmpStreamUrl, tmpExtraData);
    			mWasPlayingWhenCalled = false;
    		}
    	}
    };


    @Override
	public void onCreate() {
		super.onCreate();
        
        mNM = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        // Removes any notification with this id that is already showing when the service is
        // created.
        mNM.cancel(NOTIFICATION);

        telMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        telMgr.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

		// The application object supplies the version and platform checks, the dontStream check
		// and the error toast used below.
		app = (ABCApplication) getApplicationContext();
	}
    
    
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The intent can be null here; only the notification-stop action is handled and any other
		// intent is ignored.
		if (intent != null) {
			String action = intent.getAction();
			if (action != null) {
				if (intent.getAction().equals(ABC_RADIOPLAYER_NOTIFICATION_STOP)) {
					if (gStreamType.equals("aac")) {
						AACPlayerStop();
					} else {
						MP3PlayerStop();
					}
				}
			}
		}
		
	    // Asks the system not to recreate the service after killing it.
	    return START_NOT_STICKY;
	}
	
	@Override
	public void onDestroy() {
		// Release MediaPlayer
		if (gStreamType.equals("aac")) {
			AACPlayerStop();
		} else if (gStreamType.equals("mp3")) {
			if (mp != null) {
				mp.stop();
				mp.reset();
				mp.release();
				mp = null;
			}
		}
		telMgr.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
		mNM.cancel(NOTIFICATION);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}
	
	@Override
	public void onTaskRemoved(Intent rootIntent) {
		// Remove onscreen Notifications when user swipes app from recent task list
		mNM.cancel(NOTIFICATION);
	}

	
	private final IABCRadioPlayer.Stub mBinder = new IABCRadioPlayer.Stub() {

		@Override
		public void startRadioPlayer(int stationId, String stationName, String fileType, String streamType,  String streamUrl, String extraData) {
			startPlayer(stationId, stationName, fileType, streamType, streamUrl, extraData);
		}

		@Override
		public void stopRadioPlayer() {
			if (gStreamType.equals("aac")) {
				AACPlayerStop();
			} else if (gStreamType.equals("mp3")) {
				if (mp != null) {
					MP3PlayerStop();
				}
			}
		}

		@Override
		public boolean radioIsPlaying() {
			boolean radPlaying = false;
			if (gStreamType.equals("aac")) {
				radPlaying = aacPlayerIsPlaying;
			} else if (gStreamType.equals("mp3")) {
				if (mp != null) {
					radPlaying = mp.isPlaying();
				}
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
			return streamStartTime == -1 ? 0 : System.currentTimeMillis() - streamStartTime;
		}
		
		@Override
		public String getStreamTimeString(boolean showHours) {
			// Example: 3,725,000 ms gives 3725 s, so second 5, then 62 min gives minute 2 and hour
			// 1, producing "01:02:05"; without hours minute becomes 62 and the result is "62:05".
			long ms = getStreamTimeMillis();
			ms = ms / 1000;
			long second = ms % 60;
			ms = ms / 60;

			long minute = ms % 60;
			ms = ms / 60;

			long hour = ms;
			String s;
        	if (showHours) {
        		s = String.format("%02d:%02d:%02d", hour, minute, second);
        	} else {
        		minute = (hour * 60) + minute;
        		s = String.format("%02d:%02d", minute, second);
        	}
			return s;
		}
		
		@Override
		public int getMP3Duration() {
			// Returns 0 unless the MediaPlayer is playing, so a player still preparing or stopped
			// reports no duration.
			if (mp != null) {
				if (mp.isPlaying()) {
					return mp.getDuration();
				}
			}			
			return 0;
		}
		
		@Override
		public String getMP3DurationString(boolean showHours) {
			// Same split as getStreamTimeString, applied to the duration in int milliseconds.
			int ms = getMP3Duration();
			ms = ms / 1000;
			int second = ms % 60;
			ms = ms / 60;

			int minute = ms % 60;
			ms = ms / 60;

			int hour = ms;
			String s;
        	if (showHours) {
        		s = String.format("%02d:%02d:%02d", hour, minute, second);
        	} else {
        		minute = (hour * 60) + minute;
        		s = String.format("%02d:%02d", minute, second);
        	}
			return s;
		}
		
		@Override
		public int getMP3CurrentPosition() {
			if (mp != null) {
				if (mp.isPlaying()) {
					return mp.getCurrentPosition();
				}
			}			
			return 0;
		}
		
		@Override
		public String getMP3CurrentPositionTimeString(boolean showHours) {
			// Same split again, applied to the playback position.
			int ms = getMP3CurrentPosition();
			ms = ms / 1000;
			int second = ms % 60;
			ms = ms / 60;

			int minute = ms % 60;
			ms = ms / 60;

			int hour = ms;
			String s;
        	if (showHours) {
        		s = String.format("%02d:%02d:%02d", hour, minute, second);
        	} else {
        		minute = (hour * 60) + minute;
        		s = String.format("%02d:%02d", minute, second);
        	}
			return s;
		}

		@Override
		public void seekToMP3Position(int position) {
			if (mp != null) {
				if (mp.isPlaying()) {
					int positionToUse = position;
					// Only positions past the end are clamped; negative positions are passed to
					// seekTo unchanged.
					if (positionToUse > mp.getDuration()) {
						positionToUse = mp.getDuration();
					}
					mp.seekTo(positionToUse);
				}
			}			
		}

		@Override
		public void destroyRadioPlayer() {
			// Runs the onDestroy cleanup directly; the service itself is not stopped by this call.
			destroyPlayer();
		}
	};
	
	private void destroyPlayer() {
		// Stop and release the players
		onDestroy();
	}

	
	private void startPlayer(int sId, String sName, String fileType, String streamType, String streamUrl, String extraData) {

		// Logs the previous type, since gStreamType is not updated until after the switch check.
		Log.i("ABCRadioPlayer", "startPlayer: streamType = " + gStreamType);
		// If changing stream types flush current player
		if (!gStreamType.equals(streamType)) {
			if (gStreamType.equals("aac")) {
				AACPlayerStop();
			} else if (gStreamType.equals("mp3")) {
				if (mp != null) {
					MP3PlayerStop();
				}
			}
		}
		
		// Set the stream type
		gStreamType = streamType;
				
		// Start player based on stream type
		if (gStreamType.equals("aac")) {
			Log.i("ABCRadioPlayer", "Playing AAC Stream");
			startPlayerAAC(sId, sName, fileType, streamUrl, extraData);
		} else if (gStreamType.equals("mp3")) {
			Log.i("ABCRadioPlayer", "Playing MP3 Stream");
			startPlayerMP3(sId, sName, fileType, streamUrl, extraData);
		}
	}

	private void startPlayerAAC(int sId, String sName, String fileType, String streamUrl, String extraData) {
		
		// Releases and nulls any MediaPlayer, so the next MP3 start creates a fresh one.
		MP3PlayerFlush();

		// if already in start process ignore start command
		if (!aacPlayerStarting) {
			// if stopping queue the station
			if (aacPlayerStopping) {
				setQueuedStation(sId, sName, fileType, streamUrl, extraData);
			} else {
				// if it is playing - stop it and record station and start command
				if (aacPlayerIsPlaying) {
					// save station start details to be used when current stream stops
					setQueuedStation(sId, sName, fileType, streamUrl, extraData);
					AACPlayerStop();
				} else {
					// start a new player
					stationName = sName;
					stationId = sId;
					stationStreamUrl = streamUrl;
					stationFileType = fileType;
					stationExtraData = extraData;
					AACPlayerStart(streamUrl);
				}
			}
		}
	}
	
	private void initPlayerMP3() {
		mp = new MediaPlayer();
		
		// Listener for when Music Player is prepared to start playing i.e after buffering
		mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
		    public void onPrepared(MediaPlayer mplayer) {
		    	Log.i("MediaPlayerPrepared", "Duration : " + Integer.toString(mp.getDuration()));
		    	
	    		// MP3 timing starts when preparation completes, not when the data source is set.
	    		streamStartTime = System.currentTimeMillis(); 
	    		
				mp.start();
			    Log.i("ABCRadioPlayer", "broadcastPlayerStart - MP3");
			    broadcastPlayerStart();
		     }
		});
		
		// Listener for when there is an error playing stream
		mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				// The listeners act only while MP3 is the active type.
				if (gStreamType.equals("mp3")) {
					Log.i("MediaPlayerError", Integer.toString(what) + ", " + Integer.toString(extra));
					broadcastPlayerError(getResources().getString(R.string.radio_player_error));
					// reset the Radio metadata
    				postStopCleanup();
				}
				// Returning false lets MediaPlayer go on to call the completion listener, so an
				// MP3 error is followed by a stop broadcast and a second cleanup.
				return false;
			}
		});
		
		// Listener for when there is an informative message playing stream
		mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
			@Override
			public boolean onInfo(MediaPlayer mp, int what, int extra) {
				return false;
			}
		});
		
		// Listener for when playing stream has completed
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
		    public void onCompletion(MediaPlayer mplayer) {
				if (gStreamType.equals("mp3")) {
			    	Log.i("ABCRadioPlayer", "broadcastPlayerStop - MP3");
			    	broadcastPlayerStop();
			    	// reset the Radio metadata
		    		postStopCleanup();
				}
		     }
		});
		
	}
	
	private void startPlayerMP3(int sId, String sName, String fileType, String streamUrl, String extraData) {
		
		// Stops any AAC stream and drops its reference before the MediaPlayer is used.
		AACPlayerFlush();

		// initialise the MediaPlayer
		if (mp != null) {
			if (mp.isPlaying()) {
				mp.stop();
			}
			mp.reset();
		} else {
			initPlayerMP3();
		}

		// set the station data
		stationName = sName;
		stationId = sId;
		stationStreamUrl = streamUrl;
		stationFileType = fileType;
		stationExtraData = extraData;

		// Setup the data source and prepare the player
		try {
			mp.setDataSource(streamUrl);
			mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// Returns at once; playback begins in the prepared listener, and failures there reach
			// the error listener.
			mp.prepareAsync();
			Log.i("ABCRadioPlayer", "Player Prepared...");

		} catch (IllegalArgumentException e) {
			// On these exceptions an error is broadcast but the station fields set above stay in
			// place.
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
	
	public void restartPlayerMP3() {
		startPlayerMP3(stationId, stationName, stationFileType, stationStreamUrl, stationExtraData);
	}
	
	/**
	 * Overwrites any station already queued.
	 */
	private void setQueuedStation(int sId, String sName, String fileType, String streamUrl, String extraData) {
		stationQueued = true;
		queuedStationName = sName;
		queuedStationId = sId;
		queuedStreamUrl = streamUrl;
		queuedFileType = fileType;
		queuedExtraData = extraData;
	}
	
	/**
	 * Does nothing when no station is queued; clearing afterwards keeps the queued station from
	 * starting twice.
	 */
	private void setQueuePlaying() {
		if (stationQueued) {
			// set the current stationName data
			stationName = queuedStationName;
			stationId = queuedStationId;
			stationStreamUrl = queuedStreamUrl;
			stationFileType = queuedFileType;
			stationExtraData = queuedExtraData;
			
			// clear the queued stationName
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
	}
	
	/**
	 * Leaves stationStreamUrl unchanged.
	 */
	private void postStopCleanup() {
		stationName = "";
		stationId = 0;
		streamStartTime = -1;
		stationFileType = "";
		stationExtraData = "";
		
	}
	
	private void setCancel() {
		// Also drops any queued station, so a stop during starting wins over earlier start
		// requests.
		clearQueue();
		cancelPlay = true;
	}
	
	private void broadcastPlayerStart() {
		
        // Send notifications.
		showNotification();
		Intent broadcast = new Intent();
		broadcast.setAction(ABC_RADIOPLAYER_START);
		sendBroadcast(broadcast);
	}
	
	private void broadcastPlayerStop() {
		mNM.cancel(NOTIFICATION);
		
		Intent broadcast = new Intent();
		broadcast.setAction(ABC_RADIOPLAYER_STOP);
		sendBroadcast(broadcast);
	}
	
	private void broadcastPlayerError(CharSequence errorMsg) {
		mNM.cancel(NOTIFICATION);
		
		Intent broadcast = new Intent();
		broadcast.setAction(ABC_RADIOPLAYER_ERROR);
		// The message travels under the "error" extra.
		broadcast.putExtra("error", errorMsg);
		sendBroadcast(broadcast);
	}
	
	

    /**
     * Show a notification while this service is running.
     */
    private void showNotification() {
        // Unknown file types keep the radio-stream text.
        CharSequence text = getText(R.string.radio_stream_notification);
        if (stationFileType.equals("stream")) {
        	text = getText(R.string.radio_stream_notification);
        } else if (stationFileType.equals("on demand")) {
        	text = getText(R.string.podcast_stream_notification);
        } else if (stationFileType.equals("webaudio")) {
        	text = getText(R.string.webaudio_stream_notification);
        }
        
        // intent for stop button
		Intent deleteIntent = new Intent(this, RadioDeleteNotificationReceiver.class);
		deleteIntent.setAction(ABC_RADIOPLAYER_NOTIFICATION_STOP);

        Notification notification = new Notification();
        
        // Set the icon
        notification.icon = R.drawable.ic_stat_abc;
        // The delete intent fires when the user dismisses the notification.
        notification.deleteIntent = PendingIntent.getBroadcast(this, 0, deleteIntent, 0);
                
        RemoteViews contentView;
        
        // The layout is picked by the platform checks on the application; the stop button is
        // hidden in the older layout on some platforms.
        if (app.isHoneycombPlus()) {
        	contentView = new RemoteViews(getPackageName(), R.layout.radio_notification_ics);
        } else {
            contentView = new RemoteViews(getPackageName(), R.layout.radio_notification);
        	// hide stop button before Gingerbread or on CyanogenMod
            if (!app.isGingerbreadPlus() || app.isCyanogenMod()) {
            	contentView.setViewVisibility(R.id.notification_stop_button, View.GONE);
            }
        }
    	
    	contentView.setTextViewText(R.id.notification_title, text);
    	contentView.setTextViewText(R.id.notification_subtitle, stationName);
    	
        // build an intent that will do the same thing as the stop pressed
        // notification_stop_button is a button in Custom Notification
        PendingIntent stopPanelIntent = PendingIntent.getBroadcast(this, 0, deleteIntent, 0);
        contentView.setOnClickPendingIntent(R.id.notification_stop_button, stopPanelIntent);
    	
        notification.contentView = contentView;
        
        Intent intMain;
        Log.i("ABCRadioPlayer","stationFileType : " + stationFileType);
        // Only the "webaudio" file type gets a content intent.
        if (stationFileType.equals("webaudio")) {
        	// Open the newsArticlePager
        	intMain = new Intent(this, NewsArticlePagerActivity.class);
        	intMain.putExtra("source", "notification");
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                    intMain, 0);
        	notification.contentIntent = contentIntent;
        } 
               
        // Send the notification.
        // We use a layout id because it is a unique number.  We use it later to cancel.
        mNM.notify(NOTIFICATION, notification);
    }
    
    /**
     * The stop is broadcast only when something was actually playing and MP3 is the active type;
     * the player is always left reset, not released.
     */
    private void MP3PlayerStop() {
		if (mp != null) {
			if (mp.isPlaying()) {
				mp.stop();
				mp.reset();
								
				if (gStreamType.equals("mp3")) {
					Log.i("ABCRadioPlayer", "broadcastPlayerStop - MP3");
			    	broadcastPlayerStop();
				}
			} else {
				mp.reset();
			}
		}
	}
	
	private void AACPlayerStart(String aacStreamUrl) {
		// Start a new player
		aacPlayer = new AACPlayer(this, 1500, 700);
		aacPlayer.playAsync(aacStreamUrl);
		aacPlayerStarting = true;
	}
	
	/**
	 * Does nothing when there is no player; a stop during starting also sets the cancel flag, and
	 * a thrown exception goes through playerException.
	 */
	private void AACPlayerStop() {
		// stop the playing stream
		if (aacPlayer != null) {
			// if aac Player is starting - stop it and cancel the play command
			if (aacPlayerStarting) {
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

	@Override
	public void playerException(Throwable t) {
		// All three flags and the queue are reset so a failed start or stop does not block later
		// starts.
		aacPlayerStarting = false;
		aacPlayerStopping = false;
		aacPlayerIsPlaying = false;
		clearQueue();
		if (gStreamType.equals("aac")) {
			// reset the Radio metadata
			postStopCleanup();
		}
		
		broadcastPlayerError(getResources().getString(R.string.radio_player_error));
	}
	
	@Override
	public void playerPCMFeedBuffer(boolean isPlaying, int audioBufferSizeMs, int audioBufferCapacityMs) {
		// Called repeatedly as the buffer fills; it records the start time on the first playing
		// report if none is set yet.
		aacPlayerIsPlaying = isPlaying;
		
		if (isPlaying && streamStartTime == -1) {
			streamStartTime = System.currentTimeMillis();
		}
		
		// check if streaming is allowed on the current connection
		if (app.dontStream()) {
			app.showErrorToast(getResources().getString(R.string.wifi_only_message2));
			// Stop the AACPlayer
			AACPlayerStop();
		}
	}

	@Override
	public void playerStarted() {
		Log.i("ABCRadioPlayer", "playerStarted - " + stationName);
		aacPlayerStarting = false;
		aacPlayerIsPlaying = true;
		// Overwrites any time already set by playerPCMFeedBuffer.
		streamStartTime = System.currentTimeMillis(); 
		// A cancelled start is stopped here; setCancel already emptied the queue, so playerStopped
		// then broadcasts a stop.
		if (cancelPlay) {
			AACPlayerStop();
			cancelPlay = false;
		} else {
			Log.i("ABCRadioPlayer", "broadcastPlayerStart - AAC");
			broadcastPlayerStart();
		}
	}

	@Override
	public void playerStopped(int perf) {
		Log.i("ABCRadioPlayer", "playerStopped - " + stationName);
		boolean restartPlayer = false;
		// No stop was requested, so the stream dropped and the same URL is started again with the
		// station fields kept.
		if (!aacPlayerStopping) {
			restartPlayer = true;
		}
		
		aacPlayerStopping = false;
		aacPlayerIsPlaying = false;
		// The stopped player is dropped; any restart below creates a new one.
		aacPlayer = null;
		
		// reset the Radio metadata if not recovering from error
		if (!restartPlayer) {
			if (gStreamType.equals("aac")) {
				postStopCleanup();
			}
		}
		
		// Check if another station is waiting to start
		if (stationQueued) {
			setQueuePlaying();
			// Start the new station
			AACPlayerStart(stationStreamUrl);
		} else if (restartPlayer) {
			// It didn't stop due to user stopping/destroying so try and recover
			Log.i("ABCRadioPlayer", "restarting Player - " + stationName);
			AACPlayerStart(stationStreamUrl);			
		} else {
			if (gStreamType.equals("aac")) {
				Log.i("ABCRadioPlayer", "broadcastPlayerStop - AAC");
				broadcastPlayerStop();
			}
		}
	}

	@Override
	public void playerMetadata(String arg0, String arg1) {
		// Metadata is only logged.
		Log.i("ABCRadioPlayer", "playerMetadata - " + arg0 + ", " + arg1);
	}

	private void MP3PlayerFlush() {
    	if (mp != null) {
    		MP3PlayerStop();
    		// Releasing frees the player, and nulling it makes the next MP3 start call
    		// initPlayerMP3.
    		mp.release();
    		mp = null;
    	}
	}
	
	private void AACPlayerFlush() {
		if (aacPlayer != null) {
			// The stop is only requested; aacPlayerStopping stays set until playerStopped arrives,
			// even though the reference is dropped here.
			AACPlayerStop();

    		if (gStreamType.equals("aac")) {
    			Log.i("ABCRadioPlayer", "broadcastPlayerStop - AAC");
    			broadcastPlayerStop();
    		}
				
			aacPlayer = null;
		}
	}
	
}
