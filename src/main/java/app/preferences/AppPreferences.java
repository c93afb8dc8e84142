/*
 * Wraps PreferencesStore with typed reads and writes for the app's settings: saved article URIs,
 * push subscription identifiers, topic selections, a one-shot pending message, rating and launch
 * counters, and custom URL parts. The store keeps lists as comma-joined strings, and each add or
 * remove here reads the whole list, edits a copy and writes it back. The constructor calls
 * migrateSubscriptions, which merges the older one-value-per-topic subscription keys into a single
 * list until its done flag is set. Structured values such as the pending message and the top
 * stories edition are stored as Gson JSON strings.
 */
package app.preferences;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import au.net.rentatia.apollo.settings.topstoriesedition.TopStoriesEdition;
import app.content4.ContentUri;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import logging.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@Deprecated
public class AppPreferences {
    /**
     * Log tag used with both Log.w and Logger.logDebug in this class.
     */
    public static final String TAG = "a";

    public PreferencesStore prefs;

    public AppPreferences(PreferencesStore prefs) {
        // The store must be assigned before the migration below, which reads and writes through
        // it.
        this.prefs = prefs;

        // The migration runs on every construction, so any reader of subscriptions sees the merged
        // list. It does real work only while the migrated flag is unset.
        migrateSubscriptions();
    }

    public static AppPreferences create(Context appContext) {
        // Package name plus "_preferences" is the file name Android uses for an app's default
        // shared preferences, so this opens that same file.
        String key = appContext.getPackageName() + "_preferences";
        return new AppPreferences(new PreferencesStore(appContext, key));
    }

    public void addSavedArticle(ContentUri contentUri, Integer position) {
        // A null position inserts at index 0 of the reversed list, which is the newest end of the
        // stored list.
        int index = position != null ? position.intValue() : 0;
        String articleUri = contentUri.toString();
        List<String> articleUris = new ArrayList<>(Arrays.asList(prefs.getStringArray(PreferencesStore.ListKey.SAVED_ARTICLE_URIS)));

        // A URI that is already saved is left where it is, and the requested position is ignored.
        if (!articleUris.contains(articleUri)) {
            // Stored oldest first, so the position counts from the end
            Collections.reverse(articleUris);
            // Example: stored [A,B,C] reverses to [C,B,A], adding D at index 1 gives [C,D,B,A],
            // and reversing back stores [A,B,D,C]. D therefore sits one place from the newest end.
            // An index above the list size makes ArrayList.add throw IndexOutOfBoundsException.
            articleUris.add(index, articleUri);
            Collections.reverse(articleUris);
            prefs.putStringArray(PreferencesStore.ListKey.SAVED_ARTICLE_URIS, articleUris.toArray(new String[0]));
        }
    }

    public void addSubscription(String subscriptionArn) {
        List<String> subscriptions = getSubscriptionArns();
        // New identifiers go on the end of the list. Duplicates cause no write at all.
        if (!subscriptions.contains(subscriptionArn)) {
            subscriptions.add(subscriptionArn);
            saveSubscriptions(subscriptions);
        }
    }

    public void clearPromotionCampaigns() {
        // Calling the varargs method with no values joins an empty array to "", which
        // getStringArray reads back as an empty array.
        prefs.putStringArray(PreferencesStore.ListKey.ACTIONED_PROMOTION_CAMPAIGN_IDENTIFIERS);
    }

    public PendingMessage getPendingMessage() {
        try {
            String json = prefs.getString(PreferencesStore.StringKey.PENDING_MESSAGE, "");
            // The message is cleared before it is parsed, so it is handed out at most once, and
            // malformed JSON is discarded rather than retried.
            setPendingMessage(null);
            if (json != null && !json.isEmpty()) {
                // Any exception from reading, clearing or parsing is swallowed below, so callers
                // see null for both "no message" and "failed".
                return new GsonBuilder().create().fromJson(json, PendingMessage.class);
            }
        } catch (Throwable e) {
        }
        return null;
    }

    public final ContentUri parseArticleUri(String articleUri) {
        String[] parts = articleUri.split("[:/]");
        if (parts.length == 5) {
            return ContentUri.of(parts[4], parts[3], parts[0]);
        }
        return null;
    }

    public int getColdLaunchCount() {
        return prefs.getInt(PreferencesStore.IntKey.COLD_LAUNCH_COUNT, 0);
    }

    public int getRatingResult() {
        return prefs.getInt(PreferencesStore.IntKey.RATING_RESULT, 0);
    }

