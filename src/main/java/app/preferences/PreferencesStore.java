/*
 * Persists app settings in one SharedPreferences file opened in private mode, addressing each
 * value through typed key enums. Every get and put first reads the "user_is_row" flag and then
 * uses either the enum's RoW key or its regular key, so setRowUser redirects all later calls whose
 * two keys differ. String arrays are stored as one comma-joined string and split back on read.
 * Writes use apply, so the in-memory value changes at once and the disk write happens
 * asynchronously.
 */
package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

@Deprecated
public class PreferencesStore {

    public SharedPreferences sharedPreferences;

    public PreferencesStore(Context context, String tag) {
        // MODE_PRIVATE limits access to the file to this app.
        sharedPreferences = context.getSharedPreferences(tag, Context.MODE_PRIVATE);
    }

    public int getInt(IntKey key, int defValue) {
        // The flag is read again on every call rather than cached, so a change made through
        // setRowUser takes effect on the very next access.
        String prefsKey = isRowUser() ? key.getRoWkey() : key.getKey();
        return sharedPreferences.getInt(prefsKey, defValue);
    }

    public String getString(StringKey key, String defValue) {
        String prefsKey = isRowUser() ? key.getRoWkey() : key.getKey();
        return sharedPreferences.getString(prefsKey, defValue);
    }

    public boolean getBoolean(BooleanKey key, boolean defValue) {
        String prefsKey = isRowUser() ? key.getRoWkey() : key.getKey();
        return sharedPreferences.getBoolean(prefsKey, defValue);
    }

    public String[] getStringArray(ListKey key) {
        String prefsKey = isRowUser() ? key.getRoWkey() : key.getKey();
        String list = sharedPreferences.getString(prefsKey, null);
        // A null or empty stored string yields an empty array; otherwise it is split on commas.
        // Example: "a,b" gives ["a","b"]. String.split drops trailing empty pieces, so "a,," gives
        // ["a"].
        return TextUtils.isEmpty(list) ? new String[0] : list.split(",");
    }

    public boolean isRowUser() {
        // The flag's own key is a fixed literal, not taken from an enum, so it never depends on
        // its own value.
        return sharedPreferences.getBoolean("user_is_row", false);
    }

