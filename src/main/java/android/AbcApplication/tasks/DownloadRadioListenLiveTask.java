/*
 * Fetches the live radio JSON feed in the background and, on the UI thread, replaces the shared
 * RadioListenLiveItem list with the entries under data.radio.live. onPreExecute raises the loading
 * flag. onPostExecute parses the result, then postRadioListenLiveLoad marks the content loaded,
 * clears loading, sets the error flag and broadcasts success or failure with nav item id 19.
 * Because the loaded flag is set on failure too, the error flag is what tells the outcomes apart.
 */
package android.AbcApplication.tasks;

import android.os.AsyncTask;
import android.AbcApplication.ABCApplication;
import android.AbcApplication.data.RadioListenLiveItem;
import android.AbcApplication.utils.JSONParser;
import android.content.Context;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadRadioListenLiveTask extends AsyncTask<String, Void, JSONObject>
{
	private Context mContext;
	private ABCApplication app = null;
	
    public DownloadRadioListenLiveTask(Context context) {
    	mContext = context;
		app = ((ABCApplication)mContext.getApplicationContext());
    }
    
	@Override
	protected void onPreExecute() {
		// Set loading flag
		app.getABCData().setRadioListenLiveContentLoading(true);
	}
    
    /**
     * params[0] is the feed URL and params[1] the user agent.
     */
    @Override
	protected JSONObject doInBackground(String... params) {
    	// Load Radio Listen Live
    	return loadJSON(params[0], params[1]);
    }
    
    @Override
	protected void onPostExecute(JSONObject json) {
    	boolean loadedOK = false;
    	if (json != null) { loadedOK = processRadioListenLiveJSON(json); }
    	postRadioListenLiveLoad(loadedOK);
    }
    
	private JSONObject loadJSON(final String feedurl, final String useragent)
	{
		JSONParser jParser = new JSONParser();
	    return jParser.getJSONFromUrl(feedurl, useragent);
	}
	
	private boolean processRadioListenLiveJSON(final JSONObject json)
	{
		boolean retLoaded = false;
		if (json != null)
    	{
    		// Load live radio items
    		try
    		{
    			// If any of data, radio or live is missing, this throws; the catch leaves
    			// retLoaded false and the stored items untouched.
    			JSONArray jaRDLL = json.getJSONObject("data").getJSONObject("radio").getJSONArray("live");
    			populateRadioListenLiveList(jaRDLL);
    			retLoaded = true;
    		}
    		catch (JSONException e) { }
    	}
    	return retLoaded;
	}
	
	private void populateRadioListenLiveList(final JSONArray json)
	{
		// Clear current content
		app.getABCData().clearRadioListenLiveItems();
        RadioListenLiveItem rlli;

        // Populate Content View
        for (int i=0; i<json.length(); i++)
        {
            // An entry that fails to parse is skipped; the rest are still added.
            try
            {
                // Retrieve JSON object
            	JSONObject jo = json.getJSONObject(i);
            	
            	// Create radio item
            	rlli = new RadioListenLiveItem();
            	rlli.setVarsFromJSON(mContext, jo);
            	app.getABCData().addRadioListenLiveItem(rlli);
            }
            catch (JSONException e2) { }
        }
    	// Populate tablet layout data
		int navIndex = app.getABCData().getNavPageItemIndexById(0,19);
		app.getABCData().createNavItemTabletPages(navIndex);
		// Store refresh time
        app.getABCData().updateLastRefreshTime(navIndex, System.currentTimeMillis());
	}
	
	/**
	 * Loaded becomes true on both outcomes, and loading is cleared before the broadcast, so
	 * receivers read the final flags.
	 */
	private void postRadioListenLiveLoad(boolean loadedOK)
	{
		// Set flag to indicate loaded
		app.getABCData().setRadioListenLiveContentLoaded(true);
		// Set loading flag
		app.getABCData().setRadioListenLiveContentLoading(false);

		if (loadedOK)
    	{
    		// Set loaded okay
    		app.getABCData().setRadioListenLiveContentErrorLoadingFlag(false);
        	// Broadcast ABC Intent
    		sendBroadcast("au.net.rentatia.NAVPAGESET");
    	}
    	else
    	{
    		// Set Error
    		app.getABCData().setRadioListenLiveContentErrorLoadingFlag(true);			
			// Broadcast ABC Intent
    		sendBroadcast("au.net.rentatia.NAVPAGESETERROR");
    	}
	}
	
	private void sendBroadcast(String broadcastType) {
        Intent broadcast = new Intent();
        broadcast.setAction(broadcastType);
        // The id extra is the fixed nav item id this task fills.
        broadcast.putExtra("id", 19);
        app.getApplicationContext().sendBroadcast(broadcast);
	}
}
