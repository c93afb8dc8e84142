package android.AbcApplication;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.Time;
import android.util.Log;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 
 * ABCDataHandler stores, provides access and parses data
 * for news, tv, radio and more feeds, all app settings
 * and other (shared preference items) etc.
 *  
 */
public class ABCDataHandler {
	
	private Context mContext;
	
	private boolean previousAccess = false;
	
	// refresh times etc...
	private int refreshMinutes;
	private int radioRefreshMinutes;
	
	// streaming definition maps
	private HashMap<Integer, String> aacStreams;				// <stream id>, <streaming pls url>
	private HashMap<Integer, String> mp3Streams;				// <stream id>, <streaming pls url>
	
	// scheduling definition maps
	private HashMap<Integer, String> stationSchedules;			// <stream id>, <schedule url>
	private HashMap<Integer, String> stationTimeZones;			// <stream id>, <station time zone>
	
	// news font scaling variables
	private String[] newsEm;
	private int newsEmIndex;
	// news story list
	private ArrayList<NewsListItem> newsStoryFlatList = null;	// the flat list uses NewsListItems (as does the NewsList in NewsContentViewItem)
																// for each category - like any news list, but then they're all concatenated together
																// this means that each list position is unique and the page no. is just for reference
	
	// tv now on & tv on demand info
	private ArrayList<TVNowOnItem> tvNowOnContent;
	private ArrayList<TVOnDemandItem> tvOnDemandContent;
	private ArrayList<TVOnDemandItem> tvOnDemandContentBACKUP;
	private boolean tvOnDemandSearchPerformed = false;
	
	// listen live & listen on demand info
	private ArrayList<RadioListenLiveItem> radioListenLiveContent;
	private ArrayList<RadioListenLiveItem> radioListenLiveContentBACKUP;
	private boolean radioListenLiveSearchPerformed = false;
	private ArrayList<RadioOnDemandItem> radioOnDemandContent;
	private ArrayList<RadioOnDemandItem> radioOnDemandContentBACKUP;
	private boolean radioOnDemandSearchPerformed = false;
	
	// more ABC info
	private ArrayList<MoreABCItem> moreABCContent;
	
	private boolean tvNowOnContentLoadedFlag = false;
	private boolean tvNowOnContentLoadingFlag = false;
	private boolean tvOnDemandContentLoadedFlag = false;
	private boolean tvOnDemandContentLoadingFlag = false;
	private boolean radioListenLiveContentLoadedFlag = false;
	private boolean radioListenLiveContentLoadingFlag = false;
	private boolean radioOnDemandContentLoadedFlag = false;
	private boolean radioOnDemandContentLoadingFlag = false;
	private boolean moreABCContentLoadedFlag = false;
	private boolean moreABCContentLoadingFlag = false;
		
	// location & weather data
	private LatLong currentLatLong = null;
	private GeoPolygonList geoPolys;
	// broad region
	private String region = "";
	// local news url as loaded, before the region and key are filled in
	private String localNewsUrlTemplate = null;
	private String suburb = "";
	private String town = "";
	// state
	private String state = "";

	// Variables for navigation data
	private ArrayList<NavMenuGroup> navPages;     
	private boolean navLoadedFlag = false;
	private boolean navLoadingFlag = false;
	
	// promo
	private String promoThumbSmall = "";
	private String promoThumbMedium = "";
	private String promoThumbLarge = "";
	private String promoLinkAction = "";
	private String promoLinkAddress = "";
	
	// Keep track of last selected content and group
	private boolean firstContentListAccess = true;
	private int lastContentGroupAccessed = -1;
	private int lastContentListAccessed = -1;
	
	// Cache for recently read articles
	private FixedMap<Integer, NewsListItem> articleCache;
		
	// keep news list & curr page in cache
	private int newsContentPosition;
	private NewsContentViewItem newsContentCache;
	
	// Weather Info
	private ArrayList<WeatherInfo> weatherInfoList;
	
	// Contextual Menu Maps (for column/text related content)
	private HashMap<String, ContextualMenuSection> contextualMenus;
	private boolean contextualMenusLoadedFlag = false;
	private boolean contextualMenusLoadingFlag = false;
	
	private boolean localContextualMenuLoadedFlag = false;
	private boolean localContextualMenuLoadingFlag = false;
	
	// Category ID Map (indexed by tag)
	private HashMap<String, Integer> categoryTagIds;
	
	// Category tags
	private HashMap<Integer, String> categoryIdTags;
	
	// Data Saving Flags
	private boolean streamOnWifiOnly;
	
	// keep track of last played audio
	private String lastPlayedAudioCategory = "";
	private int lastPlayedAudioId = -1;
	
	// Wake up alarm settings & media items
	private WakeUpAlarmSettings wakeUpSettings;			
	private ArrayList<WakeUpMediaItem> wakeUpMediaItems;

	private boolean wakeUpMediaItemsLoadedFlag;
	
	public ABCDataHandler(Context context)
	{
		mContext = context;
	}
		
	public void initialise()
	{		
		// Read before anything else, so previouslyAccessed() reflects earlier runs of the app.
		previousAccess = getPreviousAccessFromSharedPreferences();
		
		// Initialise default times and min/max font size
		refreshMinutes = Integer.parseInt(mContext.getResources().getString(R.string.default_refresh_time));
		// The resource default must be set first: the preference read below falls back to the
		// current value of refreshMinutes when no "refresh_time" has been saved.
		refreshMinutes = getRefreshMinutesFromSharedPreferences();
		radioRefreshMinutes = Integer.parseInt(mContext.getResources().getString(R.string.radio_refresh_time));
		
		
		// Saving Settings
		streamOnWifiOnly = getStreamOnWifiFromSharedPreferences();
		
		// News font scaling variables
		newsEm = mContext.getResources().getStringArray(R.array.news_em);
		newsEmIndex = getFontEmIndexFromSharedPreferences();
		
		// navPages must exist before anything reads the nav menu. setLocalNav and setNowOnEPGNav
		// both look in group 0.
		initialiseNav();		
		
		// initialise arrays etc.
		tvNowOnContent = new ArrayList<TVNowOnItem>();
		tvOnDemandContent = new ArrayList<TVOnDemandItem>();
		radioListenLiveContent = new ArrayList<RadioListenLiveItem>();
		radioOnDemandContent = new ArrayList<RadioOnDemandItem>();
		
		initialiseStreamMaps();
		initialiseScheduleMaps();
		
		articleCache = new FixedMap<Integer, NewsListItem>(0, 20);
		
		weatherInfoList = new ArrayList<WeatherInfo>();
		// Two slots are created up front, so index 0 and 1 lookups return empty defaults before
		// any weather data has arrived.
		weatherInfoList.add(new WeatherInfo(mContext));
		weatherInfoList.add(new WeatherInfo(mContext));
		
		// get weather location from shared preferences
		suburb = getSuburbFromSharedPreferences();
		town = getTownFromSharedPreferences();
		state = getStateFromSharedPreferences();
		
		createCategoryTagIdMap();
		
		contextualMenus = new HashMap<String, ContextualMenuSection>();
		
		moreABCContent = new ArrayList<MoreABCItem>();
		
		lastPlayedAudioCategory = getLastPlayedAudioCategoryFromSharedPreferences();
		lastPlayedAudioId = getLastPlayedAudioIdFromSharedPreferences();
		
		wakeUpMediaItems = new ArrayList<WakeUpMediaItem>();
		
		wakeUpSettings = getWakeUpAlarmSettingsFromSharedPreferences();
		
		newsStoryFlatList = new ArrayList<NewsListItem>();
	}
	
	public boolean previouslyAccessed () {return(previousAccess);}
	
	public void setPreviouslyAccessed ()
	{
		previousAccess = true;
		// Once saved, the flag is never set back to false by this class.
		savePreviousAccessToSharedPreferences();
	}

	// initialise streaming urls from strings-arrays definitions
	@SuppressLint("UseSparseArrays")
	public void initialiseStreamMaps() {
		String[] aacStreamArray = mContext.getResources().getStringArray(R.array.aac_radio_streams);	// <id>|<name>|<aac stream pls file>
		String[] mp3StreamArray = mContext.getResources().getStringArray(R.array.mp3_radio_streams);	// <id>|<name>|<mp3 stream pls file>
		
		aacStreams = new HashMap<Integer, String>();	// <stream id>, <streaming pls url>
		mp3Streams = new HashMap<Integer, String>();	// <stream id>, <streaming pls url>
		for (int i = 0; i < aacStreamArray.length; i++) {
			// split() takes a regex, so the pipe has to be escaped. Each entry needs at least
			// three fields and a numeric id, or initialisation throws. With a duplicate id, the
			// later entry wins.
			String[] aacStreamSplit = aacStreamArray[i].split("\\|");
			aacStreams.put(Integer.parseInt(aacStreamSplit[0]), aacStreamSplit[2]);			
		}
		for (int i = 0; i < mp3StreamArray.length; i++) {
			String[] mp3StreamSplit = mp3StreamArray[i].split("\\|");
			mp3Streams.put(Integer.parseInt(mp3StreamSplit[0]), mp3StreamSplit[2]);			
		}
	}
	
	// get aac stream url from streams map
	public String getAACStream(int id) {
		// Returns an empty string for an id with no entry. A mapped id always returns some URL.
		String retUrl = "";
		if (aacStreams.containsKey(id)) {
			retUrl = getUrlFromPLS(aacStreams.get(id));
		}
		return retUrl;
	}
	
	// get mp3 stream url from streams map
	public String getMP3Stream(int id) {
		String retUrl = "";
		if (mp3Streams.containsKey(id)) {
			retUrl = getUrlFromPLS(mp3Streams.get(id));
		}
		return retUrl;
	}
	
