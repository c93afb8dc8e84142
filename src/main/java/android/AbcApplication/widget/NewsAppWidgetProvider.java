/*
 * Drives the home-screen news widget. Lifecycle callbacks and custom broadcasts funnel into
 * onUpdate. onUpdate starts downloads through AppWidgetCommon when data is needed, stamps each
 * widget's list with a refresh time and rebuilds each widget's RemoteViews around a list backed by
 * NewsAppWidgetService. Size changes rebuild one widget and log a resize when its stored size
 * differs; this includes a vendor resize broadcast that is turned into synthetic options. Static
 * maps hold the last size per widget, and a widget count in shared preferences decides whether
 * onEnabled logs a creation.
 */
package android.AbcApplication.widget;

import android.AbcApplication.ABCApplication;
import android.AbcApplication.R;
import android.AbcApplication.activities.PreloaderActivity;
import android.AbcApplication.data.NavMenuItem;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class NewsAppWidgetProvider extends AppWidgetProvider {

    public static final String OPEN_NEWS_CATEGORY="android.AbcApplication.widget.OPEN_NEWS_CATEGORY";
    public static final String OPEN_NEWS_ARTICLE="android.AbcApplication.widget.OPEN_NEWS_ARTICLE";
    public static final String WIDGET_CATEGORY_ID="android.AbcApplication.widget.WIDGET_CATEGORY_ID";
    public static final String WIDGET_ARTICLE_ID="android.AbcApplication.widget.WIDGET_ARTICLE_ID";
    public static final String NEWS_WIDGET_NAV_LOADED="android.AbcApplication.widget.NEWS_NAV_LOADED";
    public static final String NEWS_WIDGET_LIST_LOADED="android.AbcApplication.widget.NEWS_WIDGET_LIST_LOADED";
    public static final String NEWS_WIDGET_IMAGES_LOADED="android.AbcApplication.widget.NEWS_IMAGES_LOADED";
    public static final String REFRESH_NEWS_WIDGET="android.AbcApplication.widget.REFRESH_NEWS_WIDGET";

    /**
     * List id assigned to any widget without a chosen list; AppWidgetCommon and the configure
     * screen fall back to it.
     */
    public static final int DEFAULT_WIDGET_LIST_ID=1;
    /**
     * Becomes true after the first options change that handleTouchWiz did not produce. From then
     * on, synthesized changes are dropped, so the same resize is not handled twice.
     */
    private static boolean loggingOnAppWidgetOptionsChanged=false;
    /**
     * When true, onUpdate always starts downloads. doUpdateDataChanged sets it per broadcast, and
     * onUpdate sets it back to true after each use.
     */
    private boolean reloadData=false;

    /**
     * Last width and height reported per widget id, compared by checkForResize. They are static,
     * so they outlive a single receiver instance within the process.
     */
    private static Map<Integer, Integer> widgetSpanXMap;
    private static Map<Integer, Integer> widgetSpanYMap;
    
	@Override	
    public void onDeleted(Context context, int[] appWidgetIds) {
    	int awId;
    	for (int i=0; i<appWidgetIds.length; i++){
    		awId=appWidgetIds[i];
    		if ((widgetSpanXMap!=null) && (widgetSpanXMap.containsKey(awId))) { 
    			widgetSpanXMap.remove(awId);
    		}
    		if ((widgetSpanYMap!=null) && (widgetSpanYMap.containsKey(awId))) {
    			widgetSpanYMap.remove(awId);
    		}
    	}

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        // Stores how many widgets remain after this deletion; onEnabled compares against this
        // count.
        editor.putInt("widget_count", AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context.getPackageName(), NewsAppWidgetProvider.class.getName())).length);
        editor.commit();

        logFlurryEvent(context, context.getResources().getString(R.string.flurry_widget_deleted));

    	super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
    	super.onDisabled(context);
    }
    
    @Override
    public void onEnabled(Context context) {
    	AppWidgetManager appWidgetManager=AppWidgetManager.getInstance(context);
        int [] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context.getPackageName(), NewsAppWidgetProvider.class.getName()));

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        int widgetCount=preferences.getInt("widget_count", 0);
        // A creation is logged only when the stored count differs from the current one, for
        // example a stored 0 with 1 widget present now.
        if (widgetCount!=appWidgetIds.length)
        	logFlurryEvent(context, context.getResources().getString(R.string.flurry_widget_created));
        
        // When no list download was started, the lists are told to reload at once from the data
        // already held.
        if (!AppWidgetCommon.loadWidgetData(context, appWidgetIds)){
        	appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.widget_list);
        } 

        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("widget_count", appWidgetIds.length);
        editor.commit();

        // Creating the maps only when both are null keeps any sizes already recorded.
        if (widgetSpanXMap==null && widgetSpanYMap==null){
    		widgetSpanXMap=new HashMap<>();
    		widgetSpanYMap=new HashMap<>();
    	}
    	super.onEnabled(context);
    }
  
    @Override
    public void onReceive(Context context, Intent intent) {	
    	// With no action there is nothing to dispatch, so only the platform handling runs.
    	if (intent==null || intent.getAction()==null){
    		super.onReceive(context, intent);
    		return;
    	}
        // This vendor resize action is converted into an options change.
        if (intent.getAction().contentEquals("com.sec.android.widgetapp.APPWIDGET_RESIZE")){
    		handleTouchWiz(context, intent);
        } else {
            Intent activityIntent;
    	    switch (intent.getAction()) {
    		    // List-loaded passes false, so onUpdate starts downloads only if its own checks
    		    // find the nav data or list 1 missing; nav-loaded and refresh pass true to force
    		    // them.
    		    case NewsAppWidgetProvider.NEWS_WIDGET_LIST_LOADED:
                    doUpdateDataChanged(context, intent, false);
                    break;
    		    case NewsAppWidgetProvider.NEWS_WIDGET_NAV_LOADED:
                    doUpdateDataChanged(context, intent, true);
                    break;
    		    case NewsAppWidgetProvider.REFRESH_NEWS_WIDGET:
                    doUpdateDataChanged(context, intent, true);
                    logFlurryEvent(context, context.getResources().getString(R.string.flurry_widget_refreshed));
                    break;
    		    case NewsAppWidgetProvider.OPEN_NEWS_ARTICLE:
                    activityIntent = new Intent(context, PreloaderActivity.class);
                    // NEW_TASK is required to start an activity from a receiver context. CLEAR_TOP
                    // clears any activities above an existing preloader in the task.
                    activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Ids missing from the broadcast are passed on as 0.
                    activityIntent.putExtra(WIDGET_CATEGORY_ID, intent.getIntExtra(WIDGET_CATEGORY_ID, 0));
                    activityIntent.putExtra(WIDGET_ARTICLE_ID, intent.getIntExtra(WIDGET_ARTICLE_ID, 0));
                    activityIntent.putExtra("source", "widget");
                    context.startActivity(activityIntent);
                    super.onReceive(context, intent);
                    break;
    		    case NewsAppWidgetProvider.OPEN_NEWS_CATEGORY:
                    activityIntent = new Intent(context, PreloaderActivity.class);
                    activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activityIntent.putExtra(WIDGET_CATEGORY_ID, intent.getIntExtra(WIDGET_CATEGORY_ID, 0));
                    activityIntent.putExtra("source", "widget");
                    context.startActivity(activityIntent);
                    super.onReceive(context, intent);
                    break;
    		    default:
    			    super.onReceive(context, intent);
                    break;
    	    }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intent intent;

        ABCApplication app;
        app=((ABCApplication)context.getApplicationContext());
        // Data counts as missing when the level-0 nav list is empty, or when the item with id 1 is
        // absent or has no content loaded.
        int l=app.getABCData().getNavPageItems(0).size();
        if (l==0) {
            reloadData=true;
        } else {
            NavMenuItem nmi=app.getABCData().getNavPageItemById(1L);
            if ((nmi==null) || ((nmi!=null) && (!app.getABCData().navContentLoaded(nmi, false)))){
                reloadData=true;
            }
        }
        if (reloadData){
            AppWidgetCommon.loadWidgetData(context, appWidgetIds);
        }
        // Reset so that the next onUpdate on this object reloads, unless doUpdateDataChanged sets
        // the field first.
        reloadData=true;
        updateRefreshTimes(context, appWidgetIds);

        Uri data;
        RemoteViews rv;
        Intent templateIntent;

        for (int i=0; i<appWidgetIds.length; i++){
        	intent=new Intent(context, NewsAppWidgetService.class);
        	intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetIds[i]);
            // The data URI carries the widget id so that each widget's service intent is distinct.
            // Intents that differ only in extras compare as equal and would share one list
            // factory.
            data=Uri.withAppendedPath(Uri.parse("1://widget/id/"), String.valueOf(appWidgetIds[i]));
            intent.setData(data);

            rv=new RemoteViews(context.getPackageName(), R.layout.appwidget);
            rv.setRemoteAdapter(R.id.widget_list, intent);
            // The loading view shows while the list adapter reports no items.
            rv.setEmptyView(R.id.widget_list, R.id.widget_loading_view);

            templateIntent=new Intent(context, NewsAppWidgetProvider.class);
            templateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetIds[i]);
            // Clicks on list rows are sent as broadcasts to this provider, merged with any fill-in
            // intent the row sets, and are dispatched in onReceive.
            PendingIntent pt=PendingIntent.getBroadcast(context, 0, templateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            rv.setPendingIntentTemplate(R.id.widget_list, pt);
            rv.setOnClickPendingIntent(R.id.widget_refresh, getRefreshPendingIntent(context, appWidgetIds));
            appWidgetManager.updateAppWidget(appWidgetIds[i], rv);
        }
        // Makes every list re-query its factory so that the new data is shown.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.widget_list);
    	super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) 
    {
        //Hack for devices with TouchWiz
        if(!newOptions.getString("source", "").equals("handleTouchWiz"))
        {
        	loggingOnAppWidgetOptionsChanged=true;
        }
        else if(loggingOnAppWidgetOptionsChanged)
        {
            return;
        }
        //end of hack!


        Intent intent=new Intent(context, NewsAppWidgetService.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        Uri data=Uri.withAppendedPath(Uri.parse("1://widget/id/"), String.valueOf(appWidgetId));
        intent.setData(data);

    	ABCApplication app;
    	app=(ABCApplication)context.getApplicationContext();
        int appWidgetWidth=newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        int appWidgetHeight=newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
    	// Only the width is stored in the app data; the height is used just for resize detection.
    	app.getABCData().setWidgetWidthForAppWidget(appWidgetId, appWidgetWidth);    		

        RemoteViews rv;
    	rv=new RemoteViews(context.getPackageName(), R.layout.appwidget);
        rv.setRemoteAdapter(R.id.widget_list, intent);
        rv.setEmptyView(R.id.widget_list, R.id.widget_loading_view);
        
        Intent	templateIntent=new Intent(context,NewsAppWidgetProvider.class);
        templateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        PendingIntent pt=PendingIntent.getBroadcast(context,0,templateIntent,PendingIntent.FLAG_UPDATE_CURRENT); 
        rv.setPendingIntentTemplate(R.id.widget_list, pt);

        // The refresh button must cover every widget of this provider, not just the one whose
        // options changed.
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context.getPackageName(), NewsAppWidgetProvider.class.getName()));
        rv.setOnClickPendingIntent(R.id.widget_refresh, getRefreshPendingIntent(context, appWidgetIds));

        appWidgetManager.updateAppWidget(appWidgetId, rv);
    	appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_list);
    	// An event is logged only when a widget seen before reports a different size.
    	if (checkForResize(appWidgetId, appWidgetWidth, appWidgetHeight)){
            logFlurryEvent(context, context.getResources().getString(R.string.flurry_widget_resized));
    	}
    }

    private PendingIntent getPendingIntentTemplate(Context context, int appWidgetId){
        Intent	templateIntent=new Intent(context,NewsAppWidgetProvider.class);
        templateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        return PendingIntent.getBroadcast(context, 0, templateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
    private PendingIntent getRefreshPendingIntent(Context context, int[] appWidgetIds){
        Intent intent=new Intent(context, NewsAppWidgetProvider.class);
        intent.setAction(REFRESH_NEWS_WIDGET);
        intent.putExtra(AppWidgetCommon.WIDGET_IDS_KEY, appWidgetIds);
        // An existing matching PendingIntent has its stored id array replaced by later calls.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
    private void updateRefreshTimes(Context context,int[] appWidgetIds){
    	ABCApplication app;
    	app=(ABCApplication)context.getApplicationContext();
    	int widgetListId, index;
    	NavMenuItem nmi;
  
    	for (int i=0; i< appWidgetIds.length; i++){
    		// A widget whose list is not in the level-0 nav data gets an index below 0 and is
    		// skipped.
    		widgetListId=app.getABCData().getWidgetListIdForAppWidget(appWidgetIds[i]);
    		index=app.getABCData().getNavPageItemIndexById(0, widgetListId);
    		if (index>=0){
	    		nmi=app.getABCData().getNavPageItem(0, index);
	    		nmi.setLastWidgetRefreshTime(System.currentTimeMillis());
	    		// The stamped item is written back at the same index so that the nav data holds
	    		// the new time.
	    		app.getABCData().setNavPageItem(0, index, nmi);
    		}
    	}
    }

    private void doUpdateDataChanged(Context context, Intent intent, boolean reloadData){
        this.reloadData=reloadData;

        // Expects the ids in WIDGET_IDS_KEY, as set by the refresh PendingIntent and the configure
        // screen.
        int[] appWidgetIds=intent.getIntArrayExtra(AppWidgetCommon.WIDGET_IDS_KEY);
    	AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
    	onUpdate(context, widgetManager, appWidgetIds);    	
    }

    private void handleTouchWiz(Context context, Intent intent){
    	
    	AppWidgetManager appWidgetManager=AppWidgetManager.getInstance(context);
        int appWidgetId=intent.getIntExtra("widgetId", 0);
    	int widgetSpanX=intent.getIntExtra("widgetspanx", 0);
    	int widgetSpanY=intent.getIntExtra("widgetspany", 0);

        // All three extras must be positive. Missing ones default to 0, and the broadcast is then
        // ignored.
        if ((appWidgetId>0) && (widgetSpanX>0) && (widgetSpanY>0)){
    		Bundle newOptions=new Bundle();
    		// Example: spans of 4 by 2 give a width of 4*70-30 = 250 and a height of 2*70-30 =
    		// 110.
    		newOptions.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, widgetSpanY*70-30);
    		newOptions.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, widgetSpanX*70-30);
    		newOptions.putString("source", "handleTouchWiz");
    		onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        }    	
    }
    private void logFlurryEvent(Context context, String event){
        // Each event opens and closes its own session, using the key from resources.
        FlurryAgent.onStartSession(context.getApplicationContext(),context.getResources().getString(R.string.flurry_key));
        FlurryAgent.logEvent(event);
        FlurryAgent.onEndSession(context.getApplicationContext());
    }

    private boolean checkForResize(int widgetId, int newWidth, int newHeight){
    	int oldWidth=0, oldHeight=0;
    	
    	if ((widgetSpanXMap==null) || (widgetSpanYMap==null)){
    		widgetSpanXMap=new HashMap<>();
    		widgetSpanYMap=new HashMap<>();
    	}
    	if (widgetSpanXMap.containsKey(widgetId)){
    		oldWidth=widgetSpanXMap.get(widgetId);
    	}
    	if (widgetSpanYMap.containsKey(widgetId)){
    		oldHeight=widgetSpanYMap.get(widgetId);
    	}

    	boolean isResized=false;
    	// A widget seen for the first time has no stored size, so its first report is never a
    	// resize. For example, a stored 250x110 followed by 320x110 returns true.
    	if ((oldWidth!=0) && (oldHeight!=0) && ((oldWidth!=newWidth) || (oldHeight!=newHeight))){
    		isResized=true;
    	}

    	// The new size is stored in every case and becomes the baseline for the next call.
    	widgetSpanXMap.put(widgetId, newWidth);
    	widgetSpanYMap.put(widgetId, newHeight);

    	return isResized;
    }
}
