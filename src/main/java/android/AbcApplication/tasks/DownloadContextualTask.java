/*
 * Fetches one contextual menu, chosen by the id given at construction, from a JSON endpoint on a
 * background thread and stores it in the shared app data. The loading flag for that id is set
 * before the fetch and cleared after it. The JSON's data object is turned into a section of four
 * slots of items. The error flag is then set, and a broadcast carrying the id tells listeners
 * whether the load worked.
 */
package android.AbcApplication.tasks;

import android.os.AsyncTask;
import android.AbcApplication.ABCApplication;
import android.AbcApplication.data.ContextualMenuItem;
import android.AbcApplication.data.ContextualMenuSection;
import android.AbcApplication.data.ContextualMenuSlot;
import android.AbcApplication.utils.JSONParser;
import android.content.Intent;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadContextualTask extends AsyncTask<String, Void, JSONObject> {

	private ABCApplication app = null;
	/**
	 * Menu id used for every loading, error and section update, and sent with each broadcast as
	 * the id extra.
	 */
	private int id;

	public DownloadContextualTask(ABCApplication app, int id) {
		super();
		this.app = app;
		this.id = id;
	}
	
	@Override
	protected void onPreExecute() {
		app.getABCData().setContextualMenuLoading(id, true);
	}

	@Override
	protected JSONObject doInBackground(String... urlInfo) {
		
		// The caller must pass the URL first and the action second; fewer than two arguments
		// throws.
		return loadJSON(urlInfo[0], urlInfo[1]);
	}

	@Override
	protected void onPostExecute(JSONObject json) {
		
		boolean loadedOK = false;
		
		if (json != null) {
			// A null fetch result skips parsing and leads to the error broadcast.
			loadedOK = processContextualJSON(json);
		}
		
		postContextualLoad(loadedOK);
	}
	
	// -----------------------------------------------
	
	private JSONObject loadJSON(String url, String action) {
				
		JSONParser jParser = new JSONParser();

		return jParser.getJSONFromUrl(url, action);
	}
	
	// -----------------------------------------------
	
	private boolean processContextualJSON(JSONObject json) {
		
		boolean retLoaded = false;
		
		if (json != null) {
		    
			try {
		    	
		    	ContextualMenuSection cms = new ContextualMenuSection();
		        
		    	JSONObject data = json.getJSONObject("data"); 
		    	// Slots are read from keys 1 to 4 of data. If any key is missing, getJSONArray
		    	// throws, no section is stored and the load counts as failed.
		    	for (int i = 1; i <= 4; i++) {
		    		// Load a slot as part of the contextual section
		    		String key = Integer.toString(i);
		    		ContextualMenuSlot cmsl = new ContextualMenuSlot();
		    		JSONArray jSlot = data.getJSONArray(key);
		    		for (int j = 0; j < jSlot.length(); j++) {
		    			// Load an item from the slot
		    			JSONObject jItem = jSlot.getJSONObject(j);
		    			int id = jItem.getInt("id");
		    			String category = jItem.getString("mediatype").toLowerCase(Locale.getDefault());
		    			String mediaType = jItem.getString("type");
		    			String title;
		    			// category was already lowercased, so on demand items match here whatever
		    			// case the feed used.
		    			if (category.toLowerCase().equals("on demand") == true) {
		    				title = jItem.getString("podcast_feed_name");		// for on demand, the title is podcast_feed_name
		    			} else {
		    				title = jItem.getString("title");
		    			}
		    			ContextualMenuItem cmi = new ContextualMenuItem(id, title, category, mediaType);
		    			cmsl.addItem(cmi);
		    		}
		    		cms.addSlot(cmsl);
		    	}
		    	// The section is stored only after all four slots parse, so a partly read section
		    	// never replaces the stored one.
		    	app.getABCData().setContextualMenuSection(this.id, cms);
		    	
		    	retLoaded = true;
			    
			} catch (JSONException e) {
			    
			}
		}
		
		return retLoaded;
	}

	// -----------------------------------------------

	private void postContextualLoad(boolean loadedOK) {

		// Loading is cleared before either broadcast, so listeners see it off on success and on
		// failure alike.
		app.getABCData().setContextualMenuLoading(id, false);
		
		if (loadedOK == true) {
			
			app.getABCData().setContextualMenuError(this.id, false);

			sendBroadcast("au.net.rentatia.CONTEXTMENUSET");

		} else {
			app.getABCData().setContextualMenuError(this.id, true);
			sendBroadcast("au.net.rentatia.CONTEXTMENUSETERROR");
		}
	}
	
	// -----------------------------------------------

	private void sendBroadcast(String broadcastType) {

		Intent broadcast = new Intent();
		broadcast.setAction(broadcastType);
		broadcast.putExtra("id", this.id);				// add the menu id as an extra
        app.getApplicationContext().sendBroadcast(broadcast);
	}
}
