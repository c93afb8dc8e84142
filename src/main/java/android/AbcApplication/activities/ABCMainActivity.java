/*
 * Runs the main screen: a ViewPager of category pages built from the app's nav data, a navigation
 * drawer holding NavMenuFragment, an action bar with radio, weather, search and settings items,
 * and two kinds of error banner. onCreate picks one of three layouts: an upgrade-locked settings
 * screen, a full error splash, or the pager. onResume registers the broadcast receivers and
 * re-syncs location, radio and weather state; onPause unregisters the receivers. Pages start their
 * downloads through loadContent2, and when a broadcast announces new data, refreshNavPage and its
 * siblings find the page in the pages list and notify its adapter. Every list adapter reads
 * straight from app.getABCData(), so search filters and restores act on that shared data before
 * the adapter is notified.
 */
package android.AbcApplication.activities;

import android.AbcApplication.ABCApplication;
import android.AbcApplication.R;
import android.AbcApplication.data.ContextualMenuItem;
import android.AbcApplication.data.ContextualMenuSection;
import android.AbcApplication.data.ContextualMenuSlot;
import android.AbcApplication.data.MoreABCItem;
import android.AbcApplication.data.NavMenuItem;
import android.AbcApplication.data.NewsContentViewItem;
import android.AbcApplication.data.NewsListItem;
import android.AbcApplication.data.RadioListenLiveItem;
import android.AbcApplication.data.RadioOnDemandItem;
import android.AbcApplication.data.TVNowOnItem;
import android.AbcApplication.data.TVOnDemandItem;
import android.AbcApplication.fragments.NavMenuFragment;
import android.AbcApplication.fragments.RefreshTimeDialogFragment;
import android.AbcApplication.notification.InAppNotification;
import android.AbcApplication.notification.InAppNotificationAction;
import android.AbcApplication.notification.InAppNotificationButton;
import android.AbcApplication.remoteNotification.ABCNotification;
import android.AbcApplication.tasks.DownloadMoreTask;
import android.AbcApplication.tasks.DownloadNewsListTask;
import android.AbcApplication.tasks.DownloadRadioListenLiveTask;
import android.AbcApplication.tasks.DownloadRadioOnDemandTask;
import android.AbcApplication.tasks.DownloadTVNowOnTask;
import android.AbcApplication.tasks.DownloadTVOnDemandTask;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.StrictMode;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.Switch;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.flurry.android.FlurryAgent;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.webtrends.mobile.analytics.WTDataCollector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Listens to both pull-to-refresh callbacks of every list page: onRefresh reloads the current page
 * and onPullEvent writes the last-refreshed label. The activity also hosts several adapters as
 * inner classes, so they can reach app, pos and the helper methods directly.
 */