	// get url from pls if mapped url links to pls
	private String getUrlFromPLS(String plsFile) {
		String retUrl = plsFile;
		// Only URLs ending in ".pls" are parsed, and the first entry in the playlist is used. Any
		// other URL is returned unchanged. If parsing fails or the playlist is empty, the .pls URL
		// itself is returned.
		if (retUrl.endsWith(".pls")) {
			try {
				Log.i("RadioListenLiveItem", "Parsing PLS File - " + retUrl);
				PlsParser pls = new PlsParser(retUrl);
				List<String> urls = pls.getUrls();
				if (urls.size() > 0) {
					retUrl = urls.get(0);											
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}				
		}
		return retUrl;
	}
	
	// initialise schedule urls from strings-arrays definitions
	@SuppressLint("UseSparseArrays")
	public void initialiseScheduleMaps() {
		String[] scheduleArray = mContext.getResources().getStringArray(R.array.schedule_urls_timezones);	// <id>|<name>|<schedule url>|<timezone>

		stationSchedules = new HashMap<Integer, String>();	// <stream id>, <schedule url>
		stationTimeZones = new HashMap<Integer, String>();	// <stream id>, <station time zone>
		for (int i = 0; i < scheduleArray.length; i++) {
			String[] scheduleSplit = scheduleArray[i].split("\\|");
			int streamId = Integer.parseInt(scheduleSplit[0]);
			
			// Unlike the stream maps, the schedule URL and time zone are optional. A missing field
			// is stored as an empty string, so every listed id has an entry in both maps.
			if (scheduleSplit.length > 2) {
				stationSchedules.put(streamId, scheduleSplit[2]);
			} else {
				stationSchedules.put(streamId, "");				
			}
			if (scheduleSplit.length > 3) {
				stationTimeZones.put(streamId, scheduleSplit[3]);
			} else {
				stationTimeZones.put(streamId, "");				
			}
		}
	}
	
	// get schedule url from schedule map
	public String getScheduleUrl(int id) {
		String retUrl = "";
		if (stationSchedules.containsKey(id)) {
			retUrl = stationSchedules.get(id);
		}
		return retUrl;
	}

	// returns the station timezone for a given station id.
	public String getScheduleTimezone(int id) {
		String retUrl = "";
		if (stationTimeZones.containsKey(id)) {
			retUrl = stationTimeZones.get(id);
		}
		return retUrl;
	}
	
	// TV Now On ArrayList manipulation functions
	// return no. of TVNowOn items
	public int getTVNowOnItemCount() {
		return tvNowOnContent.size();
	}
	
	// return TVNowOn item by position in ArrayList
	public TVNowOnItem getTVNowOnItem(int index) {
		return index < tvNowOnContent.size()?tvNowOnContent.get(index):null;
	}
	
	// return TVNowOn item by title
	public TVNowOnItem getTVNowOnItemByTitle(String title) {
		TVNowOnItem retTvni = null;
		// Punctuation is stripped from both sides before an exact, case-sensitive comparison, so
		// "Q&A" matches "QA". The loop does not stop at a match, so with duplicate titles the last
		// one wins. Returns null when nothing matches.
		String checkTitle = title.replaceAll("\\p{Punct}", "");
		if (tvNowOnContent.size() > 0) {
			for (int i = 0; i < tvNowOnContent.size(); i++) {
				String tvnoTitle = tvNowOnContent.get(i).getTitle().replaceAll("\\p{Punct}", "");
				if (tvnoTitle.equals(checkTitle)) {
					retTvni = tvNowOnContent.get(i);
				}
			}
		}
		return retTvni;
	}
  
	// return TVNowOn item by id
	public TVNowOnItem getTVNowItemById(long id) {
		TVNowOnItem retTvni = null;
		if (tvNowOnContent.size() > 0) {
			for (int i = 0; i < tvNowOnContent.size(); i++) {
				// No break here either: with duplicate ids the last matching item is returned.
				if (tvNowOnContent.get(i).getId() == id) {
					retTvni = tvNowOnContent.get(i);
				}
			}
		}
		return retTvni;
	}

	// add TVNowOn item to array list
	public void addTVNowOnItem(TVNowOnItem tvni) {
		tvNowOnContent.add(tvni);
	}
	
	// clear TVNowOn items from ArrayList
	public void clearTVNowOnItems() {
		tvNowOnContent.clear();
	}
	
	// check if data is not loading or already loaded
	public boolean tvNowOnContentLoadedOrNotLoading() {
		// False only while a load is in progress and nothing has loaded yet. Once loaded it stays
		// true whatever the loading flag says.
		return (tvNowOnContentLoadedFlag | !tvNowOnContentLoadingFlag);
	}
	
	// check if data is already loaded
	public boolean tvNowOnContentLoaded() {
		return tvNowOnContentLoadedFlag; 
	}
	
	// set if data has been loaded
	public void setTVNowOnContentLoaded(boolean loadedFlag) {
		tvNowOnContentLoadedFlag = loadedFlag;
	}
        
	// set flag to indicate data is currently loading
	public void setTVNowOnContentLoading(boolean loadingFlag) {
		tvNowOnContentLoadingFlag = loadingFlag;
	}
	
	// TV On Demand ArrayList functions
	
	// return no. of TVOnDemand items
	public int getTVOnDemandItemCount() {
		return tvOnDemandContent.size();
	}
	
	// return TVOnDemand item by position in ArrayList
	public TVOnDemandItem getTVOnDemandItem(int index) {
		return index < tvOnDemandContent.size()?tvOnDemandContent.get(index):null;
	}
	
	// return TVOnDemand item by feed name
	public TVOnDemandItem getTVOnDemandItemByFeedName(String feedName) {
		String checkName = feedName.replaceAll("\\p{Punct}", "");
		TVOnDemandItem retTvodi = null;
		if (tvOnDemandContent.size() > 0) {
			for (int i = 0; i < tvOnDemandContent.size(); i++) {
				String todName = tvOnDemandContent.get(i).getFeedName().replaceAll("\\p{Punct}", "");
				if (todName.equals(checkName)) {
					retTvodi = tvOnDemandContent.get(i);
				}
			}
		}
		return retTvodi;
	}
	
	// return TVOnDemand item by id
	public TVOnDemandItem getTVOnDemandItemById(long id) {
		TVOnDemandItem retTvodi = null;
		if (tvOnDemandContent.size() > 0) {
			for (int i = 0; i < tvOnDemandContent.size(); i++) {
				if (tvOnDemandContent.get(i).getId() == id) {
					retTvodi = tvOnDemandContent.get(i);
				}
			}
		}
		return retTvodi;
	}

	// add TVOnDemand item to array list
	public void addTVOnDemandItem(TVOnDemandItem todi) {
		tvOnDemandContent.add(todi);
	}
	
	// clear TVOnDemand items from ArrayList
	public void clearTVOnDemandItems() {
		tvOnDemandContent.clear();
	}
	
	// check if data is not loading or already loaded
	public boolean tvOnDemandContentLoadedOrNotLoading() {
		return (tvOnDemandContentLoadedFlag | !tvOnDemandContentLoadingFlag);
	}
	
	// check if data is already loaded
	public boolean tvOnDemandContentLoaded() {
		return tvOnDemandContentLoadedFlag; 
	}
	
	// set if data has been loaded
	public void setTVOnDemandContentLoaded(boolean loadedFlag) {
		tvOnDemandContentLoadedFlag = loadedFlag;
	}
        
	// set flag to indicate data is currently loading
	public void setTVOnDemandContentLoading(boolean loadingFlag) {
		tvOnDemandContentLoadingFlag = loadingFlag;
	}
	
	// filter content based on a filter string
	// or revert to unfiltered if the filter string is empty
	public void filterTVOnDemandContent(String filter, boolean searchByAuthor) {
		if (filter.equals("")) {
			if ((tvOnDemandContentBACKUP != null) && (tvOnDemandContentBACKUP.size() > 0)) {
				restoreTVOnDemandContent();
			}
		} else {
			// The backup is taken only on the first non-empty filter after a restore. Later
			// filters always draw from it, so each new filter string applies to the full list
			// rather than narrowing the previous result.
			if ((tvOnDemandContentBACKUP == null) || (tvOnDemandContentBACKUP.size() == 0)) {
				backupTVOnDemandContent();
			}
			// The live list is replaced by copies of the matching backup items. If the backup is
			// empty, the result is an empty list.
			tvOnDemandContent = new ArrayList<TVOnDemandItem>();
			if (tvOnDemandContentBACKUP.size() > 0) {
				for (int i = 0; i < tvOnDemandContentBACKUP.size(); i++) {
					TVOnDemandItem todi = tvOnDemandContentBACKUP.get(i);
					// Matching is on the item name, and also on the author when searchByAuthor is
					// set. It is case-insensitive through an upper-case pass. Locale.ENGLISH keeps
					// the case mapping the same on every device locale.
					if (todi.getName().toUpperCase(Locale.ENGLISH).contains(filter.toUpperCase(Locale.ENGLISH)) || (searchByAuthor && (todi.getAuthor().toUpperCase(Locale.ENGLISH).contains(filter.toUpperCase(Locale.ENGLISH))))) {
						TVOnDemandItem todiCopy = new TVOnDemandItem(todi.getId(), todi.getFeedName(), todi.getName(), todi.getTitle(), todi.getVideoLink(), todi.getLength(), todi.getDuration(), todi.getPublishDate(), todi.getPublishDateTime(), todi.getImage80x60(), todi.getImage160x120(), todi.getAuthor(), todi.getDescription());
						tvOnDemandContent.add(todiCopy);
					}
				}				
			}
			tvOnDemandSearchPerformed = true;
		}
	}
	
	// create copy of current tvOnDemandContent
	public void backupTVOnDemandContent() {
		tvOnDemandContentBACKUP = new ArrayList<TVOnDemandItem>();
		if (tvOnDemandContent.size() > 0) {
			for (int i = 0; i < tvOnDemandContent.size(); i++) {
				TVOnDemandItem todi = tvOnDemandContent.get(i);
				TVOnDemandItem todiCopy = new TVOnDemandItem(todi.getId(), todi.getFeedName(), todi.getName(), todi.getTitle(), todi.getVideoLink(), todi.getLength(), todi.getDuration(), todi.getPublishDate(), todi.getPublishDateTime(), todi.getImage80x60(), todi.getImage160x120(), todi.getAuthor(), todi.getDescription());
				tvOnDemandContentBACKUP.add(todiCopy);
			}
		}
	}
	
	// restore backup copy of tvOnDemandContent
	public void restoreTVOnDemandContent() {
		// The search flag is cleared even when there is no backup to restore.
		tvOnDemandSearchPerformed = false;
		if ((tvOnDemandContentBACKUP != null) && (tvOnDemandContentBACKUP.size() > 0)) {
			tvOnDemandContent = new ArrayList<TVOnDemandItem>();
			for (int i = 0; i < tvOnDemandContentBACKUP.size(); i++) {
				TVOnDemandItem todi = tvOnDemandContentBACKUP.get(i);
				TVOnDemandItem todiCopy = new TVOnDemandItem(todi.getId(), todi.getFeedName(), todi.getName(), todi.getTitle(), todi.getVideoLink(), todi.getLength(), todi.getDuration(), todi.getPublishDate(), todi.getPublishDateTime(), todi.getImage80x60(), todi.getImage160x120(), todi.getAuthor(), todi.getDescription());
				tvOnDemandContent.add(todiCopy);
			}				
			// Emptying the backup makes the next non-empty filter take a fresh backup of the list
			// as it stands then.
			tvOnDemandContentBACKUP.clear();
		}
	}

	// checks if search has been performed
	public boolean getTVOnDemandSearchPerformed() {
		return tvOnDemandSearchPerformed;
	}

	// sets if search has been performed or not
	public void setTVOnDemandSearchPerformed(boolean tvOnDemandSearchPerformed) {
		this.tvOnDemandSearchPerformed = tvOnDemandSearchPerformed;
	}
	
	// Radio ListenLive ArrayList manipulation functions
	
	// return no. of RadioListenLive items
	public int getRadioListenLiveItemCount() {
		return radioListenLiveContent.size();
	}
	
	// return RadioListenLive item by position in ArrayList
	public RadioListenLiveItem getRadioListenLiveItem(int index) {
		return index < radioListenLiveContent.size()?radioListenLiveContent.get(index):null;
	}

	// return RadioListenLive item by title
	public RadioListenLiveItem getRadioListenLiveItemByTitle(String title) {
		RadioListenLiveItem retRlli = null;
		String checkTitle = title.replaceAll("\\p{Punct}", "");
		if (radioListenLiveContent.size() > 0) {
			for (int i = 0; i < radioListenLiveContent.size(); i++) {
				String rllTitle = radioListenLiveContent.get(i).getTitle().replaceAll("\\p{Punct}", "");
				if (rllTitle.equals(checkTitle)) {
					retRlli = radioListenLiveContent.get(i);
				}
			}
		}
		return retRlli;
	}

	// return RadioListenLive item by id
	public RadioListenLiveItem getRadioListenLiveItemById(long id) {
		RadioListenLiveItem retRlli = null;
		if (radioListenLiveContent.size() > 0) {
			for (int i = 0; i < radioListenLiveContent.size(); i++) {
				if (radioListenLiveContent.get(i).getId() == id) {
					retRlli = radioListenLiveContent.get(i);
				}
			}			
		}
		return retRlli;
	}
	
	// add RadioListenLive item to array list
	public void addRadioListenLiveItem(RadioListenLiveItem rli) {
		radioListenLiveContent.add(rli);
	}
	
	// clear RadioListenLive items from ArrayList
	public void clearRadioListenLiveItems() {
		radioListenLiveContent.clear();
	}
	
	// check if data is not loading or already loaded
	public boolean radioListenLiveContentLoadedOrNotLoading() {
		return (radioListenLiveContentLoadedFlag | !radioListenLiveContentLoadingFlag);
	}
	
	// check if data is already loaded
	public boolean radioListenLiveContentLoaded() {
		return radioListenLiveContentLoadedFlag; 
	}
	
	// set if data has been loaded
	public void setRadioListenLiveContentLoaded(boolean loadedFlag) {
		radioListenLiveContentLoadedFlag = loadedFlag;
	}
        
	// set flag to indicate data is currently loading
	public void setRadioListenLiveContentLoading(boolean loadingFlag) {
		radioListenLiveContentLoadingFlag = loadingFlag;
	}
	
	// filter content based on a filter string
	// or revert to unfiltered if the filter string is empty
	public void filterRadioListenLiveContent(String filter, boolean searchByAuthor) {
		if (filter.equals("")) {
			if ((radioListenLiveContentBACKUP != null) && (radioListenLiveContentBACKUP.size() > 0)) {
				restoreRadioListenLiveContent();
			}
		} else {
			if ((radioListenLiveContentBACKUP == null) || (radioListenLiveContentBACKUP.size() == 0)) {
				backupRadioListenLiveContent();
			}
			radioListenLiveContent = new ArrayList<RadioListenLiveItem>();
			if (radioListenLiveContentBACKUP.size() > 0) {
				for (int i = 0; i < radioListenLiveContentBACKUP.size(); i++) {
					RadioListenLiveItem rlli = radioListenLiveContentBACKUP.get(i);
					// Live items are matched on title instead of name. Otherwise the rules are the
					// same as the on-demand filters.
					if (rlli.getTitle().toUpperCase(Locale.ENGLISH).contains(filter.toUpperCase(Locale.ENGLISH)) || (searchByAuthor && (rlli.getAuthor().toUpperCase(Locale.ENGLISH).contains(filter.toUpperCase(Locale.ENGLISH))))) {
						RadioListenLiveItem rlliCopy = new RadioListenLiveItem(rlli.getId(), rlli.getTitle(), rlli.getStreamLink(), rlli.getPhoneDescription(), rlli.getTabletDescription(), rlli.getImage80x60(), rlli.getImage160x120(), rlli.getScheduleUrl(), rlli.getTimezone(), rlli.getAuthor());
						radioListenLiveContent.add(rlliCopy);
					}
				}				
			}
			radioListenLiveSearchPerformed = true;
		}
	}
	
	// create copy of current radioListenLiveContent
	public void backupRadioListenLiveContent() {
		radioListenLiveContentBACKUP = new ArrayList<RadioListenLiveItem>();
		if (radioListenLiveContent.size() > 0) {
			for (int i = 0; i < radioListenLiveContent.size(); i++) {
				RadioListenLiveItem rlli = radioListenLiveContent.get(i);
				RadioListenLiveItem rlliCopy = new RadioListenLiveItem(rlli.getId(), rlli.getTitle(), rlli.getStreamLink(), rlli.getPhoneDescription(), rlli.getTabletDescription(), rlli.getImage80x60(), rlli.getImage160x120(), rlli.getScheduleUrl(), rlli.getTimezone(), rlli.getAuthor());
				radioListenLiveContentBACKUP.add(rlliCopy);
			}
		}
	}
	
	// restore backup copy of radioListenLiveContent
	public void restoreRadioListenLiveContent() {
		radioListenLiveSearchPerformed = false;
		if ((radioListenLiveContentBACKUP != null) && (radioListenLiveContentBACKUP.size() > 0)) {
			radioListenLiveContent = new ArrayList<RadioListenLiveItem>();
			for (int i = 0; i < radioListenLiveContentBACKUP.size(); i++) {
				RadioListenLiveItem rlli = radioListenLiveContentBACKUP.get(i);
				RadioListenLiveItem rlliCopy = new RadioListenLiveItem(rlli.getId(), rlli.getTitle(), rlli.getStreamLink(), rlli.getPhoneDescription(), rlli.getTabletDescription(), rlli.getImage80x60(), rlli.getImage160x120(), rlli.getScheduleUrl(), rlli.getTimezone(), rlli.getAuthor());
				radioListenLiveContent.add(rlliCopy);
			}				
			radioListenLiveContentBACKUP.clear();
		}
	}
	
	// checks if search has been performed
	public boolean getRadioListenLiveSearchPerformed() {
		return radioListenLiveSearchPerformed;
	}

	// sets if search has been performed or not
	public void setRadioListenLiveSearchPerformed(boolean radioListenLiveSearchPerformed) {
		this.radioListenLiveSearchPerformed = radioListenLiveSearchPerformed;
	}
	
	// Radio OnDemand ArrayList functions
	// return no. of RadioOnDemand items
	public int getRadioOnDemandItemCount() {
		return radioOnDemandContent.size();
	}
	
	// return RadioOnDemand item by position in ArrayList
	public RadioOnDemandItem getRadioOnDemandItem(int index) {
		return index < radioOnDemandContent.size()?radioOnDemandContent.get(index):null;
	}

	// return RadioOnDemand item by feed name
	public RadioOnDemandItem getRadioOnDemandItemByFeedName(String feedName) {
		RadioOnDemandItem retRodi = null;
		String checkName = feedName.replaceAll("\\p{Punct}", "");
		if (radioOnDemandContent.size() > 0) {
			for (int i = 0; i < radioOnDemandContent.size(); i++) {
				String rodName = radioOnDemandContent.get(i).getFeedName().replaceAll("\\p{Punct}", "");
				if (rodName.equals(checkName)) {
					retRodi = radioOnDemandContent.get(i);
				}
			}
		}
		return retRodi;
	}
	
	// return RadioOnDemand item by id
	public RadioOnDemandItem getRadioOnDemandItemById(long id) {
		RadioOnDemandItem retRodi = null;
		if (radioOnDemandContent.size() > 0) {
			for (int i = 0; i < radioOnDemandContent.size(); i++) {
				if (radioOnDemandContent.get(i).getId() == id) {
					retRodi = radioOnDemandContent.get(i);
				}
			}
		}
		return retRodi;
	}

	// add RadioOnDemand item to array list
	public void addRadioOnDemandItem(RadioOnDemandItem rodi) {
		radioOnDemandContent.add(rodi);
	}
	
	// clear RadioOnDemand items from ArrayList
	public void clearRadioOnDemandItems() {
		radioOnDemandContent.clear();
	}
	
	// check if data is not loading or already loaded
	public boolean radioOnDemandContentLoadedOrNotLoading() {
		return (radioOnDemandContentLoadedFlag | !radioOnDemandContentLoadingFlag);
	}
	
	// check if data is already loaded
	public boolean radioOnDemandContentLoaded() {
		return radioOnDemandContentLoadedFlag; 
	}
	
	// set if data has been loaded
	public void setRadioOnDemandContentLoaded(boolean loadedFlag) {
		radioOnDemandContentLoadedFlag = loadedFlag;
	}
        
	// set flag to indicate data is currently loading
	public void setRadioOnDemandContentLoading(boolean loadingFlag) {
		radioOnDemandContentLoadingFlag = loadingFlag;
	}
	
	// filter content based on a filter string
	// or revert to unfiltered if the filter string is empty
	public void filterRadioOnDemandContent(String filter, boolean searchByAuthor) {
		if (filter.equals("")) {
			if ((radioOnDemandContentBACKUP != null) && (radioOnDemandContentBACKUP.size() > 0)) {
				restoreRadioOnDemandContent();
			}
		} else {
			if ((radioOnDemandContentBACKUP == null) || (radioOnDemandContentBACKUP.size() == 0)) {
				backupRadioOnDemandContent();
			}
			radioOnDemandContent = new ArrayList<RadioOnDemandItem>();
			if ((radioOnDemandContentBACKUP != null) && (radioOnDemandContentBACKUP.size() > 0)) {
				for (int i = 0; i < radioOnDemandContentBACKUP.size(); i++) {
					RadioOnDemandItem rodi = radioOnDemandContentBACKUP.get(i);
					if (rodi.getName().toUpperCase(Locale.ENGLISH).contains(filter.toUpperCase(Locale.ENGLISH)) || (searchByAuthor && (rodi.getAuthor().toUpperCase(Locale.ENGLISH).contains(filter.toUpperCase(Locale.ENGLISH))))) {
						RadioOnDemandItem rodiCopy = new RadioOnDemandItem(rodi.getId(), rodi.getFeedName(), rodi.getName(), rodi.getTitle(), rodi.getAudioLink(), rodi.getLength(), rodi.getDuration(), rodi.getPublishDate(), rodi.getPublishDateTime(), rodi.getImage80x60(), rodi.getImage160x120(), rodi.getAuthor(), rodi.getDescription());
						radioOnDemandContent.add(rodiCopy);
					}
				}				
			}
			radioOnDemandSearchPerformed = true;
		}
	}
	
	// create copy of current radioOnDemandContent
	public void backupRadioOnDemandContent() {
		radioOnDemandContentBACKUP = new ArrayList<RadioOnDemandItem>();
		if (radioOnDemandContent.size() > 0) {
			for (int i = 0; i < radioOnDemandContent.size(); i++) {
				RadioOnDemandItem rodi = radioOnDemandContent.get(i);
				RadioOnDemandItem rodiCopy = new RadioOnDemandItem(rodi.getId(), rodi.getFeedName(), rodi.getName(), rodi.getTitle(), rodi.getAudioLink(), rodi.getLength(), rodi.getDuration(), rodi.getPublishDate(), rodi.getPublishDateTime(), rodi.getImage80x60(), rodi.getImage160x120(), rodi.getAuthor(), rodi.getDescription());
				radioOnDemandContentBACKUP.add(rodiCopy);
			}
		}
	}
	
	// restore backup copy of radioOnDemandContent
	public void restoreRadioOnDemandContent() {
		radioOnDemandSearchPerformed = false;
		if ((radioOnDemandContentBACKUP != null) && (radioOnDemandContentBACKUP.size() > 0)) {
			radioOnDemandContent = new ArrayList<RadioOnDemandItem>();
			for (int i = 0; i < radioOnDemandContentBACKUP.size(); i++) {
				RadioOnDemandItem rodi = radioOnDemandContentBACKUP.get(i);
				RadioOnDemandItem rodiCopy = new RadioOnDemandItem(rodi.getId(), rodi.getFeedName(), rodi.getName(), rodi.getTitle(), rodi.getAudioLink(), rodi.getLength(), rodi.getDuration(), rodi.getPublishDate(), rodi.getPublishDateTime(), rodi.getImage80x60(), rodi.getImage160x120(), rodi.getAuthor(), rodi.getDescription());
				radioOnDemandContent.add(rodiCopy);
			}				
			radioOnDemandContentBACKUP.clear();
		}
	}
	
	// checks if search has been performed
	public boolean getRadioOnDemandSearchPerformed() {
		return radioOnDemandSearchPerformed;
	}

	// sets if search has been performed or not
	public void setRadioOnDemandSearchPerformed(boolean radioOnDemandSearchPerformed) {
		this.radioOnDemandSearchPerformed = radioOnDemandSearchPerformed;
	}
	
	// more ABC functions
	
	// return no. of MoreABC items
	public int getMoreABCItemCount() {
		return moreABCContent.size();
	}

	// return MoreABC item by position in ArrayList
	public MoreABCItem getMoreABCItem(int index) {
		return index < moreABCContent.size()?moreABCContent.get(index):null;
	}
	
	// add MoreABC item to array list
	public void addMoreABCItem(MoreABCItem mabci) {
		moreABCContent.add(mabci);
	}
	
	// clear MoreABC items from ArrayList
	public void clearMoreABCItems() {
		moreABCContent.clear();
	}

	// check if data is not loading or already loaded
	public boolean moreABCContentLoadedOrNotLoading() {
		return (moreABCContentLoadedFlag | !moreABCContentLoadingFlag);
	}
	
	// check if data is already loaded
	public boolean moreABCContentLoaded() {
		return moreABCContentLoadedFlag; 
	}
	
	// set if data has been loaded
	public void setMoreABCContentLoaded(boolean loadedFlag) {
		moreABCContentLoadedFlag = loadedFlag;
	}
        
	// set flag to indicate data is currently loading
	public void setMoreABCContentLoading(boolean loadingFlag) {
		moreABCContentLoadingFlag = loadingFlag;
	}

	// getter for streamOnWifiOnly
	public boolean getStreamOnWifiOnly() {
		return streamOnWifiOnly;
	}

	// setter for streamOnWifiOnly
	public void setStreamOnWifiOnly(boolean sowo) {
		// Changes the in-memory flag only. saveStreamOnWifiToSharedPreferences updates both the
		// flag and the stored value.
		streamOnWifiOnly = sowo;
	}

	// returns current news font scaling size (em)
	public String getNewsFontSize() 
	{
		// The saved font index must lie within the news_em array. Nothing here checks it on load.
		return newsEm[newsEmIndex];
	}
	
	// increase news font scaling size (em) (to max)
	public void incNewsFontSize() 
	{
		// The index is held between 0 and the last array position. It is saved only when it
		// actually changes.
		if (newsEmIndex < (newsEm.length - 1)) {
			newsEmIndex++;
			saveFontEmIndexToSharedPreferences(newsEmIndex);
		}
	}
	
	// decrease news font scaling size (em) (to min)
	public void decNewsFontSize() 
	{
		if (newsEmIndex > 0) {
			newsEmIndex--;
			saveFontEmIndexToSharedPreferences(newsEmIndex);
		}
	}	
	
	// returns the refresh interval in msec 
	public long getRefreshInterval()
	{
		// Converts minutes to milliseconds. Example: 15 minutes gives 15 * 60 * 1000 = 900000 ms.
		return refreshMinutes * 60 * 1000;			
	}
	
	// returns the radio refresh interval in msec 
	public long getRadioRefreshInterval()
	{
		return radioRefreshMinutes * 60 * 1000;			
	}

	// Initialises navigation menu structure
	private void initialiseNav()
	{
		navPages = new ArrayList<NavMenuGroup>();	
		// Only group 0 is created here. Any other group index fails until more groups are added.
		NavMenuGroup newsNavGroup = new NavMenuGroup(0, mContext.getResources().getString(R.string.nav_tab_news), 0);
		navPages.add(newsNavGroup);
		
	}

	// Returns specific navPage NavMenuGroup items
	public NavMenuGroup getNavMenuGroup(int index) 
	{
		return navPages.get(index);
	}

	// Returns specific navPage items
	public ArrayList<NavMenuItem> getNavPageItems(int index) 
	{
		return navPages.get(index).getItems();
	}

	// Returns specific item from navPage
	public NavMenuItem getNavPageItem(int group, int item) 
	{
		return navPages.get(group).getItem(item);
	}

	// Returns size of specific navPage
	public int getNavPageSize(int index) 
	{
		return navPages.get(index).size();
	}
	
	// Returns NavMenuItem by id
	public NavMenuItem getNavPageItemById(long id) 
	{
		NavMenuItem retItem = null;
		for (int i = 0; i < navPages.size(); i++) {
			NavMenuGroup nmg = navPages.get(i);
			for (int j = 0; j < nmg.size(); j++) {
				NavMenuItem nmi = nmg.getItem(j);
				if (nmi.getId() == id) {
					retItem = nmi;
					// Returns the first match across all groups, or null if none matches.
					return retItem;
				}				
			}
		}
		return retItem;
	}
	
	// Returns index of NavMenuItem by id
	public int getNavPageItemIndexById(int group, long id) 
	{
		// Returns -1 when the id is not in the group. Callers check for -1 before using the index.
		int retIndex = -1;
		NavMenuGroup nmg = navPages.get(group);
		for (int i = 0; i < nmg.size(); i++) {
			NavMenuItem nmi = nmg.getItem(i);
			if (nmi.getId() == id) {
				retIndex = i;
				break;
			}				
		}
		return retIndex;
	}

	// Set specific navPage item
	public void setNavPageItem(int groupIndex, int itemIndex, NavMenuItem nmi)
	{
		NavMenuGroup nmg = navPages.get(groupIndex);
		nmg.setItem(itemIndex, nmi);		
		navPages.set(groupIndex, nmg);		
	}
	
	// Adds item to navPage page
	public void addNavPageItem(int index, NavMenuItem nmi)
	{
		NavMenuGroup nmg = navPages.get(index);
		nmg.addItem(nmi);
		navPages.set(index, nmg);
	}

	// Clears items from specific navPages position
	public void clearNavPageItems(int index)
	{
		NavMenuGroup nmg = navPages.get(index);
		nmg.clearItems();   
		navPages.set(index, nmg);
	}
	
	// Functions to handle navLoadedFlag & navLoadingFlag
	// checks if nav is loaded or not currently loading
	public boolean navLoadedOrNotLoading()
	{
		return (navLoadedFlag | !navLoadingFlag);
	}

	// returns navLoadedFlag
	public boolean navLoaded()
	{
		return(navLoadedFlag);
	}

	// sets navLoadedFlag to nlf 
	public void setNavLoaded(boolean nlf)
	{
		navLoadedFlag = nlf;
	}
	
	// sets navLoadingFlag to nlf
	public void setNavLoading(boolean nlf)
	{
		navLoadingFlag = nlf;
	}	
	
	// Checks if content exists for a specific NavMenuItem
	public boolean navContentLoaded(NavMenuItem nmi, boolean checkLoading)
	{
		boolean retLoaded = false;
		// Items of type "news" report their own content. Ids 17, 18, 19, 20 and 42 map to the TV
		// now on, TV on demand, listen live, radio on demand and more-ABC flags. Id 43 always
		// counts as loaded. Every other item reports false.
		if (nmi.getType().equals("news")) {
			retLoaded = nmi.hasNewsContent();
		} else if (nmi.getId() == 17) {
			// With checkLoading false the test is strictly "loaded". With it true, an idle section
			// that has never loaded also passes.
			if (!checkLoading) {
				retLoaded = tvNowOnContentLoaded();
			} else {
				retLoaded = tvNowOnContentLoadedOrNotLoading();
			}
		} else if (nmi.getId() == 18) {
			if (!checkLoading) {
				retLoaded = tvOnDemandContentLoaded();
			} else {
				retLoaded = tvOnDemandContentLoadedOrNotLoading();
			}
		} else if (nmi.getId() == 19) {
			if (!checkLoading) {
				retLoaded = radioListenLiveContentLoaded();
			} else {
				retLoaded = radioListenLiveContentLoadedOrNotLoading();
			}
		} else if (nmi.getId() == 20) {
			if (!checkLoading) {
				retLoaded = radioOnDemandContentLoaded();
			} else {
				retLoaded = radioOnDemandContentLoadedOrNotLoading();
			}
		} else if (nmi.getId() == 42) {
			if (!checkLoading) {
				retLoaded = moreABCContentLoaded();
			} else {
				retLoaded = moreABCContentLoadedOrNotLoading();
			}
		} else if (nmi.getId() == 43) {
			retLoaded = true;
		}
		return retLoaded;
	}
	
	// Add NewsListItem to cache
	public void addCachedArticle(int id, NewsListItem article)
	{
		articleCache.put(id, article);
	}
	
	public void clearArticleCache()
	{
		articleCache.clear();
	}
	
	public boolean cachedArticleExists(int id)
	{
		return(articleCache.containsKey(id));
	}
	
	public NewsListItem getCachedArticle(int id)
	{
		return(articleCache.get(id));
	}
	
	public int articleCacheSize()
	{
		return(articleCache.size());
	}
	
	public ArrayList<NewsListItem> getArticleCacheArrayList()
	{
		// Returns a new list, so adding to or removing from it does not change the cache.
		ArrayList<NewsListItem> retArrayList = new ArrayList<NewsListItem>(articleCache.values());
		return(retArrayList);
	}
	
	// saves the news content of the given category & the current page
	public void saveNewsContent(String category, ArrayList<NewsListItem> stories, int position)
	{
		newsContentPosition = position;
		// The stories are stored as fresh copies, so later changes to the caller's list or items
		// do not reach the cache.
		newsContentCache = new NewsContentViewItem(category, "", false, false);
		for (int j = 0; j < stories.size(); j++) {
			NewsListItem story = stories.get(j);
			NewsListItem newStory = new NewsListItem(story.getType(), story.getArticleID(), story.getHeadline(), story.getDateText(), story.getStorySub(), story.getImage80x60(), story.getImage160x120(), story.getImage340x255(), story.getImage700x467(), story.getAndroidPage(), story.getWebURL(), story.getMobileURL(), story.getShortURL(), story.getShortMobileURL(), story.getCaption(), story.getCopyright(), story.getTag());
		    newsContentCache.addStory(newStory);
		}				
	}
	
	// gets the save news content
	public NewsContentViewItem retrieveNewsContent()
	{
		return(newsContentCache);
	}
	
	public int retrieveNewsContentPosition()
	{
		return(newsContentPosition);
	}
	
	// Functions for return info about newsStoryFlatList
	public ArrayList<NewsListItem> getNewsStoryFlatList() { return newsStoryFlatList; }
	public int getNewsStoryFlatListSize() { 
		int retSize = 0;
		if (newsStoryFlatList != null) {
			retSize = newsStoryFlatList.size();
		}
		return retSize;		  
	}
	/**
	 * Counts matching stories anywhere in the flat list, not just in one run.
	 */
	public int getNewsStoryFlatListCategoryLength(int categoryIndex) { 
		int retLength = 0;
		if (newsStoryFlatList.size() > 0) {
			for (int i = 0; i < newsStoryFlatList.size(); i++) {
				if (newsStoryFlatList.get(i).getCategoryIndex() == categoryIndex) {
					retLength++;
				}
			}				
		}
		return retLength;		  
	}
	
	// creates the newsStoryFlatList from all currently loaded news items in navPages
	public void createNewsStoryFlatList() {
		if (newsStoryFlatList == null) {
			newsStoryFlatList = new ArrayList<NewsListItem>();			
		} else {
			newsStoryFlatList.clear();
		}
		// The flat list follows navPages order, group by group and item by item. Only "news" items
		// contribute. Each story is copied, so the flat list shares no objects with the menu
		// content.
		for (int i = 0; i < navPages.size(); i++) {
			NavMenuGroup nmg = navPages.get(i);
			for (int j = 0; j < nmg.getItems().size(); j++) {
				NavMenuItem nmi = nmg.getItem(j);
				if (nmi.getType().equals("news")) {
					NewsContentViewItem ncvi = nmi.getNewsContent();
					for (int k = 0; k < ncvi.getStories().size(); k++) {
						NewsListItem nli = ncvi.getStory(k);
						NewsListItem nliCopy = new NewsListItem(nli.getType(), nli.getArticleID(), nli.getHeadline(), nli.getDateText(), nli.getStorySub(), nli.getImage80x60(), nli.getImage160x120(), nli.getImage340x255(), nli.getImage700x467(), nli.getAndroidPage(), nli.getWebURL(), nli.getMobileURL(), nli.getShortURL(), nli.getShortMobileURL(), nli.getCaption(), nli.getCopyright(), nli.getTag());
						// The constructor call carries no category fields, so they are copied
						// across separately. The flat-list lookups by category index, category id
						// and list position depend on these values.
						nliCopy.setCategory(nli.getCategory());
						nliCopy.setCategoryId(nli.getCategoryId(), true);
						nliCopy.setCategoryIndex(nli.getCategoryIndex());
						nliCopy.setListPosition(nli.getListPosition());
						newsStoryFlatList.add(nliCopy);
					}
				}
			}
		}
	}
	
	// Inserts a category ArrayList of NewsListItems into the general NewsStoryFlatList
	public void addCategoryToNewsStoryFlatList(int navPageIndex, int categoryIndex) {
		Log.i("ABCDataHandler", "addCategoryToNewsStoryFlatList : " + Integer.toString(categoryIndex));
		// Any stories already in the flat list for this category are removed first, so adding a
		// category again replaces it instead of duplicating it.
		removeCategoryFromNewsStoryFlatList(categoryIndex);
		NavMenuItem nmi = navPages.get(navPageIndex).getItem(categoryIndex);
		if (nmi.getType().equals("news")) {
			NewsContentViewItem ncvi = nmi.getNewsContent();
			// Inserts before the first story with a higher category index, or appends if there is
			// none. This keeps the flat list grouped and ordered by category index, provided it
			// was already ordered that way.
			int insertAt = newsStoryFlatList.size();
			for (int i = 0; i < newsStoryFlatList.size(); i++) {
				NewsListItem n = newsStoryFlatList.get(i);
				if (n.getCategoryIndex() > categoryIndex) {
					insertAt = i;
					break;
				}
			}
			if (ncvi.getStories().size() > 0) {
				// Walks the stories backwards and inserts each one at the same index, so they end
				// up in their original order. Example: stories A, B, C inserted at 5 go in as C,
				// then B (C moves to 6), then A, giving A, B, C at 5 to 7.
				for (int j = ncvi.getStories().size() - 1; j >= 0; j--) {
					NewsListItem nli = (NewsListItem) ncvi.getStories().get(j);
					NewsListItem nliCopy = new NewsListItem(nli.getType(), nli.getArticleID(), nli.getHeadline(), nli.getDateText(), nli.getStorySub(), nli.getImage80x60(), nli.getImage160x120(), nli.getImage340x255(), nli.getImage700x467(), nli.getAndroidPage(), nli.getWebURL(), nli.getMobileURL(), nli.getShortURL(), nli.getShortMobileURL(), nli.getCaption(), nli.getCopyright(), nli.getTag());
					nliCopy.setCategory(nli.getCategory());
					nliCopy.setCategoryId(nli.getCategoryId(), true);
					nliCopy.setCategoryIndex(nli.getCategoryIndex());
					nliCopy.setListPosition(nli.getListPosition());
					newsStoryFlatList.add(insertAt, nliCopy);
				}				
			}
		}
	}
	
	// Returns the position in the newsStoryFlatList given category index and 
	// list position. Returns -1 if story can't be found
	public int getPositionInNewsStoryFlatList(int categoryIndex, int listPosition) {
		int retPos = -1;
		if (newsStoryFlatList.size() > 0) {
			for (int i = 0; i < newsStoryFlatList.size(); i++) {
				NewsListItem n = newsStoryFlatList.get(i);
				// Returns the first story that matches both category index and list position, or
				// -1.
				if ((n.getCategoryIndex() == categoryIndex) && (n.getListPosition() == listPosition)) {
					retPos = i;
					break;
				}
			}				
		}
		return retPos;
	}
	
	// Returns the starting position in the newsStoryFlatList given category index. 
	// Returns -1 if category ArrayList can't be found (e.g. empty/nonexistant)
	public int newsStoryFlatListCategoryStartPosition(int categoryIndex) {
		int retStart = -1;
		if ((newsStoryFlatList != null) && (newsStoryFlatList.size() > 0)) {
			for (int i = 0; i < newsStoryFlatList.size(); i++) {
				if (newsStoryFlatList.get(i).getCategoryIndex() == categoryIndex) {
					retStart = i;
					break;
				}
			}				
		}
		return retStart;
	}
	
	public int getPositionInNewsStoryFlatListByIdCategory(int id, long categoryId) {
		int retPos = -1;
		if ((newsStoryFlatList != null) && (newsStoryFlatList.size() > 0)) {
			for (int i = 0; i < newsStoryFlatList.size(); i++) {
				NewsListItem nli = newsStoryFlatList.get(i);
				// Returns the first story that matches both article id and category id, or -1.
				if ((nli.getArticleID() == id) && (nli.getCategoryId() == categoryId)){
					retPos = i;
					break;
				}
			}				
		}
		return retPos;
	}
	
	// Removes all items from the given category
	public void removeCategoryFromNewsStoryFlatList(int categoryIndex) {
		// Assumes a category's stories are contiguous. Removal starts at the first match and stops
		// at the first story of another category or at the end of the list.
		int categoryListPosition = newsStoryFlatListCategoryStartPosition(categoryIndex);
		if (categoryListPosition != -1) {
			boolean storiesToRemove = true;
			while (storiesToRemove) {
				if (categoryListPosition < newsStoryFlatList.size()) {
					if (newsStoryFlatList.get(categoryListPosition).getCategoryIndex() == categoryIndex) {
						// Removes at the same index each time, because remove() shifts the next
						// story into this slot.
						newsStoryFlatList.remove(categoryListPosition);
					} else {
						storiesToRemove = false;
					}
				} else {
					storiesToRemove = false;
				}				
			}
		}		
	}
	
	// return current latlong
	public LatLong getCurrentLatLong()
	{
		return currentLatLong;
	}
	
	// set current latlong
	public void setCurrentLatLong(LatLong ltln)
	{
		// A new LatLong is built from the coordinates, so later changes to the caller's object do
		// not affect the stored location.
		currentLatLong = new LatLong(ltln.getLat(), ltln.getLon());
	}
	
	// return the weather region (from Districts)
	public String getRegion()
	{
		return(region);
	}
	
	// set the weather region (from Districts)
	public void setRegion(String region)
	{
		this.region = region; 
	}
	
	// load GeoPolygons from JSON
	public void loadGeoPolygonsFromJSON(JSONArray jsonPolys)
	{
		// Each call replaces the whole polygon list instead of adding to it.
		geoPolys = new GeoPolygonList();
		for (int i = 0; i < jsonPolys.length(); i++) {
			// The try/catch is per polygon, so an entry that fails to parse is skipped and the
			// remaining ones still load.
			try {
				JSONObject gp = jsonPolys.getJSONObject(i);
				String geoPolyName = gp.getString("name");
				String geoPolyDesc = gp.getString("desc");
				GeoPolygon geoPoly = new GeoPolygon(geoPolyName, geoPolyDesc);
				JSONArray geoPolyPoints = gp.getJSONArray("points");
				for (int j = 0; j < geoPolyPoints.length(); j++) {
					JSONObject point = geoPolyPoints.getJSONObject(j);
					Double lat = point.getDouble("lat");
					Double lon = point.getDouble("lon");
					geoPoly.addPoint(new LatLong(lat, lon));
				}
				// close the polygon by repeating the first point
				LatLong startPoly = geoPoly.getPoint(0);
				geoPoly.addPoint(new LatLong(startPoly.getLat(), startPoly.getLon()));
				geoPolys.addPolygon(geoPoly);
			} catch (JSONException e) {
				e.printStackTrace();
			}	
		}
	}
	
	// returns if current latlong is inside given geo polygon
	public boolean isInsideGeo(String geoPolyName) {
		boolean insideGeo = false;
		// With no known location the check answers true, so the location is treated as inside
		// every polygon. A match on any polygon with this name is enough.
		if (currentLatLong != null) {
			ArrayList<GeoPolygon> checkPolys = geoPolys.getPolygonListByName(geoPolyName);
			if (checkPolys.size() > 0) {
				for (int cp = 0; cp < checkPolys.size(); cp++) {
					GeoPolygon checkPoly = checkPolys.get(cp);
					if (checkPoly.pointInPolygon(currentLatLong)) {
						insideGeo = true;
					}
				}
			}
		} else {
			Log.i("ABCApplication", "Location Is Null");
			insideGeo = true;
		}
		return insideGeo;
	}
	
	// sets the "Local" News section to the specified region
	// returns true if will need to be reloaded
	public boolean setLocalNav(boolean clearContent)
	{
		boolean reloadContent = false;
		
		int index = getNavPageItemIndexById(0, 3);
		if (index != -1) {
			NavMenuGroup nmg = navPages.get(0);
			NavMenuItem nmi = nmg.getItem(index);
			
		    // Example: a region of "NORTH COAST" gives the title "Local - North Coast".
		    String title = "Local - " + capitalise(region);
		    nmi.setTitle(title);
		    String nUrl = nmi.getUrl();
			
		    // The URL as loaded, before it has a key, is kept. Every call replaces "#" in it
		    // with the current region and appends the key.
		    if (!nUrl.contains("?API_KEY=")) {
				localNewsUrlTemplate = nUrl;
		    }
		    if (localNewsUrlTemplate != null) {
				nUrl = localNewsUrlTemplate.replace("#", region);
				// The log line prints the URL before the key is appended.
				String localNewsUrl = nUrl + "?API_KEY=" + ((ABCApplication) mContext.getApplicationContext()).apiKey(nUrl);
				nmi.setUrl(localNewsUrl);
				Log.i("ABCApplication", "localNewsUrl : " + nUrl);
		    }
			
			nmi.setHasLocation(true);
			if (clearContent) {
				nmi.clearNewsContent();
			}
			
			nmg.setItem(index, nmi);
			navPages.set(0, nmg);
			
			// Returns true when the item has no news content, whether it was just cleared or never
			// loaded, so the caller knows to fetch it.
			if (nmi.hasNewsContent()) {
				reloadContent = false;
			} else {
				reloadContent = true;
			}
		}
		
		return reloadContent;
		
	}
	
	// sets the Now On EPG url to the specified state
	// returns true if will need to be reloaded
	public boolean setNowOnEPGNav(boolean clearContent)
	{
		boolean reloadContent = false;
		
		int index = getNavPageItemIndexById(0, 17);
		if (index != -1) {
			NavMenuGroup nmg = navPages.get(0);
			NavMenuItem nmi = nmg.getItem(index);
			
		    String nUrl = nmi.getUrl();
			
		    if (!nUrl.contains("?API_KEY=")) {
				// Same one-time rewrite as the local news item, using state instead of region. The
				// state comes from saved preferences or from the first lat/lng weather entry.
				nUrl = nUrl.replace("#", state);
				String localNewsUrl = nUrl + "?API_KEY=" + ((ABCApplication) mContext.getApplicationContext()).apiKey(nUrl);
				nmi.setUrl(localNewsUrl);
				Log.i("ABCApplication", "localNewsUrl : " + nUrl);
		    }
			
			nmi.setHasLocation(true);
			if (clearContent) {
				nmi.clearNewsContent();
			}
			
			nmg.setItem(index, nmi);
			navPages.set(0, nmg);
			
			if (nmi.hasNewsContent()) {
				reloadContent = false;
			} else {
				reloadContent = true;
			}
		}
		
		return reloadContent;
		
	}	
	
	// returns state of current location
	public String getLocationState()
	{
		return(state);
	}
	
	// returns town of current location
	public String getLocationTown()
	{
		return(town);
	}
	
	// returns suburb of current location
	public String getLocationSuburb()
	{
		return(suburb);
	}
	
	
	// Formats String name - capitalises 1st letter of each word, lower cases the rest
	public String capitalise(String orig) 
	{
		// Example: "NEW SOUTH wales" becomes "New South Wales". An empty string splits to one
		// empty word and returns an empty string.
		String[] words = orig.split(" ");
		StringBuilder sb = new StringBuilder();
		if (words[0].length() > 0) {        
			String w0 = new StringBuilder().append(Character.toUpperCase(words[0].charAt(0))).append(words[0].subSequence(1, words[0].length()).toString().toLowerCase(Locale.ENGLISH)).toString();    
		    sb.append(w0);
		    for(int i=1; i < words.length; i++){
		        sb.append(" ");
		        if (words[i].length() > 0) {
		            String w = new StringBuilder().append(Character.toUpperCase(words[i].charAt(0))).append(words[i].subSequence(1, words[i].length()).toString().toLowerCase(Locale.ENGLISH)).toString();
		            sb.append(w);
		        }
		    }
		}
	    return sb.toString();    
	}	
	
	
	/*********************************************************************/
	// Weather Info
	//
	
	// Sets weather info frm JSON array retrieved from lat/lng query
	public boolean setWeatherInfoFromLatLngJSON(JSONArray json) {
		boolean wasSuccessful = false;
		try {
			for (int i = 0; i < json.length(); i++) {
				JSONObject jWeather = json.getJSONObject(i);
				// The list only grows, and only by one slot when the index reaches its end. It
				// never shrinks, so slots beyond this array's length keep their earlier weather
				// data.
				if (i == weatherInfoList.size()) {
					weatherInfoList.add(new WeatherInfo(mContext));
				}
				WeatherInfo weatherInfo = weatherInfoList.get(i);
				weatherInfo.setWeatherInfoFromJSON(jWeather);
				weatherInfoList.set(i, weatherInfo);
				// if loading first weather info set state for EPG
				if (i == 0) {
					// Only the first entry sets the state. It is kept in memory only and is not
					// written to preferences here.
					String jState = jWeather.getString("state");
					state = jState;
				}
			}
			wasSuccessful = true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return wasSuccessful;
	}
	
	// Sets the town, suburb & state and saves them to shared preferences
	public void setWeatherTownSuburbState(String town, String suburb, String state)
	{
		// Unlike the JSON setters, this path also saves all three values to preferences.
		this.town = town;
		this.suburb = suburb;
		this.state = state;
		saveSuburbTownStateToSharedPreferences(suburb, town, state);		
	}
	
	
	// Sets weather info frm JSON array retrieved from town/suburb query
	public boolean setWeatherInfoFromTownSuburbJSON(JSONArray json)
	{
		boolean wasSet = false;
		try {
			// get region from first location & set up local news/weather
			region = json.getJSONObject(0).getString("region");
			setLocalNav(true);
			
			// If an entry fails to parse partway through, the entries before it keep their new
			// data and the method returns false.
			for (int i = 0; i < json.length(); i++) {
				if (i == weatherInfoList.size()) {
					weatherInfoList.add(new WeatherInfo(mContext));
				}
				WeatherInfo weatherInfo = weatherInfoList.get(i);
				weatherInfo.setWeatherInfoFromJSON(json.getJSONObject(i));
				weatherInfoList.set(i, weatherInfo);
			}
			wasSet = true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return wasSet;
	}
	
	// returns if weather info for idx has been loaded
	public boolean weatherInfoLoaded(int idx)
	{
		boolean retLoaded = false;
		if (idx < weatherInfoList.size()) {
			WeatherInfo weatherInfo = weatherInfoList.get(idx);
			retLoaded = weatherInfo.weatherLoaded();
		}
		return retLoaded;
	}

	// returns the weather description info for idx 
	public String getWeatherDescription(int idx)
	{
		String retText = "";
		if (idx < weatherInfoList.size()) {
			WeatherInfo weatherInfo = weatherInfoList.get(idx);
			retText = weatherInfo.getDescription(); 
		}
		return retText;
	}
	
	// returns the weather topper text for idx
	public String getWeatherHeaderText (int idx)
	{
		String retText = "";
		if (idx < weatherInfoList.size()) {
			WeatherInfo weatherInfo = weatherInfoList.get(idx);
			retText = weatherInfo.getLocationName() + "  " +
							  			weatherInfo.getMin() + "° - " + weatherInfo.getMax() + "° C";
		}
		return retText;
	}

	// returns the weather location text for idx
	public String getWeatherLocation (int idx)
	{
		String retText = "";
		if (idx < weatherInfoList.size()) {
			WeatherInfo weatherInfo = weatherInfoList.get(idx);
			retText = weatherInfo.getLocationName();
		}
		return retText;
	}	
	
	// returns the weather temperatures text for idx
	public String getWeatherTemperatures (int idx)
	{
		String retText = "";
		if (idx < weatherInfoList.size()) {
			WeatherInfo weatherInfo = weatherInfoList.get(idx);
			retText = weatherInfo.getMin() + "° - " + weatherInfo.getMax() + "° C";  
		}
		return retText;
	}
	
	// returns the minimum weather info for idx
	public String getWeatherMinTemperature(int idx)
	{
		String retText = "";
		if (idx < weatherInfoList.size()) {
			WeatherInfo weatherInfo = weatherInfoList.get(idx);
			retText = weatherInfo.getMin() + "° C";
		}
		return retText;
	}
	
	// returns the maximum weather info for idx
	public String getWeatherMaxTemperature(int idx)
	{
		String retText = "";
		if (idx < weatherInfoList.size()) {
			WeatherInfo weatherInfo = weatherInfoList.get(idx);
			retText = weatherInfo.getMax() + "° C";
		}
		return retText;
	}
	
	// returns weather icon for idx
	public int getWeatherIcon(int idx) {
		int retIcon = 0;
		if (idx < weatherInfoList.size()) {
			WeatherInfo weatherInfo = weatherInfoList.get(idx);
			retIcon = weatherInfo.getWeatherIcon();
		}
		return retIcon;
	}

	// returns large weather icon for idx
	public int getWeatherIconLarge(int idx) {
		int retIcon = 0;
		if (idx < weatherInfoList.size()) {
			WeatherInfo weatherInfo = weatherInfoList.get(idx);
			retIcon = weatherInfo.getWeatherIconLarge();
		}
		return retIcon;
	}
	

	/*********************************************************************/
	// Contextual Menu Map functions
	//
	
	// creates the maps between category tags and category ids from strings-arrays definitions
	@SuppressLint("UseSparseArrays")
	public void createCategoryTagIdMap() {
		String[] categoryTags = mContext.getResources().getStringArray(R.array.category_tags);	// <category id>|<category tag>

		categoryTagIds = new HashMap<String, Integer>();	// tag key, category id values
		categoryIdTags = new HashMap<Integer, String>();	// category id key, tag values
		for (int i = 0; i < categoryTags.length; i++) {
			String[] tagIdSplit = categoryTags[i].split("\\|");
			// Both directions come from the same entries. With a duplicate tag or id the later
			// entry wins in the affected map only, so the two maps can then disagree.
			categoryTagIds.put(tagIdSplit[1], Integer.parseInt(tagIdSplit[0]));
			categoryIdTags.put(Integer.parseInt(tagIdSplit[0]), tagIdSplit[1]);
		}
	}
	
	public String getTagForCategoryId(int id) {
		String retTag = "";
		if (categoryIdTags.containsKey(id)) {
			retTag = categoryIdTags.get(id);
		}
		return retTag;
	}
	
	public int getIdForCategoryTag(String tag) {
		// Returns -1 for an unknown tag. getTagForCategoryId returns an empty string for an
		// unknown id.
		int retId = -1;
		if (categoryTagIds.containsKey(tag)) {
			retId = categoryTagIds.get(tag);
		}
		return retId;
	}
	
	// clear Contextual Menu Maps
	public void clearContextualMenus() {
		contextualMenus.clear();
		// Only the loaded flag is reset. The loading flag keeps its value.
		contextualMenusLoadedFlag = false;
	}
	
	// get ContextualMenuSection from key (tag/id)
	public ContextualMenuSection getContextualMenuSection(String key) {
		return contextualMenus.containsKey(key) ? contextualMenus.get(key) : null;
	}
	
	// put ContextualMenuSection into Map by key (tag/id)
	public void putContextualMenuSection(String key, ContextualMenuSection cms) {
		contextualMenus.put(key, cms);
	}
	
	// set contextualMenusLoadedFlag
	public void setContextualMenusLoadedFlag(boolean flag) {
		contextualMenusLoadedFlag = flag;
	}

	// check is contextualMenuLoadedFlag is true
	public boolean contextualMenusLoaded() {
		return(contextualMenusLoadedFlag);
	}
	
	// set contextualMenusLoadingFlag
	public void setContextualMenusLoadingFlag(boolean flag) {
		contextualMenusLoadingFlag = flag;
	}

	// check is contextualMenuLoadingFlag is true
	public boolean contextualMenusLoading() {
		return(contextualMenusLoadingFlag);
	}

	// set localContextualMenuLoadedFlag
	public void setLocalContextualMenuLoadedFlag(boolean flag) {
		localContextualMenuLoadedFlag = flag;
	}

	// check is localcontextualMenuLoadedFlag is true
	public boolean localcontextualMenuLoaded() {
		return(localContextualMenuLoadedFlag);
	}
	
	// set localContextualMenuLoadingFlag
	public void setLocalContextualMenuLoadingFlag(boolean flag) {
		localContextualMenuLoadingFlag = flag;
	}

	// check is localContextualMenuLoadingFlag is true
	public boolean localContextualMenuLoading() {
		return(localContextualMenuLoadingFlag);
	}

	// check is localContextualMenuLoadedFlag or localContextualMenuLoadingFlag is true
	public boolean localContextualMenuLoadedOrLoading() {
		// True while a load is in progress as well as after one has finished.
		return(localContextualMenuLoadedFlag || localContextualMenuLoadingFlag);
	}

	/**************************************************************************/
	
	// get the promo thumb large url
	public String getPromoThumbLarge() {
		return promoThumbLarge;
	}

	// set the promo thumb large url
	public void setPromoThumbLarge(String promoThumbLarge) {
		this.promoThumbLarge = promoThumbLarge;
	}

	// get the promo thumb medium url
	public String getPromoThumbMedium() {
		return promoThumbMedium;
	}

	// set the promo thumb medium url
	public void setPromoThumbMedium(String promoThumbMedium) {
		this.promoThumbMedium = promoThumbMedium;
	}

	// get the promo thumb small url
	public String getPromoThumbSmall() {
		return promoThumbSmall;
	}

	// set the promo thumb small url
	public void setPromoThumbSmall(String promoThumbSmall) {
		this.promoThumbSmall = promoThumbSmall;
	}

	// get the promo link action
	public String getPromoLinkAction() {
		return promoLinkAction;
	}

	// set the promo link action
	public void setPromoLinkAction(String promoLinkAction) {
		this.promoLinkAction = promoLinkAction;
	}

	// get the promo link address
	public String getPromoLinkAddress() {
		return promoLinkAddress;
	}

	// set the promo link address
	public void setPromoLinkAddress(String promoLinkAddress) {
		this.promoLinkAddress = promoLinkAddress;
	}

	public boolean isContentListFirstAccess() {
		return firstContentListAccess;
	}

	public void setContentListFirstAccess(boolean nlfa) {
		this.firstContentListAccess = nlfa;
	}

	public int getLastContentGroupAccessed() {
		return lastContentGroupAccessed;
	}

	public int getLastContentListAccessed() {
		return lastContentListAccessed;
	}

	public void setLastContentGroupListAccessed(int groupIndex, int listIndex) {
		this.lastContentGroupAccessed = groupIndex;
		this.lastContentListAccessed = listIndex;
	}

	// check if hasLastPlayedAudio
	public boolean hasLastPlayedAudio() {
		// Both parts must be set for last played audio to count. The setters below change memory
		// only, and saveLastPlayedAudioToSharedPreferences must be called to persist them.
		return (!lastPlayedAudioCategory.equals("") && (lastPlayedAudioId != -1));
	}
	
	// get the last played audio category
	public String getLastPlayedAudioCategory() {
		return lastPlayedAudioCategory;
	}
	
	// set the last played audio category
	public void setLastPlayedAudioCategory(String lastPlayedAudioCategory) {
		this.lastPlayedAudioCategory = lastPlayedAudioCategory;
	}

	// get the last played audio id
	public int getLastPlayedAudioId() {
		return lastPlayedAudioId;
	}

	// set the last played audio id
	public void setLastPlayedAudioId(int lastPlayedAudioId) {
		this.lastPlayedAudioId = lastPlayedAudioId;
	}

	/***********************************************************************
	 * SharedPreferences Saving & Loading
	 * 
	 */	
	
	// get previousAccess from shared preferences
	public boolean getPreviousAccessFromSharedPreferences() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		return(preferences.getBoolean("previousAccess", false));
	}
	
	// save previousAccess to shared preferences
	public void savePreviousAccessToSharedPreferences() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		SharedPreferences.Editor editor = preferences.edit();
	    editor.putBoolean("previousAccess", true);
	    // commit() writes synchronously on the calling thread. Its success result is ignored.
	    editor.commit();
	}	
	
	// get last played audio category from shared preferences
	public String getLastPlayedAudioCategoryFromSharedPreferences() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		return(preferences.getString("lastPlayedCategory", ""));
	}
	
