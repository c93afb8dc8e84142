/*
 * Application-wide state for the legacy screens, reached through the static instance that onCreate
 * sets. The static version helpers therefore give an empty version if called before onCreate.
 * Feed, weather and location methods keep their results in the data handler, which getABCData
 * creates on first use. Radio calls are recorded in lastRadioStart, and while no player is bound
 * they start a bind whose connection callback replays them. Location and weather lookups finish on
 * callbacks or other threads and report through broadcasts rather than return values. Rate-app
 * counts live in the rate_app shared preferences, while the per-visit article count lasts only as
 * long as the process.
 */
package android.AbcApplication;

import android.AbcApplication.data.ABCDataHandler;
import android.AbcApplication.data.NavMenuItem;
import android.AbcApplication.remoteNotification.ABCNotification;
import android.AbcApplication.services.ABCRadioPlayer;
import android.AbcApplication.tasks.DownloadContextualTask;
import android.AbcApplication.tasks.DownloadNewsListTask;
import android.AbcApplication.tasks.DownloadTVNowOnTask;
import android.AbcApplication.utils.ConnectionStatus;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.TypedValue;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;

import com.flurry.android.FlurryAgent;

/**
 * The legacy app's application: it holds the data handler, the device facts the screens lay out by,
 * the feed URLs, the link to the radio player service, the location and weather lookups, the
 * rate-app counters and the push subscription.
 */
public class ABCApplication extends Application {

	/**
	 * Read once when the class loads; the isHoneycombPlus, isJellyBeanPlus and isKitKatPlus checks
	 * compare against it.
	 */
	public static final int CURRENT_OS_VERSION = Build.VERSION.SDK_INT;
	private static final String LOG_TAG = "ABCApplication";
	/**
	 * Null until onCreate runs; the static getters reach the app through it.
	 */
	private static ABCApplication instance;

	/**
	 * Other methods reach it only through getABCData, which creates it on first use.
	 */
	private ABCDataHandler abcData;
	private final AbcTracker abcTracker = new AbcTracker();
	/**
	 * Holds the ids added when a timed event starts and removed when it ends.
	 */
	private final Set<String> flurryTimedEvents = new HashSet<String>();
	/**
	 * Category ids in the order they were added; an id added twice is kept twice and counted twice
	 * by minimalNavPageLoadSize.
	 */
	private final List<Long> minimalNavPages = new ArrayList<Long>();

	private float screenDensity;
	private float portraitScreenWidth;
	private float portraitScreenHeight;
	private int decorHeight;
	/**
	 * Both start at -1 until a screen sets them.
	 */
	private int newsArticlePagerCategory = -1;
	private int newsArticleTabletPage = -1;
	/**
	 * Reset to 0 by incrementAppVisitCountForRatings and never saved, so a new process also starts
	 * it at 0.
	 */
	private int articlesReadThisVisit;

	/**
	 * Null while no service is bound or after it disconnects; every player getter then returns a
	 * default instead.
	 */
	private IABCRadioPlayer radioPlayer;
	/** The arguments of the last startRadioPlayer call, which resumeRadioPlayer repeats. */
	private Object[] lastRadioStart;
	private final ServiceConnection radioConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// Turns the binder into the player interface the rest of the class calls.
			radioPlayer = IABCRadioPlayer.Stub.asInterface(service);
			// The newly bound player is given the saved Wi-Fi-only setting before any stream
			// starts.
			radioPlayer.setStreamOnWifiOnly(getStreamOnWifiOnly());
			// Replays the start that caused the bind; this time radioPlayer is set, so the call
			// goes straight to the service.
			if (lastRadioStart != null) {
				startRadioPlayer(lastRadioStart);
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// lastRadioStart is kept, so resumeRadioPlayer can still replay it through a fresh
			// bind.
			radioPlayer = null;
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first so that static helpers called during startup find this instance.
		instance = this;
		// Starting density; setScreenDensity can replace it later.
		screenDensity = getResources().getDisplayMetrics().density;
	}

