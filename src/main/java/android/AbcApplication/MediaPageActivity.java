/*
 * Shows the detail page for one media item chosen by intent extras, and drives its playback.
 * onCreate maps mediatype and category to a typeId from 17 to 20. It then builds the matching
 * layout from the item fetched out of app.getABCData(), and stores the URL and title that
 * playAudio and playVideo later hand to the application's radio player or to a video activity.
 * Audio state comes back through a broadcast receiver, registered in onResume and unregistered in
 * onPause, whose start and stop actions switch the play icon, show or hide the timer views, and
 * start or stop a handler loop that refreshes elapsed time about once a second. For live audio
 * with a schedule URL, a schedule XML is fetched through AQuery, and every 30 loop runs the
 * programme whose start and end enclose the current time in the station's timezone is picked.
 */
package android.AbcApplication;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.os.SystemClock;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.androidquery.AQuery;
import com.androidquery.callback.AbstractAjaxCallback;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.util.XmlDom;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Extends SherlockActivity, so the action bar and menu go through ActionBarSherlock's
 * getSupportActionBar and its own Menu and MenuItem types.
 */
public class MediaPageActivity extends SherlockActivity {

	// member variables
	ABCApplication app = null;

	/**
	 * Intent extra that, together with category, selects typeId; setTypeId and autoStartMedia
	 * compare it with "audio" and "video".
	 */
	private String mediatype;
	/**
	 * Either "live" or "on demand" on a recognised page; it is saved as the last-played category
	 * and compared with the player's station file type.
	 */
	private String category;
	/**
	 * Item id from the intent, used to look up the item in app.getABCData() and passed to the
	 * radio player cast to int.
	 */
	private long mediaId;
	/**
	 * Read once from the intent and cleared after the first resume that acts on it.
	 */
	private boolean autoStart;
	protected AQuery aq;
	/**
	 * Stream or file link taken from the item; playVideo shows an error toast instead of starting
	 * when it is empty.
	 */
	private String mediaUrl;
	private String mediaTitle;
	/**
	 * 17 is live video, 18 on-demand video, 19 live audio, 20 on-demand audio, and 0 any other
	 * combination; every switch in the class keys off these values.
	 */
	private int typeId;
	/**
	 * Only the live-audio layout sets the URL and timezone; an empty scheduleUrl skips schedule
	 * loading.
	 */
	private String scheduleUrl = "";
	/**
	 * Title of the programme matched to the current time, or empty when none matches.
	 */
	private String scheduleTitle = "";
	private String scheduleTimezone = "";
	/**
	 * Replaced with a new list on each loadSchedule call, then filled by xmlScheduleCallback.
	 */
	private ArrayList<RadioScheduleItem> schedule;
	/**
	 * scheduleLoaded is set by the first callback, even a failed one, and is not cleared in the
	 * shown code; scheduleLoading is true only between request and callback.
	 */
	private boolean scheduleLoaded = false;
	private boolean scheduleLoading = false;
	/**
	 * Counts timer runs during live playback; reaching 30 triggers a schedule re-check, and it
	 * resets whenever nothing is playing.
	 */
	private int loopCounter = 0;
    /**
     * Checked for null before each use; the weather and audio-icon methods do nothing while it is
     * null.
     */
    private Menu optionsMenu = null;

	// UI variables
	private ProgressDialog dialog;
	/**
	 * Both audio layouts supply mppTimerDisplay, but only the live one assigns the schedule label
	 * and only the on-demand one the seek bar, so the others stay null on those pages and on TV
	 * pages.
	 */
	private TextView mppTimerDisplay = null;
	private SeekBar mppTimerProgress = null;
	private TextView mppScheduleLabel = null;
	
