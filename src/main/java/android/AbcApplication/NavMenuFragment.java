package android.AbcApplication;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.AQuery;

import java.util.Locale;

// NavMenuFragment class
public class NavMenuFragment extends ListFragment {

// NavMenuFragment class variables
	private ABCApplication app;
	private ListView list;
	private NavMenuAdapter nAdapter;
	/**
	 * Always 0 here. It selects both the nav page list and the group compared for highlighting.
	 */
	private int level;
	
// Activity onCreate
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

// Get access to the singleton Application-scope
		app = (ABCApplication)getActivity().getApplicationContext();

// Initialise level
		level = 0;
		
	}

// onCreateView
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

// Inflate main fragment layout
		View retView = inflater.inflate(R.layout.nav_list, container, false);
		
// Assign ListView object to retView
		list = (ListView)retView.findViewById(android.R.id.list);
		
// Return view added to layout
		return retView;
		
    }

// onActivityCreated
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

// Call superclass method
		super.onActivityCreated(savedInstanceState);

// Create and assign ListAdapter to the list
		nAdapter = new NavMenuAdapter();
		// The list is assigned in onCreateView and the adapter here. refreshList before this point
		// finds nAdapter null.
		list.setAdapter(nAdapter);

	}

// NavMenuFragment onListItemClick
	@Override
	public void onListItemClick(ListView lv, View v, int position, long id) {

// Cast activity as main activity
		ABCMainActivity parentActivity = (ABCMainActivity)getActivity();

// Call main activity method to display page
		parentActivity.setCurrentPage(position);
	
	}

// NavMenuFragment refreshList
	public void refreshList() {

// call data set changed
		nAdapter.notifyDataSetChanged();

	}

// class NavMenuAdapter
	public class NavMenuAdapter extends BaseAdapter {

// NavMenuAdapter getCount
		@Override
		public int getCount() {

// Return count of items in level
			return app.getABCData().getNavPageSize(level);

		}

// NavMenuAdapter getItem
		@Override
		public Object getItem(int position) {

// Return item at specified position
			return app.getABCData().getNavPageItem(level, position);

		}

// NavMenuAdapter getItemId
		@Override
		public long getItemId(int position) {

// Return id of item at specified position
			return app.getABCData().getNavPageItem(level, position).getId();

		}

// NavMenuAdapter getView
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

// Get NavMenuItem from NavData object in position
			NavMenuItem nav = (NavMenuItem)getItem(position);

// Set temporary return View object
			View retView;
			
// Test for footer
			if (nav.isFooter()) {

// Inflate footer view
				retView = getActivity().getLayoutInflater().inflate(R.layout.nav_list_footer, null);

			} else {

// Inflate menu item view
				retView = getActivity().getLayoutInflater().inflate(R.layout.nav_list_item_3, null);

// get navMenuCaption & apply custom font
				TextView navMenuCaption = (TextView)retView.findViewById(R.id.navMenuCaption);
				navMenuCaption.setTypeface(app.getTypeface("interval", "regular"));
				// Locale.ENGLISH keeps uppercasing independent of the device locale, for example
				// the Turkish dotted and dotless i.
				navMenuCaption.setText(nav.getTitle().toUpperCase(Locale.ENGLISH));

// Manage the menu Heading elements
				TextView navMenuHeading = (TextView)retView.findViewById(R.id.navMenuHeading);
				View navMenuHeadingWrapper = retView.findViewById(R.id.navMenuHeadingWrapper);
				View navMenuHeavyLineHeading = retView.findViewById(R.id.navMenuHeavyLineHeading);

// test to see if heading required - part of navlist type
				if (nav.showHeader()) {

// Check if lines required
					String excludedType = getActivity().getResources().getString(R.string.nav_excluded_type);
					// Items whose type equals this resource string get the heavy line and no
					// heading text. Every other type shows its type as the heading.
					if (nav.getType().equals(excludedType)) {

// Show heavy line heading
						navMenuHeavyLineHeading.setVisibility(View.VISIBLE);

// Hide light line heading
						navMenuHeadingWrapper.setVisibility(View.GONE);

					} else {

// get navMenuHeading & apply custom font when setting text
						navMenuHeading.setTypeface(app.getTypeface("interval", "regular"));
						navMenuHeading.setText(nav.getType().toUpperCase(Locale.ENGLISH));

// Show the heading wrapper
						navMenuHeadingWrapper.setVisibility(View.VISIBLE);

// Hide heavy line heading
						navMenuHeavyLineHeading.setVisibility(View.GONE);

					}

// hide headers
				} else {

// Collapse heading views
					navMenuHeadingWrapper.setVisibility(View.GONE);
					navMenuHeavyLineHeading.setVisibility(View.GONE);
					
				}
				
// get menu item layout
				View navMenuLayout = retView.findViewById(R.id.navMenuLayout);

// Choose menu thumbnail and background, highlighting the last accessed item
				String thumbToUse;
				
				// Only the row at the last accessed position within the last accessed group equal
				// to this level is highlighted.
				if (app.getABCData().getLastContentGroupAccessed() == level && 
					  app.getABCData().getLastContentListAccessed() == position) {

  		  navMenuLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.nav3_item_selected));

  				thumbToUse = nav.getHighlightThumbUrl();
  		  
			  } else {

  				navMenuLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.nav_menu_bg_selector));

  	  		thumbToUse = nav.getThumbUrl();
				
			  }

// Show the menu thumbnail
				AQuery aqcv=new AQuery(retView);

				// An empty URL hides the thumbnail. A null thumbnail URL would throw here.
				if (!thumbToUse.equals("")) {
					
					// Image is cached in memory and on file, with a target width of 0.
					aqcv.id(R.id.navMenuThumb).image(thumbToUse, true, true, 0, -1);
									
				} else {

					// Invisible, not gone, so the row keeps the thumbnail's space.
					aqcv.id(R.id.navMenuThumb).invisible();

				}				
				
// use meta data to store the navmenu item id
				retView.setTag(nav.getId());

			}

// Pass back this view
			return retView;

		}

	}

}
