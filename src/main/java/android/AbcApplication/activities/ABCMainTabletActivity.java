/*
 * Runs the tablet home screen. The screen is a swipeable ViewPager whose pages are news story
 * grids, TV and radio grids, a link list or a settings page, built on demand from the tablet page
 * list in the application's data store. A navigation drawer and action bar items for weather,
 * audio and settings sit beside it. onCreate picks one mode in order: settings-only lockdown,
 * offline splash, service error splash, or the normal pager. loadContent2 starts download tasks;
 * broadcasts caught by the receiver from onResume call refreshTabletNavPages, which rebuilds pages
 * while refreshFlag is set.
 */
package android.AbcApplication.activities;

import android.AbcApplication.ABCApplication;
import android.AbcApplication.DashedBorderTextView;
import android.AbcApplication.R;
import android.AbcApplication.data.ContextualMenuItem;
import android.AbcApplication.data.ContextualMenuSection;
import android.AbcApplication.data.ContextualMenuSlot;
import android.AbcApplication.data.MoreABCItem;
import android.AbcApplication.data.NavMenuItem;
import android.AbcApplication.data.NewsListItem;
import android.AbcApplication.data.RadioListenLiveItem;
import android.AbcApplication.data.RadioOnDemandItem;
import android.AbcApplication.data.TVNowOnItem;
import android.AbcApplication.data.TVOnDemandItem;
import android.AbcApplication.data.TabletPageData;
import android.AbcApplication.fragments.NavMenuTabletFragment;
import android.AbcApplication.fragments.RefreshTimeDialogTabletFragment;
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
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import android.support.v7.widget.GridLayout;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.flurry.android.FlurryAgent;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.webtrends.mobile.analytics.WTDataCollector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@SuppressLint("NewApi")
public class ABCMainTabletActivity extends FragmentActivity {
	/**
	 * Application object cast in onCreate; every data lookup, typeface, connectivity check and
	 * subscription in this activity goes through it.
	 */
	ABCApplication app = null;
	/**
	 * Created and registered only in the normal-content branch of onCreate, so it stays null in
	 * lockdown and both error modes.
	 */
	ABCNotification remoteNotification = null;
    Context mContext;
    protected AQuery aq;
    /**
     * Stays null whenever onCreate took the lockdown or an error branch; onResume uses that null
     * to detect that no pages were ever built and hands over to the preloader, and
     * refreshTabletNavPages skips the pager update while it is null.
     */
    private ListPagerAdapter listPagerAdapter;
    /**
     * Navigation group read from the launching intent (default 0); passed as the group index to
     * getNavPageItem when the adapter maps a page to its nav item.
     */
    private int level;
    /**
     * Current pager position. It is written by the intent extras, onPageSelected, setCurrentPage
     * and the pending news article page in onResume; onResume moves the pager to it when they
     * differ.
     */
    private int pos;
    private ViewPager listPager;
    /**
     * Views the adapter has instantiated and not yet destroyed; instantiateItem appends,
     * destroyItem removes, and the settings helpers scan it for the page tagged with nav id 43.
     */
    private ArrayList<View> pages;
    private DrawerLayout mDrawerLayout;
    private FrameLayout mDrawerFrame;
	private ActionBarDrawerToggle mDrawerToggle;
	protected ListFragment mFrag;
	private TextView actionBarTitle;
	private Switch settingsSoundSwitch;
	/**
	 * Intent extra naming how the screen was opened; the "widget" value is reported once by
	 * logFlurryCategoryView, which then clears it to "".
	 */
	private String source = "";
	/**
	 * True when the upgrade notification will lock the app down; then only the settings view is
	 * shown, the drawer is locked, no receiver is registered and no options menu is inflated.
	 */
	private boolean appUpgradeLock = false;
	/**
	 * Milliseconds since the epoch. onPageSelected replaces it with the selected page's stored
	 * refresh time and compares it against the refresh interval to decide whether to reload.
	 */
	private long lastRefreshTime = 0;
	/**
	 * Set on the first page selection and never cleared; from then on instantiateContextualMenu
	 * asks each slot for its next item instead of its current one.
	 */
	private boolean cmsRefresh = false;
	/**
	 * Raised by setCurrentPage so the page change it causes is not logged as a swipe;
	 * onPageSelected clears it after checking.
	 */
	private boolean setCurrentPageCalled = false;
	/**
	 * Title of the category last reported to analytics, so selecting or resuming on the same
	 * category does not log it again.
	 */
	private String categoryTitle = "";
	/**
	 * Null until onCreateOptionsMenu runs; the icon updaters do nothing while it is null.
	 */
	private Menu optionsMenu = null;
	/**
	 * While true, getItemPosition answers POSITION_NONE, so the next notifyDataSetChanged destroys
	 * and re-creates every page. loadContent2 sets it and refreshTabletNavPages clears it right
	 * after that rebuild.
	 */
	private boolean refreshFlag = false;
	/**
	 * The pull-to-refresh list whose pull started the current download; refreshTabletNavPages ends
	 * its spinner and clears it.
	 */
	private PullToRefreshBase<ListView> ptrBaseListView = null;
	/**
	 * Same as ptrBaseListView for the scroll-view pages.
	 */
	private PullToRefreshBase<ScrollView> ptrBaseScrollView = null;
	/**
	 * Location snapshot taken when location-based data was last loaded; onResume compares it with
	 * the stored location to decide whether to reload local content. It stays null if onCreate
	 * never reached the normal branch.
	 */
	private String localState;
    private String localRegion;
    private String localSuburb;
	/**
	 * Static, so it outlives this activity instance: the automatic jump to the settings page for
	 * an upgrade notice happens once per process, not on every resume.
	 */
	private static boolean shownUpgrade = false;
	private LinearLayout errorSplashMain;
	private TextView errorSplashText;
	private LinearLayout errorHeader;
	private TextView errorHeaderText;
	