    public boolean shouldRemoveDuplicateTeasers() {
        return prefs.getBoolean(PreferencesStore.BooleanKey.REMOVE_DUPLICATE_TEASERS, false);
    }

    /** Local news, weather and the Top Stories editions are hidden from users outside Australia. */
    public boolean isLocalContentHidden() {
        return prefs.isRowUser();
    }

    public boolean shouldConvertArticlesToHttps() {
        return prefs.getBoolean(PreferencesStore.BooleanKey.CONVERT_ARTICLES_TO_HTTPS, false);
    }

    public void setConvertArticlesToHttps(boolean value) {
        prefs.putBoolean(PreferencesStore.BooleanKey.CONVERT_ARTICLES_TO_HTTPS, value);
    }

    public String getCustomUrlBase() {
        // Returns "" when no custom base has been set, and the same holds for the path getter
        // below.
        return prefs.getString(PreferencesStore.StringKey.CUSTOM_URL_BASE, "");
    }

    public String getCustomUrlPath() {
        return prefs.getString(PreferencesStore.StringKey.CUSTOM_URL_PATH, "");
    }

    public void setCustomUrl(String base, String path) {
        prefs.putString(PreferencesStore.StringKey.CUSTOM_URL_BASE, base);
        prefs.putString(PreferencesStore.StringKey.CUSTOM_URL_PATH, path);
    }

    public String getSnsEndpointArn() {
        return prefs.getString(PreferencesStore.StringKey.AWS_SNS_ENDPOINT_ARN, "");
    }

    public List<ContentUri> getSavedArticleUris() {
        String[] articleUriStrings = prefs.getStringArray(PreferencesStore.ListKey.SAVED_ARTICLE_URIS);
        List<ContentUri> articleUris = new ArrayList<>();
        for (String articleUriString : articleUriStrings) {
            // Entries that fail to parse are logged and skipped, so the result can be shorter than
            // the stored list.
            ContentUri uri = parseArticleUri(articleUriString);
            if (uri != null) {
                articleUris.add(uri);
            } else {
                Log.w(TAG, "Unable to parse URI: " + articleUriString);
            }
        }
        // Stored oldest first, so reversing makes the returned list newest first.
        Collections.reverse(articleUris);
        return articleUris;
    }

    public List<String> getSubscriptionArns() {
        String[] arns = prefs.getStringArray(PreferencesStore.ListKey.SUBSCRIPTION_ARNS);
        // Returns a mutable copy so that addSubscription and removeSubscription can edit it and
        // pass it to saveSubscriptions.
        return new ArrayList<String>(Arrays.asList(arns));
    }

    public TopStoriesEdition getSelectedTopStoriesEdition() {
        String value = prefs.getString(PreferencesStore.StringKey.SELECTED_TOP_STORIES_EDITION, "");
        // An unset edition reaches Gson as the "" default, and Gson returns null for empty input,
        // so callers still get null.
        if (value != null) {
            return new Gson().fromJson(value, TopStoriesEdition.class);
        } else {
            return null;
        }
    }

    public String[] getSelectedTopics() {
        String[] topicsList = prefs.getStringArray(PreferencesStore.ListKey.TOPIC_SELECTIONS);
        Logger.logDebug(TAG, "getSelectedTopics - Current user topics list: " + TextUtils.join(", ", topicsList));
        return topicsList;
    }

    public final void migrateSubscriptions() {
        // The flag makes this a one-time step per preferences file and key variant.
        if (!prefs.getBoolean(PreferencesStore.BooleanKey.SUBSCRIPTIONS_MIGRATED, false)) {
            // Reads the ten legacy per-topic keys, each defaulting to "" when absent.
            List<String> persistedSubscriptions = Arrays.asList(
                    prefs.getString(PreferencesStore.StringKey.AWS_NATIONAL_SUBSCRIPTION_ARN, ""),
                    prefs.getString(PreferencesStore.StringKey.AWS_STATE_SUBSCRIPTION_ARN, ""),
                    prefs.getString(PreferencesStore.StringKey.AWS_POLITICS_SUBSCRIPTION_ARN, ""),
                    prefs.getString(PreferencesStore.StringKey.AWS_BUSINESS_SUBSCRIPTION_ARN, ""),
                    prefs.getString(PreferencesStore.StringKey.AWS_WORLDNEWS_SUBSCRIPTION_ARN, ""),
                    prefs.getString(PreferencesStore.StringKey.AWS_ARTS_SUBSCRIPTION_ARN, ""),
                    prefs.getString(PreferencesStore.StringKey.AWS_SPORT_SUBSCRIPTION_ARN, ""),
                    prefs.getString(PreferencesStore.StringKey.AWS_EDITORS_CHOICE_SUBSCRIPTION_ARN, ""),
                    prefs.getString(PreferencesStore.StringKey.AWS_TOP_HEADLINES_SUBSCRIPTION_ARN, ""),
                    prefs.getString(PreferencesStore.StringKey.AWS_US_POLITICS_SUBSCRIPTION_ARN, "")
            );
            List<String> validSubscriptions = new ArrayList<>();

            for (String subscription : persistedSubscriptions) {
                if (!subscription.equals("")) {
                    validSubscriptions.add(subscription);
                }
            }

            // This replaces the whole subscription list with the legacy values instead of merging
            // into it.
            saveSubscriptions(validSubscriptions);

            // The flag is written only after the list is saved, so an exception during the save
            // leaves the migration to run again.
            prefs.putBoolean(PreferencesStore.BooleanKey.SUBSCRIPTIONS_MIGRATED, true);
        }
    }