	// get last played audio id 
	public int getLastPlayedAudioIdFromSharedPreferences() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		return(preferences.getInt("lastPlayedId", -1));		
	}
	
	// Saves the last palyed audio (id, category)
	public void saveLastPlayedAudioToSharedPreferences() 
	{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		SharedPreferences.Editor editor = preferences.edit();
	    editor.putString("lastPlayedCategory", lastPlayedAudioCategory);
	    editor.putInt("lastPlayedId", lastPlayedAudioId);
	    editor.commit();
	}
 	
	// get list of last played media
	public ArrayList<Integer> getLastPlayedFromSharedPreferences() {
		ArrayList<Integer> retPref = new ArrayList<Integer>();
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		int lpCount = preferences.getInt("lpCount", 0);
		if (lpCount > 0) {
			for (int i = 0; i < lpCount; i++) {
				String lpKey = "lp" + Integer.toString(i);
				int lpValue = preferences.getInt(lpKey, 0);
				// Missing or zero entries are skipped, so the returned list can be shorter than
				// lpCount.
				if (lpValue != 0) retPref.add(lpValue);
			}
		}		
		return(retPref);
	}

	// save list of last played media
	public void setLastPlayedSharedPreferences(ArrayList<Integer> lpPref) {
		int lpCount = lpPref.size();
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		SharedPreferences.Editor editor = preferences.edit();
	    editor.putInt("lpCount", lpCount);
	    // Keys from an earlier, longer list remain stored but are never read, because reading
	    // stops at the new lpCount.
	    if (lpCount > 0) {
			for (int i = 0; i < lpCount; i++) {
				String lpKey = "lp" + Integer.toString(i);
			    editor.putInt(lpKey, lpPref.get(i));
			}
	    }
	    editor.commit();
	}
		
    // get stored font size index from shared preferences (or default)
    public int getFontEmIndexFromSharedPreferences() {
    	SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
    	return(preferences.getInt("fontIndex", Integer.parseInt(mContext.getResources().getString(R.string.default_news_em))));    	
    }
	
	// save font index to shared preferences
	public void saveFontEmIndexToSharedPreferences(int idx) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		SharedPreferences.Editor editor = preferences.edit();
	    editor.putInt("fontIndex", idx);
	    editor.commit();
	}	
 	
	// get refresh interval from shared preferences
	public int getRefreshMinutesFromSharedPreferences() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		// The stored value is a string, so the default is the current refreshMinutes turned into
		// text. This only gives the resource default if initialise() set refreshMinutes
		// beforehand. A saved value that is not a number makes parseInt throw.
		return(Integer.parseInt(preferences.getString("refresh_time", Integer.toString(refreshMinutes))));
	}
	
	// save refresh interval from shared preferences
	public void saveRefreshMinutesToSharedPreferences(int rm) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		SharedPreferences.Editor editor = preferences.edit();
		// Written as a string to match the read above. Reading it back with getInt would throw
		// ClassCastException.
		editor.putString("refresh_time", Integer.toString(rm));
	    editor.commit();
	    refreshMinutes = rm;
	}

	// get suburb from shared preferences
	public String getSuburbFromSharedPreferences() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		return(preferences.getString("suburb", ""));
	}

	// get town from shared preferences
	public String getTownFromSharedPreferences() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		return(preferences.getString("town", ""));
	}

	// get state from shared preferences
	public String getStateFromSharedPreferences() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		return(preferences.getString("state", ""));
	}
	
	// save suburb town & state to shared preferences
	public void saveSuburbTownStateToSharedPreferences(String suburb, String town, String state) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		SharedPreferences.Editor editor = preferences.edit();
	    editor.putString("suburb", suburb);
	    editor.putString("town", town);
	    editor.putString("state", state);
	    editor.commit();
	}

	// get flags for image types to load from shared preferences
	public int getImageTypesFromSharedPreferences() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		// Returns -1 when the value has never been saved.
		return(preferences.getInt("imageTypes", -1));
	}
	
	// get facebook access token from shared preferences
	public String getFBAccessTokenFromSharedPreferences() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		// Returns null, not an empty string, when no token has been saved.
		return(preferences.getString("access_token", null));		
	}

	// save facebook access token to shared preferences
	public void saveFBAccessTokenToSharedPreferences(String acc) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		SharedPreferences.Editor editor = preferences.edit();
	    editor.putString("access_token", acc);
	    editor.commit();
	}

	// gets facebook access token expires from shared preferences
	public long getFBTokenExpiresFromSharedPreferences() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		return(preferences.getLong("access_expires", 0));		
	}
	
	// save facebook access token expires to shared preferences
	public void saveFBTokenExpiresToSharedPreferences(long exp) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		SharedPreferences.Editor editor = preferences.edit();
	    editor.putLong("access_expires", exp);
	    editor.commit();
	}
	
	// get flag for saving mode from shared preferences 
	// for whether to stream media only over wifi or over wifi/3G
	public boolean getStreamOnWifiFromSharedPreferences() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		return(preferences.getBoolean("wifi_stream_only", false));
	}
	
	// save flag for saving mode from shared preferences 
	// for whether to stream media only over wifi or over wifi/3G
	public void saveStreamOnWifiToSharedPreferences(boolean sowo) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		SharedPreferences.Editor editor = preferences.edit();
	    editor.putBoolean("wifi_stream_only", sowo);
	    editor.commit();
	    streamOnWifiOnly = sowo;
	}
	
	// get the Wake Up Alarm Settings From Saved Settings
	public WakeUpAlarmSettings getWakeUpAlarmSettingsFromSharedPreferences() {
		WakeUpAlarmSettings wuas = new WakeUpAlarmSettings(mContext);
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		// Stored values are read only once settings have been saved. Until then the defaults from
		// the WakeUpAlarmSettings constructor stand. Unsaved hours and minutes fall back to the
		// current time.
		if (preferences.getBoolean("wakeup_saved", false)) {
			wuas.setStatus(preferences.getBoolean("wakeup_status", false));
			wuas.setMediaId(preferences.getInt("wakeup_mediaId", -1));
			Time now = new Time();
			now.setToNow();
			wuas.setAlarmHours(preferences.getInt("wakeup_hours", now.hour));
			wuas.setAlarmMinutes(preferences.getInt("wakeup_minutes", now.minute));
			// Days are stored under keys wakeup_day_0 to wakeup_day_6.
			for (int i = 0; i < 7; i++) {
				String key = "wakeup_day_" + Integer.toString(i);
				wuas.setSelectedDay(i, preferences.getBoolean(key, false)); 
			}
		}
		return(wuas);
	}
	
	// Save Current Wake Up Settings to Shared Preferences
	public void saveWakeUpAlarmSettingsToSharedPreferences()
	{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("wakeup_saved", true);
	    editor.putBoolean("wakeup_status", wakeUpSettings.getStatus());
	    editor.putInt("wakeup_mediaId", wakeUpSettings.getMediaId());
	    editor.putInt("wakeup_hours", wakeUpSettings.getAlarmHours());
	    editor.putInt("wakeup_minutes", wakeUpSettings.getAlarmMinutes());
		for (int i = 0; i < 7; i++) {
			String key = "wakeup_day_" + Integer.toString(i);
		    editor.putBoolean(key, wakeUpSettings.getSelectedDay(i));
		}
		editor.commit();
	}

	//WakeUpAlarmSettings
	
	// Getter for wakeUpSettings
	public WakeUpAlarmSettings getWakeUpAlarmSettings() {
		return wakeUpSettings;
	}
	
	public void setWakeUpAlarmStatus(boolean status) {
		wakeUpSettings.setStatus(status);
	}
	
	public void setWakeUpAlarmMediaId(int mediaId) {
		wakeUpSettings.setMediaId(mediaId);
	}
	
	public void setWakeUpAlarmHours(int alarmHours) {
		wakeUpSettings.setAlarmHours(alarmHours);
	}
	
	public void setWakeUpAlarmMinutes(int alarmMinutes) {
		wakeUpSettings.setAlarmMinutes(alarmMinutes);
	}
	
	public void setWakeUpAlarmSelectedDay(int index, boolean selected) {
		wakeUpSettings.setSelectedDay(index, selected);
	}
	
	public void setWakeUpAlarmSelectedDays(boolean[] selectedDays) {
		for (int i = 0; i < 7; i++) {
			// A shorter array leaves the remaining days unselected, and entries past index 6 are
			// ignored. Example: a 5-element array clears days 5 and 6.
			if (i < selectedDays.length) {
				wakeUpSettings.setSelectedDay(i, selectedDays[i]);
			} else {
				wakeUpSettings.setSelectedDay(i, false);
			}
		}
	}
	
	// WakeUpMediaItems
	
	// return no. of WakeUpMediaItems
	
	public int getWakeUpMediaItemCount() {
		return wakeUpMediaItems.size();
	}

	// return WakeUpMediaItem by position in ArrayList
	public WakeUpMediaItem getWakeUpMediaItem(int index) {
		WakeUpMediaItem wmi = null;
		if (index < wakeUpMediaItems.size()) wmi = wakeUpMediaItems.get(index);
		return wmi;
	}

	// return a copy of the WakeUpMediaItem by position in ArrayList
	public WakeUpMediaItem getWakeUpMediaItemCopy(int index) {
		WakeUpMediaItem wmi = null;
		if (index < wakeUpMediaItems.size()) wmi = wakeUpMediaItems.get(index);
		WakeUpMediaItem wmiCopy = null;
		// Returns an independent copy, or null when the index is past the end of the list.
		if (wmi != null) wmiCopy = new WakeUpMediaItem(wmi.getId(), wmi.getType(), wmi.getCategory(), wmi.getGroup(), wmi.getName(), wmi.getTitle(), wmi.getDescription(), wmi.getFeedName(), wmi.getFeedId(), wmi.getMediaUrl(), wmi.getLength(), wmi.getDuration(), wmi.topOfSection());
		return wmiCopy;
	}

	// add WakeUpMediaItem item to array list
	public void addWakeUpMediaItem(WakeUpMediaItem wmi) {
		wakeUpMediaItems.add(wmi);
	}

	// clear WakeUpMediaItems items from ArrayList
	public void clearWakeUpMediaItems() {
		wakeUpMediaItems.clear();
	}

    // find WakeUpMediaItem by id
	public WakeUpMediaItem getWakeUpMediaItemById(int id) {
		WakeUpMediaItem wmi = null;
		int idx = getWakeUpMediaItemIndexById(id);
		if (idx != -1) wmi = wakeUpMediaItems.get(idx);
		return wmi;
	}

	/**
	 * Returns the first item with this id, or -1 if there is none.
	 */
	public int getWakeUpMediaItemIndexById(int id) {
		int retIndex = -1;
		for (int i = 0; i < wakeUpMediaItems.size(); i++) {
			WakeUpMediaItem w = wakeUpMediaItems.get(i);
			if (w.getId() == id) {
				retIndex = i;
				break;
			}
		}
		return retIndex;
	}
	
	public boolean wakeUpMediaItemsLoaded() {
		return(wakeUpMediaItemsLoadedFlag);
	}

	public void setWakeMediaItemsLoaded(boolean wmil) {
		wakeUpMediaItemsLoadedFlag = wmil;
	}

}
