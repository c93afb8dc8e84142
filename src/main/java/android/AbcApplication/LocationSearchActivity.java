package android.AbcApplication;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.widget.SearchView;

import java.io.IOException;
import java.util.ArrayList;

// LocationSearchActivity class
@SuppressLint("NewApi")
public class LocationSearchActivity extends SherlockListActivity {
	
// LocationSearchActivity variables
	private ABCApplication app = null;
	private ListView list;
	private ArrayList<LocationResult> locationResults;
	private LocationAdapter locAdapter;
	private DatabaseHelper dbHelper;
	private SQLiteDatabase database;
	/**
	 * Set only in the Honeycomb-and-later branch of onCreateOptionsMenu. It stays null otherwise.
	 */
	private SearchView omSearchView = null;

// LocationSearchActivity onCreate
	@Override
	public void onCreate(Bundle savedInstanceState) {

// call superclass
		super.onCreate(savedInstanceState);

// Relax the strict mode thread policy
		if (Build.VERSION.SDK_INT >= 16) {
			// Lets the database work in this activity, including a query on each keystroke, run on
			// the main thread without a thread-policy penalty.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

// Get application object
		app = (ABCApplication)getApplicationContext();

// New Holo Theming
		if (app.isHoneycombPlus()) {
			
	    // The theme must be set before setContentView inflates the layout, or the layout keeps the
	    // old theme.
	    setTheme(R.style.HoloMod);

		}

// setContentView
		this.setContentView(R.layout.location_search_view);

// get action bar
		ActionBar actionBar = getSupportActionBar();

// Hide title text, show app logo
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);

// Add up arrow to app logo
		actionBar.setDisplayHomeAsUpEnabled(true);

// get resources
		Resources r = getResources();

// Add background to action bar
		Drawable bg = r.getDrawable(R.drawable.top_bar_bg);
		actionBar.setBackgroundDrawable(bg);

// Initialise locationResults
		locationResults = new ArrayList<LocationResult>();

// ListView setup
		list = (ListView)findViewById(android.R.id.list);

// LocationAdapter setup
		locAdapter = new LocationAdapter();

// Set listview adapter to adapter
		list.setAdapter(locAdapter);

// Set click listener to the list view
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// The position indexes locationResults directly. This is valid because the adapter
			// reads the same field, so the rows shown and the list agree.
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {

// Get selected item
				LocationResult locres = locationResults.get(position);

// Set new weather location
				app.setWeatherFromTownSuburbState(locres.getTown(), locres.getSuburb(), locres.getState());

// Broadcast location set
				app.broadcastLocationSet();

// Close search form
				closeSearch();
				
			}
			
		});
		
// Location Block
		View currentLocationBlock = this.findViewById(R.id.currentLocationBlock);
		TextView currentLocationText = (TextView)this.findViewById(R.id.currentLocationText);
		
// Test for weather info
		if (app.getABCData().weatherInfoLoaded(0)) {
			
// Get current weather location
			String locationText = app.getABCData().getWeatherLocation(0);

// Check if State provides extra info
			if (!app.getABCData().getLocationState().equals("")) {
				
				// The state is appended with a separating space only when it is not empty, e.g.
				// the location plus " " plus the state.
				locationText = locationText + " " + app.getABCData().getLocationState();
				
			}
			
// Set currentLocation text
			currentLocationText.setText(locationText);

// Show current location view
			currentLocationBlock.setVisibility(View.VISIBLE);
			
		} else {
			
// Hide current location view
			currentLocationBlock.setVisibility(View.GONE);

		}

// Create DatabaseHelper object
		dbHelper = new DatabaseHelper(this);

// Create database
		try {

    	// Any IOException while creating the database becomes an Error and ends the activity.
    	dbHelper.createDataBase();

    } catch (IOException ioe) {

    	throw new Error("Unable to create database");

    }

// Check if database open is allowed
		try {

    	dbHelper.openDataBase();

    } catch(SQLException sqle) {

    	// Rethrown unchanged, so a database that cannot be opened stops onCreate before
    	// getReadableDatabase runs.
    	throw sqle;

    }

// Open a readable database
		database = dbHelper.getReadableDatabase();


	}

// LocationSearchActivity onPause
	@Override
	protected void onPause() {

// Call superclass
		super.onPause();

// Close database and helper
		dbHelper.close();

// Eliminate activity animation
		overridePendingTransition(0, 0);

	}

// LocationSearchActivity onResume
	@Override
	protected void onResume() {

// Call superclass
		super.onResume();

// Reopen the database closed in onPause
		database = dbHelper.getReadableDatabase();

// Eliminate activity animation
		overridePendingTransition(0, 0);

	}

