/*
 * A list screen for picking a weather location: typing in the action bar SearchView queries a
 * bundled location database for suburbs that begin with the text. Tapping a result asks for
 * confirmation before handing town, suburb and state to the application and finishing. The
 * database is opened in onCreate, closed in onPause and reopened in onResume, so searchLocationDB
 * relies on the activity being resumed. Results live in locationResults, which the inner
 * LocationAdapter reads directly, and each search replaces the list and notifies the adapter. A
 * header block shows the currently loaded location when weather data at index 0 exists.
 */
package android.AbcApplication.activities;

import android.AbcApplication.ABCApplication;
import android.AbcApplication.R;
import android.AbcApplication.utils.DatabaseHelper;
import android.AbcApplication.utils.LocationResult;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.io.IOException;
import java.util.ArrayList;

@SuppressLint("NewApi")
public class LocationSearchActivity extends ListActivity {
// -------------------------------------------------------------------------------
//	PRIVATE DATA MEMBERS
// -------------------------------------------------------------------------------
	private ABCApplication	app					= null;
	
	// member 	  data
	private SQLiteDatabase 	database;
	private DatabaseHelper 	dbHelper;
	
	private ArrayList<LocationResult>	locationResults;
	private ListView 		list;
	private LocationAdapter	locAdapter;

	private SearchView 	omSearchView = null;

