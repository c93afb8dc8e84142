/*
 * Fetches a JSON list of streams in the background and stores, for each stream, its AAC and MP3
 * URLs, schedule and timezone in shared mappings keyed by gomeekiId. onPreExecute clears the
 * loaded and error flags for both streams and schedules. onPostExecute parses the result, then
 * sets both pairs of flags together and broadcasts a success or error action with no extra, so
 * streams and schedules always share one outcome.
 */
package android.AbcApplication.tasks;

import android.os.AsyncTask;
import android.AbcApplication.ABCApplication;
import android.AbcApplication.utils.JSONParser;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadStreamScheduleURLTask extends AsyncTask<String, Void, JSONObject>
{
	private ABCApplication app = null;
	
    public DownloadStreamScheduleURLTask(ABCApplication ctx) {
		app = ctx;
    }
    
	@Override
	protected void onPreExecute() {
		// Reset loaded and error loading indicators
		app.getABCData().setRadioStreamsLoadedFlag(false);
		app.getABCData().setRadioSchedulesLoadedFlag(false);
		app.getABCData().setRadioStreamsErrorLoadingFlag(false);
		app.getABCData().setRadioSchedulesErrorLoadingFlag(false);
	}
	
	@Override
	protected JSONObject doInBackground(String... params) {
    	// params[0] is the feed URL and params[1] the user agent.
    	return loadJSON(params[0], params[1]);
    }
    
    @Override
	protected void onPostExecute(JSONObject json) {
    	boolean loadedOK = false;
    	if (json != null) { loadedOK = processStreamScheduleJSON(json); }
    	postStreamScheduleLoad(loadedOK);
    }
        
	private JSONObject loadJSON(final String feedurl, final String useragent)
	{
		JSONParser jParser = new JSONParser();
	    return jParser.getJSONFromUrl(feedurl, useragent);
	}
	
	private boolean processStreamScheduleJSON(final JSONObject json)
	{
		boolean retLoaded = false;
		if (json != null)
    	{
    		// Load stream and schedule mappings
			try
    		{
    			// The maps are reset before the loop, so an exception partway through keeps only
    			// the streams stored before it while the load is still reported as failed.
    			app.getABCData().initStreamScheduleMaps();
    			JSONArray streams = JSONParser.getArrayfromJson(json, "streams");
    			for (int i=0; i<streams.length(); i++)
    			{
    				JSONObject stream = streams.getJSONObject(i);
    				int gomeekiId = JSONParser.getIntfromJson(stream, "gomeekiId");
    				String streamAAC = JSONParser.getContentfromJson(stream, "streamAAC");
    				String streamMP3 = JSONParser.getContentfromJson(stream, "streamMP3");
    				String schedule = JSONParser.getContentfromJson(stream, "schedule");
    				String timezone = JSONParser.getContentfromJson(stream, "timezone");
    				// A later stream with the same gomeekiId is passed to the same mapping call
    				// after the earlier one.
    				app.getABCData().setStreamScheduleMapping(gomeekiId, streamAAC, streamMP3, schedule, timezone);
    			}
    			retLoaded = true;
    		}
    		catch (JSONException e) { }
    	}
    	return retLoaded;
	}
	
	private void postStreamScheduleLoad(boolean loadedOK)
	{
		// Both loaded flags become true only when every stream was read without an exception.
		if (loadedOK)
    	{
        	// Set loaded flags and broadcast ABC Intent
			app.getABCData().setRadioStreamsLoadedFlag(true);
			app.getABCData().setRadioSchedulesLoadedFlag(true);
    		sendBroadcast("au.net.rentatia.STREAMSCHEDULESET");
    	}
    	else
    	{
    		// Set Error
			app.getABCData().setRadioStreamsLoadedFlag(false);
			app.getABCData().setRadioSchedulesLoadedFlag(false);
			app.getABCData().setRadioStreamsErrorLoadingFlag(true);
			app.getABCData().setRadioSchedulesErrorLoadingFlag(true);
			// Broadcast ABC Intent
    		sendBroadcast("au.net.rentatia.STREAMSCHEDULESETERROR");
    	}
	}

	private void sendBroadcast(String broadcastType) {
        Intent broadcast = new Intent();
        broadcast.setAction(broadcastType);
        // No id extra is attached; receivers can tell the outcome only by the action.
        app.getApplicationContext().sendBroadcast(broadcast);
	}
}