// LocationSearchActivity onCreateOptionsMenu
	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {

// Get MenuInflater
		MenuInflater inflater = getSupportMenuInflater();

// New Holo Theming
		if (app.isHoneycombPlus()) {

// Inflate menu resource file into Menu object
	    inflater.inflate(R.menu.hc_loc_search_menu, menu);
	    
// get search item
			omSearchView =(SearchView)menu.findItem(R.id.omSearch).getActionView();
			
// Setup and attach a SearchManager service to the searchable
			SearchManager searchManager = (SearchManager) this.getSystemService(Context.SEARCH_SERVICE);
			
			// Uses the searchable configuration declared for this activity's own component.
			omSearchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
			
// Action for search closing
			SearchView.OnCloseListener ocListener = new SearchView.OnCloseListener() {
			
				// Returning false lets the SearchView run its default close handling after the
				// activity is finished.
				@Override
				public boolean onClose() {

// close the search panel
					closeSearch();
					
// Return
					return false;
					
	    }
			
			};
				
// Assign search text listener
			SearchView.OnQueryTextListener searchListener = new SearchView.OnQueryTextListener() {
				
				// Runs a query on every text change. Empty text clears the list instead of
				// querying.
				@Override
				public boolean onQueryTextChange(String newText) {

// search database for matching locations
					searchLocationDB(newText);
					
// Return
					return false;
				
        }

				@Override
				public boolean onQueryTextSubmit(String query) {
				
					Log.i("onQueryTextSubmit", "Search Run");
				
// Hide keyboard
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(omSearchView.getWindowToken(), 0);

// Collapse and reset search
					omSearchView.onActionViewCollapsed();
					// Searching after the reset keeps the results even if clearing the text
					// reports an empty change, which would clear the list.
					omSearchView.setQuery("", false);
					
// search database for matching locations
					searchLocationDB(query);
				
// Return
					return false;
				
        }
			
			};
				
// Assign search query closing listener
			omSearchView.setOnCloseListener(ocListener);

// Assign search query listener
			omSearchView.setOnQueryTextListener(searchListener);
			
// Assign listener to search button
			omSearchView.setOnSearchClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Only an intent started by a search carries this extra. Otherwise the value
					// is null and nothing happens.
					String query = getIntent().getStringExtra(SearchManager.QUERY);

					if (query != null) {

						omSearchView.setQuery(query, false);
						searchLocationDB(query);

					}
					
				}

			});

			// Opens the search field expanded and focused, with no hint and no keyboard
			// suggestions.
			omSearchView.setFocusable(true);
			omSearchView.setIconified(false);
			omSearchView.setQueryHint("");
			omSearchView.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
			omSearchView.requestFocusFromTouch();
			
// Pre-Honeycomb
		} else {

// Inflate menu resource file into Menu object
	    inflater.inflate(R.menu.menu, menu);

		}

// Return true to display menu
		return true;

	}
	
	/**
	 * query must not be null. An empty string clears the results. Any other text matches suburbs
	 * by prefix, and a % or _ typed by the user acts as a LIKE wildcard.
	 */
	private void searchLocationDB(String query) {

// Test for empty query
		if (query.equals("")) {
			
// Clear locationResults array adapter
			locationResults.clear();
			
// Notify adapter of data changes
      locAdapter.notifyDataSetChanged();
			
		} else {

// Setup SQL query, matching suburbs starting with the query text
			String sql = "SELECT DISTINCT weather_town, suburb, state FROM weather WHERE suburb LIKE ?";

// Clear locationResults array adapter
			locationResults.clear();
			
			// The adapter reads the field on every call, so it sees the replacement list.
			locationResults = new ArrayList<LocationResult>();
			
			// Ids restart at 0 on every search, so each id equals the row's list position.
			int id = 0;

// Get cursor to query
			Cursor cursor = database.rawQuery(sql, new String[] { query + "%" });

// If result not empty
			if (cursor.moveToFirst()) {

				// Columns 0 to 2 follow the SELECT order: weather_town, suburb, state.
				LocationResult locres = new LocationResult(id, cursor.getString(0), cursor.getString(1), cursor.getString(2));

				locationResults.add(locres);
				
				id++;
				
				// moveToFirst already consumed row 0, so this loop adds rows 1 onward.
				while (cursor.moveToNext()) {
			
					locres = new LocationResult(id, cursor.getString(0), cursor.getString(1), cursor.getString(2));
				
					locationResults.add(locres);

					id++;
					
				}
				
			}

			cursor.close();

// Notify adapter of data changes
			locAdapter.notifyDataSetChanged();

		}
		
	}

// ABC logo on-click method
	public void abcLogoClick(View v) {

// Close the search
		closeSearch();

	}

// Method to close search form
	private void closeSearch() {

// close the search panel
		finish();

	}

// class LocationAdapter
	public class LocationAdapter extends BaseAdapter {

// LocationAdapter getCount
		@Override
		public int getCount() {

// Return number of items in array of LocationResults
			return locationResults.size();

		}

// LocationAdapter getItem
		@Override
		public Object getItem(int position) {

// Return location at specified position
			return locationResults.get(position);

		}

// LocationAdapter getItemId
		@Override
		public long getItemId(int position) {

// Return id for location at specified position
			return locationResults.get(position).getId();
		}

// LocationAdapter getView
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

// Get LocationResult for this view
			LocationResult locres = locationResults.get(position);

// Inflate view from layout resource file
			View retView = getLayoutInflater().inflate(R.layout.location_result_item, null);

// Get Views from content view
			TextView locResultText = (TextView)retView.findViewById(R.id.locResultText);

			// Rows show the suburb and state. The town is kept only for setting the weather
			// location on click.
			String locResultString = locres.getSuburb() + " " + locres.getState();
			
			locResultText.setText(locResultString);
			
			View locResultLabel = retView.findViewById(R.id.locResultLabel);
			
			// The label marks only row 0, and only while weather info for index 0 is loaded. This
			// is the same test that shows the current location block.
			if (app.getABCData().weatherInfoLoaded(0) && position == 0) {
				
				locResultLabel.setVisibility(View.VISIBLE);
				
			} else {
				
				locResultLabel.setVisibility(View.GONE);

			}

			return retView;

		}

	}

}
