/*
 * Fetches the main navigation menu as JSON on a background thread and rebuilds page 0 of the
 * shared navigation items and the widget id list from it. Each entry marked for ALL platforms
 * becomes a NavMenuItem. Its category URL is built from one of three templates, it gets a header
 * flag if it is the first of its type, and a few fixed ids get a sub-type. After sorting, the
 * error flag is set and a broadcast goes out. On success, any home-screen news widgets are also
 * told that the menu has loaded.
 */
package android.AbcApplication.tasks;

import android.os.AsyncTask;
import android.AbcApplication.ABCApplication;
import android.AbcApplication.R;
import android.AbcApplication.data.NavMenuItem;
import android.AbcApplication.utils.JSONParser;
import android.AbcApplication.widget.NewsAppWidgetProvider;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadNavTask extends AsyncTask<String, Void, JSONObject> {

	private Context context;
	private ABCApplication app = null;

	public DownloadNavTask(Context context) {
		super();
		this.context = context;
		// The context's application context must be an ABCApplication, since it is cast to one
		// here.
		app = (ABCApplication) this.context.getApplicationContext();
	}

	@Override
	protected void onPreExecute() {
		app.getABCData().setNavLoading(true);
	}

	@Override
	protected JSONObject doInBackground(String... urlInfo) {

		return loadJSON(urlInfo[0], urlInfo[1]);
	}

	@Override
	protected void onPostExecute(JSONObject json) {

		// Loaded is set true and loading false before parsing, whatever the outcome.
		app.getABCData().setNavLoaded(true);
		app.getABCData().setNavLoading(false);

		boolean loadedOK = false;

		if (json != null) {
			loadedOK = processNavJSON(json);
		}

		postNavLoad(loadedOK);
	}

	// -----------------------------------------------

	private JSONObject loadJSON(String url, String action) {

		JSONParser jParser = new JSONParser();

		return jParser.getJSONFromUrl(url, action);
	}

	// -----------------------------------------------

	private boolean processNavJSON(JSONObject json) {

		boolean retLoaded = false;

		try {
			JSONArray data = JSONParser.getArrayfromJson(json, "data");
			// If no data array comes back, the existing items and widget lists are kept and the
			// load counts as failed.
			if (data == null) {
				return retLoaded;
			}

			// Both lists are cleared before the loop, so a JSONException partway through leaves
			// them partly rebuilt and reports failure.
			app.getABCData().clearNavPageItems(0);
			app.getABCData().clearWidgetLists();
			String currentType = "";
			for (int i = 0; i < data.length(); i++) {
				JSONObject navData = data.getJSONObject(i);

				String platform = JSONParser.getContentfromJson(navData, "platform");
				// Entries for any other platform are skipped entirely and do not affect header
				// tracking.
				if (platform.equals("ALL") == true) {
					long id = Long.parseLong(JSONParser.getContentfromJson(navData, "id"));
					String name = JSONParser.getContentfromJson(navData, "name");
					String type = JSONParser.getContentfromJson(navData, "type");
					JSONObject images = JSONParser.getObjectfromJson(navData, "images");
					String thumbUrl = JSONParser.getContentfromJson(images, "2x");
					String hightlightThumbUrl = JSONParser.getContentfromJson(images, "2x_highlight");
					String priority = JSONParser.getContentfromJson(navData, "priority");

					String navUrl;
					// In each template, * is replaced by the id. For id 3, # is also filled with a
					// suburb and ^ with a state; for id 17, # is filled with the state.
					if (id == 3) {
						String nUrl = app.getUrl_json2_single_category_local().replace("*", Long.toString(id));
						String region = app.getABCData().getRegion();
						String state = app.getABCData().getLocationState();
						// The user's location is used only when region and state are both
						// non-empty. Otherwise both fallback resources are used, so a known state
						// with no region still gets the fallback state.
						if ((region.equals("") == false) && (state.equals("") == false)) {
							// We have a region and state
							nUrl = nUrl.replace("#", app.getABCData().getSuburbForLocalNewsUrl());
							nUrl = nUrl.replace("^", state);
							navUrl = nUrl;
						} else {
							// We don't have a region and state, so will load a default
							nUrl = nUrl.replace("#", app.getResources().getString(R.string.location_fallback_suburb));
							nUrl = nUrl.replace("^", app.getResources().getString(R.string.location_fallback_state));
							navUrl = nUrl;
						}
					} else if (id == 17) {
						String nUrl = app.getUrl_json2_single_category_epg().replace("*", Long.toString(id));
						String state = app.getABCData().getLocationState();
						if (state.equals("") == false) {
							nUrl = nUrl.replace("#", state);
							navUrl = nUrl;
						} else {
							// We don't have a state, so will load a default
							nUrl = nUrl.replace("#", app.getResources().getString(R.string.location_fallback_state));
							navUrl = nUrl;
						}
					} else {
						String nUrl = app.getUrl_json2_single_category().replace("*", Long.toString(id));
						navUrl = nUrl;
					}

					// Determine if this is the first item in it's category
					boolean showHeader = false;
					// This compares with the type of the previous ALL-platform entry, so types A,
					// A, B, A give headers on the first, third and fourth items.
					if (type.equals(currentType) == false) {
						showHeader = true;
						currentType = type;
					}

					// Set the sub-type
					String subtype = "";
					if ((id == 17) || (id == 19)) {
						subtype = "live";
					} else if ((id == 18) || (id == 20)) {
						subtype = "on demand";
					}

					String tag = app.getABCData().getTagForCategoryId((int)id);

					// Exclude "MORE ABC" for Amazon installs
					if ((app.getInstallerPackageManager().contains("com.amazon") == false) ||
						(name.equalsIgnoreCase("MORE ABC") == false)) {

						NavMenuItem navItem = new NavMenuItem(id, type, subtype, name, navUrl, thumbUrl,
																hightlightThumbUrl, tag, false, showHeader, false, priority);
						app.getABCData().addNavPageItem(0, navItem);

						// If this is menu id 1, then add it to the list of category ids
						// that can be shown in the Android widget
						if (id == 1) {
							app.getABCData().addWidgetListId((int)id);
						}
					}
				}
			}
			// Sort the NavPageItems
			app.getABCData().sortNavPageItem(0);

			retLoaded = true;

		} catch (JSONException e) {

		}

		return retLoaded;
	}

	// -----------------------------------------------

	private void postNavLoad(boolean loadedOK) {

		if (loadedOK == true) {

			app.getABCData().setNavErrorLoadingFlag(false);

			sendBroadcast("au.net.rentatia.NAVSET");

			// send the broadcasts to any widgets of the type provided by NewsAppWidgetProvider
			// that may have been added to a home screen
			sendWidgetBroadcasts();

		} else {
			app.getABCData().setNavErrorLoadingFlag(true);

			sendBroadcast("au.net.rentatia.NAVSETERROR");
		}
	}

	// -----------------------------------------------

	private void sendBroadcast(String broadcastType) {

		Intent broadcast = new Intent();
		broadcast.setAction(broadcastType);
		app.getApplicationContext().sendBroadcast(broadcast);
	}

	// -----------------------------------------------

	private void sendWidgetBroadcasts() {

		AppWidgetManager widgetManager = AppWidgetManager.getInstance(app.getApplicationContext());
		int[] newsAppWidgetIds = widgetManager.getAppWidgetIds(new ComponentName(app.getApplicationContext(), NewsAppWidgetProvider.class));

		// The broadcast goes out only when at least one news widget exists, and it carries their
		// ids under the widget ids key.
		if (newsAppWidgetIds.length > 0) {
    		Intent sngIntent = new Intent();
    		sngIntent.setAction("android.AbcApplication.widget.NEWS_NAV_LOADED");
    		sngIntent.putExtra("android.AbcApplication.widget.WIDGET_IDS_KEY", newsAppWidgetIds);
            app.getApplicationContext().sendBroadcast(sngIntent);
		}
	}
}
