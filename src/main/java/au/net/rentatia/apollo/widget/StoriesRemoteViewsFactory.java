/*
 * Supplies the rows of a home-screen collection widget from story summaries cached as JSON in the
 * default shared preferences. Each time the widget reports a data change, loadTopStories reparses
 * the "top_stories" entries into the stories field. getViewAt then builds rows from that field.
 * Position 0 is a header showing the current time. Each later position shows one story: its title,
 * an optional thumbnail, and a click fill-in intent that opens HomeScreenActivity. The row count
 * is fixed at eight, however many stories were loaded.
 */
package au.net.rentatia.apollo.widget;

import app.ads.model.AdAsset;
import app.ads.model.ArticleSummary;
import app.ads.model.AspectRatio;
import app.ads.model.ImageSize;

import app.resources.Layout;
import app.resources.StringResources;
import app.resources.ViewIds;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import au.net.rentatia.apollo.homescreen.HomeScreenActivity;

import com.google.gson.JsonSyntaxException;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class StoriesRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    public Context context;
    /**
     * Null when the cached JSON could not be parsed; getViewAt then leaves every non-header row
     * blank.
     */
    public List<ArticleSummary> stories;

    public StoriesRemoteViewsFactory(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDataSetChanged() {
        loadTopStories();
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Reads two keys: "Teasers-" plus the topic, parsed as a list of ArticleSummary, and "Topic-"
     * plus the topic, parsed as one AdAsset. When the asset parses to a non-null value, it becomes
     * the primary asset of every summary in the list. A JsonSyntaxException makes the method
     * return null instead of throwing.
     */
    public static List<ArticleSummary> loadStories(Context context, String topic) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String teasersJson = prefs.getString("Teasers-" + topic, "");
        String topicJson = prefs.getString("Topic-" + topic, "");
        Gson gson = new Gson();
        // The anonymous TypeToken subclasses keep the full generic type at run time, which Gson
        // needs to build ArticleSummary elements rather than untyped maps.
        Type teasersListType = new TypeToken<List<ArticleSummary>>() {
        }.getType();
        Type appAdPostType = new TypeToken<AdAsset>() {
        }.getType();
        try {
            AdAsset primaryAsset = gson.fromJson(topicJson, appAdPostType);
            List<ArticleSummary> loadedTeasers = gson.fromJson(teasersJson, teasersListType);
            if (primaryAsset != null) {
                for (ArticleSummary article : loadedTeasers) {
                    article.setPrimaryAsset(primaryAsset);
                }
            }
            return loadedTeasers;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public final void loadTopStories() {
        stories = loadStories(context, "top_stories");
    }

    @Override
    public int getCount() {
        // One header row plus up to seven story rows. With three stories loaded, positions 4 to 7
        // map to indices 3 to 6, find no story, and render an empty title with the thumbnail area
        // hidden.
        return 8;
    }

    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), Layout.abcwidget_list_item);
        if (position == 0) {
            rv.setViewVisibility(ViewIds.appwidget_item_header, View.VISIBLE);
            rv.setViewVisibility(ViewIds.appwidget_item, View.GONE);
            rv.setTextViewText(ViewIds.appwidget_item_category, "Top Stories");
            // The pattern "h:mm a" gives a 12-hour time with an AM/PM marker in the default
            // locale. It shows when this row was built, not when the stories were cached.
            SimpleDateFormat ft = new SimpleDateFormat("h:mm a");
            Date now = new Date();
            rv.setTextViewText(ViewIds.appwidget_item_update_time, ft.format(now));
        } else if (position > 0) {
            // When loading failed, story rows are returned as the bare inflated layout with no
            // text or click intent.
            if (stories == null) {
                return rv;
            }
            // Position 1 shows stories[0], because position 0 is the header.
            int storyIndex = position - 1;
            String title;
            ArticleSummary story = stories.size() <= storyIndex ? null : stories.get(storyIndex);
            rv.setViewVisibility(ViewIds.appwidget_item_header, View.GONE);
            rv.setViewVisibility(ViewIds.appwidget_item, View.VISIBLE);
            // ArticleMapper fills the summary's landingUrl with the story's title and its headline
            // with the story's canonical URL.
            title = story != null ? story.getLandingUrl() : "";
            String thumbnail = story != null ? story.getCreative(AspectRatio._1x1, ImageSize.THUMBNAIL) : null;
            Bitmap bm = null;
            if (!TextUtils.isEmpty(thumbnail)) {
                try {
                    // Picasso's get() blocks until the bitmap arrives. A failed load is only
                    // printed and leaves bm null, which hides the thumbnail area below.
                    bm = Picasso.get().load(thumbnail).get();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            rv.setTextViewText(ViewIds.appwidget_item_title, title);
            // The accessibility text is the title followed by the double-tap hint string.
            rv.setContentDescription(ViewIds.appwidget_item_title, title + context.getString(StringResources.appwidget_acc_double_tap));
            if (bm == null) {
                rv.setViewVisibility(ViewIds.appwidget_item_thumb_wrapper, View.GONE);
            } else {
                rv.setViewVisibility(ViewIds.appwidget_item_thumb_wrapper, View.VISIBLE);
                rv.setImageViewBitmap(ViewIds.appwidget_item_thumb, bm);
                rv.setViewVisibility(ViewIds.appwidget_item_thumb, View.VISIBLE);
                rv.setViewVisibility(ViewIds.appwidget_item_thumb_loading, View.GONE);
            }
            // Every story row receives a fill-in intent. Only rows with a story add ACTION_VIEW
            // and a data URI, so blank rows open HomeScreenActivity with no data.
            Intent intent = new Intent(context, HomeScreenActivity.class);
            if (story != null) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(story.getHeadline()));
            }
            rv.setOnClickFillInIntent(ViewIds.appwidget_item, intent);
        }
        return rv;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the widget host use its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions. They stay stable because the count and the row layout are fixed.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