	public ABCDataHandler getABCData() {
		// Built lazily rather than in onCreate; later calls return the same handler.
		if (abcData == null) {
			abcData = new ABCDataHandler(this);
		}
		return abcData;
	}

	// ----------------------------------------------------------------
	// App and device
	// ----------------------------------------------------------------

	public static String getCurrentAppVersion() {
		// Any failure, including instance still being null before onCreate, gives the empty
		// string.
		try {
			return instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getCustomUserAgent() {
		// Gives ABCApplication/<version> (Linux; Android <release>; <model>), with an empty
		// version part if the lookup fails.
		return "ABCApplication/" + getCurrentAppVersion() + " (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
	}

	/** The package of the store that installed the app, "" when unknown. */
	public String getInstallerPackageManager() {
		String installer = getPackageManager().getInstallerPackageName(getPackageName());
		return installer == null ? "" : installer;
	}

	public boolean isHoneycombPlus() {
		return CURRENT_OS_VERSION >= Build.VERSION_CODES.HONEYCOMB;
	}

	public boolean isJellyBeanPlus() {
		return CURRENT_OS_VERSION >= Build.VERSION_CODES.JELLY_BEAN;
	}

	public boolean isKitKatPlus() {
		return CURRENT_OS_VERSION >= Build.VERSION_CODES.KITKAT;
	}

	public boolean isTablet() {
		// Uses the smallest side, which does not change with rotation, so a phone held in
		// landscape stays false.
		return getResources().getConfiguration().smallestScreenWidthDp >= 600;
	}

	/** A 7" tablet: at least 600dp but under 720dp on its smallest side. */
	public boolean isSmallTablet() {
		// For example, 600dp or 719dp counts as small and 720dp as large; under 600dp is neither.
		return isTablet() && !isLargeTablet();
	}

	/** A 10" tablet: 720dp or more on its smallest side. */
	public boolean isLargeTablet() {
		return getResources().getConfiguration().smallestScreenWidthDp >= 720;
	}

	public int getScreenOrientation() {
		// The current orientation as the system reports it, so the value changes when the device
		// turns.
		return getResources().getConfiguration().orientation;
	}

	public float getScreenDensity() {
		return screenDensity;
	}

	public void setScreenDensity(float density) {
		screenDensity = density;
	}

	public float getPortraitScreenWidth() {
		return portraitScreenWidth;
	}

	public void setPortraitScreenWidth(float width) {
		portraitScreenWidth = width;
	}

	public void setPortraitScreenHeight(float height) {
		portraitScreenHeight = height;
	}

	/** The height taken by the status and action bars, measured once by MeasuredLinearLayout. */
	public int getDecorHeight() {
		return decorHeight;
	}

	public void setDecorHeight(int h) {
		decorHeight = h;
	}

	public int getActionBarHeight() {
		TypedValue tv = new TypedValue();
		// Resolves the theme's action bar size; a theme without one gives 0.
		if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
			return TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
		}
		return 0;
	}

	public int dipToPixels(Context context, int dip) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 3 dip at density 1.5 is 4.5,
		// plus 0.5 gives 5.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public Typeface getTypeface(String family, String style) {
		// Any style other than bold or italic, ignoring case, gives normal; a null style throws
		// NullPointerException.
		int typefaceStyle = style.equalsIgnoreCase("bold") ? Typeface.BOLD
				: style.equalsIgnoreCase("italic") ? Typeface.ITALIC : Typeface.NORMAL;
		return Typeface.create(family, typefaceStyle);
	}

	public boolean isConnected() {
		// A new ConnectionStatus is made on each call, so nothing is cached here.
		return new ConnectionStatus(this).isConnected();
	}

	public boolean isOnWifi() {
		return new ConnectionStatus(this).isOnWifi();
	}

