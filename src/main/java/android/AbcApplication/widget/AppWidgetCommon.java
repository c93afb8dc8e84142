/*
 * Starts the downloads that the news widgets need and reports whether any list download was
 * started. If the level-0 nav list is empty, it first fires an asynchronous nav download. Then,
 * for each widget id, it resolves the widget's list, saving the default list for a widget that has
 * none. It queues one list download for each distinct list whose content isn't loaded yet.
 */
package android.AbcApplication.widget;

import android.AbcApplication.ABCApplication;
import android.AbcApplication.data.NavMenuItem;
import android.AbcApplication.tasks.DownloadNavTask;
import android.AbcApplication.tasks.DownloadNewsListTask;
import android.content.Context;

import java.util.ArrayList;

public class AppWidgetCommon {
    public AppWidgetCommon(){
    }
    public final static String WIDGET_EXTRA_ITEM="android.AbcApplication.widget.WIDGET_EXTRA_ITEM";
    public final static String WIDGET_IDS_KEY="android.AbcApplication.widget.WIDGET_IDS_KEY";
    public static boolean loadWidgetData(Context context,int[] appWidgetIds) {
        ABCApplication app;
        app=((ABCApplication)context.getApplicationContext());
        int l=app.getABCData().getNavPageItems(0).size();

        boolean dataLoaded=false;
        if (l==0){
            //Get The Data
            String njUrl;
            njUrl=app.getUrl_json2_all_categories();

            DownloadNavTask dnt=new DownloadNavTask(app);
            String navJsonUrl=njUrl;
            dnt.execute(new String[]{navJsonUrl,"GET"});
        }

        int widgetListId;
        NavMenuItem nmi;
        ArrayList<Long> loadedLists=new ArrayList<Long>(); //in case we have many widgets on the same list
        for (int i=0; i< appWidgetIds.length; i++){
            widgetListId=app.getABCData().getWidgetListIdForAppWidget(appWidgetIds[i]);
            // An id of 0 means no list was chosen. The default is stored so that later lookups for
            // this widget find it.
            if (widgetListId==0) {
                widgetListId=NewsAppWidgetProvider.DEFAULT_WIDGET_LIST_ID; //default widget list
                app.getABCData().setWidgetListIdForAppWidget(appWidgetIds[i], widgetListId);
            }
            nmi=app.getABCData().getNavPageItemById(widgetListId);
            // Example: widgets 5 and 7 both on list 1 start only one download, because when widget
            // 7 is reached, list 1 is already in loadedLists.
            if ((nmi!=null) && (!app.getABCData().navContentLoaded(nmi, false)) && (!loadedLists.contains(nmi.getId()))){
                int index=app.getABCData().getNavPageItemIndexById(0, widgetListId);
                DownloadNewsListTask dnlt=new DownloadNewsListTask(app, index);
                dnlt.execute(new String[]{nmi.getUrl(), "GET", "Add To Flat List"});
                loadedLists.add(nmi.getId());
                dataLoaded=true;
            }
        }
        // True only if at least one list download was queued. A nav download alone does not count.
        return dataLoaded;
    }
}
