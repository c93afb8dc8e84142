/*
 * Holds the app's shared in-memory state and the settings it keeps in SharedPreferences, for one
 * Context. The state covers the navigation menu, the TV and radio content lists with their loaded,
 * loading and error flags, search filtering over those lists, a flat list of news stories across
 * categories, tablet page indexes, weather entries, in-app notifications, widget bindings and
 * wake-up alarm settings. The constructor only stores the Context, so initialise() must run before
 * nearly any other method, because it creates the lists and maps they use and loads the saved
 * settings. Callers fill content through the add and clear methods and report progress through the
 * set*Loaded, set*Loading and set*Error methods, then read content back by index, id or normalised
 * title. Many lookups go straight to navPages group 0, the single group that initialiseNav
 * creates.
 */
package android.AbcApplication.data;

import android.AbcApplication.ABCApplication;
import android.AbcApplication.LatLong;
import android.AbcApplication.WakeUpAlarmSettings;
import android.AbcApplication.WakeUpMediaItem;
import android.AbcApplication.R;
import android.AbcApplication.notification.InAppNotification;
import android.AbcApplication.notification.InAppNotificationConditions;
import android.AbcApplication.utils.PlsParser;
import android.AbcApplication.widget.WidgetDataItem;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.text.format.Time;
import android.support.v4.util.LruCache;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ABCDataHandler {

    /**
     * Fallbacks for the local news url; getSuburbForLocalNewsUrl and getStateForLocalNewsUrl
     * return these when no suburb or state has been stored, so the url template never gets an
     * empty value from them.
     */
    private static final String DEFAULT_SUBURB = "Canberra";
    private static final String DEFAULT_STATE = "ACT";

    private Context mContext;
    /**
     * Mirrors the "previousAccess" preference; setPreviouslyAccessed can set it to true, and
     * nothing in this class sets it back to false.
     */
    private boolean previousAccess = false;
    /**
     * Refresh period in minutes, where 0 means unset; initialise replaces 0 with the resource
     * default, and getRefreshInterval turns the value into milliseconds.
     */
    private int refreshMinutes = 0;
    private int radioRefreshMinutes;
    /**
     * Font size strings read from the news_em resource array; newsEmIndex picks one, and
     * incNewsFontSize and decNewsFontSize move it only within 0 to newsEm.length - 1.
     */
    private String[] newsEm;
    private int newsEmIndex;
    private boolean streamOnWifiOnly;

    /**
     * Copies of the stories of every "news" nav item, grouped by category in nav order, with
     * category id, index and list position set on each copy so the position lookups below can key
     * on them.
     */
    private ArrayList<NewsListItem> newsStoryFlatList = null;
    private boolean newsStoryFlatListCreatedFlag = false;

    /**
     * List of menu groups; initialiseNav creates exactly one group at index 0, and most nav,
     * tablet, widget and category code reads group 0 directly.
     */
    private ArrayList<NavMenuGroup> navPages;

    /**
     * Each flag turns true when the matching filter method runs with a non-empty filter and false
     * when the matching restore method runs.
     */
    private boolean tvOnDemandSearchPerformed = false;
    private boolean radioListenLiveSearchPerformed = false;
    private boolean radioOnDemandSearchPerformed = false;

    /**
     * Station id to stream entry, which can be a .pls address resolved later by getUrlFromPLS;
     * initialiseStreamMaps fills both from resources, while initStreamScheduleMaps empties them
     * for setStreamScheduleMapping to refill.
     */
    private HashMap<Integer, String> aacStreams, mp3Streams;
    /**
     * Station id to schedule url and to timezone text, filled by initialiseScheduleMaps or
     * setStreamScheduleMapping; a missing field is stored as an empty string.
     */
    private HashMap<Integer, String> stationSchedules, stationTimeZones;

    /**
     * Station id to service id, loaded from the service_ids resource by initialiseServiceIdMap.
     */
    private HashMap<Integer, String> serviceIds;

    private boolean radioStreamsLoadedFlag = false;
    private boolean radioStreamsErrorLoadingFlag = false;

    private boolean radioSchedulesLoadedFlag = false;
    private boolean radioSchedulesErrorLoadingFlag = false;

    /**
     * Each content list below has three flags that callers set around a load: loaded, loading and
     * error; the LoadedOrNotLoading methods combine the first two.
     */
    private ArrayList<TVNowOnItem> tvNowOnContent;
    private boolean tvNowOnContentLoadedFlag = false;
    private boolean tvNowOnContentLoadingFlag = false;
    private boolean tvNowOnContentErrorLoadingFlag = false;

    /**
     * The BACKUP list holds unfiltered copies while a search filter is applied; it is null before
     * the first search and emptied by restore, and either state makes the next search take a fresh
     * backup.
     */
    private ArrayList<TVOnDemandItem> tvOnDemandContent, tvOnDemandContentBACKUP;
    private boolean tvOnDemandContentLoadedFlag = false;
    private boolean tvOnDemandContentLoadingFlag = false;
    private boolean tvOnDemandContentErrorLoadingFlag = false;

    private ArrayList<RadioListenLiveItem> radioListenLiveContent, radioListenLiveContentBACKUP;
    private boolean radioListenLiveContentLoadedFlag = false;
    private boolean radioListenLiveContentLoadingFlag = false;
    private boolean radioListenLiveContentErrorLoadingFlag = false;

    private ArrayList<RadioOnDemandItem> radioOnDemandContent, radioOnDemandContentBACKUP;
    private boolean radioOnDemandContentLoadedFlag = false;
    private boolean radioOnDemandContentLoadingFlag = false;
    private boolean radioOnDemandContentErrorLoadingFlag = false;

    private ArrayList<MoreABCItem> moreABCContent;
    private boolean moreABCContentLoadedFlag = false;
    private boolean moreABCContentLoadingFlag = false;
    private boolean moreABCContentErrorLoadingFlag = false;

    /**
     * Weather entries by position; initialise creates two so indexes 0 and 1 can be read before
     * any weather JSON arrives, and the JSON setters append more when the data has more entries.
     */
    private ArrayList<WeatherInfo> weatherInfoList;
    private boolean weatherInfoLoadingFlag = false;
    /**
     * Null until setCurrentLatLong is called; hasLocation counts any non-null value as a known
     * location.
     */
    private LatLong currentLatLong = null;
    private WakeUpAlarmSettings wakeUpSettings;
    private ArrayList<WakeUpMediaItem> wakeUpMediaItems;
    private boolean wakeUpMediaItemsLoadedFlag;

    /**
     * Article cache keyed by "id-cat" strings, so article 123 in category 4 is stored under
     * "123-4".
     */
    private FixedMap<String, NewsListItem> articleCache;
    /**
     * Bitmap cache whose capacity and entry sizes are both counted in kilobytes, see initialise.
     */
    private LruCache<String, Bitmap> mMemoryCache;

    /**
     * Copies of one category's stories saved by saveNewsContent, together with the list position
     * passed with them.
     */
    private NewsContentViewItem newsContentCache;
    private int newsContentPosition;

    /**
     * Location parts, all starting as empty strings, where empty means unknown; initialise loads
     * suburb, town and state from preferences with "" defaults, and region is only set in memory.
     */
    private String region = "";
    private String suburb = "";
    private String town = "";
    private String state = "";   //state for location based news

    private boolean navLoadedFlag = false;
    private boolean navLoadingFlag = false;
    private boolean navErrorLoadingFlag = false;

    /**
     * Two maps kept in step by addCategoryTagToMaps, one from tag to id and one from id to tag.
     */
    private HashMap<String, Integer> categoryTagIds;
    private HashMap<Integer, String> categoryIdTags;

    private String promoThumbSmall = "", promoThumbMedium = "", promoThumbLarge = "";
    private String promoLinkAction = "", promoLinkAddress = "";

    private boolean firstContentListAccess = true;
    /**
     * -1 means no content group or list has been recorded by setLastContentGroupListAccessed yet.
     */
    private int lastContentGroupAccessed = -1, lastContentListAccessed = -1;

    private String lastPlayedAudioCategory = "";
    /**
     * -1 means nothing has been played; hasLastPlayedAudio checks this together with an empty
     * category.
     */
    private int lastPlayedAudioId = -1;
    private String lastPlayedAudioName = "";
    private String lastPlayedAudioSource = "";
    /**
     * Pause position in the same units the caller passes in; initialise does not load it from
     * preferences, so it starts at 0.
     */
    private int lastPlayedAudioPausePosition = 0;

    private ArrayList<InAppNotification> inAppNotifications;
    private boolean inAppNotificationsLoadedFlag = false;
    private boolean inAppNotificationsErrorLoadingFlag = false;

    /**
     * Height kept in memory and saved under "decor_height" by setDecorHeight.
     */
    private int tabletDecorHeight;
    /**
     * Flattened list of every tablet page of the group 0 nav items, rebuilt by refreshTabletPages.
     */
    private ArrayList<TabletPageData> tabletPages;

    private ArrayList<Integer> widgetLists;
    /**
     * App widget id to the list id and width it shows; the setters replace the entry with a new
     * WidgetDataItem each time.
     */
    private Map<Integer, WidgetDataItem> widgetDataMap;

    /**
     * Only stores the Context; initialise must run next, because the lists and maps other methods
     * use are created there.
     */
    public ABCDataHandler(Context context) {
        this.mContext = context;
    }

    /**
     * Order matters here: refreshMinutes is still 0 when its preference is read, so a missing
     * preference yields 0, which the next check turns into the resource default, and initialiseNav
     * must run before anything that reads navPages.
     */
    public void initialise() {
        this.previousAccess = getPreviousAccessFromSharedPreferences();
        this.refreshMinutes = getRefreshMinutesFromSharedPreferences();
        // 0 acts as "not set"; for example a missing preference gives 0 and the
        // default_refresh_time resource value is used instead.
        if (refreshMinutes == 0)
            refreshMinutes = Integer.parseInt(mContext.getResources().getString(R.string.default_refresh_time));
        radioRefreshMinutes = Integer.parseInt(mContext.getResources().getString(R.string.radio_refresh_time));
        streamOnWifiOnly = getStreamOnWifiFromSharedPreferences();

        this.newsEm = mContext.getResources().getStringArray(R.array.news_em);
        // The stored index selects the entry of newsEm that getNewsFontSize returns.
        this.newsEmIndex = getFontEmIndexFromSharedPreferences();

        initialiseNav();

        tvNowOnContent = new ArrayList<>();
        tvOnDemandContent = new ArrayList<>();
        radioListenLiveContent = new ArrayList<>();
        radioOnDemandContent = new ArrayList<>();

        articleCache = new FixedMap<String, NewsListItem>(0, 20);

        wakeUpMediaItems = new ArrayList<WakeUpMediaItem>();
        // Loads the saved alarm, or default settings when none were saved, into the wakeUpSettings
        // field that the setWakeUpAlarm* methods change.
        wakeUpSettings = getWakeUpAlarmSettingsFromSharedPreferences();

        weatherInfoList = new ArrayList<>();
        // Two placeholder entries so that weather index 0 and 1 lookups find an entry before data
        // arrives.
        weatherInfoList.add(new WeatherInfo(mContext));
        weatherInfoList.add(new WeatherInfo(mContext));

        // Suburb, town and state come back from preferences here, while region stays empty until
        // setRegion or setWeatherInfoFromTownSuburbJSON sets it.
        this.suburb = getSuburbFromSharedPreferences();
        this.town = getTownFromSharedPreferences();
        this.state = getStateFromSharedPreferences();

        initCategoryTagMaps();

        moreABCContent = new ArrayList<>();

        lastPlayedAudioCategory = getLastPlayedAudioCategoryFromSharedPreferences();
        lastPlayedAudioId = getLastPlayedAudioIdFromSharedPreferences();
        lastPlayedAudioName = getLastPlayedAudioNameFromSharedPreferences();
        lastPlayedAudioSource = getLastPlayedAudioSourceFromSharedPreferences();

        newsStoryFlatList = new ArrayList<>();

        // maxMemory is in bytes, so dividing by 1024 gives kilobytes and one eighth of that
        // becomes the cache budget; a 256 MB heap limit gives 262144 KB and a 32768 KB cache.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 8;

        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @SuppressLint("NewApi")
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Returns kilobytes so entry sizes use the same unit as cacheSize; a 100x100
                // bitmap at 4 bytes per pixel is 40000 bytes, counted as 39 after integer
                // division.
                return bitmap.getByteCount() / 1024;
            }
        };

        initInAppNotifications();
        initTabletPages();

        tabletDecorHeight = getDecorHeightFromSharedPreferences();

        // Stream maps and service ids are rebuilt from resources on each initialise, replacing any
        // entries set through setStreamScheduleMapping earlier.
        initialiseStreamMaps();
        initialiseServiceIdMap();

        initWidgetData();
    }

    public boolean previouslyAccessed() {
        return previousAccess;
    }

    /**
     * Sets the flag in memory and writes true to preferences right away, so it survives restarts.
     */
    public void setPreviouslyAccessed() {
        previousAccess = true;
        savePreviousAccessToSharedPreferences();
    }

    public boolean radioStreamsLoaded() {
        return radioStreamsLoadedFlag;
    }

    public void setRadioStreamsLoadedFlag(boolean strl) {
        radioStreamsLoadedFlag = strl;
    }

    public boolean radioStreamsErrorLoading() {
        return radioStreamsErrorLoadingFlag;
    }

    public void setRadioStreamsErrorLoadingFlag(boolean strl) {
        radioStreamsErrorLoadingFlag = strl;
    }

    /**
     * Each resource entry holds pipe-separated fields: field 0 is the integer station id and field
     * 2 is the stream entry, with field 1 not read; an entry "5|x|y.pls" maps 5 to "y.pls", while
     * an entry with fewer than three fields throws ArrayIndexOutOfBoundsException and a
     * non-numeric id throws NumberFormatException.
     */
    @SuppressLint("UseSparseArrays")
    public void initialiseStreamMaps() {
        String[] aacStreamArray = mContext.getResources().getStringArray(R.array.aac_radio_streams);
        String[] mp3StreamArray = mContext.getResources().getStringArray(R.array.mp3_radio_streams);
        aacStreams = new HashMap<>();
        mp3Streams = new HashMap<>();
        String[] aacStreamSplit;
        String[] mp3StreamSplit;
        for (int i = 0; i < aacStreamArray.length; i++) {
            // split takes a regular expression, so the pipe is escaped; a bare "|" would match the
            // empty string and split between every character.
            aacStreamSplit = aacStreamArray[i].split("\\|");
            aacStreams.put(Integer.parseInt(aacStreamSplit[0]), aacStreamSplit[2]);
        }
        for (int i = 0; i < mp3StreamArray.length; i++) {
            mp3StreamSplit = mp3StreamArray[i].split("\\|");
            mp3Streams.put(Integer.parseInt(mp3StreamSplit[0]), mp3StreamSplit[2]);
        }
    }

    /**
     * Same pipe format as the stream arrays, but entries that do not have exactly three fields are
     * skipped instead of failing.
     */
    public void initialiseServiceIdMap() {
        String[] serviceIdArray = mContext.getResources().getStringArray(R.array.service_ids);
        serviceIds = new HashMap<>();
        String[] serviceIdSplit;
        for (int i = 0; i < serviceIdArray.length; i++) {
            serviceIdSplit = serviceIdArray[i].split("\\|");
            if (serviceIdSplit.length == 3)
                serviceIds.put(Integer.parseInt(serviceIdSplit[0]), serviceIdSplit[2]);
        }
    }

    /**
     * Returns "" for an id not in the map; otherwise the entry goes through getUrlFromPLS, which
     * returns the first url inside a .pls entry.
     */
    public String getAACStreamFromMap(int id) {
        String retUrl = "";
        if (aacStreams.containsKey(id)) {
            retUrl = getUrlFromPLS(aacStreams.get(id));
        }
        return retUrl;
    }

    public String getMP3StreamFromMap(int id) {
        String retUrl = "";
        if (mp3Streams.containsKey(id)) {
            retUrl = getUrlFromPLS(mp3Streams.get(id));
        }
        return retUrl;
    }

    /**
     * Returns "" for unknown ids, so callers cannot tell an unknown id from an empty stored value.
     */
    public String getServiceId(int id) {
        String retId = "";
        if (serviceIds.containsKey(id)) {
            retId = serviceIds.get(id);
        }
        return retId;
    }

    /**
     * Replaces all four maps with empty ones, dropping what initialiseStreamMaps and
     * initialiseScheduleMaps loaded; it must run before setStreamScheduleMapping, which adds to
     * these maps.
     */
    @SuppressLint("UseSparseArrays")
    public void initStreamScheduleMaps() {
        aacStreams = new HashMap<>();
        mp3Streams = new HashMap<>();
        stationSchedules = new HashMap<>();
        stationTimeZones = new HashMap<>();
    }

    /**
     * One call writes the same id into all four maps, so the stream, schedule and timezone entries
     * for a station stay together.
     */
    public void setStreamScheduleMapping(int id, String aacPls, String mp3Pls, String scheduleUrl, String timezone) {
        aacStreams.put(id, aacPls);
        mp3Streams.put(id, mp3Pls);
        stationSchedules.put(id, scheduleUrl);
        stationTimeZones.put(id, timezone);
    }

    /**
     * Unlike getAACStreamFromMap, this reads the stream link of the listen-live item with this id,
     * so it returns "" until that item has been added.
     */
    public String getAACStream(int id) {
        String retUrl = "";
        RadioListenLiveItem rlli = getRadioListenLiveItemById(id);
        if (rlli != null) {
            retUrl = getUrlFromPLS(rlli.getStreamLink("aac"));
        }
        return retUrl;
    }

    public String getMP3Stream(int id) {
        String retUrl = "";
        RadioListenLiveItem rlli = getRadioListenLiveItemById(id);
        if (rlli != null) {
            retUrl = getUrlFromPLS(rlli.getStreamLink("mp3"));
        }
        return retUrl;
    }

    /**
     * Only values ending in ".pls" are parsed, and the first url listed is returned; when the list
     * is empty or PlsParser throws, the input string comes back unchanged, and a null input throws
     * at endsWith.
     */
    private String getUrlFromPLS(String plsFile) {
        String retUrl = plsFile;
        // if entry is a .pls then use the first url listed in it
        if (retUrl.endsWith(".pls")) {
            try {
                PlsParser pls = new PlsParser(retUrl);
                List<String> urls = pls.getUrls();
                if (urls.size() > 0) retUrl = urls.get(0);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return retUrl;
    }

    public boolean radioSchedulesLoaded() {
        return radioSchedulesLoadedFlag;
    }

    public void setRadioSchedulesLoadedFlag(boolean schl) {
        radioSchedulesLoadedFlag = schl;
    }

    public boolean radioSchedulesErrorLoading() {
        return radioSchedulesErrorLoadingFlag;
    }

    public void setRadioSchedulesErrorLoadingFlag(boolean strl) {
        radioSchedulesErrorLoadingFlag = strl;
    }

    @SuppressLint("UseSparseArrays")
    public void initialiseScheduleMaps() {
        String[] scheduleArray = mContext.getResources().getStringArray(R.array.schedule_urls_timezones);
        stationSchedules = new HashMap<>();
        stationTimeZones = new HashMap<>();
        String[] scheduleSplit;
        for (int i = 0; i < scheduleArray.length; i++) {
            scheduleSplit = scheduleArray[i].split("\\|");
            int streamId = Integer.parseInt(scheduleSplit[0]);
            if (scheduleSplit.length > 2)
                stationSchedules.put(streamId, scheduleSplit[2]);
            else
                stationSchedules.put(streamId, "");
            if (scheduleSplit.length > 3)
                stationTimeZones.put(streamId, scheduleSplit[3]);
            else
                stationTimeZones.put(streamId, "");
        }
    }

    /**
     * Returns "" both for ids not in the map and for ids stored without a schedule field.
     */
    public String getScheduleUrl(int id) {
        String retUrl = "";
        if (stationSchedules.containsKey(id)) {
            retUrl = stationSchedules.get(id);
        }
        return retUrl;
    }

    public String getScheduleTimezone(int id) {
        String retUrl = "";
        if (stationTimeZones.containsKey(id)) {
            retUrl = stationTimeZones.get(id);
        }
        return retUrl;
    }

    public int getTVNowOnItemCount() {
        return tvNowOnContent.size();
    }

    public TVNowOnItem getTVNowOnItem(int index) {
        // An index at or past the end gives null; a negative index is not checked and throws from
        // ArrayList.get.
        return (index < tvNowOnContent.size() ? tvNowOnContent.get(index) : null);
    }

    public TVNowOnItem getTVNowOnItemByTitle(String title) {
        TVNowOnItem retTvni = null;
        // Punctuation is removed from both titles before an exact, case-sensitive comparison, so
        // "Q&A" matches a stored "QA".
        String checkTitle = title.replaceAll("\\p{Punct}", "");
        if (tvNowOnContent.size() > 0) {
            // The loop does not stop at a match, so when several titles normalise to the same text
            // the last one in the list is returned.
            for (int i = 0; i < tvNowOnContent.size(); i++) {
                String tvnoTitle = tvNowOnContent.get(i).getTitle().replaceAll("\\p{Punct}", "");
                if (tvnoTitle.equals(checkTitle))
                    retTvni = tvNowOnContent.get(i);
            }
        }
        return retTvni;
    }

    /**
     * Scans the whole list and keeps the last item with this id; null when none matches.
     */
    public TVNowOnItem getTVNowItemById(long id) {
        TVNowOnItem retTvni = null;
        if (tvNowOnContent.size() > 0) {
            for (int i = 0; i < tvNowOnContent.size(); i++) {
                if (tvNowOnContent.get(i).getId() == id)
                    retTvni = tvNowOnContent.get(i);
            }
        }
        return retTvni;
    }

    public void addTVNowOnItem(TVNowOnItem tvni) {
        tvNowOnContent.add(tvni);
    }

    public void clearTVNowOnItems() {
        tvNowOnContent.clear();
    }

    /**
     * False only while a load is marked in progress and nothing has been marked loaded yet; the
     * bitwise | on booleans gives the same result as ||.
     */
    public boolean tvNowOnContentLoadedOrNotLoading() {
        return (tvNowOnContentLoadedFlag | !tvNowOnContentLoadingFlag);
    }

    public boolean tvNowOnContentLoaded() {
        return tvNowOnContentLoadedFlag;
    }

    public void setTVNowOnContentLoaded(boolean loadedFlag) {
        tvNowOnContentLoadedFlag = loadedFlag;
    }

    public void setTVNowOnContentLoading(boolean loadingFlag) {
        tvNowOnContentLoadingFlag = loadingFlag;
    }

    public boolean tvNowOnContentErrorLoading() {
        return tvNowOnContentErrorLoadingFlag;
    }

    public void setTVNowOnContentErrorLoadingFlag(boolean err) {
        tvNowOnContentErrorLoadingFlag = err;
    }

    public int getTVOnDemandItemCount() {
        return tvOnDemandContent.size();
    }

    public TVOnDemandItem getTVOnDemandItem(int index) {
        return (index < tvOnDemandContent.size() ? tvOnDemandContent.get(index) : null);
    }

    /**
     * Same punctuation-stripping, last-match-wins comparison as the title lookup, applied to feed
     * names.
     */
    public TVOnDemandItem getTVOnDemandItemByFeedName(String feedName) {
        String checkName = feedName.replaceAll("\\p{Punct}", "");
        TVOnDemandItem retTvodi = null;
        if (tvOnDemandContent.size() > 0) {
            for (int i = 0; i < tvOnDemandContent.size(); i++) {
                String todName = tvOnDemandContent.get(i).getFeedName().replaceAll("\\p{Punct}", "");
                if (todName.equals(checkName))
                    retTvodi = tvOnDemandContent.get(i);
            }
        }
        return retTvodi;
    }

    /**
     * Last item with this id wins; null when none matches.
     */
    public TVOnDemandItem getTVOnDemandItemById(long id) {
        TVOnDemandItem retTvodi = null;
        if (tvOnDemandContent.size() > 0) {
            for (int i = 0; i < tvOnDemandContent.size(); i++) {
                if (tvOnDemandContent.get(i).getId() == id)
                    retTvodi = tvOnDemandContent.get(i);
            }
        }
        return retTvodi;
    }

    public void addTVOnDemandItem(TVOnDemandItem todi) {
        tvOnDemandContent.add(todi);
    }

    public void clearTVOnDemandItems() {
        tvOnDemandContent.clear();
    }

    /**
     * False only while loading is set and loaded is not.
     */
    public boolean tvOnDemandContentLoadedOrNotLoading() {
        return (tvOnDemandContentLoadedFlag | !tvOnDemandContentLoadingFlag);
    }

    public boolean tvOnDemandContentLoaded() {
        return tvOnDemandContentLoadedFlag;
    }

    public void setTVOnDemandContentLoaded(boolean loadedFlag) {
        tvOnDemandContentLoadedFlag = loadedFlag;
    }

    public void setTVOnDemandContentLoading(boolean loadingFlag) {
        tvOnDemandContentLoadingFlag = loadingFlag;
    }

    public boolean tvOnDemandContentErrorLoading() {
        return tvOnDemandContentErrorLoadingFlag;
    }

    public void setTVOnDemandContentErrorLoadingFlag(boolean err) {
        tvOnDemandContentErrorLoadingFlag = err;
    }

    /**
     * An empty filter restores the backup if one holds items; any other filter takes a backup on
     * the first search, then rebuilds the visible list from that backup, so each new filter
     * narrows the full list rather than the previous result.
     */
    public void filterTVOnDemandContent(String filter, boolean searchByAuthor) {
        if (filter.equals("")) {
            // Empty filter
            if (tvOnDemandContentBACKUP != null && tvOnDemandContentBACKUP.size() > 0) {
                // Restore backup content to tvOnDemandContent
                restoreTVOnDemandContent();
            }
        } else {
            // Check if this is the first search
            if (tvOnDemandContentBACKUP == null || tvOnDemandContentBACKUP.size() == 0) {
                // Initial backup of content
                backupTVOnDemandContent();
            }
            // Create new tvOnDemandContent - copy matching stories from backup (ignoring case)
            tvOnDemandContent = new ArrayList<>();
            // If the content was empty when the backup was taken, the backup is empty too and the
            // filtered list stays empty; the next search then takes a new backup.
            if (tvOnDemandContentBACKUP.size() > 0) {
                for (int i = 0; i < tvOnDemandContentBACKUP.size(); i++) {
                    TVOnDemandItem todi = tvOnDemandContentBACKUP.get(i);
                    // The match ignores case by upper-casing both sides in the default locale:
                    // filter "news" matches name "Late News"; the author is checked only when
                    // searchByAuthor is true.
                    if (todi.getName().toUpperCase(Locale.getDefault()).contains(filter.toUpperCase(Locale.getDefault())) || (searchByAuthor && todi.getAuthor().toUpperCase(Locale.getDefault()).contains(filter.toUpperCase(Locale.getDefault())))) {
                        // Add a copy
                        TVOnDemandItem todiCopy = new TVOnDemandItem(todi.getId(), todi.getFeedName(), todi.getName(), todi.getTitle(), todi.getVideoLink(), todi.getLength(), todi.getDuration(), todi.getPublishDate(), todi.getPublishDateTime(), todi.getPublishDateTimeZone(), todi.getImage80x60(), todi.getImage160x90(), todi.getImage160x120(), todi.getImage340x191(), todi.getImage512x288(), todi.getAuthor(), todi.getDescription());
                        tvOnDemandContent.add(todiCopy);
                    }
                }
            }
            // Set even when nothing matched, so callers can show an empty search result rather
            // than the full list.
            tvOnDemandSearchPerformed = true;
        }
    }

    /**
     * Always replaces the backup with fresh copies of the current list; called while a filter is
     * applied, it would store the filtered list as the backup.
     */
    public void backupTVOnDemandContent() {
        tvOnDemandContentBACKUP = new ArrayList<>();
        if (tvOnDemandContent.size() > 0) {
            for (int i = 0; i < tvOnDemandContent.size(); i++) {
                // Add a copy
                TVOnDemandItem todi = tvOnDemandContent.get(i);
                // Builds a new item from every getter, so later changes to the backup copy do not
                // reach the visible list's items.
                TVOnDemandItem todiCopy = new TVOnDemandItem(todi.getId(), todi.getFeedName(), todi.getName(), todi.getTitle(), todi.getVideoLink(), todi.getLength(), todi.getDuration(), todi.getPublishDate(), todi.getPublishDateTime(), todi.getPublishDateTimeZone(), todi.getImage80x60(), todi.getImage160x90(), todi.getImage160x120(), todi.getImage340x191(), todi.getImage512x288(), todi.getAuthor(), todi.getDescription());
                tvOnDemandContentBACKUP.add(todiCopy);
            }
        }
    }

    /**
     * Clears the search flag even when there is no backup; with a backup, the visible list becomes
     * fresh copies of it.
     */
    public void restoreTVOnDemandContent() {
        tvOnDemandSearchPerformed = false;
        if (tvOnDemandContentBACKUP != null && tvOnDemandContentBACKUP.size() > 0) {
            tvOnDemandContent = new ArrayList<>();
            // Re-populate tvOnDemandContent with a copy of the backup
            for (int i = 0; i < tvOnDemandContentBACKUP.size(); i++) {
                // Add a copy
                TVOnDemandItem todi = tvOnDemandContentBACKUP.get(i);
                TVOnDemandItem todiCopy = new TVOnDemandItem(todi.getId(), todi.getFeedName(), todi.getName(), todi.getTitle(), todi.getVideoLink(), todi.getLength(), todi.getDuration(), todi.getPublishDate(), todi.getPublishDateTime(), todi.getPublishDateTimeZone(), todi.getImage80x60(), todi.getImage160x90(), todi.getImage160x120(), todi.getImage340x191(), todi.getImage512x288(), todi.getAuthor(), todi.getDescription());
                tvOnDemandContent.add(todiCopy);
            }
            // The backup is emptied rather than nulled; the filter's size check then treats the
            // next search as a first search and backs up the restored list.
            tvOnDemandContentBACKUP.clear();
        }
    }

    public boolean getTVOnDemandSearchPerformed() {
        return tvOnDemandSearchPerformed;
    }

    public void setTVOnDemandSearchPerformed(boolean tvOnDemandSearchPerformed) {
        this.tvOnDemandSearchPerformed = tvOnDemandSearchPerformed;
    }

    public int getRadioListenLiveItemCount() {
        return radioListenLiveContent.size();
    }

    public RadioListenLiveItem getRadioListenLiveItem(int index) {
        return (index < radioListenLiveContent.size() ? radioListenLiveContent.get(index) : null);
    }

    /**
     * Like the TV lookups, but titles are also trimmed after punctuation is removed, so "  News! "
     * matches "News".
     */
    public RadioListenLiveItem getRadioListenLiveItemByTitle(String title) {
        RadioListenLiveItem retRlli = null;
        String checkTitle = title.replaceAll("\\p{Punct}", "").trim();
        if (radioListenLiveContent.size() > 0) {
            for (int i = 0; i < radioListenLiveContent.size(); i++) {
                String rllTitle = radioListenLiveContent.get(i).getTitle().replaceAll("\\p{Punct}", "").trim();
                if (rllTitle.equals(checkTitle))
                    retRlli = radioListenLiveContent.get(i);
            }
        }
        return retRlli;
    }

    /**
     * Last item with this id wins; getAACStream, getMP3Stream and hasLastPlayedAudio depend on
     * this lookup.
     */
    public RadioListenLiveItem getRadioListenLiveItemById(long id) {
        RadioListenLiveItem retRlli = null;
        if (radioListenLiveContent.size() > 0) {
            for (int i = 0; i < radioListenLiveContent.size(); i++) {
                if (radioListenLiveContent.get(i).getId() == id)
                    retRlli = radioListenLiveContent.get(i);
            }
        }
        return retRlli;
    }

    public void addRadioListenLiveItem(RadioListenLiveItem rli) {
        radioListenLiveContent.add(rli);
    }

    public void clearRadioListenLiveItems() {
        radioListenLiveContent.clear();
    }

    /**
     * False only while a listen-live load is in progress and nothing has been marked loaded.
     */
    public boolean radioListenLiveContentLoadedOrNotLoading() {
        return (radioListenLiveContentLoadedFlag | !radioListenLiveContentLoadingFlag);
    }

    public boolean radioListenLiveContentLoaded() {
        return radioListenLiveContentLoadedFlag;
    }

    public void setRadioListenLiveContentLoaded(boolean loadedFlag) {
        radioListenLiveContentLoadedFlag = loadedFlag;
    }

    public void setRadioListenLiveContentLoading(boolean loadingFlag) {
        radioListenLiveContentLoadingFlag = loadingFlag;
    }

    public boolean radioListenLiveContentErrorLoading() {
        return radioListenLiveContentErrorLoadingFlag;
    }

    public void setRadioListenLiveContentErrorLoadingFlag(boolean err) {
        radioListenLiveContentErrorLoadingFlag = err;
    }

    /**
     * Same backup, filter and restore steps as the TV on-demand filter, except that the text is
     * matched against each item's title rather than its name.
     */
    public void filterRadioListenLiveContent(String filter, boolean searchByAuthor) {
        if (filter.equals("")) {
            // Empty filter
            if (radioListenLiveContentBACKUP != null && radioListenLiveContentBACKUP.size() > 0) {
                // Restore backup content to radioListenLiveContent
                restoreRadioListenLiveContent();
            }
        } else {
            // Check if this is the first search
            if (radioListenLiveContentBACKUP == null || radioListenLiveContentBACKUP.size() == 0) {
                // Initial backup of content
                backupRadioListenLiveContent();
            }
            // Create new radioListenLiveContent - copy matching stories from backup (ignoring case)
            radioListenLiveContent = new ArrayList<>();
            if (radioListenLiveContentBACKUP.size() > 0) {
                for (int i = 0; i < radioListenLiveContentBACKUP.size(); i++) {
                    RadioListenLiveItem rlli = radioListenLiveContentBACKUP.get(i);
                    // Upper-cases both sides in the default locale, so matching ignores case; the
                    // author is only checked when searchByAuthor is set.
                    if (rlli.getTitle().toUpperCase(Locale.getDefault()).contains(filter.toUpperCase(Locale.getDefault())) || (searchByAuthor && rlli.getAuthor().toUpperCase(Locale.getDefault()).contains(filter.toUpperCase(Locale.getDefault())))) {
                        // Add a copy
                        RadioListenLiveItem rlliCopy = new RadioListenLiveItem(rlli.getId(), rlli.getTitle(), rlli.getStreamLink("hls"), rlli.getStreamLink("aac"), rlli.getStreamLink("mp3"), rlli.getPhoneDescription(), rlli.getTabletDescription(), rlli.getImage80x60(), rlli.getImage160x90(), rlli.getImage160x120(), rlli.getImage340x191(), rlli.getImage512x288(), rlli.getScheduleUrl(), rlli.getTimezone(), rlli.getAuthor(), rlli.getNowOnProgram(), rlli.getUpNextProgram(), rlli.getUpNextTime(), rlli.getLaterProgram(), rlli.getLaterTime(), rlli.getServiceId());
                        radioListenLiveContent.add(rlliCopy);
                    }
                }
            }
            // Set even when the filter matched nothing.
            radioListenLiveSearchPerformed = true;
        }
    }

    /**
     * Replaces any previous backup with copies of whatever the visible list holds now.
     */
    public void backupRadioListenLiveContent() {
        radioListenLiveContentBACKUP = new ArrayList<>();
        if (radioListenLiveContent.size() > 0) {
            for (int i = 0; i < radioListenLiveContent.size(); i++) {
                // Add a copy
                RadioListenLiveItem rlli = radioListenLiveContent.get(i);
                RadioListenLiveItem rlliCopy = new RadioListenLiveItem(rlli.getId(), rlli.getTitle(), rlli.getStreamLink("hls"), rlli.getStreamLink("aac"), rlli.getStreamLink("mp3"), rlli.getPhoneDescription(), rlli.getTabletDescription(), rlli.getImage80x60(), rlli.getImage160x90(), rlli.getImage160x120(), rlli.getImage340x191(), rlli.getImage512x288(), rlli.getScheduleUrl(), rlli.getTimezone(), rlli.getAuthor(), rlli.getNowOnProgram(), rlli.getUpNextProgram(), rlli.getUpNextTime(), rlli.getLaterProgram(), rlli.getLaterTime(), rlli.getServiceId());
                radioListenLiveContentBACKUP.add(rlliCopy);
            }
        }
    }

    /**
     * Clears the search flag, and with a non-empty backup copies it back into a new visible list.
     */
    public void restoreRadioListenLiveContent() {
        radioListenLiveSearchPerformed = false;
        if (radioListenLiveContentBACKUP != null && radioListenLiveContentBACKUP.size() > 0) {
            radioListenLiveContent = new ArrayList<>();
            // Re-populate radioListenLiveContent with a copy of the backup
            for (int i = 0; i < radioListenLiveContentBACKUP.size(); i++) {
                // Add a copy
                RadioListenLiveItem rlli = radioListenLiveContentBACKUP.get(i);
                RadioListenLiveItem rlliCopy = new RadioListenLiveItem(rlli.getId(), rlli.getTitle(), rlli.getStreamLink("hls"), rlli.getStreamLink("aac"), rlli.getStreamLink("mp3"), rlli.getPhoneDescription(), rlli.getTabletDescription(), rlli.getImage80x60(), rlli.getImage160x90(), rlli.getImage160x120(), rlli.getImage340x191(), rlli.getImage512x288(), rlli.getScheduleUrl(), rlli.getTimezone(), rlli.getAuthor(), rlli.getNowOnProgram(), rlli.getUpNextProgram(), rlli.getUpNextTime(), rlli.getLaterProgram(), rlli.getLaterTime(), rlli.getServiceId());
                radioListenLiveContent.add(rlliCopy);
            }
            // Emptying the backup lets the next non-empty filter take a fresh one.
            radioListenLiveContentBACKUP.clear();
        }
    }

    public boolean getRadioListenLiveSearchPerformed() {
        return radioListenLiveSearchPerformed;
    }

    public void setRadioListenLiveSearchPerformed(boolean radioListenLiveSearchPerformed) {
        this.radioListenLiveSearchPerformed = radioListenLiveSearchPerformed;
    }

    public int getRadioOnDemandItemCount() {
        return radioOnDemandContent.size();
    }

    public RadioOnDemandItem getRadioOnDemandItem(int index) {
        return (index < radioOnDemandContent.size() ? radioOnDemandContent.get(index) : null);
    }

    /**
     * Feed names are stripped of punctuation and trimmed on both sides before an exact comparison;
     * the last match is returned.
     */
    public RadioOnDemandItem getRadioOnDemandItemByFeedName(String feedName) {
        RadioOnDemandItem retRodi = null;
        String checkName = feedName.replaceAll("\\p{Punct}", "").trim();
        if (radioOnDemandContent.size() > 0) {
            for (int i = 0; i < radioOnDemandContent.size(); i++) {
                String rodName = radioOnDemandContent.get(i).getFeedName().replaceAll("\\p{Punct}", "").trim();
                if (rodName.equals(checkName))
                    retRodi = radioOnDemandContent.get(i);
            }
        }
        return retRodi;
    }

    /**
     * Last item with this id wins; hasLastPlayedAudio also looks here.
     */
    public RadioOnDemandItem getRadioOnDemandItemById(long id) {
        RadioOnDemandItem retRodi = null;
        if (radioOnDemandContent.size() > 0) {
            for (int i = 0; i < radioOnDemandContent.size(); i++) {
                if (radioOnDemandContent.get(i).getId() == id)
                    retRodi = radioOnDemandContent.get(i);
            }
        }
        return retRodi;
    }

    public void addRadioOnDemandItem(RadioOnDemandItem rodi) {
        radioOnDemandContent.add(rodi);
    }

    public void clearRadioOnDemandItems() {
        radioOnDemandContent.clear();
    }

    /**
     * False only while loading is set and loaded is not.
     */
    public boolean radioOnDemandContentLoadedOrNotLoading() {
        return (radioOnDemandContentLoadedFlag | !radioOnDemandContentLoadingFlag);
    }

    public boolean radioOnDemandContentLoaded() {
        return radioOnDemandContentLoadedFlag;
    }

    public void setRadioOnDemandContentLoaded(boolean loadedFlag) {
        radioOnDemandContentLoadedFlag = loadedFlag;
    }

    public void setRadioOnDemandContentLoading(boolean loadingFlag) {
        radioOnDemandContentLoadingFlag = loadingFlag;
    }

    public boolean radioOnDemandContentErrorLoading() {
        return radioOnDemandContentErrorLoadingFlag;
    }

    public void setRadioOnDemandContentErrorLoadingFlag(boolean err) {
        radioOnDemandContentErrorLoadingFlag = err;
    }

    /**
     * Same steps as the other two filters, matching on the item name and, when searchByAuthor is
     * set, on the author, ignoring case.
     */
    public void filterRadioOnDemandContent(String filter, boolean searchByAuthor) {
        if (filter.equals("")) {
            // Empty filter
            if (radioOnDemandContentBACKUP != null && radioOnDemandContentBACKUP.size() > 0) {
                // Restore backup content to radioOnDemandContent
                restoreRadioOnDemandContent();
            }
        } else {
            // Check if this is the first search
            if (radioOnDemandContentBACKUP == null || radioOnDemandContentBACKUP.size() == 0) {
                // Initial backup of content
                backupRadioOnDemandContent();
            }
            // Create new radioOnDemandContent - copy matching stories from backup (ignoring case)
            radioOnDemandContent = new ArrayList<>();
            // The extra null check matters only if backupRadioOnDemandContent did not run, which
            // the block above ensures for a null backup.
            if (radioOnDemandContentBACKUP != null && radioOnDemandContentBACKUP.size() > 0) {
                for (int i = 0; i < radioOnDemandContentBACKUP.size(); i++) {
                    RadioOnDemandItem rodi = radioOnDemandContentBACKUP.get(i);
                    if (rodi.getName().toUpperCase(Locale.getDefault()).contains(filter.toUpperCase(Locale.getDefault())) || (searchByAuthor && rodi.getAuthor().toUpperCase(Locale.getDefault()).contains(filter.toUpperCase(Locale.getDefault())))) {
                        // Add a copy
                        RadioOnDemandItem rodiCopy = new RadioOnDemandItem(rodi.getId(), rodi.getFeedName(), rodi.getName(), rodi.getTitle(), rodi.getAudioLink(), rodi.getLength(), rodi.getDuration(), rodi.getPublishDate(), rodi.getPublishDateTime(), rodi.getPublishDateTimeZone(), rodi.getImage80x60(), rodi.getImage160x90(), rodi.getImage160x120(), rodi.getImage340x191(), rodi.getImage512x288(), rodi.getAuthor(), rodi.getDescription());
                        radioOnDemandContent.add(rodiCopy);
                    }
                }
            }
            // Set after any non-empty filter, whether or not anything matched.
            radioOnDemandSearchPerformed = true;
        }
    }

    /**
     * Copies of the current visible list become the new backup.
     */
    public void backupRadioOnDemandContent() {
        radioOnDemandContentBACKUP = new ArrayList<>();
        if (radioOnDemandContent.size() > 0) {
            for (int i = 0; i < radioOnDemandContent.size(); i++) {
                // Add a copy
                RadioOnDemandItem rodi = radioOnDemandContent.get(i);
                RadioOnDemandItem rodiCopy = new RadioOnDemandItem(rodi.getId(), rodi.getFeedName(), rodi.getName(), rodi.getTitle(), rodi.getAudioLink(), rodi.getLength(), rodi.getDuration(), rodi.getPublishDate(), rodi.getPublishDateTime(), rodi.getPublishDateTimeZone(), rodi.getImage80x60(), rodi.getImage160x90(), rodi.getImage160x120(), rodi.getImage340x191(), rodi.getImage512x288(), rodi.getAuthor(), rodi.getDescription());
                radioOnDemandContentBACKUP.add(rodiCopy);
            }
        }
    }

    /**
     * Clears the search flag and, with a non-empty backup, restores copies of it and empties the
     * backup.
     */
    public void restoreRadioOnDemandContent() {
        radioOnDemandSearchPerformed = false;
        if (radioOnDemandContentBACKUP != null && radioOnDemandContentBACKUP.size() > 0) {
            radioOnDemandContent = new ArrayList<>();
            // Re-populate radioOnDemandContent with a copy of the backup
            for (int i = 0; i < radioOnDemandContentBACKUP.size(); i++) {
                // Add a copy
                RadioOnDemandItem rodi = radioOnDemandContentBACKUP.get(i);
                RadioOnDemandItem rodiCopy = new RadioOnDemandItem(rodi.getId(), rodi.getFeedName(), rodi.getName(), rodi.getTitle(), rodi.getAudioLink(), rodi.getLength(), rodi.getDuration(), rodi.getPublishDate(), rodi.getPublishDateTime(), rodi.getPublishDateTimeZone(), rodi.getImage80x60(), rodi.getImage160x90(), rodi.getImage160x120(), rodi.getImage340x191(), rodi.getImage512x288(), rodi.getAuthor(), rodi.getDescription());
                radioOnDemandContent.add(rodiCopy);
            }
            radioOnDemandContentBACKUP.clear();
        }
    }

    public boolean getRadioOnDemandSearchPerformed() {
        return radioOnDemandSearchPerformed;
    }

    public void setRadioOnDemandSearchPerformed(boolean radioOnDemandSearchPerformed) {
        this.radioOnDemandSearchPerformed = radioOnDemandSearchPerformed;
    }

    public int getMoreABCItemCount() {
        return moreABCContent.size();
    }

    public MoreABCItem getMoreABCItem(int index) {
        return (index < moreABCContent.size() ? moreABCContent.get(index) : null);
    }

    public void addMoreABCItem(MoreABCItem mabci) {
        moreABCContent.add(mabci);
    }

    public void clearMoreABCItems() {
        moreABCContent.clear();
    }

    /**
     * False only while loading is set and loaded is not.
     */
    public boolean moreABCContentLoadedOrNotLoading() {
        return (moreABCContentLoadedFlag | !moreABCContentLoadingFlag);
    }

    public boolean moreABCContentLoaded() {
        return moreABCContentLoadedFlag;
    }

    public void setMoreABCContentLoaded(boolean loadedFlag) {
        moreABCContentLoadedFlag = loadedFlag;
    }

    public void setMoreABCContentLoading(boolean loadingFlag) {
        moreABCContentLoadingFlag = loadingFlag;
    }

    public boolean moreABCContentErrorLoading() {
        return moreABCContentErrorLoadingFlag;
    }

    public void setMoreABCContentErrorLoadingFlag(boolean err) {
        moreABCContentErrorLoadingFlag = err;
    }

    public boolean weatherInfoLoading() {
        return weatherInfoLoadingFlag;
    }

    public void setWeatherInfoLoadingFlag(boolean loadingFlag) {
        weatherInfoLoadingFlag = loadingFlag;
    }

    /**
     * Reads the "notification_enabled" preference each time rather than a cached field.
     */
    public boolean getNotificationStatus() {
        return getNotificationSharedPreferences();
    }

    public void setNotificationStatus(boolean notificationEnabled) {
        saveNotificationToSharedPreferences(notificationEnabled);
    }

    public boolean getStreamOnWifiOnly() {
        return streamOnWifiOnly;
    }

    /**
     * Changes only the in-memory value; saveStreamOnWifiToSharedPreferences both saves it and
     * updates this field.
     */
    public void setStreamOnWifiOnly(boolean sowo) {
        streamOnWifiOnly = sowo;
    }

    /**
     * Returns the em string at the current index; with a news_em array of three entries the index
     * stays between 0 and 2.
     */
    public String getNewsFontSize() {
        return newsEm[newsEmIndex];
    }

    public void incNewsFontSize() {
        // Stops at the last entry, and each step is saved to preferences straight away.
        if (newsEmIndex < newsEm.length - 1) {
            newsEmIndex++;
            saveFontEmIndexToSharedPreferences(newsEmIndex);
        }
    }

    public void decNewsFontSize() {
        // Stops at index 0; each step is saved straight away.
        if (newsEmIndex > 0) {
            newsEmIndex--;
            saveFontEmIndexToSharedPreferences(newsEmIndex);
        }
    }

    /**
     * The cast to long before multiplying keeps large minute counts from overflowing int; 15
     * minutes gives 900000 ms.
     */
    public long getRefreshInterval() {
        return (long) 60000 * refreshMinutes;
    }

    public long getRadioRefreshInterval() {
        return (long) 60000 * radioRefreshMinutes;
    }

    /**
     * Creates exactly one group, at index 0, titled from the nav_tab_news string; items are added
     * to it later through addNavPageItem.
     */
    private void initialiseNav() {
        navPages = new ArrayList<NavMenuGroup>();
        NavMenuGroup newsNavGroup = new NavMenuGroup(0, mContext.getResources().getString(R.string.nav_tab_news), 0);
        navPages.add(newsNavGroup);
    }

    public NavMenuGroup getNavMenuGroup(int index) {
        // Throws for a group index outside navPages; only group 0 exists after initialise.
        return navPages.get(index);
    }

    public ArrayList<NavMenuItem> getNavPageItems(int index) {
        return navPages.get(index).getItems();
    }

    /**
     * The item index is checked against the group size and gives null when out of range, but a bad
     * group index throws from navPages.get.
     */
    public NavMenuItem getNavPageItem(int group, int item) {
        NavMenuItem retNmi = null;
        NavMenuGroup nmg = navPages.get(group);
        if (nmg != null && nmg.size() > item) {
            retNmi = navPages.get(group).getItem(item);
        }
        return retNmi;
    }

    public int getNavPageSize(int index) {
        return navPages.get(index).size();
    }

    /**
     * Searches every group in order and returns the first item with this id, or null when none has
     * it.
     */
    public NavMenuItem getNavPageItemById(long id) {
        NavMenuItem retItem = null;
        for (int i = 0; i < navPages.size(); i++) {
            NavMenuGroup nmg = navPages.get(i);
            if (nmg.size() > 0) {
                for (int j = 0; j < nmg.size(); j++) {
                    NavMenuItem nmi = nmg.getItem(j);
                    if (nmi.getId() == id) {
                        retItem = nmi;
                        return retItem;
                    }
                }
            }
        }
        return retItem;
    }

    /**
     * Position of the first item with this id in the given group, or -1 when none has it.
     */
    public int getNavPageItemIndexById(int group, long id) {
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

    /**
     * setItem replaces the entry inside the group object; writing the group back into navPages
     * stores the same object again.
     */
    public void setNavPageItem(int groupIndex, int itemIndex, NavMenuItem nmi) {
        NavMenuGroup nmg = navPages.get(groupIndex);
        nmg.setItem(itemIndex, nmi);
        navPages.set(groupIndex, nmg);
    }

    public void addNavPageItem(int index, NavMenuItem nmi) {
        NavMenuGroup nmg = navPages.get(index);
        nmg.addItem(nmi);
        navPages.set(index, nmg);
    }

    /**
     * Headers are set after sorting so they reflect the new item order.
     */
    public void sortNavPageItem(int index) {
        NavMenuGroup nmg = navPages.get(index);
        nmg.sortItems();
        nmg.setShowHeaders();
    }

    public void clearNavPageItems(int index) {
        NavMenuGroup nmg = navPages.get(index);
        nmg.clearItems();
        navPages.set(index, nmg);
    }

    /**
     * False only while the nav is marked loading and not yet loaded.
     */
    public boolean navLoadedOrNotLoading() {
        return (navLoadedFlag | !navLoadingFlag);
    }

    public boolean navLoaded() {
        return navLoadedFlag;
    }

    public void setNavLoaded(boolean nlf) {
        this.navLoadedFlag = nlf;
    }

    public void setNavLoading(boolean nlf) {
        navLoadingFlag = nlf;
    }

    public boolean navErrorLoading() {
        return navErrorLoadingFlag;
    }

    public void setNavErrorLoadingFlag(boolean err) {
        navErrorLoadingFlag = err;
    }

    /**
     * News items report their own content state; for other items, fixed ids are tied to this
     * class's content flags, with checkLoading choosing the LoadedOrNotLoading form; id 43 counts
     * as loaded at once, and any other non-news id gives false.
     */
    public boolean navContentLoaded(NavMenuItem nmi, boolean checkLoading) {
        boolean retLoaded = false;
        if (nmi.getType().equals("news")) {
            retLoaded = nmi.hasNewsContent();
        } else if (nmi.getId() == 17L) {
            if (!checkLoading) {
                retLoaded = tvNowOnContentLoaded();
            } else {
                retLoaded = tvNowOnContentLoadedOrNotLoading();
            }
        } else if (nmi.getId() == 18L) {
            if (!checkLoading) {
                retLoaded = tvOnDemandContentLoaded();
            } else {
                retLoaded = tvOnDemandContentLoadedOrNotLoading();
            }
        } else if (nmi.getId() == 19L) {
            if (!checkLoading) {
                retLoaded = radioListenLiveContentLoaded();
            } else {
                retLoaded = radioListenLiveContentLoadedOrNotLoading();
            }
        } else if (nmi.getId() == 20L) {
            if (!checkLoading) {
                retLoaded = radioOnDemandContentLoaded();
            } else {
                retLoaded = radioOnDemandContentLoadedOrNotLoading();
            }
        } else if (nmi.getId() == 42L) {
            if (!checkLoading) {
                retLoaded = moreABCContentLoaded();
            } else {
                retLoaded = moreABCContentLoadedOrNotLoading();
            }
        } else if (nmi.getId() == 43L) {
            retLoaded = true;
        }
        return retLoaded;
    }

    /**
     * Reports the error flag tied to the item's type or id, using the same id mapping as
     * navContentLoaded; unmatched ids give false.
     */
    public boolean navContentError(NavMenuItem nmi) {
        boolean retError = false;
        if (nmi.getType().equals("news")) {
            retError = nmi.newsContentError();
        } else if (nmi.getId() == 17L) {
            retError = tvNowOnContentErrorLoadingFlag;
        } else if (nmi.getId() == 18L) {
            retError = tvOnDemandContentErrorLoadingFlag;
        } else if (nmi.getId() == 19L) {
            retError = radioListenLiveContentErrorLoadingFlag;
        } else if (nmi.getId() == 20L) {
            retError = radioOnDemandContentErrorLoadingFlag;
        } else if (nmi.getId() == 42L) {
            retError = moreABCContentErrorLoadingFlag;
        } else if (nmi.getId() == 43L) {
            retError = false;
        }
        return retError;
    }

    /**
     * navIndex is a position in group 0; the same timestamp is stored as both the content and the
     * widget refresh time.
     */
    public void updateLastRefreshTime(int navIndex, long lrt) {
        NavMenuGroup nmg = navPages.get(0);
        NavMenuItem nmi = nmg.getItem(navIndex);
        nmi.setLastRefreshTime(lrt);
        nmi.setLastWidgetRefreshTime(lrt);
        nmg.setItem(navIndex, nmi);
    }

    public void initTabletPages() {
        tabletPages = new ArrayList<>();
    }

    public void clearTabletPages() {
        tabletPages.clear();
    }

    public int totalTabletNavPages() {
        return tabletPages.size();
    }

    public void addTabletPage(TabletPageData tpd) {
        tabletPages.add(tpd);
    }

    public void setTabletPage(int idx, TabletPageData tpd) {
        tabletPages.set(idx, tpd);
    }

    public TabletPageData getTabletPage(int pageIndex) {
        TabletPageData tpd = null;
        if (pageIndex < tabletPages.size()) tpd = tabletPages.get(pageIndex);
        return tpd;
    }

    /**
     * Rebuilds tabletPages from scratch so the flattened list matches the group 0 items' current
     * pages, in nav order and then in page order.
     */
    public void refreshTabletPages() {
        clearTabletPages();
        NavMenuGroup nmg = navPages.get(0);
        if (nmg.size() > 0) {
            for (int i = 0; i < nmg.size(); i++) {
                NavMenuItem nmi = nmg.getItem(i);
                if (nmi.getTabletPageCount() > 0) {
                    for (int j = 0; j < nmi.getTabletPageCount(); j++) {
                        TabletPageData tpd = nmi.getTabletPages().get(j);
                        // Each flattened page is passed 0, the nav position i and the page
                        // position j ahead of the fields copied from the item's own page data.
                        tabletPages.add(new TabletPageData(0, i, j, tpd.getFirstItemIndex(), tpd.getTotalItems(), tpd.getNavId(), tpd.getNavType(), tpd.getNavTitle()));
                    }
                }
            }
        }
    }

    /**
     * Builds the item's own page list only; refreshTabletPages must run afterwards for the new
     * pages to appear in tabletPages.
     */
    public void createNavItemTabletPages(int navIndex) {
        NavMenuGroup nmg = navPages.get(0);
        NavMenuItem nmi = nmg.getItem(navIndex);
        nmi.createTabletPages(mContext);
        nmg.setItem(navIndex, nmi);
    }

    /**
     * First flattened page belonging to this nav position, or -1 when that nav has no pages.
     */
    public int getFirstTabletPageIndexForNav(int navIndex) {
        int retIndex = -1;
        if (tabletPages.size() > 0) {
            for (int i = 0; i < tabletPages.size(); i++) {
                if (tabletPages.get(i).getNavIndex() == navIndex) {
                    retIndex = i;
                    break;
                }
            }
        }
        return retIndex;
    }

    /**
     * Counts flattened pages whose nav type equals the given text exactly.
     */
    public int tabletPagesForTypeCount(String type) {
        int retCount = 0;
        if (tabletPages.size() > 0) {
            for (int i = 0; i < tabletPages.size(); i++) {
                if (tabletPages.get(i).getNavType().equals(type)) retCount++;
            }
        }
        return retCount;
    }

    /**
     * Counts pages of the given type up to and including the page for navId and pageInSection;
     * with types [news, news, video, news] and the target at the last position, it returns 3, and
     * with no matching page it returns the total for that type.
     */
    public int tabletPageIndexByType(String type, long navId, int pageInSection) {
        int retIndex = 0;
        if (tabletPages.size() > 0) {
            for (int i = 0; i < tabletPages.size(); i++) {
                TabletPageData tpd = tabletPages.get(i);
                if (tpd.getNavType().equals(type)) retIndex++;
                if (tpd.getNavId() == navId && tpd.getNavPageIndex() == pageInSection) break;
            }
        }
        return retIndex;
    }

    /**
     * A page holds item positions from its first index up to, but not including, first index plus
     * total; a page starting at 10 with 5 items covers 10 to 14.
     */
    public int getTabletPageByCategoryPosition(long catId, int itemPosition) {
        int retIndex = -1;
        if (tabletPages.size() > 0) {
            for (int i = 0; i < tabletPages.size(); i++) {
                TabletPageData tpd = tabletPages.get(i);
                if (tpd.getNavId() == catId && (tpd.getFirstItemIndex() <= itemPosition) && (itemPosition < (tpd.getFirstItemIndex() + tpd.getTotalItems()))) {
                    retIndex = i;
                    break;
                }
            }
        }
        return retIndex;
    }

    public void addCachedArticle(int id, int cat, NewsListItem article) {
        // The key joins id and category with a dash, so article 12 in category 3 and article 1 in
        // category 23 get different keys ("12-3" and "1-23").
        String artId = Integer.toString(id) + "-" + Integer.toString(cat);
        articleCache.put(artId, article);
    }

    public void clearArticleCache() {
        articleCache.clear();
    }

    public boolean cachedArticleExists(int id, int cat) {
        String artId = Integer.toString(id) + "-" + Integer.toString(cat);
        return articleCache.containsKey(artId);
    }

    public NewsListItem getCachedArticle(int id, int cat) {
        String artId = Integer.toString(id) + "-" + Integer.toString(cat);
        return articleCache.get(artId);
    }

    public int articleCacheSize() {
        return articleCache.size();
    }

    public ArrayList<NewsListItem> getArticleCacheArrayList() {
        // Returns a new list built from the cache's current values, so adding to or removing from
        // it does not change the cache.
        return new ArrayList<NewsListItem>(articleCache.values());
    }

    //news content cache
    public void saveNewsContent(String category, ArrayList<NewsListItem> stories, int position) {
        // Replaces any earlier saved content with a new holder of copied stories, so later changes
        // to the caller's list do not reach the saved copy.
        this.newsContentPosition = position;
        this.newsContentCache = new NewsContentViewItem(category, "", false, false);
        for (int j = 0; j < stories.size(); j++) {
            // Add a copy
            NewsListItem story = stories.get(j);
            NewsListItem newStory = new NewsListItem(story.getType(), story.getArticleID(), story.getHeadline(), story.getDateText(), story.getStorySub(), story.getImage80x60(), story.getImage160x120(), story.getImage340x255(), story.getImage700x467(), story.getImage220x124(), story.getImage320x180(), story.getImage340x191(), story.getImage700x394(), story.getImage680x382(), story.getAndroidPage(), story.getWebURL(), story.getMobileURL(), story.getShortURL(), story.getShortMobileURL(), story.getCaption(), story.getCopyright(), story.getTag(), story.getByline());
            newsContentCache.addStory(newStory);
        }
    }

    public NewsContentViewItem retrieveNewsContent() {
        return this.newsContentCache;
    }

    public int retrieveNewsContentPosition() {
        return this.newsContentPosition;
    }

    public boolean newsStoryFlatListCreated() {
        return newsStoryFlatListCreatedFlag;
    }

    public void setNewsStoryFlatListCreatedFlag(boolean nsflc) {
        newsStoryFlatListCreatedFlag = nsflc;
    }

    /**
     * Returns the stored list itself, so changes made by the caller change the flat list.
     */
    public ArrayList<NewsListItem> getNewsStoryFlatList() {
        return newsStoryFlatList;
    }

    public int getNewsStoryFlatListSize() {
        int retSize = 0;
        if (newsStoryFlatList != null) retSize = newsStoryFlatList.size();
        return retSize;
    }

    /**
     * Counts stories with this category id anywhere in the list; it relies on initialise having
     * created the list.
     */
    public int getNewsStoryFlatListCategoryLength(long categoryId) {
        int retLength = 0;
        if (newsStoryFlatList.size() > 0) {
            for (int i = 0; i < newsStoryFlatList.size(); i++) {
                if (newsStoryFlatList.get(i).getCategoryId() == categoryId) retLength++;
            }
        }
        return retLength;
    }

    /**
     * Rebuilds the whole flat list: the list is cleared and refilled with copies of every news
     * item's stories, walking groups, then items, then stories, so each category's stories sit
     * together in nav order.
     */
    public void createNewsStoryFlatList() {
        // Update flag immediately
        newsStoryFlatListCreatedFlag = true;
        // Create new news story flat list - copy all news stories from 'news' type nav items
        if (newsStoryFlatList == null) {
            newsStoryFlatList = new ArrayList<NewsListItem>();
        } else {
            newsStoryFlatList.clear();
        }
        for (int i = 0; i < navPages.size(); i++) {
            NavMenuGroup nmg = navPages.get(i);
            for (int j = 0; j < nmg.getItems().size(); j++) {
                NavMenuItem nmi = nmg.getItem(j);
                if (nmi.getType().equals("news")) {
                    NewsContentViewItem ncvi = nmi.getNewsContent();
                    if (ncvi != null) {
                        for (int k = 0; k < ncvi.getStories().size(); k++) {
                            // Add a copy
                            NewsListItem nli = ncvi.getStory(k);
                            NewsListItem nliCopy = new NewsListItem(nli.getType(), nli.getArticleID(), nli.getHeadline(), nli.getDateText(), nli.getStorySub(), nli.getImage80x60(), nli.getImage160x120(), nli.getImage340x255(), nli.getImage700x467(), nli.getImage220x124(), nli.getImage320x180(), nli.getImage340x191(), nli.getImage700x394(), nli.getImage680x382(), nli.getAndroidPage(), nli.getWebURL(), nli.getMobileURL(), nli.getShortURL(), nli.getShortMobileURL(), nli.getCaption(), nli.getCopyright(), nli.getTag(), nli.getByline());
                            nliCopy.setCategory(nli.getCategory());
                            // Category id, index and list position are set on the copy because the
                            // flat-list lookups and removeCategoryFromNewsStoryFlatList key on
                            // them.
                            nliCopy.setCategoryId(nli.getCategoryId(), true);
                            nliCopy.setCategoryIndex(nli.getCategoryIndex());
                            nliCopy.setListPosition(nli.getListPosition());
                            newsStoryFlatList.add(nliCopy);
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces one category's stories in the flat list: existing stories for the id are removed,
     * then fresh copies go in before the first story whose category index is higher, or at the end
     * when none is.
     */
    public void addCategoryToNewsStoryFlatList(int navPageIndex, int categoryIndex, long categoryId) {
        // Remove any stories in the master list for this category if present
        removeCategoryFromNewsStoryFlatList(categoryId);
        // The same categoryIndex picks the item within the group and is compared with the stories'
        // category index, so the item's position and its stories' category index are expected to
        // agree.
        NavMenuItem nmi = navPages.get(navPageIndex).getItem(categoryIndex);
        if (nmi.getType().equals("news")) {
            NewsContentViewItem ncvi = nmi.getNewsContent();
            // Work out where this category should be inserted - before the first story of a later category
            int insertAt = newsStoryFlatList.size();
            for (int i = 0; i < newsStoryFlatList.size(); i++) {
                NewsListItem n = newsStoryFlatList.get(i);
                if (n.getCategoryIndex() > categoryIndex) {
                    insertAt = i;
                    break;
                }
            }
            // Stories are inserted from last to first at the same position, which leaves them in
            // their original order: inserting C, then B, then A at position 5 ends with A, B, C at
            // 5 to 7.
            if (ncvi != null && ncvi.getStories().size() > 0) {
                // Add the articles
                for (int i = ncvi.getStories().size() - 1; i >= 0; i--) {
                    // Add a copy
                    NewsListItem nli = ncvi.getStories().get(i);
                    NewsListItem nliCopy = new NewsListItem(nli.getType(), nli.getArticleID(), nli.getHeadline(), nli.getDateText(), nli.getStorySub(), nli.getImage80x60(), nli.getImage160x120(), nli.getImage340x255(), nli.getImage700x467(), nli.getImage220x124(), nli.getImage320x180(), nli.getImage340x191(), nli.getImage700x394(), nli.getImage680x382(), nli.getAndroidPage(), nli.getWebURL(), nli.getMobileURL(), nli.getShortURL(), nli.getShortMobileURL(), nli.getCaption(), nli.getCopyright(), nli.getTag(), nli.getByline());
                    nliCopy.setCategory(nli.getCategory());
                    nliCopy.setCategoryId(nli.getCategoryId(), true);
                    nliCopy.setCategoryIndex(nli.getCategoryIndex());
                    nliCopy.setListPosition(nli.getListPosition());
                    newsStoryFlatList.add(insertAt, nliCopy);
                }
            }
        }
    }

    /**
     * First story with this category id and list position, or -1.
     */
    public int getPositionInNewsStoryFlatList(long categoryId, int listPosition) {
        int retPos = -1;
        if (newsStoryFlatList.size() > 0) {
            for (int i = 0; i < newsStoryFlatList.size(); i++) {
                NewsListItem n = newsStoryFlatList.get(i);
                if (n.getCategoryId() == categoryId && n.getListPosition() == listPosition) {
                    retPos = i;
                    break;
                }
            }
        }
        return retPos;
    }

    /**
     * First story with this category id and article id, or -1.
     */
    public int getPositionInNewsStoryFlatListById(long categoryId, int articleId) {
        int retPos = -1;
        if (newsStoryFlatList.size() > 0) {
            for (int i = 0; i < newsStoryFlatList.size(); i++) {
                NewsListItem n = newsStoryFlatList.get(i);
                if (n.getCategoryId() == categoryId && n.getArticleID() == articleId) {
                    retPos = i;
                    break;
                }
            }
        }
        return retPos;
    }

    /**
     * Index of the first story of the category, which removeCategoryFromNewsStoryFlatList uses as
     * its starting point; -1 when the category is absent.
     */
    public int newsStoryFlatListCategoryStartPosition(long categoryId) {
        int retStart = -1;
        if (newsStoryFlatList != null && newsStoryFlatList.size() > 0) {
            for (int i = 0; i < newsStoryFlatList.size(); i++) {
                if (newsStoryFlatList.get(i).getCategoryId() == categoryId) {
                    retStart = i;
                    break;
                }
            }
        }
        return retStart;
    }

    /**
     * Same search as getPositionInNewsStoryFlatListById with the arguments swapped, and it also
     * returns -1 when the flat list is null.
     */
    public int getPositionInNewsStoryFlatListByIdCategory(int id, long categoryId) {
        int retPos = -1;
        if (newsStoryFlatList != null && newsStoryFlatList.size() > 0) {
            for (int i = 0; i < newsStoryFlatList.size(); i++) {
                NewsListItem nli = newsStoryFlatList.get(i);
                if (nli.getArticleID() == id && nli.getCategoryId() == categoryId) {
                    retPos = i;
                    break;
                }
            }
        }
        return retPos;
    }

    /**
     * Removes the run of stories that starts at the category's first story and stops at the first
     * story of another category, so it relies on each category's stories being contiguous.
     */
    public void removeCategoryFromNewsStoryFlatList(long categoryId) {
        // Determine start position for this category
        int categoryListPosition = newsStoryFlatListCategoryStartPosition(categoryId);
        if (categoryListPosition != -1) {
            // Remove any stories in the master list for this category if present
            // from start position until another different cateogry is reached or end of the list
            boolean storiesToRemove = true;
            while (storiesToRemove) {
                if (categoryListPosition < newsStoryFlatList.size()) {
                    if (newsStoryFlatList.get(categoryListPosition).getCategoryId() == categoryId) {
                        // Removing at the same index shifts the next story into that slot, so the
                        // index does not advance.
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

    /**
     * A location counts as known when a lat/long is set, or when a suburb is set together with a
     * region or a town; suburb "X" with empty region and town gives false.
     */
    public boolean hasLocation() {
        return (currentLatLong != null || (!suburb.equals("") && (!region.equals("") || !town.equals(""))));
    }

    public LatLong getCurrentLatLong() {
        return currentLatLong;
    }

    public void setCurrentLatLong(LatLong ltln) {
        // Stores a new LatLong built from the argument's values; a null argument throws.
        currentLatLong = new LatLong(ltln.getLat(), ltln.getLon());
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * Fills the local news url template held by the application: every "*" becomes "3", every "#"
     * the suburb and every "^" the state, and the item's news content is cleared so it loads
     * again; it returns true whether or not the item with id 3 exists.
     */
    public boolean setLocalNav() {
        int index = getNavPageItemIndexById(0, 3L);
        if (index != -1) {
            NavMenuGroup nmg = navPages.get(0);
            NavMenuItem nmi = nmg.getItem(index);
            ABCApplication app = (ABCApplication) mContext.getApplicationContext();
            String nUrl = app.getUrl_json2_single_category_local();
            nUrl = nUrl.replace("*", Long.toString(3L));
            // The suburb and state go through the ForLocalNewsUrl getters, so empty values become
            // the defaults and spaces become %20.
            nUrl = nUrl.replace("#", getSuburbForLocalNewsUrl());
            nUrl = nUrl.replace("^", getStateForLocalNewsUrl());
            String localNewsUrl = nUrl;
            nmi.setUrl(localNewsUrl);
            nmi.setHasLocation(true);
            nmi.clearNewsContent();
            nmg.setItem(index, nmi);
            navPages.set(0, nmg);
        }

        return true;
    }

    //set nav url for NOW ON TV EPG
    public boolean setNowOnEPGNav(boolean clearContent) {
        // Returns true only when the item with id 17 exists and has no news content after the
        // optional clear, which tells the caller to load it again.
        boolean reloadContent = false;
        int index = getNavPageItemIndexById(0, 17L);
        if (index != -1) {
            NavMenuGroup nmg = navPages.get(0);
            NavMenuItem nmi = nmg.getItem(index);
            String nUrl = nmi.getUrl();
            // A url that already contains "?API_KEY=" is left as it is; otherwise every "#" is
            // replaced with the raw state field, which can be empty, unlike
            // getStateForLocalNewsUrl.
            if (!nUrl.contains("?API_KEY=")) {
                nUrl = nUrl.replace("#", state);
                String localNewsUrl = nUrl;
                nmi.setUrl(localNewsUrl);
            }
            nmi.setHasLocation(true);
            if (clearContent) nmi.clearNewsContent();
            nmg.setItem(index, nmi);
            navPages.set(0, nmg);
            if (!nmi.hasNewsContent()) reloadContent = true;
        }
        return reloadContent;
    }

    public String getStateForLocalNewsUrl() {
        String retState;
        // Comparing with "" using equalsIgnoreCase amounts to an empty-string check; a null state
        // would throw here.
        if (this.state.equalsIgnoreCase("")) {
            retState = DEFAULT_STATE;
        } else {
            retState = this.state;
        }
        return retState;
    }

    public String getSuburbForLocalNewsUrl() {
        String retSuburb;
        // An empty suburb falls back to DEFAULT_SUBURB before spaces are encoded.
        if (this.suburb.equalsIgnoreCase("")) {
            retSuburb = DEFAULT_SUBURB;
        } else {
            retSuburb = this.suburb;
        }
        if (retSuburb.contains(" ")) {
            // Only spaces are encoded, so "Two Words" becomes "Two%20Words" while other characters
            // pass through unchanged.
            retSuburb = retSuburb.replaceAll(" ", "%20");
        }
        return retSuburb;
    }

    //location state
    public String getLocationState() {
        return state;
    }

    public void setLocationState(String state) {
        this.state = state;
    }

    public String getLocationTown() {
        return town;
    }

    public void setLocationTown(String town) {
        this.town = town;
    }

    public String getLocationSuburb() {
        return suburb;
    }

    public void setLocationSuburb(String suburb) {
        this.suburb = suburb;
    }

    /**
     * Capitalize each word in a sentence
     *
     * @param orig sentence
     * @return capitalized version of sentence
     */
    public String capitalise(String orig) {
        // Splits on single spaces, so repeated spaces give empty words that are kept as extra
        // spaces: "a  b" becomes "A  B"; "hELLO wORLD" becomes "Hello World", and a leading space
        // leaves words[0] empty, so " hello" gives "".
        String[] words = orig.split(" ");
        StringBuilder sb = new StringBuilder();
        if (words[0].length() > 0) {
            // The first letter is upper-cased and the rest of the word lower-cased in the default
            // locale.
            sb.append(Character.toUpperCase(words[0].charAt(0)) + words[0].subSequence(1, words[0].length()).toString().toLowerCase(Locale.getDefault()));
            for (int i = 1; i < words.length; i++) {
                sb.append(" ");
                if (words[i].length() > 0)
                    sb.append(Character.toUpperCase(words[i].charAt(0)) + words[i].subSequence(1, words[i].length()).toString().toLowerCase(Locale.getDefault()));
            }
        }
        return sb.toString();
    }

    /**
     * Updates weather entries by position from each JSON object, appending an entry when i reaches
     * the list size; entries past the end of the JSON array keep their old data.
     */
    public boolean setWeatherInfoFromLatLngJSON(JSONArray json) {
        boolean wasSuccessful = false;

        try {
            for (int i = 0; i < json.length(); i++) {
                JSONObject jWeather = json.getJSONObject(i);
                if (i == weatherInfoList.size()) weatherInfoList.add(new WeatherInfo(mContext));
                // Get the weather item
                WeatherInfo weatherInfo = weatherInfoList.get(i);
                weatherInfo.setWeatherInfoFromJSON(jWeather);
                weatherInfoList.set(i, weatherInfo);
                // Only the first entry's "state" is used, and it overwrites the in-memory state
                // without saving it to preferences.
                if (i == 0) {
                    // Use the state from the first weather region
                    String jState = jWeather.getString("state");
                    state = jState;
                }
            }
            // Reached only when every entry parsed; a JSONException part way leaves earlier
            // entries updated and returns false.
            wasSuccessful = true;
        } catch (JSONException ignored) {
            // Ignore exceptions
        }

        return wasSuccessful;

    }

    /**
     * Updates the three fields and saves them together, so the next initialise loads the same
     * location.
     */
    public void setWeatherTownSuburbState(String town, String suburb, String state) {
        this.town = town;
        this.suburb = suburb;
        this.state = state;
        saveSuburbTownStateToSharedPreferences(suburb, town, state);
    }

    /**
     * Reads "region" from the first entry, then updates weather entries by position like the
     * lat/long version, but leaves state unchanged; an empty array throws at index 0 and returns
     * false with nothing changed.
     */
    public boolean setWeatherInfoFromTownSuburbJSON(JSONArray json) {
        boolean wasSet = false;

        try {
            JSONObject jRegion = json.getJSONObject(0);
            region = jRegion.getString("region");
            for (int i = 0; i < json.length(); i++) {
                if (i == weatherInfoList.size()) weatherInfoList.add(new WeatherInfo(mContext));
                // Get the weather item
                WeatherInfo weatherInfo = weatherInfoList.get(i);
                weatherInfo.setWeatherInfoFromJSON(json.getJSONObject(i));
                weatherInfoList.set(i, weatherInfo);
            }
            wasSet = true;
        } catch (JSONException ignored) {
            // Ignore exceptions
        }

        return wasSet;
    }

    /**
     * False for an index past the end of the weather list.
     */
    public boolean weatherInfoLoaded(int idx) {
        boolean retLoaded = false;
        if (idx < weatherInfoList.size()) {
            WeatherInfo weatherInfo = weatherInfoList.get(idx);
            retLoaded = weatherInfo.weatherLoaded();
        }
        return retLoaded;
    }

    public String getWeatherDescription(int idx) {
        String retText = "";
        if (idx < weatherInfoList.size()) {
            WeatherInfo weatherInfo = weatherInfoList.get(idx);
            String desc = weatherInfo.getDescription();
            // Both null and the literal text "null" count as no description and give "".
            if (desc == null || desc.equals("null")) {
                retText = "";
            } else {
                retText = weatherInfo.getDescription();
            }
        }
        return retText;
    }

    public String getWeatherHeaderText(int idx) {
        String retText = "";
        if (idx < weatherInfoList.size()) {
            WeatherInfo weatherInfo = weatherInfoList.get(idx);
            // Joins the location name with raw min and max values, so missing values appear as
            // they are, unlike getWeatherTemperatures.
            retText = weatherInfo.getLocationName() + "  " + weatherInfo.getMin() + '\u00B0' + " - " + weatherInfo.getMax() + '\u00B0' + " C";
        }

        return retText;
    }

    public String getWeatherLocation(int idx) {
        String retText = "";
        if (idx < weatherInfoList.size()) {
            WeatherInfo weatherInfo = weatherInfoList.get(idx);
            retText = weatherInfo.getLocationName();
        }
        return retText;
    }

    public String getWeatherState(int idx) {
        String retText = "";
        if (idx < weatherInfoList.size()) {
            WeatherInfo weatherInfo = weatherInfoList.get(idx);
            retText = weatherInfo.getLocationState();
        }
        return retText;
    }

    public String getWeatherTemperatures(int idx) {
        String retText = "";
        if (idx < weatherInfoList.size()) {
            WeatherInfo weatherInfo = weatherInfoList.get(idx);
            String min = weatherInfo.getMin();
            String max = weatherInfo.getMax();
            // If either value is missing, null or the text "null", the whole range shows as
            // "Unavailable"; min "12" and max "25" give "12° - 25° C".
            if (min == null || max == null || min.equals("null") || max.equals("null")) {
                retText = "Unavailable";
            } else {
                retText = min + '\u00B0' + " - " + max + '\u00B0' + " C";
            }
        }
        return retText;
    }

    public String getWeatherMinTemperature(int idx) {
        String retText = "";
        if (idx < weatherInfoList.size()) {
            WeatherInfo weatherInfo = weatherInfoList.get(idx);
            String temp = weatherInfo.getMin();
            // A missing minimum gives "Unavailable"; otherwise the value gets a degree sign and "
            // C".
            if (temp == null || temp.equals("null")) {
                retText = "Unavailable";
            } else {
                retText = temp + '\u00B0' + " C";
            }
        }
        return retText;
    }

    public String getWeatherMaxTemperature(int idx) {
        String retText = "";
        if (idx < weatherInfoList.size()) {
            WeatherInfo weatherInfo = weatherInfoList.get(idx);
            String temp = weatherInfo.getMax();
            // A missing maximum gives "Unavailable"; otherwise the value gets a degree sign and "
            // C".
            if (temp == null || temp.equals("null")) {
                retText = "Unavailable";
            } else {
                retText = weatherInfo.getMax() + '\u00B0' + " C";
            }
        }
        return retText;
    }

    public int getWeatherIcon(int idx) {
        // 0 when the index is past the end of the weather list.
        int retIcon = 0;
        if (idx < weatherInfoList.size()) {
            WeatherInfo weatherInfo = weatherInfoList.get(idx);
            retIcon = weatherInfo.getWeatherIcon();
        }
        return retIcon;
    }

    public int getWeatherIconLarge(int idx) {
        int retIcon = 0;
        if (idx < weatherInfoList.size()) {
            WeatherInfo weatherInfo = weatherInfoList.get(idx);
            retIcon = weatherInfo.getWeatherIconLarge();
        }
        return retIcon;
    }

    /**
     * Starts both tag maps empty; addCategoryTagToMaps fills them.
     */
    @SuppressLint("UseSparseArrays")
    public void initCategoryTagMaps() {
        categoryTagIds = new HashMap<>();
        categoryIdTags = new HashMap<>();
    }

    /**
     * Writes the pair into both maps, then swaps every group 0 item with this id for a copy
     * carrying the new tag; any state of the old item that the constructor does not take is not
     * passed to the copy.
     */
    public void addCategoryTagToMaps(int id, String tag) {
        categoryTagIds.put(tag, id);
        categoryIdTags.put(id, tag);
        //Replace matching nav items with a copy carrying the new tag
        if (navPages.get(0).size() > 0) {
            for (int i = 0; i < navPages.get(0).size(); i++) {
                NavMenuItem nmi = navPages.get(0).getItem(i);
                if (nmi.getId() == id) {
                    NavMenuItem nmiCopy = new NavMenuItem(id, nmi.getType(), nmi.getSubtype(), nmi.getTitle(), nmi.getUrl(), nmi.getThumbUrl(), nmi.getHighlightThumbUrl(), tag, nmi.isFooter(), nmi.showHeader(), nmi.isLocationBased(), nmi.getPriority());
                    // The copy is stored back at the same position, so the item order in group 0
                    // does not change.
                    setNavPageItem(0, i, nmiCopy);
                }
            }
        }
    }

    /**
     * "" when no tag has been added for this id.
     */
    public String getTagForCategoryId(int id) {
        String retTag = "";
        if (categoryIdTags.containsKey(id)) {
            retTag = categoryIdTags.get(id);
        }
        return retTag;
    }

    /**
     * -1 when the tag has not been added.
     */
    public int getIdForCategoryTag(String tag) {
        int retId = -1;
        if (categoryTagIds.containsKey(tag)) {
            retId = categoryTagIds.get(tag);
        }
        return retId;
    }

    /**
     * Drops the contextual menu of each group 0 item.
     */
    public void clearContextualMenus() {
        if (getNavPageSize(0) > 0) {
            for (int i = 0; i < getNavPageSize(0); i++) {
                getNavPageItem(0, i).deleteContextualMenu();
            }
        }
    }

    /**
     * Looks the item up by id across all groups; null when no item has the id.
     */
    public ContextualMenuSection getContextualMenuSection(long nmiId) {
        return (getNavPageItemById(nmiId) != null ? getNavPageItemById(nmiId).getContextualMenu() : null);
    }

    public void setContextualMenuSection(long nmiId, ContextualMenuSection cms) {
        if (getNavPageItemById(nmiId) != null) getNavPageItemById(nmiId).setContextualMenu(cms);
    }

    /**
     * True only when every group 0 item's menu has either loaded or failed; an empty group gives
     * false, so "no items" is not treated as finished.
     */
    public boolean allContextualMenusLoaded() {
        if (getNavPageSize(0) > 0) {
            boolean retLoaded = true;
            for (int i = 0; i < getNavPageSize(0); i++) {
                if (!getNavPageItem(0, i).contextualMenuLoaded() && !getNavPageItem(0, i).contextualMenuLoadingError()) {
                    retLoaded = false;
                    break;
                }
            }
            return retLoaded;
        } else {
            return false;
        }
    }

    /**
     * Does nothing when no nav item has this id.
     */
    public void setContextualMenuLoading(long nmId, boolean cml) {
        if (getNavPageItemById(nmId) != null) getNavPageItemById(nmId).setContextualMenuLoading(cml);
    }

    /**
     * False when no nav item has this id.
     */
    public boolean contextualMenuLoading(long nmId) {
        return (getNavPageItemById(nmId) != null ? getNavPageItemById(nmId).contextualMenuLoading() : false);
    }

    public void setContextualMenuError(long nmId, boolean cmError) {
        if (getNavPageItemById(nmId) != null) getNavPageItemById(nmId).setContextualMenuError(cmError);
    }

    public boolean contextualMenuError(long nmId) {
        return (getNavPageItemById(nmId) != null ? getNavPageItemById(nmId).contextualMenuLoadingError() : false);
    }

    public String getPromoThumbLarge() {
        return promoThumbLarge;
    }

    public void setPromoThumbLarge(String promoThumbLarge) {
        this.promoThumbLarge = promoThumbLarge;
    }

    public String getPromoThumbMedium() {
        return promoThumbMedium;
    }

    public void setPromoThumbMedium(String promoThumbMedium) {
        this.promoThumbMedium = promoThumbMedium;
    }

    public String getPromoThumbSmall() {
        return promoThumbSmall;
    }

    public void setPromoThumbSmall(String promoThumbSmall) {
        this.promoThumbSmall = promoThumbSmall;
    }

    public String getPromoLinkAction() {
        return promoLinkAction;
    }

    public void setPromoLinkAction(String promoLinkAction) {
        this.promoLinkAction = promoLinkAction;
    }

    public String getPromoLinkAddress() {
        return promoLinkAddress;
    }

    public void setPromoLinkAddress(String promoLinkAddress) {
        this.promoLinkAddress = promoLinkAddress;
    }

    public boolean isContentListFirstAccess() {
        return firstContentListAccess;
    }

    public void setContentListFirstAccess(boolean nlfa) {
        firstContentListAccess = nlfa;
    }

    public int getLastContentGroupAccessed() {
        return lastContentGroupAccessed;
    }

    public int getLastContentListAccessed() {
        return lastContentListAccessed;
    }

    /**
     * Both positions are set together so they always describe the same access.
     */
    public void setLastContentGroupListAccessed(int groupIndex, int listIndex) {
        lastContentGroupAccessed = groupIndex;
        lastContentListAccessed = listIndex;
    }

    /**
     * Needs a category, an id other than -1, and an item with that id in the on-demand or
     * listen-live list, so it stays false until one of those lists holds the item.
     */
    public boolean hasLastPlayedAudio() {
        return (!lastPlayedAudioCategory.equals("") && lastPlayedAudioId != -1 && (getRadioOnDemandItemById(lastPlayedAudioId) != null || getRadioListenLiveItemById(lastPlayedAudioId) != null));
    }

    public String getLastPlayedAudioCategory() {
        return lastPlayedAudioCategory;
    }

    public void setLastPlayedAudioCategory(String lastPlayedAudioCategory) {
        this.lastPlayedAudioCategory = lastPlayedAudioCategory;
    }

    public int getLastPlayedAudioId() {
        return lastPlayedAudioId;
    }

    public void setLastPlayedAudioId(int lastPlayedAudioId) {
        this.lastPlayedAudioId = lastPlayedAudioId;
    }

    public String getLastPlayedAudioName() {
        return lastPlayedAudioName;
    }

    public void setLastPlayedAudioName(String lastPlayedAudioName) {
        this.lastPlayedAudioName = lastPlayedAudioName;
    }

    public String getLastPlayedAudioSource() {
        return lastPlayedAudioSource;
    }

    public void setLastPlayedAudioSource(String lastPlayedAudioSource) {
        this.lastPlayedAudioSource = lastPlayedAudioSource;
    }

    public int getLastPlayedAudioPausePosition() {
        return lastPlayedAudioPausePosition;
    }

    public void setLastPlayedAudioPausePosition(int lastPlayedAudioPausePosition) {
        this.lastPlayedAudioPausePosition = lastPlayedAudioPausePosition;
    }

    /**
     * Changes memory only; saveLastPlayedAudioToSharedPreferences writes these values out.
     */
    public void setLastPlayedAudioVariables(int id, String category, String source, String name, int pos) {
        this.lastPlayedAudioId = id;
        this.lastPlayedAudioCategory = category;
        this.lastPlayedAudioSource = source;
        this.lastPlayedAudioName = name;
        this.lastPlayedAudioPausePosition = pos;
    }

    public boolean getPreviousAccessFromSharedPreferences() {
        // All preference methods here use the default SharedPreferences file for the Context.
        return PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("previousAccess", false);
    }

    public void savePreviousAccessToSharedPreferences() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("previousAccess", true);
        // commit writes synchronously on the calling thread; its success result is not checked.
        editor.commit();
    }

    public boolean getNotificationPromptFromSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("notification_shown", false);
    }

    /**
     * Records that the notification prompt has been shown; there is no method here that resets it.
     */
    public void saveNotificationPromptToSharedPreferences() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("notification_shown", true);
        editor.commit();
    }

    public boolean getOnboardingPromptFromSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("onboarding_shown", false);
    }

    public void saveOnboardingPromptToSharedPreferences() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("onboarding_shown", true);
        editor.commit();
    }

    public boolean getLocationPromptFromSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("location_shown", false);
    }

    public void saveLocationPromptToSharedPreferences() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("location_shown", true);
        editor.commit();
    }

    public String getLastPlayedAudioCategoryFromSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getString("lastPlayedCategory", "");
    }

    public int getLastPlayedAudioIdFromSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getInt("lastPlayedId", -1);
    }

    public String getLastPlayedAudioNameFromSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getString("lastPlayedName", "");
    }

    public String getLastPlayedAudioSourceFromSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getString("lastPlayedSource", "");
    }

    /**
     * Defaults to -1, while getCurrentSeekTo reads the same key with a default of 0.
     */
    public int getLastPlayedAudioPausePositionFromSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getInt("lastPlayedPausePosition", -1);
    }

    /**
     * Saves the five in-memory fields; the pause position key is also the one getCurrentSeekTo
     * reads.
     */
    public void saveLastPlayedAudioToSharedPreferences() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("lastPlayedCategory", lastPlayedAudioCategory);
        editor.putInt("lastPlayedId", lastPlayedAudioId);
        editor.putString("lastPlayedName", lastPlayedAudioName);
        editor.putString("lastPlayedSource", lastPlayedAudioSource);
        editor.putInt("lastPlayedPausePosition", lastPlayedAudioPausePosition);
        editor.commit();
    }

    /**
     * Stores the given station and stream details under "current" keys that the getCurrent methods
     * below read back.
     */
    public void saveCurrentAudioToSharedPreferences(int stationId, String stationName, String fileType, String streamType, String streamUrl, String thumbUrl, String extraData, int seekTo) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("currentStationId", stationId);
        editor.putString("currentStationName", stationName);
        editor.putString("currentFileType", fileType);
        editor.putString("currentStreamType", streamType);
        editor.putString("currentStreamUrl", streamUrl);
        editor.putString("currentThumbUrl", thumbUrl);
        editor.putString("currentExtraData", extraData);
        editor.commit();
    }

    public int getCurrentStationId() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getInt("currentStationId", 0);
    }

    public String getCurrentStationName() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getString("currentStationName", "");
    }

    public String getcurrentFileType() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getString("currentFileType", "");
    }

    public String getCurrentStreamType() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getString("currentStreamType", "");
    }

    public String getCurrentStreamUrl() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getString("currentStreamUrl", "");
    }

    public String getCurrentThumbUrl() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getString("currentThumbUrl", "");
    }

    public String getCurrentExtraData() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getString("currentExtraData", "");
    }

    public int getCurrentSeekTo() {
        // Reads "lastPlayedPausePosition", the key written by
        // saveLastPlayedAudioToSharedPreferences.
        return PreferenceManager.getDefaultSharedPreferences(mContext).getInt("lastPlayedPausePosition", 0);
    }

    /**
     * The default index comes from the default_news_em resource plus one on tablets; a resource
     * value of 2 gives 3 on a tablet, and a saved index overrides both.
     */
    public int getFontEmIndexFromSharedPreferences() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        int defaultfontIndex = Integer.parseInt(mContext.getResources().getString(R.string.default_news_em));
        ABCApplication app = (ABCApplication) mContext.getApplicationContext();
        if (app.isTablet()) {
            defaultfontIndex++;
        }
        return preferences.getInt("fontIndex", defaultfontIndex);
    }

    public boolean isTablet() {
        ABCApplication app = (ABCApplication) mContext.getApplicationContext();
        return app.isTablet();
    }

    public void saveFontEmIndexToSharedPreferences(int idx) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("fontIndex", idx);
        editor.commit();
    }

    public int getRefreshMinutesFromSharedPreferences() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // The value is stored as text, so it is parsed here; the default is the current
        // refreshMinutes as text, and a non-numeric stored value throws NumberFormatException.
        return Integer.parseInt(preferences.getString("refresh_time", Integer.toString(refreshMinutes)));
    }

    /**
     * Stored as text to match the reader, and the in-memory value is updated too.
     */
    public void saveRefreshMinutesToSharedPreferences(int rm) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("refresh_time", Integer.toString(rm));
        editor.commit();
        refreshMinutes = rm;
    }

    public boolean getNotificationSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("notification_enabled", false);
    }

    public void saveNotificationToSharedPreferences(boolean notificationEnabled) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("notification_enabled", notificationEnabled);
        editor.commit();
    }

    public boolean getNotificationSoundSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("notification_sound", false);
    }

    public void saveNotificationSoundToSharedPreferences(boolean notificationSoundEnabled) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("notification_sound", notificationSoundEnabled);
        editor.commit();
    }

    public String getSuburbFromSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getString("suburb", "");
    }

    public String getTownFromSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getString("town", "");
    }

    public String getStateFromSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getString("state", "");
    }

    public void saveSuburbTownStateToSharedPreferences(String suburb, String town, String state) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("suburb", suburb);
        editor.putString("town", town);
        editor.putString("state", state);
        editor.commit();
    }

    /**
     * The app version code is stored with the token so getGCMTokenFromSharedPreferences can tell
     * when the app version changed.
     */
    public void saveGCMTokenToSharedPreferences(String token) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        int appVersion = getAppVersion(mContext);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("gcm_token", token);
        editor.putInt("app_version", appVersion);
        editor.commit();
    }

    /**
     * Returns "" when no token is stored, or when the stored version code differs from the current
     * one, in which case every subscription key is cleared first.
     */
    public String getGCMTokenFromSharedPreferences() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        String registrationId = preferences.getString("gcm_token", "");
        if (registrationId.isEmpty()) {
            registrationId = "";
        } else {
            // Check if app was updated; if so, clear the registration ID
            // and all subscriptions.
            int registeredVersion = preferences.getInt("app_version", Integer.MIN_VALUE);
            int currentVersion = getAppVersion(mContext);
            if (registeredVersion != currentVersion) {
                clearAllSubscriptions();
                registrationId = "";
            }
        }
        return registrationId;
    }

    /**
     * Clears five keys; saving an empty token also writes the current version code.
     */
    private void clearAllSubscriptions() {
        saveGCMTokenToSharedPreferences("");
        saveSNSArnToSharedPreferences("");
        saveSubscriptionArnToSharedPreferences("");
        saveSubscriptionStateToSharedPreferences("");
        saveStateSubscriptionArnToSharedPreferences("");
    }

    public void saveSNSArnToSharedPreferences(String snsArn) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("sns_arn", snsArn);
        editor.commit();
    }

    public String getSNSArnFromSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getString("sns_arn", "");
    }

    public void saveSubscriptionArnToSharedPreferences(String subscriptionArn) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("sub_arn", subscriptionArn);
        editor.commit();
    }

    public String getSubscriptionArnFromSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getString("sub_arn", "");
    }

    public void saveSubscriptionStateToSharedPreferences(String stateCode) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("sub_state_code", stateCode);
        editor.commit();
    }

    public String getSubscriptionStateFromSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getString("sub_state_code", "");
    }

    public void saveStateSubscriptionArnToSharedPreferences(String topicArn) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("state_topic_arn", topicArn);
        editor.commit();
    }

    public String getStateSubscriptionArnFromSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getString("state_topic_arn", "");
    }

    //Share preferences

    public String getSharePrefFromSharedPreferences(int value) {
        // Keys are "share_pref_" plus the number, kept apart from the "temp_share_pref_" keys used
        // by the temp methods.
        String shareKey = "share_pref_" + value;
        return PreferenceManager.getDefaultSharedPreferences(mContext).getString(shareKey, "");
    }

    public void saveTempSharePrefToSharedPreferences(String sharePref, int value) {
        String shareKey = "temp_share_pref_" + value;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(shareKey, sharePref);
        editor.commit();
    }

    public String getTempSharePrefFromSharedPreferences(int value) {
        String shareKey = "temp_share_pref_" + value;
        return PreferenceManager.getDefaultSharedPreferences(mContext).getString(shareKey, "");
    }

    public void saveSharePrefToSharedPreferences(String sharePref, int value) {
        String shareKey = "share_pref_" + value;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(shareKey, sharePref);
        editor.commit();
    }

    /**
     * Returns the installed version code of this package; NameNotFoundException is rethrown as a
     * RuntimeException.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    public int getImageTypesFromSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getInt("imageTypes", -1);
    }

    public long getLastNotificationTime() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getLong("notification_time", 0);
    }

    public void saveLastNotificationTime(long time) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("notification_time", time);
        editor.commit();
    }

    public String getFBAccessTokenFromSharedPreferences() {
        // Defaults to null, unlike most string getters here, which default to "".
        return PreferenceManager.getDefaultSharedPreferences(mContext).getString("access_token", null);
    }

    public void saveFBAccessTokenToSharedPreferences(String acc) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("access_token", acc);
        editor.commit();
    }

    public long getFBTokenExpiresFromSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getLong("access_expires", 0);
    }

    public void saveFBTokenExpiresToSharedPreferences(long exp) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("access_expires", exp);
        editor.commit();
    }

    public boolean getStreamOnWifiFromSharedPreferences() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // The default comes from a resource string read with Boolean.parseBoolean, so anything
        // other than "true" in any case gives false.
        return preferences.getBoolean("wifi_stream_only", Boolean.parseBoolean(mContext.getResources().getString(R.string.wifi_only_default)));
    }

    /**
     * Saves the setting and updates the field, whereas setStreamOnWifiOnly only changes memory.
     */
    public void saveStreamOnWifiToSharedPreferences(boolean sowo) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("wifi_stream_only", sowo);
        editor.commit();
        streamOnWifiOnly = sowo;
    }

    public int getDecorHeightFromSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getInt("decor_height", 0);
    }

    /**
     * Saves the current in-memory height, so setDecorHeight changes the field before calling this.
     */
    public void saveDecorHeightToSharedPreferences() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("decor_height", tabletDecorHeight);
        editor.commit();
    }

    /**
     * An existing entry is not replaced, so the first bitmap stored under a key stays until the
     * cache evicts it.
     */
    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        if (getBitmapFromMemoryCache(key) == null) {
            mMemoryCache.put(key, bitmap);
        }
    }

    public Bitmap getBitmapFromMemoryCache(String key) {
        return mMemoryCache.get(key);
    }

    private void initInAppNotifications() {
        inAppNotifications = new ArrayList<>();
    }

    public void addInAppNotification(InAppNotification inapp) {
        inAppNotifications.add(inapp);
    }

    public void clearInAppNotifications() {
        inAppNotifications.clear();
    }

    public ArrayList<InAppNotification> getInAppNotifications() {
        return inAppNotifications;
    }

    /**
     * True when any notification uses the "emergency" template.
     */
    public boolean hasEmergencyInAppNotification() {
        boolean retHasEm = false;
        if (inAppNotifications.size() > 0) {
            for (int i = 0; i < inAppNotifications.size(); i++) {
                InAppNotification inapp = inAppNotifications.get(i);
                if (inapp.getTemplate().equals("emergency")) {
                    retHasEm = true;
                    break;
                }
            }
        }
        return retHasEm;
    }

    /**
     * Strictly between start and end, so a notification exactly at either moment counts as
     * inactive; null dates throw.
     */
    private boolean isNotificationActive(Date startDate, Date endDate) {
        boolean retActive = false;
        Date today = new Date();
        retActive = startDate.before(today) && endDate.after(today);
        return retActive;
    }

    /**
     * With all four bounds blank, this returns true; otherwise the app version must lie between
     * the minimum and maximum, and failing that the OS version decides.
     */
    private boolean isCurrentDeviceUpgradable(InAppNotificationConditions inappCondition) {
        boolean upgratable = true;
        String minAppVer = inappCondition.getMinAppVersion();
        String maxAppVer = inappCondition.getMaxAppVersion();
        String curAppVer = ABCApplication.getCurrentAppVersion();

        String minOSVer = inappCondition.getMinOS();
        String maxOSVer = inappCondition.getMaxOS();
        int curOSVer = ABCApplication.CURRENT_OS_VERSION;

        // All fields blank: no conditions to check
        if (minAppVer.equals("") && maxAppVer.equals("") && minOSVer.equals("") && maxOSVer.equals("")) {

        } else {
            // -2 marks a blank bound; since -2 fails the range test, the app version only passes
            // when both bounds are set, e.g. min "2.0", max "3.0" and current "2.5" give -1 and 1
            // and pass.
            int test1 = -2, test2 = -2;
            if (!minAppVer.equals("")) test1 = compareVersion(minAppVer, curAppVer);
            if (!maxAppVer.equals("")) test2 = compareVersion(maxAppVer, curAppVer);
            if (!(
                    (test1 == -1 || test1 == 0)
                            &&
                            (test2 == 0 || test2 == 1)
            )) {
                // App version not within range - decide on the OS version
                int minOS = 0;
                int maxOS = 0;
                // From here the OS range decides; if parsing throws, the result stays false.
                upgratable = false;

                try {
                    if (!minOSVer.equals("")) minOS = Integer.parseInt(minOSVer);
                    if (!maxOSVer.equals("")) maxOS = Integer.parseInt(maxOSVer);

                    // A maximum of 0, the value left by a blank field, means only the minimum
                    // applies; with min "21", max blank and OS 23 the result is true.
                    if (maxOS != 0) {
                        // Upper limit set
                        if (curOSVer >= minOS && curOSVer <= maxOS) {
                            upgratable = true;
                        }
                    } else {
                        // Only lower limit set
                        if (curOSVer >= minOS) upgratable = true;
                    }

                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return upgratable;
    }

    /**
     * Each active "system" notification with status 1 for android overwrites the result, so the
     * last such notification decides, even when an earlier one gave true.
     */
    public boolean hasUpgradeInAppNotification() {
        boolean retHasUp = false;
        if (inAppNotifications.size() > 0) {
            for (int i = 0; i < inAppNotifications.size(); i++) {
                InAppNotification inapp = inAppNotifications.get(i);
                int status = inapp.getStatus();
                Date startDate = inapp.getStart();
                Date endDate = inapp.getExpiry();
                if (
                        inapp.getTemplate().equals("system")
                                &&
                                status == 1
                                &&
                                isNotificationActive(startDate, endDate)
                        ) {
                    InAppNotificationConditions inappCondition = inapp.getConditions();
                    if (inappCondition.getDevice().equalsIgnoreCase("android")) {
                        retHasUp = isCurrentDeviceUpgradable(inappCondition);
                    }
                }
            }
        }
        return retHasUp;
    }

    /**
     * helper function to compare dotted version strings
     *
     * @return 1 if version1 > version2, 0 if version1 == version2, -1 if version1 < version2
     */
    private int compareVersion(String version1, String version2) {
        // Skips leading parts that are equal as text, then compares the first differing part as
        // integers: "1.2" against "1.10" gives -1, and "01" against "1" gives 0.
        String[] vals1 = version1.split("\\.");
        String[] vals2 = version2.split("\\.");
        int i = 0;
        while (i < vals1.length && i < vals2.length && vals1[i].equals(vals2[i])) {
            i++;
        }

        // When one version is a prefix of the other, the longer one is greater, so "1.0" against
        // "1" gives 1; a non-numeric differing part throws NumberFormatException to the caller.
        if (i < vals1.length && i < vals2.length) {
            int diff = Integer.valueOf(vals1[i]).compareTo(Integer.valueOf(vals2[i]));
            return Integer.signum(diff);
        } else {
            return Integer.signum(vals1.length - vals2.length);
        }
    }

    /**
     * First notification with the "emergency" template, or null.
     */
    public InAppNotification getEmergencyInAppNotification() {
        InAppNotification retINA = null;
        if (inAppNotifications.size() > 0) {
            for (int i = 0; i < inAppNotifications.size(); i++) {
                InAppNotification inapp = inAppNotifications.get(i);
                if (inapp.getTemplate().equals("emergency")) {
                    retINA = inapp;
                    break;
                }
            }
        }
        return retINA;
    }

    /**
     * Returns the last active android "system" notification with status 1 whose conditions pass,
     * or null when none pass.
     */
    public InAppNotification getUpgradeInAppNotification() {
        InAppNotification retINA = null;
        if (inAppNotifications.size() > 0) {
            for (int i = 0; i < inAppNotifications.size(); i++) {
                InAppNotification inapp = inAppNotifications.get(i);
                int status = inapp.getStatus();
                Date startDate = inapp.getStart();
                Date endDate = inapp.getExpiry();
                if (
                        inapp.getTemplate().equals("system")
                                &&
                                status == 1
                                &&
                                isNotificationActive(startDate, endDate)
                        ) {
                    InAppNotificationConditions inappCondition = inapp.getConditions();
                    if (inappCondition.getDevice().equalsIgnoreCase("android")) {
                        if (isCurrentDeviceUpgradable(inappCondition)) retINA = inapp;
                    }
                }
            }
        }
        return retINA;
    }

    public boolean inAppNotificationsLoaded() {
        return inAppNotificationsLoadedFlag;
    }

    public boolean inAppNotificationsErrorLoading() {
        return inAppNotificationsErrorLoadingFlag;
    }

    public void setInAppNotificationLoaded(boolean notld) {
        this.inAppNotificationsLoadedFlag = notld;
    }

    public void setInAppNotificationErrorLoading(boolean noterr) {
        this.inAppNotificationsErrorLoadingFlag = noterr;
    }

    public int getDecorHeight() {
        return tabletDecorHeight;
    }

    /**
     * Sets the height and saves it to preferences in the same call.
     */
    public void setDecorHeight(int h) {
        tabletDecorHeight = h;
        saveDecorHeightToSharedPreferences();
    }

    //Widget functions
    public void initWidgetData() {
        // Starts both widget collections empty on each initialise.
        widgetLists = new ArrayList<>();
        widgetDataMap = new HashMap<>();
    }

    public int getWidgetListCount() {
        return widgetLists.size();
    }

    public int getWidgetListId(int index) {
        // 0 for an index past the end of the list.
        return (index < widgetLists.size() ? widgetLists.get(index) : 0);
    }

    public void addWidgetListId(int id) {
        widgetLists.add(id);
    }

    public void clearWidgetLists() {
        widgetLists.clear();
    }

    /**
     * "" when no nav item has this id.
     */
    public String getWidgetListTitle(int listId) {
        String title = "";
        NavMenuItem nmi = getNavPageItemById(listId);
        if (nmi != null) title = nmi.getTitle();
        return title;
    }

    /**
     * Counts only stories that are not padding, so widget positions skip padding entries.
     */
    public int getWidgetItemCount(int listId) {
        int count = 0;
        NavMenuItem nmi = getNavPageItemById(listId);
        if (nmi != null && nmi.hasNewsContent()) {
            for (int i = 0; i < nmi.getNewsContent().getStories().size(); i++) {
                NewsListItem nli = nmi.getNewsContent().getStories().get(i);
                if (!nli.isPadding()) count++;
            }
        }
        return count;
    }

    /**
     * Turns a widget position, counting only non-padding stories, into a raw story index: with
     * stories [pad, A, pad, B], widget index 1 gives 3; -1 when the item has no content or too few
     * stories.
     */
    private int getWidgetItemIndex(NavMenuItem nmi, int index) {
        int nonPaddingIndex = -1;
        int j = -1;
        if (nmi != null && nmi.hasNewsContent()) {
            for (int i = 0; i < nmi.getNewsContent().getStories().size(); i++) {
                NewsListItem nli = nmi.getNewsContent().getStories().get(i);
                if (!nli.isPadding()) j++;
                if (j == index) {
                    nonPaddingIndex = i;
                    break;
                }
            }
        }
        return nonPaddingIndex;
    }

    /**
     * 0 when the item or position is not found.
     */
    public int getWidgetItemArticleId(int listId, int index) {
        int articleID = 0;
        NavMenuItem nmi = getNavPageItemById(listId);
        int npIndex = getWidgetItemIndex(nmi, index);
        if (nmi != null && npIndex != -1) {
            NewsListItem nli = nmi.getNewsContent().getStory(npIndex);
            articleID = nli.getArticleID();
        }
        return articleID;
    }

    public String getWidgetItemTitle(int listId, int index) {
        String title = "";
        NavMenuItem nmi = getNavPageItemById(listId);
        int npIndex = getWidgetItemIndex(nmi, index);
        if (nmi != null && npIndex != -1) {
            NewsListItem nli = nmi.getNewsContent().getStory(npIndex);
            title = nli.getHeadline();
        }
        return title;
    }

    public String getWidgetItemThumbUrl(Context context, int listId, int index) {
        String thumbUrl = "";
        NavMenuItem nmi = getNavPageItemById(listId);
        int npIndex = getWidgetItemIndex(nmi, index);
        if (nmi != null && npIndex != -1) {
            NewsListItem nli = nmi.getNewsContent().getStory(npIndex);
            // Screens at 240 dpi or more get the 160x120 image and others the 80x60 one, which
            // setBitmapForWidgetUrl compares against.
            if (getScreenDensity(context) >= 240) {
                thumbUrl = nli.getImage160x120();
            } else {
                thumbUrl = nli.getImage80x60();
            }
        }
        return thumbUrl;
    }

    /**
     * Null when the item or position is not found or no bitmap has been set on the story.
     */
    public Bitmap getWidgetItemThumbBitmap(int listId, int index) {
        Bitmap thumbBitmap = null;
        NavMenuItem nmi = getNavPageItemById(listId);
        int npIndex = getWidgetItemIndex(nmi, index);
        if (nmi != null && npIndex != -1) {
            NewsListItem nli = nmi.getNewsContent().getStory(npIndex);
            thumbBitmap = nli.getWidgetBitmap();
        }
        return thumbBitmap;
    }

    /**
     * Stores the bitmap on the story, then writes the item back at its group 0 position.
     */
    public void setWidgetItemThumbBitmap(int listId, int index, Bitmap bmp) {
        int listIndex = getNavPageItemIndexById(0, listId);
        NavMenuItem nmi = getNavPageItemById(listId);
        int npIndex = getWidgetItemIndex(nmi, index);
        if (nmi != null && npIndex != -1) {
            nmi.getNewsContent().getStory(npIndex).setWidgetBitmap(bmp);
            setNavPageItem(0, listIndex, nmi);
        }
    }

    public boolean widgetDataSetForAppWidget(int appWidgetId) {
        return widgetDataMap.containsKey(appWidgetId);
    }

    /**
     * 0 when the app widget has no entry.
     */
    public int getWidgetListIdForAppWidget(int appWidgetId) {
        int listId = 0;
        if (widgetDataMap.containsKey(appWidgetId)) {
            listId = widgetDataMap.get(appWidgetId).getListId();
        }
        return listId;
    }

    /**
     * 0 when the app widget has no entry.
     */
    public int getWidgetWidthForAppWidget(int appWidgetId) {
        int width = 0;
        if (widgetDataMap.containsKey(appWidgetId)) {
            width = widgetDataMap.get(appWidgetId).getWidth();
        }
        return width;
    }

    /**
     * Keeps the widget's existing width, or 0 for a new widget, when changing its list id.
     */
    public void setWidgetListIdForAppWidget(int appWidgetId, int listId) {
        int width = 0;
        if (widgetDataMap.containsKey(appWidgetId)) {
            width = widgetDataMap.get(appWidgetId).getWidth();
        }
        widgetDataMap.put(appWidgetId, new WidgetDataItem(listId, width));
    }

    /**
     * Keeps the widget's existing list id, or 0 for a new widget, when changing its width.
     */
    public void setWidgetWidthForAppWidget(int appWidgetId, int width) {
        int listId = 0;
        if (widgetDataMap.containsKey(appWidgetId)) {
            listId = widgetDataMap.get(appWidgetId).getListId();
        }
        widgetDataMap.put(appWidgetId, new WidgetDataItem(listId, width));
    }

    /**
     * Reads densityDpi from the default display of the window service for the given Context.
     */
    private int getScreenDensity(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = null;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        windowManager.getDefaultDisplay().getMetrics(dm);

        return dm.densityDpi;
    }

    /**
     * For other ids, true when any configured widget shows this list.
     */
    public boolean isWidgetNav(int listId) {
        // List id 1 always counts as a widget nav
        if (listId == 1) {
            return true;
        } else {
            boolean retInWidget = false;
            Iterator<Map.Entry<Integer, WidgetDataItem>> iter = widgetDataMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<Integer, WidgetDataItem> mp = iter.next();
                WidgetDataItem wdi = mp.getValue();
                if (wdi.getListId() == listId) {
                    retInWidget = true;
                    break;
                }
            }
            return retInWidget;
        }
    }

    /**
     * Stores the bitmap on the first widget story whose density-chosen thumbnail url equals url,
     * then stops; a null url throws at equals.
     */
    public void setBitmapForWidgetUrl(Context context, int listId, String url, Bitmap bmp) {
        int listIndex = getNavPageItemIndexById(0, listId);
        NavMenuItem nmi = getNavPageItemById(listId);
        if (nmi != null) {
            for (int i = 0; i < getWidgetItemCount(listId); i++) {
                if (url.equals(getWidgetItemThumbUrl(context, listId, i))) {
                    nmi.getNewsContent().getStory(getWidgetItemIndex(nmi, i)).setWidgetBitmap(bmp);
                    setNavPageItem(0, listIndex, nmi);
                    break;
                }
            }
        }
    }

    // ----------------------------------------------------------------
    // The wake-up alarm (its settings and the media it can wake to), as the older generation holds it
    // ----------------------------------------------------------------

	// get the Wake Up Alarm Settings From Saved Settings
	public WakeUpAlarmSettings getWakeUpAlarmSettingsFromSharedPreferences() {
		// Returns default settings unless "wakeup_saved" is set; a saved alarm with missing hour
		// or minute keys falls back to the current time.
		WakeUpAlarmSettings wuas = new WakeUpAlarmSettings(mContext);
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		if (preferences.getBoolean("wakeup_saved", false)) {
			wuas.setStatus(preferences.getBoolean("wakeup_status", false));
			wuas.setMediaId(preferences.getInt("wakeup_mediaId", -1));
			Time now = new Time();
			now.setToNow();
			wuas.setAlarmHours(preferences.getInt("wakeup_hours", now.hour));
			wuas.setAlarmMinutes(preferences.getInt("wakeup_minutes", now.minute));
			// Days are stored as seven keys, "wakeup_day_0" to "wakeup_day_6".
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
		// The setWakeUpAlarm* methods change only memory, so this must be called for changes to
		// survive; "wakeup_saved" tells the loader the keys exist.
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
		// Returns the live settings object, so changes through it act like the setters below.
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
	
	/**
	 * Sets exactly seven days: a shorter array leaves the remaining days false, and entries past
	 * seven are ignored.
	 */
	public void setWakeUpAlarmSelectedDays(boolean[] selectedDays) {
		for (int i = 0; i < 7; i++) {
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
		// Null for an index past the end; a negative index throws from ArrayList.get.
		if (index < wakeUpMediaItems.size()) wmi = wakeUpMediaItems.get(index);
		return wmi;
	}

	// return a copy of the WakeUpMediaItem by position in ArrayList
	public WakeUpMediaItem getWakeUpMediaItemCopy(int index) {
		// Returns a new item built from the stored one's getters, so changing it leaves the list
		// untouched; null for an index past the end.
		WakeUpMediaItem wmi = null;
		if (index < wakeUpMediaItems.size()) wmi = wakeUpMediaItems.get(index);
		WakeUpMediaItem wmiCopy = null;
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
		// First item with this id, or null.
		WakeUpMediaItem wmi = null;
		int idx = getWakeUpMediaItemIndexById(id);
		if (idx != -1) wmi = wakeUpMediaItems.get(idx);
		return wmi;
	}

	/**
	 * Position of the first item with this id, or -1.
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
		// The flag has no initialiser, so it reads false until setWakeMediaItemsLoaded is called.
		return(wakeUpMediaItemsLoadedFlag);
	}

	public void setWakeMediaItemsLoaded(boolean wmil) {
		wakeUpMediaItemsLoadedFlag = wmil;
	}
}