@SuppressLint("NewApi")
public class ABCMainActivity extends FragmentActivity implements
PullToRefreshBase.OnRefreshListener<ListView>, 
PullToRefreshBase.OnPullEventListener<ListView>  {
	/**
	 * Application object, cast in onCreate. Nearly every method reads shared data through
	 * app.getABCData(), so helpers that may run before onCreate has finished check app for null
	 * first.
	 */
	ABCApplication app = null;
	/**
	 * Set to this activity in onCreate; the news click handler uses it to build the article intent
	 * and the settings view uses it for the package lookup.
	 */
	Context mContext;
	private ViewPager listPager;
	/**
	 * errorSplashMain covers the whole screen in place of the pager, while errorHeader is a strip
	 * shown above a still-visible pager.
	 */
	private LinearLayout errorSplashMain, errorHeader;
	private TextView errorSplashText, errorHeaderText;
	private ListPagerAdapter listPagerAdapter;
	/**
	 * Page views currently held by the pager, in the order instantiateItem created them rather
	 * than pager order. Refresh and filter code therefore reads each list's tag to learn its pager
	 * position instead of trusting the list index.
	 */
	private ArrayList<View> pages;
	/**
	 * pos is the current pager position and level is the nav group whose items the pager shows;
	 * both come from the launching intent and default to 0.
	 */
	private int pos, level;
	/**
	 * The drawer's NavMenuFragment. It is assigned only on the pager path of onCreate, and both
	 * onPageSelected and setCurrentPage cast it in order to call refreshList.
	 */
	protected ListFragment mFrag;
	protected AQuery aq;
	/**
	 * Connectivity listener; it is registered and unregistered together with receiver, under the
	 * same upgrade-lock guard.
	 */
	private NetworkChangeReceiver networkReceiver = new NetworkChangeReceiver();
	
	/**
	 * Launch source from the intent. "pushnotification" triggers the tap-latency log in onCreate,
	 * and "widget" tags the next category-view log, after which logFlurryCategoryView clears it.
	 */
	private String source="";
	/**
	 * Static, so the upgrade notice jumps to the settings page at most once per process, not once
	 * per activity instance.
	 */
	private static boolean shownUpgrade = false;
	/**
	 * True when the upgrade notification asks for lockdown. It switches onCreate to a read-only
	 * settings screen and makes onResume, onPause and the menu methods skip their normal work.
	 */
	private boolean appUpgradeLock = false;
	/**
	 * Set on every page selection and cleared after one contextual menu has been built, so only
	 * the first footer built after a page change advances each slot to its next item.
	 */
	private boolean cmsRefresh;
	/**
	 * Lets onPageSelected tell a page change made through setCurrentPage from a user swipe, so
	 * only swipes are logged as swipes.
	 */
	private boolean setCurrentPageCalled;

	/**
	 * Epoch milliseconds shown in the pull-to-refresh label. A value of 0 means unknown, and
	 * onPullEvent then shows the current time instead.
	 */
	private long lastRefreshTime = 0;

	/**
	 * Null until onCreateOptionsMenu runs, which is why every menu helper checks it before use.
	 */
	private Menu optionsMenu = null;
	
	/**
	 * Kept as a field because the notification switch's listener must enable or disable it after
	 * instantiateSettingsView has returned.
	 */
	private Switch settingsSoundSwitch;

    /**
     * The list currently being pulled. refreshSingleListAdapter completes its spinner and clears
     * this field the next time any page is refreshed.
     */
    private PullToRefreshBase<ListView> ptrBaseListView = null;
	
	/**
	 * Location as of the last load of location-based data, compared in onResume with the stored
	 * location to decide whether to reload.
	 */
	private String localState;
	private String localRegion;
	private String localSuburb;
	
	/**
	 * Created and registered only on the pager path of onCreate, and only while online.
	 */
	private ABCNotification remoteNotification = null;
	
    private DrawerLayout mDrawerLayout;
    /**
     * Drawer content frame; onCreate sets its width so that a 48 dp strip of the screen stays
     * uncovered.
     */
    private FrameLayout mDrawerFrame;
    private ActionBarDrawerToggle mDrawerToggle;
	
	/**
	 * Routes the app's own broadcast actions to UI refreshes. It is registered in onResume and
	 * unregistered in onPause, and both steps are skipped while the upgrade lock is on.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Radio start and stop only change the action-bar audio icon.
			if (action.equals("au.net.rentatia.RADIOSTART") || action.equals("au.net.rentatia.RADIOSTOP")) {
				setRadioPlayIcon();
			} else if (action.equals("au.net.rentatia.RADIOERROR")) {
				setRadioPlayIcon();
				// The error text travels in the "error" extra and is shown as a toast after the
				// icon has been updated.
				CharSequence errorMsg = intent.getStringExtra("error");
				app.showErrorToast(errorMsg);
			} else if (action.equals("au.net.rentatia.LOCATIONSET")) {
				// A newly set location reloads all location-dependent content and re-caches the
				// location fields.
				loadLocationBasedData();
			} else if (action.equals("au.net.rentatia.WEATHERSET")) {
				showWeatherInfo();
			} else if (action.equals("au.net.rentatia.LOCALSET")) {
				// The local news category is first added to the story flat list so the article
				// pager can reach its stories, and then its page is redrawn.
				updateFlatListLocalNews();
				refreshLocalNews();
			} else if (action.equals("au.net.rentatia.LOCALEPGSET")) {
				refreshTVNowOn();
			} else if (action.equals("au.net.rentatia.CONTEXTMENUSET")) {
				// The page id comes from the "id" extra. A missing extra gives -1, and any id at
				// or below 0 is ignored.
				int navPageId = intent.getIntExtra("id", -1);
				if (navPageId > 0) {
					refreshNavPage(navPageId);
				}
			} else if (action.equals("au.net.rentatia.LOCALCONTEXTMENUSET")) {
				refreshLocalNews();
			} else if (action.equals("au.net.rentatia.NAVPAGESET")) {
				int navPageId = intent.getIntExtra("id", -1);
				// Ids 19 and 20 are the RadioListenLiveAdapter and RadioOnDemandAdapter pages.
				// setRadioPlayIcon's grey state needs both of those lists loaded, so their arrival
				// can change the icon.
				if(navPageId == 19 || navPageId == 20){
					setRadioPlayIcon();
				}
				refreshNavPage(navPageId);
			} else if (action.equals("au.net.rentatia.MORESET")) {
				// This action carries no id; 42 is the id of the MoreABCAdapter page.
				refreshNavPage(42);
			}
		}
	};

	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// On devices whose manufacturer matches this string, the window is made full screen before
		// the layout is set.
		if (Build.MANUFACTURER.equalsIgnoreCase("Amazon")){
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		// Created before any branch below, so the refresh and filter loops can read pages.size()
		// on every path; on the error and lock paths it simply stays empty.
		pages = new ArrayList<View>();

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		app = (ABCApplication) getApplicationContext();
		mContext = this;
		// AQuery bound to the activity; the list rows create their own AQuery instances scoped to
		// each row view.
		aq = new AQuery(this);
		cmsRefresh = false;
		setCurrentPageCalled = false;
		// Seeded with the creation time, so a pull made before any refresh shows when the screen
		// opened.
		lastRefreshTime = System.currentTimeMillis();

		Intent intent = getIntent();
		// Intent extras choose the starting nav group and page; both default to 0 when absent.
		level = intent.getIntExtra("level", 0);
		pos = intent.getIntExtra("position", 0);
		source = intent.getStringExtra("source");
		// For a push-notification launch, the "ts" extra holds the publish time in seconds. With
		// ts "1000" and a current time of 1060 s, the logged lapse is 60. A missing ts leaves
		// timeStamp at 0, so the lapse equals the current epoch seconds.
		if(source != null && source.equalsIgnoreCase("pushnotification")){
			String ts = intent.getStringExtra("ts");
			long timeStamp = 0;
			if(ts != null){
				timeStamp = Long.parseLong(ts);
			}
			long currentTime = System.currentTimeMillis()/1000;
			long timeLapsed = currentTime - timeStamp;
			logFlurryNotificationTapped(timeLapsed);
		}

	    // The drawer layout supplies every view looked up below; in locked mode it is replaced
	    // later by the settings view.
	    setContentView(R.layout.news_activity_drawer);
	    
	    DisplayMetrics metrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    int width = metrics.widthPixels;
	    
	    // Drawer width is the screen width less 48 dp. On a 1080-pixel screen with density 3.0
	    // that is 1080 - 144 = 936 pixels.
	    int menuWidth = (int) (width - (48*metrics.density));
	    
	    mDrawerFrame = (FrameLayout) findViewById(R.id.menu_frame);
	    mDrawerFrame.getLayoutParams().width = menuWidth;

	    // The title is hidden and the logo used instead. Home-as-up makes the logo report
	    // android.R.id.home, which onOptionsItemSelected sends to goHome.
	    ActionBar actionBar = getActionBar();
	    actionBar.setDisplayShowTitleEnabled(false);
	    actionBar.setDisplayUseLogoEnabled(true);
	    actionBar.setDisplayHomeAsUpEnabled(true);

	    ColorDrawable bg = new ColorDrawable(getResources().getColor(R.color.top_nav_background));
	    actionBar.setBackgroundDrawable(bg);
	    // The custom view holds the search section. It stays hidden until showHideSearchSection
	    // enables custom display on the searchable pages.
	    actionBar.setCustomView(R.layout.action_bar_section_search);

		errorSplashMain = (LinearLayout) findViewById(R.id.errorSplashMain);
		errorSplashText = (TextView) findViewById(R.id.errorSplashText);
		errorSplashText.setTypeface(app.getTypeface("interval", "regular"));

		errorHeader = (LinearLayout) findViewById(R.id.errorHeader);
		errorHeaderText = (TextView) findViewById(R.id.errorHeaderText);
		errorHeaderText.setTypeface(app.getTypeface("interval", "regular"));

		listPager = (ViewPager) findViewById(R.id.listPager);
		// Onboarding opens on top of this activity until its prompt flag has been stored; the
		// setup below carries on either way.
		if(!app.getABCData().getOnboardingPromptFromSharedPreferences()){
			startOnBoarding();
		}

        // The toggle created next is also the drawer listener, so closing the drawer passes
        // through onDrawerClosed below.
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // ActionBarDrawerToggle ties together the the proper interactions
        // between the sliding drawer and the action bar app icon
        mDrawerToggle = new ActionBarDrawerToggle(
                this,                  /* host Activity */
                mDrawerLayout,         /* DrawerLayout object */
                R.drawable.ic_drawer,  /* nav drawer image to replace 'Up' caret */
                R.string.drawer_open,  /* "open drawer" description for accessibility */
                R.string.drawer_close  /* "close drawer" description for accessibility */
                ) {
	            @Override
	            public void onDrawerClosed(View view) {
	            	// The first drawer close records that the user has seen the drawer, which
	            	// stops onPostCreate from opening it on later launches.
	            	if (!app.getABCData().previouslyAccessed())
	            		app.getABCData().setPreviouslyAccessed();
	                super.onDrawerClosed(view);
	            }
	
	            @Override
	            public void onDrawerOpened(View drawerView) {
	            	super.onDrawerOpened(drawerView);
	            }
	        };
	        // The same toggle object receives the drawer's open and close events.
	        mDrawerLayout.setDrawerListener(mDrawerToggle);
	        mDrawerLayout.setFocusableInTouchMode(false);
        
        // The lock only comes from an upgrade notification whose willLockdown is true; without
        // such a notification appUpgradeLock stays false.
        if (app.getABCData().hasUpgradeInAppNotification()) {
        	appUpgradeLock = app.getABCData().getUpgradeInAppNotification().willLockdown();
        }
        
        // Locked mode replaces the whole content view with a disabled settings screen under the
        // lock header and keeps the drawer shut. No pager, adapter or drawer fragment is created
        // on this path.
        if (appUpgradeLock) {
    		View settingsView = getSettingsView();
    		TextView catHeaderText = (TextView) settingsView.findViewById(R.id.categoryHeader);
    		catHeaderText.setText(R.string.app_lock_settings_header);
    		setContentView(settingsView);
    		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
			// There are three unlocked outcomes. Offline shows the no-connection splash. Online
			// with a failed or empty nav shows the service splash. Otherwise the pager is built.
			if (!app.isConnected()) {
				// show no internet
				showErrorSplash(getString(R.string.error_no_internet_connection));
			} else {
				if (app.getABCData().navErrorLoading() || app.getABCData().getNavPageSize(0) == 0) {
					// show error loading nav
					showErrorSplash(getString(R.string.error_service_not_available));
					// An empty nav that did not fail is handed back to PreloaderActivity to load
					// again, and this activity finishes. A nav that failed to load keeps the
					// splash.
					if (!app.getABCData().navErrorLoading()) {
						Intent preloaderIntent = new Intent(this, PreloaderActivity.class);
						startActivity(preloaderIntent);
						finish();
					}
				} else {
					// Remote-notification registration happens only here, on the path where the
					// nav has loaded.
					if (app.isConnected()) {
						remoteNotification = new ABCNotification(app);
						remoteNotification.registerforNotification();
					}
					
					// The pager's adapter exists only on this path. onResume relies on that: a
					// null adapter means the screen was built offline.
					listPagerAdapter = new ListPagerAdapter();
					listPager.setDrawingCacheEnabled(true);
					listPager.setAdapter(listPagerAdapter);
					// Every page change, whether from a swipe or from setCurrentPage, runs the
					// handler below.
					listPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
						
						public void onPageScrollStateChanged(int state) {
						}
						
						public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
						}
						
						public void onPageSelected(int position) {
							// Marks that the next contextual menu built should advance its slots
							// to their next items.
							cmsRefresh = true;
							// Moving away from the first page shown clears the first-access flag
							// kept in shared data.
							if (position != pos) {
								app.getABCData().setContentListFirstAccess(false);
							}
							// The new position is stored as last accessed before pos changes, so
							// the value stays current even if later steps fail.
							app.getABCData().setLastContentGroupListAccessed(level, position);
							pos = position;
							// For each page the search section is re-evaluated, the search view
							// collapsed and any filtered lists restored, so a filter never carries
							// over to another page.
							showHideSearchSection();
							showHideSearchView(false);
							resetAnySearches();
							((NavMenuFragment) mFrag).refreshList();
							// The page's stored refresh time also feeds the pull label. A positive
							// value older than the refresh interval triggers a reload: with a
							// stored 10,000 ms and a 300,000 ms interval, the page reloads once
							// the clock passes 310,000 ms.
							lastRefreshTime = app.getABCData().getNavPageItem(0, pos).getLastRefreshTime();
							if (lastRefreshTime > 0) {
								// check for page refresh
								if (System.currentTimeMillis() > (lastRefreshTime + app.getABCData().getRefreshInterval())) {
									// refresh
									app.getABCData().updateLastRefreshTime(pos, -1);
									// The stored time has just been set to -1, which the
									// positive-time guard above treats as no time, so this page is
									// not reloaded again on reselection until a new time is
									// stored.
									loadContent2(0, pos);
								}
							}
							// Each selection counts as a page view, followed by the category-view
							// event for the new pos.
							FlurryAgent.onPageView();
							logFlurryCategoryView();
							// A page change that setCurrentPage did not start is counted as a
							// swipe; the flag is then cleared for the next change.
							if(!setCurrentPageCalled){
								logFlurrySwipe();
							}
							setCurrentPageCalled = false;
							// The screen view is always reported against group 0, regardless of
							// level.
							logWebtrendsScreenView(0, pos);
						}
					});
					// On a fresh start the drawer fragment is created and placed in menu_frame.
					// After recreation the fragment manager has already restored it, so it is only
					// looked up.
					if (savedInstanceState == null) {
						FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
						mFrag = new NavMenuFragment();
						t.replace(R.id.menu_frame, mFrag);
						t.commit();
					} else {
						mFrag = (ListFragment)this.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
					}
					// Seeds the cached location so that onResume's comparison has a baseline.
					localState = app.getABCData().getLocationState();
					localRegion = app.getABCData().getRegion();
					localSuburb = app.getABCData().getLocationSuburb();
					
					// remember last accessed
					app.getABCData().setLastContentGroupListAccessed(level, pos);
				}
			}
        }
	}
	
	/**
	 * Outside the error splash, Back first opens the drawer and only finishes the activity when
	 * the drawer is already open. On the splash, Back finishes at once. Other keys go to default
	 * handling. Back is always reported as handled.
	 */
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		boolean retVal = true;
		if (!isErrorSplash()) {
			if (keyCode == KeyEvent.KEYCODE_BACK && !mDrawerLayout.isDrawerOpen(mDrawerFrame)) {
				mDrawerLayout.openDrawer(mDrawerFrame);
			} else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
			} else {
				retVal = super.onKeyUp(keyCode, event);
			}
		} else {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
			} else {
				retVal = super.onKeyUp(keyCode, event);
			}
		}
		return retVal;
	}

	/**
	 * Unregistering mirrors onResume, which registers both receivers only when the lock is off;
	 * unregistering a receiver that was never registered would throw.
	 */
	@Override
	public void onPause() {
		super.onPause();
		
		if (!appUpgradeLock) {
			unregisterReceiver(receiver);
			unregisterReceiver(networkReceiver);

			// Ends the timed category-view event so it does not keep running while the screen is
			// paused.
			endTimedFlurryCategoryViewLog();
		}
	}

	/**
	 * Re-reads level, position and source from an intent delivered to this running activity;
	 * onResume then moves the pager to the new pos.
	 */
	@Override
	protected void onNewIntent(Intent intent)
	{

	super.onNewIntent(intent);

		level = intent.getIntExtra("level", 0);
		pos = intent.getIntExtra("position", 0);
		source = intent.getStringExtra("source");
	}
	
	@Override
	public void onResume() {
		super.onResume();

		// Skipped entirely in locked mode, so neither receiver is registered; onPause skips
		// unregistering them for the same reason.
		if (!appUpgradeLock && null != app) {
			// Every action that receiver handles must be listed here, or its broadcasts never
			// reach this activity.
			IntentFilter filter = new IntentFilter();
			filter.addAction("au.net.rentatia.RADIOSTART");
			filter.addAction("au.net.rentatia.RADIOSTOP");
			filter.addAction("au.net.rentatia.RADIOERROR");
			filter.addAction("au.net.rentatia.LOCATIONSET");
			filter.addAction("au.net.rentatia.WEATHERSET");
			filter.addAction("au.net.rentatia.LOCALSET");
			filter.addAction("au.net.rentatia.LOCALEPGSET");
			filter.addAction("au.net.rentatia.CONTEXTMENUSET");
			filter.addAction("au.net.rentatia.LOCALCONTEXTMENUSET");
			filter.addAction("au.net.rentatia.NAVPAGESET");
			filter.addAction("au.net.rentatia.MORESET");
			registerReceiver(receiver, filter);

			// The standard connectivity broadcast drives checkNetworkState while the screen is in
			// front.
			IntentFilter networkFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
			registerReceiver(networkReceiver, networkFilter);
			// Offline only adds the header banner, and only when the full splash is not already
			// up.
			if (!app.isConnected()) {
				if (!isErrorSplash())
					showErrorHeader(getString(R.string.error_no_internet_connection));
			} else {
				if (listPagerAdapter == null && !app.getABCData().navErrorLoading()) {
					// nothing was built while offline, so the preloader must load content
					Intent preloaderIntent = new Intent(this, PreloaderActivity.class);
					startActivity(preloaderIntent);
					finish();
					// Returning right after finish keeps the rest of onResume from touching a
					// pager that has no adapter.
					return;
				}
				// A working nav clears the banners and shows the pager before the checks below
				// run.
				if (!app.getABCData().navErrorLoading()) {
					hideAllErrors();
				}
				// Same check as onCreate: a failed or empty nav brings up the service splash, and
				// only an empty nav without an error goes back to the preloader.
				if (app.getABCData().navErrorLoading() || app.getABCData().getNavPageSize(0) == 0) {
					// show error loading nav
					showErrorSplash(getString(R.string.error_service_not_available));
					if (!app.getABCData().navErrorLoading()) {
						Intent preloaderIntent = new Intent(this, PreloaderActivity.class);
						startActivity(preloaderIntent);
						finish();
					}
				} else {
					// A category index left by the article pager, -1 when there is none, overrides
					// pos once and is then reset, so it applies only to this resume.
					if(app.getNewsArticlePagerCategory() != -1){
						pos = app.getNewsArticlePagerCategory();
						app.setNewsArticlePagerCategory(-1);
					}
					// The pager moves only when needed, since a change fires onPageSelected with
					// its reload and logging side effects.
					if(listPager.getCurrentItem() != pos){
						listPager.setCurrentItem(pos);
					}
					// Location-based content is reloaded on every resume, and this call also
					// re-caches the location fields.
					loadLocationBasedData();
					
					// Brings the settings page's texts up to date if that page is showing.
					pageRefreshOnResume();
					
					// reload if the location changed in the meantime
					if(!localState.equals(app.getABCData().getLocationState()) || !localRegion.equals(app.getABCData().getRegion()) || !localSuburb.equals(app.getABCData().getLocationSuburb())){
						loadLocationBasedData();
					}
					
					// Radio, weather and analytics are refreshed each time the screen returns to
					// the front.
					setRadioPlayIcon();
					showWeatherInfo();
					logFlurryCategoryView();
					logWebtrendsScreenView(0, pos);
					
					// When an upgrade notice exists, the first resume in this process jumps to the
					// settings page, where the notice is shown.
					if (app.getABCData().hasUpgradeInAppNotification() && !shownUpgrade) {
			        	omSettingsClick();
			        	shownUpgrade = true;
			        }
					
					// The location permission is requested only once, after onboarding is done;
					// the prompt flag is saved before the request so later resumes skip it.
					if(app.getABCData().getOnboardingPromptFromSharedPreferences() && !app.getABCData().getLocationPromptFromSharedPreferences()){
						
						app.getABCData().saveLocationPromptToSharedPreferences();
						requestLocationPermission();
					}
				}
			}
		}
	}

    /**
     * Requests coarse location with request code 1 only when it is not already granted; the answer
     * arrives in onRequestPermissionsResult. If the permission is already held, nothing else is
     * done here.
     */
    private void requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only request code 1, the location request, is handled. A grant starts the location
        // manager, and a denial or a cancelled dialog, which yields empty results, switches the
        // app to its fallback location.
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    app.startLocationManager(true);

                } else {
                    app.useFallbackLocation();
                }
                return;
            }

        }
    }
	
	/**
	 * Refreshes the location, refresh-interval and stream texts on the settings page when it is
	 * the page in view, so values changed on other screens appear on return.
	 */
	private void pageRefreshOnResume(){
		boolean isSettings = false;
		if(listPager.getVisibility() == View.VISIBLE){
			int currentPage = listPager.getCurrentItem();
			NavMenuItem nmi = app.getABCData().getNavPageItem(0, currentPage);
			// Id 43 is the nav item whose page instantiateSettingsView builds.
			if(nmi != null && nmi.getId() == 43){
				isSettings = true;
			}
		}
		
		if(isSettings){
			// the settings page is tagged with an Integer
			View v = listPager.findViewWithTag(43);
			// The settings view may not have been created by the pager yet, so a null lookup is
			// skipped.
			if (v != null) {
				setSettingsText(v);
			}
		}
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		// The drawer toggle syncs its indicator only after the restored state has been applied.
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();

		// On a first launch with a loaded nav, the drawer opens after a 100 ms delay. It stays
		// closed on later launches once onDrawerClosed has recorded access.
		if (app.isConnected() && !app.getABCData().navErrorLoading() && !app.getABCData().previouslyAccessed()) {
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				public void run() {
					mDrawerLayout.openDrawer(mDrawerFrame);
				}
			}, 100);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Analytics sessions span onStart to onStop, matching the activity's visible lifetime.
		FlurryAgent.onStartSession(this, getResources().getString(R.string.flurry_key));
	}

	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	/**
	 * Full-screen error: locks the drawer closed and hides both the pager and the header banner.
	 * Nothing in this activity unlocks the drawer again; the splash is left by finishing or by
	 * restarting through PreloaderActivity.
	 */
	private void showErrorSplash(String text) {
		ActionBar actionBar = getActionBar();
	    actionBar.setDisplayHomeAsUpEnabled(true);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		errorSplashText.setText(text);
		listPager.setVisibility(View.GONE);
		errorHeader.setVisibility(View.GONE);
		errorSplashMain.setVisibility(View.VISIBLE);
	}

	/**
	 * The splash's visibility is the only record of this error state, and key handling, network
	 * changes and onResume all consult it.
	 */
	private boolean isErrorSplash() {
		return (errorSplashMain.getVisibility() == View.VISIBLE);
	}

	/**
	 * Header banner: shows a strip with the message and hides any splash, without touching the
	 * pager's visibility.
	 */
	private void showErrorHeader(String text) {
		errorHeaderText.setText(text);
		errorSplashMain.setVisibility(View.GONE);
		errorHeader.setVisibility(View.VISIBLE);
	}

	/**
	 * Clears both banners and makes the pager visible again.
	 */
	private void hideAllErrors() {
		errorSplashMain.setVisibility(View.GONE);
		errorHeader.setVisibility(View.GONE);
		listPager.setVisibility(View.VISIBLE);
	}

	/**
	 * Picks one of three states for the audio item: blue while the radio plays, grey when a
	 * last-played item exists and both radio lists have loaded, and otherwise hidden and disabled.
	 * Does nothing until the options menu exists.
	 */
	private void setRadioPlayIcon() {
		if (optionsMenu != null) {
			MenuItem audioItem = optionsMenu.findItem(R.id.omIconAudioPlaying);
			if (app.radioIsPlaying()) {
				audioItem.setIcon(getResources().getDrawable(R.drawable.audio_play_icon_blue));
				audioItem.setTitle(R.string.menu_title_audio_active);
				audioItem.setVisible(true);
				audioItem.setEnabled(true);
				// The item's on-screen view, if it has one, receives the spoken description; the
				// lookup is null when the item is not laid out in the bar.
				View v = findViewById(R.id.omIconAudioPlaying);
				if (v != null) {
					v.setContentDescription(getResources().getString(R.string.audio_blue_desc));
				}
			} else if (app.getABCData().hasLastPlayedAudio() && app.getABCData().radioListenLiveContentLoaded() && app.getABCData().radioOnDemandContentLoaded()) {
				audioItem.setIcon(getResources().getDrawable(R.drawable.audio_play_icon_grey));
				audioItem.setTitle(R.string.menu_title_audio_inactive);
				audioItem.setVisible(true);
				audioItem.setEnabled(true);
				View v = findViewById(R.id.omIconAudioPlaying);
				if (v != null) {
					v.setContentDescription(getResources().getString(R.string.audio_grey_desc));
				}
			} else {
				audioItem.setVisible(false);
				audioItem.setEnabled(false);
			}
		}
	}

	public void navIconClick(View v) {
		showNavMenu();
	}

	/**
	 * Opens the drawer programmatically; navIconClick is the layout click hook for the same
	 * action.
	 */
	public void showNavMenu() {
		mDrawerLayout.openDrawer(mDrawerFrame);
	}

	/**
	 * The home button toggles the drawer, as long as the drawer layout is enabled.
	 */
	private void goHome() {
		if (mDrawerLayout.isEnabled()) {
			if (mDrawerLayout.isDrawerOpen(mDrawerFrame)) {
				mDrawerLayout.closeDrawers();
			} else {
				mDrawerLayout.openDrawer(mDrawerFrame);
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Stored for the helper methods. Items are inflated only when online and unlocked.
		optionsMenu = menu;
		if (app.isConnected() && !appUpgradeLock) {
			getMenuInflater().inflate(R.menu.hc_menu, menu);
			// Closing or submitting the search collapses it and brings back the audio and weather
			// items; only text changes filter.
			final SearchView searchView = (SearchView) optionsMenu.findItem(R.id.omSearch).getActionView();
			searchView.setOnCloseListener(new SearchView.OnCloseListener() {
				@Override
				public boolean onClose() {
					closeKeyboardOnSearchEnd(searchView);
					showHideSearchView(false);
					return false;
				}
			});
			searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
				@Override
				public boolean onQueryTextSubmit(String query) {
					closeKeyboardOnSearchEnd(searchView);
					showHideSearchView(false);
					return false;
				}
				@Override
				public boolean onQueryTextChange(String newText) {
					// Filtering follows the current page's id. Pages 18, 19 and 20 each filter
					// their own list's shared data in place and redraw it, and other pages ignore
					// typed text.
					NavMenuItem nmi = app.getABCData().getNavPageItem(0, pos);
					if (nmi.getId() == 18) {
						// filter TVOnDemand
						filterTVOnDemandItems(newText);
					} else if (nmi.getId() == 19) {
						// filter RadioListenLive
						filterRadioListenLiveItems(newText);						
					} else if (nmi.getId() == 20) {
						// filter RadioOnDemand
						filterRadioOnDemandItems(newText);						
					}
					return false;
				}
			});
		}
		// Returning true displays the menu even when nothing was inflated.
		return true;
	}
	
	/**
	 * Hides the soft keyboard for the search view's window and collapses the view.
	 */
	public void closeKeyboardOnSearchEnd(SearchView sv) {
		InputMethodManager imm = (InputMethodManager)getSystemService(
			      Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(sv.getWindowToken(), 0);
		sv.onActionViewCollapsed();
	}

	@Override
	public boolean onPrepareOptionsMenu (Menu menu) {
		// Each menu preparation hides the search item and re-applies the audio and weather icons,
		// so they reflect the latest state whenever the menu is redrawn.
		super.onPrepareOptionsMenu(menu);
		if (app.isConnected() && !appUpgradeLock) {
			optionsMenu.findItem(R.id.omSearch).setVisible(false);
			setRadioPlayIcon();
			showWeatherInfo();
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every selection is reported as handled, including ids this switch does not know.
		switch (item.getItemId()) {
		case android.R.id.home:
			goHome();
			break;
		case R.id.omIconAudioPlaying:
			logFlurryHeadphoneTapped();
			audioPlayingClick();
			break;
		case R.id.omWeather:
			logFlurryWeatherTapped();
			omWeatherClick();
			break;
		case R.id.omSettings:
			omSettingsClick();
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Finds the settings page's position by its id in group 0 and switches to it, closing the
	 * drawer.
	 */
	public void omSettingsClick() {
		int settingsIndex = app.getABCData().getNavPageItemIndexById(0, 43L);
		setCurrentPage(settingsIndex);
	}
	public void omContactClick() {
		contactOpened();
	}

	public void audioPlayingIconClick(View v) {
		audioPlayingClick();
	}

	/**
	 * Reopens the last-played audio in MediaPageActivity without autostart, animating from the
	 * action-bar icon. Nothing happens if no audio has been played.
	 */
	public void audioPlayingClick() {
		if (app.getABCData().hasLastPlayedAudio()) {
			String category = app.getABCData().getLastPlayedAudioCategory();
			String source = app.getABCData().getLastPlayedAudioSource();
			int mediaId = app.getABCData().getLastPlayedAudioId();
			String title = app.getABCData().getLastPlayedAudioName();
			openMediaPlayPage("audio", category, source, mediaId, title, false, true);
		}
	}

	/**
	 * Builds the media page intent from the given extras. With the action-bar animation on a
	 * device where app.isJellyBeanPlus() holds, the page scales up from the centre of the audio
	 * icon: a 96 by 96 icon gives start point 48, 48 and a start size of 0.
	 */
	private void openMediaPlayPage(String type, String category, String source, int id, String title, boolean autostart, boolean animateFromActionBar) {
		Intent intent = new Intent(this, MediaPageActivity.class);
		intent.putExtra("mediatype", type);
		intent.putExtra("category", category);
		intent.putExtra("source", source);
		intent.putExtra("mediaId", id);
		intent.putExtra("mediatitle", title);
		intent.putExtra("autostart", autostart);
		if (animateFromActionBar) {
			if (app.isJellyBeanPlus()) {
				View ap = findViewById(R.id.omIconAudioPlaying);
				Rect r = new Rect();
				ap.getGlobalVisibleRect(r);
				Bundle mAnimate = ActivityOptions.makeScaleUpAnimation(ap, r.width()/2, r.height()/2, 0, 0).toBundle();
				startActivity(intent, mAnimate);
			} else {
				startActivity(intent);
			}
		} else {
			startActivity(intent);
		}
	}

	/**
	 * Shows the action bar's search section only on pages 18, 19 and 20, the pages whose lists can
	 * be filtered.
	 */
	private void showHideSearchSection() {
		ActionBar actionBar = getActionBar();
		if (app != null) {
			if (pos >= 0) {
				NavMenuItem nmi = app.getABCData().getNavPageItem(0, pos);
				long navId = nmi.getId();
				if (navId == 18 || navId == 19 || navId == 20) {
					actionBar.setDisplayShowCustomEnabled(true);
				} else {
					actionBar.setDisplayShowCustomEnabled(false);
				}
			}
		}
	}

	/**
	 * Toggles the search view according to whether the search item is currently visible.
	 */
	public void searchClick(View v) {
		showHideSearchView(!optionsMenu.findItem(R.id.omSearch).isVisible());
	}

	/**
	 * Showing search hides the audio and weather items and expands the field. Hiding reverses that
	 * and closes the keyboard.
	 */
	private void showHideSearchView(boolean show) {
		if (optionsMenu != null) {
			if (show) {
				optionsMenu.findItem(R.id.omSearch).setVisible(true);
				optionsMenu.findItem(R.id.omIconAudioPlaying).setVisible(false);
				optionsMenu.findItem(R.id.omWeather).setVisible(false);
				SearchView searchView = (SearchView) optionsMenu.findItem(R.id.omSearch).getActionView();
				searchView.setIconified(false);
			} else {
				optionsMenu.findItem(R.id.omSearch).setVisible(false);
				optionsMenu.findItem(R.id.omIconAudioPlaying).setVisible(true);
				optionsMenu.findItem(R.id.omWeather).setVisible(true);
				SearchView searchView = (SearchView) optionsMenu.findItem(R.id.omSearch).getActionView();
				closeKeyboardOnSearchEnd(searchView);
			}
		}
	}

	/**
	 * Builds one page per nav item of group level. Each list page is tagged with its nav id and
	 * its inner ListView with its pager position, and every created view is also appended to pages
	 * for the refresh and filter code.
	 */
	private class ListPagerAdapter extends PagerAdapter {

		public int getCount() {

			// Page count follows the current size of the nav group, read on each call.
			return app.getABCData().getNavMenuGroup(level).size();
		}

		/**
		 * Create the page for the given position.
		 */
		public Object instantiateItem(View collection, int position) {
			View retView;

			// Only the settings page, id 43, skips content loading and list setup.
			NavMenuItem nmi = app.getABCData().getNavPageItem(level, position);

			if (nmi.getId() == 43) {
				// settings view
				retView = instantiateSettingsView(nmi);
				// Views are added at child index 0; the pager matches pages to positions through
				// isViewFromObject, not through child order.
				pages.add(retView);
				((ViewPager) collection).addView(retView, 0);
			} else {
				// A page whose content has not loaded starts its download now, before its view
				// exists, and shows a loading view until a refresh broadcast arrives.
				if (!app.getABCData().navContentLoaded(nmi, true)) {
					loadContent2(level, position);
				}

				retView = inflateView(nmi);
				// The nav id as tag identifies the page. The ListView tag set next holds the pager
				// position, which click handlers and refresh loops parse back.
				retView.setTag(nmi.getId());

				View loading = retView.findViewById(R.id.loading);
				final PullToRefreshListView ptrList = (PullToRefreshListView) retView.findViewById(R.id.ptrList);
				ptrList.getRefreshableView().setTag(position);
				TextView catHeaderText = (TextView) retView.findViewById(R.id.categoryHeader);
				catHeaderText.setTypeface(app.getTypeface("interval", "regular"));
				catHeaderText.setText(nmi.getTitle().toUpperCase(Locale.getDefault()));
				
				// Adapter and click handling depend on the item: every "news" item uses
				// NewsListAdapter, while the other pages are chosen by fixed id.
				if (nmi.getType().equals("news")) {
					NewsListAdapter nlAdapter = new NewsListAdapter(level, position);
					ptrList.setAdapter(nlAdapter);
					ptrList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							View parentView = (View) view.getParent();
							// The row's parent is the ListView, whose tag holds the pager position
							// set in instantiateItem, so the handler finds the right nav item for
							// the tapped page.
							int listIndex = Integer.parseInt(parentView.getTag().toString());
							NavMenuItem nmi = app.getABCData().getNavPageItem(level, listIndex);
							long categoryId = nmi.getId();
							// Row positions include one header row before the stories, so position
							// 1 is story 0; the same offset applies in every click handler below.
							NewsListItem nl = nmi.getNewsContent().getStory(position-1);
							int articleId = nl.getArticleID();
							// The article pager pages through a flat list of stories across
							// categories. If this story's category is not in it yet, the category
							// is appended and the position is looked up again by index within the
							// category.
							int flatListPosition = app.getABCData().getPositionInNewsStoryFlatListById(categoryId, articleId);
							if (flatListPosition == -1) {
								app.getABCData().addCategoryToNewsStoryFlatList(0, listIndex, categoryId);
								flatListPosition = app.getABCData().getPositionInNewsStoryFlatList(categoryId, position-1);
							}
							
							// Rows with article id 0 open nothing.
							if ( articleId != 0 ) {								
		                    	Intent intent = new Intent(mContext, NewsArticlePagerActivity.class);
								if (nmi.hasNewsContent()) {
									intent.putExtra("position", flatListPosition);
									intent.putExtra("category", nmi.getTitle());
									intent.putExtra("articleid", nl.getArticleID());
									// The category id is passed as an int, narrowed from the long
									// nav id.
									intent.putExtra("categoryid", (int)categoryId);
									intent.putExtra("source", "list");
									startActivity(intent);
								}
							}
						}
					});
				} else if (nmi.getId() == 17) {
					// Adapter for TVNowOn items
					TVNowOnAdapter tvnoAdapter = new TVNowOnAdapter();
					ptrList.setAdapter(tvnoAdapter);
				} else if (nmi.getId() == 18) {
					// Adapter for TVOnDemand list
					TVOnDemandAdapter todiAdapter = new TVOnDemandAdapter();
					ptrList.setAdapter(todiAdapter);
					ptrList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							TVOnDemandItem todi = app.getABCData().getTVOnDemandItem(position-1);
					    	openMediaPlayPage("video", "on demand", "list", todi.getId(), todi.getFeedName(), false, false);
						}
					});
				} else if (nmi.getId() == 19) {
					// Adapter for RadioListenLive list
					RadioListenLiveAdapter rllAdapter = new RadioListenLiveAdapter();
					ptrList.setAdapter(rllAdapter);
					ptrList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							RadioListenLiveItem rlli = app.getABCData().getRadioListenLiveItem(position-1);
					    	openMediaPlayPage("audio", "live", "list", rlli.getId(), rlli.getTitle(), false, false);
						}
					});
				} else if (nmi.getId() == 20) {
					// Adapter for RadioOnDemand list
					RadioOnDemandAdapter rodAdapter = new RadioOnDemandAdapter();
					ptrList.setAdapter(rodAdapter);
					ptrList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@SuppressLint("NewApi")
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							RadioOnDemandItem rodi = app.getABCData().getRadioOnDemandItem(position-1);
					    	openMediaPlayPage("audio", "on demand", "list", rodi.getId(), rodi.getFeedName(), false, false);
						}
					});
				} else if (nmi.getId() == 42) {
					// Adapter for MoreABC list
					MoreABCAdapter mabcAdapter = new MoreABCAdapter();
					ptrList.setAdapter(mabcAdapter);
					ptrList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// Opens the item's link in a browser after logging the tapped title.
							MoreABCItem mabc = app.getABCData().getMoreABCItem((int)position-1);
					    	logFlurryMoreItemTapped(mabc.getTitle());
							Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mabc.getLink()));
							startActivity(browserIntent);
						}
					});
				}

				// Shows either the list or the loading view according to the loaded state;
				// refreshSingleListAdapter flips them later.
				if (app.getABCData().navContentLoaded(nmi, false)) {
					ptrList.setVisibility(View.VISIBLE);
					loading.setVisibility(View.GONE);
				} else {
					loading.setVisibility(View.VISIBLE);
					ptrList.setVisibility(View.GONE);
				}

				// Set a listener to be invoked when the list should be refreshed.
				ptrList.setOnRefreshListener(ABCMainActivity.this);

				// Both pull callbacks go to the activity, which always acts on the current page
				// pos.
				ptrList.setOnPullEventListener(ABCMainActivity.this);
				
				// Every list page is recorded in pages so later refreshes and filters can reach
				// it.
				pages.add(retView);
				((ViewPager) collection).addView(retView, 0);
			}

			return retView;
		}

		/**
		 * Destroy the page at the given position.
		 */
		public void destroyItem(View collection, int position, Object view) {
			// Removing the view from pages keeps the list limited to views the pager still holds.
			pages.remove(view);
			((ViewPager) collection).removeView((View) view);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page object is its own view, so identity comparison is enough.
			return view == (View) object;
		}

		@Override
		public void finishUpdate(View collection) {
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// No state is saved, so the pager rebuilds its pages from nav data after recreation.
			return null;
		}

		@Override
		public void startUpdate(View collection) {
		}

		/**
		 * Picks the layout by the same type and id rules as instantiateItem; any other id returns
		 * null.
		 */
		private View inflateView(NavMenuItem nmi) {
			View rView = null;

			if (nmi.getType().equals("news")) {
				rView = getLayoutInflater().inflate(R.layout.news_list_page_3, null);
			} else if (nmi.getId() == 17) {
				rView = getLayoutInflater().inflate(R.layout.tv_now_on_page_3, null);
			} else if (nmi.getId() == 18) {
				rView = getLayoutInflater().inflate(R.layout.tv_on_demand_page_3, null);
			} else if (nmi.getId() == 19) {
				rView = getLayoutInflater().inflate(R.layout.radio_listen_live_page_3, null);
			} else if (nmi.getId() == 20) {
				rView = getLayoutInflater().inflate(R.layout.radio_on_demand_page_3, null);
			} else if (nmi.getId() == 42) {
				rView = getLayoutInflater().inflate(R.layout.more_abc_page_3, null);
			}
			return rView;
		}
		
		/**
		 * Builds the interactive settings page: an optional upgrade notice that replaces the
		 * version line, typefaces, the app version, and switches for Wi-Fi-only streaming,
		 * notifications and notification sound. setSettingsText fills in the location, refresh and
		 * stream values at the end.
		 */
		private View instantiateSettingsView(NavMenuItem nmi) {
			View rView = getLayoutInflater().inflate(R.layout.settings_3, null);
			// Tagged with the Integer 43, the value pageRefreshOnResume, updateRefreshTime and
			// refreshSettingsLocation look for.
			rView.setTag(43);
			LinearLayout appUpgradeNotify = (LinearLayout) rView.findViewById(R.id.settingAppVersionUpgrade);
			TextView appCurVersion = (TextView) rView.findViewById(R.id.settingsVersionText);
			View versionDivider = (View) rView.findViewById(R.id.settingVersionDivider);
			final TextView appUpgradeVersion = (TextView) rView.findViewById(R.id.settingsUpdateVersion);
			final TextView appUpgradeStatus = (TextView) rView.findViewById(R.id.settingsUpdateStatus);
			final TextView appUpgradeMessage = (TextView) rView.findViewById(R.id.settingsUpdateMessage);
			final TextView appUpgradeDownload = (TextView) rView.findViewById(R.id.settingsUpdateDownload);

			boolean appUpgrade = app.getABCData().hasUpgradeInAppNotification();
			// With an upgrade notification, the notice block replaces the version text and
			// divider. The download label takes the first button's text, or is hidden when there
			// are no buttons.
			if (appUpgrade) {
				InAppNotification inapp = app.getABCData().getUpgradeInAppNotification();
				if (inapp != null) {
					appUpgradeVersion.setText("Version: " + ABCApplication.getCurrentAppVersion());
					appUpgradeStatus.setText(inapp.getTitle());
					appUpgradeMessage.setText(inapp.getText());
					appUpgradeNotify.setVisibility(View.VISIBLE);
					appCurVersion.setVisibility(View.GONE);
					versionDivider.setVisibility(View.GONE);
					if (inapp.hasButtons()) {
						InAppNotificationButton button = (InAppNotificationButton) inapp.getButtons().get(0);
						appUpgradeDownload.setText(button.getText());
					} else {
						appUpgradeDownload.setVisibility(View.GONE);
					}
				}
			} else {
				appUpgradeNotify.setVisibility(View.GONE);
			}
			// The click re-reads the stored upgrade notification and opens its first button's
			// link, if one is set.
			appUpgradeDownload.setOnClickListener(new View.OnClickListener() {
				@Override				
				public void onClick(View v) {
					InAppNotificationButton button = (InAppNotificationButton) app.getABCData().getUpgradeInAppNotification().getButtons().get(0);
					InAppNotificationAction action = button.getAction();
					if (action.getLink() != null) {
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(action.getLink()));
						startActivity(browserIntent);
					}
				}
			});
			
			TextView tv1 = (TextView) rView.findViewById(R.id.settingsLocationHeading);
			tv1.setTypeface(app.getTypeface("interval", "regular"));
			TextView tv2 = (TextView) rView.findViewById(R.id.settingsLocationDesc);
			tv2.setTypeface(app.getTypeface("interval", "regular"));
			TextView tv3 = (TextView) rView.findViewById(R.id.settingsRefreshHeading);
			tv3.setTypeface(app.getTypeface("interval", "regular"));
			TextView tv4 = (TextView) rView.findViewById(R.id.settingsStreamHeading);
			tv4.setTypeface(app.getTypeface("interval", "regular"));
			TextView tv5 = (TextView) rView.findViewById(R.id.settingsTermsHeading);
			tv5.setTypeface(app.getTypeface("interval", "regular"));
			TextView tv6 = (TextView) rView.findViewById(R.id.settingsTermsText);
			tv6.setTypeface(app.getTypeface("interval", "regular"));
			TextView tv7 = (TextView) rView.findViewById(R.id.settingsPrivacyHeading);
			tv7.setTypeface(app.getTypeface("interval", "regular"));
			TextView tv8 = (TextView) rView.findViewById(R.id.settingsPrivacyText);
			tv8.setTypeface(app.getTypeface("interval", "regular"));
			TextView tv9 = (TextView) rView.findViewById(R.id.settingsContactHeading);
			tv9.setTypeface(app.getTypeface("interval", "regular"));
			TextView tv10 = (TextView) rView.findViewById(R.id.settingsContactText);
			tv10.setTypeface(app.getTypeface("interval", "regular"));
			TextView tv11 = (TextView) rView.findViewById(R.id.settingsContactEmail);
			tv11.setTypeface(app.getTypeface("interval", "bold"));
			TextView tv12 = (TextView) rView.findViewById(R.id.settingsUpdateVersion);
			tv12.setTypeface(app.getTypeface("interval", "regular"));
			TextView tv13 = (TextView) rView.findViewById(R.id.settingsUpdateStatus);
			tv13.setTypeface(app.getTypeface("interval", "regular"));
			TextView tv14 = (TextView) rView.findViewById(R.id.settingsUpdateMessage);
			tv14.setTypeface(app.getTypeface("interval", "regular"));
			TextView tv15 = (TextView) rView.findViewById(R.id.settingsUpdateDownload);
			tv15.setTypeface(app.getTypeface("interval", "regular"));
			TextView tv16 = (TextView) rView.findViewById(R.id.news_alert_header);
			tv16.setTypeface(app.getTypeface("interval", "regular"));
			TextView tv17 = (TextView) rView.findViewById(R.id.news_alert_desc);
			tv17.setTypeface(app.getTypeface("interval", "regular"));
			TextView tv18 = (TextView) rView.findViewById(R.id.settingsNotificationHeading);
			tv18.setTypeface(app.getTypeface("interval", "regular"));
			TextView tv19 = (TextView) rView.findViewById(R.id.settingsNotificationSoundHeading);
			tv19.setTypeface(app.getTypeface("interval", "regular"));

			TextView catHeaderText = (TextView) rView.findViewById(R.id.categoryHeader);
			catHeaderText.setTypeface(app.getTypeface("interval", "regular"));
			// Header text is upper-cased in the default locale, as on the list pages.
			catHeaderText.setText(nmi.getTitle().toUpperCase(Locale.getDefault()));

			try {
				appCurVersion.setTypeface(app.getTypeface("interval", "regular"));
				// The displayed version comes from the package manager's versionName; a lookup
				// failure is printed and leaves the text unset.
				appCurVersion.setText("Version: " + mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			
			// Toggling Wi-Fi-only streaming logs the change, applies it to the player and saves it
			// to preferences.
			Switch settingsStreamSwitch = (Switch) rView.findViewById(R.id.settingsStreamSwitch);
			settingsStreamSwitch.setChecked(app.getStreamOnWifiOnly());
			settingsStreamSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					logFlurryStreamOnlyOnWifi();
					app.setRadioPlayerStreamOnWifiOnly(isChecked);
					app.getABCData().saveStreamOnWifiToSharedPreferences(isChecked);
				}
			});


			//Adding Notification Preference items
			Switch settingsNotifySwitch = (Switch) rView.findViewById(R.id.settingsNotifySwitch);
			settingsSoundSwitch = (Switch) rView.findViewById(R.id.settingsNotifySound);
			// Sound can only be changed while notifications are on, so its enabled state starts
			// from the notification setting and then follows that switch.
			settingsNotifySwitch.setChecked(app.getABCData().getNotificationSharedPreferences());
			settingsSoundSwitch.setEnabled(app.getABCData().getNotificationSharedPreferences());
			// Turning notifications on or off saves the choice, enables or disables the sound
			// switch, subscribes or unsubscribes from SNS, and logs the change.
			settingsNotifySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					app.getABCData().saveNotificationToSharedPreferences(isChecked);
					if(isChecked){
						settingsSoundSwitch.setEnabled(true);
						app.subscribeToSNS();
						FlurryAgent.logEvent(getString(R.string.flurry_notification_enabled));
					} else{
						settingsSoundSwitch.setEnabled(false);
						app.unsubscribeFromSNS();
						FlurryAgent.logEvent(getString(R.string.flurry_notification_disabled));
					}
				}
			});

			// The sound switch only stores its own preference; it has no other side effect here.
			settingsSoundSwitch.setChecked(app.getABCData().getNotificationSoundSharedPreferences());
			settingsSoundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					app.getABCData().saveNotificationSoundToSharedPreferences(isChecked);
				}
			});

			// Filled last, after all the views it writes to have been found and styled.
			setSettingsText(rView);

			return rView;
		}
	}
	
	/**
	 * Lists the stories of one nav item, addressed by group and index and re-read from shared data
	 * on each call, so it always reflects the item's current content. Row 0 can be a hero, a story
	 * headed "FOOTER" can become the contextual media menu, and the rest are regular rows.
	 */
	public class NewsListAdapter extends BaseAdapter {
		private int groupIndex;
		private int itemIndex;

		public NewsListAdapter(int group, int index) {
			groupIndex = group;
			itemIndex = index;
		}

		@Override
		public int getCount() {
			// Zero rows while the item has no news content yet.
			return (app.getABCData().getNavPageItem(groupIndex, itemIndex).hasNewsContent() ? app.getABCData().getNavPageItem(groupIndex, itemIndex).getNewsContent().size(): 0);
		}

		@Override
		public Object getItem(int position) {
			return app.getABCData().getNavPageItem(groupIndex, itemIndex).getNewsContent().getStory(position);
		}

		@Override
		public long getItemId(int position) {
			// The article id serves as the row id.
			return app.getABCData().getNavPageItem(groupIndex, itemIndex).getNewsContent().getStory(position).getArticleID();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View retView;

			NavMenuItem nmi = app.getABCData().getNavPageItem(groupIndex, itemIndex);
			NewsContentViewItem news = nmi.getNewsContent();
			NewsListItem nl = (NewsListItem)getItem(position);

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			// Only row 0 can be a hero, and only when the content reports one.
			if ((position == 0) && news.hasHero()) {
				retView = inflater.inflate(R.layout.news_list_hero_3, null);

				ImageView nlThumb = (ImageView) retView.findViewById(R.id.nlThumb);
				// Screens below density 1.5 get the smaller image: the hero uses 340x255 or
				// 160x120, and regular rows use 160x120 or 80x60.
				String thumbUrl = nl.getImage340x255();
				if (app.getScreenDensity() < 1.5) {
					thumbUrl = nl.getImage160x120();
				}

				// A null URL is treated as no image, which hides the thumbnail and lets a teaser
				// appear.
				if (thumbUrl == null)
					thumbUrl = "";

				if (!thumbUrl.equals("")) {
					AQuery aqfi = new AQuery(retView);
					((AQuery) aqfi.id(R.id.nlThumb)).image(thumbUrl, true, true, 0,R.drawable.abc_holding_image_220x124);
					// A caption becomes the image's spoken description; without one, a single
					// non-breaking space is set.
					if (!nl.getCaption().equalsIgnoreCase("")) {
						nlThumb.setContentDescription(". Image Caption. " + nl.getCaption());
					}else {
						nlThumb.setContentDescription("\u00A0");
					}
				} else	
					nlThumb.setVisibility(View.GONE);

				final String articleTitle = nl.getHeadline(); 

				TextView nlTitle = (TextView) retView.findViewById(R.id.nlTitle);
				nlTitle.setTypeface(app.getTypeface("interval", "regular"));

				TextView nlTeaser = (TextView) retView.findViewById(R.id.nlTeaser);
				nlTeaser.setTypeface(app.getTypeface("interval", "regular"));

				// Without an image, the title gets as many lines as it needs and the teaser gets
				// the rest of six. Title width is measured against the screen less 30 dp: 2,000 px
				// of text on a 1080 px, density 3.0 screen gives ceil(2000/990) = 3 title lines
				// and 3 teaser lines. More than 4 title lines hide the teaser.
				if (thumbUrl.equals("")) {
					Paint nlTitlePaint = nlTitle.getPaint();
					float textWidth = nlTitlePaint.measureText(articleTitle);
					float imageAdjust = 30.0f;
					DisplayMetrics dm = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(dm);
					float screenWidth = dm.widthPixels;
					screenWidth -= (dm.density * imageAdjust);

					String teaserText = nl.getStorySub();

					int numberOfLines = (int)Math.ceil(textWidth / screenWidth);
					nlTitle.setMaxLines(numberOfLines);
					nlTitle.setText(articleTitle);
					nlTitle.setContentDescription("Heading. " + articleTitle + ". Double Tap to Open.");

					// A teaser whose text is the string "null" counts as absent.
					if ((numberOfLines <= 4) && (teaserText != null) && (!teaserText.equals("null"))) {
						int teaserLines = 6 - numberOfLines;
						nlTeaser.setMaxLines(teaserLines);
						nlTeaser.setText(teaserText);
						nlTeaser.setVisibility(View.VISIBLE);
					} else
						nlTeaser.setVisibility(View.GONE);
				} else {
					// With an image, the hero shows the title alone and no teaser.
					nlTitle.setText(articleTitle);
					nlTitle.setContentDescription("Heading. " + articleTitle + ". Double Tap to Open.");
					nlTeaser.setVisibility(View.GONE);
				}
			} else if ((nl.getHeadline().equals("FOOTER")) && news.hasFooter()) {
				// A story headed "FOOTER", in content that has a footer, becomes the contextual
				// menu row instead of a story.
				retView = inflater.inflate(R.layout.news_list_menu_footer, null);
				View contextMenuWrapper = (View)retView.findViewById(R.id.contextMenuWrapper);
				 // collapsed layout params
				AbsListView.LayoutParams lp_hidden=new AbsListView.LayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,1));

				// The menu appears only when it has loaded and exists. Otherwise the row stays in
				// the list as an invisible row 1 pixel high, since the adapter still counts it.
				if (nmi.contextualMenuLoaded()) {
					ContextualMenuSection cms = nmi.getContextualMenu();
					if (cms != null) {
						retView = addContextualMenu(retView, cms, nmi.getTitle());
						contextMenuWrapper.setVisibility(View.VISIBLE);
					} else {
						contextMenuWrapper.setVisibility(View.GONE);
						retView.setVisibility(View.INVISIBLE);
						retView.setLayoutParams(lp_hidden);
					}
				} else {
					contextMenuWrapper.setVisibility(View.GONE);
					retView.setVisibility(View.INVISIBLE);
					retView.setLayoutParams(lp_hidden);
				}
			} else {
				// regular list view
				String thumbToUse = nl.getImage160x120();
				if (app.getScreenDensity() < 1.5) {
					thumbToUse = nl.getImage80x60();
				}
				retView = inflater.inflate(R.layout.news_list_item3, null);
				TextView nlTitle = (TextView) retView.findViewById(R.id.nlTitle);
				TextView nlTeaser = (TextView) retView.findViewById(R.id.nlTeaser);
				nlTitle.setTypeface(app.getTypeface("interval", "regular"));
				nlTeaser.setTypeface(app.getTypeface("interval", "regular"));

				final String articleTitle = nl.getHeadline();
				float textWidth;
				float imageAdjust = 30.0f;

				// Titles in regular rows are capped at three lines.
				nlTitle.setMaxLines(3);
				nlTitle.setText(articleTitle);
				nlTitle.setContentDescription("Heading. " + articleTitle + ". Double Tap to Open.");

				AQuery aqfi;
				ImageView nlThumb = (ImageView) retView.findViewById(R.id.nlThumb);
				// With a thumbnail, 110 dp more is reserved beside the title, making 140 dp in
				// all.
				if (!thumbToUse.equals("")) {
					aqfi = new AQuery(retView);
					((AQuery) aqfi.id(R.id.nlThumb)).image(thumbToUse, true, true, 0,R.drawable.abc_holding_image_220x124);
					if (!nl.getCaption().equalsIgnoreCase("")) {
						nlThumb.setContentDescription((". Image Caption. " + nl.getCaption()));
					}else {
						nlThumb.setContentDescription("\u00A0");
					}

					// account for the thumb width
					imageAdjust += 110.0f;
				} else	
					nlThumb.setVisibility(View.GONE);

				Paint nlTitlePaint = nlTitle.getPaint();
				textWidth = nlTitlePaint.measureText(articleTitle);
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				float screenWidth = dm.widthPixels;
				screenWidth -= (dm.density * imageAdjust);

				String teaserText = nl.getStorySub();

				// Teaser lines depend on how many lines the title needs. On a 720 px, density 2.0
				// screen with a thumbnail the text width is 720 - 280 = 440 px, so an 800 px title
				// needs 2 lines and leaves 1 teaser line, a title within 440 px leaves 2, and a
				// title needing more than 2 lines hides the teaser.
				int numberOfLines = (int)Math.ceil(textWidth / screenWidth);
				if ((numberOfLines <= 2) && (teaserText != null) && (!teaserText.equals("null"))) {
					if(numberOfLines <= 1){
						nlTeaser.setMaxLines(2);
					}
					else{
						nlTeaser.setMaxLines(1);
					}
					nlTeaser.setText(teaserText);
					nlTeaser.setVisibility(View.VISIBLE);
				} else
					nlTeaser.setVisibility(View.GONE);
			}
			return retView;
		}
		
		/**
		 * Fills the live and on-demand sections of the footer from the contextual menu's slots.
		 * Each slot yields one item, whose title is looked up in the matching shared media list;
		 * only items found there become rows. A section with no rows is hidden.
		 */
		private View addContextualMenu(View v, ContextualMenuSection cms, String parentPageCategory) {
			int liveCount = 0;
			int podcastCount = 0;
			LinearLayout contextMenuLive = (LinearLayout) v.findViewById(R.id.contextMenuLive);
			LinearLayout contextMenuPodcast = (LinearLayout) v.findViewById(R.id.contextMenuPodcast);
			// add liveItems
			if (cms.slotCount() > 0) {
				ContextualMenuItem menuItem;
		        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		        for (int i=0; i<cms.slotCount(); i++) {
		        	ContextualMenuSlot slot = cms.getSlot(i);
		        	// Slots advance only for the first menu built after a page change; otherwise
		        	// they show their current items.
		        	if (cmsRefresh) {
		        		menuItem = slot.getNextItem();
		        	} else {
		        		menuItem = slot.getCurrentItem();
		        	}
		        	// Empty slots and items titled "localradio" are skipped.
		        	if ((menuItem != null) && !menuItem.getTitle().equals("localradio")) {
		        		View menuView = inflater.inflate(R.layout.news_list_menu_item, null);

		        		View cmMenuItem = (View) menuView.findViewById(R.id.cmMenuItem);

		        		String category = menuItem.getCategory();
		        		String title = menuItem.getTitle();
		        		String mediatype = menuItem.getMediaType();
		        		String thumbUrl = "";
		        		String subtitle = "";
		        		int subtitleColor = R.color.context_menu_blue_text_color;
		        		String subtitleTextStyle = "regular";
		        		int itemId = -1;
		        		// Stays false unless the lookup below finds the item, and items not found
		        		// add no row.
		        		boolean mediaItemFound = false;

		        		// Lookup goes by media type and category: live audio by title, on-demand
		        		// audio by feed name, live video by title, on-demand video by feed name.
		        		// Live items show their now-on program as title and the up-next program as
		        		// a grey subtitle; on-demand items show the upper-cased publish date in
		        		// blue.
		        		if (mediatype.equals("audio")) {
		        			if (category.equals("live")) {
		        				RadioListenLiveItem rlli = app.getABCData().getRadioListenLiveItemByTitle(title);
		        				if (rlli != null) {
		        					mediaItemFound = true;
				        			if (app.getScreenDensity() < 1.5) {
				        				thumbUrl = rlli.getImage80x60();
				        			} else {
				        				thumbUrl = rlli.getImage160x120();
				        			}
				        			itemId = rlli.getId();
				        			if (!rlli.getNowOnProgram().equals("")) {
				        				title = rlli.getNowOnProgram();
				        			}
				        			if (!rlli.getUpNextProgram().equals("")) {
				        				subtitle = getString(R.string.tv_up_next_label) + ": " + rlli.getUpNextProgram();
				        				subtitleColor = R.color.context_menu_grey_text_color;
				        				subtitleTextStyle = "regular";
				        			}
		        				}
		        			} else if (category.equals("on demand")) {
		        				RadioOnDemandItem rodi = app.getABCData().getRadioOnDemandItemByFeedName(title);
		        				if (rodi != null) {
		        					mediaItemFound = true;
				        			if (app.getScreenDensity() < 1.5) {
				        				thumbUrl = rodi.getImage80x60();
				        			} else {
				        				thumbUrl = rodi.getImage160x120();
				        			}
				        			itemId = rodi.getId();
			        				subtitle = rodi.getPublishDate().toUpperCase(Locale.getDefault());
		        					subtitleColor = R.color.context_menu_blue_text_color;
		                			subtitleTextStyle = "regular";
		        				}
		        			}
		        		} else if (mediatype.equals("video")) {
		        			if (category.equals("live")) {
		        				TVNowOnItem tvni = app.getABCData().getTVNowOnItemByTitle(title);
		        				if (tvni != null) {
		        					mediaItemFound = true;
				        			if (app.getScreenDensity() < 1.5) {
				        				thumbUrl = tvni.getImage80x60();
				        			} else {
				        				thumbUrl = tvni.getImage160x120();
				        			}
				        			itemId = tvni.getId();
				        			if (!tvni.getNowOnProgram().equals("")) {
				        				title = tvni.getNowOnProgram();
				        			}
		                			if (!tvni.getUpNextProgram().equals("")) {
		                				subtitle = getString(R.string.tv_up_next_label) + ": " + tvni.getUpNextProgram();
		        						subtitleColor = R.color.context_menu_grey_text_color;
		                    			subtitleTextStyle = "regular";
		                			}
		        				}
		        			} else if (category.equals("on demand")) {
		        				TVOnDemandItem todi = app.getABCData().getTVOnDemandItemByFeedName(title);
		        				if (todi != null) {
		        					mediaItemFound = true;
				        			if (app.getScreenDensity() < 1.5) {
				        				thumbUrl = todi.getImage80x60();
				        			} else {
				        				thumbUrl = todi.getImage160x120();
				        			}
				        			itemId = todi.getId();
			        				subtitle = todi.getPublishDate().toUpperCase(Locale.getDefault());
		        					subtitleColor = R.color.context_menu_blue_text_color;
		                			subtitleTextStyle = "regular";
		        				}
		        			}
		        		}
		        		
		        		// The row's tags carry everything onContextMenuItemClick needs to open the
		        		// item and log the tap. The item id is stored as an Integer and parsed
		        		// back from its string form.
		        		if (mediaItemFound) {
	        				cmMenuItem.setTag(R.id.context_menu_title, title);
		        			cmMenuItem.setTag(R.id.context_menu_category, category);
		        			cmMenuItem.setTag(R.id.context_menu_mediatype, mediatype);
		        			cmMenuItem.setTag(R.id.context_menu_item_id, itemId);
		        			cmMenuItem.setTag(R.id.context_menu_parent_page_category, parentPageCategory);
		        			TextView cmTitle = (TextView) menuView.findViewById(R.id.cmTitle);
		        			cmTitle.setTypeface(app.getTypeface("interval", "regular"));
		        			cmTitle.setText(title);
		        			TextView cmSubtitle = (TextView) menuView.findViewById(R.id.cmSubtitle);
		        			// An empty subtitle hides the subtitle view rather than leaving a
		        			// blank line.
		        			if (!subtitle.equals("")) {
		        				cmSubtitle.setTypeface(app.getTypeface("interval", subtitleTextStyle));
		        				cmSubtitle.setTextColor(getResources().getColor(subtitleColor));
		                    	cmSubtitle.setText(subtitle);
		                    	cmSubtitle.setVisibility(View.VISIBLE);
		        			} else {
		                    	cmSubtitle.setVisibility(View.GONE);
		        			}
		        			ImageView cmMediaType = (ImageView) menuView.findViewById(R.id.cmMediaType);
		        	        ImageView cmThumb = (ImageView) menuView.findViewById(R.id.cmThumb);
		        			// No placeholder image here; an empty URL leaves the thumbnail as laid
		        			// out.
		        			if (!thumbUrl.equals("")) {
		        				AQuery andLib = new AQuery(menuView);	// inner view just for thumbnail
		        	            ((AQuery) andLib.id(R.id.cmThumb)).image(thumbUrl, true, true, 0, -1);
		        	            cmThumb.setContentDescription("\u00A0");
		        			}
		                    
		                    if (menuItem.getMediaType().equals("video")) {
			        	        cmMediaType.setImageDrawable(getResources().getDrawable(R.drawable.tv_footer_light));
			        	        cmMediaType.setContentDescription("Video");
		                    } else if (menuItem.getMediaType().equals("audio")) {
			        	        cmMediaType.setImageDrawable(getResources().getDrawable(R.drawable.audio_footer_light));
			        	        cmMediaType.setContentDescription("Audio");
		                    }
		                    
		                    // Rows are placed by category, and the counts decide below whether
		                    // each section shows.
		                    if (menuItem.getCategory().equals("live")) {
		                    	contextMenuLive.addView(menuView);
		                    	liveCount++;
		                    } else if (menuItem.getCategory().equals("on demand")) {
		                    	contextMenuPodcast.addView(menuView);
		                    	podcastCount++;
		                    }
		        		}
		        	}
		        }
		        // Cleared once any menu with slots is built, so later footers show current items
		        // until the next page change.
		        cmsRefresh = false;
			}
			if (liveCount > 0) {
				contextMenuLive.setVisibility(View.VISIBLE);
			} else {
				contextMenuLive.setVisibility(View.GONE);
			}
			if (podcastCount > 0) {
				contextMenuPodcast.setVisibility(View.VISIBLE);
			} else {
				contextMenuPodcast.setVisibility(View.GONE);
			}
			return v;
		}
	}
	
	/**
	 * Rows from the shared TV now-on list; hero items use a larger layout with a watch-now label.
	 */
	public class TVNowOnAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return app.getABCData().getTVNowOnItemCount();
		}

		@Override
		public Object getItem(int position) {
			return app.getABCData().getTVNowOnItem(position);
		}

		@Override
		public long getItemId(int position) {
			return app.getABCData().getTVNowOnItem(position).getId();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View retView;

			TVNowOnItem tni = (TVNowOnItem)getItem(position);

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			if(tni.isHero()){
				retView = inflater.inflate(R.layout.tv_now_on_list_hero_3, null);
				TextView tvnWatchNow = (TextView) retView.findViewById(R.id.tvnWatchNow);
				tvnWatchNow.setTypeface(app.getTypeface("interval", "regular"));
			} else {
				retView = inflater.inflate(R.layout.tv_now_on_list_item_3, null);
			}
				
			String smallThumbUrl = tni.getImage160x120();
			// 80x60, 160x120
			if (app.getScreenDensity() < 1.5) {
				smallThumbUrl = tni.getImage80x60();
			}

			ImageView tvnThumbImage = (ImageView) retView.findViewById(R.id.tvnThumbImage);

			if (!smallThumbUrl.equals("")) {
	            AQuery aqcv = new AQuery(retView);
	            ((AQuery) aqcv.id(R.id.tvnThumbImage)).image(smallThumbUrl, true, true, 0, R.drawable.abc_holding_image_220x124);
	            tvnThumbImage.setContentDescription("\u00A0");
			} else {
				tvnThumbImage.setVisibility(View.GONE);
			}

			TextView tvnUpNext = (TextView) retView.findViewById(R.id.tvnUpNext);
			TextView tvnLater = (TextView) retView.findViewById(R.id.tvnLater);
			tvnUpNext.setTypeface(app.getTypeface("interval", "regular"));
			tvnLater.setTypeface(app.getTypeface("interval", "regular"));

        	// The header template's "*" is replaced by the upper-cased channel title. For the one
        	// channel title compared below, a non-empty stored state is appended in parentheses.
        	String channelLabelText = getResources().getString(R.string.tv_now_on_header_label).replace("*", tni.getTitle().toUpperCase(Locale.getDefault()));
        	if (tni.getTitle().equals("ABC1 TV") && (!app.getABCData().getLocationState().equals(""))) {
        		channelLabelText += " (" + app.getABCData().getLocationState() + ")";
        	}

        	TextView tvnNowOnChannelLabel = (TextView) retView.findViewById(R.id.tvnNowOnChannelLabel);
        	tvnNowOnChannelLabel.setTypeface(app.getTypeface("interval", "regular"));
        	tvnNowOnChannelLabel.setText(channelLabelText);
        	TextView tvnNowOnProgramLabel = (TextView) retView.findViewById(R.id.tvnNowOnProgramLabel);
        	tvnNowOnProgramLabel.setTypeface(app.getTypeface("interval", "regular"));
        	tvnNowOnProgramLabel.setText(tni.getNowOnProgram());
        	TextView tvnUpNextTimeLabel = (TextView) retView.findViewById(R.id.tvnUpNextTimeLabel);
        	tvnUpNextTimeLabel.setTypeface(app.getTypeface("interval", "bold"));
        	tvnUpNextTimeLabel.setText(tni.getUpNextTime());
        	TextView tvnUpNextProgramLabel = (TextView) retView.findViewById(R.id.tvnUpNextProgramLabel);
        	tvnUpNextProgramLabel.setTypeface(app.getTypeface("interval", "regular"));
        	tvnUpNextProgramLabel.setText(tni.getUpNextProgram());
        	TextView tvnLaterTimeLabel = (TextView) retView.findViewById(R.id.tvnLaterTimeLabel);
        	tvnLaterTimeLabel.setTypeface(app.getTypeface("interval", "bold"));
        	tvnLaterTimeLabel.setText(tni.getLaterTime());
        	TextView tvnLaterProgramLabel = (TextView) retView.findViewById(R.id.tvnLaterProgramLabel);
        	tvnLaterProgramLabel.setTypeface(app.getTypeface("interval", "regular"));
        	tvnLaterProgramLabel.setText(tni.getLaterProgram());

			return retView;
		}
	}
	
	/**
	 * Rows from the shared TV on-demand list, which filterItems narrows in place before redrawing.
	 */
	public class TVOnDemandAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return app.getABCData().getTVOnDemandItemCount();
		}

		@Override
		public Object getItem(int position) {
			return app.getABCData().getTVOnDemandItem(position);
		}

		@Override
		public long getItemId(int position) {
			return app.getABCData().getTVOnDemandItem(position).getId();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View retView;

			TVOnDemandItem todi = (TVOnDemandItem)getItem(position);

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			retView = inflater.inflate(R.layout.tv_on_demand_list_item_3, null);
			String largeThumbUrl = todi.getImage160x120();
			// 80x60, 160x120
			if (app.getScreenDensity() < 1.5) {
				largeThumbUrl = todi.getImage80x60();
			}

			ImageView tvdThumbImage = (ImageView) retView.findViewById(R.id.tvdThumbImage);

			if (!largeThumbUrl.equals("")) {
				AQuery aqcv = new AQuery(retView);
				((AQuery) aqcv.id(R.id.tvdThumbImage)).image(largeThumbUrl, true, true, 0,R.drawable.abc_holding_image_220x124);
				tvdThumbImage.setContentDescription("\u00A0");
			} else {
				tvdThumbImage.setVisibility(View.GONE);
			}

			TextView tvdTitle = (TextView) retView.findViewById(R.id.tvdTitle);
			tvdTitle.setTypeface(app.getTypeface("interval", "regular"));
			tvdTitle.setText(todi.getName());
			tvdTitle.setContentDescription("Heading. " + todi.getName() + ". Double Tap to Open.");
			TextView tvdDate = (TextView) retView.findViewById(R.id.tvdDate);
			tvdDate.setTypeface(app.getTypeface("interval", "regular"));
			tvdDate.setText(todi.getPublishDate());

			TextView tvdSize = (TextView) retView.findViewById(R.id.tvdSize);
			// The size label appears only when getLength() divided by 1000 is above zero;
			// otherwise it is hidden.
			if ((todi.getLength() / 1000) > 0) {
				String fileSizeString = "| " + todi.getLengthMBString();
				tvdSize.setTypeface(app.getTypeface("interval", "regular"));
				tvdSize.setText(fileSizeString);
				tvdSize.setVisibility(View.VISIBLE);
			} else {
				tvdSize.setVisibility(View.GONE);
			}
			return retView;
		}
		
		/**
		 * Filters the shared list and then notifies; resetAnySearches restores it through the
		 * shared data.
		 */
		public void filterItems(String filter, boolean searchByAuthor) {
			app.getABCData().filterTVOnDemandContent(filter, searchByAuthor);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Rows from the shared live-radio list, with the same thumbnail density rule and filtering as
	 * the TV on-demand adapter.
	 */
	public class RadioListenLiveAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return app.getABCData().getRadioListenLiveItemCount();
		}

		@Override
		public Object getItem(int position) {
			return app.getABCData().getRadioListenLiveItem(position);
		}

		@Override
		public long getItemId(int position) {
			return app.getABCData().getRadioListenLiveItem(position).getId();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View retView;

			RadioListenLiveItem rlli = (RadioListenLiveItem)getItem(position);

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			retView = inflater.inflate(R.layout.radio_listen_live_list_item_3, null);
			String largeThumbUrl = rlli.getImage160x120();
			// 80x60, 160x120
			if (app.getScreenDensity() < 1.5) {
				largeThumbUrl = rlli.getImage80x60();
			}

			ImageView rllThumbImage = (ImageView) retView.findViewById(R.id.rllThumbImage);

			if (!largeThumbUrl.equals("")) {
	            AQuery aqcv = new AQuery(retView);
	            ((AQuery) aqcv.id(R.id.rllThumbImage)).image(largeThumbUrl, true, true, 0, R.drawable.abc_holding_image_220x124);
	            rllThumbImage.setContentDescription("\u00A0");
			} else {
				rllThumbImage.setVisibility(View.GONE);
			}

			TextView rllTitle = (TextView) retView.findViewById(R.id.rllTitle);
			rllTitle.setTypeface(app.getTypeface("interval", "regular"));
			rllTitle.setText(rlli.getTitle());
			rllTitle.setContentDescription("Heading. " + rlli.getTitle() + ". Double Tap to Open.");
			return retView;
		}
		
		public void filterItems(String filter, boolean searchByAuthor) {
			app.getABCData().filterRadioListenLiveContent(filter, searchByAuthor);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Rows from the shared on-demand radio list, with date, optional size and in-place filtering.
	 */
	public class RadioOnDemandAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return app.getABCData().getRadioOnDemandItemCount();
		}

		@Override
		public Object getItem(int position) {
			return app.getABCData().getRadioOnDemandItem(position);
		}

		@Override
		public long getItemId(int position) {
			return app.getABCData().getRadioOnDemandItem(position).getId();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View retView;

			RadioOnDemandItem rodi = (RadioOnDemandItem)getItem(position);

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			retView = inflater.inflate(R.layout.radio_on_demand_list_item_3, null);
			String largeThumbUrl = rodi.getImage160x120();
			// 80x60, 160x120
			if (app.getScreenDensity() < 1.5) {
				largeThumbUrl = rodi.getImage80x60();
			}

			ImageView rodThumbImage = (ImageView) retView.findViewById(R.id.rodThumbImage);

			if (!largeThumbUrl.equals("")) {
				AQuery aqcv = new AQuery(retView);
				((AQuery) aqcv.id(R.id.rodThumbImage)).image(largeThumbUrl, true, true, 0,R.drawable.abc_holding_image_220x124);
				rodThumbImage.setContentDescription("\u00A0");
			} else {
				rodThumbImage.setVisibility(View.GONE);
			}

			TextView rodTitle = (TextView) retView.findViewById(R.id.rodTitle);
			rodTitle.setTypeface(app.getTypeface("interval", "regular"));
			rodTitle.setText(rodi.getName());
			rodTitle.setContentDescription("Heading. " + rodi.getName() + ". Double Tap to Open.");
			TextView rodDate = (TextView) retView.findViewById(R.id.rodDate);
			rodDate.setTypeface(app.getTypeface("interval", "regular"));
			rodDate.setText(rodi.getPublishDate());

			TextView rodSize = (TextView) retView.findViewById(R.id.rodSize);
			if ((rodi.getLength() / 1000) > 0) {
				String fileSizeString = "| " + rodi.getLengthMBString();
				rodSize.setTypeface(app.getTypeface("interval", "regular"));
				rodSize.setText(fileSizeString);
				rodSize.setVisibility(View.VISIBLE);
			} else {
				rodSize.setVisibility(View.GONE);
			}
			return retView;
		}
		
		public void filterItems(String filter, boolean searchByAuthor) {
			app.getABCData().filterRadioOnDemandContent(filter, searchByAuthor);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Rows from the shared more list, each with an image, a title and a description.
	 */
	public class MoreABCAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return app.getABCData().getMoreABCItemCount();
		}

		@Override
		public Object getItem(int position) {
			return app.getABCData().getMoreABCItem(position);
		}

		@Override
		public long getItemId(int position) {
			// Items have no id of their own, so the position serves as one.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View retView;

			MoreABCItem mabci = app.getABCData().getMoreABCItem(position);

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			retView = inflater.inflate(R.layout.more_abc_list_item_3, null);

			String largeThumbUrl = mabci.getImageUrl();
			ImageView moreThumb = (ImageView) retView.findViewById(R.id.moreThumb);
			if (!largeThumbUrl.equals("")) {
	            ((AQuery) new AQuery(retView).id(R.id.moreThumb)).image(largeThumbUrl, true, true, 0, R.drawable.abc_holding_image_220x124);
			} else {
				moreThumb.setVisibility(View.GONE);
			}

			TextView moreTitle = (TextView) retView.findViewById(R.id.moreTitle);
			moreTitle.setTypeface(app.getTypeface("interval", "regular"));
			moreTitle.setText(mabci.getTitle());
			TextView moreDescription = (TextView) retView.findViewById(R.id.moreDescription);
			moreDescription.setTypeface(app.getTypeface("interval", "regular"));
			moreDescription.setText(mabci.getDescription());

			return retView;
		}
	}
	
	/**
	 * Launched from onCreate when the onboarding prompt flag is not yet stored.
	 */
	private void startOnBoarding(){
		Intent onBoarding = new Intent(this, OnBoardingActivity.class);
		startActivity(onBoarding);
	}
	
	/**
	 * Keeps the pulled view for completion and reloads the current page pos; the spinner stops
	 * when refreshSingleListAdapter next runs.
	 */
	@Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        ptrBaseListView = refreshView;
		loadContent2(level, pos);
    }
	
	/**
	 * Each pull is logged and the label shows lastRefreshTime, or the current time when that is 0,
	 * formatted by the application's timestamp helper.
	 */
	@Override
    public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
        logFlurryPullToRefresh();
		long timeToShow;
		if (lastRefreshTime == 0) {
			timeToShow = System.currentTimeMillis();
		} else {
			timeToShow = lastRefreshTime;
		}
		String lastRefreshString = getString(R.string.last_refreshed_title, app.lastUpdatedTextFromTimestamp(timeToShow));
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(lastRefreshString);
    }

	/**
	 * Starts the download task matching the item: news items from their URL with the "Add To Flat
	 * List" argument, the more list from a URL resource, and ids 17 to 20 from their nav URLs. Any
	 * other item starts nothing. Tasks run asynchronously, and page views are updated later from
	 * the receiver.
	 */
	public void loadContent2(int group, int item) {
		NavMenuItem nmi = app.getABCData().getNavPageItem(group, item);
		
		if (nmi.getType().equals("news")) {
			// get NewsList content
			new DownloadNewsListTask(app, item).execute(nmi.getUrl(), "GET", "Add To Flat List");
		} else {
			// get Media (audio/video) list
			long nmiId = nmi.getId();
			if (nmiId == 42) {
				// get MoreABC list
    	        new DownloadMoreTask(app).execute(getResources().getString(R.string.more_abc_xml), "GET", "UTF-8");				
			} else if (nmiId == 17) {
				// get TVNowOn list
				new DownloadTVNowOnTask(app).execute(nmi.getUrl(), "GET");
			} else if (nmiId == 18) {
				// get TVOnDemand list
				new DownloadTVOnDemandTask(app).execute(nmi.getUrl(), "GET");
			} else if (nmiId == 19) {
				// get RadioListenLive list
				new DownloadRadioListenLiveTask(app).execute(nmi.getUrl(), "GET");
			} else if (nmiId == 20) {
				// get RadioOnDemand list
				new DownloadRadioOnDemandTask(app).execute(nmi.getUrl(), "GET");
			}
		}
	}
	
	/**
	 * Reads the tags set by addContextualMenu, logs the tap against the parent page title, and
	 * opens the media page without autostart.
	 */
	@SuppressLint("NewApi")
	public void onContextMenuItemClick(View v) {		
        String category = v.getTag(R.id.context_menu_category).toString();
        String mediatype = v.getTag(R.id.context_menu_mediatype).toString();
        String mediatitle = v.getTag(R.id.context_menu_title).toString();
        int id = Integer.parseInt(v.getTag(R.id.context_menu_item_id).toString());
        String parentpagecategory = v.getTag(R.id.context_menu_parent_page_category).toString();
        logFlurryContextualMenuClick(parentpagecategory, mediatitle);
        openMediaPlayPage(mediatype, category, "list", id, mediatitle, false, false);
	}
		
	/**
	 * index points into pages, not into the pager; the list's tag gives the pager position. The
	 * pull-to-refresh list wraps each adapter in a HeaderViewListAdapter, so it is unwrapped
	 * before notifying. The list replaces the loading view once its data reports loaded.
	 */
	private void refreshSingleListAdapter(int index) {
		boolean showList = false;
	  	try {
	        View v = pages.get(index);
	        PullToRefreshListView list = (PullToRefreshListView) v.findViewById(R.id.ptrList);
	        int position = Integer.parseInt(list.getRefreshableView().getTag().toString());
	        NavMenuItem nmi = app.getABCData().getNavPageItem(level, position);
	        View loading = v.findViewById(R.id.loading);
			TextView catHeaderText = (TextView) v.findViewById(R.id.categoryHeader);
			catHeaderText.setTypeface(app.getTypeface("interval", "regular"));
			catHeaderText.setText(nmi.getTitle().toUpperCase(Locale.getDefault()));
			if (nmi.getType().equals("news")) {
	        	HeaderViewListAdapter hvla = (HeaderViewListAdapter) list.getAdapter();
	        	NewsListAdapter nla = (NewsListAdapter) hvla.getWrappedAdapter();
	        	nla.notifyDataSetChanged();
				if (nmi.hasNewsContent()) {
					// display list
					showList = true;
				}
			} else if (nmi.getId() == 17) {
	        	HeaderViewListAdapter hvla = (HeaderViewListAdapter) list.getAdapter();
	        	TVNowOnAdapter tvna = (TVNowOnAdapter) hvla.getWrappedAdapter();
	        	tvna.notifyDataSetChanged();
				if (app.getABCData().tvNowOnContentLoaded()) {
					// display list
					showList = true;
				}
			} else if (nmi.getId() == 18) {
	        	HeaderViewListAdapter hvla = (HeaderViewListAdapter) list.getAdapter();
	        	TVOnDemandAdapter tvoda = (TVOnDemandAdapter) hvla.getWrappedAdapter();
	        	tvoda.notifyDataSetChanged();
				if (app.getABCData().tvOnDemandContentLoaded()) {
					// display list
					showList = true;
				}
			} else if (nmi.getId() == 19) {
	        	HeaderViewListAdapter hvla = (HeaderViewListAdapter) list.getAdapter();
	        	RadioListenLiveAdapter rllda = (RadioListenLiveAdapter) hvla.getWrappedAdapter();
	        	rllda.notifyDataSetChanged();
				if (app.getABCData().radioListenLiveContentLoaded()) {
					// display list
					showList = true;
				}
			} else if (nmi.getId() == 20) {
	        	HeaderViewListAdapter hvla = (HeaderViewListAdapter) list.getAdapter();
	        	RadioOnDemandAdapter roda = (RadioOnDemandAdapter) hvla.getWrappedAdapter();
	        	roda.notifyDataSetChanged();
				if (app.getABCData().radioOnDemandContentLoaded()) {
					// display list
					showList = true;
				}
			} else if (nmi.getId() == 42) {
				// MoreABC list
	        	HeaderViewListAdapter hvla = (HeaderViewListAdapter) list.getAdapter();
	        	MoreABCAdapter mabcda = (MoreABCAdapter) hvla.getWrappedAdapter();
	        	mabcda.notifyDataSetChanged();
				if (app.getABCData().moreABCContentLoaded()) {
					// display list
					showList = true;
				}
			}

			if (showList) {
				list.setVisibility(View.VISIBLE);				
				loading.setVisibility(View.GONE);
			}
			else {
				list.setVisibility(View.GONE);
				loading.setVisibility(View.VISIBLE);
			}			
	    }
	    catch (RuntimeException e) {
	    	e.printStackTrace();
	    }

        // Stops the spinner on the list pulled last, whichever page was just refreshed.
        if (ptrBaseListView != null) {
            ptrBaseListView.onRefreshComplete();
            ptrBaseListView = null;
        }
	}
	
	/**
	 * Finds the page whose list belongs to id 18 and filters it. The settings page has no list, so
	 * the null check skips it, and the loop stops at the first match.
	 */
	public void filterTVOnDemandItems(String filter) {
        View v;
        int position;
        NavMenuItem nmi;
        PullToRefreshListView list;
        
		for (int i=0; i<pages.size(); i++) {
	        v = pages.get(i);
	        list = (PullToRefreshListView) v.findViewById(R.id.ptrList);	        
	        if (list != null) {
		        position = Integer.parseInt(list.getRefreshableView().getTag().toString());
		        nmi = app.getABCData().getNavPageItem(level, position);
				if (nmi.getId() == 18) {
		        	HeaderViewListAdapter hvla = (HeaderViewListAdapter) list.getAdapter();
		        	TVOnDemandAdapter tvoda = (TVOnDemandAdapter) hvla.getWrappedAdapter();
		        	tvoda.filterItems(filter, true);
					break;
				}
	        }
		}
	}

	/**
	 * Same search as filterTVOnDemandItems, for the page with id 19.
	 */
	public void filterRadioListenLiveItems(String filter) {
        View v;
        int position;
        NavMenuItem nmi;
        PullToRefreshListView list;
        
		for (int i=0; i<pages.size(); i++) {
	        v = pages.get(i);
	        list = (PullToRefreshListView) v.findViewById(R.id.ptrList);	        
	        if (list != null) {
		        position = Integer.parseInt(list.getRefreshableView().getTag().toString());
		        nmi = app.getABCData().getNavPageItem(level, position);
				if (nmi.getId() == 19) {
		        	HeaderViewListAdapter hvla = (HeaderViewListAdapter) list.getAdapter();
		        	RadioListenLiveAdapter rllda = (RadioListenLiveAdapter) hvla.getWrappedAdapter();
		        	rllda.filterItems(filter, true);
					break;
				}
	        }
		}
	}

	/**
	 * Same search as filterTVOnDemandItems, for the page with id 20.
	 */
	public void filterRadioOnDemandItems(String filter) {
        View v;
        int position;
        NavMenuItem nmi;
        PullToRefreshListView list;
        
		for (int i=0; i<pages.size(); i++) {
	        v = pages.get(i);
	        list = (PullToRefreshListView) v.findViewById(R.id.ptrList);	        
	        if (list != null) {
		        position = Integer.parseInt(list.getRefreshableView().getTag().toString());
		        nmi = app.getABCData().getNavPageItem(level, position);
				if (nmi.getId() == 20) {
		        	HeaderViewListAdapter hvla = (HeaderViewListAdapter) list.getAdapter();
		        	RadioOnDemandAdapter roda = (RadioOnDemandAdapter) hvla.getWrappedAdapter();
		        	roda.filterItems(filter, true);
					break;
				}
	        }
		}
	}

	/**
	 * Restores each of the three filterable lists only if a search was run on it, then empties the
	 * search field without submitting.
	 */
	public void resetAnySearches() {
		if (app != null) {
			if (app.getABCData().getTVOnDemandSearchPerformed()) {
				app.getABCData().restoreTVOnDemandContent();
			}
			if (app.getABCData().getRadioListenLiveSearchPerformed()) {
				app.getABCData().restoreRadioListenLiveContent();
			}
			if (app.getABCData().getRadioOnDemandSearchPerformed()) {
				app.getABCData().restoreRadioOnDemandContent();
			}
		}
		if (optionsMenu != null) {
			// clear the search field after reappearing
			SearchView searchView = (SearchView) optionsMenu.findItem(R.id.omSearch).getActionView();
			if (searchView != null) {
				searchView.setQuery("", false);
			}
		}
	}
	
	/**
	 * Caches the current location, then reloads the local nav, local content, the now-on guide nav
	 * and content, and the local contextual menu, and resubscribes to SNS.
	 */
	private void loadLocationBasedData() {
		localState = app.getABCData().getLocationState();
		localRegion = app.getABCData().getRegion();
		localSuburb = app.getABCData().getLocationSuburb();
		
		app.setLocalNav();
		app.loadLocalContent();
		app.setNowOnEPGNav(false);
		app.loadNowOnContent();
		app.loadLocalContextualMenu();
		app.subscribeToSNS();
	}
	
	/**
	 * Adds the nav item with id 3 in group 0 to the story flat list at its current index.
	 */
	private void updateFlatListLocalNews() {
		int categoryIndex = app.getABCData().getNavPageItemIndexById(0, 3);
		app.getABCData().addCategoryToNewsStoryFlatList(0, categoryIndex, 3);
	}
	
	/**
	 * Only group 0 is handled. Scans pages for the one whose list position maps to navPageId,
	 * stamps lastRefreshTime and refreshes it. A page without a list, such as settings, raises
	 * inside the try; the stack trace is printed and the scan moves on.
	 */
	private void refreshNavPage(int navPageId) {
        PullToRefreshListView l;
		
        if ((level == 0) && (pages.size() > 0)) {
			for (int i=0; i<pages.size(); i++) {
		        l = (PullToRefreshListView) pages.get(i).findViewById(R.id.ptrList);
		        try {
		        	int idx = Integer.parseInt(l.getRefreshableView().getTag().toString());
		        	NavMenuItem nmi = app.getABCData().getNavPageItem(level, idx);
		        	if (nmi.getId() == navPageId) {
		        		lastRefreshTime = System.currentTimeMillis();
		        		refreshSingleListAdapter(i);		        		
		        		break;
		        	}
		        }
			    catch (RuntimeException e) {
			    	e.printStackTrace();
			    }
			}
        }
	}

	/**
	 * Same scan as refreshNavPage, fixed to id 3.
	 */
	private void refreshLocalNews() {
        PullToRefreshListView l;
        
        if ((level == 0) && (pages.size() > 0)) {
			for (int i=0; i<pages.size(); i++) {
		        l = (PullToRefreshListView) pages.get(i).findViewById(R.id.ptrList);
		        try {
		        	int idx = Integer.parseInt(l.getRefreshableView().getTag().toString());
		        	NavMenuItem nmi = app.getABCData().getNavPageItem(level, idx);
		        	if (nmi.getId() == 3) {
		        		lastRefreshTime = System.currentTimeMillis();
		        		refreshSingleListAdapter(i);		        		
		        		break;
		        	}
		        }
			    catch (RuntimeException e) {
			    	e.printStackTrace();
			    }
			}
        }
	}

	/**
	 * Same scan for id 17; unlike the other two scans, it leaves lastRefreshTime unchanged.
	 */
	private void refreshTVNowOn() {
        PullToRefreshListView l;
        
        if ((level == 0) && (pages.size() > 0)) {
			for (int i=0; i<pages.size(); i++) {
		        l = (PullToRefreshListView) pages.get(i).findViewById(R.id.ptrList);
		        try {
		        	int idx = Integer.parseInt(l.getRefreshableView().getTag().toString());
		        	NavMenuItem nmi = app.getABCData().getNavPageItem(level, idx);
		        	if (nmi.getId() == 17) {
		        		refreshSingleListAdapter(i);		        		
		        		break;
		        	}
		        }
			    catch (RuntimeException e) {
			    	e.printStackTrace();
			    }
			}
        }
	}

	/**
	 * Opens the weather screen, scaling up from the weather icon on devices where
	 * app.isJellyBeanPlus() holds.
	 */
	public void omWeatherClick() {
		Intent intent = new Intent(this, WeatherActivity.class);
		if (app.isJellyBeanPlus()) {
			View wt = findViewById(R.id.omWeather);
			Rect r = new Rect();
			wt.getGlobalVisibleRect(r);
			Bundle mAnimate = ActivityOptions.makeScaleUpAnimation(wt, r.width()/2, r.height()/2, 0, 0).toBundle();
			startActivity(intent, mAnimate);
		} else {
			startActivity(intent);
		}
	}

	/**
	 * The weather icon comes from the first weather entry; a blank icon is used when nothing has
	 * loaded or the icon resource is 0. A loaded emergency in-app notification overrides either
	 * case with the emergency icon. The settings location text is refreshed on every call.
	 */
	private void showWeatherInfo() {
		if (app != null) {
			if (app.getABCData().weatherInfoLoaded(0)) {
				int wi = app.getABCData().getWeatherIcon(0);
				if (optionsMenu != null) {
					if (wi != 0) {
						optionsMenu.findItem(R.id.omWeather).setIcon(getResources().getDrawable(wi));
					} else {
						optionsMenu.findItem(R.id.omWeather).setIcon(getResources().getDrawable(R.drawable.blank));
					}
				}
			} else {
				if (optionsMenu != null) {
					optionsMenu.findItem(R.id.omWeather).setIcon(getResources().getDrawable(R.drawable.blank));
				}
			}
			if (optionsMenu != null && (app.getABCData().inAppNotificationsLoaded() && app.getABCData().hasEmergencyInAppNotification())){
					optionsMenu.findItem(R.id.omWeather).setIcon(getResources().getDrawable(R.drawable.emergency_header_icon));
			}
			refreshSettingsLocation();
		}
	}

	/**
	 * Records that the next page change is programmatic, moves the pager and the drawer highlight
	 * if the page differs, and always closes the drawer.
	 */
	public void setCurrentPage(int currentPage) {
		setCurrentPageCalled = true;
		pos = currentPage;
		// Changing the item fires onPageSelected, which sees the flag and skips the swipe log.
		if (listPager.getCurrentItem() != currentPage) {
			listPager.setCurrentItem(currentPage);
			((NavMenuFragment) mFrag).refreshList();
		}
		mDrawerLayout.closeDrawer(mDrawerFrame);
	}

    /**
     * Only the "exthttp" action with a non-empty address opens a browser; other actions do
     * nothing.
     */
    public void promoClick(View v) {
    	 if (app != null) {
			String linkAddress = app.getABCData().getPromoLinkAddress();
			if (app.getABCData().getPromoLinkAction().equals("exthttp")) {
				if (!linkAddress.equals("")) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkAddress));
					startActivity(browserIntent);
				}
			}
    	 }
    }

	/**
	 * Opens the live video page for the fixed media id 386 with an empty title.
	 */
	public void onTVNowOnHeroClick(View v) {
    	openMediaPlayPage("video", "live", "list", 386, "", false, false);
	}
	
	public void settingsLocationClick(View v) {
		Intent intent = new Intent(this, LocationSearchActivity.class);
		startActivity(intent);
	}

	/**
	 * Any earlier refresh dialog is removed in the same transaction, so at most one shows, and the
	 * transaction joins the back stack.
	 */
	public void settingsRefreshClick(View v) {
		FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
		Fragment prev = this.getSupportFragmentManager().findFragmentByTag("refresh_dialog");
		if (prev != null) {
			ft.remove(prev);
		}
		ft.addToBackStack(null);
		RefreshTimeDialogFragment.newInstance(this).show(ft, "refresh_dialog");
	}
	
	public void settingsTermsClick(View v) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.copyright_notice_url)));
		startActivity(browserIntent);
	}
	
	public void settingsPrivacyClick(View v) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_url)));
		startActivity(browserIntent);
	}
	
	public void settingsContactClick(View v) {
		contactOpened();
	}
	
	/**
	 * Writes "location, state" from the first weather entry, the refresh label and the stream
	 * switch into a settings view.
	 */
	private void setSettingsText(View parentView) {
        TextView settingsLocationText = (TextView) parentView.findViewById(R.id.settingsLocationText);
        settingsLocationText.setTypeface(app.getTypeface("interval", "regular"));
        String locationText = app.getABCData().getWeatherLocation(0) + ", " + app.getABCData().getWeatherState(0);
        settingsLocationText.setText(locationText);
        TextView settingsRefreshText = (TextView) parentView.findViewById(R.id.settingsRefreshText);
        settingsRefreshText.setTypeface(app.getTypeface("interval", "regular"));
        settingsRefreshText.setText(getRefreshTimeString());
		CompoundButton settingsStreamSwitch = (CompoundButton) parentView.findViewById(R.id.settingsStreamSwitch);
        settingsStreamSwitch.setChecked(app.getStreamOnWifiOnly());
	}
	
	/**
	 * Maps the stored refresh minutes to a label through two parallel resource arrays: if
	 * refreshValues held "15" at index 2, the label would be refreshTexts[2]. No match returns an
	 * empty string, and a later duplicate value would win.
	 */
	private String getRefreshTimeString() {
		String refreshTitle = "";
		int refreshTimeValue = app.getABCData().getRefreshMinutesFromSharedPreferences();
		String[] refreshTexts = getResources().getStringArray(R.array.refresh_time_text);
		String[] refreshValues = getResources().getStringArray(R.array.refresh_time_value);
		for (int i=0; i<refreshValues.length; i++) {
			if (refreshTimeValue == Integer.parseInt(refreshValues[i])) {
				refreshTitle = refreshTexts[i];
			}
		}
		return refreshTitle;
	}
	
	/**
	 * Opens an email chooser addressed to the contact resource, with a subject that includes app
	 * information, and logs the tap.
	 */
	private void contactOpened() {
		String contactEmail = getString(R.string.contact_email);
		String contactSubject = getString(R.string.contact_subject);
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		String[] recipients = new String[]{contactEmail};
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, app.subjectWithAppInfo(contactSubject, "*"));
		emailIntent.setType("text/message");
		startActivity(Intent.createChooser(emailIntent, getString(R.string.mail_text)));
		logFlurryEvent(getResources().getString(R.string.flurry_contact_us_tapped), false);
	}
	
	/**
	 * Every page tag here must be numeric: settings pages hold 43 and list pages hold their nav
	 * id. If pages held several settings views, only the last one found is updated.
	 */
	public void updateRefreshTime() {
		View settingsView = null;
		for (int i=0; i<pages.size(); i++) {
			View v = (View) pages.get(i);
			if (Integer.parseInt(v.getTag().toString()) == 43) {
				settingsView = v;
			}
		}
		if (settingsView != null) {
	        TextView settingsRefreshText = (TextView) settingsView.findViewById(R.id.settingsRefreshText);
	        settingsRefreshText.setText(getRefreshTimeString());
		}
	}
	
	/**
	 * Updates the location line on every settings view in pages, using the same text format as
	 * setSettingsText.
	 */
	public void refreshSettingsLocation() {
		for (int i=0; i<pages.size(); i++) {
			View v = (View) pages.get(i);
			if (Integer.parseInt(v.getTag().toString()) == 43) {
		        TextView settingsLocationText = (TextView) v.findViewById(R.id.settingsLocationText);
		        settingsLocationText.setText(app.getABCData().getWeatherLocation(0) + ", " + app.getABCData().getWeatherState(0));
			}
		}
	}
	
	/**
	 * Logs the category of the current page with its access method and reports the same screen to
	 * the app tracker.
	 */
	private void logFlurryCategoryView() {
		NavMenuItem nmi = app.getABCData().getNavPageItem(0, pos);
		if (nmi != null) {
			String categoryTitle = nmi.getTitle();
			Map<String, String> parms = new HashMap<String, String>();
			parms.put(getResources().getString(R.string.flurry_parameter_category), categoryTitle);
			// A widget launch labels one category view as "Widget"; clearing source makes later
			// views report "App".
			if((source != null) && source.equals("widget")){
				parms.put(getResources().getString(R.string.flurry_parameter_access_method), "Widget");
				source="";
			} else {
				parms.put(getResources().getString(R.string.flurry_parameter_access_method), "App");
			}
			logFlurryEventWithParms(getResources().getString(R.string.flurry_category_view), parms, false);
			app.getAbcTracker().trackScreenView(categoryTitle, getResources().getString(R.string.flurry_category_view));
		}
	}

	/**
	 * Pairs with the timed-event record kept by logFlurryEvent and logFlurryEventWithParms.
	 */
	private void endTimedFlurryCategoryViewLog() {
		app.clearFlurryTimedEvent(getResources().getString(R.string.flurry_category_view));
	}

	private void logFlurryContextualMenuClick(String category, String title) {
		Map<String, String> parms = new HashMap<String, String>();
		parms.put(getResources().getString(R.string.flurry_parameter_category), category);
		parms.put(getResources().getString(R.string.flurry_parameter_title), title);
		logFlurryEventWithParms(getResources().getString(R.string.flurry_contextual_item_tapped), parms, false);
		app.getAbcTracker().trackScreenView(title, getResources().getString(R.string.flurry_contextual_item_tapped));
	}
	
	private void logFlurrySwipe() {
		FlurryAgent.logEvent(getResources().getString(R.string.flurry_swipe), false);
	}
	
	private void logFlurryHeadphoneTapped() {
		FlurryAgent.logEvent(getResources().getString(R.string.flurry_headphone_tapped), false);
	}
	
	private void logFlurryWeatherTapped() {
		FlurryAgent.logEvent(getResources().getString(R.string.flurry_weather_tapped), false);
	}

	private void logFlurryMoreItemTapped(String itemTitle) {
		Map<String, String> parms = new HashMap<String, String>();
		parms.put(getResources().getString(R.string.flurry_parameter_item), itemTitle);
		logFlurryEventWithParms(getResources().getString(R.string.flurry_more_abc_item_tapped), parms, false);
	}

	private void logFlurryStreamOnlyOnWifi() {
		FlurryAgent.logEvent(getResources().getString(R.string.flurry_stream_on_wifi_only), false);
	}
	
	/**
	 * The URL parameter is logged empty and the format is fixed to "DEFAULT"; only the elapsed
	 * seconds vary.
	 */
	private void logFlurryNotificationTapped(long timeLapsed){
		Map<String, String> parms = new HashMap<String, String>();
		parms.put(getResources().getString(R.string.flurry_parameter_url), "");
		parms.put(getResources().getString(R.string.flurry_paramaeter_time_since_published), String.valueOf(timeLapsed));
		parms.put(getResources().getString(R.string.flurry_parameter_format), "DEFAULT");
		FlurryAgent.logEvent(getResources().getString(R.string.flurry_breaking_news_tapped), parms, false);
	}

	private void logFlurryPullToRefresh() {
		NavMenuItem nmi = app.getABCData().getNavPageItem(0, pos);
		if (nmi != null) {
			String categoryTitle = nmi.getTitle();
			Map<String, String> parms = new HashMap<String, String>();
			parms.put(getResources().getString(R.string.flurry_parameter_category), categoryTitle);
			logFlurryEventWithParms(getResources().getString(R.string.flurry_pull_to_refresh), parms, false);
		}
	}

	/**
	 * For timed events, the app's record of the event is cleared and added again before logging,
	 * so it is tracked once; endTimedFlurryCategoryViewLog clears it.
	 */
	private void logFlurryEvent(String eventId, boolean timed) {
		if(timed){
			app.clearFlurryTimedEvent(eventId);
			app.addFlurryTimedEvent(eventId);
		}
		FlurryAgent.logEvent(eventId, timed);
	}
	
	private void logFlurryEventWithParms(String eventId, Map<String, String> parameters, boolean timed) {
		if(timed){
			app.clearFlurryTimedEvent(eventId);
			app.addFlurryTimedEvent(eventId);
		}
		FlurryAgent.logEvent(eventId, parameters, timed);
	}

	/**
	 * The screen-view path is "/view/category/" plus the nav id, for example "/view/category/17",
	 * with the item's type as the content group.
	 */
	private void logWebtrendsScreenView(int group, int item) {
		NavMenuItem nmi = app.getABCData().getNavPageItem(group, item);
		if (nmi != null) {
			// set screen view event
			String eventPath = "/view/category/" + Long.toString(nmi.getId());
			String contentGroup = nmi.getType();
			String titlePageView = nmi.getTitle();
			WTDataCollector.getInstance().onScreenView(eventPath, titlePageView, "category view", null, contentGroup);
		}
	}

	/**
	 * Read-only settings for upgrade lock. The location, refresh and stream rows lose their click
	 * listeners, are disabled and dimmed to 70 percent opacity, and the stream switch shows the
	 * saved value but cannot be tapped. The upgrade notice and its download link stay active, and
	 * no notification switches are wired.
	 */
	private View getSettingsView() {
		View rView = getLayoutInflater().inflate(R.layout.settings_3, null);
		rView.setTag(43);
		LinearLayout appUpgradeNotify = (LinearLayout) rView.findViewById(R.id.settingAppVersionUpgrade);
		RelativeLayout settingsLocation = (RelativeLayout) rView.findViewById(R.id.settingsLocationView);
		RelativeLayout settingsRefresh = (RelativeLayout) rView.findViewById(R.id.settingsRefreshView);
		RelativeLayout settingsStream = (RelativeLayout) rView.findViewById(R.id.settingsStremView);
		settingsLocation.setOnClickListener(null);
		settingsRefresh.setOnClickListener(null);
		settingsStream.setOnClickListener(null);
		settingsLocation.setAlpha(0.7f);
		settingsRefresh.setAlpha(0.7f);
		settingsStream.setAlpha(0.7f);
		settingsLocation.setEnabled(false);
		settingsRefresh.setEnabled(false);
		settingsStream.setEnabled(false);
		TextView appCurVersion = (TextView) rView.findViewById(R.id.settingsVersionText);
		View versionDivider = (View) rView.findViewById(R.id.settingVersionDivider);
		final TextView appUpgradeVersion = (TextView) rView.findViewById(R.id.settingsUpdateVersion);
		final TextView appUpgradeStatus = (TextView) rView.findViewById(R.id.settingsUpdateStatus);
		final TextView appUpgradeMessage = (TextView) rView.findViewById(R.id.settingsUpdateMessage);
		final TextView appUpgradeDownload = (TextView) rView.findViewById(R.id.settingsUpdateDownload);

		// Same upgrade-notice handling as instantiateSettingsView, so the lock screen can offer
		// the download.
		boolean appUpgrade = app.getABCData().hasUpgradeInAppNotification();
		if (appUpgrade) {
			InAppNotification inapp = app.getABCData().getUpgradeInAppNotification();
			if (inapp != null) {
				appUpgradeVersion.setText("Version: " + ABCApplication.getCurrentAppVersion());
				appUpgradeStatus.setText(inapp.getTitle());
				appUpgradeMessage.setText(inapp.getText());
				appUpgradeNotify.setVisibility(View.VISIBLE);
				appCurVersion.setVisibility(View.GONE);
				versionDivider.setVisibility(View.GONE);
				if (inapp.hasButtons()) {
					InAppNotificationButton button = (InAppNotificationButton) inapp.getButtons().get(0);
					appUpgradeDownload.setText(button.getText());
				} else {
					appUpgradeDownload.setVisibility(View.GONE);
				}
			}
		} else {
			appUpgradeNotify.setVisibility(View.GONE);
		}
		appUpgradeDownload.setOnClickListener(new View.OnClickListener() {
			@Override				
			public void onClick(View v) {
				InAppNotificationButton button = (InAppNotificationButton) app.getABCData().getUpgradeInAppNotification().getButtons().get(0);
				InAppNotificationAction action = button.getAction();
				if (action.getLink() != null) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(action.getLink()));
					startActivity(browserIntent);
				}
			}
		});
		
		TextView tv1 = (TextView) rView.findViewById(R.id.settingsLocationHeading);
		tv1.setTypeface(app.getTypeface("interval", "regular"));
		TextView tv2 = (TextView) rView.findViewById(R.id.settingsLocationDesc);
		tv2.setTypeface(app.getTypeface("interval", "regular"));
		TextView tv3 = (TextView) rView.findViewById(R.id.settingsRefreshHeading);
		tv3.setTypeface(app.getTypeface("interval", "regular"));
		TextView tv4 = (TextView) rView.findViewById(R.id.settingsStreamHeading);
		tv4.setTypeface(app.getTypeface("interval", "regular"));
		TextView tv5 = (TextView) rView.findViewById(R.id.settingsTermsHeading);
		tv5.setTypeface(app.getTypeface("interval", "regular"));
		TextView tv6 = (TextView) rView.findViewById(R.id.settingsTermsText);
		tv6.setTypeface(app.getTypeface("interval", "regular"));
		TextView tv7 = (TextView) rView.findViewById(R.id.settingsPrivacyHeading);
		tv7.setTypeface(app.getTypeface("interval", "regular"));
		TextView tv8 = (TextView) rView.findViewById(R.id.settingsPrivacyText);
		tv8.setTypeface(app.getTypeface("interval", "regular"));
		TextView tv9 = (TextView) rView.findViewById(R.id.settingsContactHeading);
		tv9.setTypeface(app.getTypeface("interval", "regular"));
		TextView tv10 = (TextView) rView.findViewById(R.id.settingsContactText);
		tv10.setTypeface(app.getTypeface("interval", "regular"));
		TextView tv11 = (TextView) rView.findViewById(R.id.settingsContactEmail);
		tv11.setTypeface(app.getTypeface("interval", "bold"));
		TextView tv12 = (TextView) rView.findViewById(R.id.settingsUpdateVersion);
		tv12.setTypeface(app.getTypeface("interval", "regular"));
		TextView tv13 = (TextView) rView.findViewById(R.id.settingsUpdateStatus);
		tv13.setTypeface(app.getTypeface("interval", "regular"));
		TextView tv14 = (TextView) rView.findViewById(R.id.settingsUpdateMessage);
		tv14.setTypeface(app.getTypeface("interval", "regular"));
		TextView tv15 = (TextView) rView.findViewById(R.id.settingsUpdateDownload);
		tv15.setTypeface(app.getTypeface("interval", "regular"));
		TextView catHeaderText = (TextView) rView.findViewById(R.id.categoryHeader);
		catHeaderText.setTypeface(app.getTypeface("interval", "regular"));
		
		Switch settingsStreamSwitch = (Switch) rView.findViewById(R.id.settingsStreamSwitch);
		settingsStreamSwitch.setChecked(app.getStreamOnWifiOnly());
		settingsStreamSwitch.setClickable(false);

		setSettingsText(rView);
		
		return rView;
	}
	
	/**
	 * Forwards every connectivity broadcast to checkNetworkState.
	 */
	public class NetworkChangeReceiver extends BroadcastReceiver {
	    @Override
	    public void onReceive(final Context context, final Intent intent) {
	        checkNetworkState();
	    }
	}
	
	/**
	 * Offline adds the banner unless the splash is up. Back online with a working nav, a showing
	 * splash restarts through PreloaderActivity and finishes this activity; otherwise the banners
	 * are cleared and the pager shown. A failed nav leaves the screen unchanged.
	 */
	public void checkNetworkState() {
		if (!app.isConnected()) {
			if (!isErrorSplash())
				showErrorHeader(getString(R.string.error_no_internet_connection));
		} else if (!app.getABCData().navErrorLoading()) {
			if (isErrorSplash()) {
				// there was no previous connection, so must load content
				Intent preloaderIntent = new Intent(this, PreloaderActivity.class);
				startActivity(preloaderIntent);
				finish();
			} else {
				hideAllErrors();
			}
		}
	}
}
