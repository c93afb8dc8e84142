/*
 * Shows the top navigation level for the tablet layout using the same row rendering as the phone
 * menu, with the list rows read live from the application's shared data. A tap differs from the
 * phone menu: it looks up the nav item, logs its title to Flurry, and then translates the list
 * position into the first tablet page for that nav entry before asking ABCMainTabletActivity to
 * show it. app and level are set in onCreate, the ListView is kept in onCreateView, and the
 * adapter is attached in onActivityCreated. refreshList re-renders the rows after the nav data or
 * the last-accessed group and list change.
 */
package android.AbcApplication.fragments;

import android.AbcApplication.ABCApplication;
import android.AbcApplication.R;
import android.AbcApplication.activities.ABCMainTabletActivity;
import android.AbcApplication.data.NavMenuItem;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class NavMenuTabletFragment extends ListFragment
{
	private ABCApplication app;
	private ListView list = null;
	private int level;	// nav menu level shown by this list
	private NavMenuAdapter nAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The cast application supplies the nav data and typefaces used by the click handler and
		// the adapter.
		app = (ABCApplication) getActivity().getApplicationContext();
		// Stays 0, so the adapter and the highlight check only ever use group 0.
		level = 0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View retView = inflater.inflate(R.layout.nav_list, container, false);
		// The ListView is kept so that onActivityCreated can attach the adapter once the activity
		// exists.
		list = (ListView) retView.findViewById(android.R.id.list);
		return retView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		nAdapter = new NavMenuAdapter();
		// No adapter is attached when the layout lacks the standard list id.
		if (list != null)
		{
			list.setAdapter(nAdapter);
		}
	}

	@Override
	public void onListItemClick(ListView lv, View v, int position, long id)
	{
		ABCMainTabletActivity parentActivity = (ABCMainTabletActivity) getActivity();

		// Get the nav menu item from the list
		NavMenuItem nmi = app.getABCData().getNavPageItem(level, position);

		// A null item skips both the analytics event and the navigation.
		if (nmi != null)
		{
			/**
			 * Grab the nav menu item label and log this as a Flurry event
			 */
			logMenuItemTap(nmi.getTitle());

			/**
			 * Get the first tablet page index for the nav menu item they touched and take them there
			 */
			int tabletPagePosition = app.getABCData().getFirstTabletPageIndexForNav(position);

			// A negative result leaves the current page unchanged; for example, 0 moves to the
			// first tablet page, but -1 does nothing.
			if (tabletPagePosition >= 0)
			{
				parentActivity.setCurrentPage(tabletPagePosition);
			}
		}
	}

	public void refreshList()
	{
		if (nAdapter != null)
		{
			// The new counts and rows are read from app on the next layout pass.
			nAdapter.notifyDataSetChanged();
		}
	}

	public class NavMenuAdapter extends BaseAdapter
	{

		@Override
		public int getCount()
		{
			return app.getABCData().getNavPageSize(level);
		}

		@Override
		public Object getItem(int i)
		{
			return app.getABCData().getNavPageItem(level, i);
		}

		@Override
		public long getItemId(int i)
		{
			// The returned id is the nav item's own id rather than the position.
			return app.getABCData().getNavPageItem(level, i).getId();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			String thumbToUse;	// holds the url of the currently active thumbnail
			NavMenuItem nav = (NavMenuItem) getItem(position);
			View v;

			// Footers use a separate layout and get no caption, heading, highlight, thumbnail or
			// tag.
			if (nav.isFooter())
			{
				/*
				 *  This is a footer, show the footer layout
				 *
				 */
				v = getActivity().getLayoutInflater().inflate(R.layout.nav_list_footer, null);
			}
			else
			{
				/*
				 *  This is a normal item not a footer
				 *
				 */
				v = getActivity().getLayoutInflater().inflate(R.layout.nav_list_item_3, null);

				// Menu item title
				TextView navMenuCaption = (TextView) v.findViewById(R.id.navMenuCaption);
				navMenuCaption.setTypeface(app.getTypeface("interval", "regular"));
                // Upper-cased in the device locale; the content description keeps the title's
                // original case.
                navMenuCaption.setText(nav.getTitle().toUpperCase(Locale.getDefault()));

                // Content description for menu title (used for screen reader)
				navMenuCaption.setContentDescription(nav.getTitle() + ". Double Tap to Open");

				// Menu heading
				TextView navMenuHeading = (TextView) v.findViewById(R.id.navMenuHeading);
				View navMenuHeadingWrapper = v.findViewById(R.id.navMenuHeadingWrapper);
				View navMenuHeavyLineHeading = v.findViewById(R.id.navMenuHeavyLineHeading);
				if (nav.showHeader())
				{
					// The excluded nav type gets a heavy line instead of a text heading
					String excludedType = getActivity().getResources().getString(R.string.nav_excluded_type);

					// The type matching the nav_excluded_type string is drawn as a heavy line in
					// place of a text heading.
					if (nav.getType().equals(excludedType))
					{
						navMenuHeavyLineHeading.setVisibility(View.VISIBLE);
						navMenuHeadingWrapper.setVisibility(View.GONE);
					}
					else
					{
						navMenuHeading.setTypeface(app.getTypeface("interval", "regular"));
						navMenuHeading.setText(nav.getType().toUpperCase(Locale.getDefault()));
						navMenuHeadingWrapper.setVisibility(View.VISIBLE);

						// No separator is added, so type "Sport" becomes "SportHeading".
						navMenuHeading.setContentDescription(nav.getType() + "Heading");

						navMenuHeavyLineHeading.setVisibility(View.GONE);
					}
				}
				else
				{
					navMenuHeadingWrapper.setVisibility(View.GONE);
					navMenuHeavyLineHeading.setVisibility(View.GONE);
				}

				// Highlight the current selected nav menu item
				View navMenuLayout = v.findViewById(R.id.navMenuLayout);
				// A row is selected only when group and list both match, for example group 0 and
				// list 2 selects position 2.
				if ((app.getABCData().getLastContentGroupAccessed() == level) && (app.getABCData().getLastContentListAccessed() == position))
				{
					@SuppressWarnings("deprecation")
					Drawable drawable = getResources().getDrawable(R.drawable.nav3_item_selected);
					navMenuLayout.setBackgroundDrawable(drawable);
					// Unlike the phone menu, the selected row also requests focus.
					navMenuLayout.requestFocus();
					thumbToUse = nav.getHighlightThumbUrl();
				}
				else
				{
					@SuppressWarnings("deprecation")
					Drawable drawable = getResources().getDrawable(R.drawable.nav_menu_bg_selector);
					navMenuLayout.setBackgroundDrawable(drawable);
					thumbToUse = nav.getThumbUrl();
				}

				// Menu image/thumbnail
				ImageView navMenuThumb = (ImageView) v.findViewById(R.id.navMenuThumb);
				// An empty URL makes the thumbnail invisible, and a fresh inflate per row keeps
				// this from leaking to other items. A non-empty URL is loaded through AQuery with
				// memory and file caching on.
				if (!thumbToUse.equals(""))
				{
					((AQuery)new AQuery(v).id(R.id.navMenuThumb)).image(thumbToUse, true, true, 0, -1);
				}
				else
				{
					navMenuThumb.setVisibility(ImageView.INVISIBLE);
				}
				// The nav item id is stored as the row's tag.
				v.setTag(nav.getId());
			}

			return v;
		}

	}

	private void logMenuItemTap(String aNavItemStr)
	{
		Map<String, String> parms = new HashMap<String, String>();
		parms.put(getActivity().getResources().getString(R.string.flurry_parameter_item), aNavItemStr);
		// The event name comes from a string resource and is logged untimed, with the title as its
		// only parameter.
		FlurryAgent.logEvent(getActivity().getResources().getString(R.string.flurry_menu_item_tapped), parms, false);
	}

}