	/**
	 * The row chosen by the latest list tap, read later by the dialog's OK handler.
	 */
	private LocationResult locres = null;
	
// -------------------------------------------------------------------------------
//	METHODS
// -------------------------------------------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        
        // Full screen on Amazon devices
        if (Build.MANUFACTURER.equalsIgnoreCase("Amazon")) {	            
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        
		// Permit everything on the main thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().
                permitAll().build();
        // Permits all operations on the main thread, where searchLocationDB runs its synchronous
        // database queries.
        StrictMode.setThreadPolicy(policy);
        
        // get application and communication handler
        app = (ABCApplication) getApplicationContext();
        
        // Set before setContentView so the inflated layout picks up this theme.
        setTheme(R.style.HoloMod);
        setContentView(R.layout.location_search_view);
        
        // Initialize the action bar
        ActionBar actionBar = getActionBar();
        
		// Hide the Title
        actionBar.setDisplayShowTitleEnabled(false);
        
		// UP navigation with Logo
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // set background colour of the Action Bar
        ColorDrawable bg = new ColorDrawable(getResources().getColor(R.color.top_nav_background));
		actionBar.setBackgroundDrawable(bg);
		
		
        // Created before the adapter is attached so getCount has a list to read on the first
        // layout pass.
        locationResults = new ArrayList<LocationResult>();
        list 			= (ListView) findViewById(android.R.id.list);
        locAdapter 		= new LocationAdapter();
        list.setAdapter(locAdapter);
        
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes locationResults directly, the same list and order the adapter
				// displays.
				locres = locationResults.get(position);
				showLocationChangeAlert();
			}
		});

        // Configure Current location info
		View 		currentLocationBlock	= (View) 		findViewById(R.id.currentLocationBlock);
		TextView	currentLocationText		= (TextView) 	findViewById(R.id.currentLocationText);

		if (app.getABCData().weatherInfoLoaded(0)) {
			String location = app.getABCData().getWeatherLocation(0);
			
			// The state is appended only when non-empty, e.g. location "Town" with state "ST"
			// shows "Town ST".
			if (!app.getABCData().getLocationState().equals("")) {
				location += " " + app.getABCData().getLocationState();
			}
			
			currentLocationText.setText(location);
			currentLocationBlock.setVisibility(View.VISIBLE);
		}
		else {
			currentLocationBlock.setVisibility(View.GONE);
		}

        // Open the location database
        dbHelper = new DatabaseHelper(this);
        
		try {
			// An IOException from createDataBase becomes an Error, so the activity stops instead
			// of running without a database.
			dbHelper.createDataBase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}

		try {
			dbHelper.openDataBase();
		} catch (SQLException sqle) {
			throw sqle;
		}
		
        // The readable handle that searchLocationDB queries; onResume replaces it after onPause
        // closes the helper.
        database = dbHelper.getReadableDatabase();
		
    }

    /**
     * Closing the helper here leaves the database handle unusable until onResume reopens it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Close the database
        dbHelper.close();
        
        // Get rid of animations
		overridePendingTransition(0, 0);
    }
    
    @Override
    protected void onResume() {
        // getReadableDatabase reopens the connection that onPause closed and stores the new
        // handle.
        super.onResume();
        // Reopen the database closed in onPause
        database = dbHelper.getReadableDatabase();
        
        // Get rid of animations
		overridePendingTransition(0, 0);
    }
    
	@Override
	public void onStart() {
	    super.onStart();
	    // The Flurry session spans onStart to onStop and is keyed by the flurry_key string
	    // resource.
	    FlurryAgent.onStartSession(this, getResources().getString(R.string.flurry_key));
	}
	
	@Override
	public void onStop() {
	    super.onStop();
	    FlurryAgent.onEndSession(this);
	}
	
	// ----------------------------------------------------------------
    //
    //	Search view in the action bar
    //
    // ----------------------------------------------------------------
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.hc_loc_search_menu, menu);

		// Get the SearchView and set the other attributes 
        omSearchView = (SearchView) menu.findItem(R.id.omSearch).getActionView();
        
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Links the SearchView to this activity's searchable configuration from the SearchManager.
        omSearchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        omSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			
			@Override
			public boolean onQueryTextChange(String newText) {
				// Runs a search on every keystroke; an empty string clears the results instead of
				// querying.
				searchLocationDB(newText);
				// Returning false leaves the SearchView's default handling in place.
				return false;
			}
			
			@Override
			public boolean onQueryTextSubmit(String query) {
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

				// Hides the soft keyboard before the results are shown.
				imm.hideSoftInputFromWindow(omSearchView.getWindowToken(), 0);
				
				// The view is collapsed and emptied first, which may fire onQueryTextChange with
				// an empty string and clear the list, so the search on the submitted text has to
				// come afterwards.
				omSearchView.onActionViewCollapsed();
				omSearchView.setQuery("", false);
				
				searchLocationDB(query);
				return false;
			}
		});
        
        omSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
			
			@Override
			public boolean onClose() {
				// Closing the search view finishes the whole activity.
				closeSearch();
				return false;
			}
		});
        
        omSearchView.setOnSearchClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent 		locSearchIntent = LocationSearchActivity.this.getIntent();
				// A "query" extra on the launching intent, when present, fills the search box and
				// runs the search.
				String 		query = locSearchIntent.getStringExtra("query");
				
				if (query != null) {
					omSearchView.setQuery(query, false);
					searchLocationDB(query);
				}
			}
		});
        
		omSearchView.setFocusable(true);
		// Opens expanded with focus and no suggestions so typing can start at once.
		omSearchView.setIconified(false);
		omSearchView.setQueryHint("");
		omSearchView.setInputType(EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		omSearchView.requestFocusFromTouch();

		return true;
	}
	
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
		switch (item.getItemId()) {
        	case android.R.id.home:
        		goHome();
        		break;
            default:
                break;
        }
        // Returns true for every item, including ones the switch does not handle.
        return true;
    }
	
	private void goHome() {
		// Finish this activity and go back to the previous screen
		finish();
	}
    
    private void searchLocationDB(String query) {
		// Empty text clears the list without touching the database.
		if (query.equals("")) {
			locationResults.clear();
			locAdapter.notifyDataSetChanged();
		}
		else {
			// Query the database
			String sql =    "SELECT DISTINCT weather_town, suburb, state FROM weather " +
	                		"WHERE suburb LIKE ?";
	        
			// The field is replaced with a new list; the adapter reads the field on each call, so
			// it sees the new one.
			locationResults.clear();
			locationResults	= new ArrayList<LocationResult>();
			
			// The text goes in as a bound argument with % appended, so LIKE matches suburbs that
			// start with it, e.g. "Bon" matches "Bondi"; DISTINCT drops repeated town, suburb and
			// state rows.
			Cursor c = database.rawQuery(sql, new String[] {query + "%"});
			
			// Parse through the data
			int 	id = 0;
			
			if (c.moveToFirst()) {
				// Ids count up from 0 in cursor order, so each result's id equals its list
				// position.
				LocationResult locres = new LocationResult(id++, c.getString(0), c.getString(1), c.getString(2));
				
				locationResults.add(locres);
				
				while (c.moveToNext()) {
					locres = new LocationResult(id++, c.getString(0), c.getString(1), c.getString(2));
					
					locationResults.add(locres);
				}
			}
			// The cursor is closed before the adapter redraws; the rows are already copied into
			// LocationResult objects.
			c.close();
			
			locAdapter.notifyDataSetChanged();
		}
    }
	
	// ----------------------------------------------------------------
    //
    //	Code to allow user to change location
    //
    // ----------------------------------------------------------------
	public void abcLogoClick(View v) {
		closeSearch();
	}
    
    private void closeSearch() {
		finish();
	}

    
    private void 	showLocationChangeAlert() {
		// Both buttons finish the activity; only OK passes locres to the application and
		// broadcasts the change.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setMessage(R.string.weather_gps_set_message);
		
		builder.setPositiveButton(R.string.default_positive_button, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// User clicked OK button
				app.setWeatherFromTownSuburbState(locres.getTown(), locres.getSuburb(), locres.getState());
				// Broadcast after the weather location is set, so receivers see the new values.
				app.broadcastLocationSet();
				
				// Close this Activity
				closeSearch();
			}
		});
		builder.setNegativeButton(R.string.default_negative_button, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// User cancelled the dialog
				dialog.dismiss();
				
				// Close this Activity
				closeSearch();
			}
		});
		AlertDialog alert = builder.create();

		alert.show();
	}
    
	// ----------------------------------------------------------------
    //
    //	Menu/Listbox Adapter - handles population and layout of elements
    //
    // ----------------------------------------------------------------
	public class LocationAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			
			// Reads the field each time, so it follows the list swapped in by searchLocationDB.
			return locationResults.size();
		}

		@Override
		public Object getItem(int position) {
			return locationResults.get(position);
		}

		@Override
		public long getItemId(int position) {
			return locationResults.get(position).getId();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Set-up parent view
			LocationResult locres = locationResults.get(position);
			// A new row is inflated on every call; convertView is not reused.
			View retView = getLayoutInflater().inflate(R.layout.location_result_item, null);
			
			// All we need to populate here is the entry element.
			TextView locResultText = (TextView) retView.findViewById(R.id.locResultText);
			// The row shows the capitalised suburb followed by the state; the town is not
			// displayed.
			String locResultString = app.capitaliseFirstLetters(locres.getSuburb()) + " " + locres.getState();
			locResultText.setText(locResultString);
			
			View	locResultLabel 	= (View) retView.findViewById(R.id.locResultLabel);
			
			// The label appears only on the first row, and only while weather data at index 0 is
			// loaded.
			if (app.getABCData().weatherInfoLoaded(0) && position==0)
				locResultLabel.setVisibility(View.VISIBLE);
			else
				locResultLabel.setVisibility(View.GONE);
			
			return retView;
		}
	}
}