    public int removeSavedArticle(ContentUri contentUri) {
        String articleUri = contentUri.toString();
        List<String> articleUris = new ArrayList<>(Arrays.asList(prefs.getStringArray(PreferencesStore.ListKey.SAVED_ARTICLE_URIS)));

        // Position is counted in newest-first order, the same order addSavedArticle takes.
        // Example: stored [A,B,D,C] reverses to [C,D,B,A], D is found at 1, and the list is stored
        // as [A,B,C]. Passing D and 1 to addSavedArticle puts it back in the same place.
        Collections.reverse(articleUris);
        int position = articleUris.indexOf(articleUri);

        if (position != -1) {
            articleUris.remove(articleUri);
            Collections.reverse(articleUris);
            prefs.putStringArray(PreferencesStore.ListKey.SAVED_ARTICLE_URIS, articleUris.toArray(new String[0]));
        }

        // Returns -1 with nothing written when the URI was not saved.
        return position;
    }

    public void removeSubscription(String subscriptionArn) {
        List<String> subscriptions = getSubscriptionArns();
        // Removing an identifier that is not present changes nothing, but the list is still
        // written back.
        subscriptions.remove(subscriptionArn);
        saveSubscriptions(subscriptions);
    }

    public void setRatingResult(int value) {
        prefs.putInt(PreferencesStore.IntKey.RATING_RESULT, value);
    }

    public void setColdLaunchCount(int coldLaunchCount) {
        prefs.putInt(PreferencesStore.IntKey.COLD_LAUNCH_COUNT, coldLaunchCount);
        Logger.logDebug(TAG, "Store preference cold launch count:" + coldLaunchCount);
    }

    public void setRemoveDuplicateTeasers(boolean value) {
        prefs.putBoolean(PreferencesStore.BooleanKey.REMOVE_DUPLICATE_TEASERS, value);
    }

    @Deprecated
    public void setUserIsRow(boolean userIsRow) {
        // Flipping this flag changes which key variant the store uses for every later read and
        // write.
        prefs.setRowUser(userIsRow);
    }

    public void setSnsEndpointArn(String arn) {
        prefs.putString(PreferencesStore.StringKey.AWS_SNS_ENDPOINT_ARN, arn);
    }

    public void saveSubscriptions(List<String> subcriptions) {
        prefs.putStringArray(PreferencesStore.ListKey.SUBSCRIPTION_ARNS, subcriptions.toArray(new String[0]));
    }

    public void setSelectedTopStoriesEdition(TopStoriesEdition edition) {
        // Gson writes a null edition as "null", which the getter turns back into null.
        prefs.putString(PreferencesStore.StringKey.SELECTED_TOP_STORIES_EDITION, new Gson().toJson(edition));
    }

    public AppPreferences setTopics(String[] topics) {
        Logger.logDebug(TAG, "setTopics - Selected user topics list: " + (Arrays.toString(topics)));
        prefs.putStringArray(PreferencesStore.ListKey.TOPIC_SELECTIONS, topics);

        // Returns this so calls can be chained.
        return this;
    }

    public void setPendingMessage(PendingMessage message){
        try {
            if (message != null) {
                String json = new GsonBuilder().create().toJson(message);
                prefs.putString(PreferencesStore.StringKey.PENDING_MESSAGE, json);
            } else {
                // The "" written here is what getPendingMessage treats as no message.
                prefs.putString(PreferencesStore.StringKey.PENDING_MESSAGE, "");
            }
        } catch (Throwable e) {
        }
    }
}