    /**
     * Chooses the screen mode and, in the normal mode, wires up the pager, its page-change
     * listener, the drawer fragment and the title sizing. The content view is set before any
     * findViewById because every view lookup below depends on the drawer layout; the lockdown
     * branch later replaces that content with the standalone settings view.
     */
    @SuppressLint("NewApi")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen window only on devices whose manufacturer string matches the one tested
        // here.
        if (Build.MANUFACTURER.equalsIgnoreCase("Amazon")) {
        	getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        
        pages = new ArrayList<View>();

		// Permits everything under StrictMode for this thread, so blocking work done on the main
		// thread is not reported or penalised.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		app = (ABCApplication) getApplicationContext();
		this.mContext = this;
		aq = new AQuery(this);
		aq.hardwareAccelerated11();
		// Start value only; onPageSelected overwrites it with the selected page's own refresh time
		// before testing staleness.
		lastRefreshTime = System.currentTimeMillis();

		Intent intent = getIntent();
		level = intent.getIntExtra("level", 0);
		pos = intent.getIntExtra("position", 0);
		source = intent.getStringExtra("source");
		// For launches from a notification, "ts" holds seconds since the epoch; the gap to now in
		// seconds is logged. For example ts "1000" with a current time of 1600 gives 600. A
		// missing ts leaves the timestamp at 0, so the gap equals the current epoch seconds; a
		// non-numeric ts makes parseLong throw.
		if (source != null && source.equalsIgnoreCase("pushnotification")) {
			String ts = intent.getStringExtra("ts");
			long timestamp = 0;
			if (ts != null) {
				timestamp = Long.parseLong(ts);
			}
			long curTime = System.currentTimeMillis() / 1000L;
			long timeDiff = curTime - timestamp;
			logFlurryNotificationTapped(timeDiff);
		}

		setContentView(R.layout.tablet_news_activity_drawer);
        mDrawerFrame = (FrameLayout) findViewById(R.id.menu_frame);

        // ActionBar Setup
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        ColorDrawable bg = new ColorDrawable(getResources().getColor(R.color.top_nav_background));
        actionBar.setBackgroundDrawable(bg);
        
        actionBar.setCustomView(R.layout.action_bar_section_tablet);
        actionBar.setDisplayShowCustomEnabled(true);
        // The custom title view; its width is what textFitsWidth measures against when choosing
        // between the two title font sizes.
        actionBarTitle = (TextView) actionBar.getCustomView().findViewById(R.id.section_tablet_title);
        actionBarTitle.setTypeface(app.getTypeface("interval", "regular"));

        // Set up views for error splash
        errorSplashMain = (LinearLayout) findViewById(R.id.errorSplashMain);
        errorSplashText = (TextView) findViewById(R.id.errorSplashText);
        errorSplashText.setTypeface(app.getTypeface("interval", "regular"));

        // Set up views for error header
        errorHeader = (LinearLayout) findViewById(R.id.errorHeader);
        errorHeaderText = (TextView) findViewById(R.id.errorHeaderText);
        errorHeaderText.setTypeface(app.getTypeface("interval", "regular"));
        
        listPager = (ViewPager) findViewById(R.id.listPager);
        
        // Onboarding is launched on top when its prompt flag is still false; setup here continues
        // so the pager is ready when onboarding returns.
        if (app.getABCData().getOnboardingPromptFromSharedPreferences() == false) {
            startOnBoarding();
        }

        // ActionBarDrawerToggle ties together the the proper interactions
        // between the sliding drawer and the action bar app icon
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Links the drawer's open and close state to the action bar home icon; onPostCreate and
        // onOptionsItemSelected depend on it being created here.
        mDrawerToggle = new ActionBarDrawerToggle(
                this,                  /* host Activity */
                mDrawerLayout,         /* DrawerLayout object */
                R.drawable.ic_drawer,  /* nav drawer image to replace 'Up' caret */
                R.string.drawer_open,  /* "open drawer" description for accessibility */
                R.string.drawer_close  /* "close drawer" description for accessibility */
                ){
            // The first close of the drawer records that the app has been accessed, which stops
            // onPostCreate from opening the drawer automatically on later launches.
            public void onDrawerClosed(View view) {
            	if (app.getABCData().previouslyAccessed() == false) {
            		app.getABCData().setPreviouslyAccessed();
            	}
            	super.onDrawerClosed(view);
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerLayout.setFocusableInTouchMode(false);

        // Only an upgrade notification that reports willLockdown puts the screen into
        // settings-only mode.
        if (app.getABCData().hasUpgradeInAppNotification()) {
        	appUpgradeLock = app.getABCData().getUpgradeInAppNotification().willLockdown();
        }

        // Branch order matters: lockdown wins even when offline, then no connection, then a nav
        // loading error or an empty group 0. Only the last branch builds the adapter, so
        // listPagerAdapter stays null after the other three.
        if (appUpgradeLock == true) {
            View settingsView = getSettingsView();
            settingsView.findViewById(R.id.categoryHeader).setVisibility(View.GONE);
        	actionBarTitle.setText(R.string.app_lock_settings_header);
        	// The settings view becomes the whole content in place of the drawer layout, with its
        	// category header hidden; the drawer is also locked closed so it cannot be swiped in.
        	setContentView(settingsView);
        	mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else if (app.isConnected() == false) {
        	showErrorSplash("No Internet Connection");
        } else if (app.getABCData().navErrorLoading() || app.getABCData().getNavPageSize(0) == 0) {
        	// When the nav group is empty without a loading error, the preloader is started to
        	// fetch it again and this activity finishes; with a loading error the splash simply
        	// stays.
        	showErrorSplash("Service Not Available");
        	if (app.getABCData().navErrorLoading() == false) {
        		Intent preloaderIntent = new Intent(this, PreloaderActivity.class);
        		startActivity(preloaderIntent);
        		finish();
        	}
        } else {
        	if (app.isConnected()) {
				remoteNotification = new ABCNotification(app);
				remoteNotification.registerforNotification();
			}
        	// Rebuilds the tablet page list before the adapter is attached, because getCount and
        	// instantiateItem read it directly.
        	app.getABCData().refreshTabletPages();
        	listPagerAdapter = new ListPagerAdapter();
        	listPager.setDrawingCacheEnabled(true);
        	listPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageScrollStateChanged(int state) {
					
				}
	
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}
	
				@Override
				public void onPageSelected(int position) {
					// Moving to a different page clears the content-list first-access flag so
					// content list pages request their content again.
					if (position != pos) {
						// Set flag to cause the content list pages to request their content again
						app.getABCData().setContentListFirstAccess(false);
					}
					pos = position;
					TabletPageData tpd = app.getABCData().getTabletPage(position);
                    String catTitle = "";

					if (tpd != null) {
						catTitle = tpd.getNavTitle();
						float dim = getResources().getDimension(R.dimen.tablet_action_bar_title_font_size);
						// Chooses the normal or small title size by measuring the title at the
						// normal size against the title view's current width.
						if (textFitsWidth(catTitle, dim, app.getTypeface("interval", "regular"), actionBarTitle.getWidth())) {
							actionBarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tablet_action_bar_title_font_size));
						} else {
							actionBarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tablet_action_bar_title_small_font_size));
						}
						actionBarTitle.setText(catTitle.toUpperCase(Locale.getDefault()));
						// Remembers which content group is showing so the drawer can highlight it,
						// then refreshes the drawer list to match.
						app.getABCData().setLastContentGroupListAccessed(level, tpd.getNavIndex());
						// From now on contextual menus rebuilt on the pager take each slot's next
						// item.
						cmsRefresh = true;
						((NavMenuTabletFragment) mFrag).refreshList();
						// The refresh time used for the staleness test comes from the group-0 nav
						// item that owns this page.
						lastRefreshTime = app.getABCData().getNavPageItem(0, tpd.getNavIndex()).getLastRefreshTime();

						// TV and radio pages use the grey dotted margin; every other page type
						// uses the default dotted margin.
						if (tpd.getNavType().equals("tv") || tpd.getNavType().equals("radio")) {
							listPager.setPageMarginDrawable(R.drawable.vertical_dotted_line_grey);
						} else {
							listPager.setPageMarginDrawable(R.drawable.vertical_dotted_line);
						}
					} else {
						actionBarTitle.setText("");
					}

					// If stale, refresh the data
					if (lastRefreshTime > 0 && System.currentTimeMillis() > lastRefreshTime + app.getABCData().getRefreshInterval()) {
						// A page is stale when it has been refreshed before (time above 0) and the
						// refresh interval has passed since then. For example, with a stored time
						// of 1,000,000 ms and an interval of 600,000 ms, it reloads once the clock
						// passes 1,600,000. The stored time is reset to -1 before the reload
						// starts, and loadContent2 sets refreshFlag so the finished download
						// rebuilds the pages.
						app.getABCData().updateLastRefreshTime(tpd.getNavIndex(), -1L);
						int navIndex = tpd.getNavIndex();
						refreshFlag = true;
						loadContent2(0, navIndex);
					}
					// Every page selection counts as a page view. It is logged as a swipe only
					// when setCurrentPage did not cause it, and the category view only when the
					// title is non-empty and differs from the last one logged.
					FlurryAgent.onPageView();
					// Log Flurry Tablet Swipe event if the page selection did not come from a tapped drawer menu item
					if (setCurrentPageCalled == false) logFlurrySwipe();
					setCurrentPageCalled = false;
					if (catTitle.equals("") == false && catTitle.equals(categoryTitle) == false) {
						categoryTitle = catTitle;
						logFlurryCategoryView();
					}
					// The screen view is reported for group 0 using the new pager position as the
					// item index.
					logWebtrendsScreenView(0, pos);					
				}
            });
        	listPager.setAdapter(listPagerAdapter);
        	
            // Keeps two pages on each side of the current one alive, so neighbouring pages are not
            // rebuilt on every swipe.
            listPager.setOffscreenPageLimit(2);
            // A 4 dp gap between pages, filled by the dotted margin drawable that onPageSelected
            // swaps per page type.
            listPager.setPageMargin(app.dipToPixels(this, 4));
            listPager.setPageMarginDrawable(R.drawable.vertical_dotted_line);
            
			// A fresh start adds the drawer menu fragment. After recreation the fragment manager
			// has already restored it, so it is only looked up to avoid adding a second copy.
			if (savedInstanceState == null) {
				// Add NavMenuTabletFragment to menu frame
				FragmentTransaction t = this.getSupportFragmentManager()
						.beginTransaction();
				mFrag = new NavMenuTabletFragment();
				t.replace(R.id.menu_frame, mFrag);
				t.commit();
			} else {
				mFrag = (ListFragment) getSupportFragmentManager()
						.findFragmentById(R.id.menu_frame);
			}
			
			// Snapshot of the location used to build the current local content; onResume compares
			// against it.
			localState = app.getABCData().getLocationState();
			localRegion = app.getABCData().getRegion();
			localSuburb = app.getABCData().getLocationSuburb();
			
			// Set the last position for easier selection of category menu item
			app.getABCData().setLastContentGroupListAccessed(level, pos);
			
			// Adjust the action bar title font size and gravity depending on the width of the title
    		actionBarTitle.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

				// Runs whenever the title view changes bounds, for example after rotation, and
				// re-picks the font size for the new width. The new width comes from the right and
				// left edges because getWidth may not be updated yet. Both branches use the same
				// vertical-centre gravity.
				@Override
				public void onLayoutChange(View v, int left, int top,
						int right, int bottom, int oldLeft, int oldTop,
						int oldRight, int oldBottom) {
					int actionBarTitleWidth = right - left;
					String catTitle = actionBarTitle.getText().toString();
					float dim = getResources().getDimension(R.dimen.tablet_action_bar_title_font_size);
					if (textFitsWidth(catTitle, dim, app.getTypeface("interval", "regular"), actionBarTitleWidth)) {
						actionBarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tablet_action_bar_title_font_size));
						actionBarTitle.setGravity(Gravity.CENTER_VERTICAL);
					} else {
						actionBarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tablet_action_bar_title_small_font_size));
						actionBarTitle.setGravity(Gravity.CENTER_VERTICAL);
					}
				}
    			
    		});
        }
    }
    /**
     * Back opens the drawer when it is closed and no error splash is showing. In every other case
     * Back finishes the activity, including when the drawer is already open, so it does not just
     * close the drawer.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
            if (isErrorSplash() == false && keyCode == KeyEvent.KEYCODE_BACK && !mDrawerLayout.isDrawerOpen(mDrawerFrame)) {
                    mDrawerLayout.openDrawer(mDrawerFrame);
                    return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            	finish();
            	return true;
            }
            
            return super.onKeyUp(keyCode, event);
    }
	/**
	 * Unregisters under the same lockdown condition onResume used to register, so the register and
	 * unregister calls stay paired.
	 */
	public void onPause() {
		super.onPause();
		if (appUpgradeLock == false) {
			unregisterReceiver(receiver);
		}
	}
	/**
	 * Updates level, pos and source from the new intent without replacing the stored intent; the
	 * onResume that follows moves the pager to the new pos.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		level = intent.getIntExtra("level", 0);
		pos = intent.getIntExtra("position", 0);
		source = intent.getStringExtra("source");
	}

	/**
	 * Registers the data broadcast receiver, then reconciles the screen with connectivity and data
	 * state. Offline, it only shows the error header unless the full splash is already up. Online,
	 * it either restarts the preloader, shows the service splash, or restores page position,
	 * title, location data, menu icons and the one-off prompts.
	 */
	public void onResume() {
		super.onResume();
		if (appUpgradeLock == false && app != null) { // only set the receiver if we haven't locked down the app
			IntentFilter filter = new IntentFilter();
			filter.addAction("au.net.rentatia.RADIOSTART");
			filter.addAction("au.net.rentatia.RADIOSTOP");
			filter.addAction("au.net.rentatia.RADIOERROR");
			filter.addAction("au.net.rentatia.LOCATIONSET");
			filter.addAction("au.net.rentatia.WEATHERSET");
			filter.addAction("au.net.rentatia.LOCALSET");
			filter.addAction("au.net.rentatia.LOCALEPGSET");
			filter.addAction("au.net.rentatia.LOCALCONTEXTMENUSET");
			filter.addAction("au.net.rentatia.CONTEXTMENUSET");
			filter.addAction("au.net.rentatia.NAVPAGESET");
			filter.addAction("au.net.rentatia.MORESET");
			registerReceiver(receiver, filter);
			
			// Offline with pages already built, the pager stays usable beneath a header; the
			// header is skipped when the full splash is already showing.
			if (app.isConnected() == false) {
				if (isErrorSplash() == false) {
					showErrorHeader(getString(R.string.error_no_internet_connection));
				}
			} else {
				// Coming back online after starting offline: no pages exist, so the preloader
				// takes over and this instance finishes. The receiver registered above is released
				// in the onPause that follows.
				if (listPagerAdapter == null && app.getABCData().navErrorLoading() == false) {
					// nothing was built while offline, so the preloader must load content
					Intent preloaderIntent = new Intent(this, PreloaderActivity.class);
					startActivity(preloaderIntent);
					finish();
					return;
				}
				// Error views are cleared only when nav loading has not failed; the next check
				// shows the splash again if the nav group is still unusable.
				if (app.getABCData().navErrorLoading() == false) {
					hideAllErrors();
				}
				
				if (app.getABCData().navErrorLoading() || app.getABCData().getNavPageSize(0) == 0) {
					showErrorSplash(getString(R.string.error_service_not_available));
				} else {
					// -1 means no pending news article page; a pending page replaces pos once and
					// is then cleared.
					if (app.getNewsArticleTabletPage() != -1) {
						pos = app.getNewsArticleTabletPage();
						app.setNewsArticleTabletPage(-1);
					}
					if (listPager.getCurrentItem() != pos) {
						listPager.setCurrentItem(pos);
					}
					pageRefreshOnResume();
					
					// Local content is reloaded when no snapshot exists yet or any of state,
					// region or suburb has changed since the last load.
					if (localState == null || !localState.equals(app.getABCData().getLocationState()) || 
							!localRegion.equals(app.getABCData().getRegion()) ||
							!localSuburb.equals(app.getABCData().getLocationSuburb())
							) {
						loadLocationBasedData();
					}
					setRadioPlayIcon();
					showWeatherInfo();
					
					// Log the Tablet Category View with Flurry
					TabletPageData tpd = app.getABCData().getTabletPage(pos);
					if (tpd != null) {
						String catTitle = tpd.getNavTitle();
						if (categoryTitle.equals(catTitle) == false) {
							categoryTitle = catTitle;
							logFlurryCategoryView();
						} 
					}
					
					// Jumps to the settings page to show an upgrade notice, once per process
					// because shownUpgrade is static.
					if (app.getABCData().hasUpgradeInAppNotification() && shownUpgrade == false) {
						omSettingsClick();
						shownUpgrade = true;
					}
					
					// After onboarding is done, the location permission is requested at most once.
					// The prompt flag is saved before asking, so a denial is not asked again on
					// the next resume.
					if (app.getABCData().getOnboardingPromptFromSharedPreferences() 
							&& app.getABCData().getLocationPromptFromSharedPreferences() == false) {
						app.getABCData().saveLocationPromptToSharedPreferences();
						requestLocationPermission();
					}
					logWebtrendsScreenView(0, pos);
				}
			}
		}
	}

	/**
	 * Asks for coarse location only when it is not already granted, using request code 1, which
	 * onRequestPermissionsResult matches.
	 */
	private void requestLocationPermission() {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 1:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					app.startLocationManager(true);
				} else {
					app.useFallbackLocation();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Only acts while the pager is visible. It resets the title in upper case for the current
	 * page; for the settings page (nav id 43) it finds the page root by the tag
	 * instantiateSettingsView set and refills its location, refresh and stream rows.
	 */
	private void pageRefreshOnResume() {
		if (listPager.getVisibility() == View.VISIBLE) {
			int currentPage = listPager.getCurrentItem();
			TabletPageData tpd = app.getABCData().getTabletPage(currentPage);
			if (tpd != null) {
				actionBarTitle.setText(tpd.getNavTitle().toUpperCase(Locale.getDefault()));
				if (tpd.getNavId() == 43) {
					View v = listPager.findViewWithTag(tpd.getNavId());
					if (v != null) {
						setSettingsText(v);
					}
				}
			}
		}
	}
	
	/**
	 * Registered in onResume for the action strings listed there, and dispatches each to the
	 * matching screen update. Radio events update the play icon, and an error also shows the error
	 * extra as a toast. A location change reloads local data and a weather change updates the
	 * icon; every content-set event rebuilds the pager pages.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                if (action.equals("au.net.rentatia.RADIOSTART") ||
                		action.equals("au.net.rentatia.RADIOSTOP")) {
                	setRadioPlayIcon();
                } else if (action.equals("au.net.rentatia.RADIOERROR")) {
                	setRadioPlayIcon();
                	CharSequence errorMsg = intent.getStringExtra("error");
                	app.showErrorToast(errorMsg);
                } else if (action.equals("au.net.rentatia.LOCATIONSET")) {
                	loadLocationBasedData();
                } else if (action.equals("au.net.rentatia.WEATHERSET")) {
                	showWeatherInfo();
                } else if (action.equals("au.net.rentatia.LOCALSET")) {
                	// New local news is first merged into the news flat list and then the pages
                	// are rebuilt from the updated data.
                	updateFlatListLocalNews();
                	refreshTabletNavPages();
                } else if (action.equals("au.net.rentatia.LOCALEPGSET")) {
                	refreshTabletNavPages();
                } else if (action.equals("au.net.rentatia.CONTEXTMENUSET")) {
                	refreshTabletNavPages();
                } else if (action.equals("au.net.rentatia.LOCALCONTEXTMENUSET")) {
                	refreshTabletNavPages();
                } else if (action.equals("au.net.rentatia.NAVPAGESET")) {
                    // Nav ids 19 and 20 are the ones loadContent2 maps to the radio download
                    // tasks, so a finished radio download also refreshes the audio icon; a missing
                    // id defaults to -1.
                    long navPageId = intent.getLongExtra("id", -1);
                	if (navPageId == 19 || navPageId == 20) setRadioPlayIcon();
                	refreshTabletNavPages();
                } else if (action.equals("au.net.rentatia.MORESET")) {
                	refreshTabletNavPages();
                }
        }
	};
	
   /**
    * Syncs the drawer toggle icon after any restored state. When online with no nav error and the
    * drawer has never been closed, it opens the drawer after a 100 ms delay so the open happens
    * after the first layout.
    */
   @Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
        
        if (app.isConnected() && app.getABCData().navErrorLoading() == false) {
	 		if (app.getABCData().previouslyAccessed() == false) {
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
	
					@Override
					public void run() {
						mDrawerLayout.openDrawer(mDrawerFrame);
					}
					
				}, 100);
	 		}
        }
	}

	@Override
	public void onStart(){
		super.onStart();
		// Each Flurry session starts when the activity starts and ends in onStop, so sessions
		// follow visibility.
		FlurryAgent.onStartSession(this, getResources().getString(R.string.flurry_key));
	}

	@Override
	public void onStop(){
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
	
	/**
	 * List adapter for the link list page (nav id 42), reading items straight from the data store
	 * by position. getView inflates a new row every time and does not reuse convertView.
	 */
	public class TabletMoreABCAdapter extends BaseAdapter {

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
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View retView;
			MoreABCItem mabci = app.getABCData().getMoreABCItem(position);
			String largeThumbUrl = "";

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			retView = inflater.inflate(R.layout.tablet_more_abc_list_item_3, null);

			largeThumbUrl = mabci.getImageUrl();

			ImageView moreThumb = (ImageView) retView.findViewById(R.id.moreThumb);
			// An empty image URL hides the thumbnail. Otherwise AQuery loads it without memory
			// caching, with file caching, at natural width, showing the holding image until it
			// arrives.
			if (largeThumbUrl.equals("") == false) {
				aq=new AQuery(retView);
				aq.id(R.id.moreThumb).image(largeThumbUrl, false, true, 0, R.drawable.abc_holding_image_220x124);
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
	 * Supplies the pager's pages. Each pager position maps to a TabletPageData entry, and through
	 * its nav index to the NavMenuItem in group level; the item's type or id selects which page
	 * builder runs. Pages keep no cached state of their own, so changing the underlying data needs
	 * a notifyDataSetChanged with refreshFlag set before it shows.
	 */
	private class ListPagerAdapter extends PagerAdapter {
		@Override
        public int getCount() {
                return app.getABCData().totalTabletNavPages();
        }
 
		@Override
        public int getItemPosition(Object object) {
    		// POSITION_NONE makes the pager drop and re-instantiate every current page on the next
    		// notifyDataSetChanged; POSITION_UNCHANGED keeps the existing views.
    		if (refreshFlag == true) {
    			return POSITION_NONE;
    		} else {
    			return POSITION_UNCHANGED;
    		}
		}
		
        @Override
        public Object instantiateItem(View collection, int position) {
        	View retView;
        	// Every page is tagged with its nav id under tablet_nav_id so updateRefreshTime and
        	// refreshSettingsLocation can find the settings page later.
        	TabletPageData tpd = app.getABCData().getTabletPage(position);
        	NavMenuItem nmi = app.getABCData().getNavPageItem(level, tpd.getNavIndex());
        	
			// The settings page has no downloaded content, so it skips the load check and the
			// pull-to-refresh wiring.
			if (nmi.getId() == 43) { // Settings
                retView = instantiateSettingsView(nmi);
                retView.setTag(R.id.tablet_nav_id, nmi.getId());
	            pages.add(retView);
	            ((ViewPager) collection).addView(retView, 0);
			} else {
				// If not loaded - call loadContent
				if (app.getABCData().navContentLoaded(nmi, true) == false) {
					loadContent2(level, tpd.getNavIndex());
				}
	
                retView = inflateView(nmi, tpd);
                retView.setTag(R.id.tablet_nav_id, nmi.getId());
	
	            View loading = retView.findViewById(R.id.loading);
	            // The link list page uses a pull-to-refresh list view; every other content page
	            // uses a pull-to-refresh scroll view.
	            if (nmi.getId() == 42) {		// More ABC
	            	PullToRefreshListView ptrList = (PullToRefreshListView) retView.findViewById(R.id.ptrList);
	            	ptrList.getRefreshableView().setTag(position);
	        		TabletMoreABCAdapter mabcAdapter = new TabletMoreABCAdapter();
	        		ptrList.setAdapter(mabcAdapter);
	        		ptrList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
	        			@Override
	        			public void onItemClick(AdapterView<?> parent, View view,
	        					int position, long id) {
	        				// Click positions run one ahead of the adapter's rows, so position-1
	        				// maps back to the item index before the link opens in a browser.
	        				MoreABCItem mabc = app.getABCData().getMoreABCItem(position-1);
	        				logFlurryMoreItemTapped(mabc.getTitle()); // Log Flurry event
	        				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mabc.getLink()));
	        				startActivity(browserIntent);
	        			}
	        		});
	        		
        			ptrList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView> (){

        				@Override
        				public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        					// The pulled view is saved so refreshTabletNavPages can end its
        					// spinner. The reload targets the page at pos, which is the visible
        					// page the user pulled.
        					ptrBaseListView = refreshView;
        					int navIndex = app.getABCData().getTabletPage(pos).getNavIndex();
        					loadContent2(level, navIndex);
        				}
        				
        			});
            		ptrList.setOnPullEventListener(new com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullEventListener<ListView>() {

            			@Override
            			public void onPullEvent(PullToRefreshBase<ListView> refreshView,
            					PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
            				logFlurryPullToRefresh();
            				int navIndex = app.getABCData().getTabletPage(pos).getNavIndex();
            				// The label shows when the page's group-0 nav item was last refreshed;
            				// 0 means never, so the current time is shown instead.
            				long timeToShow = app.getABCData().getNavPageItem(0, navIndex).getLastRefreshTime();
            				if (timeToShow == 0) {
            					timeToShow = System.currentTimeMillis();
            				}
            				
            	    		String lastRefreshString = getString(R.string.last_refreshed_title, app.lastUpdatedTextFromTimestamp(timeToShow));
            				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(lastRefreshString);
            			}
            			
            		});
            		// navContentLoaded(nmi, false) decides between showing the list and showing
            		// the loading view.
            		if (app.getABCData().navContentLoaded(nmi, false)) {
                        ptrList.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.GONE);
                    } else {
                        loading.setVisibility(View.VISIBLE);
                        ptrList.setVisibility(View.GONE);
                    }
	        	} else {
	        		PullToRefreshScrollView ptrScrollView;
            		ptrScrollView = (PullToRefreshScrollView) retView.findViewById(R.id.pull_refresh_scrollview);
            		ptrScrollView.getRefreshableView().setTag(position);
            		
            		ptrScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

        				@Override
        				public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        					// Same reload path as the list page: the pulled view is kept for
        					// completion and the current page is reloaded.
        					ptrBaseScrollView = refreshView;
        					int navIndex = app.getABCData().getTabletPage(pos).getNavIndex();
        					loadContent2(level, navIndex);
           				}
        				
        			});
            		ptrScrollView.setOnPullEventListener(new com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullEventListener<ScrollView>() {

            			@Override
            			public void onPullEvent(PullToRefreshBase<ScrollView> refreshView,
            					PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
            				int navIndex = app.getABCData().getTabletPage(pos).getNavIndex();
            				long timeToShow = app.getABCData().getNavPageItem(0, navIndex).getLastRefreshTime();
            				if (timeToShow == 0) {
            					timeToShow = System.currentTimeMillis();
            				}

            	    		String lastRefreshString = getString(R.string.last_refreshed_title, app.lastUpdatedTextFromTimestamp(timeToShow));
            	    		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(lastRefreshString);
            			}
            			
            		});

    	            // Shows the scroll content once content is loaded, otherwise the loading view.
    	            if (app.getABCData().navContentLoaded(nmi, false)) {
    	            	ptrScrollView.setVisibility(View.VISIBLE);
    	                loading.setVisibility(View.GONE);
    	            } else {
                        loading.setVisibility(View.VISIBLE);
                        ptrScrollView.setVisibility(View.GONE);
                    }
	            }					
	            
	            pages.add(retView);
	            ((ViewPager) collection).addView(retView, 0);
			}
                
            return retView;
        }

        @Override
        public void destroyItem(View collection, int position, Object view) {
        	// Keeps pages in step with the views the pager actually holds, so the settings lookups
        	// never touch a destroyed page.
        	pages.remove(view);
        	((ViewPager) collection).removeView((View) view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
                return view == ((View) object);
        }

        /**
         * News pages are chosen by type "news"; the others by fixed nav id: 17 TV now-on, 18 TV
         * on-demand, 19 radio live, 20 radio on-demand, 42 the link list. Any other combination
         * returns null.
         */
        private View inflateView(NavMenuItem nmi, TabletPageData tpd) {
            View rView = null;
            if (nmi.getType().equals("news")) {
        		rView = instantiateNewsPageView(nmi, tpd);
        	} else if (nmi.getId() == 17) {				// TV Now On
        		rView = instantiateTVNowOnPageView(nmi, tpd);
        	} else if (nmi.getId() == 18) {			// TV On Demand
        		rView = instantiateTVOnDemandPageView(nmi, tpd);
        	} else if (nmi.getId() == 19) {			// Radio Listen Live
        		rView = instantiateRadioListenLivePageView(nmi, tpd);
        	} else if (nmi.getId() == 20) {			// Radio On Demand
        		rView = instantiateRadioOnDemandPageView(nmi, tpd);
        	} else if (nmi.getId() == 42) {			// More ABC
        		rView = getLayoutInflater().inflate(R.layout.tablet_more_abc_page_3, null);
        	}
            return rView;
        }
        
        /**
         * Builds one news page as a GridLayout of story cells. The page's first item index decides
         * the page type: 0 gives the front layout, with a 20 dp side padding, a two-column lead
         * story and a contextual menu row. Any later page gets a denser grid.
         */
        private View instantiateNewsPageView(NavMenuItem nmi, TabletPageData tpd) {
        	View rView;
        	int pageType;
        	if (tpd.getFirstItemIndex() == 0) {
        		pageType = 1;							// News Page 1
        	} else {		
        		pageType = 2;							// News Page 2+
        	}
    		rView = getLayoutInflater().inflate(R.layout.tablet_news_grid_page_3, null);
    		GridLayout storyGrid = (GridLayout) rView.findViewById(R.id.story_grid);
    		
			if (pageType == 1) { // News 1 - padding left and right
		        int padding = app.dipToPixels(mContext, 20);
		        storyGrid.setPadding(padding, 0, padding, 0);
			}
			
        	aq=new AQuery(rView);
        	
    		int columnCount, rowCount;
			// Front page is 2 columns by 4 rows in portrait and 3 by 3 in landscape; later pages
			// are 3 by 4 and 4 by 3. The same values come from tabletNewsPageColumnCount and
			// tabletNewsPageRowCount.
			if (pageType == 1) {				// News Page 1
		    	if (app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
		    		columnCount = 2;
		    	} else {
		    		columnCount = 3;
		    	}

				if (app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
					rowCount = 4;
				} else {
					rowCount = 3;
				}
			} else {		// News Page 2+
		    	if (app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
		    		columnCount = 3;
		    	} else {
		    		columnCount = 4;
		    	}
		    	
				if (app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
					rowCount = 4;
				} else {
					rowCount = 3;
				}
			}

			// Column and row counts are set before cells are added, since each cell's layout
			// params give explicit indexes within this grid.
			storyGrid.setColumnCount(columnCount);
		    storyGrid.setRowCount(rowCount);

			// Add story item to grid
			for (int i = 0; i < tpd.getTotalItems(); i++) {
				storyGrid.addView(instantiateNewsStoryView(nmi, tpd, aq, i, pageType), getNewsStoryLayoutParams(pageType, i));
			}
			
			// On News 1, add Contextual Menu to grid
			if (tpd.getFirstItemIndex() == 0) { 		// If News 1
				// A category without a contextual menu leaves the front page's last row empty.
				ContextualMenuSection cms = nmi.getContextualMenu();
				if (cms != null) {
					storyGrid.addView(instantiateContextualMenu(nmi, tpd, aq, cms), getContextualMenuLayoutParams());
				}
			}

			// Store nav id, index, firstStoryIndex and totalStories in grid tag
			storyGrid.setTag(R.id.tablet_nav_id, nmi.getId());
			// The grid's tags carry the nav id, nav index, first story index and story count.
			// Click handlers read them from a cell's parent, and reinstantiateContextualMenus
			// reads them to rebuild the menu.
			storyGrid.setTag(R.id.tablet_nav_index, tpd.getNavIndex());
			storyGrid.setTag(R.id.tablet_first_story_index, tpd.getFirstItemIndex());
			storyGrid.setTag(R.id.tablet_total_stories, tpd.getTotalItems());

        	return rView;
        }
        
        /**
         * Places one story cell and sizes it to fill the page. On the front page the lead story
         * spans two columns and every later story is shifted one cell right, so the second story
         * sits beside the lead. Landscape with 3 columns gives story 0 at row 0 columns 0–1, story
         * 1 at row 0 column 2, story 2 at row 1 column 0.
         */
        private GridLayout.LayoutParams getNewsStoryLayoutParams(int pageType, int storyPosition) {
    		GridLayout.LayoutParams params;

    		int gridPosition = storyPosition;
    		int columnCount = tabletNewsPageColumnCount(pageType);
    		int rowCount = tabletNewsPageRowCount(pageType);
			int columnSpan = 1;
			int rowSpan = 1;
			
			// if News 1
		    if (pageType == 1) {     // Portrait or Landscape
		    	// Portrait check with 2 columns: story 1 becomes grid position 2, giving row 1
		    	// column 0; story 2 becomes 3, giving row 1 column 1.
		    	if (gridPosition == 0) {
		    		columnSpan = 2;
		    	} else {
		    		gridPosition++;		// To ensure the second story goes next to the first 2 columns spanning story
		    	}
		    }

		    // Calculate column index and row index
			int columnIndex = gridPosition % columnCount;
			int rowIndex = gridPosition / columnCount;
			
			GridLayout.Spec row = GridLayout.spec(rowIndex, rowSpan);
			GridLayout.Spec column = GridLayout.spec(columnIndex, columnSpan);
			params = new GridLayout.LayoutParams(row, column);
		    
			// Get screen width
			DisplayMetrics dm = getResources().getDisplayMetrics();
		    // Front-page width excludes the 20 dp padding on both sides. For example, 1280 px wide
		    // with 20 dp at 30 px leaves 1220 px; in landscape the lead gets 1220×2/3 = 813 px and
		    // other cells 406 px. Later pages split the full width, such as 1280/4 = 320 px.
		    int iScreenWidth;
		    
		    if (pageType == 1) {		// If News 1
		    	iScreenWidth = dm.widthPixels - 2 * app.dipToPixels(mContext, 20);		// Single page width
		    	params.width = iScreenWidth * columnSpan / columnCount;
		    } else {
		    	iScreenWidth = dm.widthPixels;
	    		params.width = iScreenWidth / columnCount;
		    }
		    
		    // Get screen height
		    int iScreenHeight = dm.heightPixels - app.getDecorHeight();
		    
		    // Set the row height
		    if (pageType == 1) {
				// Front-page rows start from fixed heights that depend on the tablet size class
				// and orientation. Any space left after the story rows and the menu row is shared
				// equally among the story rows, and the menu row keeps its fixed height.
				int row1Height;
				int row2Height;
				int row3Height;
				int contextMenuHeight;
				
		    	if (app.isSmallTablet()) {
		    		if (app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
		    			row1Height = app.dipToPixels(mContext, 299);
		    		} else {
		    			row1Height = app.dipToPixels(mContext, 185);
		    		}

		    		if (app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
		    			row2Height = app.dipToPixels(mContext, 206);
		    		} else {
		    			row2Height = app.dipToPixels(mContext, 155);
		    		}
		    		// The third story row is 4 dp shorter than the second.
		    		row3Height = row2Height - app.dipToPixels(mContext, 4);
		    		
		    		contextMenuHeight = app.dipToPixels(mContext, 98);
		    	} else {
			    	if (app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
			    		row1Height = app.dipToPixels(mContext, 382);
			    	} else {
			    		row1Height = app.dipToPixels(mContext, 279);
			    	}

			    	if (app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
			    		row2Height = app.dipToPixels(mContext, 289);
			    	} else {
			    		row2Height = app.dipToPixels(mContext, 257);
			    	}
			    	row3Height = row2Height - app.dipToPixels(mContext, 4);
			    	
			    	if (app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
			    	contextMenuHeight = app.dipToPixels(mContext, 145);
			    	} else {
			    	contextMenuHeight = app.dipToPixels(mContext, 123);
			    	}
		    	}

		        int paddingRemainder;
		        if (rowCount == 4) {
		        	// Example at density 1 in landscape on a larger tablet: 279 + 257 + 123 = 659
		        	// dp used, so with a 752 px usable height the remainder is 93. Rows 0 and 1
		        	// each gain 93/2 = 46, giving 325 and 303 px, and the menu row stays 123.
		        	paddingRemainder = iScreenHeight - (row1Height + row2Height + row3Height + contextMenuHeight);
		        } else {
		        	paddingRemainder = iScreenHeight - (row1Height + row2Height + contextMenuHeight);
		        }
		        
		        if (rowCount == 4) {
			        switch (rowIndex) {
				        case 0:
				        	params.height = row1Height + (paddingRemainder / 3);
				    		break;
				        case 1:
				        	params.height = row2Height + (paddingRemainder / 3);
				    		break;
				        case 2:
				        	params.height = row3Height + (paddingRemainder / 3);
				    		break;
				        case 3:
				        	params.height = contextMenuHeight;
				    		break;
			        }
		        } else if (rowCount == 3) {
			        switch (rowIndex) {
				        case 0:
				        	params.height = row1Height + (paddingRemainder / 2);
				    		break;
				        case 1:
				        	params.height = row2Height + (paddingRemainder / 2);
				    		break;
				        case 2:
				        	params.height = contextMenuHeight;
				    		break;
			        }
		        }
		    } else if (pageType == 2) {
		    	// Later pages have image rows plus a shorter last row without images, except in
		    	// portrait on large tablets, where every row has images. Example at density 1 on a
		    	// small tablet in landscape: 2×164 + 70 = 398 of a 552 px height leaves 154. Each
		    	// row gains 154/3 = 51, so the rows are 215, 215 and 121 px.
		    	int imageRowHeight;
		    	if (app.isSmallTablet()) {
			    	if (app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
			    		imageRowHeight = app.dipToPixels(mContext, 225);
			    	} else {
			    		imageRowHeight = app.dipToPixels(mContext, 164);
			    	}
		    	} else {
					if (app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
						imageRowHeight = app.dipToPixels(mContext, 249);
					} else {
						imageRowHeight = app.dipToPixels(mContext, 228);
					}
		    	}
		    	int noImageRowHeight;
		    	if (app.isSmallTablet()) {
		    		noImageRowHeight = app.dipToPixels(mContext, 70);
		    	} else {
		    		noImageRowHeight = app.dipToPixels(mContext, 110);
		    	}
				int paddingRemainder;
				if (app.isLargeTablet() == true && app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
					paddingRemainder = iScreenHeight - (imageRowHeight * rowCount);
				} else {
					paddingRemainder = iScreenHeight - ((rowCount-1) * imageRowHeight + noImageRowHeight);
				}

		        if (rowIndex == rowCount - 1) {
		        	if (app.isLargeTablet() == true && app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
		        		params.height = imageRowHeight + (paddingRemainder / rowCount);
		        	} else {
		        		params.height = noImageRowHeight + (paddingRemainder / rowCount);
		        	}
		        } else {
		        	params.height = imageRowHeight + (paddingRemainder / rowCount);
		        }
		    }
			
    		return params;
        }
        
        /**
         * Inflates and fills one story cell. The layout varies with its slot on the page; the date
         * shows either as one line or as day, date and year parts, depending on the layout picked.
         * The thumbnail URL is chosen by slot and screen density, and a teaser replaces the image
         * when there is none. The cell is tagged with its position for the click handler.
         */
        private View instantiateNewsStoryView(NavMenuItem nmi, TabletPageData tpd, AQuery aqns, int storyPosition, int pageType) {
        	String thumbUrl;
        	NewsListItem nlStory = nmi.getNewsContent().getStory(tpd.getFirstItemIndex() + storyPosition);
        	String dateTimeString;
        	String dateString;
        	String timeString;
        	String timezoneString;
        	boolean hasSingleDate;
        	boolean hasThumb;
        	View storyView;
        	
    		int columnCount = tabletNewsPageColumnCount(pageType);
    		int rowCount = tabletNewsPageRowCount(pageType);
    		int rowIndex;
        	
        	// Pages with nav page index 0 use the front-page cell layouts: a top item for the lead
        	// story, then a second-slot layout, then left and right variants. Portrait alternates
        	// right for even and left for odd slots; landscape uses left, middle, then right.
        	if (tpd.getNavPageIndex() == 0) { // Portrait or Landscape
        		if (storyPosition == 0) {			// First story and image
                    storyView = getLayoutInflater().inflate(R.layout.tablet_news_front_top_item, null);
                    hasSingleDate = true;
                    hasThumb = true;
        		} else if (storyPosition == 1) {
        			if (app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                        storyView = getLayoutInflater().inflate(R.layout.tablet_news_front_left_item, null);
        			} else {
                        storyView = getLayoutInflater().inflate(R.layout.tablet_news_front_2nd_item, null);
        			}
                    hasSingleDate = false;
                    hasThumb = true;
        		} else {
        			if (app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
	        			if (storyPosition % 2 == 0) {
	                        storyView = getLayoutInflater().inflate(R.layout.tablet_news_front_right_item, null);
	        			} else {
	                        storyView = getLayoutInflater().inflate(R.layout.tablet_news_front_left_item, null);
	        			}
        			} else {
		        		if (storyPosition == 2) {
	                        storyView = getLayoutInflater().inflate(R.layout.tablet_news_front_left_item, null);
		        		} else if (storyPosition == 3) {
	                        storyView = getLayoutInflater().inflate(R.layout.tablet_news_front_item, null);
		        		} else {
	                        storyView = getLayoutInflater().inflate(R.layout.tablet_news_front_right_item, null);
		        		}
        			}
                    hasSingleDate = false;
                    hasThumb = true;
        		}
        		// Row of the story on the front grid, counting the lead story's extra column. In
        		// portrait with 2 columns, stories 1 and 2 both land in row 1 and get the bottom
        		// border.
        		rowIndex = (storyPosition + 1) / columnCount;
        		if (app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT && rowIndex == 1) {
        			View bottomBorder = storyView.findViewById(R.id.tablet_news_item_bottom_border);
        			bottomBorder.setVisibility(View.VISIBLE);
        		}
        	} else {
        		// Stories before the last row get thumbnail cells. Their date style follows the
        		// layout tag, which names the resource variant the system picked for this screen.
        		if (storyPosition < (rowCount - 1) * columnCount) {
                    storyView = getLayoutInflater().inflate(R.layout.tablet_news_item, null);
                    String layoutTag = storyView.getTag().toString();
                    if (layoutTag.equals(getResources().getString(R.string.tag_layout_600dp_port))) {
                    	hasSingleDate = true;
                    } else {
                    	hasSingleDate = false;
                    }
                    hasThumb = true;
                } else {
                	// In the last row, large tablets in portrait keep thumbnails; everything else
                	// uses the no-thumbnail cell, which shows a teaser and a single-line date.
                	if (app.isLargeTablet() == true && app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {		// Portrait
                         storyView = getLayoutInflater().inflate(R.layout.tablet_news_item, null);
                         hasSingleDate = false;
	                     hasThumb = true;
                	 } else {
	                     storyView = getLayoutInflater().inflate(R.layout.tablet_news_item_no_thumb, null);
	                     hasThumb = false;
	                     hasSingleDate = true;
                	 }
                }
        	}
            
            // The inflated layout's tag tells whether a 720 dp layout variant was chosen; 720 dp
            // layouts keep the larger images even on low-density screens.
            String layoutTag = storyView.getTag().toString();
            boolean is720dp;
            if (layoutTag.equals(getResources().getString(R.string.tag_layout_720dp_land)) ||
            		layoutTag.equals(getResources().getString(R.string.tag_layout_720dp_port))) {
            	is720dp = true;
            } else {
            	is720dp = false;
            }

            ImageView tsImage = (ImageView) storyView.findViewById(R.id.tablet_story_image);
            TextView tsTitle = (TextView) storyView.findViewById(R.id.tablet_story_title);
            TextView tsTime = (TextView) storyView.findViewById(R.id.tablet_story_time);
            TextView tsTimeZone = (TextView) storyView.findViewById(R.id.tablet_story_timezone);
            tsTitle.setTypeface(app.getTypeface("interval", "regular"));
            tsTime.setTypeface(app.getTypeface("interval", "bold"));
            tsTimeZone.setTypeface(app.getTypeface("interval", "regular"));

			tsTitle.setText(nlStory.getHeadline());
			tsTitle.setContentDescription("Heading. " + nlStory.getHeadline() + ". Double Tap to Know More.");
			dateTimeString = nlStory.getDateText();
			dateString = "";
			timeString = "";
			timezoneString = "";
			// A story without a date leaves the date, time and zone strings empty.
			if (dateTimeString != null) {
				dateString = app.formatJSON2TimeString(1, dateTimeString, true);
				timeString = app.formatJSON2TimeString(2, dateTimeString, true);
				timezoneString = app.formatJSON2TimeString(4, dateTimeString, true);
			}
			
            tsTime.setText(timeString);
            tsTimeZone.setText(timezoneString);
        	if (hasThumb) {
        		// Each URL falls back along its list when empty. On non-720 dp screens below
        		// density 1.5 the whole choice is replaced by the smaller chain, even when a
        		// larger image was found.
        		if (tpd.getNavPageIndex() == 0 && storyPosition == 0) {
        			thumbUrl = nlStory.getImage700x394();
        			if (thumbUrl.equalsIgnoreCase("")) thumbUrl = nlStory.getImage700x467();
        			if (thumbUrl.equalsIgnoreCase("")) thumbUrl = nlStory.getImage680x382();
        			if (is720dp == false && app.getScreenDensity() < 1.5f) {
        				// Lower density screens use the smaller images
            			thumbUrl = nlStory.getImage320x180();
            			if (thumbUrl.equalsIgnoreCase("")) thumbUrl = nlStory.getImage340x255();
            			if (thumbUrl.equalsIgnoreCase("")) thumbUrl = nlStory.getImage340x191();
        			}
        		} else {
        			thumbUrl = nlStory.getImage320x180();
        			if (thumbUrl.equalsIgnoreCase("")) thumbUrl = nlStory.getImage340x255();
        			if (thumbUrl.equalsIgnoreCase("")) thumbUrl = nlStory.getImage340x191();
        			if (is720dp == false && app.getScreenDensity() < 1.5f) {
        				// Lower density screens use the smaller images
            			thumbUrl = nlStory.getImage220x124();
            			if (thumbUrl.equalsIgnoreCase("")) thumbUrl = nlStory.getImage160x120();
        			}
        		}
        		// With no usable URL the image is made invisible but keeps its space, and the
        		// story's sub-heading fills the teaser view when the layout has one.
        		if (thumbUrl != null && !thumbUrl.equals("")) {
    	    		aq=new AQuery(tsImage);
    	    		aq.id(R.id.tablet_story_image).image(thumbUrl, false, true, 0, R.drawable.abc_holding_image_680x382);
        			if (nlStory.getCaption().equalsIgnoreCase("") == false) {
        				tsImage.setContentDescription(". Image Caption. " + nlStory.getCaption());
        			} else {
        				tsImage.setContentDescription("\u00a0");
        			}
        		} else {
        			tsImage.setVisibility(View.INVISIBLE);
	                TextView tsTeaser = (TextView) storyView.findViewById(R.id.tablet_story_teaser);
	                if (tsTeaser != null) {
		                tsTeaser.setTypeface(app.getTypeface("interval", "regular"));
			        	tsTeaser.setText(nlStory.getStorySub());
			        	tsTeaser.setVisibility(View.VISIBLE);
	                }
        		}
        	}
        	
        	if (hasSingleDate) {
                TextView tsDate = (TextView) storyView.findViewById(R.id.tablet_story_date);
                tsDate.setTypeface(app.getTypeface("interval", "bold"));
	        	tsDate.setText(dateString);
        	} else {
                TextView tsDate = (TextView) storyView.findViewById(R.id.tablet_story_date);
                TextView tsDayOfWeek = (TextView) storyView.findViewById(R.id.tablet_story_day_of_week);
                TextView tsYear = (TextView) storyView.findViewById(R.id.tablet_story_year);
                tsDate.setTypeface(app.getTypeface("interval", "bold"));
	            tsDayOfWeek.setTypeface(app.getTypeface("interval", "bold"));
	            tsYear.setTypeface(app.getTypeface("interval", "bold"));
	            if (dateString.equals("") == false) {
	            	// Split layouts expect four space-separated date parts: day of week first,
	            	// then two date words, then the year. An empty date string leaves all three
	            	// views as inflated.
	            	String[] dateStringArray = dateString.split(" ");
	            	tsDayOfWeek.setText(dateStringArray[0]);
	            	tsDate.setText(dateStringArray[1] + " " + dateStringArray[2]);
	            	tsYear.setText(dateStringArray[3]);
	            }
        	}
        	
        	// The click handler adds this tag to the grid's first story index to find the story.
        	storyView.setTag(storyPosition);

        	return storyView;
        }
        
        /**
         * Both page types use 4 rows in portrait and 3 in landscape; the front page's last row
         * holds the contextual menu.
         */
        private int tabletNewsPageRowCount(int pageType) {
        	int rowCount;
			if (pageType == 1) {				// News Page 1
				if (app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
					rowCount = 4;
				} else {
					rowCount = 3;
				}
			} else {		// News Page 2+
				if (app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
					rowCount = 4;
				} else {
					rowCount = 3;
				}
			}
			
			return rowCount;
        }
        
        /**
         * Front page: 2 columns portrait, 3 landscape. Later pages: 3 portrait, 4 landscape.
         */
        private int tabletNewsPageColumnCount(int pageType) {
        	int columnCount;
			if (pageType == 1) {				// News Page 1
		    	if (app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
		    		columnCount = 2;
		    	} else {
		    		columnCount = 3;
		    	}
			} else {		// News Page 2+
		    	if (app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
		    		columnCount = 3;
		    	} else {
		    		columnCount = 4;
		    	}
			}
			
			return columnCount;
        }
        
        @SuppressLint("DefaultLocale")
		public View instantiateContextualMenu(NavMenuItem nmi, TabletPageData tpd, AQuery aqns, ContextualMenuSection cms) {
        	View cmView;
        	String category, title, mediatype, thumbUrl, subtitle, upNext;
        	int itemId;
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	LinearLayout cmLayout = (LinearLayout) inflater.inflate(R.layout.tablet_news_menu, null);
			int cmTotal, iScreenWidth;
			if (app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
				cmTotal = 2;
			} else {
				cmTotal = 4;
			}

			DisplayMetrics dm = getResources().getDisplayMetrics();
			iScreenWidth = dm.widthPixels - 2 * app.dipToPixels(mContext, 20);		// News Page 1 full page width
			int cellWidth = iScreenWidth / cmTotal;
			int cellHeight;
	    	// Cell height matches the menu row height used in getNewsStoryLayoutParams, so the
	    	// cells fill that row.
	    	if (app.isSmallTablet()) {
	    		cellHeight = app.dipToPixels(mContext, 98);
	    	} else {
		    	if (app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
		    		cellHeight = app.dipToPixels(mContext, 145);
		    	} else {
		    		cellHeight = app.dipToPixels(mContext, 123);
		    	}
	    	}
			
			int itemsAdded = 0;
			if (cms.slotCount() > 0) {
				String lastCategory = "";
				for (int i = 0; i < cms.slotCount(); i++) {
					ContextualMenuSlot slot = cms.getSlot(i);
					ContextualMenuItem menuItem;
					// Before the first page selection the slot's current item is shown; afterwards
					// its next item.
					if (cmsRefresh == true) {
						menuItem = slot.getNextItem();
					} else {
						menuItem = slot.getCurrentItem();
					}
					// Items titled "localradio" are always skipped. The cmTotal check stops adding
					// once the row is full, though later slots are still read.
					if (itemsAdded < cmTotal && menuItem != null && !menuItem.getTitle().equals("localradio")) {
						category = menuItem.getCategory().toLowerCase(Locale.getDefault());
						title = menuItem.getTitle();
						mediatype = menuItem.getMediaType();
						thumbUrl = "";
						subtitle = "";
						upNext = "";
						itemId = -1;

						boolean mediaItemFound = false;
					
						if (mediatype.equals("audio")) {
							if (category.equals("live")) {
								RadioListenLiveItem rlli = app.getABCData().getRadioListenLiveItemByTitle(title);
								if (rlli != null) {
									mediaItemFound = true;
									// Large tablets and screens of density 1.5 or more get the
									// 160x120 thumbnail; others the 80x60 one.
									if (app.isLargeTablet() || app.getScreenDensity() >= 1.5f) {
										thumbUrl = rlli.getImage160x120();
									} else {
										thumbUrl = rlli.getImage80x60();
									}
									itemId = rlli.getId();
									// For live entries, the title becomes the program now on when
									// there is one, and the subtitle holds the up-next label with
									// the next program.
									if (rlli.getNowOnProgram().equals("") == false) title = rlli.getNowOnProgram();
									
									if (rlli.getUpNextProgram().equals("") == false) {
										subtitle = getString(R.string.tv_up_next_label);
										upNext = rlli.getUpNextProgram();
									}
								}
							} else if (category.equals("on demand")) {
								RadioOnDemandItem rodi = app.getABCData().getRadioOnDemandItemByFeedName(title);
								if (rodi != null) {
									mediaItemFound = true;
									if (app.isLargeTablet() || app.getScreenDensity() >= 1.5f) {
										thumbUrl = rodi.getImage160x120();
									} else {
										thumbUrl = rodi.getImage80x60();
									}
									itemId = rodi.getId();
									subtitle = rodi.getPublishDate().toUpperCase(Locale.getDefault());								
								}
							}
						} else if (mediatype.equals("video")) {
							if (category.equals("live")) {
								TVNowOnItem tvni = app.getABCData().getTVNowOnItemByTitle(title);
								if (tvni != null) {
									mediaItemFound = true;
									if (app.isLargeTablet() || app.getScreenDensity() >= 1.5f) {
										thumbUrl = tvni.getImage160x120();
									} else {
										thumbUrl = tvni.getImage80x60();
									}
									itemId = tvni.getId();
									if (tvni.getNowOnProgram().equals("") == false) title = tvni.getNowOnProgram();
									
									if (tvni.getUpNextProgram().equals("") == false) {
										subtitle = getString(R.string.tv_up_next_label);
										upNext = tvni.getUpNextProgram();
									}
								}
							} else if (category.equals("on demand")) {
								TVOnDemandItem todi = app.getABCData().getTVOnDemandItemByFeedName(title);
								if (todi != null) {
									mediaItemFound = true;
									if (app.isLargeTablet() || app.getScreenDensity() >= 1.5f) {
										thumbUrl = todi.getImage160x120();
									} else {
										thumbUrl = todi.getImage80x60();
									}
									itemId = todi.getId();
									subtitle = todi.getPublishDate().toUpperCase(Locale.getDefault());
								}
							}
						}

						// Slots whose title matches no loaded entry add nothing, so fewer than
						// cmTotal cells may come from the slots.
						if (mediaItemFound == true) {
						    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cellWidth, cellHeight);
							cmView = inflater.inflate(R.layout.tablet_news_menu_item, null);
							cmView.setTag(R.id.context_menu_title, title);
							cmView.setTag(R.id.context_menu_category, category);
							cmView.setTag(R.id.context_menu_mediatype, mediatype);
							cmView.setTag(R.id.context_menu_item_id, itemId);
							cmView.setTag(R.id.context_menu_parent_page_category, nmi.getTitle());
							
							DashedBorderTextView cmMediaCategory = (DashedBorderTextView) cmView.findViewById(R.id.cmMediaCategory);

							// The category label shows only on the first cell of each run of the
							// same category, with a left border; "LIVE" is shown as "NOW ON". For
							// example, live, live, on demand labels the first and third cells.
							if (lastCategory.equals(category) == false) {
								lastCategory = category;
								String categoryToDisplay = category.toUpperCase(Locale.getDefault());
								if (categoryToDisplay.equals("LIVE")) categoryToDisplay = "NOW ON";
			        			cmMediaCategory.setText(categoryToDisplay);
			        			cmMediaCategory.setTypeface(app.getTypeface("interval", "bold"));
			        			cmMediaCategory.setHasLeftBorder(true);
							} else {
								cmMediaCategory.setText("");
			        			cmMediaCategory.setTypeface(app.getTypeface("interval", "bold"));
			        			cmMediaCategory.setHasLeftBorder(false);
							}
							
							ImageView cmThumb = (ImageView) cmView.findViewById(R.id.cmThumb);
							if (!thumbUrl.equals("")) {
					    		aq=new AQuery(cmThumb);
					    		aq.id(R.id.cmThumb).image(thumbUrl, false, true, 0, -1);
					    		cmThumb.setContentDescription(mediatype);
							}
							
				    		TextView cmTitle = (TextView) cmView.findViewById(R.id.cmTitle);
			    			cmTitle.setTypeface(app.getTypeface("interval", "regular"));
			    			cmTitle.setText(title);
			    			
			    			View cmTitleBorder = ((View) cmView.findViewById(R.id.cmTitleBorder));
			    			cmTitleBorder.setVisibility(View.VISIBLE);
			    			
			    			TextView cmSubtitle = (TextView) cmView.findViewById(R.id.cmSubtitle);
			    			cmSubtitle.setTypeface(app.getTypeface("interval", "bold"));
			    			cmSubtitle.setText(subtitle);
			    			
			    			ImageView cmMediaType = (ImageView) cmView.findViewById(R.id.cmMediaType);
			    			if (mediatype.equals("video")) {
			    				cmMediaType.setImageDrawable(getResources().getDrawable(R.drawable.tv_footer_light));
			    			} else if (mediatype.equals("audio")) {
			    				cmMediaType.setImageDrawable(getResources().getDrawable(R.drawable.audio_footer_light));
			    			}
			    			cmMediaType.setContentDescription("\u00a0");
			    			
			    			TextView cmUpNext = (TextView) cmView.findViewById(R.id.cmUpNext);
			    			cmUpNext.setTypeface(app.getTypeface("interval", "regular"));
			    			cmUpNext.setText(upNext);
			    			
							cmLayout.addView(cmView, params);
							itemsAdded++;
						}
					} 
				}
			}
			
			// Blank placeholder cells fill the row to cmTotal and are made unclickable, since they
			// carry none of the tags the click handler reads. For example, 3 matches in landscape
			// get 1 placeholder.
			if (itemsAdded < cmTotal) {
				for (int i = itemsAdded; i < cmTotal; i++) {
				    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cellWidth, cellHeight);
					cmView = inflater.inflate(R.layout.tablet_news_menu_item, null);
		    		DashedBorderTextView cmMediaCategory = (DashedBorderTextView) cmView.findViewById(R.id.cmMediaCategory);
	    			cmMediaCategory.setTypeface(app.getTypeface("interval", "bold"));
					cmView.setClickable(false);

					cmLayout.addView(cmView, params);
				}
			}
        	return cmLayout;
        }

		/**
		 * Puts the menu in the grid's last row, row 3 of 4 in portrait and row 2 of 3 in
		 * landscape, spanning every column from 0 to match tabletNewsPageColumnCount for the front
		 * page.
		 */
		public GridLayout.LayoutParams getContextualMenuLayoutParams() {
    		GridLayout.LayoutParams params;

            int rowIndex, columnCount;
			if (app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
				rowIndex = 3;
				columnCount = 2;
			} else {
				rowIndex = 2;
				columnCount = 3;
			}
			int rowSpan = 1;
			
			GridLayout.Spec row = GridLayout.spec(rowIndex, rowSpan);
			GridLayout.Spec column = GridLayout.spec(0, columnCount);
			params = new GridLayout.LayoutParams(row, column);
			
    		return params;
		}
		
		/**
		 * Builds the TV now-on page as a LinearLayout of station cells. Portrait stacks them with
		 * equal fixed heights; landscape gives each an equal weight of the width. The container is
		 * tagged like the news grids for the click handlers.
		 */
		private View instantiateTVNowOnPageView(NavMenuItem nmi, TabletPageData tpd) {
        	View rView;
    		rView = getLayoutInflater().inflate(R.layout.tablet_tv_now_on_page_3, null);
			int iScreenHeight = -1;

            if (app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {					// Portrait only
    	    	DisplayMetrics dm = getResources().getDisplayMetrics();
    	    	iScreenHeight = dm.heightPixels - app.getDecorHeight();
            }
            
    		LinearLayout stationList = (LinearLayout) rView.findViewById(R.id.station_list);
			aq=new AQuery(rView);

			for (int i = 0; i < tpd.getTotalItems(); i++) {
	    		LinearLayout.LayoutParams params;
	            if (app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {					// Portrait only
		    		// Portrait height per station is the usable height divided by the station
		    		// count; 1200 px and 4 stations give 300 px each. With zero stations the loop
		    		// never runs, so no division happens.
		    		params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, (int) iScreenHeight / tpd.getTotalItems(), (float)1.0);
	            } else {										 		// Landscape only
		    		params = new LinearLayout.LayoutParams(0, android.view.ViewGroup.LayoutParams.MATCH_PARENT, (float)1.0);
	            }
				stationList.addView(instantiateTVNowOnItem(tpd, aq, i), params);
			}
			
			stationList.setTag(R.id.tablet_nav_id, nmi.getId());
			stationList.setTag(R.id.tablet_nav_index, tpd.getNavIndex());
			stationList.setTag(R.id.tablet_first_story_index, tpd.getFirstItemIndex());
			stationList.setTag(R.id.tablet_total_stories, tpd.getTotalItems());
			
        	return rView;
		}

		private View instantiateTVNowOnItem(TabletPageData tpd, AQuery aqns, int itemPosition) {
        	View stationView;
        	String thumbUrl;
        	TVNowOnItem tni;
        	boolean hasPlayButton;
        	
        	tni = app.getABCData().getTVNowOnItem(tpd.getFirstItemIndex() + itemPosition);
            // Hero stations get the play layout with a watch-now label; others get a station title
            // built from a string template with "*" replaced by the station title.
            if (tni.isHero()) {
                stationView = getLayoutInflater().inflate(R.layout.tablet_tv_now_on_play_item, null);
                hasPlayButton = true;
            } else {
                stationView = getLayoutInflater().inflate(R.layout.tablet_tv_now_on_item, null);
                hasPlayButton = false;
            }

			ImageView tvnImage = (ImageView) stationView.findViewById(R.id.tablet_station_thumb);
			TextView tvnStationTitle = (TextView) stationView.findViewById(R.id.tablet_station_title);
			TextView tvnNowOnTitle = (TextView) stationView.findViewById(R.id.tablet_now_on_title);
			TextView tvnUpNextLabel =  (TextView) stationView.findViewById(R.id.tablet_up_next_label);
			TextView tvnUpNextTime =  (TextView) stationView.findViewById(R.id.tablet_up_next_time);
			TextView tvnUpNextProgram = (TextView) stationView.findViewById(R.id.tablet_up_next_program);
			TextView tvnLaterLabel = (TextView) stationView.findViewById(R.id.tablet_later_label);
			TextView tvnLaterTime = (TextView) stationView.findViewById(R.id.tablet_later_time);
			TextView tvnLaterProgram = (TextView) stationView.findViewById(R.id.tablet_later_program);
			
			thumbUrl = tni.getImage340x191();
			if (!thumbUrl.equals("")) {
				aq=new AQuery(stationView);
				aq.id(R.id.tablet_station_thumb).image(thumbUrl, false, true, 0, R.drawable.abc_holding_image_340x191);
				tvnImage.setContentDescription("\u00a0");
			} else {
				tvnImage.setVisibility(View.GONE);
			}
			
			tvnNowOnTitle.setTypeface(app.getTypeface("interval", "regular"));
			tvnNowOnTitle.setText(tni.getNowOnProgram());
			
			// Up-next and later rows are hidden as INVISIBLE only when both time and program are
			// empty, so the cell height stays the same across stations.
			if (tni.getUpNextTime().equals("") && tni.getUpNextProgram().equals("")) {
				tvnUpNextLabel.setVisibility(View.INVISIBLE);
				tvnUpNextTime.setVisibility(View.INVISIBLE);
				tvnUpNextProgram.setVisibility(View.INVISIBLE);
			} else {
				tvnUpNextTime.setTypeface(app.getTypeface("interval", "bold"));
				tvnUpNextProgram.setTypeface(app.getTypeface("interval", "regular"));
				tvnUpNextTime.setText(tni.getUpNextTime());
				tvnUpNextProgram.setText(tni.getUpNextProgram());
				tvnUpNextLabel.setVisibility(View.VISIBLE);
				tvnUpNextTime.setVisibility(View.VISIBLE);
				tvnUpNextProgram.setVisibility(View.VISIBLE);
			}
			
			if (tni.getLaterTime().equals("") && tni.getLaterProgram().equals("")) {
				tvnLaterLabel.setVisibility(View.INVISIBLE);
				tvnLaterTime.setVisibility(View.INVISIBLE);
				tvnLaterProgram.setVisibility(View.INVISIBLE);
			} else {
				tvnLaterTime.setTypeface(app.getTypeface("interval", "bold"));
				tvnLaterProgram.setTypeface(app.getTypeface("interval", "regular"));
				tvnLaterTime.setText(tni.getLaterTime());
				tvnLaterProgram.setText(tni.getLaterProgram());
				tvnLaterLabel.setVisibility(View.VISIBLE);
				tvnLaterTime.setVisibility(View.VISIBLE);
				tvnLaterProgram.setVisibility(View.VISIBLE);
			}
			
			if (hasPlayButton) {
				TextView tvnWatchNow = (TextView) stationView.findViewById(R.id.tablet_watch_now);
				tvnWatchNow.setTypeface(app.getTypeface("interval", "regular"));
			} else {
				tvnStationTitle.setTypeface(app.getTypeface("interval", "regular"));
				String stationTitle = getResources().getString(R.string.tv_now_on_header_label).replace("*", tni.getTitle());
				tvnStationTitle.setText(stationTitle);
			}
			
            if (app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
				View tvnBottomBorder = stationView.findViewById(R.id.tablet_tvn_bottom_border);
				if (tvnBottomBorder != null) {
					// In portrait the last station has no bottom border; layouts without a border
					// view skip this step.
					if (itemPosition == tpd.getTotalItems() -1) {
						tvnBottomBorder.setVisibility(View.INVISIBLE);
					} else {
						tvnBottomBorder.setVisibility(View.VISIBLE);
					}
				}
            }

			stationView.setTag(itemPosition);

        	return stationView;
		}
		
		/**
		 * Builds the TV on-demand page as a 3 by 4 grid in portrait or 4 by 3 in landscape, filled
		 * in row-major order and tagged like the news grids for the click handler.
		 */
		private View instantiateTVOnDemandPageView(NavMenuItem nmi, TabletPageData tpd) {
        	View rView;
        	int columnCount, rowCount;

    		rView = getLayoutInflater().inflate(R.layout.tablet_tv_on_demand_page_3, null);
    		GridLayout programGrid = (GridLayout) rView.findViewById(R.id.program_grid);
    		
			aq=new AQuery(rView);
	    	if (app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
	    		columnCount = 3;
	    	} else {
	    		columnCount = 4;
	    	}
	    	if (app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
				rowCount = 4;
			} else {
				rowCount = 3;
			}

			programGrid.setColumnCount(columnCount);
		    programGrid.setRowCount(rowCount);

			for (int i = 0; i < tpd.getTotalItems(); i++) {
				programGrid.addView(instantiateTVOnDemandItem(tpd, aq, i), getMediaPageLayoutParams(i));
			}
			
			programGrid.setTag(R.id.tablet_nav_id, nmi.getId());
			programGrid.setTag(R.id.tablet_nav_index, tpd.getNavIndex());
			programGrid.setTag(R.id.tablet_first_story_index, tpd.getFirstItemIndex());
			programGrid.setTag(R.id.tablet_total_stories, tpd.getTotalItems());

        	return rView;
		}
		
		/**
		 * Shared by the TV on-demand and both radio grids. Cells are placed row-major and sized as
		 * equal shares of the screen. Example in landscape: item 5 goes to column 5 % 4 = 1, row 5
		 * / 4 = 1; on a 1280 by 752 usable screen each cell is 320 by 250 px.
		 */
		private GridLayout.LayoutParams getMediaPageLayoutParams(int itemPosition) {
    		GridLayout.LayoutParams params;
    		int rowSpan = 1;
			int columnSpan = 1;

		    int columnCount, rowCount;
	    	if (app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
	    		columnCount = 3;
	    	} else {
	    		columnCount = 4;
	    	}
	    	if (app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
				rowCount = 4;
			} else {
				rowCount = 3;
			}

		    // Calculate column index and row index
			int columnIndex = itemPosition % columnCount;
			int rowIndex = itemPosition / columnCount;
			
			GridLayout.Spec row = GridLayout.spec(rowIndex, rowSpan);
			GridLayout.Spec column = GridLayout.spec(columnIndex, columnSpan);
			params = new GridLayout.LayoutParams(row, column);
			
			// Get screen width - single page width
			DisplayMetrics dm = getResources().getDisplayMetrics();
		    // The full screen width and the height less the decor are divided evenly, with no
		    // padding allowance.
		    int iScreenWidth = dm.widthPixels;
		    int iScreenHeight = dm.heightPixels - app.getDecorHeight();
		    
    		params.width = iScreenWidth / columnCount;
    		params.height = iScreenHeight / rowCount;

    		return params;
		}

		/**
		 * Fills one TV on-demand cell. The date shows as one line or split parts depending on
		 * which layout variant was inflated, and the bottom border is dropped for the last row.
		 */
		private View instantiateTVOnDemandItem(TabletPageData tpd, AQuery aqns, int itemPosition) {
        	View programView;
        	String thumbUrl;
        	TVOnDemandItem todi;
        	boolean hasSingleDate;
        	
        	todi = app.getABCData().getTVOnDemandItem(tpd.getFirstItemIndex() + itemPosition);
        	programView = getLayoutInflater().inflate(R.layout.tablet_tv_on_demand_item, null);
            String layoutTag = programView.getTag().toString();
            
            hasSingleDate = layoutTag.equals(getResources().getString(R.string.tag_layout_600dp_port));
        		
			ImageView todiImage = (ImageView) programView.findViewById(R.id.tablet_program_image);
			TextView todiTitle = (TextView) programView.findViewById(R.id.tablet_program_title);
			TextView todiFilesize = (TextView) programView.findViewById(R.id.tablet_program_file_size);
			TextView todiTime = (TextView) programView.findViewById(R.id.tablet_program_time);
			TextView todiTimezone = (TextView) programView.findViewById(R.id.tablet_program_timezone);
			TextView todiDate = (TextView) programView.findViewById(R.id.tablet_program_date);

			thumbUrl = todi.getImage340x191();
			// Below density 1.5 the 160x90 image replaces the 340x191 one; an empty URL makes the
			// image invisible but keeps its space.
			if (app.getScreenDensity() < 1.5f) thumbUrl = todi.getImage160x90();
			if (!thumbUrl.equals("")) {
				aq=new AQuery(todiImage);
				aq.id(R.id.tablet_program_image).image(thumbUrl, false, true, 0, R.drawable.abc_holding_image_340x191);
	    		todiImage.setContentDescription("\u00a0");
			} else {
				todiImage.setVisibility(View.INVISIBLE);
			}
			
			todiTitle.setTypeface(app.getTypeface("interval", "regular"));
			todiFilesize.setTypeface(app.getTypeface("interval", "regular"));
			todiTime.setTypeface(app.getTypeface("interval", "bold"));
			todiTimezone.setTypeface(app.getTypeface("interval", "regular"));
			todiDate.setTypeface(app.getTypeface("interval", "bold"));
			
			todiTitle.setText(todi.getName());
			todiTitle.setContentDescription("Heading. " + todi.getName() + ". Double Tap to Open.");
			todiFilesize.setText(todi.getLengthMBString());
			// The publish string is split on spaces and needs at least six parts: part 0 is the
			// time, and parts 2 to 5 form the date. The single-line layout joins all four; split
			// layouts use part 2 as the day of week, parts 3 and 4 as the date and part 5 as the
			// year.
			String[] dateTimeArray = todi.getPublishDateTime().split(" ");
			todiTime.setText(dateTimeArray[0]);
			todiTimezone.setText(todi.getPublishDateTimeZone());
			
			if (hasSingleDate) {
				todiDate.setText(dateTimeArray[2] + " " + dateTimeArray[3] + " " + dateTimeArray[4] + " " + dateTimeArray[5]);
			} else {
				TextView todiDayOfWeek = (TextView) programView.findViewById(R.id.tablet_program_day_of_week);
				TextView todiYear = (TextView) programView.findViewById(R.id.tablet_program_year);
	    		todiDayOfWeek.setTypeface(app.getTypeface("interval", "bold"));
				todiYear.setTypeface(app.getTypeface("interval", "bold"));
				todiDayOfWeek.setText(dateTimeArray[2]);
				todiDate.setText(dateTimeArray[3] + " " + dateTimeArray[4]);
				todiYear.setText(dateTimeArray[5]);
			}
			
			View todiBorder = programView.findViewById(R.id.tablet_tv_on_demand_border);
		    int columnCount, rowCount;
	    	if (app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
	    		columnCount = 3;
	    	} else {
	    		columnCount = 4;
	    	}
	    	if (app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
				rowCount = 4;
			} else {
				rowCount = 3;
			}

			// Items from (rowCount−1)×columnCount onward sit in the last row and lose the border:
			// from 8 in landscape (2×4), from 9 in portrait (3×3).
			if (itemPosition >= (rowCount - 1) * columnCount) {
				todiBorder.setVisibility(View.GONE);
			} else {
				todiBorder.setVisibility(View.VISIBLE);
			}

			programView.setTag(itemPosition);
			
			return programView;
		}

				
		/**
		 * Builds the radio live page on the same grid shape and shared layout params as the TV
		 * on-demand page, tagged for the click handler.
		 */
		private View instantiateRadioListenLivePageView(NavMenuItem nmi, TabletPageData tpd) {
        	View rView;
    		rView = getLayoutInflater().inflate(R.layout.tablet_radio_listen_live_page_3, null);
    		GridLayout stationGrid = (GridLayout) rView.findViewById(R.id.station_grid);
    		
			aq=new AQuery(rView);
		    int columnCount, rowCount;
	    	if (app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
	    		columnCount = 3;
	    	} else {
	    		columnCount = 4;
	    	}
	    	if (app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
				rowCount = 4;
			} else {
				rowCount = 3;
			}

			stationGrid.setColumnCount(columnCount);
		    stationGrid.setRowCount(rowCount);

			for (int i = 0; i < tpd.getTotalItems(); i++) {
				stationGrid.addView(instantiateRadioListenLiveItem(tpd, aq, i), getMediaPageLayoutParams(i));
			}
			
			stationGrid.setTag(R.id.tablet_nav_id, nmi.getId());
			stationGrid.setTag(R.id.tablet_nav_index, tpd.getNavIndex());
			stationGrid.setTag(R.id.tablet_first_story_index, tpd.getFirstItemIndex());
			stationGrid.setTag(R.id.tablet_total_stories, tpd.getTotalItems());

        	return rView;
		}
		
		private View instantiateRadioListenLiveItem(TabletPageData tpd, AQuery aqns, int itemPosition) {
        	View stationView;
        	String thumbUrl;
        	RadioListenLiveItem rlli;
        	
			rlli = app.getABCData().getRadioListenLiveItem(tpd.getFirstItemIndex() + itemPosition);
            stationView = getLayoutInflater().inflate(R.layout.tablet_radio_listen_live_item, null);

			ImageView rlliImage = (ImageView) stationView.findViewById(R.id.tablet_station_thumb);
			TextView rlliTitle =  (TextView) stationView.findViewById(R.id.tablet_station_title);

			thumbUrl = rlli.getImage340x191();
			// Below density 1.5 the 160x90 image is used; an empty URL removes the image view from
			// the layout with GONE.
			if (app.getScreenDensity() < 1.5f) thumbUrl = rlli.getImage160x90();
			if (!thumbUrl.equals("")) {
				aq=new AQuery(rlliImage);
				aq.id(R.id.tablet_station_thumb).image(thumbUrl, false, true, 0, R.drawable.abc_holding_image_340x191);
	    		rlliImage.setContentDescription("\u00a0");
			} else {
				rlliImage.setVisibility(View.GONE);
			}
			
			rlliTitle.setTypeface(app.getTypeface("interval", "regular"));
			rlliTitle.setText(rlli.getTitle());
			rlliTitle.setContentDescription("Heading. " + rlli.getTitle() + ". Double Tap to Open.");
			
			View rlliBorder = stationView.findViewById(R.id.tablet_radio_listen_live_border);
		    int columnCount, rowCount;
	    	if (app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
	    		columnCount = 3;
	    	} else {
	    		columnCount = 4;
	    	}
	    	if (app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
				rowCount = 4;
			} else {
				rowCount = 3;
			}

			// Last-row items lose the border, using the same threshold as the TV on-demand grid.
			if (itemPosition >= (rowCount - 1) * columnCount) {
				rlliBorder.setVisibility(View.GONE);
			} else {
				rlliBorder.setVisibility(View.VISIBLE);
			}

			stationView.setTag(itemPosition);
			
        	return stationView;
		}
		
		/**
		 * Builds the radio on-demand page on the same grid shape as the TV on-demand page.
		 */
		private View instantiateRadioOnDemandPageView(NavMenuItem nmi, TabletPageData tpd) {
        	View rView;
        	int columnCount, rowCount;

    		rView = getLayoutInflater().inflate(R.layout.tablet_radio_on_demand_page_3, null);
    		GridLayout programGrid = (GridLayout) rView.findViewById(R.id.program_grid);
    		
			aq=new AQuery(rView);
	    	if (app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
	    		columnCount = 3;
	    	} else {
	    		columnCount = 4;
	    	}
	    	if (app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
				rowCount = 4;
			} else {
				rowCount = 3;
			}

			programGrid.setColumnCount(columnCount);
		    programGrid.setRowCount(rowCount);

			for (int i = 0; i < tpd.getTotalItems(); i++) {
				programGrid.addView(instantiateRadioOnDemandItem(tpd, aq, i), getMediaPageLayoutParams(i));
			}
			
			programGrid.setTag(R.id.tablet_nav_id, nmi.getId());
			programGrid.setTag(R.id.tablet_nav_index, tpd.getNavIndex());
			programGrid.setTag(R.id.tablet_first_story_index, tpd.getFirstItemIndex());
			programGrid.setTag(R.id.tablet_total_stories, tpd.getTotalItems());

        	return rView;
		}
		
		/**
		 * Fills one radio on-demand cell with the same image, date-splitting and border rules as
		 * the TV on-demand cell.
		 */
		private View instantiateRadioOnDemandItem(TabletPageData tpd, AQuery aqns, int itemPosition) {
        	View programView;
        	String thumbUrl, layoutTag;
        	RadioOnDemandItem rodi;
        	boolean hasSingleDate;
        	
        	rodi = app.getABCData().getRadioOnDemandItem(tpd.getFirstItemIndex() + itemPosition);
        	programView = getLayoutInflater().inflate(R.layout.tablet_radio_on_demand_item, null);
            layoutTag = programView.getTag().toString();
            
            hasSingleDate = layoutTag.equals(getResources().getString(R.string.tag_layout_600dp_port));
        		
			ImageView rodiImage = (ImageView) programView.findViewById(R.id.tablet_program_image);
			TextView rodiTitle = (TextView) programView.findViewById(R.id.tablet_program_title);
			TextView rodiFilesize = (TextView) programView.findViewById(R.id.tablet_program_file_size);
			TextView rodiTime = (TextView) programView.findViewById(R.id.tablet_program_time);
			TextView rodiTimezone = (TextView) programView.findViewById(R.id.tablet_program_timezone);
			TextView rodiDate = (TextView) programView.findViewById(R.id.tablet_program_date);

			thumbUrl = rodi.getImage340x191();
			if (app.getScreenDensity() < 1.5f) thumbUrl = rodi.getImage160x90();
			if (!thumbUrl.equals("")) {
				aq = new AQuery(rodiImage);
				aq.id(R.id.tablet_program_image).image(thumbUrl, false, true, 0, R.drawable.abc_holding_image_340x191);
				rodiImage.setContentDescription("\u00a0");
			} else {
				rodiImage.setVisibility(View.INVISIBLE);
			}
			
			rodiTitle.setTypeface(app.getTypeface("interval", "regular"));
			rodiFilesize.setTypeface(app.getTypeface("interval", "regular"));
			rodiTime.setTypeface(app.getTypeface("interval", "bold"));
			rodiTimezone.setTypeface(app.getTypeface("interval", "regular"));
			rodiDate.setTypeface(app.getTypeface("interval", "bold"));
			
			rodiTitle.setText(rodi.getName());
			rodiTitle.setContentDescription("Heading. " + rodi.getName() + ". Double Tap to Open.");
			rodiFilesize.setText(rodi.getLengthMBString());
			// Same six-part publish string as the TV on-demand cell: part 0 is the time, parts 2
			// to 5 the date.
			String[] dateTimeArray = rodi.getPublishDateTime().split(" ");
			rodiTime.setText(dateTimeArray[0]);
			rodiTimezone.setText(rodi.getPublishDateTimeZone());
			
			if (hasSingleDate) {
				rodiDate.setText(dateTimeArray[2] + " " + dateTimeArray[3] + " " + dateTimeArray[4] + " " + dateTimeArray[5]);
			} else {
				TextView rodiDayOfWeek = (TextView) programView.findViewById(R.id.tablet_program_day_of_week);
				TextView rodiYear = (TextView) programView.findViewById(R.id.tablet_program_year);
	    		rodiDayOfWeek.setTypeface(app.getTypeface("interval", "bold"));
				rodiYear.setTypeface(app.getTypeface("interval", "bold"));
				rodiDayOfWeek.setText(dateTimeArray[2]);
				rodiDate.setText(dateTimeArray[3] + " " + dateTimeArray[4]);
				rodiYear.setText(dateTimeArray[5]);
			}
			

			View rodiBorder = programView.findViewById(R.id.tablet_radio_on_demand_border);
		    int columnCount, rowCount;
	    	if (app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
	    		columnCount = 3;
	    	} else {
	    		columnCount = 4;
	    	}
	    	if (app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
				rowCount = 4;
			} else {
				rowCount = 3;
			}

			if (itemPosition >= (rowCount - 1) * columnCount) {
				rodiBorder.setVisibility(View.GONE);
			} else {
				rodiBorder.setVisibility(View.VISIBLE);
			}

			programView.setTag(itemPosition);
			
			return programView;
		}

		/**
		 * Builds the in-pager settings page. The root carries tag 43 for findViewWithTag in
		 * pageRefreshOnResume. It shows an upgrade notice when one exists, the app version, and
		 * switches for Wi-Fi-only streaming, notifications and notification sound, each saved as
		 * it changes.
		 */
		private View instantiateSettingsView(NavMenuItem nmi) {
			View rView;
			rView = getLayoutInflater().inflate(R.layout.tablet_settings_3, null);
			rView.setTag(43);
			
			LinearLayout appUpgradeNotify = (LinearLayout) rView.findViewById(R.id.settingAppVersionUpgrade);
			TextView appCurVersion = (TextView) rView.findViewById(R.id.settingsVersionText);
			View versionDivider = (View) rView.findViewById(R.id.settingVersionDivider);
			TextView appUpgradeVersion = (TextView) rView.findViewById(R.id.settingsUpdateVersion);
			TextView appUpgradeStatus = (TextView) rView.findViewById(R.id.settingsUpdateStatus);
			TextView appUpgradeMessage = (TextView) rView.findViewById(R.id.settingsUpdateMessage);
			TextView appUpgradeDownload = (TextView) rView.findViewById(R.id.settingsUpdateDownload);
			// With an upgrade notice, its block replaces the plain version line; the download
			// button shows the first button's text, or is hidden when the notice has no buttons.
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
						InAppNotificationButton button = inapp.getButtons().get(0);
						appUpgradeDownload.setText(button.getText());
					} else {
						appUpgradeDownload.setVisibility(View.GONE);
					}
				}
			} else {
				appUpgradeNotify.setVisibility(View.GONE);
			}
			// The download click re-reads the current upgrade notice and opens its first button's
			// link only when the link is not null.
			appUpgradeDownload.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					InAppNotificationButton button = app.getABCData().getUpgradeInAppNotification().getButtons().get(0);
					InAppNotificationAction action = button.getAction();
					if (action.getLink() != null) {
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(action.getLink()));
						startActivity(browserIntent);						
					}
				}
			});
			
			((TextView) rView.findViewById(R.id.settingsLocationHeading)).setTypeface(app.getTypeface("interval", "regular"));
			((TextView) rView.findViewById(R.id.settingsLocationDesc)).setTypeface(app.getTypeface("interval", "regular"));
			((TextView) rView.findViewById(R.id.settingsRefreshHeading)).setTypeface(app.getTypeface("interval", "regular"));
			((TextView) rView.findViewById(R.id.settingsStreamHeading)).setTypeface(app.getTypeface("interval", "regular"));
			((TextView) rView.findViewById(R.id.settingsTermsHeading)).setTypeface(app.getTypeface("interval", "regular"));
			((TextView) rView.findViewById(R.id.settingsTermsText)).setTypeface(app.getTypeface("interval", "regular"));
			((TextView) rView.findViewById(R.id.settingsPrivacyHeading)).setTypeface(app.getTypeface("interval", "regular"));
			((TextView) rView.findViewById(R.id.settingsPrivacyText)).setTypeface(app.getTypeface("interval", "regular"));
			((TextView) rView.findViewById(R.id.settingsContactHeading)).setTypeface(app.getTypeface("interval", "regular"));
			((TextView) rView.findViewById(R.id.settingsContactText)).setTypeface(app.getTypeface("interval", "regular"));
			((TextView) rView.findViewById(R.id.settingsContactEmail)).setTypeface(app.getTypeface("interval", "bold"));
			((TextView) rView.findViewById(R.id.settingsUpdateVersion)).setTypeface(app.getTypeface("interval", "regular"));
			((TextView) rView.findViewById(R.id.settingsUpdateStatus)).setTypeface(app.getTypeface("interval", "regular"));
			((TextView) rView.findViewById(R.id.settingsUpdateMessage)).setTypeface(app.getTypeface("interval", "regular"));
			((TextView) rView.findViewById(R.id.settingsUpdateDownload)).setTypeface(app.getTypeface("interval", "regular"));
			((TextView) rView.findViewById(R.id.news_alert_header)).setTypeface(app.getTypeface("interval", "regular"));
			((TextView) rView.findViewById(R.id.news_alert_desc)).setTypeface(app.getTypeface("interval", "regular"));
			((TextView) rView.findViewById(R.id.settingsNotificationHeading)).setTypeface(app.getTypeface("interval", "regular"));
			((TextView) rView.findViewById(R.id.settingsNotificationSoundHeading)).setTypeface(app.getTypeface("interval", "regular"));
	
			// A missing package name only prints the stack trace and leaves the version text as
			// inflated.
			try {
				appCurVersion.setTypeface(app.getTypeface("interval", "regular"));			
				appCurVersion.setText("Version: " + getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			
			Switch settingsStreamSwitch = (Switch) rView.findViewById(R.id.settingsStreamSwitch);
			settingsStreamSwitch.setChecked(app.getStreamOnWifiOnly());
			// The stream choice is applied to the running player and saved to preferences in the
			// same step.
			settingsStreamSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					logFlurryStreamOnlyOnWifi();
					app.setRadioPlayerStreamOnWifiOnly(isChecked);
					app.getABCData().saveStreamOnWifiToSharedPreferences(isChecked);
				}
			});
			
			Switch settingsNotifySwitch = (Switch) rView.findViewById(R.id.settingsNotifySwitch);
	    	// The field holds the sound switch of the settings page built most recently, and the
	    	// notification listener enables or disables that switch.
	    	settingsSoundSwitch = (Switch) rView.findViewById(R.id.settingsNotifySound);

	    	settingsNotifySwitch.setChecked(app.getABCData().getNotificationSharedPreferences());
	    	settingsSoundSwitch.setEnabled(app.getABCData().getNotificationSharedPreferences());
	    	// Notifications on enables the sound switch and subscribes; off disables it and
	    	// unsubscribes. Each change is saved first and then logged.
	    	settingsNotifySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
					app.getABCData().saveNotificationToSharedPreferences(isChecked);
					if (isChecked) {
						settingsSoundSwitch.setEnabled(true);
						app.subscribeToSNS();
						// Log Flurry Notfications Enable
						FlurryAgent.logEvent(getString(R.string.flurry_notification_enabled));

					} else {
						settingsSoundSwitch.setEnabled(false);
						app.unsubscribeFromSNS();
						// Log Flurry Notfications Disable
						FlurryAgent.logEvent(getString(R.string.flurry_notification_disabled));
					}
				}
			});
	    	settingsSoundSwitch.setChecked(app.getABCData().getNotificationSoundSharedPreferences());
	    	settingsSoundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
					app.getABCData().saveNotificationSoundToSharedPreferences(isChecked);
				}
	    	});

	    	setSettingsText(rView);

			return rView;
        }
   }
	
	/**
	 * The snapshot is updated first, so onResume's change check compares against the location
	 * being loaded. Local nav, local content, the now-on EPG nav and content and the local
	 * contextual menu are then reloaded, and the app subscribes again.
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
	
	private void updateFlatListLocalNews() {
		// Finds the group-0 index of nav id 3 and adds that category to the news flat list under
		// the same id.
		int categoryIndex = app.getABCData().getNavPageItemIndexById(0, 3);
		app.getABCData().addCategoryToNewsStoryFlatList(0, categoryIndex, 3);		
	}

    /**
     * Opens a tapped news story. The cell's tag gives its slot, and its parent grid's tags give
     * the category id, nav index and first story index; slot plus first index is the story's
     * position in the category.
     */
    public void tabletNewsItemClick(View v) {
    	long categoryId;
    	NavMenuItem nmi;
    	NewsListItem nl;
    	int position, listIndex, firstStoryIndex, articleId, flatListPosition;

		// Get Relevant data from v and grid view
		View parentView = (View) v.getParent();
    	categoryId = Long.parseLong(parentView.getTag(R.id.tablet_nav_id).toString());
    	listIndex = Integer.parseInt(parentView.getTag(R.id.tablet_nav_index).toString());
    	firstStoryIndex = Integer.parseInt(parentView.getTag(R.id.tablet_first_story_index).toString());
    	position = firstStoryIndex + Integer.parseInt(v.getTag().toString());

		// Get NavMenuItem
    	nmi = app.getABCData().getNavPageItem(level, listIndex);

		// Get NewsListItem
    	nl = nmi.getNewsContent().getStory(position);
    	
    	// Check if the article is in the NewsStoryFlatList and go to the position where it is
		articleId = nl.getArticleID();
		// Looks up the story by article id in the flat list. When it is absent (-1) the whole
		// category is added, and the position is found again by category and story position.
		flatListPosition = app.getABCData().getPositionInNewsStoryFlatListById(categoryId, articleId);
		
		// Else - add the entire category to NewsStoryFlatList and retrieve the index again
		if (flatListPosition == -1) {
			app.getABCData().addCategoryToNewsStoryFlatList(0, listIndex, categoryId);
			flatListPosition = app.getABCData().getPositionInNewsStoryFlatList(categoryId, position);
		}
 
    	// Open News Page
		Intent intent = new Intent(mContext, NewsArticlePagerActivity.class);
		// The article pager opens only when the nav item still holds news content.
		if(nmi.hasNewsContent()){
			intent.putExtra("position",flatListPosition);
			intent.putExtra("category",nmi.getTitle());
			intent.putExtra("articleid", nl.getArticleID());
			intent.putExtra("categoryid", (int) categoryId);
			intent.putExtra("source", "list");
			startActivity(intent); 
		}
    }

	/**
	 * Opens a tapped TV on-demand item; its index is the grid's first item index plus the cell's
	 * tag.
	 */
	public void tabletTVOnDemandItemClick(View v) {
    	int position, firstItemIndex;
    	TVOnDemandItem todi;

		// Get Relevant data from v and grid view
		View parentView = (View) v.getParent();
		firstItemIndex = Integer.parseInt(parentView.getTag(R.id.tablet_first_story_index).toString());
    	position = firstItemIndex + Integer.parseInt(v.getTag().toString());
    	
		todi = app.getABCData().getTVOnDemandItem(position);
		openMediaPlayPage("video", "on demand", "list", todi.getId(), todi.getFeedName(), false, false);
	}

	/**
	 * Opens a tapped radio live station, found the same way from the grid and cell tags.
	 */
	public void tabletRadioListenLiveItemClick(View v) {
    	int position, firstItemIndex;
    	RadioListenLiveItem rlli;

		// Get Relevant data from v and grid view
		View parentView = (View) v.getParent();
		firstItemIndex = Integer.parseInt(parentView.getTag(R.id.tablet_first_story_index).toString());
    	position = firstItemIndex + Integer.parseInt(v.getTag().toString());
    	
		rlli = app.getABCData().getRadioListenLiveItem(position);
		openMediaPlayPage("audio", "live", "list", rlli.getId(), rlli.getTitle(), false, false);
	}

	/**
	 * Opens a tapped radio on-demand item, found the same way from the grid and cell tags.
	 */
	public void tabletRadioOnDemandItemClick(View v) {
    	int position, firstItemIndex;
    	RadioOnDemandItem rodi;

		// Get Relevant data from v and grid view
		View parentView = (View) v.getParent();
		firstItemIndex = Integer.parseInt(parentView.getTag(R.id.tablet_first_story_index).toString());
    	position = firstItemIndex + Integer.parseInt(v.getTag().toString());
    	
		rodi = app.getABCData().getRadioOnDemandItem(position);
		openMediaPlayPage("audio", "on demand", "list", rodi.getId(), rodi.getFeedName(), false, false);
	}

	/**
	 * Reads the five tags instantiateContextualMenu set on a filled cell, logs the tap and opens
	 * that media page.
	 */
	public void onTabletContextMenuItemClick(View v) {
    	String category, mediatype, title, parentpagecategory;
    	int id;
		category = v.getTag(R.id.context_menu_category).toString();
		mediatype = v.getTag(R.id.context_menu_mediatype).toString();
		title = v.getTag(R.id.context_menu_title).toString();
		id =  Integer.parseInt(v.getTag(R.id.context_menu_item_id).toString());
		parentpagecategory = v.getTag(R.id.context_menu_parent_page_category).toString();
		logContextualMenuClick(parentpagecategory, title);
		openMediaPlayPage(mediatype, category, "list", id, title, false, false);
	}

	private void showWeatherInfo() {
		if (app != null) {
			// Weather icon 0 means no icon for the location, so a blank drawable is shown. Once
			// in-app notifications have loaded, an emergency notice replaces the weather icon. The
			// settings page's location text is refreshed each time as well.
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

			if (optionsMenu != null && app.getABCData().inAppNotificationsLoaded()) {
				if (app.getABCData().hasEmergencyInAppNotification() == true) {
					optionsMenu.findItem(R.id.omWeather).setIcon(getResources().getDrawable(R.drawable.emergency_header_icon));
				}
			}
			refreshSettingsLocation();
		}
	}

	private void setRadioPlayIcon() {
		if (optionsMenu != null) {
			// Blue icon while radio plays. A grey icon when something was played before and both
			// radio lists are loaded, so audioPlayingClick can reopen it. Otherwise the item is
			// hidden.
			if (app.radioIsPlaying()) {
				optionsMenu.findItem(R.id.omIconAudioPlaying).setIcon(getResources().getDrawable(R.drawable.audio_play_icon_blue));
				optionsMenu.findItem(R.id.omIconAudioPlaying).setTitle(R.string.menu_title_audio_active);
				optionsMenu.findItem(R.id.omIconAudioPlaying).setVisible(true);
				View v = findViewById(R.id.omIconAudioPlaying);
				if (v != null){
				v.setContentDescription(getResources().getString(R.string.audio_blue_desc));
				}
			} else {
				if (app.getABCData().hasLastPlayedAudio() 
						&& app.getABCData().radioListenLiveContentLoaded()
						&& app.getABCData().radioOnDemandContentLoaded()){
					optionsMenu.findItem(R.id.omIconAudioPlaying).setIcon(getResources().getDrawable(R.drawable.audio_play_icon_grey));
					optionsMenu.findItem(R.id.omIconAudioPlaying).setTitle(R.string.menu_title_audio_inactive);
					optionsMenu.findItem(R.id.omIconAudioPlaying).setVisible(true);
					View v = findViewById(R.id.omIconAudioPlaying);
					if (v != null){
					findViewById(R.id.omIconAudioPlaying).setContentDescription(getResources().getString(R.string.audio_grey_desc));
					}
				} else {
					optionsMenu.findItem(R.id.omIconAudioPlaying).setVisible(false);
				}
			}
		}
	}

	public void onTVNowPlayClick(View v) {
		// Opens the live video page with a fixed media id and an empty title.
		openMediaPlayPage("video", "live", "list", 386, "", false, false);
	}
	
	public void settingsLocationClick(View v) {
		Intent intent = new Intent(this, LocationSearchActivity.class);
		startActivity(intent);
	}

	
	public void settingsRefreshClick(View v) {
		// DialogFragment.show() will take care of adding the fragment
		// in a transaction.  We also want to remove any currently showing
		// dialog, so make our own transaction and take care of that here.
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// Any refresh dialog already showing is removed in the same transaction, so only one
		// exists; adding it to the back stack lets Back dismiss it.
		Fragment prev = getSupportFragmentManager().findFragmentByTag("refresh_dialog");
		if (prev != null) {
		    ft.remove(prev);
		}
		ft.addToBackStack(null);

		// Create and show the dialog.
		RefreshTimeDialogTabletFragment newFragment = RefreshTimeDialogTabletFragment.newInstance(this);
		newFragment.show(ft, "refresh_dialog");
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

	private void contactOpened() {
		// Builds a send intent to the contact address with the subject passed through
		// subjectWithAppInfo, and shows a chooser so the user picks the mail app.
		String contactEmail = getString(R.string.contact_email);
		String contactSubject = getString(R.string.contact_subject);

		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		String[] recipients = { contactEmail };
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, app.subjectWithAppInfo(contactSubject, "*"));
		emailIntent.setType("text/message");

		startActivity(Intent.createChooser(emailIntent, getString(R.string.mail_text)));

		logFlurryContactUs();
	}

	/**
	 * Builds the standalone settings screen used during lockdown. Location, refresh and stream
	 * rows are dimmed to 0.7 alpha, disabled and stripped of click listeners, and the stream
	 * switch shows its value but cannot be toggled. The upgrade notice and its download button
	 * work as on the in-pager settings page.
	 */
	private View getSettingsView() {
		View rView = getLayoutInflater().inflate(R.layout.settings_3, null);
		rView.setTag(43);

		LinearLayout appUpgradeNotify = (LinearLayout) rView.findViewById(R.id.settingAppVersionUpgrade);

		// Location, refresh and stream settings are disabled while the app is locked down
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
		TextView appUpgradeVersion = (TextView) rView.findViewById(R.id.settingsUpdateVersion);
		TextView appUpgradeStatus = (TextView) rView.findViewById(R.id.settingsUpdateStatus);
		TextView appUpgradeMessage = (TextView) rView.findViewById(R.id.settingsUpdateMessage);
		TextView appUpgradeDownload = (TextView) rView.findViewById(R.id.settingsUpdateDownload);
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
					InAppNotificationButton button = inapp.getButtons().get(0);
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
				InAppNotificationButton button = app.getABCData().getUpgradeInAppNotification().getButtons().get(0);
				InAppNotificationAction action = button.getAction();
				if (action.getLink() != null) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(action.getLink()));
					startActivity(browserIntent);
				}
			}
		});

		((TextView) rView.findViewById(R.id.settingsLocationHeading)).setTypeface(app.getTypeface("interval", "regular"));
		((TextView) rView.findViewById(R.id.settingsLocationDesc)).setTypeface(app.getTypeface("interval", "regular"));
		((TextView) rView.findViewById(R.id.settingsRefreshHeading)).setTypeface(app.getTypeface("interval", "regular"));
		((TextView) rView.findViewById(R.id.settingsStreamHeading)).setTypeface(app.getTypeface("interval", "regular"));
		((TextView) rView.findViewById(R.id.settingsTermsHeading)).setTypeface(app.getTypeface("interval", "regular"));
		((TextView) rView.findViewById(R.id.settingsTermsText)).setTypeface(app.getTypeface("interval", "regular"));
		((TextView) rView.findViewById(R.id.settingsPrivacyHeading)).setTypeface(app.getTypeface("interval", "regular"));
		((TextView) rView.findViewById(R.id.settingsPrivacyText)).setTypeface(app.getTypeface("interval", "regular"));
		((TextView) rView.findViewById(R.id.settingsContactHeading)).setTypeface(app.getTypeface("interval", "regular"));
		((TextView) rView.findViewById(R.id.settingsContactText)).setTypeface(app.getTypeface("interval", "regular"));
		((TextView) rView.findViewById(R.id.settingsContactEmail)).setTypeface(app.getTypeface("interval", "bold"));
		((TextView) rView.findViewById(R.id.settingsUpdateVersion)).setTypeface(app.getTypeface("interval", "regular"));
		((TextView) rView.findViewById(R.id.settingsUpdateStatus)).setTypeface(app.getTypeface("interval", "regular"));
		((TextView) rView.findViewById(R.id.settingsUpdateMessage)).setTypeface(app.getTypeface("interval", "regular"));
		((TextView) rView.findViewById(R.id.settingsUpdateDownload)).setTypeface(app.getTypeface("interval", "regular"));

		// Shows the saved stream choice; setClickable(false) stops taps from changing it.
		Switch settingsStreamSwitch = (Switch) rView.findViewById(R.id.settingsStreamSwitch);
		settingsStreamSwitch.setChecked(app.getStreamOnWifiOnly());
		settingsStreamSwitch.setClickable(false);

		setSettingsText(rView);

		return rView;
	}

	private void setSettingsText(View parentView) {
		// Set Location Text
		TextView settingsLocationText = (TextView) parentView.findViewById(R.id.settingsLocationText);
		// Location shows as weather location and state for slot 0, joined by a comma.
		settingsLocationText.setTypeface(app.getTypeface("interval", "regular"));
		String locationText = app.getABCData().getWeatherLocation(0) +", "+app.getABCData().getWeatherState(0);
		settingsLocationText.setText(locationText);

		// Set Refresh Time Text
		TextView settingsRefreshText = (TextView) parentView.findViewById(R.id.settingsRefreshText);
		settingsRefreshText.setTypeface(app.getTypeface("interval", "regular"));
		settingsRefreshText.setText(getRefreshTimeString());

		// Set Stream Only On WIFI
		CompoundButton settingsStreamSwitch = (CompoundButton) parentView.findViewById(R.id.settingsStreamSwitch);
		settingsStreamSwitch.setChecked(app.getStreamOnWifiOnly());
 	}

	/**
	 * Rewrites the refresh text on the settings page if it is currently instantiated. Every page
	 * carries a nav id tag from instantiateItem, so the parse always has a value; with several
	 * matches the last one wins.
	 */
	public void updateRefreshTime() {
       View settingsView = null;
        for (int i=0; i < pages.size(); i++) {
        	View v = pages.get(i);
        	if (Integer.parseInt(v.getTag(R.id.tablet_nav_id).toString()) == 43) {
        		settingsView = v;
        	}
        }
        if (settingsView != null) {
       		TextView settingsRefreshText = (TextView) settingsView.findViewById(R.id.settingsRefreshText);
       		settingsRefreshText.setText(getRefreshTimeString());
        }
	}

	/**
	 * The two string arrays are parallel: the saved minute value is matched against the values and
	 * the text at the same index is returned. No match returns "".
	 */
	private String getRefreshTimeString() {
        String refreshTitle = "";
		int refreshTimeValue = app.getABCData().getRefreshMinutesFromSharedPreferences();

	    String[] refreshTexts = getResources().getStringArray(R.array.refresh_time_text);
        String[] refreshValues = getResources().getStringArray(R.array.refresh_time_value);
        
        for (int i=0; i < refreshValues.length; i++) {
        	if (refreshTimeValue == Integer.parseInt(refreshValues[i])) {
        		refreshTitle = refreshTexts[i];
        	}
        }
        return refreshTitle;
	}

	/**
	 * Updates the location text on every instantiated page tagged with nav id 43.
	 */
	public void refreshSettingsLocation() {
        for (int i=0; i < pages.size(); i++) {
        	View v = pages.get(i);
        	if (Integer.parseInt(v.getTag(R.id.tablet_nav_id).toString()) == 43) {
        		TextView settingsLocationText = (TextView) v.findViewById(R.id.settingsLocationText);
        		settingsLocationText.setText(app.getABCData().getWeatherLocation(0)+", "+app.getABCData().getWeatherState(0));
        	}
        }
	}
		
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu reference is kept even when nothing is inflated (offline or locked), so later
		// icon updates find it non-null.
		optionsMenu = menu;
	    if (app.isConnected() && this.appUpgradeLock == false) {
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.tablet_hc_menu, menu);
	    }
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);

        // Icons are refreshed only when the menu was actually inflated under the same conditions.
        if (app.isConnected() && this.appUpgradeLock == false) {
        	setRadioPlayIcon();
        	showWeatherInfo();
        }
        return true;
	}

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button toggles the drawer; the audio and weather items log their tap before
        // opening their screens; settings jumps to the settings page. Every item returns true.
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
			goHome();
		} else if (itemId == R.id.omIconAudioPlaying) {
			logFlurryHeadphoneTapped();
			audioPlayingClick();
		} else if (itemId == R.id.omWeather) {
			logFlurryWeatherTapped();
			omWeatherClick();
		} else if (itemId == R.id.omSettings) {
			omSettingsClick();
		}
        return true;
    }

	private void goHome() {
		// A disabled drawer layout ignores the home button.
		if (mDrawerLayout.isEnabled()) {
			if (mDrawerLayout.isDrawerOpen(mDrawerFrame)) {
				mDrawerLayout.closeDrawers();
			} else {
				mDrawerLayout.openDrawer(mDrawerFrame);
			}
		}
	}

	public void audioPlayingIconClick(View v) {
		audioPlayingClick();
	}

	public void audioPlayingClick() {
		// Reopens the last played audio with its saved category, source, id and name, animating
		// from the action bar icon.
		if (app.getABCData().hasLastPlayedAudio()) {
			String category = app.getABCData().getLastPlayedAudioCategory();
			String source = app.getABCData().getLastPlayedAudioSource();
			int mediaId = app.getABCData().getLastPlayedAudioId();
			String title = app.getABCData().getLastPlayedAudioName();
			openMediaPlayPage("audio", category, source, mediaId, title, false, true);
		}
	}
	/**
	 * Starts the media page with the given extras. With animateFromActionBar on Jelly Bean or
	 * later, it scales up from the centre of the audio icon's visible area: r.width()/2 and
	 * r.height()/2 are offsets inside that view.
	 */
	private void openMediaPlayPage(String type, String category, String source, int id, String title, boolean autostart, boolean animateFromActionBar) {
		Intent intent = new Intent(this, MediaPageActivity.class);
		intent.putExtra("mediatype", type);
		intent.putExtra("category", category);
		intent.putExtra("source", source);
		intent.putExtra("mediaId", id);
		intent.putExtra("mediatitle", title);
		intent.putExtra("autostart", autostart);
		if (animateFromActionBar == true) {
			if (app.isJellyBeanPlus()) {
				View ap = findViewById(R.id.omIconAudioPlaying);
				Rect r = new Rect();
				ap.getGlobalVisibleRect(r);
				Bundle mAnimate=ActivityOptions.makeScaleUpAnimation(ap, r.width()/2, r.height()/2, 0, 0).toBundle();
				startActivity(intent, mAnimate);
			} else {
				startActivity(intent);
			}
		} else {
			startActivity(intent);		
		}
	}
	
	/**
	 * Opens the weather screen, scaling up from the centre of the weather icon on Jelly Bean or
	 * later.
	 */
	public void omWeatherClick() {
		Intent intent = new Intent(this, WeatherActivity.class);
		if (app.isJellyBeanPlus()) {
			View wt = findViewById(R.id.omWeather);
			Rect r = new Rect();
			wt.getGlobalVisibleRect(r);
			Bundle mAnimate=ActivityOptions.makeScaleUpAnimation(wt, r.width()/2, r.height()/2, 0, 0).toBundle();
			startActivity(intent, mAnimate);
		} else {
			startActivity(intent);
		}
	}

	public void omSettingsClick() {
		// Finds the group-0 index of the settings nav item, then the first tablet page for it; a
		// negative page index means there is no settings page and nothing happens.
		int settingsIndex = app.getABCData().getNavPageItemIndexById(0, 43);
		int tabletPagePosition = app.getABCData().getFirstTabletPageIndexForNav(settingsIndex);
		if (tabletPagePosition >= 0) setCurrentPage(tabletPagePosition);
	}

	public void setCurrentPage(int currentPage) {
		// The flag stops onPageSelected from logging this change as a swipe, and pos is stored for
		// onResume. The drawer list refreshes only when the page actually changes, but the drawer
		// always closes.
		setCurrentPageCalled = true;
		pos = currentPage;	// Set the position to be remembered
		if (listPager.getCurrentItem() != currentPage) {
			listPager.setCurrentItem(currentPage);
	       	((NavMenuTabletFragment) mFrag).refreshList();
		}
		mDrawerLayout.closeDrawer(mDrawerFrame);
	}

	private void refreshTabletNavPages() {
		// Rebuilds the tablet page list first, so the adapter's count and page lookups see the new
		// data when notified.
		app.getABCData().refreshTabletPages();
		if (listPagerAdapter != null) {
	        // The notify runs on the UI thread. refreshFlag is cleared right after it, so only
	        // this pass rebuilds every page, and the front-page contextual menus are rebuilt with
	        // the new data.
	        runOnUiThread(new Runnable() {

				@Override
				public void run() {
					listPagerAdapter.notifyDataSetChanged();
					if (refreshFlag == true) refreshFlag = false;
					// Reinstantiate the News 1 Contextual Menus with the new category values
					reinstantiateContextualMenus();
				}
	        	
	        });
		}
		// Ends the spinner of whichever pull started the reload and drops the reference, so a
		// later refresh does not complete it twice.
		if (ptrBaseListView != null) {
			ptrBaseListView.onRefreshComplete();
			ptrBaseListView = null;
		}
		if (ptrBaseScrollView != null) {
			ptrBaseScrollView.onRefreshComplete();
			ptrBaseScrollView = null;
		}
	}
	
	/**
	 * For each pager child holding a news grid with a contextual menu, the grid's tags give the
	 * nav id and first story index, which locate its tablet page. The old menu view is then
	 * replaced by a fresh one in the same last-row position; pages without a match (-1) are left
	 * as they are.
	 */
	private void reinstantiateContextualMenus() {
		for (int i = 0; i < listPager.getChildCount(); i++) {
			GridLayout sg = (GridLayout) listPager.getChildAt(i).findViewById(R.id.story_grid);
			if (sg != null) {
				LinearLayout cml = (LinearLayout) sg.findViewById(R.id.context_menu_layout);
				if (cml != null) {
					int navId = Integer.parseInt(sg.getTag(R.id.tablet_nav_id).toString());
					int firstStoryIndex = Integer.parseInt(sg.getTag(R.id.tablet_first_story_index).toString());
					NavMenuItem nmi = app.getABCData().getNavPageItemById(navId);
					if (nmi.getType().equals("news")) {
						ContextualMenuSection cms = nmi.getContextualMenu();
						if (cms != null) {
							int tpdIndex = app.getABCData().getTabletPageByCategoryPosition(navId, firstStoryIndex);
							if (tpdIndex != -1) {
								TabletPageData tpd = app.getABCData().getTabletPage(tpdIndex);

								sg.removeView(cml);
								sg.addView(listPagerAdapter.instantiateContextualMenu(nmi, tpd, new AQuery(sg), cms), listPagerAdapter.getContextualMenuLayoutParams());
								sg.invalidate();
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Launches onboarding above this screen; onResume later uses its saved prompt flag to decide
	 * whether to ask for location.
	 */
	private void startOnBoarding() {
		Intent onBoarding = new Intent(this, OnBoardingActivity.class);
		startActivity(onBoarding);
	}

	private void logFlurryCategoryView() {
		Map<String, String> parms = new HashMap<String, String>();
		parms.put(getResources().getString(R.string.flurry_parameter_category), categoryTitle);
		// A widget launch is reported as "Widget" only for the first category view; source is then
		// cleared so later views count as "App". The view is also sent to the app's tracker.
		if (source != null && source.equals("widget")) {
			parms.put(getResources().getString(R.string.flurry_parameter_access_method), "Widget");
			source = "";
		} else {
			parms.put(getResources().getString(R.string.flurry_parameter_access_method), "App");
		}
		logFlurryEventWithParms(getResources().getString(R.string.flurry_category_view), parms, false);
		app.getAbcTracker().trackScreenView(categoryTitle, getResources().getString(R.string.flurry_category_view));
	}
	
	/**
	 * Logs the contextual menu tap with the page's category and the item title, and sends it to
	 * the app's tracker.
	 */
	private void logContextualMenuClick(String category, String title) {
		Map<String, String> parms = new HashMap<String, String>();
		parms.put(getResources().getString(R.string.flurry_parameter_category), category);
		parms.put(getResources().getString(R.string.flurry_parameter_title), title);
		logFlurryEventWithParms(getResources().getString(R.string.flurry_contextual_item_tapped), parms, false);
		app.getAbcTracker().trackScreenView(title, getResources().getString(R.string.flurry_contextual_item_tapped));
	}

	private void logFlurryHeadphoneTapped() {
		FlurryAgent.logEvent(getResources().getString(R.string.flurry_headphone_tapped), false);
	}

	private void logFlurryWeatherTapped() {
		FlurryAgent.logEvent(getResources().getString(R.string.flurry_weather_tapped), false);
	}

	private void logFlurryContactUs() {
		FlurryAgent.logEvent(getResources().getString(R.string.flurry_contact_us_tapped), false);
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
	 * Uses the action bar title text as the category of the pulled page.
	 */
	private void logFlurryPullToRefresh() {
		if (actionBarTitle != null) {
		    String categoryTitle = actionBarTitle.getText().toString();
		    Map<String, String> parms = new HashMap<String, String>();
		    parms.put(getResources().getString(R.string.flurry_parameter_category), categoryTitle);
		    logFlurryEventWithParms(getResources().getString(R.string.flurry_pull_to_refresh), parms, false);
		}
	}

	private void logFlurrySwipe() {
		FlurryAgent.logEvent(getResources().getString(R.string.flurry_swipe), false);
	}
	
	private void logFlurryEventWithParms(String eventId, Map<String, String> parameters, boolean timed) {
		// Timed events are first cleared and then registered with the application before logging,
		// so a repeat of the same event replaces the earlier one.
		if (timed) {
			app.clearFlurryTimedEvent(eventId);
			app.addFlurryTimedEvent(eventId);
		}
		FlurryAgent.logEvent(eventId, parameters, timed);
	}
	
	private void logWebtrendsScreenView(int group, int item) {
	    NavMenuItem nmi = app.getABCData().getNavPageItem(group, item);
	    if (nmi != null) {
	        // The path is "/view/category/" plus the nav id, so id 17 gives "/view/category/17"; a
	        // missing nav item sends nothing.
	        String eventPath = "/view/category/" + Long.toString(nmi.getId());
	        String contentGroup = nmi.getType();
	        String titlePageView = nmi.getTitle();
	        WTDataCollector.getInstance().onScreenView(eventPath, titlePageView, "category view", null, contentGroup);
	    }
	}

	private boolean textFitsWidth(String text, float textSize, Typeface tf, int maxWidth) {
        // Measures the text's pixel bounds at the given size and typeface. For example, a title
        // 300 px wide against 280 px available returns false, and the caller switches to the small
        // font; any non-empty text fails against a width of 0.
        Paint paint = new Paint();
        Rect bounds = new Rect();
      
        paint.setTypeface(tf);
        paint.setTextSize(textSize);
        paint.getTextBounds(text, 0, text.length(), bounds);
      
        int textWidth = bounds.width();
        return textWidth <= maxWidth;
	}
	
	private void showErrorSplash(String text) {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		// Locks the drawer closed and hides both the pager and the header, so the splash is the
		// only content.
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		errorSplashText.setText(text);
		listPager.setVisibility(View.GONE);
		errorHeader.setVisibility(View.GONE);
		errorSplashMain.setVisibility(View.VISIBLE);
	}

	private boolean isErrorSplash() {
		// The splash counts as showing only while it is VISIBLE; onKeyUp and onResume check this.
		return (errorSplashMain.getVisibility() == View.VISIBLE);
	}
	
	private void showErrorHeader(String text) {
		// The header hides the splash but leaves the pager as it is, so already built pages stay
		// usable offline.
		errorHeaderText.setText(text);
		errorSplashMain.setVisibility(View.GONE);
		errorHeader.setVisibility(View.VISIBLE);
	}
	
	private void hideAllErrors() {
		// Restores the pager and clears both error views.
		errorSplashMain.setVisibility(View.GONE);
		errorHeader.setVisibility(View.GONE);
		listPager.setVisibility(View.VISIBLE);
	}

	public void loadContent2(int group, int item) {
		// Raised before any task starts, so the broadcast-driven refreshTabletNavPages rebuilds
		// every page when the data arrives; it is set even for nav ids that start no task.
		refreshFlag = true;
		NavMenuItem nmi = app.getABCData().getNavPageItem(group, item);
		// News items use the news list task, which also adds the results to the flat list. The
		// other tasks are chosen by nav id: 42 loads the link list from a resource URL as UTF-8,
		// and 17 to 20 load the TV and radio lists from the item's URL.
		if (nmi.getType().equals("news")) {
			new DownloadNewsListTask(app, item).execute(new String[] {nmi.getUrl(), "GET", "Add To Flat List"});
		} else {
			long nmiId = nmi.getId();
			if (nmiId == 42) {
				new DownloadMoreTask(app).execute(new String[] {getResources().getString(R.string.more_abc_xml), "GET", "UTF-8"});
			} else if (nmiId == 17){
				new DownloadTVNowOnTask(app).execute(new String[] {nmi.getUrl(), "GET"});
			} else if (nmiId == 18){
				new DownloadTVOnDemandTask(app).execute(new String[] {nmi.getUrl(), "GET"});
			} else if (nmiId == 19){
				new DownloadRadioListenLiveTask(app).execute(new String[] {nmi.getUrl(), "GET"});
			} else if (nmiId == 20){
				new DownloadRadioOnDemandTask(app).execute(new String[] {nmi.getUrl(), "GET"});
			}
		}
	}
	
	private void logFlurryNotificationTapped(long timeDiff) {
		Map<String, String> parms = new HashMap<String, String>();
		// Logs the notification tap with an empty URL, the seconds since publication computed in
		// onCreate and the format "DEFAULT".
		parms.put(getResources().getString(R.string.flurry_parameter_url), "");
		parms.put(getResources().getString(R.string.flurry_paramaeter_time_since_published), String.valueOf(timeDiff));
		parms.put(getResources().getString(R.string.flurry_parameter_format), "DEFAULT");
		FlurryAgent.logEvent(getResources().getString(R.string.flurry_breaking_news_tapped), parms, false);
	}

}
