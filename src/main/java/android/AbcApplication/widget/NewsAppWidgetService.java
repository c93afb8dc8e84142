/*
 * Builds the rows of a collection home-screen widget that lists news items from one category. The
 * service hands each request a factory, and the factory reads the widget's list id, width and
 * items from the shared application data on every call, keeping no copy of its own. Every row
 * inflates the same layout and shows exactly one of three sections: a header at position 0, an
 * item for each middle position, and a footer at the last position. Item and footer rows attach
 * fill-in intents that carry the category, and items also carry the article id.
 */
package android.AbcApplication.widget;

import android.AbcApplication.ABCApplication;
import android.AbcApplication.R;
import android.AbcApplication.data.NavMenuItem;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class NewsAppWidgetService extends RemoteViewsService {

    /**
     * Minimum stored widget width at which item thumbnails are shown; a stored width of 0 or less
     * also allows them.
     */
    public static final int NEWS_WIDGET_SHOW_IMAGE_SIZE = 180;

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new NewsWidgetRemoteViewsFactory(this.getApplicationContext(), intent);
    }

    class NewsWidgetRemoteViewsFactory implements RemoteViewsFactory {

        private int mAppWidgetId;
        private Context mContext;

        private ABCApplication app;

        public NewsWidgetRemoteViewsFactory(Context context, Intent intent) {
            // Taken from the enclosing service rather than the context argument; onGetViewFactory
            // passes the application context, so both refer to the same object here.
            app = (ABCApplication)getApplicationContext();
            mContext = context;
            // Falls back to INVALID_APPWIDGET_ID when the intent lacks the extra, and every later
            // data lookup then uses that id.
            mAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        @Override
        public void onCreate() {
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public int getCount() {
            int widgetListId = app.getABCData().getWidgetListIdForAppWidget(mAppWidgetId);
            int itemCount = app.getABCData().getWidgetItemCount(widgetListId);
            if (itemCount > 0) {
                // Adds the header and footer rows, so 5 items give 7 rows: header 0, items 1–5,
                // footer 6; zero items give zero rows, with no header or footer.
                return itemCount + 2;
            }
            return itemCount;
        }

        @Override
        public RemoteViews getViewAt(int position) {
            // Load our list item layout
            RemoteViews rv = new RemoteViews(mContext.getPackageName(), R.layout.appwidget_list_item);

            // Get widget list id and item details
            int widgetListId = app.getABCData().getWidgetListIdForAppWidget(mAppWidgetId);
            // Used only to decide whether the thumbnail fits.
            int widgetWidth = app.getABCData().getWidgetWidthForAppWidget(mAppWidgetId);

            if (position == 0) {
                rv.setViewVisibility(R.id.appwidget_item_header, View.VISIBLE);
                rv.setViewVisibility(R.id.appwidget_item, View.GONE);
                rv.setViewVisibility(R.id.appwidget_item_footer, View.GONE);

                // Set category title to upper case
                String category = app.getABCData().getWidgetListTitle(widgetListId).toUpperCase(Locale.getDefault());
                rv.setTextViewText(R.id.appwidget_item_category, category);

                // Set refresh time specific to the current category
                rv.setTextViewText(R.id.appwidget_item_update_time,
                        getRefreshTimeString(mContext, widgetListId));

            } else if (position > 0 && position < (getCount() - 1)) {
                // getCount is recomputed from current data here, so the footer position follows
                // the live item count rather than a cached one.
                rv.setViewVisibility(R.id.appwidget_item_header, View.GONE);
                rv.setViewVisibility(R.id.appwidget_item, View.VISIBLE);
                rv.setViewVisibility(R.id.appwidget_item_footer, View.GONE);

                // Row positions are offset by the header, so position 1 reads data index 0.
                String title = app.getABCData().getWidgetItemTitle(widgetListId, position-1);
                int articleID = app.getABCData().getWidgetItemArticleId(widgetListId, position-1);
                String thumbUrl = app.getABCData().getWidgetItemThumbUrl(mContext, widgetListId, position-1);
                Bitmap thumbBitmap = app.getABCData().getWidgetItemThumbBitmap(widgetListId, position-1);

                rv.setTextViewText(R.id.appwidget_item_title, title);
                rv.setContentDescription(R.id.appwidget_item_title, title + ". Double Tap to Open.");

                // A width of 150 hides the thumbnail, and a width of 200 or an unknown width (0)
                // shows it, provided the URL is non-empty.
                if (thumbUrl != null && !thumbUrl.equals("") && (widgetWidth <= 0 || widgetWidth >= NEWS_WIDGET_SHOW_IMAGE_SIZE)) {
                    rv.setViewVisibility(R.id.appwidget_item_thumb_wrapper, View.VISIBLE);

                    // Without a bitmap, the thumbnail slot stays visible but shows the loading
                    // view in place of the image.
                    if (thumbBitmap != null) {
                        rv.setImageViewBitmap(R.id.appwidget_item_thumb, thumbBitmap);
                        rv.setViewVisibility(R.id.appwidget_item_thumb, View.VISIBLE);
                        rv.setViewVisibility(R.id.appwidget_item_thumb_loading, View.GONE);
                    } else {
                        rv.setViewVisibility(R.id.appwidget_item_thumb, View.GONE);
                        rv.setViewVisibility(R.id.appwidget_item_thumb_loading, View.VISIBLE);
                    }
                } else {
                    // No thumb, or widget too narrow to show one:
                    rv.setViewVisibility(R.id.appwidget_item_thumb_wrapper, View.GONE);
                }

                // On the platform, fill-in intents only take effect when merged into a
                // pending-intent template set on the collection view.
                rv.setOnClickFillInIntent(R.id.appwidget_item, getItemFillInIntent(position, articleID, widgetListId));
            } else {
                // Reached for the last position and for any position at or beyond it.
                rv.setViewVisibility(R.id.appwidget_item_header, View.GONE);
                rv.setViewVisibility(R.id.appwidget_item, View.GONE);
                rv.setViewVisibility(R.id.appwidget_item_footer, View.VISIBLE);
                rv.setOnClickFillInIntent(R.id.appwidget_item_footer, getFooterFillInIntent(widgetListId));
            }

            return rv;
        }

        @Override
        public RemoteViews getLoadingView() {
            // Use the default loading view
            return null;
        }

        @Override
        public int getViewTypeCount() {
            // One type is enough because all rows share one layout and differ only by visibility.
            return 1;
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        /**
         * Nothing to reload here, since getCount and getViewAt query the application data directly
         * on each call.
         */
        @Override
        public void onDataSetChanged() {
        }

        private Intent getItemFillInIntent(int position, int articleID, int widgetListId) {
            final Bundle extras = new Bundle();

            // Stores the row position, header offset included, not the data index.
            extras.putInt("android.AbcApplication.widget.WIDGET_EXTRA_ITEM", position);
            extras.putInt("android.AbcApplication.widget.WIDGET_CATEGORY_ID", widgetListId);
            extras.putInt("android.AbcApplication.widget.WIDGET_ARTICLE_ID", articleID);

            final Intent fillInIntent = new Intent();
            fillInIntent.putExtras(extras);

            fillInIntent.setAction("android.AbcApplication.widget.OPEN_NEWS_ARTICLE");

            return fillInIntent;
        }

        private Intent getFooterFillInIntent(int widgetListId) {
            final Bundle extras = new Bundle();

            // The footer carries only the category, with no article or position.
            extras.putInt("android.AbcApplication.widget.WIDGET_CATEGORY_ID", widgetListId);

            final Intent fillInIntent = new Intent();
            fillInIntent.putExtras(extras);

            fillInIntent.setAction("android.AbcApplication.widget.OPEN_NEWS_CATEGORY");

            return fillInIntent;
        }

        private String getRefreshTimeString(Context context, int widgetListId) {
            ABCApplication app = (ABCApplication) context.getApplicationContext();
            NavMenuItem nmi = app.getABCData().getNavPageItemById(widgetListId);
            Calendar cal = Calendar.getInstance();
            // If no nav item matches the id, the calendar keeps the current time, so the label
            // shows now.
            if (nmi != null) {
                cal.setTimeInMillis(nmi.getLastWidgetRefreshTime());
            }
            // Twelve-hour time with an AM/PM marker, for example 3:05 PM, formatted in the default
            // locale.
            final SimpleDateFormat sdf = new SimpleDateFormat("h:mm a");
            final Date date = cal.getTime();
            return context.getResources().getString(R.string.widget_refresh_label) + " " + sdf.format(date);
        }
    }
}
