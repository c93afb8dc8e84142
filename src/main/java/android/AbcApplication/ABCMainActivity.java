/*
 * Runs the main screen: a ViewPager whose pages are the nav items of one menu group, beside a
 * sliding navigation menu. Intent extras choose the group and the first page. ListPagerAdapter
 * inflates a layout for each item by its type or id, asks loadContent for data that has not loaded
 * yet, and records each live page in the shared pages list. AQuery callbacks parse the JSON and
 * XML replies into the application's shared data store, then redraw the page whose list tag
 * matches the item index. A search view filters some lists, a settings page shows stored
 * preferences, and a broadcast receiver registered in onResume and unregistered in onPause keeps
 * the action-bar icons up to date.
 */
package android.AbcApplication;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.StrictMode;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.androidquery.AQuery;
import com.androidquery.callback.AbstractAjaxCallback;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.util.XmlDom;
import com.flurry.android.FlurryAgent;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingFragmentActivity;

import de.ankri.views.Switch;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ABCMainActivity extends SlidingFragmentActivity implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnPullEventListener<ListView> {
	
	/**
	 * Sliding menu fragment. It is cast to NavMenuFragment whenever its list must be redrawn after
	 * a page change or a nav reload. It stays null until onCreate sets it, which is after the
	 * pager listener is installed.
	 */
	protected ListFragment mFrag;
	/**
	 * Application object whose getABCData store backs every adapter, flag and lookup in this
	 * activity. onCreate sets it before any adapter runs; several helpers still check it for null.
	 */
	ABCApplication app = null;
	Context mContext;
	/**
	 * AQuery instance that sends every ajax request. The callbacks are weak handlers that AQuery
	 * finds by method name on this activity, so renaming those public methods breaks delivery.
	 */
	protected AQuery aq;
	private ViewPager listPager;
	private ListPagerAdapter listPagerAdapter;
	private View darkCover;
	private ImageView errorSplashMain;
	/**
	 * Views the pager has instantiated, in instantiation order; destroyItem removes them again.
	 * Helpers find a page in two ways: by the list's tag, which holds the pager index, or by the
	 * page view's tag, which holds the nav item id (43 for settings).
	 */
	private ArrayList<View> pages;
	/**
	 * Time of the last parsed content reply, in milliseconds. It starts at creation time, and
	 * onPullEvent shows it as the last-refreshed label.
	 */
	private long lastRefreshTime = 0;
	/**
	 * Nav menu group index from the "level" extra. Every pager lookup through getNavPageItem uses
	 * it.
	 */
	private int level;
	/**
	 * Index of the selected page. onPageSelected and setCurrentPage update it, and the search and
	 * refresh handlers read it.
	 */
	private int pos;
	private ProgressDialog dialog = null;
	/**
	 * Menu received in onCreateOptionsMenu. It is null before that call, so the menu helpers check
	 * it first.
	 */
	private Menu optionsMenu = null;
	/**
	 * Set to true on every page selection. It makes the next addContextualMenu advance each slot
	 * to its next item once, after which that method clears it.
	 */
	private boolean cmsRefresh = false;
	/**
	 * List whose pull started the pending reload. jsonContentCallback completes its refresh
	 * indicator and clears this field.
	 */
	private PullToRefreshBase<ListView> ptrBaseListView = null;
	

	/**
	 * Builds the pager, action bar and sliding menu. The steps run in a fixed order: theme before
	 * the content view, adapter before the listener, and the listener before setCurrentItem.
	 */
	@Override
    @SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        pages = new ArrayList<View>();
        
        // On API 16 and above, installs a thread policy that permits all operations, so disk or
        // network work on the main thread raises no StrictMode violation.
        if (Build.VERSION.SDK_INT > 15) {
        	StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().
        	permitAll().build();
        	StrictMode.setThreadPolicy(policy);
        }

		// The cast succeeds only if the manifest's application class is ABCApplication.
		app = (ABCApplication) getApplicationContext();
		mContext = this;
		aq = new AQuery(this);
        lastRefreshTime = System.currentTimeMillis();

		// The theme is applied before setContentView so that the layout inflates with it.
		if (app.isHoneycombPlus()) {
			setTheme(R.style.HoloMod);
		} else {
			setTheme(R.style.Theme_Sherlock);
		}
		
		Intent intent = getIntent();
   		// Both extras default to 0, which means group 0, page 0, when the caller omits them.
   		level = intent.getIntExtra("level", 0);
   		pos = intent.getIntExtra("position", 0);
		
        setContentView(R.layout.news_activity_home3);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);

		Drawable bg = getResources().getDrawable(R.drawable.top_bar_bg);
		actionBar.setBackgroundDrawable(bg);

		// The custom view is the search section. It stays hidden until showHideSearchSection
		// enables custom display for pages with ids 18, 19 or 20.
		actionBar.setCustomView(R.layout.action_bar_section_search);
		
		darkCover = findViewById(R.id.darkCover);
		errorSplashMain = (ImageView) findViewById(R.id.errorSplashMain);

        listPager = (ViewPager) findViewById(R.id.listPager);
        // The adapter's count comes from the data store for this level, so the nav group must
        // already be in the store; otherwise the pager starts empty until jsonNavCallback installs
        // a new adapter.
        listPagerAdapter = new ListPagerAdapter();
        listPager.setAdapter(listPagerAdapter);

        
        listPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

			// Runs when the user or setCurrentItem lands on a new page. pos still holds the
			// previous page on entry, so the comparison below detects a real move; setCurrentPage
			// sets pos first so that this check is skipped.
			public void onPageSelected(int position) {
				
				cmsRefresh = true;
				if (position != pos) {
					app.getABCData().setContentListFirstAccess(false);
				}
				app.getABCData().setLastContentGroupListAccessed(level, position);
				pos = position;
				// These steps follow the pos update because showHideSearchSection reads pos.
				// Hiding the search view and resetting searches stops one page's filter from
				// carrying over to the next.
				showHideSearchSection();
				showHideSearchView(false);
				resetAnySearches();
				
                // Refresh list
                if (mFrag != null) {
                	((NavMenuFragment) mFrag).refreshList();
                }
			}

			public void onPageScrollStateChanged(int state) {}

			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        	
        });
		
		// mFrag is still null at this point, so the listener's null check matters if this call
		// fires onPageSelected.
		listPager.setCurrentItem(pos);
		// Records the start page directly because the listener does not fire when pos equals the
		// pager's initial item 0.
		app.getABCData().setLastContentGroupListAccessed(level, pos);
        
		setBehindContentView(R.layout.menu_frame);
		// On a fresh start this adds the menu fragment. On recreation the fragment manager has
		// already restored it, so it is looked up by container id instead, which avoids adding a
		// second copy.
		if (savedInstanceState == null) {
			FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
			mFrag = new NavMenuFragment();
			t.replace(R.id.menu_frame, mFrag);
			t.commit();
		} else {
			mFrag = (ListFragment)this.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
		}

   		SlidingMenu sm = getSlidingMenu();
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		sm.setFadeDegree(0.35f);
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);

		// While the menu is open the up arrow and the search view are hidden and the dark cover
		// dims the content. onClose restores the arrow and hides the cover.
		sm.setOnOpenListener(new SlidingMenu.OnOpenListener() {
		    public void onOpen() {
				ActionBar actionBar = getSupportActionBar();
				actionBar.setDisplayHomeAsUpEnabled(false);
                showHideSearchView(false);
				darkCover.setVisibility(View.VISIBLE);
		    }
		});

		sm.setOnCloseListener(new SlidingMenu.OnCloseListener() {

			public void onClose() {
				getSupportActionBar().setDisplayHomeAsUpEnabled(true);
				darkCover.setVisibility(View.GONE);
			}
			
		});

		// Only the content slides with the menu; the action bar stays where it is.
		setSlidingActionBarEnabled(false);
    }

	/**
	 * Back with the menu closed opens the menu and consumes the key by returning true. Any other
	 * key, and Back while the menu is showing, goes to the superclass.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		SlidingMenu sm = getSlidingMenu();
		boolean retVal = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && !sm.isMenuShowing()) {
			sm.showMenu(true);
		} else {
			retVal = super.onKeyUp(keyCode, event);
		}
		return retVal;
	}

	/**
	 * Pager adapter that builds one page per nav item of the current level. It uses the View-based
	 * PagerAdapter overloads and returns the page view itself as the key object.
	 */
	private class ListPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// The count is read live from the store. jsonNavCallback therefore installs a fresh
			// adapter after replacing the items instead of notifying this one.
			return app.getABCData().getNavMenuGroup(level).size();
		}

		@Override
		public Object instantiateItem(View collection, int position) {
			// Looks up the item at this index. Id 43 gets the settings layout. Every other item
			// gets a list page that is wired by its type or id and tagged so the refresh helpers
			// can map it back to its index.
			NavMenuItem nmi = app.getABCData().getNavPageItem(level, position);
			View retView;
			if (nmi.getId() == 43) {
				retView = instantiateSettingsView(nmi);
				pages.add(retView);
				((ViewPager) collection).addView(retView,0);
			} else {
			
				// If the store reports the content as not loaded, the request starts now. The page
				// shows its loading view until the callback redraws it.
				if (!app.getABCData().navContentLoaded(nmi,true)) {
					loadContent(level, position);
				}

				retView = inflateView(nmi);
				// The view tag is the item id. updateRefreshTime and refreshSettingsLocation parse
				// this tag as an int to find the settings page.
				retView.setTag(nmi.getId());

				View loading = retView.findViewById(R.id.loading);

				PullToRefreshListView ptrList = (PullToRefreshListView) retView.findViewById(R.id.ptrList);
				// The inner ListView is tagged with the pager index. Row clicks,
				// refreshPageAtPosition, refreshSingleListAdapter and the filter helpers all read
				// this tag to find the nav item.
				ptrList.getRefreshableView().setTag(position);

				TextView catHeaderText = (TextView) retView.findViewById(R.id.categoryHeader);
				catHeaderText.setTypeface(app.getTypeface("interval", "regular"));
				catHeaderText.setText(nmi.getTitle().toUpperCase(Locale.ENGLISH));

				// The type is tested before any id, so a "news" item always gets the news adapter
				// whatever its id.
				if (nmi.getType().equals("news")) {
					NewsListAdapter nlAdapter = new NewsListAdapter(level,position);
					ptrList.setAdapter(nlAdapter);
					ptrList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						// The list's header row occupies position 0, so the story index is
						// position - 1. For example, tapping the first story gives position 1,
						// which becomes index 0. The same offset applies in the other click
						// handlers below.
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// The row's parent is the ListView tagged in instantiateItem. Its tag
							// gives the page index, so this listener does not depend on the
							// captured position.
							View parentView = (View) view.getParent();
							int listIndex = Integer.parseInt(parentView.getTag().toString());
							NavMenuItem nmi = app.getABCData().getNavPageItem(level,listIndex);
							// Converts the page index and row into an index in the flat list of
							// all stories that NewsArticlePagerActivity pages through.
							int flatListPosition = app.getABCData().getPositionInNewsStoryFlatList(listIndex, position - 1);	
							
							Intent intent = new Intent(mContext,NewsArticlePagerActivity.class);
							// Nothing starts when the item has no news content yet.
							if (nmi.hasNewsContent()) {

								intent.putExtra("position", flatListPosition);
								intent.putExtra("category", nmi.getTitle());
								intent.putExtra("source", "list");
								
								startActivity(intent);
							}
						}
					});
				} else if (nmi.getId() == 17) {
					TVNowOnAdapter tvnoAdapter = new TVNowOnAdapter();
					ptrList.setAdapter(tvnoAdapter);
				} else if (nmi.getId() == 18) {
					TVOnDemandAdapter todiAdapter = new TVOnDemandAdapter();
					ptrList.setAdapter(todiAdapter);
					ptrList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
							// Row positions map to store indexes minus the header row, so the item
							// opened is the one currently in the store, filtered or not.
							TVOnDemandItem todi = app.getABCData().getTVOnDemandItem(position -1);
							Intent intent = new Intent(mContext,MediaPageActivity.class);
							intent.putExtra("mediatype", "video");
							intent.putExtra("category", "on demand");
							intent.putExtra("mediaId", todi.getId());
							startActivity(intent);
						}
					});
				} else if (nmi.getId() == 19) {
					RadioListenLiveAdapter rllAdapter = new RadioListenLiveAdapter();
					ptrList.setAdapter(rllAdapter);
					ptrList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
							RadioListenLiveItem rlli = app.getABCData().getRadioListenLiveItem(position -1);
							Intent intent = new Intent(mContext,MediaPageActivity.class);
							intent.putExtra("mediatype", "audio");
							intent.putExtra("category", "live");
							intent.putExtra("mediaId", rlli.getId());
							startActivity(intent);
						}
					});
				} else if (nmi.getId() == 20) {
					RadioOnDemandAdapter rodAdapter = new RadioOnDemandAdapter();
					ptrList.setAdapter(rodAdapter);
					ptrList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
							RadioOnDemandItem rodi = app.getABCData().getRadioOnDemandItem(position -1);
							Intent intent = new Intent(mContext,MediaPageActivity.class);
							intent.putExtra("mediatype", "audio");
							intent.putExtra("category", "on demand");
							intent.putExtra("mediaId", rodi.getId());
							startActivity(intent);
						}
					});
				} else if (nmi.getId() == 42) {
					MoreABCAdapter mabcAdapter = new MoreABCAdapter();
					ptrList.setAdapter(mabcAdapter);
					ptrList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
							MoreABCItem mabc = app.getABCData().getMoreABCItem(position -1);
							// Opens the item's link in any app that handles ACTION_VIEW for that
							// URI.
							Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mabc.getLink()));
							startActivity(browserIntent);
						}
					});
				}

				// The visibility is chosen from the current load state. Pages still loading are
				// switched over later by refreshSingleListAdapter.
				if (app.getABCData().navContentLoaded(nmi,false)) {
					ptrList.setVisibility(View.VISIBLE);
					loading.setVisibility(View.GONE);
				} else {
					loading.setVisibility(View.VISIBLE);
					ptrList.setVisibility(View.GONE);
				}

				// The activity serves as refresh and pull listener for every list page. onRefresh
				// reloads the page at pos.
				ptrList.setOnRefreshListener(ABCMainActivity.this);
				ptrList.setOnPullEventListener(ABCMainActivity.this);

				// The page is recorded before it is attached so that a reply arriving later can
				// find it through pages.
				pages.add(retView);
				
				((ViewPager) collection).addView(retView,0);
			}
			return retView;
		}

		@Override
		public void destroyItem(View collection, int position, Object view) {
			// Removing the view from pages keeps the refresh and filter loops off detached pages.
			pages.remove(view);
			((ViewPager) collection).removeView((View) view);
		}

		/**
		 * Chooses the list page layout the same way instantiateItem picks the adapter: type "news"
		 * first, then ids 17, 18, 19, 20 and 42. Any other item gets null.
		 */
		private View inflateView(NavMenuItem nmi) {
			View rView = null;
			if (nmi.getType().equals("news")) {
				rView = (View) getLayoutInflater().inflate(R.layout.news_list_page_3,null);
			} else if (nmi.getId() == 17) {
				rView = (View) getLayoutInflater().inflate(R.layout.tv_now_on_page_3,null);
			} else if (nmi.getId() == 18) {
				rView = (View) getLayoutInflater().inflate(R.layout.tv_on_demand_page_3,null);
			} else if (nmi.getId() == 19) {
				rView = (View) getLayoutInflater().inflate(R.layout.radio_listen_live_page_3,null);
			} else if (nmi.getId() == 20) {
				rView = (View) getLayoutInflater().inflate(R.layout.radio_on_demand_page_3,null);
			} else if (nmi.getId() == 42) {
				rView = (View) getLayoutInflater().inflate(R.layout.more_abc_page_3,null);
			}
			return rView;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Because instantiateItem returns the page view itself, identity comparison identifies
			// the page.
			return view == ((View) object);
		}

		@Override
		public void finishUpdate(View arg0) {}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {}

		@Override
		public Parcelable saveState() {
			// Returning null means the pager keeps no saved state for its pages.
			return null;
		}

		@Override
		public void startUpdate(View arg0) {}
		
		/**
		 * Builds the settings page. The view is tagged 43 here because instantiateItem does not
		 * tag this branch, and the settings lookups match on that value.
		 */
		private View instantiateSettingsView(NavMenuItem nmi) {
			
			View rView = (View) getLayoutInflater().inflate(R.layout.settings_3,null);
			rView.setTag(43);
			
			TextView settingsLocationHeading = (TextView) rView.findViewById(R.id.settingsLocationHeading);
			settingsLocationHeading.setTypeface(app.getTypeface("interval", "regular"));

			TextView settingsRefreshHeading = (TextView) rView.findViewById(R.id.settingsRefreshHeading);
			settingsRefreshHeading.setTypeface(app.getTypeface("interval", "regular"));

			TextView settingsStreamHeading = (TextView) rView.findViewById(R.id.settingsStreamHeading);
			settingsStreamHeading.setTypeface(app.getTypeface("interval", "regular"));

			TextView settingsWakeHeading = (TextView) rView.findViewById(R.id.settingsWakeHeading);
			settingsWakeHeading.setTypeface(app.getTypeface("interval", "regular"));

			TextView settingsTermsHeading = (TextView) rView.findViewById(R.id.settingsTermsHeading);
			settingsTermsHeading.setTypeface(app.getTypeface("interval", "regular"));

			TextView settingsTermsText = (TextView) rView.findViewById(R.id.settingsTermsText);
			settingsTermsText.setTypeface(app.getTypeface("interval", "regular"));

			TextView settingsPrivacyHeading = (TextView) rView.findViewById(R.id.settingsPrivacyHeading);
			settingsPrivacyHeading.setTypeface(app.getTypeface("interval", "regular"));
			
			TextView settingsPrivacyText = (TextView) rView.findViewById(R.id.settingsPrivacyText);
			settingsPrivacyText.setTypeface(app.getTypeface("interval", "regular"));

			TextView settingsContactHeading = (TextView) rView.findViewById(R.id.settingsContactHeading);
			settingsContactHeading.setTypeface(app.getTypeface("interval", "regular"));

			TextView settingsContactText = (TextView) rView.findViewById(R.id.settingsContactText);
			settingsContactText.setTypeface(app.getTypeface("interval", "regular"));

			TextView settingsContactEmail = (TextView) rView.findViewById(R.id.settingsContactEmail);
			settingsContactEmail.setTypeface(app.getTypeface("interval", "bold"));

			TextView catHeaderText = (TextView) rView.findViewById(R.id.categoryHeader);
			catHeaderText.setTypeface(app.getTypeface("interval", "regular"));
			catHeaderText.setText(nmi.getTitle().toUpperCase(Locale.ENGLISH));
			
			TextView settingsVersionText = (TextView) rView.findViewById(R.id.settingsVersionText);
			// If the package lookup throws NameNotFoundException, the version text keeps its
			// layout default and the stack trace is printed.
			try {
				settingsVersionText.setTypeface(app.getTypeface("interval", "regular"));
				settingsVersionText.setText("Version: " + mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			
			final Switch settingsStreamSwitch = (Switch) rView.findViewById(R.id.settingsStreamSwitch);
			// The stored value is set before the listener is attached, so the initial state is not
			// written back to the preferences.
			settingsStreamSwitch.setChecked(app.getStreamOnWifiOnly());
			settingsStreamSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {			
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					Log.i("ABCMainActivity","Switch onCheckedChanged");
					app.getABCData().saveStreamOnWifiToSharedPreferences(isChecked);
				}
			});
			
			// setSettingsText fills the values that can change elsewhere. pageRefreshOnResume
			// calls it again when the user returns to this page.
			setSettingsText(rView);			

			return rView;
		}

	}
	
	/**
	 * Keeps the menu for the helper methods and wires the search view. Returning true makes the
	 * menu show.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		
		optionsMenu = menu;
		getSupportMenuInflater().inflate(R.menu.hc_menu, menu);
        SearchView searchView = (SearchView) optionsMenu.findItem(R.id.omSearch).getActionView();
        
        // Closing hides the keyboard and restores the other action icons. Returning false lets
        // SearchView run its own close handling as well.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {           
            public boolean onClose() {
            	closeKeyboardOnSearchEnd(searchView);
            	showHideSearchView(false);
            	return false;
            }
        });
        
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener(){

			// A submit only dismisses the search. Filtering already happened as the user typed in
			// onQueryTextChange.
			public boolean onQueryTextSubmit(String query) {
				closeKeyboardOnSearchEnd(searchView);
				showHideSearchView(false);
				return false;
			}

			// Filters on every keystroke. The page is looked up in group 0 at pos, and only ids
			// 18, 19 and 20 have a filter; typing on any other page changes nothing.
			public boolean onQueryTextChange(String newText) {
				Log.i("onQueryTextChange","newText : " + newText);
				NavMenuItem nmi = app.getABCData().getNavPageItem(0,pos);
                if (nmi.getId() == 18) {
                	filterTVOnDemandItems(newText);
                } else if (nmi.getId() == 19) {
                	filterRadioListenLiveItems(newText);
                } else if (nmi.getId() == 20) {
                	filterRadioOnDemandItems(newText);
                }
				return false;
			}
        	
        });
        
    	return true;
	}

	/**
	 * Hides the soft keyboard through the search view's window token, then collapses the action
	 * view.
	 */
	public void closeKeyboardOnSearchEnd(SearchView sv) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(sv.getWindowToken(), 0);
	    sv.onActionViewCollapsed();
	}

	/**
	 * Runs each time the menu is prepared. The search item is forced hidden here, then the play
	 * icon and the weather icon are brought up to date from the store.
	 */
	public boolean onPrepareOptionsMenu (Menu menu) {
		super.onPrepareOptionsMenu(menu);
		optionsMenu.findItem(R.id.omSearch).setVisible(false);
		setRadioPlayIcon();
		showWeatherInfo();
		return true;
	}

	/**
	 * Dispatches action-bar items. Every item, handled or not, is reported as consumed.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
    	case android.R.id.home:
			goHome();
			break;
    	case R.id.omIconAudioPlaying:
    		audioPlayingClick();
    		break;
    	case R.id.omWakeUp:
    		wakeUpClick();
    		break;
    	case R.id.omWeather:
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

	public void omSettingsClick() {
		// Finds the index of the item with id 43 in group 0 and jumps there, so the settings page
		// opens from the overflow menu.
		int settingsIndex = app.getABCData().getNavPageItemIndexById(0, 43);
		setCurrentPage(settingsIndex);
	}

   public void omContactClick() {
	   contactOpened();
   }

   public void audioPlayingIconClick(View v) {
	   audioPlayingClick();
   }
   
   public void audioPlayingClick() {
	   // Opens the media page for the last played audio only when one exists and the station file
	   // type is not "webaudio".
	   if (app.getABCData().hasLastPlayedAudio() && !app.getStationFileType().equals("webaudio")) {
		   Intent intent = new Intent(this,MediaPageActivity.class);
		   intent.putExtra("mediatype", "audio");
		   intent.putExtra("category", app.getABCData().getLastPlayedAudioCategory());
		   intent.putExtra("mediaId", app.getABCData().getLastPlayedAudioId());
		   startActivity(intent);
	   }
   }

   public void wakeUpClick() {
	   Intent intent = new Intent(this,WakeUpActivity.class);
	   startActivity(intent);
   }

   /**
    * The custom search section in the action bar shows only when the item at pos has id 18, 19 or 20.
    */
   private void showHideSearchSection() {
		ActionBar actionBar = getSupportActionBar();
        long pageId = app.getABCData().getNavPageItem(level, pos).getId();
        if (pageId == 18 || pageId == 19 || pageId == 20) {
        	actionBar.setDisplayShowCustomEnabled(true);
        } else {
        	actionBar.setDisplayShowCustomEnabled(false);
        }
   }
   
   public void searchClick(View v) {
	   // Toggles based on whether the search item is currently visible. optionsMenu must already
	   // exist when this runs.
	   showHideSearchView(!optionsMenu.findItem(R.id.omSearch).isVisible());
   }

   /**
    * Showing the search item hides the play, wake-up and weather icons; hiding it restores them
    * and closes the keyboard. Nothing happens before the menu exists.
    */
   private void showHideSearchView(boolean show) {
	   
	   if (optionsMenu != null) {	   
		   
		   if (show) {
			   optionsMenu.findItem(R.id.omSearch).setVisible(true);
			   optionsMenu.findItem(R.id.omIconAudioPlaying).setVisible(false);
			   optionsMenu.findItem(R.id.omWakeUp).setVisible(false);
			   optionsMenu.findItem(R.id.omWeather).setVisible(false);
	
			   SearchView searchView = (SearchView) optionsMenu.findItem(R.id.omSearch).getActionView();
			   // De-iconifying expands the search view so the field is ready for input.
			   searchView.setIconified(false);
		   } else {
			   optionsMenu.findItem(R.id.omSearch).setVisible(false);
			   optionsMenu.findItem(R.id.omIconAudioPlaying).setVisible(true);
			   optionsMenu.findItem(R.id.omWakeUp).setVisible(true);
			   optionsMenu.findItem(R.id.omWeather).setVisible(true);

			   SearchView searchView = (SearchView) optionsMenu.findItem(R.id.omSearch).getActionView();
			   closeKeyboardOnSearchEnd(searchView);
		   }
	   }
   }

   /**
    * Remembers the pulled list so jsonContentCallback can end its refresh indicator, then reloads
    * the page at pos.
    */
   public void onRefresh(PullToRefreshBase<ListView> refreshView) {
	   ptrBaseListView = refreshView;
	   loadContent(level, pos);
   }

   /**
    * Sets the "LAST REFRESHED" label while pulling. A zero timestamp falls back to the current
    * time, so the label never shows the epoch.
    */
   public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
	   long timeToShow = lastRefreshTime;
	   if (timeToShow == 0) {
		   timeToShow = System.currentTimeMillis();
	   }
	   String lastRefreshString = "LAST REFRESHED:  " + app.lastUpdatedTextFromTimestamp(timeToShow);
	   refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(lastRefreshString);
   }

   /**
    * Starts the request for one nav item. Id 42 fetches an XML list that xmlMoreCallback parses.
    * Every other item fetches JSON from the item's own URL into jsonContentCallback. Ids 17 to 20
    * first set their loading flag; news items set none.
    */
   public void loadContent(int group, int item) {

	   NavMenuItem nmi = app.getABCData().getNavPageItem(group, item);
	   long nmiId = nmi.getId();
	   if (nmiId == 42) {
   			app.getABCData().setMoreABCContentLoading(true);
		   	String moreUrl = getResources().getString(R.string.more_abc_xml);
		   	AjaxCallback<XmlDom> cbMore = new AjaxCallback<XmlDom>();
	        // Both file caching and the expire setting are turned off, so each call goes to the
	        // network instead of a cached reply.
	        cbMore.url(moreUrl).type(XmlDom.class).weakHandler(this, "xmlMoreCallback").fileCache(false).expire(0);
	        aq.ajax(cbMore);
	   } else {
		   
			if (nmiId == 17) {
				app.getABCData().setTVNowOnContentLoading(true);
			} else if (nmiId == 18) {
				app.getABCData().setTVOnDemandContentLoading(true);
			} else if (nmiId == 19) {
				app.getABCData().setRadioListenLiveContentLoading(true);
			} else if (nmiId == 20) {
				app.getABCData().setRadioOnDemandContentLoading(true);
			}			      

			String newsContentUrl = nmi.getUrl();
		   	// This timeout of 30000 ms is static, so it applies to every later AQuery ajax call,
		   	// not only this one.
		   	AbstractAjaxCallback.setTimeout(30000);
		    AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>();
	        cb.url(newsContentUrl).type(JSONObject.class).weakHandler(this, "jsonContentCallback").fileCache(false).expire(0);
	        // Recreates aq if it is missing, so the call does not hit a null reference.
	        if (aq == null) {
	        	aq = new AQuery(this);
	        }
	        aq.ajax(cb);

	   }

   }

   /**
    * The reply carries only its URL, so getItemIndexByUrl maps it back to the item index in the
    * current group. The item id then chooses which JSON array to read and which populate method
    * fills the store.
    */
   public void jsonContentCallback (String url, JSONObject json, AjaxStatus status) {
	   Log.i("jsonContentCallback", "Callback Received");
	   // A null json means the request failed. The store is left unchanged, and only the refresh
	   // indicator below is ended.
	   if(json != null){
		   int nmiIndex = app.getABCData().getNavMenuGroup(level).getItemIndexByUrl(url);	
		   try {
			   JSONObject joData = json.getJSONObject("data");
			   NavMenuItem nmi = app.getABCData().getNavPageItem(level, nmiIndex);
			   long nmiId = nmi.getId();
			   if (nmiId == 17) {
				   JSONArray jaTVNO = joData.getJSONObject("tv").getJSONArray("live");
				   populateTVNowOnList(jaTVNO,nmiIndex);
			   } else if (nmiId == 18) {
				   JSONArray jaTVOD = joData.getJSONObject("tv").getJSONArray("on demand");
				   populateTVOnDemandList(jaTVOD,nmiIndex);
			   } else if (nmiId == 19) {
				   JSONArray jaRDLL = joData.getJSONObject("radio").getJSONArray("live");
				   populateRadioListenLiveList(jaRDLL,nmiIndex);
			   } else if (nmiId == 20) {
				   JSONArray jaROD = joData.getJSONObject("radio").getJSONArray("on demand");
				   populateRadioOnDemandList(jaROD,nmiIndex);
			   } else {
				   JSONArray jaArticles = joData.getJSONArray("articles");
				   populateStoryList(jaArticles, url, nmiIndex,nmi);
			   }
		   } catch (JSONException e) {
			   e.printStackTrace();
		   }
	    }
	   
	   // The indicator is ended whether parsing succeeded or not, so a pull never stays spinning
	   // after the reply.
	   if (ptrBaseListView != null) {
		   ptrBaseListView.onRefreshComplete();
		   ptrBaseListView = null;
	   }
	   
   }

   /**
    * Builds a fresh NewsContentViewItem from the article array and tags each story with the item's
    * title, id and index. Articles that fail to parse are skipped. A sentinel story headlined
    * "FOOTER" is appended last; NewsListAdapter draws it as the contextual menu footer. For
    * example, 3 articles give a content size of 4, with the footer at index 3.
    */
   private void populateStoryList(JSONArray json, String newsContentUrl, int nmiIndex, NavMenuItem nmi) {
	   lastRefreshTime = System.currentTimeMillis();
	   NewsContentViewItem newsContent = new NewsContentViewItem(nmi.getTitle(),newsContentUrl,true, true);
	   
       for ( int i = 0; i < json.length(); i++ ) {
			try {
		         JSONObject jo = json.getJSONObject(i);
		         NewsListItem nl = new NewsListItem(this);
		         nl.setVarsFromJSON2(this, jo);
		         nl.setCategory(nmi.getTitle());
		         nl.setCategoryId(nmi.getId(), true);
		         nl.setCategoryIndex(nmiIndex);
		         newsContent.addStory(nl);
	         } catch (JSONException e) {
	            e.printStackTrace();
	         }
	   	}
		NewsListItem nlf = new NewsListItem(this);
		nlf.setHeadline("FOOTER");
		newsContent.addStory(nlf);
		
	   nmi.setNewsContent(newsContent);
	   // The item is written back to the store and its page redrawn, so NewsListAdapter reads the
	   // new content.
	   app.getABCData().setNavPageItem(level, nmiIndex, nmi);
	   refreshPageAtPosition(nmiIndex);
   }

   /**
    * Replaces the TV now-on items. hFlag is passed as true until an entry parses without error, so
    * the first such entry is flagged as the hero; if entry 0 throws, entry 1 gets the flag.
    */
   private void populateTVNowOnList(JSONArray json, int nmiIndex) {
	   Log.i("ABCMainActivity", "populateTVNowOnList");
	   lastRefreshTime = System.currentTimeMillis();
	   // The store is cleared first so that a refresh replaces the items instead of appending to
	   // them.
	   app.getABCData().clearTVNowOnItems();
       boolean hFlag = true;
       for ( int i = 0; i < json.length(); i++ ) {
			try {
		         JSONObject jo = json.getJSONObject(i);
		         TVNowOnItem tvni = new TVNowOnItem();
		         tvni.setVarsFromJSON(jo,hFlag);
		         app.getABCData().addTVNowOnItem(tvni);
		         hFlag = false;
	         } catch (JSONException e) {
	            e.printStackTrace();
	         }
	   	}
	   // The flags switch to loaded and not loading even when the array is empty, so the list
	   // shows instead of the spinner.
	   app.getABCData().setTVNowOnContentLoaded(true);
	   app.getABCData().setTVNowOnContentLoading(false);
	   refreshPageAtPosition(nmiIndex);
   }
   
   private void populateTVOnDemandList(JSONArray json, int nmiIndex) {
	   Log.i("ABCMainActivity", "populateTVOnDemandList");
	   lastRefreshTime = System.currentTimeMillis();
	   app.getABCData().clearTVOnDemandItems();
       for ( int i = 0; i < json.length(); i++ ) {
			try {
		         JSONObject jo = json.getJSONObject(i);
		         TVOnDemandItem todi = new TVOnDemandItem();
		         todi.setVarsFromJSON(jo);
		         app.getABCData().addTVOnDemandItem(todi);
	         } catch (JSONException e) {
	            e.printStackTrace();
	         }
	   	}
	   app.getABCData().setTVOnDemandContentLoaded(true);
	   app.getABCData().setTVOnDemandContentLoading(false);
	   refreshPageAtPosition(nmiIndex);
   }
   
   /**
    * Each live radio item also gets a schedule URL and a timezone, looked up in the store by the
    * item's id.
    */
   private void populateRadioListenLiveList(JSONArray json, int nmiIndex) {
	   Log.i("ABCMainActivity", "populateRadioListenLiveList");
	   lastRefreshTime = System.currentTimeMillis();
	   app.getABCData().clearRadioListenLiveItems();
       for ( int i = 0; i < json.length(); i++ ) {
			try {
		         JSONObject jo = json.getJSONObject(i);
		         RadioListenLiveItem rlli = new RadioListenLiveItem();
		         rlli.setVarsFromJSON(jo);
		         rlli.setScheduleUrl(app.getABCData().getScheduleUrl(rlli.getId()));
		         rlli.setTimezone(app.getABCData().getScheduleTimezone(rlli.getId()));
		         app.getABCData().addRadioListenLiveItem(rlli);
	         } catch (JSONException e) {
	            e.printStackTrace();
	         }
	   	}
	   app.getABCData().setRadioListenLiveContentLoaded(true);
	   app.getABCData().setRadioListenLiveContentLoading(false);
	   refreshPageAtPosition(nmiIndex);
   }
   
   private void populateRadioOnDemandList(JSONArray json, int nmiIndex) {
	   Log.i("ABCMainActivity", "populateRadioOnDemandList");
	   lastRefreshTime = System.currentTimeMillis();
	   app.getABCData().clearRadioOnDemandItems();
       for ( int i = 0; i < json.length(); i++ ) {
			try {
		         JSONObject jo = json.getJSONObject(i);
		         RadioOnDemandItem rodi = new RadioOnDemandItem();
		         rodi.setVarsFromJSON(jo);
		         app.getABCData().addRadioOnDemandItem(rodi);
	         } catch (JSONException e) {
	            e.printStackTrace();
	         }
	   	}
	   app.getABCData().setRadioOnDemandContentLoaded(true);
	   app.getABCData().setRadioOnDemandContentLoading(false);
	   refreshPageAtPosition(nmiIndex);
   }
   
   /**
    * Clears the stored contextual menus, then fetches the XML that xmlContextualMenuCallback
    * parses.
    */
   public void loadContextualMenus() {
       app.getABCData().clearContextualMenus();
       String contextualMenuXmlUrl = getResources().getString(R.string.contextual_menu_xml);
       AjaxCallback<XmlDom> lcm = new AjaxCallback<XmlDom>();
       lcm.url(contextualMenuXmlUrl).type(XmlDom.class).weakHandler(this, "xmlContextualMenuCallback").fileCache(false).expire(0);
       aq.ajax(lcm);
   }
   
   /**
    * Parses each Section, keyed by its "index" attribute, into slots numbered from 0 in document
    * order. Each slot lists items built from the category, mediatype and title tags. A slot is
    * cyclical only when isCyclical is exactly "yes". After all sections are stored, the loaded
    * flag is set and every page is redrawn so the news footers can show the menus.
    */
   public void xmlContextualMenuCallback(String url, XmlDom xml, AjaxStatus status) {
	   Log.i("ABCMainActivity", "xmlContextualMenuCallback");
	   if (xml != null) {
	       List<XmlDom> sections = xml.tags("Section");
	       for (XmlDom section : sections) {
	    	   String key = section.attr("index");
	    	   ContextualMenuSection sec = new ContextualMenuSection();
	    	   List<XmlDom> slots = section.tags("Slot");
	    	   int slotOrder = 0;
	    	   for (XmlDom slot : slots) {
	    		   boolean isCyclical = false;
	    		   String cycl = slot.attr("isCyclical");
	    		   if (cycl.equals("yes")) {
	    			   isCyclical = true;
	    		   }
	    		   ContextualMenuSlot sl = new ContextualMenuSlot(slotOrder,isCyclical);
	    		   List<XmlDom> items = slot.tags("Item");
	    		   for (XmlDom item : items) {
	    			   ContextualMenuItem cmi = new ContextualMenuItem();
	        		   cmi.setCategory(item.tag("category").text());
	        		   cmi.setMediaType(item.tag("mediatype").text());
	        		   cmi.setTitle(item.tag("title").text());
	        		   sl.addItem(cmi);
	    		   }
	    		   sec.addSlot(sl);
	    		   slotOrder++;
	    	   }
	    	   app.getABCData().putContextualMenuSection(key, sec);
	       }

           app.getABCData().setContextualMenusLoadedFlag(true);
           refreshListAdapters();		   		   
       }
   }
   
   /**
    * Reads back the category, media type and item id that addContextualMenu stored on the clicked
    * view, and opens MediaPageActivity with them.
    */
   public void onContextMenuItemClick(View v) {
		String category = v.getTag(R.id.context_menu_category).toString();
		String mediatype = v.getTag(R.id.context_menu_mediatype).toString();
		int id = Integer.parseInt(v.getTag(R.id.context_menu_item_id).toString());
	    
    	Intent intent = new Intent(this,MediaPageActivity.class);
    	intent.putExtra("mediatype", mediatype);
    	intent.putExtra("category", category);
    	intent.putExtra("mediaId", id);
    	
    	startActivity(intent);   	
   }

   /**
    * Redraws every instantiated page, settings included. refreshSingleListAdapter swallows the
    * failure on a page without a list.
    */
   private void refreshListAdapters() {
	   Log.i("ABCMainActivity", "refreshListAdapter");
	   if (pages.size() > 0) {
		   	for (int i = 0; i < pages.size(); i++) {
		   		refreshSingleListAdapter(i);
		   	}
	   }
   }

   /**
    * Finds the first page whose list tag equals the given pager index and redraws only that page.
    * Pages without a list are skipped. If the page is not instantiated, nothing happens; the data
    * is picked up when the pager builds it.
    */
   private void refreshPageAtPosition(int position) {
	   for (int i = 0; i < pages.size(); i++) {
		   PullToRefreshListView l = (PullToRefreshListView) pages.get(i).findViewById(R.id.ptrList);
		   if (l != null && Integer.parseInt(l.getRefreshableView().getTag().toString()) == position) {
			   refreshSingleListAdapter(i);
			   return;
		   }
	   }
   }

   /**
    * Redraws one entry of pages. Each list adapter is a HeaderViewListAdapter wrapping the adapter
    * set in instantiateItem, so the wrapped adapter is unwrapped and notified. The list or the
    * loading view then shows according to that content's loaded state. Any exception, such as the
    * null list on the settings page, is caught and ignored.
    */
   private void refreshSingleListAdapter(int index) {

	   	try {
	   		boolean showList = false;
		   	View v = pages.get(index);
		   	PullToRefreshListView list = (PullToRefreshListView) v.findViewById(R.id.ptrList);
			int position = Integer.parseInt(list.getRefreshableView().getTag().toString());
			NavMenuItem nmi = app.getABCData().getNavPageItem(level, position);
	  		View loading = v.findViewById(R.id.loading);
			TextView catHeaderText = (TextView) v.findViewById(R.id.categoryHeader);
			catHeaderText.setTypeface(app.getTypeface("interval", "regular"));
			catHeaderText.setText(nmi.getTitle().toUpperCase(Locale.ENGLISH));

		    // News pages decide by whether the item holds news content. The other ids read the
		    // store's loaded flag for their type.
		    if (nmi.getType().equals("news")) {
		    	HeaderViewListAdapter hvla = (HeaderViewListAdapter) list.getAdapter();
		        NewsListAdapter nla = (NewsListAdapter) hvla.getWrappedAdapter();
		    	nla.notifyDataSetChanged();
		    	if (nmi.hasNewsContent()) {
					showList = true;
				}
		    } else if (nmi.getId() == 17) {
		    	Log.i("ABCMainActivity", "Refreshing TVNowOnAdapter");
		    	HeaderViewListAdapter hvla = (HeaderViewListAdapter) list.getAdapter();
		        TVNowOnAdapter tvna = (TVNowOnAdapter) hvla.getWrappedAdapter();
		    	tvna.notifyDataSetChanged();
		    	if (app.getABCData().tvNowOnContentLoaded()) {
		    		showList = true;
				}
		    } else if (nmi.getId() == 18) {
		    	Log.i("ABCMainActivity", "Refreshing TVOnDemandAdapter");
		    	HeaderViewListAdapter hvla = (HeaderViewListAdapter) list.getAdapter();
		        TVOnDemandAdapter tvoda = (TVOnDemandAdapter) hvla.getWrappedAdapter();
		    	tvoda.notifyDataSetChanged();
		    	if (app.getABCData().tvOnDemandContentLoaded()) {
		    		showList = true;
				}
		    } else if (nmi.getId() == 19) {
		    	Log.i("ABCMainActivity", "Refreshing RadioListenLiveAdapter");
		    	HeaderViewListAdapter hvla = (HeaderViewListAdapter) list.getAdapter();
		        RadioListenLiveAdapter rllda = (RadioListenLiveAdapter) hvla.getWrappedAdapter();
		    	rllda.notifyDataSetChanged();
		    	if (app.getABCData().radioListenLiveContentLoaded()) {
		    		showList = true;
				}
		    } else if (nmi.getId() == 20) {
		    	Log.i("ABCMainActivity", "Refreshing RadioOnDemandAdapter");
		    	HeaderViewListAdapter hvla = (HeaderViewListAdapter) list.getAdapter();
		        RadioOnDemandAdapter roda = (RadioOnDemandAdapter) hvla.getWrappedAdapter();
		    	roda.notifyDataSetChanged();
		    	if (app.getABCData().radioOnDemandContentLoaded()) {
		    		showList = true;
				}
		    } else if (nmi.getId() == 42) {
		    	Log.i("ABCMainActivity", "Refreshing MoreABCAdapter");
		    	HeaderViewListAdapter hvla = (HeaderViewListAdapter) list.getAdapter();
		        MoreABCAdapter mabcda = (MoreABCAdapter) hvla.getWrappedAdapter();
		    	mabcda.notifyDataSetChanged();
		    	if (app.getABCData().moreABCContentLoaded()) {
		    		showList = true;
				}
		    }

		    // The list and the loading view are always toggled as a pair, so exactly one of them
		    // shows.
		    if (showList) {
		    	Log.i("ABCMainActivity", "Showing List : " + Long.toString(nmi.getId()));
		    	list.setVisibility(View.VISIBLE);
	  			loading.setVisibility(View.GONE);
		    } else {
		    	Log.i("ABCMainActivity", "Hiding List : " + Long.toString(nmi.getId()));
		    	list.setVisibility(View.GONE);
	  			loading.setVisibility(View.VISIBLE);
		    }
	    } catch (Exception e) {
	    }
		
   }
   
   /**
    * Applies the filter on the first page with id 18, then stops. Nothing happens if that page is
    * not instantiated.
    */
   public void filterTVOnDemandItems(String filter) {
	   for (int i = 0; i < pages.size(); i++) {
		    PullToRefreshListView list = (PullToRefreshListView) pages.get(i).findViewById(R.id.ptrList);
		    if (list != null) {
				int position = Integer.parseInt(list.getRefreshableView().getTag().toString());
				NavMenuItem nmi = app.getABCData().getNavPageItem(level, position);
				if (nmi.getId() == 18) {
					HeaderViewListAdapter hvla = (HeaderViewListAdapter) list.getAdapter();
					TVOnDemandAdapter tvoda = (TVOnDemandAdapter) hvla.getWrappedAdapter();
					tvoda.filterItems(filter,true);
					return;
				}	    	
		    }
	   }

   }
   
   /**
    * Applies the filter on the first page with id 19, then stops.
    */
   public void filterRadioListenLiveItems(String filter) {
	   for (int i = 0; i < pages.size(); i++) {
		    PullToRefreshListView list = (PullToRefreshListView) pages.get(i).findViewById(R.id.ptrList);
		    if (list != null) {
				int position = Integer.parseInt(list.getRefreshableView().getTag().toString());
				NavMenuItem nmi = app.getABCData().getNavPageItem(level, position);
				if (nmi.getId() == 19) {
					HeaderViewListAdapter hvla = (HeaderViewListAdapter) list.getAdapter();
					RadioListenLiveAdapter rlla = (RadioListenLiveAdapter) hvla.getWrappedAdapter();
					rlla.filterItems(filter,true);
					return;
				}	    	
		    }
	   }

   }
   
   /**
    * Applies the filter on the first page with id 20, then stops.
    */
   public void filterRadioOnDemandItems(String filter) {
	   for (int i = 0; i < pages.size(); i++) {
		    PullToRefreshListView list = (PullToRefreshListView) pages.get(i).findViewById(R.id.ptrList);
		    if (list != null) {
				int position = Integer.parseInt(list.getRefreshableView().getTag().toString());
				NavMenuItem nmi = app.getABCData().getNavPageItem(level, position);
				if (nmi.getId() == 20) {
					HeaderViewListAdapter hvla = (HeaderViewListAdapter) list.getAdapter();
					RadioOnDemandAdapter roda = (RadioOnDemandAdapter) hvla.getWrappedAdapter();
					roda.filterItems(filter, true);
					return;
				}	    	
		    }
	   }

   }

   /**
    * Restores the full content for each type that holds a search result, then empties the query
    * text without submitting it, so no filter survives a page change.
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
		   SearchView searchView = (SearchView) optionsMenu.findItem(R.id.omSearch).getActionView();
		   if (searchView != null) {
			   searchView.setQuery("", false);
		   }
	   }
	   
   }

   /**
    * Fills the parts of the settings page that change elsewhere: weather location, refresh
    * interval, the stream switch and the wake-up status text.
    */
   private void setSettingsText(View parentView) {
		TextView settingsLocationText = (TextView) parentView.findViewById(R.id.settingsLocationText);
		settingsLocationText.setTypeface(app.getTypeface("interval", "regular"));
		settingsLocationText.setText(app.getABCData().getWeatherLocation(0));
		
		TextView settingsRefreshText = (TextView) parentView.findViewById(R.id.settingsRefreshText);
		settingsRefreshText.setTypeface(app.getTypeface("interval", "regular"));
		settingsRefreshText.setText(getRefreshTimeString());
		
		CompoundButton settingsStreamSwitch = (CompoundButton) parentView.findViewById(R.id.settingsStreamSwitch);
		settingsStreamSwitch.setChecked(app.getStreamOnWifiOnly());
		
		TextView settingsWakeText = (TextView) parentView.findViewById(R.id.settingsWakeText);
		settingsWakeText.setTypeface(app.getTypeface("interval", "regular"));
		settingsWakeText.setText(app.getABCData().getWakeUpAlarmSettings().getStatusText());
   }

   /**
    * Sets the weather icon from the store. A resource id of 0, or weather not yet loaded, gives
    * the blank drawable. Whenever app exists, the settings location text is refreshed afterwards.
    */
   private void showWeatherInfo() {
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

		   refreshSettingsLocation();
	   }
   }

   /**
    * Shows the blue icon while radio plays and the grey icon when only a last-played item exists.
    * With neither, the icon is hidden.
    */
   private void setRadioPlayIcon() {
	 if (optionsMenu != null) {
		 if (app.radioIsPlaying()) {
			 optionsMenu.findItem(R.id.omIconAudioPlaying).setIcon(getResources().getDrawable(R.drawable.audio_play_icon_blue));
			 optionsMenu.findItem(R.id.omIconAudioPlaying).setVisible(true);
		 } else {
			 if (app.getABCData().hasLastPlayedAudio()) {
				 optionsMenu.findItem(R.id.omIconAudioPlaying).setIcon(getResources().getDrawable(R.drawable.audio_play_icon_grey));
				 optionsMenu.findItem(R.id.omIconAudioPlaying).setVisible(true);
			 } else {
				 optionsMenu.findItem(R.id.omIconAudioPlaying).setVisible(false);
			 }
		 }
	 }
   }

   /**
    * Swaps the wake-up icon between its on and off drawables according to the stored alarm status.
    */
   private void setAlarmIconState() {
	 if (optionsMenu != null) {
		 if (app.getABCData().getWakeUpAlarmSettings().getStatus()) {
			 optionsMenu.findItem(R.id.omWakeUp).setIcon(getResources().getDrawable(R.drawable.alarm_on));
		 } else {
			 optionsMenu.findItem(R.id.omWakeUp).setIcon(getResources().getDrawable(R.drawable.alarm_off));
		 }
	 }
  }
   
   public void navIconClick(View v) {
        showNavMenu();
   }

   public void showNavMenu() {
        getSlidingMenu().showMenu(true);
   }

   /**
    * The home button toggles the sliding menu: it shows the content when the menu is open and
    * opens the menu otherwise.
    */
   private void goHome() {
		SlidingMenu sm = getSlidingMenu();
		if (sm.isMenuShowing()) {
			sm.showContent();
		} else {
			sm.showMenu();
		}
   }

   /**
    * Lists the items of the More list (id 42) straight from the store. Each row is inflated fresh
    * and convertView is not reused.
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
           return position;
       }

       @Override
       public View getView(int position, View convertView, ViewGroup parent) {
   
    	   MoreABCItem mabci = app.getABCData().getMoreABCItem(position);
           View retView = null;
   
           retView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.more_abc_list_item_3, null);
           
           AQuery aqcv = new AQuery(retView);
           String largeThumbUrl = mabci.getImageUrl();
           // An empty image URL hides the thumbnail; otherwise AQuery loads it with memory and
           // file caching on.
           if (!largeThumbUrl.equals("")) {
	           aqcv.id(R.id.moreThumb).image(largeThumbUrl, true, true, 0, -2);
           } else {
        	   aqcv.id(R.id.moreThumb).gone();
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
    * Adapter for one news page, identified by group and item index. It reads the item from the
    * store on every call, so content replaced by populateStoryList shows after
    * notifyDataSetChanged.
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
		   // Reports 0 rows until the item has news content.
		   return (app.getABCData().getNavPageItem(groupIndex,itemIndex).hasNewsContent()) ? app.getABCData().getNavPageItem(groupIndex,itemIndex).getNewsContent().size() : 0;
       }

       @Override
       public Object getItem(int position) {
    	   return app.getABCData().getNavPageItem(groupIndex,itemIndex).getNewsContent().getStory(position);
       }

       @Override
       public long getItemId(int position) {
           return app.getABCData().getNavPageItem(groupIndex,itemIndex).getNewsContent().getStory(position).getArticleID();
       }

       @Override
       public View getView(int position, View convertView, ViewGroup parent) {

    	   NavMenuItem nmi = app.getABCData().getNavPageItem(groupIndex, itemIndex);
    	   NewsContentViewItem news = nmi.getNewsContent();
           NewsListItem nl = (NewsListItem) getItem(position);
           View retView;
           LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
           // Chooses the row layout. Row 0 uses the hero layout when the content has a hero. The
           // "FOOTER" sentinel uses the footer layout when the content has a footer. Every other
           // story gets the standard row.
           if ((position == 0) && (news.hasHero())) {
        	   retView = inflater.inflate(R.layout.news_list_hero_3, null);
        	   AQuery aqcv = new AQuery(retView);
        	   aqcv.id(R.id.nlThumb).image(nl.getImage340x255(), true, true, 0, -2);
        	   TextView nlTitle = (TextView) retView.findViewById(R.id.nlTitle);
        	   nlTitle.setTypeface(app.getTypeface("interval", "regular"));
        	   nlTitle.setText(nl.getHeadline());        	   
           } else if ((nl.getHeadline().equals("FOOTER")) && (news.hasFooter())) {
        	   retView = inflater.inflate(R.layout.news_list_menu_footer, null);
        	   View contextMenuWrapper = retView.findViewById(R.id.contextMenuWrapper);
        	   // Layout params one pixel high, used to collapse the footer row when there is no
        	   // menu to show.
        	   AbsListView.LayoutParams lp_hidden = new AbsListView.LayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        	   // The footer shows a menu only when the menus have loaded and a section exists for
        	   // this item's tag.
        	   if (app.getABCData().contextualMenusLoaded()) {
            	   String tag = nmi.getTag();
            	   Log.i("ABCMainActivity","Nav Menu Item Tag : " + nmi.getTag());
            	   ContextualMenuSection cms = app.getABCData().getContextualMenuSection(tag);
            	   if (cms != null) {
            		   Log.i("ABCMainActivity","Show Contextual Menu");
            		   retView = addContextualMenu(retView,cms);
            		   contextMenuWrapper.setVisibility(View.VISIBLE);
            	   } else {
            		   Log.i("ABCMainActivity","Hide Contextual Menu");
            		   // hide footer if no footer content
            		   contextMenuWrapper.setVisibility(View.GONE);
            		   retView.setVisibility(View.INVISIBLE);
            		   retView.setLayoutParams(lp_hidden);
            	   }
        	   } else {
        		   // hide footer if no footer content
        		   contextMenuWrapper.setVisibility(View.GONE);
        		   retView.setVisibility(View.INVISIBLE);
        		   retView.setLayoutParams(lp_hidden);
        	   }
           } else {

	           String thumbToUse = nl.getImage160x120();
        	   retView = inflater.inflate(R.layout.news_list_item3, null);
	           AQuery aqcv = new AQuery(retView);
	           TextView nlTitle = (TextView) retView.findViewById(R.id.nlTitle);
	           TextView nlTeaser = (TextView) retView.findViewById(R.id.nlTeaser);
	           nlTitle.setTypeface(app.getTypeface("interval", "regular"));
	           nlTeaser.setTypeface(app.getTypeface("interval", "regular"));
	           
	           String articleTitle = nl.getHeadline();
	           nlTitle.setText(articleTitle);

	           // Estimates the width available to the title, in dp: a base of 30, plus 80 when a
	           // thumbnail shows. The total is scaled by density and subtracted from the screen
	           // width.
	           float imageAdjust = 30;
	           if (!thumbToUse.equals("")) {
	        	   aqcv.id(R.id.nlThumb).image(thumbToUse, true, true, 0, -2);
	        	   imageAdjust += 80;
	           } else {
	        	   aqcv.id(R.id.nlThumb).gone();
	           }
	           
	           Paint nlTitlePaint = nlTitle.getPaint();
	           float textWidth = nlTitlePaint.measureText(articleTitle);

	           DisplayMetrics dm = new DisplayMetrics();
	           getWindowManager().getDefaultDisplay().getMetrics(dm);
	           float screenWidth = dm.widthPixels;
	           screenWidth -= (dm.density * imageAdjust);
	            
	           String teaserText = nl.getStorySub();
	           // Example: a 720 px screen at density 2 with a thumbnail leaves 720 - 2 * 110 = 500
	           // px. A title measuring 1200 px gives 2.4 lines, so the teaser is hidden. At 800 px
	           // it gives 1.6, so the teaser gets 1 line. At 400 px it gives 0.8, so the teaser
	           // gets 2 lines.
	           float numberOfLines = textWidth / screenWidth;
	           
	           // A null teaser, or the literal text "null", also hides the teaser.
	           if ((numberOfLines > 2) || (teaserText == null) || (teaserText.equals("null"))) { 
	        	   nlTeaser.setVisibility(View.GONE);
	           } else {
	        	   if (numberOfLines <= 1) {
	        		   nlTeaser.setMaxLines(2);
	        	   } else {
	        		   nlTeaser.setMaxLines(1);
	        	   }
	        	   nlTeaser.setEllipsize(TextUtils.TruncateAt.END);
	        	   nlTeaser.setText(teaserText);
	               nlTeaser.setVisibility(View.VISIBLE);
	           }
           }
           return retView;
   	   }
       
       /**
        * Fills the footer's live and on-demand containers from a menu section. For each slot it
        * takes the next item when cmsRefresh is set, or the current item otherwise. It looks up
        * the matching store item for the thumbnail and id, tags the view for clicks, and counts
        * the items placed in each container to decide that container's visibility.
        */
       private View addContextualMenu(View v, ContextualMenuSection cms) {
    	   LinearLayout contextMenuLive = (LinearLayout) v.findViewById(R.id.contextMenuLive);
    	   LinearLayout contextMenuPodcast = (LinearLayout) v.findViewById(R.id.contextMenuPodcast);
    	   int liveCount = 0;
    	   int podcastCount = 0;
    	   if (cms.slotCount() > 0) {
        	   LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	   for (int i = 0; i < cms.slotCount(); i++) {
        		   ContextualMenuSlot slot = cms.getSlot(i);
        		   ContextualMenuItem menuItem;
        		   if (cmsRefresh) {
        			   menuItem = slot.getNextItem();
        		   } else {
        			   menuItem = slot.getCurrentItem();
        		   }
        		   if (menuItem != null) {
	        		   View menuView = inflater.inflate(R.layout.news_list_menu_item, null);
		    	       AQuery aqcv = new AQuery(menuView);
		    	       View cmMenuItem = menuView.findViewById(R.id.cmMenuItem);
		    	       
		    	       String category = menuItem.getCategory();
		    	       String title = menuItem.getTitle();
		    	       String mediatype = menuItem.getMediaType();
		    	       Log.i("ABCMainActivity","cmMenuItem Title : " + title + "; Category : " + category + "; Mediatype : " + mediatype);

		    	       String thumbUrl = "";
		    	       String subtitle = "";
		    	       int subtitleColor = R.color.context_menu_blue_text_color;
		    	       String subtitleTextStyle = "regular";
		    	       // The id stays -1 when the media type and category pair matches none of the
		    	       // lookups below; the view is still tagged with it.
		    	       int itemId = -1;
		    	       
		    	       // The menu item's title is matched against store items: by title for live
		    	       // entries and by feed name for on-demand entries.
		    	       if (mediatype.equals("audio")) {
		    	    	   if (category.equals("live")) {
		    	    		   RadioListenLiveItem rlli = app.getABCData().getRadioListenLiveItemByTitle(title);
		    	    		   thumbUrl = rlli.getImage160x120();
		    	    		   itemId = rlli.getId();
		    	    	   } else if (category.equals("on demand")) {
		    	    		   RadioOnDemandItem rodi = app.getABCData().getRadioOnDemandItemByFeedName(title);
		    	    		   thumbUrl = rodi.getImage160x120();
		    	    		   itemId = rodi.getId();
		    	    		   subtitle = rodi.getPublishDate().toUpperCase(Locale.ENGLISH);
		    	    		   subtitleColor = R.color.context_menu_blue_text_color;
		    	    		   subtitleTextStyle = "regular";
		    	    	   }
		    	    	   
		    	       } else if (mediatype.equals("video")) {
		    	    	   
		    	    	   if (category.equals("live")) {
		    	    		   TVNowOnItem tvni = app.getABCData().getTVNowOnItemByTitle(title);
		    	    		   thumbUrl = tvni.getImage160x120();
		    	    		   itemId = tvni.getId();
		    	    	   } else if (category.equals("on demand")) {
		    	    		   TVOnDemandItem todi = app.getABCData().getTVOnDemandItemByFeedName(title);
		    	    		   thumbUrl = todi.getImage160x120();
		    	    		   itemId = todi.getId(); 
		    	    		   subtitle = todi.getPublishDate().toUpperCase(Locale.ENGLISH);  
		    	    		   subtitleColor = R.color.context_menu_blue_text_color;
		    	    		   subtitleTextStyle = "regular";
		    	    	   }
		    	       }
		    	 
		    	       // Tag for item click
		    	       cmMenuItem.setTag(R.id.context_menu_title, title);
		    	       // onContextMenuItemClick reads the category, media type and item id back
		    	       // from these tags.
		    	       cmMenuItem.setTag(R.id.context_menu_category, category);
		    	       cmMenuItem.setTag(R.id.context_menu_mediatype, mediatype);
		    	       cmMenuItem.setTag(R.id.context_menu_item_id, itemId);
		    	    
		    	       TextView cmTitle = (TextView) menuView.findViewById(R.id.cmTitle);
		    	       cmTitle.setTypeface(app.getTypeface("interval", "regular"));
		    	       cmTitle.setText(title);
		    	       
		    	       TextView cmSubtitle = (TextView) menuView.findViewById(R.id.cmSubtitle);
		    	       if (!subtitle.equals("")) {
		    	    	   cmSubtitle.setTypeface(app.getTypeface("interval", subtitleTextStyle));
		    	    	   cmSubtitle.setTextColor(getResources().getColor(subtitleColor));
		    	    	   cmSubtitle.setText(subtitle);
		    	    	   cmSubtitle.setVisibility(View.VISIBLE);
		    	       } else {
		    	    	   cmSubtitle.setVisibility(View.GONE);
		    	       }
		    	       
		    	       ImageView cmMediaType = (ImageView) menuView.findViewById(R.id.cmMediaType);	    	       
		    	       // An empty thumbnail URL leaves the layout's default image in place instead
		    	       // of hiding the view.
		    	       if (!thumbUrl.equals("")) {
		    	    	   aqcv.id(R.id.cmThumb).image(thumbUrl, true, true, 0, -1);
		    	       }
		    	       
		    	       if (menuItem.getMediaType().equals("video")) {
		    	    	   cmMediaType.setImageDrawable(getResources().getDrawable(R.drawable.tv_footer_light));
		    	       } else if (menuItem.getMediaType().equals("audio")) {
		    	    	   cmMediaType.setImageDrawable(getResources().getDrawable(R.drawable.audio_footer_light));    	    	   
		    	       }
		    	       
		    	       // An item whose category is neither "live" nor "on demand" is added to
		    	       // neither container and is not counted.
		    	       if (menuItem.getCategory().equals("live")) {
		    	    	   contextMenuLive.addView(menuView);
		    	    	   liveCount++;
		    	       } else if (menuItem.getCategory().equals("on demand")) {
		    	    	   contextMenuPodcast.addView(menuView);
		    	    	   podcastCount++;
		    	       }
        		   }
        	   }
        	   
        	   // Cleared once the first section is built after a page change, so only that footer
        	   // advances its slots; later redraws show the current items.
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
    * Lists the items for page id 18 straight from the store; the row indexes follow whatever
    * filtered set the store holds.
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
   
           TVOnDemandItem todi = app.getABCData().getTVOnDemandItem(position);
           View retView = null;
   
           retView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tv_on_demand_list_item_3, null);
           
           AQuery aqcv = new AQuery(retView);
           String largeThumbUrl = todi.getImage160x120();
           if (!largeThumbUrl.equals("")) {
	           aqcv.id(R.id.tvdThumbImage).image(largeThumbUrl, true, true, 0, -2);
           } else {
        	   aqcv.id(R.id.tvdThumbImage).gone();
           }
           
           TextView tvdTitle = (TextView) retView.findViewById(R.id.tvdTitle);
           tvdTitle.setTypeface(app.getTypeface("interval", "regular"));
           tvdTitle.setText(todi.getName());
           
           TextView tvdDate = (TextView) retView.findViewById(R.id.tvdDate);
           tvdDate.setTypeface(app.getTypeface("interval", "regular"));
           tvdDate.setText(todi.getPublishDate());
           
           TextView tvdSize = (TextView) retView.findViewById(R.id.tvdSize);
           // The size label shows only when getLength() / 1000 is above 0.
           if ((todi.getLength()/1000) > 0) {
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
   	    * Asks the store to filter its on-demand TV content, then notifies so the rows are re-read
   	    * from the filtered set. The searchByAuthor flag is passed through unchanged.
   	    */
   	   public void filterItems(String filter, boolean searchByAuthor) {
   		    app.getABCData().filterTVOnDemandContent(filter, searchByAuthor);
			notifyDataSetChanged();
   	   }

	}
   
   /**
    * Lists the items for page id 20 straight from the store. It is built the same way as
    * TVOnDemandAdapter and filters the same way.
    */
   public class RadioOnDemandAdapter extends BaseAdapter {

       @Override
       public int getCount() {
    	   Log.i("RadioOnDemandAdapter","getRadioOnDemandItemCount : " + Integer.toString(app.getABCData().getRadioOnDemandItemCount()));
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
   
           RadioOnDemandItem rodi = app.getABCData().getRadioOnDemandItem(position);
           View retView = null;
   
           retView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.radio_on_demand_list_item_3, null);
           
           AQuery aqcv = new AQuery(retView);
           String largeThumbUrl = rodi.getImage160x120();
           if (!largeThumbUrl.equals("")) {
	           aqcv.id(R.id.rodThumbImage).image(largeThumbUrl, true, true, 0, -2);
           } else {
        	   aqcv.id(R.id.rodThumbImage).gone();
           }
           
           TextView rodTitle = (TextView) retView.findViewById(R.id.rodTitle);
           rodTitle.setTypeface(app.getTypeface("interval", "regular"));
           rodTitle.setText(rodi.getName());
           
           TextView rodDate = (TextView) retView.findViewById(R.id.rodDate);
           rodDate.setTypeface(app.getTypeface("interval", "regular"));
           rodDate.setText(rodi.getPublishDate());
           
           TextView rodSize = (TextView) retView.findViewById(R.id.rodSize);
           if ((rodi.getLength()/1000) > 0) {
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
    * Lists the items for page id 17. A hero item gets the large layout with a wide image; the
    * other items get a small thumbnail. Both layouts share the up-next and later labels filled
    * below.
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
   
    	   TVNowOnItem tni = app.getABCData().getTVNowOnItem(position);
           View retView = null;
   
           LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
           
           if (tni.isHero()) {
        	   retView = inflater.inflate(R.layout.tv_now_on_list_hero_3, null);
        	   TextView tvnWatchNow =  (TextView) retView.findViewById(R.id.tvnWatchNow);
        	   tvnWatchNow.setTypeface(app.getTypeface("interval", "regular"));
        	   AQuery aqcv = new AQuery(retView);
        	   String largeThumbUrl = tni.getImage512x288();
        	   if (!largeThumbUrl.equals("")) {
        		    DisplayMetrics metrics = new DisplayMetrics();
        			getWindowManager().getDefaultDisplay().getMetrics(metrics);
        			// Keeps a 512 by 288 aspect ratio at full screen width. For example, a 720 px
        			// wide screen gives 720 / 512 * 288 = 405 px of height.
        			int imageHeight = (int) ((metrics.widthPixels/512.0f) * 288.0f);
        			View imageView = retView.findViewById(R.id.tvnHeaderImage);
        			android.view.ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        			lp.height = imageHeight;
        	        aqcv.id(R.id.tvnHeaderImage).image(largeThumbUrl, true, true, 0, -2);
	           } else {
	        	   aqcv.id(R.id.tvnHeaderImage).gone();
	           }
           } else {
	           retView = inflater.inflate(R.layout.tv_now_on_list_item_3, null);
	           AQuery aqcv = new AQuery(retView);
	           String smallThumbUrl = tni.getImage160x120();
	           if (!smallThumbUrl.equals("")) {
		           aqcv.id(R.id.tvnThumbImage).image(smallThumbUrl, true, true, 0, -2);
	           } else {
	        	   aqcv.id(R.id.tvnThumbImage).gone();
	           }
           }

           TextView tvnUpNext = (TextView) retView.findViewById(R.id.tvnUpNext);
           TextView tvnLater = (TextView) retView.findViewById(R.id.tvnLater);
           tvnUpNext.setTypeface(app.getTypeface("interval", "regular"));
           tvnLater.setTypeface(app.getTypeface("interval", "regular"));
           
           // The "*" in the header label resource is replaced by the channel title in upper case.
           String channelLabelText = getResources().getString(R.string.tv_now_on_header_label).replace("*", tni.getTitle().toUpperCase(Locale.ENGLISH));
           TextView tvnNowOnChannelLabel = (TextView) retView.findViewById(R.id.tvnNowOnChannelLabel);
           tvnNowOnChannelLabel.setTypeface(app.getTypeface("interval", "regular"));
           tvnNowOnChannelLabel.setText(channelLabelText);
           
           TextView tvnNowOnProgramLabel =  (TextView) retView.findViewById(R.id.tvnNowOnProgramLabel);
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
    * Lists the items for page id 19 straight from the store. filterItems works the same way as in
    * the other filtered adapters.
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
   
           RadioListenLiveItem rlli = app.getABCData().getRadioListenLiveItem(position);
           View retView = null;
   
           retView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.radio_listen_live_list_item_3, null);
           
           AQuery aqcv = new AQuery(retView);
           String largeThumbUrl = rlli.getImage160x120();
           if (!largeThumbUrl.equals("")) {
	           aqcv.id(R.id.rllThumbImage).image(largeThumbUrl, true, true, 0, -2);
           } else {
        	   aqcv.id(R.id.rllThumbImage).gone();
           }
           
           TextView rllTitle = (TextView) retView.findViewById(R.id.rllTitle);
           rllTitle.setTypeface(app.getTypeface("interval", "regular"));
           rllTitle.setText(rlli.getTitle());
           
           return retView;
       }

   	   public void filterItems(String filter, boolean searchByAuthor) {
   		    app.getABCData().filterRadioListenLiveContent(filter, searchByAuthor);
			notifyDataSetChanged();
   	   }

	}

   public void omWeatherClick() {
	   Intent intent = new Intent(this,WeatherActivity.class);
	   startActivity(intent);
   }  
 
   /**
    * pos is set before the pager moves, so onPageSelected sees position equal to pos and leaves
    * the first-access flag alone. The nav list is then redrawn and the menu closed to show the
    * content.
    */
   public void setCurrentPage(int currentPage) {
	   pos = currentPage;
	   listPager.setCurrentItem(currentPage);
	   ((NavMenuFragment) mFrag).refreshList();
	   getSlidingMenu().showContent(true);
   }

   /**
    * Opens the promo link in a browser only when its action is "exthttp" and the address is not
    * empty.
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
    * Opens the live video media page with the fixed media id 386, whichever hero was tapped.
    */
   public void onTVNowOnHeroClick(View v) {
	   	Intent intent = new Intent(mContext,MediaPageActivity.class);
	   	intent.putExtra("mediatype", "video");
	   	intent.putExtra("category", "live");
	   	intent.putExtra("mediaId", 386);
	   	startActivity(intent);

   }

   /**
    * Runs only for group 0. Redraws the first page whose item id is 42; pages without a list throw
    * inside the try and are skipped.
    */
   private void refreshMoreABC() {
	   
	   if (level == 0 && pages.size() > 0) {
		   for (int i = 0; i < pages.size(); i++) {
			    PullToRefreshListView l = (PullToRefreshListView) pages.get(i).findViewById(R.id.ptrList);
			    try {
			        int idx = Integer.parseInt(l.getRefreshableView().getTag().toString());
				    NavMenuItem nmi = app.getABCData().getNavPageItem(level, idx);
				    if (nmi.getId() == 42) {
				    	refreshSingleListAdapter(i);
			            return;
				    }
			    } catch (Exception e) {
			    }
		   }
	   }

   }

   public void settingsLocationClick(View v) {
	   Intent intent = new Intent(this,LocationSearchActivity.class);
	   startActivity(intent);
   }
   
   /**
    * Removes any refresh dialog already shown under the same tag, so only one exists. Adding the
    * transaction to the back stack lets Back pop it.
    */
   public void settingsRefreshClick(View v) {
	    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
	    Fragment prev = getSupportFragmentManager().findFragmentByTag("refresh_dialog");
	    if (prev != null) {
	        ft.remove(prev);
	    }
	    ft.addToBackStack(null);

	    // Create and show the dialog.
	    DialogFragment refreshFrag = RefreshTimeDialogFragment.newInstance(this);
	    refreshFrag.show(ft, "refresh_dialog");

   }
   
   public void settingsWakeClick(View v) {
	   Intent intent = new Intent(this,WakeUpActivity.class);
	   startActivity(intent);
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
    * Maps the stored refresh minutes to display text through two parallel resource arrays, matched
    * by index. The last matching value wins, and an empty string comes back when none match. For
    * example, with values {15, 30} and a stored 30, the second text is returned.
    */
   private String getRefreshTimeString() {
	   
	   String refreshTitle = "";
	   int refreshTimeValue = app.getABCData().getRefreshMinutesFromSharedPreferences();
	   String[] refreshTexts = getResources().getStringArray(R.array.refresh_time_text);
	   String[] refreshValues = getResources().getStringArray(R.array.refresh_time_value);
	   for (int i = 0; i < refreshValues.length; i++) {
		   if (refreshTimeValue == Integer.parseInt(refreshValues[i])) {
			   refreshTitle = refreshTexts[i];
		   }
	   }
	   return refreshTitle;
   }

   /**
    * Opens a chooser for an ACTION_SEND email to the contact address. The subject passes through
    * subjectWithAppInfo with "*" as its placeholder, and a Flurry event is logged after the
    * chooser starts.
    */
   private void contactOpened() {
	   String contactEmail = getString(R.string.contact_email);
	   String contactSubject = getString(R.string.contact_subject);
	   Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
	   String[] recipients = new String[]{contactEmail};
	   emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
	   emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, app.subjectWithAppInfo(contactSubject,"*"));
	   emailIntent.setType("text/message");
	   startActivity(Intent.createChooser(emailIntent, getString(R.string.mail_text)));
	   FlurryAgent.logEvent("Contact Us Opened");
   }

   /**
    * Finds the settings page by its view tag 43 and rewrites its refresh text. Every page's tag
    * must parse as an int, which holds because pages are tagged with item ids.
    */
   public void updateRefreshTime() {
	   
	   View settingsView = null;
       for (int i = 0; i < pages.size(); i++) {
	    	View v = pages.get(i);
	    	int position = Integer.parseInt(v.getTag().toString());
	    	if (position == 43) {
	    		settingsView = v;
	    	}
       }
       
       if (settingsView != null) {
	       TextView settingsRefreshText = (TextView) settingsView.findViewById(R.id.settingsRefreshText);
		   settingsRefreshText.setText(getRefreshTimeString());
       }
   
   }
   
   /**
    * Rewrites the location text on any instantiated settings page from the store's first weather
    * location.
    */
   public void refreshSettingsLocation() {
	   
	   for (int i = 0; i < pages.size(); i++) {
	    	View v = pages.get(i);
	    	int position = Integer.parseInt(v.getTag().toString());
	    	if (position == 43) {
	    		TextView settingsLocationText = (TextView) v.findViewById(R.id.settingsLocationText);
	    		settingsLocationText.setText(app.getABCData().getWeatherLocation(0));
	    	}
       }
   }
   
   /**
    * Shows the wake-up prompt through the fragment manager under the tag "wakeup_prompt".
    */
   private void openWakeUpPrompt() {
       // Create the fragment and show it as a dialog.
       DialogFragment newFragment = new WakeUpPromptDialogFragment();
       newFragment.show(getSupportFragmentManager(), "wakeup_prompt");	   
   }

   /**
    * On the very first access, the flag is stored at once so this runs only once, and 100 ms later
    * the menu opens and the wake-up prompt shows.
    */
   public void onPostCreate(Bundle savedInstanceState) {
       super.onPostCreate(savedInstanceState);
	   if (!app.getABCData().previouslyAccessed()) {
		   app.getABCData().setPreviouslyAccessed();
		   Handler myHandler = new Handler();
		   myHandler.postDelayed(new Runnable() {
		        public void run() {
		        	SlidingMenu sm = getSlidingMenu();
		        	sm.showMenu();
		        	openWakeUpPrompt();
		        }
		    }, 100);
	   }
   }

   /**
    * Registers the receiver for the radio player and location, weather and local events; onPause
    * unregisters it. The icons are then re-read from the store, because they may have changed
    * while this activity was in the background.
    */
   public void onResume() {
	   super.onResume();

	   if (app != null) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(ABCRadioPlayer.ABC_RADIOPLAYER_START);
			filter.addAction(ABCRadioPlayer.ABC_RADIOPLAYER_STOP);
			filter.addAction(ABCRadioPlayer.ABC_RADIOPLAYER_ERROR);
			filter.addAction("au.net.rentatia.LOCATIONSET");
			filter.addAction("au.net.rentatia.WEATHERSET");
			filter.addAction("au.net.rentatia.LOCALSET");
			filter.addAction("au.net.rentatia.LOCALCONTEXTMENUSET");
			registerReceiver(receiver, filter);
			
			// Refresh the list page if needed
			pageRefreshOnResume();
			
	   }
	   setRadioPlayIcon();
	   showWeatherInfo();
	   setAlarmIconState();
   }
   
   /**
    * If the current page in group 0 is settings, its values are refilled from the store so changes
    * made in other activities show.
    */
   private void pageRefreshOnResume() {
	   int currentPage = listPager.getCurrentItem();
	   NavMenuItem nmi = app.getABCData().getNavPageItem(0, currentPage);
	   if (nmi.getId() == 43) {
		   // The id is cast to int so the lookup matches the Integer 43 tag set in
		   // instantiateSettingsView; findViewWithTag compares with equals, and a Long 43 would
		   // not match.
		   View v = (View) listPager.findViewWithTag((int) nmi.getId());
		   if (v != null) {
			   setSettingsText(v);
		   }
	   }
   }

   /**
    * Runs only for group 0. Reloads the first page whose item id is 3; pages without a list are
    * skipped by the catch.
    */
   private void refreshLocalNews() {

	   if (level == 0 && pages.size() > 0) {
		   for (int i = 0; i < pages.size(); i++) {
			    PullToRefreshListView l = (PullToRefreshListView) pages.get(i).findViewById(R.id.ptrList);
			    try {
			        int idx = Integer.parseInt(l.getRefreshableView().getTag().toString());
				    NavMenuItem nmi = app.getABCData().getNavPageItem(level, idx);
				    if (nmi.getId() == 3) {
				    	loadContent(level, idx);
			            return;
				    }
			    } catch (Exception e) {
			    }
		   }
	   }
   }
   
   /**
    * A new location clears the local-nav flag and asks the application to reload local content and
    * the local contextual menu.
    */
   private void loadLocationBasedData() {
	   app.setLocalNav(false);
	   app.loadLocalContent();
	   app.loadLocalContextualMenu();
   }

   public void onPause() {
	   super.onPause();
	   unregisterReceiver(receiver);    
   }

	private BroadcastReceiver receiver = new BroadcastReceiver() {
	    @Override
	    public void onReceive(Context context, Intent intent) {
	        String action = intent.getAction();

	        // Player start and stop only refresh the play icon. An error also shows the intent's
	        // "error" text as a toast. The location, weather and local actions run their own
	        // loaders.
	        if (action.equals(ABCRadioPlayer.ABC_RADIOPLAYER_START) || action.equals(ABCRadioPlayer.ABC_RADIOPLAYER_STOP)) {
				setRadioPlayIcon();
	        } else {
	        	if (action.equals(ABCRadioPlayer.ABC_RADIOPLAYER_ERROR)) {
	        		setRadioPlayIcon();
					String errorMsg = intent.getStringExtra("error");
	        		app.showErrorToast(errorMsg);
	        	} else if (action.equals("au.net.rentatia.LOCATIONSET")) {
	        		loadLocationBasedData();
	        	} else if (action.equals("au.net.rentatia.WEATHERSET")) {
	        		showWeatherInfo();
	        	} else if (action.equals("au.net.rentatia.LOCALSET")) {
	        		refreshLocalNews();
	        	} else if (action.equals("au.net.rentatia.CONTEXTMENUSET")) {
	        		
	        	} else if (action.equals("au.net.rentatia.LOCALCONTEXTMENUSET")) {
	        		
	        	}
	        }
	    }
	};

	/**
	 * Shows a cancelable, indeterminate progress dialog. Cancelling it hides the pager and shows
	 * the cannot-connect splash.
	 */
	private void showDialog(CharSequence message) {
		dialog = ProgressDialog.show(this, "", message, true);
		dialog.setCancelable(true);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {	
			public void onCancel(DialogInterface dialog) {
				showErrorSplash(R.drawable.error_cant_connect);
			}
		});
	}

	/**
	 * Hides the whole pager and shows the given drawable full screen in its place.
	 */
	private void showErrorSplash(int resid) {
		listPager.setVisibility(View.GONE);
		errorSplashMain.setImageDrawable(getResources().getDrawable(resid));
		errorSplashMain.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the loading dialog, marks the nav as loading, and sends the nav JSON request, whose
	 * URL carries an API_KEY parameter built from the URL. It also fetches the More list XML at
	 * the same time.
	 */
	public void loadNav() {
 		showDialog("Loading...");
 		
		app.getABCData().setNavLoading(true);
		
		String njUrl = getResources().getString(R.string.json2_all_categories);
		String navJsonUrl = njUrl + "?API_KEY=" + app.apiKey(njUrl);
    	Log.i("ABCMainActivity","Nav JSON Url : " + navJsonUrl);

		AbstractAjaxCallback.setTimeout(30000);
        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>();
        cb.url(navJsonUrl).type(JSONObject.class).weakHandler(this, "jsonNavCallback").fileCache(false).expire(0);
        aq.ajax(cb);
        
        app.getABCData().setMoreABCContentLoading(true);
	   	String moreUrl = getResources().getString(R.string.more_abc_xml);
	   	AjaxCallback<XmlDom> cbMore = new AjaxCallback<XmlDom>();
        cbMore.url(moreUrl).type(XmlDom.class).weakHandler(this, "xmlMoreCallback").fileCache(false).expire(0);
        aq.ajax(cbMore);

	}

	/**
	 * Dismisses the dialog and marks the nav loaded, even when the reply is null. It then rebuilds
	 * group 0 from entries whose platform is "ALL" and starts the content loads for ids 17 to 20
	 * at once. Finally it installs a fresh pager adapter and enables the sliding menu.
	 */
	public void jsonNavCallback(String url, JSONObject json, AjaxStatus status) {

 		dialog.dismiss();
		app.getABCData().setNavLoaded(true);
		app.getABCData().setNavLoading(false);
		
		try {
			if (json != null) {
				JSONArray data = json.getJSONArray("data");
				app.getABCData().clearNavPageItems(0);
				String currentType = "";
				
				for (int i = 0; i < data.length(); i++) {
					JSONObject navData = data.getJSONObject(i);
					String platform = navData.getString("platform");
					if (platform.equals("ALL")) {
						long id = navData.getLong("id");
						String name = navData.getString("name");
						String type = navData.getString("type");
						JSONObject images = navData.getJSONObject("images");
						String thumbUrl = images.getString("2x");
						String hightlightThumbUrl = images.getString("2x_highlight");
						String navUrl = "";
						// Items named "Local" use the local category template without an API key;
						// all other items get the single-category URL with a key.
						if (!name.equals("Local")) {
							String nUrl = getResources().getString(R.string.json2_single_category).replace("*", Long.toString(id));
							navUrl = nUrl + "?API_KEY=" + app.apiKey(nUrl);
						} else {
							navUrl = getResources().getString(R.string.json2_single_category_local).replace("*", Long.toString(id));
						}
						
						// A header is flagged when the type differs from the previous kept item.
						// For example, the types news, news, tv put headers on the first and third
						// items.
						boolean showHeader = false;
						if (!type.equals(currentType)) {
							showHeader = true;
							currentType = type;
						}
						
						Log.i("ABCMainActivity","navUrl : " + navUrl);
												
						boolean doContentLoad = false;
						String subtype = "";
						
						if ((id == 17) || (id == 19)) {
							subtype = "live";
							doContentLoad = true;
						} else if ((id == 18) || (id == 20)) {
							subtype = "on demand";
							doContentLoad = true;
						}
						
						String tag = app.getABCData().getTagForCategoryId((int) id);

						NavMenuItem navItem = new NavMenuItem(id,type,subtype,name,navUrl,thumbUrl,hightlightThumbUrl,tag,false,showHeader,false);
						app.getABCData().addNavPageItem(0, navItem);
						
						if (doContentLoad) {
							// The item was just appended, so size - 1 is its index, which is what
							// loadContent needs.
							loadContent(0,app.getABCData().getNavMenuGroup(0).size() - 1);
						}
					}
				}
				
	            // A new adapter is installed because the page count changed under the old one; the
	            // lists and the nav menu are then redrawn from the new items.
	            listPagerAdapter = new ListPagerAdapter();
        		listPager.setAdapter(listPagerAdapter);        		
        		refreshListAdapters();
        		((NavMenuFragment) mFrag).refreshList();
        		getSlidingMenu().setSlidingEnabled(true);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the More items with the applications whose platform is "android" or "web", leaving
	 * out the one whose title equals the exclude-title resource. It then marks the content loaded
	 * and redraws the page with id 42. A null reply leaves the old items and flags untouched.
	 */
	public void xmlMoreCallback(String url, XmlDom xml, AjaxStatus status) {
		if(xml != null){
	        String excludeTitle = getResources().getString(R.string.more_abc_exclude_title);
        	app.getABCData().clearMoreABCItems();
	        List<XmlDom> applications = xml.tags("application");
	        for (XmlDom application : applications) {
	        	String platform = application.attr("platform");
	        	String title = application.tag("title").text();
	        	if ((platform.equals("android") || platform.equals("web")) && !title.equals(excludeTitle)) {
		        	String description = application.tag("description").text();
		        	String link = application.tag("location").attr("locationurl");
		        	String imageUrl = application.tag("image").attr("imageurl");
		        	MoreABCItem moreItem = new MoreABCItem(title,description,link,imageUrl,platform);
	        		app.getABCData().addMoreABCItem(moreItem);
	        	}
	        }
	        app.getABCData().setMoreABCContentLoaded(true);
	        app.getABCData().setMoreABCContentLoading(false);
	        refreshMoreABC();
	   }
	}

}
