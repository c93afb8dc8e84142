/*
 * Shows a detail page for one audio or video item chosen by intent extras, and controls its
 * playback. onCreate reads the extras and derives a numeric typeId from media type, source and
 * category. That typeId picks one of six layouts, filled from the application's shared data store.
 * Audio playback goes through the application object. A broadcast receiver, registered between
 * onResume and onPause, turns start, stop and error messages into UI changes. A Handler-posted
 * task refreshes elapsed time, the seek bar and, for live radio, a programme label loaded as JSON
 * over the network. Video is handed to a separate player activity, and views, plays and stops are
 * reported to several analytics trackers.
 */
package android.AbcApplication.activities;

import android.AbcApplication.ABCApplication;
import android.AbcApplication.R;
import android.AbcApplication.data.NewsListItem;
import android.AbcApplication.data.RadioListenLiveItem;
import android.AbcApplication.data.RadioOnDemandItem;
import android.AbcApplication.data.TVNowOnItem;
import android.AbcApplication.data.TVOnDemandItem;
import android.AbcApplication.utils.JSONParser;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.os.SystemClock;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AbstractAjaxCallback;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.flurry.android.FlurryAgent;
import com.webtrends.mobile.analytics.WTDataCollector;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nearly every method branches on typeId, so the fields set in onCreate (type, ids, URLs) must be
 * in place before any click, broadcast or timer tick is handled.
 */
public class MediaPageActivity extends Activity {
	
	/**
	 * Assigned in onCreate from the application context; gives access to playback control, the
	 * shared data store, typefaces and toasts.
	 */
	ABCApplication app = null;
	/**
	 * These three extras are compared against fixed strings: mediatype against "audio" and
	 * "video", category against "live" and "on demand", and source against "article". Any other
	 * combination leaves typeId at 0.
	 */
	private String mediatype;
	private String category;
	private String source;
	/**
	 * Read as an int extra with default -1, then widened. The radio on demand view may replace it
	 * with the id of the item found by feed name.
	 */
	private long mediaId;
	/**
	 * For article items (typeId -2 and -3) this holds three pipe-separated fields: a numeric
	 * category id, the display title and the media URL.
	 */
	private String mediaTitle;
	/**
	 * Filled by the content view method for the current type. An empty value makes playAudio and
	 * playVideo show an error toast instead of starting playback.
	 */
	private String mediaUrl;
	private String thumbUrl;
	/**
	 * Only the listen live path passes this to the player. On-demand audio always passes "mp3"
	 * directly, whatever this holds.
	 */
	private String streamType;
	/**
	 * Taken from the "autostart" extra and consumed by the first onResume that sees it true.
	 */
	private boolean autoStart;
	/**
	 * -3 article video, -2 article audio, 17 TV now on, 18 TV on demand, 19 radio listen live, 20
	 * radio on demand, 0 unmatched. It selects the layout, the click behaviour, the broadcast
	 * reactions and what each timer tick updates.
	 */
	private int typeId;
	
	// used for ActionBar element
	private TextView actionBarTitle;
	
	/**
	 * Bound to this activity; used both for thumbnail loading and for the schedule JSON request.
	 */
	protected AQuery aq;

	/**
	 * Empty unless the listen live item supplies a schedule address; while it is empty no schedule
	 * request is ever made.
	 */
	private String scheduleUrl = "";
	private String scheduleTitle = "";
	/**
	 * Epoch milliseconds at which the current programme ends, from the last schedule response. 0
	 * means unknown, and the timer task then never triggers a reload.
	 */
	private long scheduleExpiry = 0;
	/**
	 * Loading is true from loadSchedule until the callback, which stops the timer from sending a
	 * second request. Loaded becomes true after the first callback of any outcome.
	 */
	private boolean scheduleLoaded = false;
	private boolean scheduleLoading = false;
	
	/**
	 * The most recent progress dialog from showDialog; the start and stop handlers dismiss it.
	 */
	private ProgressDialog dialog;
	
	/**
	 * Found by the audio content view methods only. They stay null for the TV and article video
	 * layouts, which never start the time display.
	 */
	private TextView mppTimerDisplay = null;
	private SeekBar mppTimerProgress = null;
	private TextView mppScheduleLabel = null;
	/**
	 * Counts timer ticks for live radio. It is reset to 0 whenever the listen live timer display
	 * starts.
	 */
	private int scheduleLoopCounter;
	
	// timed Handler used to update time display in player
	private Handler playerTimeHandler = new Handler();

