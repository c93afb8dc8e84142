/*
 * Fetches the live TV JSON feed in the background and, on the UI thread, replaces the shared
 * TVNowOnItem list with the entries under data.tv.live. The fetched URL is kept so that a response
 * is dropped if nav item 17 has since changed its URL. onPreExecute raises the loading flag.
 * postTVNowOnLoad marks the content loaded either way, clears loading, sets the error flag and
 * broadcasts success or failure with id 17.
 */
package android.AbcApplication.tasks;

import android.os.AsyncTask;
import android.AbcApplication.ABCApplication;
import android.AbcApplication.data.NavMenuItem;
import android.AbcApplication.data.TVNowOnItem;
import android.AbcApplication.utils.JSONParser;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadTVNowOnTask extends AsyncTask<String, Void, JSONObject>
{
	private ABCApplication app = null;
	/**
	 * Set in loadJSON on the worker thread and compared in processTVNowOnJSON on the UI thread.
	 */
	private String nowOnUrl = "";
	
    public DownloadTVNowOnTask(ABCApplication ctx) {
		app = ctx;
    }
    
    @Override
	protected void onPreExecute() {
		// Set loading flag
		app.getABCData().setTVNowOnContentLoading(true);
	}
	
	@Override
	protected JSONObject doInBackground(String... params) {
    	// Load TV Now On
    	return loadJSON(params[0], params[1]);
    }
    
    @Override
	protected void onPostExecute(JSONObject json) {
    	boolean loadedOK = false;
    	if (json != null) { loadedOK = processTVNowOnJSON(json); }
    	postTVNowOnLoad(loadedOK);
    }

	private JSONObject loadJSON(final String feedurl, final String useragent)
	{
		nowOnUrl = feedurl;
		JSONParser jParser = new JSONParser();
	    return jParser.getJSONFromUrl(feedurl, useragent);
	}
	
	private boolean processTVNowOnJSON(final JSONObject json)
	{
		boolean retLoaded = false;
		if (json != null)
    	{
    		// Check NowOn still valid
    		NavMenuItem nmi = app.getABCData().getNavPageItemById(17L);
    		// When nav item 17 exists but now points to another URL, the response is stale and
    		// counts as a failure; when the item is missing, the check is skipped and the data is
    		// used.
    		if (nmi != null && !nmi.getUrl().equals(nowOnUrl))
			{ return false; }
			// Load live TV items
    		try
    		{
    			// A missing data, tv or live level throws, returns false and leaves the previous
    			// items in place.
    			JSONArray jaTVNO = json.getJSONObject("data").getJSONObject("tv").getJSONArray("live");
    			populateTVNowOnList(jaTVNO);
    			retLoaded = true;
    		}
    		catch (JSONException e) { }
    	}
    	return retLoaded;
	}
	
	private void populateTVNowOnList(final JSONArray json)
	{
		// Clear previous content
		app.getABCData().clearTVNowOnItems();
		
        // Flag to indicate first row
        boolean first = true;
        TVNowOnItem tvni;

        for (int i=0; i<json.length(); i++)
        {
            try
            {
                // Retrieve JSON object
            	JSONObject jo = json.getJSONObject(i);
            	
            	// Create TV item
            	tvni = new TVNowOnItem();
            	// first is true only for the first entry that parses; if entry 0 throws, entry 1
            	// is built with first still true.
            	tvni.setVarsFromJSON(jo,first);
            	
            	// Add to list
            	app.getABCData().addTVNowOnItem(tvni);
            	first = false;
            }
            catch (JSONException e2) { }
        }
    	// Populate tablet layout data
		int navIndex = app.getABCData().getNavPageItemIndexById(0,17);
		app.getABCData().createNavItemTabletPages(navIndex);
		// Store refresh time
        app.getABCData().updateLastRefreshTime(navIndex, System.currentTimeMillis());
	}

	/**
	 * The loaded flag is set on failure as well; the error flag and the broadcast action carry the
	 * outcome.
	 */
	private void postTVNowOnLoad(boolean loadedOK)
	{
		// Set flag to indicate loaded
		app.getABCData().setTVNowOnContentLoaded(true);
		// Set loading flag
		app.getABCData().setTVNowOnContentLoading(false);

		if (loadedOK)
    	{
    		// Set loaded okay
    		app.getABCData().setTVNowOnContentErrorLoadingFlag(false);
        	// Broadcast ABC Intent
    		sendBroadcast("au.net.rentatia.NAVPAGESET");
    	}
    	else
    	{
    		// Set Error
    		app.getABCData().setTVNowOnContentErrorLoadingFlag(true);			
			// Broadcast ABC Intent
    		sendBroadcast("au.net.rentatia.NAVPAGESETERROR");
    	}
	}
	
	private void sendBroadcast(String broadcastType) {
        Intent broadcast = new Intent();
        broadcast.setAction(broadcastType);
        // The id extra is the fixed nav item id this task fills.
        broadcast.putExtra("id", 17);
        app.getApplicationContext().sendBroadcast(broadcast);
	}
}
