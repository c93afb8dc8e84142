/*
 * Fetches the on-demand TV JSON feed in the background and, on the UI thread, replaces the shared
 * TVOnDemandItem list with the entries under data.tv."on demand". onPreExecute raises the loading
 * flag. After parsing, postTVOnDemandLoad marks the content loaded either way, clears loading,
 * sets the error flag and broadcasts success or failure with nav item id 18, the id also used to
 * find the nav index for tablet pages and refresh time.
 */
package android.AbcApplication.tasks;

import android.os.AsyncTask;
import android.AbcApplication.ABCApplication;
import android.AbcApplication.data.TVOnDemandItem;
import android.AbcApplication.utils.JSONParser;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadTVOnDemandTask extends AsyncTask<String, Void, JSONObject>
{
	private ABCApplication app = null;
	
    public DownloadTVOnDemandTask(ABCApplication ctx) {
		app = ctx;
    }
    
	@Override
	protected void onPreExecute() {
		// Set loading flag
		app.getABCData().setTVOnDemandContentLoading(true);
	}
    
	/**
	 * params[0] is the feed URL and params[1] the user agent.
	 */
	@Override
	protected JSONObject doInBackground(String... params) {
		// Load TV On Demand
		return loadJSON(params[0], params[1]);
    }
    
	@Override
	protected void onPostExecute(final JSONObject json) {
		boolean loadedOK = false;
		if (json != null) { loadedOK = processTVOnDemandJSON(json); }
		postTVOnDemandLoad(loadedOK);
	}

	private JSONObject loadJSON(final String feedurl, final String useragent)
	{
		JSONParser jParser = new JSONParser();
	    return jParser.getJSONFromUrl(feedurl, useragent);
	}
	
	private boolean processTVOnDemandJSON(final JSONObject json)
	{
		boolean retLoaded = false;
		if (json != null)
    	{
    		// Load on demand TV items
    		try
    		{
    			// The key contains a space and must match the feed exactly; a missing level
    			// throws, returns false and keeps the previous items.
    			JSONArray jaTVOD = json.getJSONObject("data").getJSONObject("tv").getJSONArray("on demand");
    			populateTVOnDemandList(jaTVOD);
    			retLoaded = true;
    		}
    		catch (JSONException e) { }
    	}
    	return retLoaded;
	}
	
	private void populateTVOnDemandList(final JSONArray json)
	{
		// Clear previous content
		app.getABCData().clearTVOnDemandItems();
        TVOnDemandItem todi;

        // Populate Content View
        for (int i=0; i<json.length(); i++)
        {
            // An entry that fails to parse is skipped; the rest are still added.
            try
            {
                // Retrieve JSON object
            	JSONObject jo = json.getJSONObject(i);
            	
            	// Create video item
            	todi = new TVOnDemandItem();
            	todi.setVarsFromJSON(jo);
            	app.getABCData().addTVOnDemandItem(todi);
            }
            catch (JSONException e2) { }
        }
    	// Populate tablet layout data
		int navIndex = app.getABCData().getNavPageItemIndexById(0,18);
		app.getABCData().createNavItemTabletPages(navIndex);
		// Store refresh time
        app.getABCData().updateLastRefreshTime(navIndex, System.currentTimeMillis());
	}
	
	/**
	 * The loaded flag is set true on both outcomes and loading cleared before the broadcast, so
	 * receivers read the final flags.
	 */
	private void postTVOnDemandLoad(boolean loadedOK)
	{
		// Set flag to indicate loaded
		app.getABCData().setTVOnDemandContentLoaded(true);
		// Set loading flag
		app.getABCData().setTVOnDemandContentLoading(false);

		if (loadedOK)
    	{
    		// Set loaded okay
    		app.getABCData().setTVOnDemandContentErrorLoadingFlag(false);
        	// Broadcast ABC Intent
    		sendBroadcast("au.net.rentatia.NAVPAGESET");
    	}
    	else
    	{
    		// Set Error
    		app.getABCData().setTVOnDemandContentErrorLoadingFlag(true);			
			// Broadcast ABC Intent
    		sendBroadcast("au.net.rentatia.NAVPAGESETERROR");
    	}
	}
	
	private void sendBroadcast(String broadcastType) {
        Intent broadcast = new Intent();
        broadcast.setAction(broadcastType);
        // The id extra is the fixed nav item id this task fills.
        broadcast.putExtra("id", 18);
        app.getApplicationContext().sendBroadcast(broadcast);
	}
}
