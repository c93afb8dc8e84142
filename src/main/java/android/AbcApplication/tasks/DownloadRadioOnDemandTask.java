/*
 * Fetches the on-demand radio JSON feed in the background and, on the UI thread, replaces the
 * shared RadioOnDemandItem list with the entries under data.radio."on demand". onPreExecute raises
 * the loading flag. After parsing, postRadioOnDemandLoad marks the content loaded either way,
 * clears loading, sets the error flag and broadcasts success or failure with nav item id 20, the
 * same id used to find the nav index for tablet pages and refresh time.
 */
package android.AbcApplication.tasks;

import android.os.AsyncTask;
import android.AbcApplication.ABCApplication;
import android.AbcApplication.data.RadioOnDemandItem;
import android.AbcApplication.utils.JSONParser;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadRadioOnDemandTask extends AsyncTask<String, Void, JSONObject>
{
	private ABCApplication app = null;
	
    public DownloadRadioOnDemandTask(ABCApplication ctx) {
		app = ctx;
    }
    
	@Override
	protected void onPreExecute() {
		// Set loading flag
		app.getABCData().setRadioOnDemandContentLoading(true);
	}
    
    /**
     * params[0] is the feed URL and params[1] the user agent.
     */
    @Override
	protected JSONObject doInBackground(String... params) {
    	// Load Radio On Demand
    	return loadJSON(params[0], params[1]);
    }
    
    @Override
	protected void onPostExecute(JSONObject json) {
    	boolean loadedOK = false;
    	if (json != null) { loadedOK = processRadioOnDemandJSON(json); }
    	postRadioOnDemandLoad(loadedOK);
    }

	private JSONObject loadJSON(final String feedurl, final String useragent)
	{
		JSONParser jParser = new JSONParser();
	    return jParser.getJSONFromUrl(feedurl, useragent);
	}
	
	private boolean processRadioOnDemandJSON(final JSONObject json)
	{
		boolean retLoaded = false;
		if (json != null)
    	{
    		// Load on demand radio items
    		try
    		{
    			// The key contains a space and must match the feed exactly; a missing level
    			// throws, returns false and leaves the previous items in place.
    			JSONArray jaROD = json.getJSONObject("data").getJSONObject("radio").getJSONArray("on demand");
    			populateRadioOnDemandList(jaROD);
    			retLoaded = true;
    		}
    		catch (JSONException e) { }
    	}
    	return retLoaded;
	}
	
	private void populateRadioOnDemandList(final JSONArray json)
	{
		// Clear previous content
		app.getABCData().clearRadioOnDemandItems();
        RadioOnDemandItem rodi;

        // Populate Content View
        for (int i=0; i<json.length(); i++)
        {
            // An entry that fails to parse is skipped; the rest are still added.
            try
            {
                // Retrieve JSON object
            	JSONObject jo = json.getJSONObject(i);
            	
            	// Create radio item
            	rodi = new RadioOnDemandItem();
            	rodi.setVarsFromJSON(jo);
            	app.getABCData().addRadioOnDemandItem(rodi);
            }
            catch (JSONException e2) { }
        }
    	// Populate tablet layout data
		int navIndex = app.getABCData().getNavPageItemIndexById(0,20);
		app.getABCData().createNavItemTabletPages(navIndex);
		// Store refresh time
        app.getABCData().updateLastRefreshTime(navIndex, System.currentTimeMillis());
	}
	
	/**
	 * The loaded flag is set on failure as well; receivers tell the outcomes apart by the error
	 * flag and the broadcast action.
	 */
	private void postRadioOnDemandLoad(boolean loadedOK)
	{
		// Set flag to indicate loaded
		app.getABCData().setRadioOnDemandContentLoaded(true);
		// Set loading flag
		app.getABCData().setRadioOnDemandContentLoading(false);

		if (loadedOK)
    	{
    		// Set loaded okay
    		app.getABCData().setRadioOnDemandContentErrorLoadingFlag(false);
        	// Broadcast ABC Intent
    		sendBroadcast("au.net.rentatia.NAVPAGESET");
    	}
    	else
    	{
    		// Set Error
    		app.getABCData().setRadioOnDemandContentErrorLoadingFlag(true);			
			// Broadcast ABC Intent
    		sendBroadcast("au.net.rentatia.NAVPAGESETERROR");
    	}
	}
	private void sendBroadcast(String broadcastType) {
        Intent broadcast = new Intent();
        broadcast.setAction(broadcastType);
        // The id extra is the fixed nav item id this task fills.
        broadcast.putExtra("id", 20);
        app.getApplicationContext().sendBroadcast(broadcast);
	}
}