    public void setRowUser(boolean isRowUser) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("user_is_row", isRowUser);
        // apply queues the disk write, so a following isRowUser call already sees the new value.
        editor.apply();
    }

    public void putBoolean(BooleanKey key, boolean value) {
        String prefsKey = isRowUser() ? key.getRoWkey() : key.getKey();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(prefsKey, value);
        editor.apply();
    }

    public void putInt(IntKey key, int value) {
        String prefsKey = isRowUser() ? key.getRoWkey() : key.getKey();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(prefsKey, value);
        editor.apply();
    }

    public void putString(StringKey key, String value) {
        String prefsKey = isRowUser() ? key.getRoWkey() : key.getKey();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(prefsKey, value);
        editor.apply();
    }

    public void putStringArray(ListKey key, String... value) {
        String prefsKey = isRowUser() ? key.getRoWkey() : key.getKey();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // With no values TextUtils.join gives "", which getStringArray reads as an empty array.
        editor.putString(prefsKey, TextUtils.join(",", value));
        editor.apply();
    }

    public static enum BooleanKey {
        /**
         * Every boolean key uses the same name in both variants, so the RoW flag does not change
         * where these values live.
         */
        SUBSCRIPTIONS_MIGRATED("v660_subscriptions_migrated", "v660_subscriptions_migrated"),
        POLITICS_PROMOTION_VISIBLE("politics_promotion_visible", "politics_promotion_visible"),
        REMOVE_DUPLICATE_TEASERS("remove_duplicate_teasers", "remove_duplicate_teasers"),
        USE_CLOSED_CAPTIONS("use_closed_captions", "use_closed_captions"),
        ONBOARDING_COMPLETE("user_onboarding_complete", "user_onboarding_complete"),
        CONVERT_ARTICLES_TO_HTTPS("convert_articles_to_https", "convert_articles_to_https");

        private String key;
        private String roWkey;

        BooleanKey(String key, String roWkey) {
            this.key = key;
            this.roWkey = roWkey;
        }

        public String getKey() {
            return key;
        }

        public String getRoWkey() {
            return roWkey;
        }
    }

    public static enum StringKey {
        AWS_SNS_ENDPOINT_ARN("aws_sns_endpoint_arn", "aws_sns_endpoint_arn"),
        @Deprecated
        AWS_NATIONAL_SUBSCRIPTION_ARN("sub_arn", "sub_arn"),
        @Deprecated
        AWS_STATE_SUBSCRIPTION_ARN("state_topic_arn", "state_topic_arn"),
        @Deprecated
        AWS_POLITICS_SUBSCRIPTION_ARN("politics_topic_arn", "politics_topic_arn"),
        @Deprecated
        AWS_BUSINESS_SUBSCRIPTION_ARN("business_topic_arn", "business_topic_arn"),
        @Deprecated
        AWS_WORLDNEWS_SUBSCRIPTION_ARN("worldnews_topic_arn", "worldnews_topic_arn"),
        @Deprecated
        AWS_ARTS_SUBSCRIPTION_ARN("arts_topic_arn", "arts_topic_arn"),
        @Deprecated
        AWS_SPORT_SUBSCRIPTION_ARN("sport_topic_arn", "sport_topic_arn"),
        @Deprecated
        AWS_EDITORS_CHOICE_SUBSCRIPTION_ARN("editors_choice_topic_arn", "editors_choice_topic_arn"),
        @Deprecated
        AWS_TOP_HEADLINES_SUBSCRIPTION_ARN("top_headlines_topic_arn", "top_headlines_topic_arn"),
        @Deprecated
        AWS_US_POLITICS_SUBSCRIPTION_ARN("us_politics_topic_arn", "us_politics_topic_arn"),
        PREVIOUS_TOP_STORIES_TEASERS("previous_top_stories_teasers", "previous_top_stories_teasers"),
        SELECTED_TOP_STORIES_EDITION("selected_top_stories_edition", "selected_top_stories_edition"),
        PENDING_MESSAGE("pending_message", "pending_message"),
        CUSTOM_URL_BASE("custom_url_base", "custom_url_base"),
        CUSTOM_URL_PATH("custom_url_path", "custom_url_path");

        private String key;
        private String roWkey;

        StringKey(String key, String roWkey) {
            this.key = key;
            this.roWkey = roWkey;
        }

        public String getKey() {
            return key;
        }

        public String getRoWkey() {
            return roWkey;
        }

    }

    public static enum IntKey {
        COLD_LAUNCH_COUNT("cold_launch_count", "cold_launch_count"),
        LAUNCH_COUNT("launch_count", "launch_count"),
        RATING_RESULT("user_rating_result", "user_rating_result"),
        SHOWN_SET_EDITION_MESSAGE_COUNT("shown_set_edition_message_count", "shown_set_edition_message_count");

        private String key;
        private String roWkey;

        IntKey(String key, String roWkey) {
            this.key = key;
            this.roWkey = roWkey;
        }

        public String getKey() {
            return key;
        }

        public String getRoWkey() {
            return roWkey;
        }

    }

    public static enum ListKey {
        /**
         * This is the only constant in any of these enums whose RoW key differs from its regular
         * key, so topic selections are the one value kept separately per flag state.
         */
        TOPIC_SELECTIONS("user_selected_topics", "user_selected_topics_row"),
        NOTIFICATIONS_ARTICLES("notifications_article_ids", "notifications_article_ids"),
        ACTIONED_PROMOTION_CAMPAIGN_IDENTIFIERS("actioned_promotion_campaign_identifiers", "actioned_promotion_campaign_identifiers"),
        SAVED_ARTICLE_URIS("saved_article_uris", "saved_article_uris"),
        SUBSCRIPTION_ARNS("subscription_arns", "subscription_arns");
        private String key;
        private String roWkey;

        ListKey(String key, String roWkey) {
            this.key = key;
            this.roWkey = roWkey;
        }

        public String getKey() {
            return key;
        }

        public String getRoWkey() {
            return roWkey;
        }

    }

    /**
     * The getters and setters of this class take no LocationKey; withKey maps its exact display
     * strings back to constants.
     */
    public static enum LocationKey {
        CURRENT_LOCATION("Edit Local News", "Edit Local News"),
        CURRENT_WEATHER_LOCATION("Edit Weather Location", "Edit Weather Location"),
        BREAKING_NEWS_LOCATION(" Breaking News Location", " Breaking News Location");

        public static LocationKey withKey(String key) {
            // Matching is exact, including the leading space in the breaking news string. Any
            // other text returns null, and a null argument throws NullPointerException from the
            // string switch.
            switch (key) {
                case "Edit Local News":
                    return LocationKey.CURRENT_LOCATION;
                case "Edit Weather Location":
                    return LocationKey.CURRENT_WEATHER_LOCATION;
                case " Breaking News Location":
                    return LocationKey.BREAKING_NEWS_LOCATION;
                default:
                    return null;
            }
        }

        private String key;
        private String roWkey;

        LocationKey(String key, String roWkey) {
            this.key = key;
            // A null RoW key falls back to the regular key.
            this.roWkey = roWkey != null ? roWkey : key;
        }

        public String getKey() {
            return key;
        }

        public String getRoWkey() {
            return roWkey;
        }
    }
}