	public void showErrorToast(CharSequence message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	public void showLongErrorToast(CharSequence message) {
		// A single long toast.
		showLongErrorToast(message, 1);
	}

	/** Shows the message as a long toast, times over. */
	public void showLongErrorToast(CharSequence message, int times) {
		// A times value of zero or less shows nothing.
		for (int i = 0; i < times; i++) {
			Toast.makeText(this, message, Toast.LENGTH_LONG).show();
		}
	}

	/** The subject followed by the app version, the OS version and the device, joined by the separator. */
	public String subjectWithAppInfo(String subject, String separator) {
		// Subject "Feedback" with separator "|" gives "Feedback | <version> | Android <release> |
		// <manufacturer> <model>".
		return subject + " " + separator + " " + getCurrentAppVersion() + " " + separator + " Android " + Build.VERSION.RELEASE
				+ " " + separator + " " + Build.MANUFACTURER + " " + Build.MODEL;
	}

	public String capitaliseFirstLetters(String text) {
		StringBuilder sb = new StringBuilder(text.length());
		boolean wordStart = true;
		// Lowercases everything first, then uppercases the first letter and every letter after
		// whitespace or a hyphen: "NEW south-wales" becomes "New South-Wales".
		for (char c : text.toLowerCase(Locale.getDefault()).toCharArray()) {
			sb.append(wordStart ? Character.toUpperCase(c) : c);
			wordStart = Character.isWhitespace(c) || c == '-';
		}
		return sb.toString();
	}

	public String lastUpdatedTextFromTimestamp(long timestamp) {
		// Relative text such as "5 minutes ago", with minutes as the smallest unit shown.
		return DateUtils.getRelativeTimeSpanString(timestamp, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
	}

	/**
	 * Formats a feed time stamp such as 20140501T103000+1000: type 1 gives the date, 2 the time,
	 * 3 and 4 the time zone, any other the whole.
	 */
	public String formatJSON2TimeString(int type, String origTime, boolean isUppercase) {
		// Z reads offsets such as +1000; the English locale keeps day and month names English
		// whatever the device language is.
		SimpleDateFormat inFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmssZ", Locale.ENGLISH);
		SimpleDateFormat outFormat;
		// Output uses the device's default time zone, so 20140501T103000+1000 shows as 10:30 under
		// type 2 only on a device at +10:00.
		switch (type) {
			case 1: outFormat = new SimpleDateFormat("E d MMM yyyy", Locale.ENGLISH); break;
			// kk counts hours 1 to 24, so midnight shows as 24:00.
			case 2: outFormat = new SimpleDateFormat("kk:mm", Locale.ENGLISH); break;
			case 3:
			case 4: outFormat = new SimpleDateFormat("zzz", Locale.ENGLISH); break;
			default: outFormat = new SimpleDateFormat("h:mm a zzz, E MMM d, yyyy", Locale.ENGLISH);
		}
		// A text that cannot be parsed leaves this empty string as the result.
		String retTimeString = "";
		try {
			Date myDate = inFormat.parse(origTime);
			retTimeString = outFormat.format(myDate);
		} catch (ParseException e) {
		}
		if (isUppercase) retTimeString = retTimeString.toUpperCase(Locale.ENGLISH);
		return retTimeString;
	}

	// ----------------------------------------------------------------
	// Feeds
	// ----------------------------------------------------------------

	public String getUrl_json2_all_categories() {
		return getString(R.string.url_json2_all_categories);
	}

	/** "*" takes the category id. */
	public String getUrl_json2_single_category() {
		return getString(R.string.url_json2_single_category);
	}

	/** "*" takes the category id, "#" the suburb and "^" the state. */
	public String getUrl_json2_single_category_local() {
		return getString(R.string.url_json2_single_category_local);
	}

	/** "*" takes the category id and "#" the state. */
	public String getUrl_json2_single_category_epg() {
		return getString(R.string.url_json2_single_category_epg);
	}

	/** "*" takes the article id. */
	public String getUrl_json2_single_article() {
		return getString(R.string.url_json2_single_article);
	}

	/** A format taking the category id. */
	public String getUrl_json2_contextual_menu() {
		return getString(R.string.url_json2_contextual_menu);
	}

	/** The key the feed servers take with a request for the URL. */
	public String apiKey(String url) {
		return getString(R.string.feed_api_key);
	}

	public String getUrl_landing_page_json2() {
		return getString(R.string.url_landing_page_json2);
	}

	public void setLocalNav() {
		getABCData().setLocalNav();
	}

	public void setNowOnEPGNav(boolean clearContent) {
		getABCData().setNowOnEPGNav(clearContent);
	}

	/** Reloads the local news category (id 3). */
	public void loadLocalContent() {
		// Looks in nav page 0 for category id 3; -1 means it is not there and nothing is loaded.
		int localIndex = getABCData().getNavPageItemIndexById(0, 3L);
		if (localIndex != -1) {
			NavMenuItem nmi = getABCData().getNavPageItem(0, localIndex);
			// The task gets the list index, and the URL and method go to execute.
			new DownloadNewsListTask(this, localIndex).execute(nmi.getUrl(), "GET");
		}
	}

	/** Reloads the TV guide (id 17). */
	public void loadNowOnContent() {
		// Looked up by id alone; if no item is found, nothing is reloaded.
		NavMenuItem nmi = getABCData().getNavPageItemById(17L);
		if (nmi != null) {
			new DownloadTVNowOnTask(this).execute(nmi.getUrl(), "GET");
		}
	}

	/** Reloads the contextual menu of the local news category (id 3). */
	public void loadLocalContextualMenu() {
		// Fills the contextual menu URL format with id 3 and gives the task the same id.
		new DownloadContextualTask(this, 3).execute(String.format(Locale.ENGLISH, getUrl_json2_contextual_menu(), 3L), "GET");
	}

	/** The first categories the preloader waits for. */
	public void addMinimalNavPage(long id) {
		minimalNavPages.add(id);
	}

	public int minimalNavPageLoadSize() {
		return minimalNavPages.size();
	}

	/** True once each minimal category has its news content or its error. */
	public boolean minimalPagesLoaded() {
		// An empty list counts as not loaded, so the preloader keeps waiting until at least one id
		// is added.
		if (minimalNavPages.isEmpty()) return false;
		for (long id : minimalNavPages) {
			NavMenuItem nmi = getABCData().getNavPageItemById(id);
			// An id with no matching category counts as loaded. A category is pending while it has
			// neither content nor an error: ids [1, 2], where 1 has content and 2 an error, give
			// true.
			if (nmi != null && !nmi.hasNewsContent() && !nmi.newsContentError()) {
				return false;
			}
		}
		return true;
	}

	public int getNewsArticlePagerCategory() {
		return newsArticlePagerCategory;
	}

	public void setNewsArticlePagerCategory(int category) {
		newsArticlePagerCategory = category;
	}

	public int getNewsArticleTabletPage() {
		return newsArticleTabletPage;
	}

	public void setNewsArticleTabletPage(int page) {
		newsArticleTabletPage = page;
	}

	// ----------------------------------------------------------------
	// Analytics
	// ----------------------------------------------------------------

	/** Starts a timed Flurry event, which stays open until clearFlurryTimedEvent ends it. */
	public void addFlurryTimedEvent(String eventId) {
		flurryTimedEvents.add(eventId);
		FlurryAgent.logEvent(eventId, true);
	}

	public void clearFlurryTimedEvent(String eventId) {
		// Ends the event with the agent even if its id was never added here.
		flurryTimedEvents.remove(eventId);
		FlurryAgent.endTimedEvent(eventId);
	}

	public AbcTracker getAbcTracker() {
		return abcTracker;
	}

	/** The app's own screen and event tracker: it keeps what it is given, one line an event. */
	public static class AbcTracker {
		/**
		 * A synchronized list, so tracking calls from several threads can append; iterating it
		 * still needs a lock on the list.
		 */
		public final List<String> events = Collections.synchronizedList(new ArrayList<String>());

		public void trackScreenView(String name, String id) {
			// Gives for example "screen_view|Home|1"; a null name or id appears as "null".
			events.add("screen_view|" + name + "|" + id);
		}

		public void trackStructuredEvent(String category, String action, String label, String property, int value) {
			// Category "nav", action "tap", label "menu", property "top" and value 2 give
			// "struct|nav|tap|menu|top|2".
			events.add("struct|" + category + "|" + action + "|" + label + "|" + property + "|" + value);
		}
	}

	// ----------------------------------------------------------------
	// Rate the app: asked on the third visit, once two articles have been read
	// ----------------------------------------------------------------

	public void incrementAppVisitCountForRatings() {
		// Call once per visit: it adds one to the stored visit count and starts this visit's
		// article count again at zero.
		android.content.SharedPreferences prefs = getSharedPreferences("rate_app", MODE_PRIVATE);
		prefs.edit().putInt("visits", prefs.getInt("visits", 0) + 1).apply();
		articlesReadThisVisit = 0;
	}

	public boolean rateAppThisVisit() {
		android.content.SharedPreferences prefs = getSharedPreferences("rate_app", MODE_PRIVATE);
		// visits 2 gives false and 3 or more gives true, and stays true on later visits until
		// rateAppDone or rateAppLater.
		return !prefs.getBoolean("done", false) && prefs.getInt("visits", 0) >= 3;
	}

	public void rateAppDone() {
		// With done set, every later check is false, whatever the visit count.
		getSharedPreferences("rate_app", MODE_PRIVATE).edit().putBoolean("done", true).apply();
	}

	/** Asks again three visits later. */
	public void rateAppLater() {
		// Zeroing visits means the count has to climb back to 3 before the next prompt.
		getSharedPreferences("rate_app", MODE_PRIVATE).edit().putInt("visits", 0).apply();
	}

	public void incrementArticlesReadThisVisit() {
		articlesReadThisVisit++;
	}

	public int getArticlesReadThisVisit() {
		return articlesReadThisVisit;
	}

	// ----------------------------------------------------------------
	// Radio player service
	// ----------------------------------------------------------------

	public void startRadioPlayer(int stationId, String stationName, String stationFileType, String streamType, String streamUrl,
			String thumbnailUrl, String extraData, int currentPosition) {
		// Packs the arguments into one array so the same path can both bind and replay; the slot
		// order must match the casts in the private overload.
		startRadioPlayer(new Object[] {stationId, stationName, stationFileType, streamType, streamUrl, thumbnailUrl, extraData, currentPosition});
	}

	private void startRadioPlayer(Object[] a) {
		// Saved before the bind check so the connection callback can replay it.
		lastRadioStart = a;
		if (radioPlayer == null) {
			// Binding completes later, so this returns at once. Calls made before the connection
			// arrives overwrite lastRadioStart, so only the latest start is replayed.
			bindService(new Intent(this, ABCRadioPlayer.class), radioConnection, Context.BIND_AUTO_CREATE);
			return;
		}
		radioPlayer.startRadioPlayer((Integer) a[0], (String) a[1], (String) a[2], (String) a[3], (String) a[4], (String) a[5],
				(String) a[6], (Integer) a[7]);
	}

	/** Starts the last stream again, on demand audio from its saved pause position. */
	public void resumeRadioPlayer() {
		if (lastRadioStart == null) return;
		// A copy, so changing the position leaves the saved start untouched until startRadioPlayer
		// stores the copy.
		Object[] a = lastRadioStart.clone();
		// Slot 7 is currentPosition.
		a[7] = getABCData().getLastPlayedAudioPausePosition();
		startRadioPlayer(a);
	}

	public void stopRadioPlayer() {
		// Does nothing without a bound player; lastRadioStart stays for a later resume.
		if (radioPlayer != null) radioPlayer.stopRadioPlayer();
	}

	public boolean radioIsPlaying() {
		// False while no player is bound.
		return radioPlayer != null && radioPlayer.radioIsPlaying();
	}

	public String getStationFileType() {
		return radioPlayer != null ? radioPlayer.getStationFileType() : "";
	}

	public int getStationId() {
		// -1 while no player is bound.
		return radioPlayer != null ? radioPlayer.getStationId() : -1;
	}

	public String getStreamTimeString(boolean showUnits) {
		return radioPlayer != null ? radioPlayer.getStreamTimeString(showUnits) : "";
	}

	public int getMP3Duration() {
		return radioPlayer != null ? radioPlayer.getMP3Duration() : 0;
	}

	public String getMP3DurationString(boolean showHours) {
		return radioPlayer != null ? radioPlayer.getMP3DurationString(showHours) : "";
	}

	public int getMP3CurrentPosition() {
		return radioPlayer != null ? radioPlayer.getMP3CurrentPosition() : 0;
	}

	public String getMP3CurrentPositionTimeString(boolean showHours) {
		return radioPlayer != null ? radioPlayer.getMP3CurrentPositionTimeString(showHours) : "";
	}

	public void seekToMP3Position(int milliseconds) {
		if (radioPlayer != null) radioPlayer.seekToMP3Position(milliseconds);
	}

	public boolean getStreamOnWifiOnly() {
		return getABCData().getStreamOnWifiOnly();
	}

	public void setRadioPlayerStreamOnWifiOnly(boolean streamOnWifiOnly) {
		// Stored both in memory and in shared preferences. A bound player gets it now; one bound
		// later gets it in onServiceConnected.
		getABCData().setStreamOnWifiOnly(streamOnWifiOnly);
		getABCData().saveStreamOnWifiToSharedPreferences(streamOnWifiOnly);
		if (radioPlayer != null) radioPlayer.setStreamOnWifiOnly(streamOnWifiOnly);
	}

	/** True when streaming is kept to Wi-Fi and the device is not on Wi-Fi. */
	public boolean dontStream() {
		// Wi-Fi-only on and the device on mobile data gives true; Wi-Fi-only off always gives
		// false.
		return getStreamOnWifiOnly() && !isOnWifi();
	}

	// ----------------------------------------------------------------
	// Location and weather
	// ----------------------------------------------------------------

	/** Asks for one location fix; without a provider or permission the fallback location is used. */
	public void startLocationManager(boolean useNetwork) {
		LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Uses the network provider only when it was asked for and is enabled; otherwise it asks
		// GPS, whether or not GPS is enabled.
		String provider = useNetwork && lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER
				: LocationManager.GPS_PROVIDER;
		try {
			// One fix, delivered on the main looper; later movement is not followed.
			lm.requestSingleUpdate(provider, new LocationListener() {
				@Override
				public void onLocationChanged(Location location) {
					// Stores the point, announces it, then starts the weather lookup for it.
					getABCData().setCurrentLatLong(new LatLong(location.getLatitude(), location.getLongitude()));
					broadcastLocationSet();
					setWeatherInfoFromLatLong();
				}

				@Override
				public void onStatusChanged(String provider, int status, Bundle extras) {
				}

				@Override
				public void onProviderEnabled(String provider) {
				}

				@Override
				public void onProviderDisabled(String provider) {
				}
			}, Looper.getMainLooper());
		} catch (SecurityException | IllegalArgumentException e) {
			// A missing permission or an unknown provider is announced as an error, and the
			// weather uses the configured fallback suburb instead.
			sendBroadcast(new Intent("au.net.rentatia.LOCATIONSETERROR"));
			useFallbackLocation();
		}
	}

	public void useFallbackLocation() {
		// No town is given, only the fallback suburb.
		setWeatherFromTownSuburb("", getString(R.string.location_fallback_suburb));
	}

	public void broadcastLocationSet() {
		sendBroadcast(new Intent("au.net.rentatia.LOCATIONSET"));
	}

	public void setWeatherInfoFromLatLong() {
		LatLong ll = getABCData().getCurrentLatLong();
		// With no stored location there is no lookup and no broadcast.
		if (ll == null) return;
		// The English locale keeps '.' as the decimal mark, so 12.5 cannot come out as 12,5 on a
		// device with a comma-decimal language.
		loadWeather(String.format(Locale.ENGLISH, getString(R.string.url_weather_latlong), ll.getLat(), ll.getLon()), true);
	}

	public void setWeatherFromTownSuburb(String townOrRegion, String suburb) {
		// Each part is form-encoded, so "Port Town" becomes "Port+Town".
		loadWeather(String.format(Locale.ENGLISH, getString(R.string.url_weather_town_suburb), encode(townOrRegion), encode(suburb)), false);
	}

	public void setWeatherFromTownSuburbState(String town, String suburb, String state) {
		// Stores the place first, then loads its weather.
		getABCData().setWeatherTownSuburbState(town, suburb, state);
		setWeatherFromTownSuburb(town, suburb);
	}

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	/** Fetches the weather JSON off the main thread, stores it and announces WEATHERSET. */
	private void loadWeather(final String url, final boolean byLatLong) {
		// Raised before the thread starts so readers see the lookup as pending at once.
		getABCData().setWeatherInfoLoadingFlag(true);
		new Thread(new Runnable() {
			public void run() {
				boolean set = false;
				try {
					// The response has to be a JSON array; an object or an error page throws and
					// lands in the catch.
					JSONArray json = new JSONArray(readUrl(url));
					// The handler's boolean decides which broadcast is sent.
					set = byLatLong ? getABCData().setWeatherInfoFromLatLngJSON(json) : getABCData().setWeatherInfoFromTownSuburbJSON(json);
				} catch (Exception e) {
					Log.w(LOG_TAG, "Weather not loaded from " + url, e);
				}
				// Cleared on every path, success or failure, before the broadcast.
				getABCData().setWeatherInfoLoadingFlag(false);
				// A failed read, a failed parse or a false from the handler all end as the error
				// broadcast.
				sendBroadcast(new Intent(set ? "au.net.rentatia.WEATHERSET" : "au.net.rentatia.LOCATIONSETERROR"));
			}
		}).start();
	}

	private static String readUrl(String url) throws java.io.IOException {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		// Sends the same agent string that getCustomUserAgent builds for other requests.
		con.setRequestProperty("User-Agent", getCustomUserAgent());
		// An HTTP error status makes getInputStream throw, which loadWeather treats as a failed
		// lookup.
		try (BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream(), StandardCharsets.UTF_8))) {
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = in.readLine()) != null) sb.append(line).append('\n');
			return sb.toString();
		} finally {
			// Runs after the reader is closed, because try-with-resources closes it before the
			// finally block.
			con.disconnect();
		}
	}

	// ----------------------------------------------------------------
	// Push
	// ----------------------------------------------------------------

	public void subscribeToSNS() {
		// Runs on a new thread so the caller never waits; no result is reported back.
		new Thread(new Runnable() {
			public void run() {
				new ABCNotification(ABCApplication.this).subscribeToSns();
			}
		}).start();
	}

	public void unsubscribeFromSNS() {
		// Also runs on its own thread and reports nothing back.
		new Thread(new Runnable() {
			public void run() {
				new ABCNotification(ABCApplication.this).unsubscribeFromSns();
			}
		}).start();
	}
}
