/*
 * Downloads one news category's JSON feed off the UI thread, then on the UI thread turns its
 * articles into a NewsContentViewItem stored on the nav item at the given index of nav page 0.
 * doInBackground fetches the feed and records its URL. processNewsListJSON drops the result if
 * that nav item's URL has changed meanwhile. populateStoryList builds the story list, rebuilds
 * tablet pages, stamps the refresh time and, when a widget shows this category, fetches missing
 * thumbnails. postNewsListLoad then sets the nav item's error flag and broadcasts success or
 * failure, plus a widget list broadcast after a success.
 */
package android.AbcApplication.tasks;

import android.os.AsyncTask;
import android.AbcApplication.ABCApplication;
import android.AbcApplication.R;
import android.AbcApplication.data.NavMenuItem;
import android.AbcApplication.data.NewsContentViewItem;
import android.AbcApplication.data.NewsListItem;
import android.AbcApplication.utils.JSONParser;
import android.AbcApplication.widget.NewsAppWidgetProvider;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadNewsListTask extends AsyncTask<String, Void, JSONObject>
{
	private Context context;
	/**
	 * Application object resolved once in the constructor; all shared data is read and written
	 * through its getABCData().
	 */
	private ABCApplication app = null;
	
	private AppWidgetManager appWidgetManager;
	private int[] appWidgetIds;
	/**
	 * Id of the nav item, cast to int; used as the key for widget data and to ask whether a widget
	 * shows this category.
	 */
	private int newsListId;
    /**
     * URL actually fetched, set in loadJSON; compared with the nav item's current URL so that a
     * stale response is dropped.
     */
    private String newsListUrl = "";
	/**
	 * Position of the nav item on nav page 0 that this task fills; fixed at construction.
	 */
	private int index;
	/**
	 * Set from the optional third parameter; only the exact string "Add To Flat List" makes it
	 * true.
	 */
	private boolean addToFlatList = false;
	/**
	 * Set while populating stories; gates both the thumbnail download and the widget broadcast.
	 */
	private boolean hasWidget = false;
	
    public DownloadNewsListTask(Context ctx, final int position) {
    	context = ctx;
		app = ((ABCApplication)context.getApplicationContext());
    	index = position;
    }
    
    /**
     * Runs on a worker thread. params[0] is the feed URL, params[1] the user agent and an optional
     * params[2] the flat-list marker; with only two params, addToFlatList stays false.
     */
    @Override
	protected JSONObject doInBackground(String... params) {
    	// Set flag to add to FlatList
    	if (params.length > 2) { addToFlatList = params[2].equals("Add To Flat List"); }
    	// Load news list
    	return loadJSON(params[0], params[1]);
    }
    
    @Override
	protected void onPostExecute(JSONObject json) {
    	boolean loadedOK = false;
    	// A null result from a failed fetch skips processing, so loadedOK stays false and the
    	// error path runs.
    	if (json != null) { loadedOK = processNewsListJSON(json); }
    	postNewsListLoad(loadedOK);
    }
        
	private JSONObject loadJSON(final String feedurl, final String useragent)
	{
		newsListUrl = feedurl;
		JSONParser jParser = new JSONParser();
	    return jParser.getJSONFromUrl(feedurl, useragent);
	}
	
	private boolean processNewsListJSON(final JSONObject json)
	{
		boolean retLoaded = false;
		if (json != null)
    	{
    		// Get nav item for news
    		NavMenuItem nmi = app.getABCData().getNavPageItem(0,index);
    		// A response for a URL the nav item no longer points to is dropped and reported as a
    		// failure, so it cannot overwrite newer content.
    		if (!nmi.getUrl().equals(newsListUrl)) { return retLoaded; }
    	
    		// Load articles
			JSONObject joData = JSONParser.getObjectfromJson(json, "data");
        	if (joData != null)
    		{
				JSONArray jaArticles = JSONParser.getArrayfromJson(joData, "articles");
	    		// Only an articles array under data counts as a load; an empty array still
	    		// succeeds and yields a list holding just the footer.
	    		if (jaArticles != null)
	    		{
	    			populateStoryList(jaArticles, nmi);
	    			retLoaded = true;
	    		}
    		}
    	}
    	return retLoaded;
	}
	
	private void populateStoryList(final JSONArray json,final NavMenuItem nmi)
	{
		// Initialise Content View
        NewsContentViewItem newsContent = new NewsContentViewItem(nmi.getTitle(), newsListUrl,true,true);
        NewsListItem nl;

        // Populate Content View
        for (int i=0; i<json.length(); i++)
        {
            // A malformed article is skipped and the loop moves on to the next.
            try
            {
                // Retrieve JSON Article object
            	JSONObject jo = json.getJSONObject(i);
            	
            	// Create story item
            	nl = new NewsListItem(app.getApplicationContext());
            	nl.setVarsFromJSON2(app.getApplicationContext(), jo);
                nl.setCategory(nmi.getTitle());
                nl.setCategoryId(nmi.getId(),true);
                nl.setCategoryIndex(index);
        		// Set only inside the loop. If no article gets this far, newsListId stays 0 and
        		// hasWidget stays false.
        		newsListId = (int)nmi.getId();

                hasWidget = (((ABCApplication)app).getABCData().isWidgetNav(newsListId));

                // Padding items are built but left out of the list.
                if (nl.isPadding() == false) { newsContent.addStory(nl); }
            }
            catch (JSONException e) { }
        }
        // Add dummy empty record to act as footer
    	nl = new NewsListItem(app.getApplicationContext());
    	// The footer goes in after the loop, so it is the last item even when no article parsed.
    	nl.setHeadline("FOOTER");
    	newsContent.addStory(nl);
    	// Store to NavMenuItem
    	nmi.setNewsContent(newsContent);
    	// Stored back before the later steps, which receive only the index and id rather than the
    	// new content.
    	app.getABCData().setNavPageItem(0,index,nmi);
    	// Add to flat list if appropriate
    	if (addToFlatList)
		{
			app.getABCData().addCategoryToNewsStoryFlatList(0,index,nmi.getId());
		}
    	// Populate tablet layout data
		app.getABCData().createNavItemTabletPages(index);
		// Store refresh time
        app.getABCData().updateLastRefreshTime(index, System.currentTimeMillis());

        if (hasWidget) {
            appWidgetManager = AppWidgetManager.getInstance(app.getApplicationContext());
            appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(app.getApplicationContext(), NewsAppWidgetProvider.class));
            // The widget fields are filled here, and sendWidgetBroadcasts only runs when hasWidget
            // is true, so it finds them set.
            downloadThumbnails();
        }
	}
	
	private void postNewsListLoad(boolean loadedOK)
	{
		if (loadedOK)
    	{
    		// Set loaded okay
    		app.getABCData().getNavPageItem(0,index).setNewsContentErrorFlag(false);
        	// Broadcast ABC Intent
    		sendBroadcast("au.net.rentatia.NAVPAGESET");
            // The widget broadcast goes out only on success and after the nav page broadcast.
            if (hasWidget)
                sendWidgetBroadcasts();
    	}
    	else
    	{
    		// Set Error
    		app.getABCData().getNavPageItem(0,index).setNewsContentErrorFlag(true);			
			// Broadcast ABC Intent
    		sendBroadcast("au.net.rentatia.NAVPAGESETERROR");
    	}
	}
	/**
	 * The id extra is the id of the nav item at index on nav page 0.
	 */
	private void sendBroadcast(String broadcastType) {
        Intent broadcast = new Intent();
        broadcast.setAction(broadcastType);
        broadcast.putExtra("id", (int)app.getABCData().getNavPageItem(0,index).getId());
        app.getApplicationContext().sendBroadcast(broadcast);
	}

	/**
	 * WIDGET METHODS
	 */
    private void sendWidgetBroadcasts() {
        // Only send updates when more than zero tiles set up
        if(appWidgetIds.length > 0)
        {
            Intent sngIntent = new Intent();
            sngIntent.setAction("android.AbcApplication.widget.NEWS_WIDGET_LIST_LOADED");
            // The ids of all NewsAppWidgetProvider instances are sent as an int array extra.
            sngIntent.putExtra("android.AbcApplication.widget.WIDGET_IDS_KEY", appWidgetIds);
            app.getApplicationContext().sendBroadcast(sngIntent);
        }
    }
    
    private void downloadThumbnails() {
    	AQuery aq = new AQuery(context);
    	int wSize = app.getABCData().getWidgetItemCount(newsListId);
    	for (int i=0; i<wSize; i++) {
    		String widgetThumbUrl = app.getABCData().getWidgetItemThumbUrl(context, newsListId,i);
    		Bitmap existingThumbBitmap = app.getABCData().getWidgetItemThumbBitmap(newsListId, i);
    		// Only thumbnails not already held are requested; each AQuery callback stores its
    		// bitmap against the URL it was fetched from.
    		if (existingThumbBitmap == null) {
	    		aq.ajax(widgetThumbUrl, Bitmap.class, 0, new AjaxCallback<Bitmap>() {
					@Override
					public void callback(String url, Bitmap bm, AjaxStatus status)
					{
						app.getABCData().setBitmapForWidgetUrl(context, newsListId,url,bm);
					}
				});
    		}
    	}
    	// Called right after the requests are issued, not when they finish, so thumbnails that
    	// arrive later are stored after this notify.
    	appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.widget_list);
    }
    
}