	// Broadcast receiver used to receive data updates from the service
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        	// Only the three actions added to the filter in onResume reach this receiver. An error
        	// resets the UI exactly like a stop, then shows the text carried in the "error" extra.
        	final String action = intent.getAction();
            if (action.equals("au.net.rentatia.RADIOSTART")) {
            	mediaPlayerUIStart();
            } else if (action.equals("au.net.rentatia.RADIOSTOP")) {	
            	mediaPlayerUIStop();
            } else if (action.equals("au.net.rentatia.RADIOERROR")) {
            	mediaPlayerUIStop();
            	CharSequence errorMsg = intent.getStringExtra("error"); 
				app.showErrorToast(errorMsg);
            }
        }
    };

	/**
	 * Order matters here: typeId must be derived before the layout switch, and on tablets the
	 * ActionBar custom view must exist before the content view methods write its title.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Amazon devices show this activity full screen
        if(Build.MANUFACTURER.equalsIgnoreCase("Amazon")) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // permitAll switches off every StrictMode thread check for this thread, so disk or network
        // work on the main thread is neither reported nor penalised.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        app = (ABCApplication) getApplicationContext();
        aq= new AQuery(this);

		Intent intent = getIntent();
		mediatype = intent.getStringExtra("mediatype");
		category = intent.getStringExtra("category");
		source = intent.getStringExtra("source");
		// A missing extra yields -1, which then matches no stored item id in the lookups below.
		mediaId = intent.getIntExtra("mediaId", -1);
		mediaTitle = intent.getStringExtra("mediatitle");
		autoStart = intent.getBooleanExtra("autostart", false);

		// Precondition: the mediatype and category extras must be present, because calling equals
		// on a missing (null) extra throws a NullPointerException.
		if (mediatype.equals("audio")) {
			if (category.equals("on demand")) {
				streamType = "mp3";
			} else {
				streamType = "aac";
			}
		} else {
			streamType = "";
		}
		
		// typeId has to be set before the switch below, which depends on it.
		setTypeId();
		
		// Starts false and becomes true only when the application's current stream is this same
		// item, so the page opens in the matching play or pause state.
		boolean isPlaying = false;
		
		ActionBar actionBar = getActionBar();
		
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		ColorDrawable bg = new ColorDrawable(getResources().getColor(R.color.top_nav_background)); 
		
		// actionBarTitle is only assigned on tablets. Each content view method touches it only
		// inside an isTablet check, so it stays null on phones.
		if (app.isTablet()) {
			actionBar.setBackgroundDrawable(bg);	
			actionBar.setCustomView(R.layout.action_bar_section_tablet);
			actionBar.setDisplayShowCustomEnabled(true);
			// set typeface for title element
			actionBarTitle=(TextView)actionBar.getCustomView().findViewById(R.id.section_tablet_title);
			actionBarTitle.setTypeface(app.getTypeface("interval", "regular"));
		} else {
			actionBar.setBackgroundDrawable(bg);
		}		
		
		
		// An unmatched typeId of 0 hits no case, so no content view is set and no screen view is
		// logged.
		switch (typeId) {
		case -3: // article video tile
			setArticleVideoContentView();
			logWebtrendsScreenView("ARTICLE VIDEO", mediaTitle);
			break;
		case -2: // article audio tile
			// All three tests must hold: the player is running, its file type is "on demand", and
			// its station id equals mediaId. Any other stream that is playing leaves this page
			// paused.
			if (app.radioIsPlaying() && app.getStationFileType().equals("on demand") && app.getStationId() == mediaId) {
				isPlaying = true;
			}
			setArticleAudioContentView(isPlaying);
			logWebtrendsScreenView("ARTICLE AUDIO", mediaTitle);
			break;
		case 17: // tv now on tile
			setTVNowOnContentView();
			logWebtrendsScreenView("TV NOW", mediaTitle);
			break;
		case 18: // tv on demand tile
			setTVOnDemandContentView();
			logWebtrendsScreenView("TV ON DEMAND", mediaTitle);
			break;
		case 19: // radio listen live tile
			// Same test as the on-demand cases, but the file type must be "live".
			if (app.radioIsPlaying() && app.getStationFileType().equals("live") && app.getStationId() == mediaId) {
				isPlaying = true;
			}
			setListenLiveContentView(isPlaying);
			logWebtrendsScreenView("RADIO LISTEN LIVE", mediaTitle);
			break;
		case 20: // radio on demand tile
			if (app.radioIsPlaying() && app.getStationFileType().equals("on demand") && app.getStationId() == mediaId) {
				isPlaying = true;
			}
			setRadioOnDemandContentView(isPlaying);
			logWebtrendsScreenView("RADIO ON DEMAND", mediaTitle);
			break;
		}

	}
	
	/**
	 * Paired with the registration in onResume, so player broadcasts only reach the UI while the
	 * activity is in the foreground.
	 */
	@Override
	public void onPause() {
		// unregister broadcast receiver
		unregisterReceiver(receiver);
	    super.onPause();
	}
	
	@Override
	public void onResume() {	
		// app is set in onCreate, which always runs before the first onResume.
		if (app != null) {
			// setup broadcast receiver to receive radio service updates
			IntentFilter filter = new IntentFilter();
			filter.addAction("au.net.rentatia.RADIOSTART");
			filter.addAction("au.net.rentatia.RADIOSTOP");
			filter.addAction("au.net.rentatia.RADIOERROR");
			registerReceiver(receiver, filter);
			// This runs on the first resume while the autostart extra is true, then is cleared.
			if (autoStart) {
				// Cleared before starting playback, so later resumes, for example after returning
				// from the video player, do not start the media again.
				autoStart = false;
				autoStartMedia();
			}
		}	
		super.onResume();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// The analytics session is opened here and closed in onStop, so it spans the activity's
		// visible lifetime.
		FlurryAgent.onStartSession(this, this.getResources().getString(R.string.flurry_key));
	}
	
	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
	
	@Override
	public void onDestroy() {
		// Removes any pending tick so the Handler no longer runs the time task once the activity
		// is gone.
		stopPlayerTimeDisplay();
		super.onDestroy();
	}
	
	/**
	 * Starts the item unless the exact same audio, with a matching id and category, is already
	 * playing. For video the second test is always true, so video always starts.
	 */
	private void autoStartMedia(){  
		if (!app.radioIsPlaying() || !mediatype.equals("audio") || app.getStationId() != mediaId || !app.getStationFileType().equals(category)) {
			if (mediatype.equals("audio")) {
				playAudio();
			} else if (mediatype.equals("video")) {
				playVideo();
			}
		}
	}
	
	/**
	 * source is checked before category, so an article item ignores its category. For example,
	 * audio with source "article" and category "live" becomes -2, not 19.
	 */
	private void setTypeId() {
		typeId = 0;
		if (mediatype.equals("audio")) {
			if (source.equals("article")) {
				typeId = -2; // article audio
			} else if (category.equals("live")) {
				typeId = 19; // radio listen live
			} else if (category.equals("on demand")) {
				typeId = 20; // radio on demand
			}
		} else if (mediatype.equals("video")) {
			if (source.equals("article")) {
				typeId = -3; // article video
			} else if (category.equals("live")) {
				typeId = 17; // News 24
			} else if (category.equals("on demand")) {
				typeId = 18; // TV on demand
			}	
		}
	}
	
	/**
	 * Builds the live radio page: station artwork, today's date, a description, and a play button
	 * whose tag records the state.
	 */
	private void setListenLiveContentView(boolean isPlaying) {
        setContentView(R.layout.media_page_radio_listen_live_3);
        TextView categoryHeader = (TextView)findViewById(R.id.categoryHeader);
        categoryHeader.setTypeface(app.getTypeface("interval", "regular"));
        categoryHeader.setText(getResources().getString(R.string.alternative_title_radio_listen_live));
        if (app.isTablet()) {
        	// if tablet, remove category header and put label into the section header
        	categoryHeader.setVisibility(View.GONE);
        	actionBarTitle.setText(getResources().getString(R.string.alternative_title_radio_listen_live));
        }       
		RadioListenLiveItem rlli = app.getABCData().getRadioListenLiveItemById(mediaId);
		// Live stations always use the AAC stream, whatever onCreate chose.
		streamType = "aac";
		// load the AAC stream url for the station
		mediaUrl = app.getABCData().getAACStream((int)mediaId);
		
        // Kept for startRadioListenLiveTimerDisplay, which loads the "now on" schedule from it.
        scheduleUrl = rlli.getScheduleUrl();
        
        int defaultHoldingImage;
        // The player always receives the 160x120 thumbnail, whatever size the page itself shows.
        thumbUrl = rlli.getImage160x120();

        String imageFileName = "";
        // Image choice: tablets use 512x288; phones use 160x120, or 80x60 when screen density is
        // below 1.5. For example, a density of 1.0 gives 80x60 and a density of 2.0 gives 160x120.
        if (app.isTablet()) {			
			imageFileName = rlli.getImage512x288();
			defaultHoldingImage = R.drawable.abc_holding_image_440x248;
		} else {
			imageFileName = rlli.getImage160x120();
			defaultHoldingImage = R.drawable.abc_holding_image_220x124;
			float scale = app.getScreenDensity();
			if (scale < 1.5) {
				// low density device so take smallest image provided
				imageFileName = rlli.getImage80x60();
			}	
		}

		// The getters may return null. Normalising to "" lets one test decide whether to hide the
		// thumbnail.
		if (imageFileName==null) {
			imageFileName = "";
		}

        if (!imageFileName .equals("")) {
			// Loads through AQuery with memory and file caching on, and the holding drawable as
			// the fallback image.
			aq.id(R.id.mediaPageThumb).image(imageFileName, true, true, 0, defaultHoldingImage);
        } else {
			aq.id(R.id.mediaPageThumb).gone();
        }

        TextView mediaPageAuthor = (TextView)findViewById(R.id.mediaPageAuthor);
        mediaPageAuthor.setTypeface(app.getTypeface("interval", "regular"));
        mediaPageAuthor.setText(rlli.getAuthor());		
        
        TextView mediaPageTitle = (TextView)findViewById(R.id.mediaPageTitle);
        mediaPageTitle.setTypeface(app.getTypeface("interval", "regular"));
        mediaPageTitle.setText(mediaTitle);
        
        TextView mediaPagePublishDate = (TextView)findViewById(R.id.mediaPagePublishDate);
        mediaPagePublishDate.setTypeface(app.getTypeface("interval", "regular"));
        // The live item carries no publish date of its own, so the page shows today's date.
        mediaPagePublishDate.setText(currentDateString());
		
        TextView mediaPageDescription = (TextView)findViewById(R.id.mediaPageDescription);
        mediaPageDescription.setTypeface(app.getTypeface("interval", "regular"));
        mediaPageDescription.setText(rlli.getPhoneDescription());
		
        // The "playing" or "paused" tag is what mediaPlayerClick reads to decide between play and
        // stop. The drawable is never consulted.
        ImageView mppIcon = (ImageView)findViewById(R.id.mppIcon);
        if (isPlaying) {
        	mppIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_pause));
        	mppIcon.setContentDescription(getResources().getString(R.string.media_page_pause_audio_desc));
        	mppIcon.setTag("playing");
        } else {
        	mppIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_play));
        	mppIcon.setContentDescription(getResources().getString(R.string.media_page_play_audio_desc));
        	mppIcon.setTag("paused");
        }
        
        mppTimerDisplay = (TextView)findViewById(R.id.mppTimerDisplay);
        mppScheduleLabel = (TextView)findViewById(R.id.mppScheduleLabel);
        
        mppTimerDisplay.setTypeface(app.getTypeface("interval", "regular"));
        mppScheduleLabel.setTypeface(app.getTypeface("interval", "regular"));
        
        // When playing, the timer and schedule label are shown; otherwise the listen label is
        // shown in their place.
        showHideListenLivePlayer(isPlaying);
        
        // For a stream already running when the page opens, the timer is started here because this
        // activity never saw its start broadcast.
        if (isPlaying) {
        	startRadioListenLiveTimerDisplay();
        }       

	}
	
	/**
	 * Builds the radio on demand page with file size, duration, description and a seekable mp3
	 * player bar.
	 */
	private void setRadioOnDemandContentView(boolean isPlaying) {
        setContentView(R.layout.media_page_radio_on_demand_3);
        TextView categoryHeader = (TextView)findViewById(R.id.categoryHeader);
        categoryHeader.setTypeface(app.getTypeface("interval", "regular"));
        categoryHeader.setText(getResources().getString(R.string.alternative_title_radio_on_demand));
        if (app.isTablet()) {
        	// if tablet, remove category header and put label into the section header
        	categoryHeader.setVisibility(View.GONE);
        	actionBarTitle.setText(getResources().getString(R.string.alternative_title_radio_on_demand));
        }
		RadioOnDemandItem rodi = app.getABCData().getRadioOnDemandItemById(mediaId);
		// If the id lookup fails, the item is found by feed name. mediaId and the saved
		// last-played id are then corrected, so resume and analytics use the real id.
		if (rodi == null) {
			// not found by id, so find it using the feed name
			rodi = app.getABCData().getRadioOnDemandItemByFeedName(mediaTitle);
			// re-set the mediaId to the actual value
			mediaId = rodi.getId();
			// also re-set the last played audio
			app.getABCData().setLastPlayedAudioId((int) mediaId);
		}
		mediaUrl = rodi.getAudioLink();
		
        int defaultHoldingImage;
        thumbUrl = rodi.getImage160x120();

        String imageFileName = "";
        if (app.isTablet()) {
			imageFileName = rodi.getImage512x288();
			defaultHoldingImage = R.drawable.abc_holding_image_440x248;
		} else {
			imageFileName = rodi.getImage160x120();
			defaultHoldingImage = R.drawable.abc_holding_image_220x124;
			float scale = app.getScreenDensity();
			if (scale < 1.5) {
				// low density device so take smallest image provided
				imageFileName = rodi.getImage80x60();
			}	
		}

		if (imageFileName==null) {
			imageFileName = "";
		}

        if (!imageFileName .equals("")) {
			aq.id(R.id.mediaPageThumb).image(imageFileName, true, true, 0, defaultHoldingImage);
        } else {
			aq.id(R.id.mediaPageThumb).gone();
        }
        
        TextView mediaPageAuthor = (TextView)findViewById(R.id.mediaPageAuthor);
        mediaPageAuthor.setTypeface(app.getTypeface("interval", "regular"));
        mediaPageAuthor.setText(rodi.getAuthor());
        
        TextView mediaPageTitle = (TextView)findViewById(R.id.mediaPageTitle);
        mediaPageTitle.setTypeface(app.getTypeface("interval", "regular"));
        mediaPageTitle.setText(rodi.getFeedName());
        
        // Every comma is replaced by a space, the time zone and a comma. For example "A, B" with
        // zone "Z" becomes "A Z, B".
        String dateTimeString = rodi.getPublishDateTime().replace(",", " " + rodi.getPublishDateTimeZone() + ",");
        
        TextView mediaPagePublishDate = (TextView)findViewById(R.id.mediaPagePublishDate);
        mediaPagePublishDate.setTypeface(app.getTypeface("interval", "regular"));
        mediaPagePublishDate.setText(dateTimeString);
        
        TextView mediaPageFileSize = (TextView)findViewById(R.id.mediaPageFileSize);
        // Hidden when the size is "0.0 MB" or the literal text "null". INVISIBLE keeps the row's
        // space, so the layout does not shift.
        if (rodi.getLengthMBString().equals("0.0 MB") || rodi.getLengthMBString().equals("null")) {
        	mediaPageFileSize.setVisibility(View.INVISIBLE);
        } else {
        	mediaPageFileSize.setTypeface(app.getTypeface("interval", "regular"));
        	mediaPageFileSize.setText(getString(R.string.file_size, rodi.getLengthMBString()));
            mediaPageFileSize.setVisibility(View.VISIBLE);
        }
        
        TextView mediaPageDuration = (TextView)findViewById(R.id.mediaPageDuration);
        // An empty duration or the literal "null" hides the duration row in the same way.
        if (rodi.getDuration().equals("") || rodi.getDuration().equals("null")) {
        	mediaPageDuration.setVisibility(View.INVISIBLE);
        } else {
        	mediaPageDuration.setTypeface(app.getTypeface("interval", "regular"));
        	mediaPageDuration.setText(getString(R.string.duration, rodi.getDuration()));
            mediaPageDuration.setVisibility(View.VISIBLE);
        }
		
        // hide the article subheading element
		View mediaPageSubheading = findViewById(R.id.mediaPageSubheading);
		mediaPageSubheading.setVisibility(View.GONE);

        // convert HTML description into non-HTML text
        String description = Html.fromHtml(rodi.getDescription()).toString();
		// A source description stored as the literal text "null" survives the HTML conversion
		// unchanged, so it is blanked here.
		if (description.equals("null")) {
			description = "";
		}
		TextView mediaPageDescription = (TextView)findViewById(R.id.mediaPageDescription);
		mediaPageDescription.setTypeface(app.getTypeface("interval", "regular"));
		mediaPageDescription.setText(description);
		
        ImageView mppIcon = (ImageView)findViewById(R.id.mppIcon);
        if (isPlaying) {
        	mppIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_pause));
        	mppIcon.setContentDescription(getResources().getString(R.string.media_page_pause_audio_desc));
        	mppIcon.setTag("playing");
        } else {
        	mppIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_play));
        	mppIcon.setContentDescription(getResources().getString(R.string.media_page_play_audio_desc));
        	mppIcon.setTag("paused");
        }
        
        mppTimerDisplay = (TextView)findViewById(R.id.mppTimerDisplay);
        mppTimerProgress = (SeekBar)findViewById(R.id.mppTimerProgress);
        
        mppTimerDisplay.setTypeface(app.getTypeface("interval", "regular"));

        // Only releasing the thumb seeks. Progress changes during a drag do nothing.
        mppTimerProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

			}

			public void onStopTrackingTouch(SeekBar seekBar) {
				int progress = seekBar.getProgress();
				int duration = app.getMP3Duration();
				// The bar runs 0 to 100 as a percentage. For example, a duration of 240000 with
				// progress 25 gives round(240000 * 0.25) = 60000. Dividing by 100.0f avoids
				// integer division, which would give 0.
				int seekPosition = Math.round(duration * (progress / 100.0f));
				app.seekToMP3Position(seekPosition);
			}
        });
        
        // Shows the timer, seek bar and end time only while playing.
        showHideOnDemandPlayer(isPlaying);
        
        if (isPlaying) {
        	startRadioOnDemandTimerDisplay();
        }
  
	}
	
	/**
	 * TV now on has no inline player; a tap goes through mediaPlayerClick to playVideo, which
	 * hands typeId 17 to playNews24.
	 */
	private void setTVNowOnContentView() {
        setContentView(R.layout.media_page_tv_now_on_3);
        TextView categoryHeader = (TextView)findViewById(R.id.categoryHeader);
        categoryHeader.setTypeface(app.getTypeface("interval", "regular"));
        categoryHeader.setText(getResources().getString(R.string.alternative_title_tv_now_on));
        if (app.isTablet()) {
        	// if tablet, remove category header and put label into the section header
        	categoryHeader.setVisibility(View.GONE);
        	actionBarTitle.setText(getResources().getString(R.string.alternative_title_tv_now_on));
        }
		// The item's video link becomes mediaUrl; an empty link makes playVideo show an error
		// toast.
		TVNowOnItem tnoi = app.getABCData().getTVNowItemById(mediaId);
		mediaUrl = tnoi.getVideoLink();
		
        int defaultHoldingImage;
        thumbUrl = tnoi.getImage160x120();

        String imageFileName = "";
        if (app.isTablet()) {
			imageFileName = tnoi.getImage512x288();
			defaultHoldingImage = R.drawable.abc_holding_image_440x248;
		} else {
			imageFileName = tnoi.getImage160x120();
			defaultHoldingImage = R.drawable.abc_holding_image_220x124;
			float scale = app.getScreenDensity();
			if (scale < 1.5) {
				// low density device so take smallest image provided
				imageFileName = tnoi.getImage80x60();
			}	
		}

		if (imageFileName==null) {
			imageFileName = "";
		}

        if (!imageFileName .equals("")) {
			aq.id(R.id.mediaPageThumb).image(imageFileName, true, true, 0, defaultHoldingImage);
        } else {
			aq.id(R.id.mediaPageThumb).gone();
        }
        
        TextView mediaPageAuthor = (TextView)findViewById(R.id.mediaPageAuthor);
        mediaPageAuthor.setText(tnoi.getAuthor());
        
        TextView mediaPageTitle = (TextView)findViewById(R.id.mediaPageTitle);
        mediaPageTitle.setText(tnoi.getTitle());

        TextView mediaPagePublishDate = (TextView)findViewById(R.id.mediaPagePublishDate);
        mediaPagePublishDate.setText(currentDateString());
		
        TextView mediaPageDescription = (TextView)findViewById(R.id.mediaPageDescription);
        mediaPageDescription.setText(tnoi.getPhoneDescription());
  
	}
	
	/**
	 * Builds the TV on demand page, with the same date, size, duration and description handling as
	 * the radio on demand page but no inline player.
	 */
	private void setTVOnDemandContentView() {
        setContentView(R.layout.media_page_tv_on_demand_3);
        TextView categoryHeader = (TextView)findViewById(R.id.categoryHeader);
        categoryHeader.setTypeface(app.getTypeface("interval", "regular"));
        categoryHeader.setText(getResources().getString(R.string.alternative_title_tv_on_demand));
        if (app.isTablet()) {
        	// if tablet, remove category header and put label into the section header
        	categoryHeader.setVisibility(View.GONE);
        	actionBarTitle.setText(getResources().getString(R.string.alternative_title_tv_on_demand));
        }
		TVOnDemandItem todi = app.getABCData().getTVOnDemandItemById(mediaId);
		mediaUrl = todi.getVideoLink();
		
        int defaultHoldingImage;
        thumbUrl = todi.getImage160x120();

        String imageFileName = "";
        if (app.isTablet()) {
			imageFileName = todi.getImage512x288();
			defaultHoldingImage = R.drawable.abc_holding_image_440x248;
		} else {
			imageFileName = todi.getImage160x120();
			defaultHoldingImage = R.drawable.abc_holding_image_220x124;
			float scale = app.getScreenDensity();
			if (scale < 1.5) {
				// low density device so take smallest image provided
				imageFileName = todi.getImage80x60();
			}	
		}

		if (imageFileName==null) {
			imageFileName = "";
		}

        if (!imageFileName .equals("")) {
			aq.id(R.id.mediaPageThumb).image(imageFileName, true, true, 0, defaultHoldingImage);
        } else {
			aq.id(R.id.mediaPageThumb).gone();
        }
        
        TextView mediaPageAuthor = (TextView)findViewById(R.id.mediaPageAuthor);
        mediaPageAuthor.setTypeface(app.getTypeface("interval", "regular"));
        mediaPageAuthor.setText(todi.getAuthor());
        
        TextView mediaPageTitle = (TextView)findViewById(R.id.mediaPageTitle);
        mediaPageTitle.setTypeface(app.getTypeface("interval", "regular"));
        mediaPageTitle.setText(todi.getFeedName());
        
        // Same comma-to-zone rewrite as the radio on demand page.
        String dateTimeString = todi.getPublishDateTime().replace(",", " " + todi.getPublishDateTimeZone() + ",");
        
        TextView mediaPagePublishDate = (TextView)findViewById(R.id.mediaPagePublishDate);
        mediaPagePublishDate.setTypeface(app.getTypeface("interval", "regular"));
        mediaPagePublishDate.setText(dateTimeString);
        
        TextView mediaPageFileSize = (TextView)findViewById(R.id.mediaPageFileSize);
        if (todi.getLengthMBString().equals("0.0 MB") || todi.getLengthMBString().equals("null")) {
        	mediaPageFileSize.setVisibility(View.INVISIBLE);
        } else {
        	mediaPageFileSize.setTypeface(app.getTypeface("interval", "regular"));
        	mediaPageFileSize.setText(getString(R.string.file_size, todi.getLengthMBString()));
            mediaPageFileSize.setVisibility(View.VISIBLE);
        }
        
        TextView mediaPageDuration = (TextView)findViewById(R.id.mediaPageDuration);
        if (todi.getDuration().equals("") || todi.getDuration().equals("null")) {
        	mediaPageDuration.setVisibility(View.INVISIBLE);
        } else {
        	mediaPageDuration.setTypeface(app.getTypeface("interval", "regular"));
        	mediaPageDuration.setText(getString(R.string.duration, todi.getDuration()));
            mediaPageDuration.setVisibility(View.VISIBLE);
        }
		
        // hide the article subheading element
		View mediaPageSubheading = findViewById(R.id.mediaPageSubheading);
		mediaPageSubheading.setVisibility(View.GONE);
		
        // convert HTML description into non-HTML text
        String description = Html.fromHtml(todi.getDescription()).toString();
		if (description.equals("null")) {
			description = "";
		}
		TextView mediaPageDescription = (TextView)findViewById(R.id.mediaPageDescription);
		mediaPageDescription.setTypeface(app.getTypeface("interval", "regular"));
		mediaPageDescription.setText(description);
  
	}

	/**
	 * Builds the inline article audio page. It reuses the on-demand mp3 player bar because article
	 * audio plays as an on-demand file.
	 */
	private void setArticleAudioContentView(boolean isPlaying) {
        setContentView(R.layout.media_page_article_audio_3);
        TextView categoryHeader = (TextView)findViewById(R.id.categoryHeader);
        categoryHeader.setTypeface(app.getTypeface("interval", "regular"));
        categoryHeader.setText(getResources().getString(R.string.article_audio_title));
        if (app.isTablet()) {
        	// if tablet, remove category header and put label into the section header
        	categoryHeader.setVisibility(View.GONE);
        	actionBarTitle.setText(getResources().getString(R.string.article_audio_title));
        }
        
        // separate passed title to get category, title and url
		String[] titleSplit = mediaTitle.split("\\|");
		// Precondition: mediaTitle must hold at least three pipe-separated fields with a numeric
		// first field. "5|Headline|media-url" gives category 5, title "Headline" and URL
		// "media-url". Fewer fields throw an index error, and a non-number throws
		// NumberFormatException.
		long categoryId = Long.parseLong(titleSplit[0]);
		String titleToUse = titleSplit[1];
		mediaUrl = titleSplit[2];

		// find article data
		int articleIndex = app.getABCData().getPositionInNewsStoryFlatListByIdCategory((int)mediaId, categoryId);
		// The article is located by id and category in the flattened story list, and the returned
		// index is used directly.
		NewsListItem nl = (NewsListItem) app.getABCData().getNewsStoryFlatList().get(articleIndex);

        int defaultHoldingImage;
        thumbUrl = nl.getImage160x120();

        String imageFileName = "";
        if (app.isTablet()) {			
			// Tablets prefer the 340x255 image and fall back to the 160x120 thumbnail when it is
			// empty.
			imageFileName = nl.getImage340x255();
			defaultHoldingImage = R.drawable.abc_holding_image_340x191;
			// if medium image doesn't exist then use thumb
			if (imageFileName.equals("")) {
				imageFileName = nl.getImage160x120();
			}
		} else {
			imageFileName = nl.getImage160x120();
			defaultHoldingImage = R.drawable.abc_holding_image_220x124;
			float scale = app.getScreenDensity();
			if (scale < 1.5) {
				// low density device so take smallest image provided
				imageFileName = nl.getImage80x60();
			}	
		}

		if (imageFileName==null) {
			imageFileName = "";
		}

        if (!imageFileName .equals("")) {
			aq.id(R.id.mediaPageThumb).image(imageFileName, true, true, 0, defaultHoldingImage);
        } else {
			aq.id(R.id.mediaPageThumb).gone();
        }
        
        TextView mediaPageTitle = (TextView)findViewById(R.id.mediaPageTitle);
        mediaPageTitle.setTypeface(app.getTypeface("interval", "regular"));
        mediaPageTitle.setText(titleToUse);
        
        TextView mediaPagePublishDate = (TextView)findViewById(R.id.mediaPagePublishDate);
        mediaPagePublishDate.setTypeface(app.getTypeface("interval", "regular"));
        // The article's date text is formatted by the application helper in mode 1.
        mediaPagePublishDate.setText(app.formatJSON2TimeString(1, nl.getDateText(), true));
		
		TextView mediaPageSubheading = (TextView)findViewById(R.id.mediaPageSubheading);
		mediaPageSubheading.setTypeface(app.getTypeface("interval", "regular"));
		mediaPageSubheading.setText(nl.getHeadline());
		
        ImageView mppIcon = (ImageView)findViewById(R.id.mppIcon);
        if (isPlaying) {
        	mppIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_pause));
        	mppIcon.setContentDescription(getResources().getString(R.string.media_page_pause_audio_desc));
        	mppIcon.setTag("playing");
        } else {
        	mppIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_play));
        	mppIcon.setContentDescription(getResources().getString(R.string.media_page_play_audio_desc));
        	mppIcon.setTag("paused");
        }
        
        mppTimerDisplay = (TextView)findViewById(R.id.mppTimerDisplay);
        mppTimerProgress = (SeekBar)findViewById(R.id.mppTimerProgress);
        
        mppTimerDisplay.setTypeface(app.getTypeface("interval", "regular"));

        mppTimerProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

			}

			public void onStopTrackingTouch(SeekBar seekBar) {
				int progress = seekBar.getProgress();
				int duration = app.getMP3Duration();
				int seekPosition = Math.round(duration * (progress / 100.0f));
				app.seekToMP3Position(seekPosition);
			}
        });
        
        // Reuses the on-demand show and hide logic and timer, since both drive the same mp3
        // player.
        showHideOnDemandPlayer(isPlaying);
        
        if (isPlaying) {
        	startRadioOnDemandTimerDisplay();
        }

	}
	
	/**
	 * Builds the inline article video page. It has no player bar; a tap goes through
	 * mediaPlayerClick to playVideo.
	 */
	private void setArticleVideoContentView() {
        setContentView(R.layout.media_page_article_video_3);
        TextView categoryHeader = (TextView)findViewById(R.id.categoryHeader);
        categoryHeader.setTypeface(app.getTypeface("interval", "regular"));
        categoryHeader.setText(getResources().getString(R.string.article_video_title));
        if (app.isTablet()) {
        	// if tablet, remove category header and put label into the section header
        	categoryHeader.setVisibility(View.GONE);
        	actionBarTitle.setText(getResources().getString(R.string.article_video_title));
        }
        
        // separate passed title to get category, title and url
		String[] titleSplit = mediaTitle.split("\\|");
		// Parsed exactly as for article audio; the third field becomes the video URL passed to the
		// player.
		long categoryId = Long.parseLong(titleSplit[0]);
		String titleToUse = titleSplit[1];
		mediaUrl = titleSplit[2];

		// find article data
		int articleIndex = app.getABCData().getPositionInNewsStoryFlatListByIdCategory((int)mediaId, categoryId);
		NewsListItem nl = (NewsListItem) app.getABCData().getNewsStoryFlatList().get(articleIndex);

        int defaultHoldingImage;
        thumbUrl = nl.getImage160x120();

        String imageFileName = "";
        if (app.isTablet()) {			
			imageFileName = nl.getImage340x255();
			defaultHoldingImage = R.drawable.abc_holding_image_340x191;
			// if medium image doesn't exist then use thumb
			if (imageFileName.equals("")) {
				imageFileName = nl.getImage160x120();
			}
		} else {
			imageFileName = nl.getImage160x120();
			defaultHoldingImage = R.drawable.abc_holding_image_220x124;
			float scale = app.getScreenDensity();
			if (scale < 1.5) {
				// low density device so take smallest image provided
				imageFileName = nl.getImage80x60();
			}	
		}

		if (imageFileName==null) {
			imageFileName = "";
		}

        if (!imageFileName .equals("")) {
			aq.id(R.id.mediaPageThumb).image(imageFileName, true, true, 0, defaultHoldingImage);
        } else {
			aq.id(R.id.mediaPageThumb).gone();
        }
        
        TextView mediaPageTitle = (TextView)findViewById(R.id.mediaPageTitle);
        mediaPageTitle.setTypeface(app.getTypeface("interval", "regular"));
        mediaPageTitle.setText(titleToUse);
        
        TextView mediaPagePublishDate = (TextView)findViewById(R.id.mediaPagePublishDate);
        mediaPagePublishDate.setTypeface(app.getTypeface("interval", "regular"));
        mediaPagePublishDate.setText(app.formatJSON2TimeString(1, nl.getDateText(), true));
		
		TextView mediaPageSubheading = (TextView)findViewById(R.id.mediaPageSubheading);
		mediaPageSubheading.setTypeface(app.getTypeface("interval", "regular"));
		mediaPageSubheading.setText(nl.getHeadline());

	}
	
	/**
	 * Formats today as weekday, day, abbreviated month and year in English, then upper-cases the
	 * result. Used where an item has no date of its own.
	 */
	private String currentDateString(){
	  Date date = new Date();
	  // A fixed English locale keeps day and month names the same on every device language.
	  SimpleDateFormat dateFormat = new SimpleDateFormat("EEE d MMM yyyy", Locale.ENGLISH);
	  return dateFormat.format(date).toUpperCase(Locale.ENGLISH);
	} 

	/**
	 * Precondition: mppTimerDisplay must already be found, since it is used directly while the
	 * other views are looked up on each call.
	 */
	private void showHideOnDemandPlayer(boolean show) {
		if (show) {
			mppTimerDisplay.setVisibility(View.VISIBLE);
			findViewById(R.id.mppTimerProgress).setVisibility(View.VISIBLE);
			findViewById(R.id.mppTimerEnd).setVisibility(View.VISIBLE);
			findViewById(R.id.mppListenLabel).setVisibility(View.GONE);
		} else {
			mppTimerDisplay.setVisibility(View.GONE);
			findViewById(R.id.mppTimerProgress).setVisibility(View.GONE);
			findViewById(R.id.mppTimerEnd).setVisibility(View.GONE);
			findViewById(R.id.mppListenLabel).setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Changes the drawable and tag only. The content description is updated separately by
	 * mediaPlayerClick.
	 */
	private void setOnDemandPlayerIcon(boolean isPlaying) {
        ImageView mppIcon = (ImageView)findViewById(R.id.mppIcon);
        if (isPlaying) {
        	mppIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_pause));
        	mppIcon.setTag("playing");
			showHideOnDemandPlayer(true);
        } else {
        	mppIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_play));
        	mppIcon.setTag("paused");
			showHideOnDemandPlayer(false);
        }
	}
	
	/**
	 * The live counterpart has no seek bar or end time, only the timer and the schedule label.
	 */
	private void showHideListenLivePlayer(boolean show) {
		if (show) {
			mppTimerDisplay.setVisibility(View.VISIBLE);
			mppScheduleLabel.setVisibility(View.VISIBLE);
			findViewById(R.id.mppListenLabel).setVisibility(View.GONE);
		} else {
			mppTimerDisplay.setVisibility(View.GONE);
			mppScheduleLabel.setVisibility(View.GONE);
			findViewById(R.id.mppListenLabel).setVisibility(View.VISIBLE);
		}
	}
	
	private void setListenLivePlayerIcon(boolean isPlaying) {
        ImageView mppIcon = (ImageView)findViewById(R.id.mppIcon);
        if (isPlaying) {
        	mppIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_pause));
        	mppIcon.setTag("playing");
			showHideListenLivePlayer(true);
        } else {
        	mppIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_play));
        	mppIcon.setTag("paused");
			showHideListenLivePlayer(false);
        }
	}

	/**
	 * Runs on the start broadcast. It dismisses the opening dialog, records the item as last
	 * played, starts the display timers and logs the play. The video types do nothing here.
	 */
	private void mediaPlayerUIStart() {
		if (dialog != null) {
			dialog.dismiss();
		}	
		switch (typeId) {
		case -3:
			break;
		case -2:
			// Saves this item as last played with pause position 0, so the resume point is reset
			// for the new play.
			saveAudioToLastPlayed();
			// set up a timer to update the on demand player display
			startRadioOnDemandTimerDisplay();
			// set up a timer to update the stream position
			startPlayerTimeDisplay();
			setOnDemandPlayerIcon(true);
			logArticleAudioPlay();	
			logWebTrendsArticleAudioPlay();
			break;
		case 17:
			break;
		case 18:
			break;
		case 19:
			saveAudioToLastPlayed();
			// set up a timer to update the listen live player display
			startRadioListenLiveTimerDisplay();
			setListenLivePlayerIcon(true);
            logRadioListenLivePlay();	
        	logWebTrendsRadioListenLivePlay();
			break;
		case 20:
			saveAudioToLastPlayed();
			// set up a timer to update the on demand player display
			startRadioOnDemandTimerDisplay();
			// set up a timer to update the stream position
			startPlayerTimeDisplay();
			setOnDemandPlayerIcon(true);
            logRadioOnDemandPlay();	
        	logWebTrendsRadioOnDemandAudioPlay();
			break;
		}
	}
	


	/**
	 * Resets the tick counter so the first expiry check comes 50 ticks later, and starts loading
	 * the schedule at once when a URL exists. The label is hidden at the end in every case; it
	 * reappears only when the schedule callback calls displayScheduleTitle.
	 */
	private void startRadioListenLiveTimerDisplay() {
		mppTimerDisplay.setText("00:00");
		scheduleLoopCounter = 0;
		startPlayerTimeDisplay();
		if (!scheduleUrl.equals("")) {
			mppScheduleLabel.setText(R.string.media_player_loading);
			loadSchedule();
		} else {
			mppScheduleLabel.setVisibility(View.GONE);
		}
		mppScheduleLabel.setVisibility(View.GONE);
	}
	
	/**
	 * Shows the file's total length, as reported by the application, at the right of the bar, and
	 * restarts the elapsed time from 00:00.
	 */
	private void startRadioOnDemandTimerDisplay() {
		TextView mppTimerEnd = (TextView)findViewById(R.id.mppTimerEnd);
		mppTimerEnd.setTypeface(app.getTypeface("interval", "regular"));
		mppTimerEnd.setText(app.getMP3DurationString(false));
		mppTimerDisplay.setText("00:00");
		startPlayerTimeDisplay();
	}

	/**
	 * Runs on a stop or error broadcast and after a cancelled opening dialog. It stops the tick
	 * loop, flips the icon to play and closes the timed analytics event.
	 */
	private void mediaPlayerUIStop() {
		if (dialog != null) {
			dialog.dismiss();
		}
		switch (typeId) {
		case -3:
			break;
		case -2:
			stopPlayerTimeDisplay();
			setOnDemandPlayerIcon(false);
			logArticleAudioStop();	
			break;
		case 17:
			break;
		case 18:
			break;
		case 19:
			stopPlayerTimeDisplay();
			setListenLivePlayerIcon(false);
			logRadioListenLiveStop();
			break;
		case 20:
			stopPlayerTimeDisplay();
			setOnDemandPlayerIcon(false);
			logRadioOnDemandStop();
			break;
		}
	}
	
	/**
	 * Precondition: v must be or contain the mppIcon view, whose tag holds "playing" or "paused";
	 * a missing tag would throw here.
	 */
	public void mediaPlayerClick(View v) {
		if (typeId == 19 || typeId == 20 || typeId == -2) {
			ImageView iv = (ImageView)v.findViewById(R.id.mppIcon);
			String playState = iv.getTag().toString();
			if (playState.equals("paused")) {
				// When streaming is disallowed by the application's network setting, an error
				// toast is shown and nothing starts.
				if (app.dontStream()) {
					app.showLongErrorToast(getResources().getString(R.string.wifi_only_message), 2);
				} else {
					iv.setContentDescription(getString(R.string.media_page_pause_audio_desc));
					playAudio();
				}
			} else if (playState.equals("playing")) {
				// On-demand types store the current mp3 position so the next play of the same id
				// resumes there. Live streams store 0.
				if (typeId == 20 || typeId == -2) {
					app.getABCData().setLastPlayedAudioPausePosition(app.getMP3CurrentPosition());
				} else {
					// live streams have no resume position
					app.getABCData().setLastPlayedAudioPausePosition(0);
				}
				app.getABCData().saveLastPlayedAudioToSharedPreferences();
				iv.setContentDescription(getString(R.string.media_page_play_audio_desc));
				// The icon and tag are left for mediaPlayerUIStop to update.
				app.stopRadioPlayer();
			}
		} else if (typeId == 17 || typeId == 18 || typeId == -3) {
			// Video types do not toggle: each tap either shows the streaming error or launches the
			// player.
			if (app.dontStream()) {
				app.showLongErrorToast(getResources().getString(R.string.wifi_only_message), 2);
			} else {
				playVideo();
			}
		}
	}
	
	/**
	 * Starts audio for the current item, showing an opening dialog until the start broadcast
	 * dismisses it.
	 */
	private void playAudio() {
	    // stop any audio that's playing
	    if (app.radioIsPlaying()) {
	    	// Any running stream is stopped first, even the same item, so a play always begins
	    	// from the chosen position.
	    	app.stopRadioPlayer();
	    }
		if (app.dontStream()) {
			app.showLongErrorToast(getResources().getString(R.string.wifi_only_message), 2);
		} else {
			// An empty URL shows an error toast and no dialog is opened.
			if (mediaUrl.equals("")) {
				app.showLongErrorToast(getResources().getString(R.string.radio_on_demand_error), 2);
			} else if (typeId == 19) {
				// Live radio always starts at position 0 and uses streamType, which is aac for
				// listen live.
				showDialog(1, getString(R.string.opening_station));
				app.startRadioPlayer((int)mediaId, mediaTitle, "live", streamType, mediaUrl, thumbUrl, source, 0);
			} else {
				showDialog(1, getString(R.string.opening_file));

				int seekTo = 0;
				// Resume rule: if the saved last-played id equals mediaId, playback starts at the
				// saved pause position. For example, a saved position of 90000 starts at 90000,
				// while any other id starts at 0.
				if (mediaId == app.getABCData().getLastPlayedAudioId()) {
					seekTo = app.getABCData().getLastPlayedAudioPausePosition();
				}
				
				String titleToUse = mediaTitle;
				String extraData = source;
				// Article audio shows only the middle title field, and appends the full pipe
				// string to the extra data after the source and a "|".
				if (typeId == -2) {
					String[] titleSplit = mediaTitle.split("\\|");
					titleToUse = titleSplit[1];
					// article audio passes the full media title string along in the extra data
					extraData = extraData + "|" + mediaTitle;
				}
	
				app.startRadioPlayer((int)mediaId, titleToUse, "on demand", "mp3", mediaUrl, thumbUrl, extraData, seekTo);
			}
		}
	}
		
	/**
	 * Stops any audio, then opens the video player for on-demand and article video, or goes to
	 * playNews24 for TV now on. An empty URL shows an error toast.
	 */
	private void playVideo() {
	    // stop any audio that's playing
	    if (app.radioIsPlaying()) {
	    	app.stopRadioPlayer();
	    }
		if (!mediaUrl.equals("")) {
			// On-demand and article video open VideoPlayer with the path, the category and an
			// analytics event key.
			if (typeId == 18 || typeId == -3) {
				Intent videoPlayerIntent = new Intent(this, VideoPlayer.class);
				videoPlayerIntent.putExtra("videopath", mediaUrl);
				videoPlayerIntent.putExtra("category", category);
				String flurryEventKey = "";
				if (typeId == 18) {
					flurryEventKey = logTVOnDemandPlay();
					logWebTrendsTVOnDemandPlay();
				} else {
					flurryEventKey = logArticleVideoPlay();
					logWebTrendsArticleVideoPlay();
				}
				// The key is "" when logTVOnDemandPlay cannot find the item.
				videoPlayerIntent.putExtra("flurry_key", flurryEventKey);
				startActivity(videoPlayerIntent);
			} else if (typeId == 17) {
				// playNews24 runs its own streaming check and stops the radio player again before
				// launching.
				playNews24(mediaUrl);
			}
		} else {
			app.showErrorToast(getString(R.string.video_play_error));
		}
	}

	/**
	 * Every call replaces the dialog field. Only type 1 adds cancel handling; other types get a
	 * plain indeterminate dialog.
	 */
	private void showDialog(int type, CharSequence message) {

		dialog = ProgressDialog.show(this, "", message, true);

		switch (type) {
		case 1:

			dialog.setCancelable(true);
			// Cancelling stops the player and resets the UI directly, without waiting for a
			// broadcast.
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					app.stopRadioPlayer();
					mediaPlayerUIStop();
					app.showErrorToast(getString(R.string.station_play_cancelled_error));
				}
			});

			break;
		default:
			break;
		}

	}
	

	private void startPlayerTimeDisplay() {
		// Removing the task before posting ensures repeated starts never run two loops at once.
		// The first tick comes after 100 ms.
		playerTimeHandler.removeCallbacks(updatePlayerTimeTask);
		playerTimeHandler.postDelayed(updatePlayerTimeTask, 100);
	}
	
	/**
	 * This is the only way the tick loop ends, apart from the streaming check inside the task.
	 */
	private void stopPlayerTimeDisplay() {
		playerTimeHandler.removeCallbacks(updatePlayerTimeTask);
	}

	/**
	 * a runnable to update the time display of the player during playback 
	 */	
	private Runnable updatePlayerTimeTask = new Runnable() {
		// This reposts itself every 1000 ms whether or not the radio is playing. Only
		// stopPlayerTimeDisplay ends the loop; a run that calls it returns without reposting.
		public void run() {
			// While nothing is playing, a tick updates nothing and only reposts itself.
			if (app.radioIsPlaying()) {
				// do schedule check here so it is done on ui thread and doesn't conflict with stream thread
				if (typeId == 19) {
					// At one tick per 1000 ms, 50 ticks means an expiry check about every 50
					// seconds. A reload happens only when the expiry is known, no request is in
					// flight and the current time is past the programme end.
					scheduleLoopCounter++;
					if (scheduleLoopCounter >= 50) {
						if (scheduleExpiry > 0 && !scheduleLoading) {
							if (System.currentTimeMillis() > scheduleExpiry) {
								loadSchedule();
							}
						}
						scheduleLoopCounter = 0;
					}
				}
				switch (typeId) {
				case -3:
					break;
				case -2:
					mppTimerDisplay.setText(app.getMP3CurrentPositionTimeString(false));
					// The position is cast to float so the division is not integer division. For
					// example, 45000 of 180000 gives 0.25 * 100 = 25. A zero duration makes the
					// quotient NaN or infinite before rounding.
					int progress = Math.round(((float)app.getMP3CurrentPosition()/(float)app.getMP3Duration()) * 100);
					mppTimerProgress.setProgress(progress);
					break;
				case 17:
					break;
				case 18:
					break;
				case 19:
					// Live radio shows only the stream time, because it has no seek bar.
					mppTimerDisplay.setText(app.getStreamTimeString(true));
					break;
				case 20:
					mppTimerDisplay.setText(app.getMP3CurrentPositionTimeString(false));
					progress = Math.round(((float)app.getMP3CurrentPosition()/(float)app.getMP3Duration()) * 100);
					mppTimerProgress.setProgress(progress);
					break;
				}
				
				// check if the connection has been lost for streaming audio 
				if (app.radioIsPlaying()) {
					// Checked after each display update. If streaming becomes disallowed mid-play,
					// the loop and the player are stopped, and the return skips the repost.
					if (app.dontStream()) {
						app.showLongErrorToast(getResources().getString(R.string.wifi_only_message2));
						stopPlayerTimeDisplay();
						app.stopRadioPlayer();
						return;
					}	
				}
				
			}
            // run this thread every 1000 milliseconds
			playerTimeHandler.postAtTime(this, SystemClock.uptimeMillis() + 1000);
        }
    };
  
	/**
	 * Stores the item's id, category, source and full title with pause position 0, and persists
	 * them at once.
	 */
	private void saveAudioToLastPlayed(){
		app.getABCData().setLastPlayedAudioVariables((int)mediaId, category, source, mediaTitle, 0);
		app.getABCData().saveLastPlayedAudioToSharedPreferences();
	}
	
	/**
	 * Create action bar menu
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the fixed media menu, which holds the settings item handled below.
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.media_hc_menu, menu);
		return true;
	}

	/**
	 * Handler for option menu item click events
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Home just finishes this activity, and settings opens the main screen. Every item,
	    // recognised or not, reports as handled.
	    switch (item.getItemId()) {
	        case android.R.id.home:
	            goHome();
	            break;
	        case R.id.omSettings:
	            omSettingsClick();
	            break;
	    }
		return true;
	}

	private void goHome() {
		finish();
	}	
	
	/**
	 * Clears the article pager category, then opens the settings page in the phone or tablet main
	 * activity.
	 */
	public void omSettingsClick() {
		app.setNewsArticlePagerCategory(-1);
		if (!app.isTablet()) {
			Intent settingsActivity = new Intent(this, ABCMainActivity.class);
			int settingsIndex = app.getABCData().getNavPageItemIndexById(0, 43);
			settingsActivity.putExtra("position",settingsIndex);
			startActivity(settingsActivity);
		} else {
			Intent settingsActivity = new Intent(this, ABCMainTabletActivity.class);
			int settingsIndex = app.getABCData().getNavPageItemIndexById(0, 43);
			int tabletPagePosition = app.getABCData().getFirstTabletPageIndexForNav(settingsIndex);
			// On tablets the settings screen is opened only when the nav index maps to a tablet
			// page, that is, a value of 0 or more; otherwise the tap does nothing.
			if (tabletPagePosition >= 0) {
				settingsActivity.putExtra("position",tabletPagePosition);
				startActivity(settingsActivity);
			}
		}
	}

	/**
	 * Starts an asynchronous fetch of the schedule JSON. The result arrives in
	 * jsonScheduleCallback, and the loading flag guards against overlapping requests.
	 */
	private void loadSchedule() {

		scheduleLoading = true;
		
		// Set the timeout to 15 seconds
		AbstractAjaxCallback.setTimeout(15000);
		// setTimeout and setAgent are static on AbstractAjaxCallback, so they become the defaults
		// for every later AQuery request in the process, not just this one.
		AbstractAjaxCallback.setAgent(ABCApplication.getCustomUserAgent());
		
        AjaxCallback<JSONObject> scb = new AjaxCallback<JSONObject>();

        // The handler method is looked up by name through a weak reference, so renaming
        // jsonScheduleCallback or changing its parameters stops the callback. fileCache(false)
        // with expire(0) forces a fresh network fetch every time.
        scb.url(scheduleUrl).type(JSONObject.class).weakHandler(this, "jsonScheduleCallback").fileCache(false).expire(0);

        // This is called right after the loading flag is set, so the label shows the loading text
        // while a stream is playing.
        aq.ajax(scb);	
        
        // show the loading state while the schedule is fetched
        displayScheduleTitle();
	}
	
	/**
	 * call back method from schedule search
	 */
	public void jsonScheduleCallback(String url, JSONObject json, AjaxStatus status) {
		// A null json, as from a failed or timed-out request, clears the title and expiry. JSON
		// without "now" keeps the previous title and expiry.
		if (json != null) {
			JSONObject jNow = json.optJSONObject("now");
			if (jNow != null) {
				String title = jNow.optString("title");	
				JSONArray jPresenters = jNow.optJSONArray("presenters");
				String presenterString = "";
				if (jPresenters != null) {
					if (jPresenters.length() > 0) {
						StringBuilder sb = new StringBuilder();
						int i = 0;
						// Presenter names are joined with " & ". For example, the title "Show"
						// with presenters A and B becomes "Show with A & B". An entry that is not
						// an object is skipped.
						for (i=0;i<jPresenters.length();i++){ 
							try {
								JSONObject jPresenter = jPresenters.getJSONObject(i);
								String presenterName = jPresenter.optString("display_name");
								if (sb.length() > 0) {
									sb.append(" & ");
								}
								sb.append(presenterName);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						presenterString = sb.toString();
					}
				}
				if (!presenterString.equals("")) {
					title = title + " with " + presenterString;
				}
				scheduleTitle = title;	
				// The programme's end time comes from the first "live" entry only.
				JSONArray jLive = jNow.optJSONArray("live");
				if (jLive != null) {
					if (jLive.length() > 0) {
						try {
							JSONObject jFirstLive = jLive.getJSONObject(0);
							String endString = JSONParser.getContentfromJson(jFirstLive, "end");
				    		// The pattern expects hours 1 to 24 ("kk") and a numeric zone such as
				    		// +1000 ("Z"). It uses the device default locale, and a parse failure
				    		// sets expiry to 0.
				    		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'kk:mm:ssZ");
				    		try {
								scheduleExpiry = sdf.parse(endString).getTime();
							} catch (ParseException e) {
								scheduleExpiry = 0;
							    e.printStackTrace();
							}
						} catch (JSONException e) {
							scheduleExpiry = 0;
							e.printStackTrace();
						}
					} else {
						// No live entries leaves the expiry unknown, which stops timed reloads
						// until loadSchedule runs again.
						scheduleExpiry = 0;
					}
				} else {
					scheduleExpiry = 0;
				}
			}
		} else {
			scheduleTitle = "";
			scheduleExpiry = 0;
		}
		// Both flags are updated in every outcome, so the label leaves its loading state even
		// after a failed request.
		scheduleLoading = false;
		scheduleLoaded = true;
		// display scheduleTitle permanently
		displayScheduleTitle();
	}
	
	/**
	 * Three states: loading text while a request is in flight, "now on" text once a non-empty
	 * title has loaded, and otherwise hidden. The label is always hidden when nothing is playing.
	 */
	private void displayScheduleTitle() {
		if (mppScheduleLabel != null) {
			if (app.radioIsPlaying()) {
				if (scheduleLoading) {
					mppScheduleLabel.setText(R.string.media_player_loading);
					mppScheduleLabel.setVisibility(View.VISIBLE);
				} else if (scheduleLoaded && !scheduleTitle.equals("")) {
					// The label reads the "now on" string, a colon and the title, for example "…:
					// Show with A & B".
					String scheduleText = getString(R.string.radio_schedule_now_on) + ": " + scheduleTitle;
					mppScheduleLabel.setText(scheduleText);
					mppScheduleLabel.setVisibility(View.VISIBLE);
				} else {
					mppScheduleLabel.setText("");
					mppScheduleLabel.setVisibility(View.GONE);
				}
			} else {
				mppScheduleLabel.setText("");
				mppScheduleLabel.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * The parameter shadows the mediaUrl field; callers pass the field itself.
	 */
	private void playNews24(String mediaUrl) {
		if (app.dontStream()) {
			app.showLongErrorToast(getResources().getString(R.string.wifi_only_message));
		} else {
			// stop any audio that's playing
			app.stopRadioPlayer();
	
			// The same extras as playVideo: the category, the path and the analytics event key.
			Intent videoPlayerIntent = new Intent(this, VideoPlayer.class);
			videoPlayerIntent.putExtra("category", category);
			videoPlayerIntent.putExtra("videopath", mediaUrl);
			
			// Logged before launching, so the returned event key can travel with the intent.
			String flurryEventKey = logNews24Play();
			logWebTrendsNews24Play();		
			videoPlayerIntent.putExtra("flurry_key", flurryEventKey);
	
			startActivity(videoPlayerIntent);
		}	
	}

	/**
	 * Flurry and Snowplow Methods
	 */
	
	private void logRadioListenLivePlay() { 
		// Logs a timed event with the station title and a structured play event, but only when the
		// station is found by mediaId.
		RadioListenLiveItem rlli  = app.getABCData().getRadioListenLiveItemById(mediaId);
		if (rlli != null) {
			Map<String, String> parms = new HashMap<String, String>();
			parms.put(getResources().getString(R.string.flurry_parameter_title), rlli.getTitle());        
			logFlurryEventWithParms(getResources().getString(R.string.flurry_listen_live_played), parms, true);
        	logSnowPlowTracker(getResources().getString(R.string.snowplow_category_media), getResources().getString(R.string.snowplow_action_play), getResources().getString(R.string.snowplow_label_audio), rlli.getTitle(), 0);
		}
	}
	
	private void logWebTrendsRadioListenLivePlay() {
		// track this event separately from the screen view
		String eventPath = "/view/" + mediatype + "/" + category.replace(" ", "_") + "/" + Long.toString(mediaId);
    	// Event paths follow "/view/<mediatype>/<category with underscores>/<id>". For example,
    	// audio, "on demand" and 42 give "/view/audio/on_demand/42".
    	String contentGroup = mediatype;
    	WTDataCollector.getInstance().onMediaEvent(eventPath, "Media Played", "Radio Listen Live", null, contentGroup, mediaTitle, "Radio Listen Live", mediaUrl);
	}
	
	/**
	 * Closes the timed play event started in logRadioListenLivePlay, using the same event name.
	 */
	private void logRadioListenLiveStop() {	
		app.clearFlurryTimedEvent(getResources().getString(R.string.flurry_listen_live_played));
	}

	/**
	 * Logs the programme name and title, and skips logging when the item is not found by mediaId.
	 */
	private void logRadioOnDemandPlay() { 
		RadioOnDemandItem rodi = app.getABCData().getRadioOnDemandItemById(mediaId);
		if (rodi != null) {
			Map<String, String> parms = new HashMap<String, String>();
			parms.put(getResources().getString(R.string.flurry_parameter_name), rodi.getName());
			parms.put(getResources().getString(R.string.flurry_parameter_title), rodi.getTitle());        
			logFlurryEventWithParms(getResources().getString(R.string.flurry_radio_on_demand_played), parms, true);
        	logSnowPlowTracker(getResources().getString(R.string.snowplow_category_media), getResources().getString(R.string.snowplow_action_play), getResources().getString(R.string.snowplow_label_audio), rodi.getTitle(), 0);
		}
	}	
	
	private void logWebTrendsRadioOnDemandAudioPlay() {
		// track this event separately from the screen view
		String eventPath = "/view/" + mediatype + "/" + category.replace(" ", "_") + "/" + Long.toString(mediaId);
    	String contentGroup = mediatype;
    	WTDataCollector.getInstance().onMediaEvent(eventPath, "Media Played", "Radio On Demand", null, contentGroup, mediaTitle, "Radio On Demand", mediaUrl);
	}	
		
	private void logRadioOnDemandStop() {
		app.clearFlurryTimedEvent(getResources().getString(R.string.flurry_radio_on_demand_played));
	}
	
	/**
	 * Returns the event name so the video player can carry it on, or "" when the item is not
	 * found.
	 */
	private String logTVOnDemandPlay() { 
		String retEvent = "";
		TVOnDemandItem todi = app.getABCData().getTVOnDemandItemById(mediaId);
		if (todi != null) {
			retEvent = getResources().getString(R.string.flurry_tv_on_demand_played);	
			Map<String, String> parms = new HashMap<String, String>();
			parms.put(getResources().getString(R.string.flurry_parameter_name), todi.getName());
			parms.put(getResources().getString(R.string.flurry_parameter_title), todi.getTitle());  
			logFlurryEventWithParms(retEvent, parms, true);
        	logSnowPlowTracker(getResources().getString(R.string.snowplow_category_media), getResources().getString(R.string.snowplow_action_play), getResources().getString(R.string.snowplow_label_video), todi.getTitle(), 0);
		}
		return retEvent;
	}
	
	private void logWebTrendsTVOnDemandPlay() {
		// track this event separately from the screen view
		String eventPath = "/view/" + mediatype + "/" + category.replace(" ", "_") + "/" + Long.toString(mediaId);
    	String contentGroup = mediatype;
    	WTDataCollector.getInstance().onMediaEvent(eventPath, "Media Played", "TV On Demand", null, contentGroup, mediaTitle, "TV On Demand", mediaUrl);
	}
		
	private void logArticleAudioPlay() {
		// The date is formatted as day/month/year in the device default locale and sent as an
		// event parameter.
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
		String dateString = formatter.format(new Date());
		Map<String, String> parms = new HashMap<String, String>();
		parms.put(getResources().getString(R.string.flurry_parameter_url), mediaUrl);        
		parms.put(getResources().getString(R.string.flurry_parameter_date), dateString);  
		parms.put(getResources().getString(R.string.flurry_parameter_article_id), Long.toString(mediaId));      
		logFlurryEventWithParms(getResources().getString(R.string.flurry_inline_audio_played), parms, true);	
		logSnowPlowTracker(getResources().getString(R.string.snowplow_category_media), getResources().getString(R.string.snowplow_action_play), getResources().getString(R.string.snowplow_label_audio), mediaUrl, 0);
	}
	
	private void logWebTrendsArticleAudioPlay() {
		// track this event separately from the screen view
		String eventPath = "/view/" + mediatype + "/" + category.replace(" ", "_") + "/" + Long.toString(mediaId);
    	String contentGroup = mediatype;
    	WTDataCollector.getInstance().onMediaEvent(eventPath, "Media Played", "Article Audio", null, contentGroup, mediaTitle, "Article Audio", mediaUrl);
	}
		
	/**
	 * Closes the timed event started by logArticleAudioPlay.
	 */
	private void logArticleAudioStop() {
		app.clearFlurryTimedEvent(getResources().getString(R.string.flurry_inline_audio_played));
	}

	/**
	 * Unlike the TV version, this always returns the event name because it needs no item lookup.
	 */
	private String logArticleVideoPlay() {
		String retEvent = getResources().getString(R.string.flurry_inline_video_played);
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
		String dateString = formatter.format(new Date());
		Map<String, String> parms = new HashMap<String, String>();
		parms.put(getResources().getString(R.string.flurry_parameter_url), mediaUrl);        
		parms.put(getResources().getString(R.string.flurry_parameter_date), dateString);  
		parms.put(getResources().getString(R.string.flurry_parameter_article_id), Long.toString(mediaId)); 
		logFlurryEventWithParms(retEvent, parms, true);	
		logSnowPlowTracker(getResources().getString(R.string.snowplow_category_media), getResources().getString(R.string.snowplow_action_play), getResources().getString(R.string.snowplow_label_video), mediaUrl, 0);
		return retEvent;
	}
	
	/**
	 * Every exception from the tracker is caught and printed, so an analytics failure can never
	 * interrupt playback.
	 */
	private void logSnowPlowTracker(String category, String action, String label, String property, int value) {
    	try {
			app.getAbcTracker().trackStructuredEvent(category, action, label, property, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void logWebTrendsArticleVideoPlay() {
		// track this event separately from the screen view
		String eventPath = "/view/" + mediatype + "/" + category.replace(" ", "_") + "/" + Long.toString(mediaId);
    	String contentGroup = mediatype;
    	WTDataCollector.getInstance().onMediaEvent(eventPath, "Media Played", "Article Video", null, contentGroup, mediaTitle, "Article Video", mediaUrl);
	}
	
	private String logNews24Play() {
		String retEvent = "";
		// The item is looked up by the fixed id 1 rather than by mediaId; if none is found,
		// nothing is logged and "" is returned.
		TVNowOnItem tvni = app.getABCData().getTVNowItemById(1);
		if (tvni != null) {
			retEvent = getResources().getString(R.string.flurry_now_on_tv_played);
			String program = tvni.getNowOnProgram();
			Map<String, String> parms = new HashMap<String, String>();
			parms.put(getResources().getString(R.string.flurry_parameter_title), "ABC News 24");
			parms.put(getResources().getString(R.string.flurry_parameter_program), program);
			logFlurryEventWithParms(retEvent, parms, true);
        	logSnowPlowTracker(getResources().getString(R.string.snowplow_category_media), getResources().getString(R.string.snowplow_action_play), getResources().getString(R.string.snowplow_label_video), "ABC News 24", 0);
		}
		return retEvent;
	}
	
	private void logWebTrendsNews24Play() {
		// track this event separately from the screen view
		String eventPath = "/view/" + mediatype + "/" + category.replace(" ", "_") + "/" + Long.toString(mediaId);
    	String contentGroup = mediatype;
    	WTDataCollector.getInstance().onMediaEvent(eventPath, "Media Played", "News 24", null, contentGroup, mediaTitle, "News 24", mediaUrl);
	}
	
	/**
	 * For timed events, any earlier entry with the same id is cleared before a new one is added,
	 * so a replay restarts the timing. The stop methods clear the same ids.
	 */
	private void logFlurryEventWithParms(String eventId, Map<String, String> parameters, boolean timed) {
		if (timed) {
			app.clearFlurryTimedEvent(eventId);
			app.addFlurryTimedEvent(eventId);
		}
		FlurryAgent.logEvent(eventId, parameters, timed);
	}

	private void logWebtrendsScreenView(String mediaType, String mediaTitle) {
		// The path is built from the mediatype field. The mediaType parameter is only the label,
		// and the mediaTitle parameter shadows the field of the same name.
		String eventPath = "/view/" + mediatype + "/" + category.replace(" ", "_") + "/" + Long.toString(mediaId);
    	String contentGroup = mediatype;
    	WTDataCollector.getInstance().onScreenView(eventPath, mediaTitle, mediaType, null, contentGroup);
	}

}
