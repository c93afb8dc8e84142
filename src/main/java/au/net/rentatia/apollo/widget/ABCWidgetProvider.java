/*
 * Drives the home screen news widget. onUpdate queues one background fetch per widget id. The
 * fetch service answers with a DATA_FETCHED or DATA_ERROR broadcast to this provider, and
 * onReceive then rebuilds that widget with either the list layout bound to ABCWidgetService or an
 * error layout. A REFRESH_NEWS_WIDGET broadcast, sent by the refresh button's pending intent, runs
 * onUpdate again for every instance of this provider. Taps on the logo and on list rows open
 * HomeScreenActivity tagged with the widget launch source.
 */
package au.net.rentatia.apollo.widget;

import app.resources.Layout;
import app.resources.StringResources;
import app.resources.ViewIds;

import analytics2.LaunchSource;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import au.net.rentatia.apollo.homescreen.HomeScreenActivity;

public class ABCWidgetProvider extends AppWidgetProvider {
    /**
     * Each widget id gets its own work intent carrying that id, so the DATA_FETCHED or DATA_ERROR
     * reply names the widget to redraw.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        System.out.println("Widget: onUpdate()");
        for (int appWidgetId : appWidgetIds) {
            final Intent fetchService = new Intent(context, ABCWidgetRemoteFetchService.class);
            fetchService.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            ABCWidgetRemoteFetchService.enqueueFetch(context, fetchService);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class dispatches standard widget broadcasts, such as the update action to
        // onUpdate, before the custom actions below are checked.
        super.onReceive(context, intent);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // A missing extra gives INVALID_APPWIDGET_ID. Only the two fetch-result actions read this
        // value.
        int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        final String action = intent.getAction();
        if (action == null) {
            return;
        }
        if (action.contentEquals("com.sec.android.widgetapp.APPWIDGET_RESIZE")) {
            super.onReceive(context, intent);
        } else {
            switch (intent.getAction()) {
                case "au.net.apollo.widget.REFRESH_NEWS_WIDGET":
                    // Refresh ignores any id in the intent and fetches again for every placed
                    // instance of this provider.
                    onUpdate(context, appWidgetManager, appWidgetManager.getAppWidgetIds(new ComponentName(context, ABCWidgetProvider.class)));
                    break;
                case "au.net.rentatia.apollo.widget.DATA_FETCHED":
                    appWidgetManager.updateAppWidget(widgetId, buildListViews(context, widgetId));
                    // Setting the views again does not reload the rows, so the collection is also
                    // marked as changed, which makes its row factory load data again.
                    appWidgetManager.notifyAppWidgetViewDataChanged(widgetId, ViewIds.widget_list);
                    break;
                case "au.net.rentatia.apollo.widget.DATA_ERROR":
                    // The flag defaults to false, and false shows the no-network message.
                    boolean networkAvailable = intent
                            .getBooleanExtra("au.net.rentatia.apollo.widget.DATA_ERROR_NETWORK", false);
                    appWidgetManager.updateAppWidget(widgetId, buildErrorViews(context, widgetId, networkAvailable));
                    break;
            }
        }
    }

    /**
     * Explicit broadcast back to this provider. Request code 0 means every widget shares one
     * pending intent.
     */
    public final PendingIntent getRefreshPendingIntent(Context context) {
        Intent refreshIntent = new Intent(context, ABCWidgetProvider.class)
                .setAction("au.net.apollo.widget.REFRESH_NEWS_WIDGET");
        return PendingIntent.getBroadcast(context, 0, refreshIntent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Opens the home screen with the widget id and the WIDGET launch source as extras.
     */
    public final PendingIntent getLaunchPendingIntent(Context context, int widgetId) {
        final Intent openAppIntent =
                new Intent(context, HomeScreenActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                        .putExtra("au.net.rentatia.apollo.launch_source", LaunchSource.WIDGET.name());
        return PendingIntent.getActivity(context, 0, openAppIntent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Template for list rows: each row's fill-in intent is merged into it when tapped, and that
     * merge needs a mutable pending intent.
     */
    public final PendingIntent getListItemPendingIntent(Context context, int widgetId) {
        final Intent openAppIntent =
                new Intent(context, HomeScreenActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                        .putExtra("au.net.rentatia.apollo.launch_source", LaunchSource.WIDGET.name());
        return PendingIntent.getActivity(context, 0, openAppIntent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE); // FLAG_MUTABLE has to be used for PendingIntent.getActivity in case of ListView
    }

    /**
     * Example: networkAvailable true shows the generic error text, and false shows the no-network
     * text. The list and empty views are hidden so only the message shows, while the refresh
     * button and logo stay clickable.
     */
    public final RemoteViews buildErrorViews(Context context, int widgetId, boolean networkAvailable) {
        final RemoteViews remote = new RemoteViews(context.getPackageName(), Layout.abcwidget);
        final int errorTextResId = networkAvailable ? StringResources.appwidget_error : StringResources.appwidget_no_network;
        remote.setOnClickPendingIntent(ViewIds.widget_refresh, getRefreshPendingIntent(context));
        remote.setOnClickPendingIntent(ViewIds.abc_logo, getLaunchPendingIntent(context, widgetId));
        remote.setTextViewText(ViewIds.widget_error_view, context.getString(errorTextResId));
        remote.setViewVisibility(ViewIds.widget_error_view, View.VISIBLE);
        remote.setViewVisibility(ViewIds.widget_empty_view, View.GONE);
        remote.setViewVisibility(ViewIds.widget_list, View.GONE);
        return remote;
    }

    public final RemoteViews buildListViews(Context context, int widgetId) {
        final RemoteViews remote = new RemoteViews(context.getPackageName(), Layout.abcwidget);
        final Intent serviceIntent = new Intent(context, ABCWidgetService.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // Putting the intent's own URI in its data makes the intents for different widget ids
        // compare unequal, because extras are ignored when intents are compared. Each widget
        // therefore gets its own adapter binding.
        serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));

        remote.setRemoteAdapter(ViewIds.widget_list, serviceIntent);
        // The empty view appears on its own whenever the adapter has no rows.
        remote.setEmptyView(ViewIds.widget_list, ViewIds.widget_empty_view);
        remote.setPendingIntentTemplate(ViewIds.widget_list, getListItemPendingIntent(context, widgetId));
        remote.setOnClickPendingIntent(ViewIds.widget_refresh, getRefreshPendingIntent(context));
        remote.setOnClickPendingIntent(ViewIds.abc_logo, getLaunchPendingIntent(context, widgetId));
        remote.setViewVisibility(ViewIds.widget_error_view, View.GONE);
        remote.setViewVisibility(ViewIds.widget_empty_view, View.VISIBLE);
        remote.setViewVisibility(ViewIds.widget_list, View.VISIBLE);
        return remote;
    }
}