	/**
	 * Created during construction on the main thread, so updatePlayerTimeTask runs on the UI
	 * thread and may touch views directly.
	 */
	private Handler playerTimeHandler = new Handler();

	
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Applied only from API level 16; setThreadPolicy affects the calling thread, which here
		// is the main thread.
		if (Build.VERSION.SDK_INT >= 16) {
			// allow all operations on the main thread
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy); 	
		}
		
		// The application object must be an ABCApplication, or this cast throws
		// ClassCastException.
		app = (ABCApplication) getApplicationContext();
		
		aq = new AQuery(this);
		// The theme is set before any setContentView below, since a theme set after inflation
		// would not style views already created.
		if (app.isHoneycombPlus()) {
			setTheme(R.style.HoloMod);
		} else {
			setTheme(R.style.Theme_Sherlock);
		}
		
		Intent intent = getIntent();

		// Both extras must be present: setTypeId calls equals on mediatype and category, and a
		// missing one throws NullPointerException.
		mediatype = intent.getStringExtra("mediatype");
		category = intent.getStringExtra("category");
		// Read as an int and widened to long; a missing extra gives -1.
		mediaId = intent.getIntExtra("mediaId", -1);
		autoStart = intent.getBooleanExtra("autostart", false);

		setTypeId();

		boolean isPlaying = false;
		
		// A typeId of 0 matches no case, so no layout is set and only the action bar shows.
		switch (typeId) {
			case 17:
				setTVNowOnContentView();
				break;
			case 18:
				setTVOnDemandContentView();
				break;
			case 19:
				// The page opens in playing state only when the player holds this same station id
				// with the "live" file type; with station 5 playing on demand, a live page for id
				// 5 still shows the play icon.
				isPlaying = (app.radioIsPlaying() && (app.getStationFileType().equals("live")) && (app.getStationId() == mediaId));
				setListenLiveContentView(isPlaying);
				break;
			case 20:
				isPlaying = (app.radioIsPlaying() && (app.getStationFileType().equals("on demand")) && (app.getStationId() == mediaId));
				setRadioOnDemandContentView(isPlaying);
				break;
		}

		// set up the action bar
		ActionBar actionBar = getSupportActionBar();
		// Title text is hidden and the logo shown; the up arrow arrives in onOptionsItemSelected
		// as android.R.id.home.
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		Drawable bg = getResources().getDrawable(R.drawable.top_bar_bg);
		actionBar.setBackgroundDrawable(bg);

	}

	// unregister the broadcast receiver when activity is paused
	@Override
	public void onPause() {
		Log.i("MediaPageActivity", "onPause");
		// Pairs with registerReceiver in onResume, so player broadcasts sent while the page is in
		// the background are not delivered here.
		unregisterReceiver(receiver);
		super.onPause();

	}

	@Override
	protected void onDestroy() {
		// Removes the pending timer task; because the task re-posts itself, it would otherwise
		// keep running on the handler after the activity is gone.
		stopPlayerTimeDisplay();
		super.onDestroy();
	}

	// register the broadcast receiver when activity is resumed
	@Override
	public void onResume() {
		Log.i("MediaPageActivity", "onResume");
		
		if (app != null) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(ABCRadioPlayer.ABC_RADIOPLAYER_START);
			filter.addAction(ABCRadioPlayer.ABC_RADIOPLAYER_STOP);
			filter.addAction(ABCRadioPlayer.ABC_RADIOPLAYER_ERROR);
			filter.addAction("au.net.rentatia.WEATHERSET");
			// Registered before setRadioPlayIcon and autoStartMedia, so start or error broadcasts
			// the player sends in response can reach this page.
			registerReceiver(receiver, filter);
	
			// Refreshes the action-bar icons on every return, since playback may have changed
			// while the page was hidden.
			setRadioPlayIcon();
			
	    	showWeatherInfo();			
			
			// start the media if requested
			if (autoStart) {
				// The flag is cleared after the first start, so returning to the page does not
				// start the media again.
				autoStartMedia();
				autoStart = false;
			}
		}
		
		super.onResume();

	}

	// autostart any media files...
	private void autoStartMedia() {
		// Nothing restarts when this exact item is already playing: audio type, same station id
		// and same category.
		if ((app.radioIsPlaying())
				&& (mediatype.equals("audio"))
				&& (app.getStationId() == mediaId)
				&& app.getStationFileType().equals(category)) {
			// this audio is already playing
		} else {
			// A mediatype other than audio or video starts nothing.
			if (mediatype.equals("audio")) {
				playAudio();
			} else if (mediatype.equals("video")) {
				playVideo();
			}
		}
	}


	// set the local typeId variable from the mediatype and category
	private void setTypeId() {
		// Reset first, so an unmatched mediatype or category leaves 0.
		typeId = 0;
		if (mediatype.equals("audio")) {
			if (category.equals("live")) {
				typeId = 19;
			} else if (category.equals("on demand")) {
				typeId = 20;
			}
		} else if (mediatype.equals("video")) {
			if (category.equals("live")) {
				typeId = 17;
			} else if (category.equals("on demand")) {
				typeId = 18;
			}
		}
	}

	
	// listen live content and event handlers
	private void setListenLiveContentView(boolean isPlaying) {

		setContentView(R.layout.media_page_radio_listen_live_3);

		TextView categoryHeader = (TextView) findViewById(R.id.categoryHeader);
        // Header text is the title of navigation page 19, upper-cased with the English locale so
        // it does not vary with the device language.
        NavMenuItem nmi = app.getABCData().getNavPageItemById(19);
        categoryHeader.setTypeface(app.getTypeface("interval","regular"));
        categoryHeader.setText(nmi.getTitle().toUpperCase(Locale.ENGLISH));

		RadioListenLiveItem rlli = app.getABCData().getRadioListenLiveItemById(mediaId);
		Log.i("MediaPageActivity", "mediaId : " + Long.toString(mediaId));
		// The URL comes from getAACStream rather than from the item, matching the "aac" format
		// playAudio passes for live stations.
		mediaUrl = app.getABCData().getAACStream((int) mediaId);
		mediaTitle = rlli.getTitle();
		// Only live items carry schedule data; these values feed loadSchedule and nowInTimezone.
		scheduleUrl = rlli.getScheduleUrl();
		scheduleTimezone = rlli.getTimezone();
		Log.i("MediaPageActivity", "mediaUrl : " + mediaUrl);
		// set the thumbnail
		String largeThumbUrl = rlli.getImage160x120();
		// An empty thumbnail URL hides the image view instead of loading it.
		if (!largeThumbUrl.equals("")) {
			aq.id(R.id.mediaPageThumb).image(largeThumbUrl, true, true, 0, -2);
		} 
		else {
			aq.id(R.id.mediaPageThumb).gone();
		}

		TextView mediaPageAuthor = (TextView) findViewById(R.id.mediaPageAuthor);
		mediaPageAuthor.setTypeface(app.getTypeface("interval","regular"));
		mediaPageAuthor.setText(rlli.getAuthor());

		TextView mediaPageTitle = (TextView) findViewById(R.id.mediaPageTitle);
		mediaPageTitle.setTypeface(app.getTypeface("interval","regular"));
		mediaPageTitle.setText(mediaTitle);

		TextView mediaPagePublishDate = (TextView) findViewById(R.id.mediaPagePublishDate);
		mediaPagePublishDate.setTypeface(app.getTypeface("interval","regular"));
		// Live pages have no publish date, so today's date is shown.
		mediaPagePublishDate.setText(currentDateString());

		TextView mediaPageDescription = (TextView) findViewById(R.id.mediaPageDescription);
		mediaPageDescription.setTypeface(app.getTypeface("interval","regular"));
		mediaPageDescription.setText(rlli.getPhoneDescription());

		// The tag mirrors the icon and is what mediaPlayerClick reads to choose between play and
		// stop.
		ImageView mppIcon = (ImageView) findViewById(R.id.mppIcon);
		if (isPlaying) {
			mppIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_pause));
			mppIcon.setTag("playing");
		} else {
			mppIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_play));
			mppIcon.setTag("paused");
		}

		mppTimerDisplay = (TextView) findViewById(R.id.mppTimerDisplay);
		mppScheduleLabel = (TextView) findViewById(R.id.mppScheduleLabel);
		
		// set fonts
		mppTimerDisplay.setTypeface(app.getTypeface("interval","regular"));
		mppScheduleLabel.setTypeface(app.getTypeface("interval","regular"));

		// When already playing, the timer views appear and the timer loop and schedule load start
		// at once, without waiting for a start broadcast.
		showHideListenLivePlayer(isPlaying);
		
		if (isPlaying) {
			startRadioListenLiveTimerDisplay();
		}

	}


	// radio on demand content and event handlers
	private void setRadioOnDemandContentView(boolean isPlaying) {

		setContentView(R.layout.media_page_radio_on_demand_3);

		TextView categoryHeader = (TextView) findViewById(R.id.categoryHeader);
		categoryHeader.setTypeface(app.getTypeface("interval","regular"));
        NavMenuItem nmi = app.getABCData().getNavPageItemById(20);
        categoryHeader.setText(nmi.getTitle().toUpperCase(Locale.ENGLISH));

		RadioOnDemandItem rodi = app.getABCData().getRadioOnDemandItemById(mediaId);
		// On-demand audio plays the item's audio link directly.
		mediaUrl = rodi.getAudioLink();
		mediaTitle = rodi.getFeedName();

		Log.i("MediaPageActivity", "mediaUrl : " + mediaUrl);

		// set the thumbnail
		String largeThumbUrl = rodi.getImage160x120();
		if (!largeThumbUrl.equals("")) {
			aq.id(R.id.mediaPageThumb).image(largeThumbUrl, true, true, 0, -2);
		} else {
			aq.id(R.id.mediaPageThumb).gone();
		}

        TextView mediaPageAuthor = (TextView) findViewById(R.id.mediaPageAuthor);
        mediaPageAuthor.setTypeface(app.getTypeface("interval","regular"));
        mediaPageAuthor.setText(rodi.getAuthor());
		
		TextView mediaPageTitle = (TextView) findViewById(R.id.mediaPageTitle);
		mediaPageTitle.setTypeface(app.getTypeface("interval","regular"));
		mediaPageTitle.setText(rodi.getFeedName());

		TextView mediaPagePublishDate = (TextView) findViewById(R.id.mediaPagePublishDate);
		mediaPagePublishDate.setTypeface(app.getTypeface("interval","regular"));
		mediaPagePublishDate.setText(rodi.getPublishDateTime());

		TextView mediaPageFileSize = (TextView) findViewById(R.id.mediaPageFileSize);
		// With an integer length, anything under 1000 divides to 0 and hides the file-size line;
		// 1500 gives 1 and shows it.
		if (rodi.getLength()/1000 > 0) {
			String fileSizeString = "File Size: " + rodi.getLengthMBString();
			mediaPageFileSize.setTypeface(app.getTypeface("interval","regular"));
			mediaPageFileSize.setText(fileSizeString);
			mediaPageFileSize.setVisibility(View.VISIBLE);
		} else {
			mediaPageFileSize.setVisibility(View.GONE);
		}

		String durationString = "Duration: " + rodi.getDuration();
		TextView mediaPageDuration = (TextView) findViewById(R.id.mediaPageDuration);
		mediaPageDuration.setTypeface(app.getTypeface("interval","regular"));
		mediaPageDuration.setText(durationString);

		TextView mediaPageSubheading = (TextView) findViewById(R.id.mediaPageSubheading);
		mediaPageSubheading.setTypeface(app.getTypeface("interval","regular"));
		mediaPageSubheading.setText(rodi.getTitle());

		TextView mediaPageDescription = (TextView) findViewById(R.id.mediaPageDescription);
		mediaPageDescription.setTypeface(app.getTypeface("interval","regular"));
		mediaPageDescription.setText(rodi.getDescription());

		ImageView mppIcon = (ImageView) findViewById(R.id.mppIcon);
		if (isPlaying) {
			mppIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_pause));
			mppIcon.setTag("playing");
		} else {
			mppIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_play));
			mppIcon.setTag("paused");
		}

		mppTimerDisplay = (TextView) findViewById(R.id.mppTimerDisplay);
		mppTimerProgress = (SeekBar) findViewById(R.id.mppTimerProgress);
		
		// set fonts
		mppTimerDisplay.setTypeface(app.getTypeface("interval","regular"));
		
		// Only the on-demand page has a seek bar, so only it gets a listener.
		mppTimerProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override public void onStopTrackingTouch(SeekBar seekBar) {}
			@Override public void onStartTrackingTouch(SeekBar seekBar) {}			

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// set the file to be played from the calculated time
				final int seekPosition = Math.round(((float) app.getMP3Duration() * ((float) progress / 100)));
				// Only user drags seek; the timer loop's setProgress calls arrive with fromUser
				// false, so they do not feed back into the player.
				if (fromUser) {
					app.seekToMP3Position(seekPosition);
				}
			}
			
			
		});		


		showHideOnDemandPlayer(isPlaying);
		
		if (isPlaying) {
			startRadioOnDemandTimerDisplay();
		}
	}

	// tv now on content and event handlers
	private void setTVNowOnContentView() {
		// Unlike the other layouts, the TV now-on views keep their default typeface.
		setContentView(R.layout.media_page_tv_now_on_3);

		TextView categoryHeader = (TextView) findViewById(R.id.categoryHeader);
        NavMenuItem nmi = app.getABCData().getNavPageItemById(17);
        categoryHeader.setText(nmi.getTitle().toUpperCase(Locale.ENGLISH));

		TVNowOnItem tnoi = app.getABCData().getTVNowItemById(mediaId);
		mediaUrl = tnoi.getVideoLink();
		mediaTitle = tnoi.getTitle();

		Log.i("MediaPageActivity", "mediaUrl : " + mediaUrl);

		// set the thumbnail
		String largeThumbUrl = tnoi.getImage160x120();
		if (!largeThumbUrl.equals("")) {
			aq.id(R.id.mediaPageThumb).image(largeThumbUrl, true, true, 0, -2);
		} else {
			aq.id(R.id.mediaPageThumb).gone();
		}

        TextView mediaPageAuthor = (TextView) findViewById(R.id.mediaPageAuthor);
        mediaPageAuthor.setText(tnoi.getAuthor());

		TextView mediaPageTitle = (TextView) findViewById(R.id.mediaPageTitle);
		mediaPageTitle.setText(tnoi.getTitle());

		TextView mediaPagePublishDate = (TextView) findViewById(R.id.mediaPagePublishDate);
		// Now-on video, like live audio, has no publish date, so today's date is shown.
		mediaPagePublishDate.setText(currentDateString());

		TextView mediaPageDescription = (TextView) findViewById(R.id.mediaPageDescription);
		mediaPageDescription.setText(tnoi.getPhoneDescription());
		
		
	}

	// tv on demand content and event handlers
	private void setTVOnDemandContentView() {
		setContentView(R.layout.media_page_tv_on_demand_3);

		TextView categoryHeader = (TextView) findViewById(R.id.categoryHeader);
        NavMenuItem nmi = app.getABCData().getNavPageItemById(18);
        categoryHeader.setText(nmi.getTitle().toUpperCase(Locale.ENGLISH));

		TVOnDemandItem todi = app.getABCData().getTVOnDemandItemById(mediaId);
		// playVideo hands this link to VideoPlayer for typeId 18.
		mediaUrl = todi.getVideoLink();
		mediaTitle = todi.getFeedName();

		Log.i("MediaPageActivity", "mediaUrl : " + mediaUrl);

		// set the thumbnail
		String largeThumbUrl = todi.getImage160x120();
		if (!largeThumbUrl.equals("")) {
			aq.id(R.id.mediaPageThumb).image(largeThumbUrl, true, true, 0, -2);
		} else {
			aq.id(R.id.mediaPageThumb).gone();
		}

        TextView mediaPageAuthor = (TextView) findViewById(R.id.mediaPageAuthor);
        mediaPageAuthor.setTypeface(app.getTypeface("interval","regular"));
        mediaPageAuthor.setText(todi.getAuthor());
		
		TextView mediaPageTitle = (TextView) findViewById(R.id.mediaPageTitle);
		mediaPageTitle.setTypeface(app.getTypeface("interval","regular"));
		mediaPageTitle.setText(todi.getFeedName());

		TextView mediaPagePublishDate = (TextView) findViewById(R.id.mediaPagePublishDate);
		mediaPagePublishDate.setTypeface(app.getTypeface("interval","regular"));
		mediaPagePublishDate.setText(todi.getPublishDateTime());

		TextView mediaPageFileSize = (TextView) findViewById(R.id.mediaPageFileSize);
		if (todi.getLength()/1000 > 0) {
			String fileSizeString = "File Size: " + todi.getLengthMBString();
			mediaPageFileSize.setTypeface(app.getTypeface("interval","regular"));
			mediaPageFileSize.setText(fileSizeString);
			mediaPageFileSize.setVisibility(View.VISIBLE);
		} else {
			mediaPageFileSize.setVisibility(View.GONE);
		}

		String durationString = "Duration: " + todi.getDuration();
		TextView mediaPageDuration = (TextView) findViewById(R.id.mediaPageDuration);
		mediaPageDuration.setTypeface(app.getTypeface("interval","regular"));
		mediaPageDuration.setText(durationString);

		TextView mediaPageSubheading = (TextView) findViewById(R.id.mediaPageSubheading);
		mediaPageSubheading.setTypeface(app.getTypeface("interval","regular"));
		mediaPageSubheading.setText(todi.getTitle());

		TextView mediaPageDescription = (TextView) findViewById(R.id.mediaPageDescription);
		mediaPageDescription.setTypeface(app.getTypeface("interval","regular"));
		mediaPageDescription.setText(todi.getDescription());
	}


	// show the weather information in the action bar
	private void showWeatherInfo() {
		// Reads weather slot 0; while weather is not loaded, or its icon id is 0, a blank drawable
		// keeps the menu item in place without a picture.
		if (app != null) {
			if (app.getABCData().weatherInfoLoaded(0)) {
				int weatherIcon = app.getABCData().getWeatherIcon(0);
				if (optionsMenu != null) {
					if (weatherIcon != 0) {
						optionsMenu.findItem(R.id.omWeather).setIcon(getResources().getDrawable(weatherIcon));
					} else {
						optionsMenu.findItem(R.id.omWeather).setIcon(getResources().getDrawable(R.drawable.blank));
					}
				}
			} else {
				if (optionsMenu != null) {
					optionsMenu.findItem(R.id.omWeather).setIcon(getResources().getDrawable(R.drawable.blank));
				}
			}
		}
	}	
	
	
	// receiver to listen for broadcast messages from ABCRadioPlayer and weather updates
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(ABCRadioPlayer.ABC_RADIOPLAYER_START)) {
				mediaPlayerUIStart();
			} else if (action.equals(ABCRadioPlayer.ABC_RADIOPLAYER_STOP)) {
				mediaPlayerUIStop();
			} else if (action.equals(ABCRadioPlayer.ABC_RADIOPLAYER_ERROR)) {
				// An error resets the UI like a stop, then shows the player's "error" extra as a
				// toast.
				mediaPlayerUIStop();
				CharSequence errorMsg = intent.getStringExtra("error");
				app.showErrorToast(errorMsg);
			} else if (action.equals("au.net.rentatia.WEATHERSET")) {
				showWeatherInfo();
			}
		}

	};
	
	/**
	 * Blue icon while audio plays, grey when a last-played item is stored, hidden otherwise.
	 */
	private void setRadioPlayIcon() {
		if (optionsMenu != null) {
			if (app.radioIsPlaying()) {
				optionsMenu.findItem(R.id.omIconAudioPlaying).setIcon(getResources().getDrawable(R.drawable.audio_play_icon_blue));
				optionsMenu.findItem(R.id.omIconAudioPlaying).setVisible(true);
			} else if (app.getABCData().hasLastPlayedAudio()) {
				optionsMenu.findItem(R.id.omIconAudioPlaying).setIcon(getResources().getDrawable(R.drawable.audio_play_icon_grey));
				optionsMenu.findItem(R.id.omIconAudioPlaying).setVisible(true);
			} else {
				optionsMenu.findItem(R.id.omIconAudioPlaying).setVisible(false);
			}
		}
	}

	// get the current date as a string
	private String currentDateString() {
		// Day and month names use the English locale and are upper-cased, in the pattern EEE d MMM
		// yyyy.
		Date date = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("EEE d MMM yyyy", Locale.ENGLISH);
		return dateFormat.format(date).toUpperCase(Locale.ENGLISH);
	}

	// show/hide on demand player
	private void showHideOnDemandPlayer(boolean show) {
		// Needs the on-demand layout, because the seek bar and end-time views looked up here exist
		// only there.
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

	// set on demand player icon
	private void setOnDemandPlayerIcon(boolean isPlaying) {
		// Keeps icon, tag and timer visibility in step; callers switch on typeId to pick this or
		// the live version.
		ImageView mppIcon = (ImageView) findViewById(R.id.mppIcon);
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

	// show/hide the listen live player
	private void showHideListenLivePlayer(boolean show) {
		// Relies on mppTimerDisplay and mppScheduleLabel, which only the live layout assigns.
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

	// set the listen live player icon
	private void setListenLivePlayerIcon(boolean isPlaying) {
		ImageView mppIcon = (ImageView) findViewById(R.id.mppIcon);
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


	// set UI elements when radio playback started
	private void mediaPlayerUIStart() {

		// Closes the opening dialog from showDialog once the player reports a start.
		if (dialog != null) {
			dialog.dismiss();
		}

		setRadioPlayIcon();

		// Video types only refresh the action-bar icon here, since video plays in its own
		// activity.
		switch (typeId) {
			case 17:
				break;
			case 18:
				break;
			case 19:
				// The item is saved as last played only once playback has really started, not when
				// play is tapped.
				saveAudioToLastPlayed(); // save current audio to last played audio

				startRadioListenLiveTimerDisplay();
				setListenLivePlayerIcon(true);
				break;
			case 20:
				saveAudioToLastPlayed(); // save current audio to last played audio

				startRadioOnDemandTimerDisplay();
				// startPlayerTimeDisplay removes any pending run before posting, so this second
				// call only reschedules the loop.
				startPlayerTimeDisplay();
				
				// change the play icon to pause and set the tag to playing
				setOnDemandPlayerIcon(true);
				break;
		}

	}
	
	
	private void startRadioListenLiveTimerDisplay() {
		// Shows 00:00 until the loop's first run, about 100 ms later, replaces it with the stream
		// time.
		mppTimerDisplay.setText("00:00");
		startPlayerTimeDisplay();
		// A schedule fetch runs on every live start; without a URL the label is hidden.
		if (!scheduleUrl.equals("")) {
			mppScheduleLabel.setText("LOADING SHOW INFO...");
			loadSchedule();
		} else {
			mppScheduleLabel.setVisibility(View.GONE);
		}
	}	

	private void startRadioOnDemandTimerDisplay() {
		TextView mppTimerEnd = (TextView) findViewById(R.id.mppTimerEnd);
		mppTimerEnd.setTypeface(app.getTypeface("interval","regular"));
		// The end label shows the player's MP3 duration at the time of the call, which is a start
		// broadcast or opening on a file already playing.
		mppTimerEnd.setText(app.getMP3DurationString(false));
		mppTimerDisplay.setText("00:00");
		startPlayerTimeDisplay();
	}
	

	// set UI elements when radio playback stopped
	private void mediaPlayerUIStop() {
		if (dialog != null) {
			dialog.dismiss();
		}

		setRadioPlayIcon();

		switch (typeId) {
			case 17:
				break;
			case 18:
				break;
			case 19:
				// The loop stops before the views are hidden, so no further time updates arrive.
				stopPlayerTimeDisplay();
				setListenLivePlayerIcon(false);
				break;
			case 20:
				stopPlayerTimeDisplay();
				setOnDemandPlayerIcon(false);
				break;
		}

	}

	public void mediaPlayerClick(View v) {
		// Audio types toggle by the icon's tag; a tag other than "paused" or "playing" does
		// nothing.
		if ((typeId == 19) || (typeId == 20)) {
			ImageView iv = (ImageView) v;
			String playState = iv.getTag().toString();
			if (playState.equals("paused")) {
				playAudio();
			} else if (playState.equals("playing")) {
				app.stopRadioPlayer();
			}
		} else if ((typeId == 17) || (typeId == 18)) {
			// Video pages check the network rule here, before playVideo; audio checks it inside
			// playAudio.
			if (app.dontStream()) {
				app.showLongErrorToast(getResources().getString(
						R.string.wifi_only_message), 2);
			} else {
				playVideo();
			}
		}
	}

	// play audio
	private void playAudio() {
		// Any current audio is stopped first so only one stream plays, even when it is this same
		// station.
		if (app.radioIsPlaying()) {
			app.stopRadioPlayer();
		}
		if (app.dontStream()) {
			app.showLongErrorToast(getResources().getString(
					R.string.wifi_only_message), 2);
		} else {
			// Any typeId other than 19 takes the on-demand branch with the mp3 format; these type
			// strings are what onCreate later compares with getStationFileType.
			if (typeId == 19) {
				// The dialog stays up until a start, stop or error broadcast dismisses it, or the
				// user cancels it.
				showDialog(1, "Opening Station...");
				app.startRadioPlayer((int) mediaId, mediaTitle, "live", "aac", mediaUrl, ""); 
			} else {
				showDialog(1, "Opening File...");
				app.startRadioPlayer((int) mediaId, mediaTitle, "on demand", "mp3", mediaUrl, "");
			}
		}
	}

	// play video
	private void playVideo() {
		if (app.radioIsPlaying()) {
			app.stopRadioPlayer();
		}

		// An empty link stops here with a toast for both video types, including the News 24 path.
		if (!mediaUrl.equals("")) {
			if (typeId == 18) {
				Intent videoPlayerIntent = new Intent(this, VideoPlayer.class);
				videoPlayerIntent.putExtra("videopath", mediaUrl);
				videoPlayerIntent.putExtra("log", "TV On Demand Video Played");
				videoPlayerIntent.putExtra("param_name", "on demand");
				videoPlayerIntent.putExtra("param_value", mediaTitle);
				startActivity(videoPlayerIntent);
			} else if (typeId == 17) {
				playNews24();
			}
		} else {
			app.showErrorToast("Unable To Play Video");
		}
	}

	// show dialog prompt during long running background operations
	private void showDialog(int type, CharSequence prompt) {

		// This overload shows an indeterminate, non-cancellable dialog; only type 1 makes it
		// cancellable, and each call replaces the stored dialog.
		dialog = ProgressDialog.show(this, "", prompt, true);

		switch (type) {
			case 1: // radio cancellable
				dialog.setCancelable(true);
				dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						// Cancelling stops the player and resets icons and timer views directly
						// instead of waiting for a broadcast.
						app.stopRadioPlayer();
						setRadioPlayIcon();
						mediaPlayerUIStop();
						app.showErrorToast("Station play cancelled");
					}
				});
				break;
		}

	}
	
	
	// call this when you want to resume playback of player timer display
	private void startPlayerTimeDisplay() {
		// Removing first keeps at most one pending run of the task, however often this is called;
		// the first run comes after 100 ms.
		playerTimeHandler.removeCallbacks(updatePlayerTimeTask);
		playerTimeHandler.postDelayed(updatePlayerTimeTask, 100);
	}
	
	// call this when you want to stop playback of the player timer display
	private void stopPlayerTimeDisplay() {
		playerTimeHandler.removeCallbacks(updatePlayerTimeTask);
	}
	
	// update the player timer display if radio/mp3 is playing
	private Runnable updatePlayerTimeTask = new Runnable() {
	   public void run() {
		   
		   if (app.radioIsPlaying()) {
			   if (typeId == 19) {
				   loopCounter++;
				   // Runs are about 1000 ms apart, so 30 runs are roughly 30 seconds; the title is
				   // recomputed only after the schedule callback has arrived.
				   if (loopCounter >= 30) { // check for changed schedule title every 30 seconds
					   if (scheduleLoaded) {
						   setCurrentScheduleTitle();
						   displayScheduleTitle();
					   }
					   loopCounter = 0;
				   }
			   }
			   
			   switch (typeId) {
			   		case 19:
						   mppTimerDisplay.setText(app.getStreamTimeString(true));			   
						   break;
			   		case 20:
						   mppTimerDisplay.setText(app.getMP3CurrentPositionTimeString(false));
						   // Percent of the file played; position 30000 of duration 120000 gives
						   // 25. A duration of 0 gives NaN at position 0, which Math.round turns
						   // into 0, or positive infinity otherwise, which it turns into
						   // Integer.MAX_VALUE.
						   float percent = (float) app.getMP3CurrentPosition() / (float) app.getMP3Duration() * 100;
						   int progress = Math.round(percent);

						   SeekBar mppTimerProgress = (SeekBar) findViewById(R.id.mppTimerProgress);
						   mppTimerProgress.setProgress(progress);
						   break;			   		
			   }
			   
			   // stop playback if streaming is not allowed on the current network
				if (app.dontStream()) {
					app.showLongErrorToast(getResources().getString(
							R.string.wifi_only_message));
					stopPlayerTimeDisplay();
					app.stopRadioPlayer();
					return;
				}				   
			   
		   } else {
			   loopCounter = 0;
		   }
		   // The task re-posts itself about 1000 ms ahead on every run, even when nothing is
		   // playing. Only stopPlayerTimeDisplay, or stopping for a disallowed network, ends the loop.
		   playerTimeHandler.postAtTime(this, SystemClock.uptimeMillis() + 1000);
	   }
	};		
	
	
	// save last played audio info to shared preferences
	private void saveAudioToLastPlayed() {
		// Category and id are set before the save call, which writes both to shared preferences.
		app.getABCData().setLastPlayedAudioCategory(category);					
		app.getABCData().setLastPlayedAudioId((int) mediaId);
		app.getABCData().saveLastPlayedAudioToSharedPreferences();
	}
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item returns true, handled or not, and the superclass is not consulted.
		switch (item.getItemId()) {
			case android.R.id.home:
				goHome();
				break;
		}
		return true;
	}
	
    private void goHome() {
    	// Up navigation just closes this activity, returning to whatever started it.
    	finish();
    }	
	
	// load schedule XML file if available
	private void loadSchedule() {
		// A fresh list each time, so reloading never appends to earlier entries.
		schedule = new ArrayList<RadioScheduleItem>();
		scheduleLoading = true;
		// setTimeout is static, so the 30000 ms limit applies to every later AQuery request, not
		// only this one.
		AbstractAjaxCallback.setTimeout(30000);
		AjaxCallback<XmlDom> scb = new AjaxCallback<XmlDom>();
		// weakHandler has AQuery call xmlScheduleCallback by name on this activity, so that method
		// must stay public with this signature; fileCache(false) and expire(0) force a fresh
		// download.
		scb.url(scheduleUrl).type(XmlDom.class)
				.weakHandler(this, "xmlScheduleCallback").fileCache(false)
				.expire(0);
		aq.ajax(scb);
	}	
	
	// parse XML radio schedule file
	public void xmlScheduleCallback(String url, XmlDom xml, AjaxStatus status) {
		// A failed or timed-out request gives null xml; the flags are still set below, leaving an
		// empty schedule and a hidden label.
		if (xml != null) {
			List<XmlDom> programs = xml.tags("program");
			for (XmlDom program : programs) {
				String name = program.text("name");
				String dayString = program.text("day");
				String timeString = program.text("time");
				String durationString = program.text("duration");
				// Presenters are joined with " & ": two presenters A and B give "A & B", and none
				// gives an empty string.
				List<XmlDom> presenters = program.tags("presenter");
				String presenterString = "";
				if (presenters.size() > 0) {
					for (XmlDom presenter : presenters) {
						if (!presenterString.equals("")) {
							presenterString += " & ";
						}
						presenterString += presenter.text();
					}
				}
				// Items keep document order, which decides which one wins when several match.
				schedule.add(new RadioScheduleItem(dayString, name, presenterString, timeString, durationString));
			}
		}
		scheduleLoaded = true;
		scheduleLoading = false;
		setCurrentScheduleTitle();
		displayScheduleTitle();
	}
	
	
	// set display title based on current time
	private void setCurrentScheduleTitle() {
		// now is shifted so its fields, weekDay included, read as wall-clock time in the
		// schedule's timezone.
		Time now = nowInTimezone(scheduleTimezone); // get now in timezone
		int currentDay = now.weekDay;
		int scheduleIndex = -1;

		// match the local day, and time after, to a schedule index
		if (schedule.size() > 0) {
			for (int sc = 0; sc < schedule.size(); sc++) {
				RadioScheduleItem sch = schedule.get(sc);
				// getDay is compared with Time.weekDay, where Sunday is 0.
				if (sch.getDay() == currentDay) {
					Time schStartTime = sch.getStartTime();
					Time schEndTime = sch.getEndTime();
					// Both bounds are strict, so an instant exactly at a start or end time matches
					// nothing; the first match in list order wins.
					if ( (now.after(schStartTime) && (now.before(schEndTime)) ) ) {
						scheduleIndex = sc;
						break;
					}
				}
			}
		}
		
		// No match leaves an empty title, which displayScheduleTitle treats as nothing to show.
		String retTitle = "";
		if (scheduleIndex > -1) {
			retTitle = schedule.get(scheduleIndex).getTitle();
		}

		scheduleTitle = retTitle;		
	}
	
	// display title for NOW ON based on current time and schedule
	private void displayScheduleTitle() {
		if (mppScheduleLabel != null) {
			// Loading takes priority over any earlier title.
			if (scheduleLoading) {
				mppScheduleLabel.setText("LOADING SHOW INFO...");
				mppScheduleLabel.setVisibility(View.VISIBLE);
			} else if (scheduleLoaded && (!scheduleTitle.equals(""))) {
				String scheduleText = "NOW ON: " + scheduleTitle;
				mppScheduleLabel.setText(scheduleText);
				mppScheduleLabel.setVisibility(View.VISIBLE);
			} else {
				mppScheduleLabel.setText("");
				mppScheduleLabel.setVisibility(View.GONE);
			}
		}
	}
	
	// gets the current time for a timezone
	private Time nowInTimezone(String tz) {
		Time retTime = new Time();
		retTime.setToNow(); // get the local time...
		long retTimeMS = retTime.toMillis(false);
		
	    // getRawOffset excludes daylight saving, so only standard offsets are applied; an unknown
	    // zone id resolves to GMT.
	    long defOffset = TimeZone.getDefault().getRawOffset();
	    long tzOffset = TimeZone.getTimeZone(tz).getRawOffset();

	    // With a default offset of 0 and a target of +10 hours, 36000000 ms is added.
	    retTimeMS += (tzOffset - defOffset); // apply diff between default and required timezone
	    // set(long) reads the shifted millis in the default zone, so the fields show the target
	    // zone's wall time.
	    retTime.set(retTimeMS);
	    
	    return retTime;
	}	
	
	// play news 24
	private void playNews24() {
		if (app.dontStream()) {
			app.showLongErrorToast(getResources().getString(
					R.string.wifi_only_message));
		} else {
			// Honeycomb and later play through VideoPlayer; earlier versions use
			// News24PlayerActivity when Flash is available, and otherwise open the
			// flash_download_link resource with ACTION_VIEW.
			if (app.isHoneycombPlus()) {
				app.stopRadioPlayer();
				Intent videoPlayerIntent = new Intent(this,
						VideoPlayer.class);
				// MR1 and later get the news24_http_stream resource, and earlier Honeycomb the
				// news24_httplive_stream one.
				if (app.isHoneycombMR1Plus()) {
					videoPlayerIntent.putExtra("videopath", getResources()
							.getString(R.string.news24_http_stream));
				} else {
					videoPlayerIntent
							.putExtra(
									"videopath",
									getResources()
											.getString(
													R.string.news24_httplive_stream));
				}
				videoPlayerIntent.putExtra("log", "News 24 Stream Played");
				videoPlayerIntent.putExtra("param_name", "");
				videoPlayerIntent.putExtra("param_value", "");
				startActivity(videoPlayerIntent);

			} else if (app.isFlashAvailable()) {
				app.stopRadioPlayer();
				Intent intent = new Intent(this, News24PlayerActivity.class);
				startActivity(intent);
			} else {
				// This branch leaves any radio playing, unlike the two branches that start a
				// player.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(getResources().getString(
						R.string.flash_download_link)));
				startActivity(intent);
			}
		}
	}	
	
}
