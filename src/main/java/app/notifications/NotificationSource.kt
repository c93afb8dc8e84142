/*
 * Names where a notification subscription change started, each with the text form used for it.
 */
package app.notifications

enum class NotificationSource(val value: String) {
    SETTINGS("settings"),
    SNACKBAR("snackbar"),
    TOPIC_AGGREGATION("topic aggregation"),
    ARTICLE_FOOTER("article footer"),
    NOTIFICATIONS("notifications"),
    ONBOARDING("onboarding"),
    NOT_SPECIFIED("not specified");

    companion object {
        fun fromValue(possibleValue: String?): NotificationSource {
            // Matching ignores case, so "Snackbar" gives SNACKBAR; null or unknown text falls back
            // to NOTIFICATIONS, not NOT_SPECIFIED.
            return entries.find { it.value.equals(possibleValue,true)  } ?: NOTIFICATIONS
        }
    }
}
