/*
 * Pushes the user's notification and content preferences to Firebase Analytics as user properties.
 * report hands off to a shared Sender, which builds each value from AppPreferences and the push
 * config, reads the system notification permission, and then sets five properties in one pass.
 * Each call overwrites the values set by the previous one.
 */
package analytics

import android.content.Context
import app.config.AppConfig
import app.preferences.AppPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import content.NotificationTopic
import java.util.Locale
import androidx.core.app.NotificationManagerCompat

object UserPropertyReporter {
    /**
     * A single Sender is reused by every report call; it keeps no state of its own between calls.
     */
    val helper: Sender = Sender()
    val tag = UserPropertyReporter::class.java.simpleName

    fun report(context: Context, preferences: AppPreferences, pushConfig: AppConfig.PushConfig) {
        helper.reportUserProperties(context, preferences, pushConfig)
    }

    class Sender {

        /**
         * Joins the stored topics with commas in their stored order, so topics a and b give "a,b"
         * and no topics give an empty string.
         */
        fun topicsString(
            preferences: AppPreferences
        ): String {
            val topics = preferences.selectedTopics
            return topics.joinToString(",")
        }

        /**
         * topicPropertiesOnly selects NotificationTopic values by their isTopicUserProperty flag.
         * Calling with true and then with false therefore splits the subscribed topics between two
         * separate properties.
         */
        fun userPropertyString(
            topicPropertiesOnly: Boolean,
            preferences: AppPreferences,
            pushConfig: AppConfig.PushConfig
        ): String {
            // toSet drops identifiers shared by several topics before the join, keeping the order
            // in which they were first seen.
            var userPropertyValue = NotificationTopic.values()
                .filter { it.isTopicUserProperty == topicPropertiesOnly }
                .filter { it.isSubscribed(preferences, pushConfig) }
                .map { it.userPropertyIdentifier }
                .toSet()
                .joinToString(",")
            // Removes commas at either end, so a blank leading identifier that joins as
            // ",breaking" becomes "breaking", and then lower-cases the result.
            userPropertyValue = userPropertyValue.trim(',').lowercase(Locale.getDefault())

            // With nothing subscribed in this group, the literal "none" is reported instead of an
            // empty value.
            if (userPropertyValue.isEmpty()) {
                userPropertyValue = "none"
            }

            return userPropertyValue
        }


        /**
         * Returns the selected edition's key in lower case, or an empty string when there is no
         * edition or the key is null.
         */
        fun editionKey(
            preferences: AppPreferences
        ): String {
            val edition = preferences.selectedTopStoriesEdition
            val key = edition?.key
            return key?.lowercase(Locale.getDefault()) ?: ""
        }

        fun reportUserProperties(
            context: Context,
            preferences: AppPreferences,
            pushConfig: AppConfig.PushConfig
        ) {
            // Every value is built before Firebase is touched, so the five setUserProperty calls
            // run together.
            val edition = editionKey(preferences)
            val firebaseNotifications = userPropertyString( true, preferences, pushConfig)
            val apolloNotifications = userPropertyString( false, preferences, pushConfig)
            val topics = topicsString( preferences)

            val analytics = FirebaseAnalytics.getInstance(context)

            // This property reflects the system-level notification setting at call time, whatever
            // the topic subscriptions are.
            if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                analytics.setUserProperty("abc_system_permissions", "push_notifications_allowed")
            } else {
                analytics.setUserProperty("abc_system_permissions", "push_notifications_blocked")
            }
            analytics.setUserProperty("abc_top_stories_edition",edition)
            analytics.setUserProperty("abc_notification_topics",firebaseNotifications)
            analytics.setUserProperty("abc_notification_states",apolloNotifications)
            analytics.setUserProperty("abc_content_topics",topics)
        }
    }
}
