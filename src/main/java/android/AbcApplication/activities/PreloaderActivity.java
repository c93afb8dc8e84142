package android.AbcApplication.activities;

import android.AbcApplication.ABCApplication;
import android.AbcApplication.R;
import android.AbcApplication.data.NavMenuItem;
import android.AbcApplication.tasks.DownloadContextualTask;
import android.AbcApplication.tasks.DownloadCssTask;
import android.AbcApplication.tasks.DownloadInAppNotificationsTask;
import android.AbcApplication.tasks.DownloadMoreTask;
import android.AbcApplication.tasks.DownloadNavTask;
import android.AbcApplication.tasks.DownloadNewsListTask;
import android.AbcApplication.tasks.DownloadRadioListenLiveTask;
import android.AbcApplication.tasks.DownloadRadioOnDemandTask;
import android.AbcApplication.tasks.DownloadTVNowOnTask;
import android.AbcApplication.tasks.DownloadTVOnDemandTask;
import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class PreloaderActivity extends Activity {
	ABCApplication app = null;
	/**
	 * Ensures the main activity is opened at most once through startMainActivityIfReady, though
	 * many broadcasts call it.
	 */
	private boolean mainActivityOpened = false;
	private boolean navCheckBeingDone = false;
	int locationPermission;
	
	int widgetCategoryId = 0;
	String widgetCategoryTitle = "";
	int widgetArticleId = 0;
	/**
	 * -1 means no widget target; startMainActivity adds "position" only when this is 0 or more.
	 */
	int widgetNavPosition = -1;
	
	String source = "";

	 @Override
	    public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		 	
			if(Build.MANUFACTURER.equalsIgnoreCase("Amazon")) {
		 		Window window = getWindow();
			    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		 	}				
	
			this.setContentView(R.layout.preloader_view);

	 		// get the view from
			// preloader_activity.xml
			View loading = findViewById(R.id.loading);
			
			// move the view up from the bottom by a fifth of the screen height
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			// For example, a 1920 px tall screen gives a 384 px bottom margin.
			int marginBottom = dm.heightPixels / 5;

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)loading.getLayoutParams();
			
			// params 3 = 0, params 4 = bottom
			params.setMargins(0, 0, 0, marginBottom);
			
			loading.setLayoutParams(params);
			app = (ABCApplication) getApplicationContext();
			
			//Determine if we have permission to use the location API
			locationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);

			// Density-independent size; for example, 1080 px at density 3.0 gives 360 dp.
			float screenWidth = dm.widthPixels / dm.density;
			float screenHeight = dm.heightPixels / dm.density;
			
			app.setScreenDensity(dm.density);
			
			//Pulling the screen width and height from portrait mode - based on density pixels (not device pixels)
			//Device pixels can be very different depending on screen size.
			//To remember the portrait orientated height/width, we have to check the current orientation.
			if(app.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
				app.setPortraitScreenWidth(screenWidth);
				app.setPortraitScreenHeight(screenHeight);
			} else {
				// In landscape the axes are swapped; for example, 640x360 dp is stored as width
				// 360, height 640.
				app.setPortraitScreenWidth(screenHeight);
				app.setPortraitScreenHeight(screenWidth);
			}
			
			Intent intent = getIntent();
			widgetCategoryId = intent.getIntExtra("android.AbcApplication.widget.WIDGET_CATEGORY_ID", 0);
			widgetArticleId = intent.getIntExtra("android.AbcApplication.widget.WIDGET_ARTICLE_ID", 0);
			widgetCategoryTitle = "";
			source = intent.getStringExtra("source");
			// Provisional position 0 for a widget launch with a category. loadCategories3 sets the
			// real index once nav arrives.
			if ( (source != null) && (source.equals("widget")) ) {
				if (widgetCategoryId > 0) {
					widgetNavPosition = 0;
				}
			}
		}
	
	@Override
	public void onPause() {
		super.onPause();
		// Paired with registration in onResume. Broadcasts sent while paused are not received.
		unregisterReceiver(receiver);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		IntentFilter filter = new IntentFilter();

		filter.addAction("au.net.rentatia.LOCATIONSET");
		filter.addAction("au.net.rentatia.LOCATIONSETERROR");
		
		//Weather page
    	filter.addAction("au.net.rentatia.WEATHERSET");
		
		//Local page
		filter.addAction("au.net.rentatia.LOCALSET");
		
		//TV local
		filter.addAction("au.net.rentatia.LOCALEPGSET");
		
		//Contextual menu
		filter.addAction("au.net.rentatia.CONTEXTMENUSET");

		//Local contextual menu
		filter.addAction("au.net.rentatia.LOCALCONTEXTMENUSET");
		
		filter.addAction("au.net.rentatia.NAVSET");
		filter.addAction("au.net.rentatia.NAVSETERROR");
		filter.addAction("au.net.rentatia.NAVPAGESET");
		filter.addAction("au.net.rentatia.NAVPAGESETERROR");

		filter.addAction("au.net.rentatia.MORESET");
		filter.addAction("au.net.rentatia.MORESETERROR");

		filter.addAction("au.net.rentatia.INAPPNOTIFICATIONSET");
		filter.addAction("au.net.rentatia.INAPPNOTIFICATIONSETERROR");
		registerReceiver(receiver, filter);

		//Increment visit count - used for In App Rating
		app.incrementAppVisitCountForRatings();
		
		// Fast path: if the widget's category already has content, skip all downloads and open
		// directly.
		if (widgetCategoryId > 0) {
			NavMenuItem wNmi = app.getABCData().getNavPageItemById(widgetCategoryId);
			if (wNmi != null) {
				if (app.getABCData().navContentLoaded(wNmi, false)) {
					int wIndex = app.getABCData().getNavPageItemIndexById(0, (long) widgetCategoryId);
					if (wIndex != -1) {
						widgetNavPosition = wIndex;
					}
					widgetCategoryTitle = wNmi.getTitle();
					startMainActivity();
					return;
				}
			}
		}
		
		if (app.isConnected()) {
			// Only the notifications start here. Nav is requested after INAPPNOTIFICATIONSET, and
			// categories and location after NAVSET, so each step depends on the broadcast of the
			// one before.
			loadNotifications3();
			loadCss();
		} else {
			startMainActivity();
		}
		
		if(!app.isTablet()) {
			//Lock phones into portrait mode
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}
	
	private void getLocation() {
		
		// Manual location is used only when a suburb is set and a town or region is set. Otherwise
		// a lat/long is needed, which requires location permission.
		if(app.getABCData().getLocationSuburb().equals("") || (app.getABCData().getRegion().equals("") && app.getABCData().getLocationTown().equals(""))) {
			//If suburb is blank, or both region and town are blank, we go for a lat and long
			if(locationPermission ==  PackageManager.PERMISSION_GRANTED) {
				if (app.getABCData().getCurrentLatLong() == null) {
	    			//Retrieve location from the location manager
	    			app.startLocationManager(true);
				} else {
	    			//Coordinates found, now on to retrieving location data
	    			app.setWeatherInfoFromLatLong();
				}
			} else {
				//Permission has not been granted so we must fall back
				app.useFallbackLocation();
			}
		} else {
			//Otherwise we use the Location and suburb manual options and we don't need permission
			
			String townOrRegion = app.getABCData().getLocationTown();
			// Town takes precedence over region.
			if(townOrRegion.equals("")) {
				townOrRegion = app.getABCData().getRegion();
			}
			
			app.setWeatherFromTownSuburb(townOrRegion, app.getABCData().getLocationSuburb());
		}
	}
	
	/**
	 * Runs on WEATHERSET and does nothing until nav is loaded. It fetches the local category (id
	 * 3) and TV Now On (id 17) lists.
	 */
	private void loadLocationBasedData2() {
			if ( (app.getABCData().navLoaded()) ) {
				app.setLocalNav();
				//Load TV Guide specifying whether local TV stations will be included
				app.setNowOnEPGNav(false);
				// Returns -1 when nav group 0 has no id 3.
				int localIndex = app.getABCData().getNavPageItemIndexById(0, (long) 3);
				if (localIndex != -1) {
					NavMenuItem nmi = app.getABCData().getNavPageItem(0, localIndex);
		    		new DownloadNewsListTask(app, localIndex).execute(
		    				new String[] {nmi.getUrl(), "GET"});
				}

				NavMenuItem nmiNowOn = app.getABCData().getNavPageItemById(17L);
				if(nmiNowOn != null) {
					new DownloadTVNowOnTask(app).execute(
							new String[] {nmiNowOn.getUrl(), "GET"});
				}
				
				app.loadLocalContextualMenu();
			}
	}	
	
	public void loadNav3() {
		String njUrl = app.getUrl_json2_all_categories();
		String navJsonUrl = njUrl;
		//Load News, TV Now, Radio listen Live, More pages
		new DownloadNavTask(app).execute(
				new String[] {navJsonUrl, "GET"});
	}

	public void loadNotifications3() {
		String notificationUrl;
		// A STAGING version resource selects the test notification URL.
		if (getResources().getString(R.string.json2_version).equalsIgnoreCase("STAGING")) {
			notificationUrl = getResources().getString(R.string.inapp_notification_json_TEST);
		} else {
			notificationUrl = getResources().getString(R.string.inapp_notification_json);
		}
		new DownloadInAppNotificationsTask(app).execute(
				new String[] {notificationUrl, "GET"});
		
	}
	
	public void loadCss() {
		String cssUrl;
		cssUrl = "";
		new DownloadCssTask(app).execute(
				new String[] {cssUrl});
	}
	
	/**
	 * Stores the first four ids of nav group 0 as minimal pages, skipping id 3. It starts each
	 * category's download and finds the widget's category index.
	 */
	public void loadCategories3() {
    	for (int i = 0; i < app.getABCData().getNavPageSize(0); i++) {
    		NavMenuItem nmi = app.getABCData().getNavPageItem(0, i);
    		long nmiId = nmi.getId();
    		
    		//The local category is kept out of the minimal loaded pages - it needs location data
    		if ( app.minimalNavPageLoadSize() < 4 ) {
    			if (nmiId != 3) {
    				app.addMinimalNavPage(nmiId);
    			}
    		}
    		
    		if (nmi.getType().equals("news")) {
				// news list and contextual navigation
    			new DownloadNewsListTask(app, i).execute(
    					new String[] {nmi.getUrl(), "GET"});

				// The template from app receives the category id as its only format argument.
				String contextualUrl = String.format(app.getUrl_json2_contextual_menu(), nmiId);
    			new DownloadContextualTask(app, (int) nmiId).execute(
    					new String[] {contextualUrl, "GET"});
    		} else if ( nmiId == 42 ) {	// More
    			new DownloadMoreTask(app).execute(
    					new String[] {getResources().getString(R.string.more_abc_xml), "GET", "UTF-8"});
    		} else if ( nmiId == 17 ) {	// TV Now On
    			new DownloadTVNowOnTask(app).execute(
    					new String[] {nmi.getUrl(), "GET"});
    		} else if ( nmiId == 18 ) {	// TV on demand
    			new DownloadTVOnDemandTask(app).execute(
    					new String[] {nmi.getUrl(), "GET"});
    		} else if ( nmiId == 19 ) {	// Radio listen live
    			new DownloadRadioListenLiveTask(app).execute(
    					new String[] {nmi.getUrl(), "GET"});
    		} else if ( nmiId == 20 ) {	// Radio on demand
    			new DownloadRadioOnDemandTask(app).execute(
    					new String[] {nmi.getUrl(), "GET"});
    		} else if ( nmiId == 43 ) {
    			app.getABCData().createNavItemTabletPages(i);
    		}
    		// Replaces the provisional widget position of 0 with the category's real index.
    		// Without a match it keeps 0, or -1.
    		if ( nmiId == widgetCategoryId ) {
    			widgetNavPosition = i;
    			widgetCategoryTitle = nmi.getTitle();
    		}
    	}    	
    }

	/**
	 * Returns true when the nav load failed, when the minimal pages are loaded, or when nav,
	 * contextual menus, notifications and every counted category are each loaded or errored. A nav
	 * error wins even over the widget check below, so a failed nav still lets the app open.
	 */
	private boolean checkMainActivityCanStart2() {

		navCheckBeingDone = true;
		
		if (app.getABCData().navErrorLoading()) {
			navCheckBeingDone = false;
			return true;
		}

		if (widgetCategoryId > 0) {
			NavMenuItem wNmi = app.getABCData().getNavPageItemById(widgetCategoryId);
			if (!app.getABCData().navContentLoaded(wNmi, false)) {
				navCheckBeingDone = false;
				return false;
			}
		}
		
		boolean retLoadedOrError = true;
		if (retLoadedOrError) {
			retLoadedOrError = app.getABCData().navLoaded();
		}
		if (retLoadedOrError) {
			retLoadedOrError = app.getABCData().allContextualMenusLoaded();
		}
		if (retLoadedOrError) {
			retLoadedOrError = app.getABCData().inAppNotificationsLoaded() || 
					app.getABCData().inAppNotificationsErrorLoading();
		}
		
		//If the minimal pages are all loaded, the main activity can start
		if (app.minimalPagesLoaded()) {
			navCheckBeingDone = false;
			return true;
		}
		
		// Each news item and items 17, 18, 19, 20 and 42 must be loaded or errored. Once the flag
		// is false it stays false. Items with other ids are not counted.
		for (int i = 0; i < app.getABCData().getNavMenuGroup(0).size(); i++) {
			NavMenuItem nmi = app.getABCData().getNavPageItem(0, i);
			if (nmi.getType().equals("news")) {
				if (retLoadedOrError) {
					retLoadedOrError = app.getABCData().navContentLoaded(nmi, false) || 
							app.getABCData().navContentError(nmi);
				}
			} else {
				long nmiId = nmi.getId();
				if (nmiId == 17) {		// TV Now
					if (retLoadedOrError) {
						retLoadedOrError = app.getABCData().tvNowOnContentLoaded() || 
								app.getABCData().tvNowOnContentErrorLoading();
					}
				} else if (nmiId == 18) {	// TV on demand
					if (retLoadedOrError) {
						retLoadedOrError = app.getABCData().tvOnDemandContentLoaded() || 
								app.getABCData().tvOnDemandContentErrorLoading();
					}
				} else if (nmiId == 19) {	// Radio listen live
					if (retLoadedOrError) {
						retLoadedOrError = app.getABCData().radioListenLiveContentLoaded() || 
								app.getABCData().radioListenLiveContentErrorLoading();
					}
				} else if (nmiId == 20) {	// Radio on demand
					if (retLoadedOrError) {
						retLoadedOrError = app.getABCData().radioOnDemandContentLoaded() || 
								app.getABCData().radioOnDemandContentErrorLoading();
					}
				} else if (nmiId == 42) {	// More
					if (retLoadedOrError) {
						retLoadedOrError = app.getABCData().moreABCContentLoaded() || 
								app.getABCData().moreABCContentErrorLoading();
					}
				}					
			}
		}
		navCheckBeingDone = false;
		return retLoadedOrError;
		
	}

	private void startMainActivityIfReady() {
		if (!mainActivityOpened) {
			if (!navCheckBeingDone) {
				boolean checkAgain = checkMainActivityCanStart2();
				if (checkAgain) {
					// Set before starting, so later broadcasts that reach this method cannot open
					// the main activity twice.
					mainActivityOpened = true;
	
					// Built before starting, because startMainActivity looks up the widget
					// article's position in this flat list.
					if(!app.getABCData().newsStoryFlatListCreated()) {
						app.getABCData().createNewsStoryFlatList();
					}
					
					startMainActivity();
				}
			}
		}
	}
	
	/**
	 * Starts the main activity, and the article pager when opened from a widget article.
	 */
	private void startMainActivity() {
		Intent mainIntent;

		// Get the view intent
        if(app.isTablet()) {
        	mainIntent = new Intent(this, ABCMainTabletActivity.class);
		} else {
			mainIntent = new Intent(this, ABCMainActivity.class);
		}

		// Position is sent only for widget launches. "source" is set here only without an article,
		// because the article case opens the pager with its own source.
		if (widgetNavPosition >= 0) {
			mainIntent.putExtra("position", widgetNavPosition);
			if (widgetArticleId == 0) {
				mainIntent.putExtra("source", "widget");
			}
		}

		startActivity(mainIntent);
		
		// The pager starts after the main activity, so it sits on top and back returns to the main
		// screen.
		int flatListPosition = app.getABCData().getPositionInNewsStoryFlatListById(widgetCategoryId, widgetArticleId);
		if (widgetArticleId > 0 && flatListPosition >= 0) {								
			Intent categoryIntent = new Intent(this, NewsArticlePagerActivity.class);
			
			categoryIntent.putExtra("position", flatListPosition);
			
			categoryIntent.putExtra("category", widgetCategoryTitle);
			categoryIntent.putExtra("articleid", widgetArticleId);
			categoryIntent.putExtra("categoryid", widgetCategoryId);
			categoryIntent.putExtra("source", "widget");
			startActivity(categoryIntent);
		}
		
		
		// Finishing keeps back navigation from returning to the preloader.
		this.finish();
	}
		
    private BroadcastReceiver receiver = new BroadcastReceiver() {
    	@Override
    	public void onReceive(Context context, Intent intent) {
    		String action = intent.getAction();
    		// NAVSET starts downloads and the location lookup but does not check readiness itself.
    		if (action.equals("au.net.rentatia.NAVSET")) {
    			loadCategories3();
    			
    			getLocation();
    		} else if (action.equals("au.net.rentatia.NAVSETERROR")) {
    			startMainActivityIfReady();
    		} else if (action.equals("au.net.rentatia.NAVPAGESET")) {
    				startMainActivityIfReady();
    		} else if (action.equals("au.net.rentatia.NAVPAGESETERROR")) {
    				startMainActivityIfReady();
    		} else if (action.equals("au.net.rentatia.MORESET")) {
    			startMainActivityIfReady();
    		} else if (action.equals("au.net.rentatia.MORESETERROR")) {
    			startMainActivityIfReady();
    		//Actions from Location/Geocoder AsynchTasks
    		} else if(action.equals("au.net.rentatia.LOCATIONSET")){
    			//Nothing to do here - location based data is loaded once the weather is set
    		} else if(action.equals("au.net.rentatia.LOCATIONSETERROR")){
        			startMainActivityIfReady();
    		} else if (action.equals("au.net.rentatia.WEATHERSET")) {
    			loadLocationBasedData2();
    			startMainActivityIfReady();
    		} else if (action.equals("au.net.rentatia.LOCALSET")) {
    			startMainActivityIfReady();
    		} else if (action.equals("au.net.rentatia.LOCALEPGSET")) {
    			startMainActivityIfReady();
    		} else if (action.equals("au.net.rentatia.CONTEXTMENUSET")) {
    			startMainActivityIfReady();
    		} else if (action.equals("au.net.rentatia.LOCALCONTEXTMENUSET")) {
    			startMainActivityIfReady();
    		} else if (action.equals("au.net.rentatia.INAPPNOTIFICATIONSET")) {
    			boolean appUpgradeLock = false;
    			if(app.getABCData().hasUpgradeInAppNotification()) {
    				appUpgradeLock = app.getABCData().getUpgradeInAppNotification().willLockdown();
    			}
    			
    			// A lockdown notification opens the main activity at once, without loading nav and
    			// without setting mainActivityOpened.
    			if(appUpgradeLock) {
    				//We do not need to wait for nav or anything else. Immediately direct the user to upgrade the app
    				startMainActivity();
    			}
    			else {
	    			//Once the In App Notification JSON is set - now retrieve the navigation JSON
	    			loadNav3();
    			}
    		} else if (action.equals("au.net.rentatia.INAPPNOTIFICATIONSETERROR")) {
    			//Notifications failed - still retrieve the navigation JSON
    			loadNav3();
    		}
    	}
    };

}
