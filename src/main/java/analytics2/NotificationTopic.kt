/*
 * Lists notification topics with string values; most share the "notifications." prefix, while
 * TOP_STORIES and TOPIC use other strings.
 */
package analytics2

enum class NotificationTopic(val value: String) {
    BREAKING_NEWS("notifications.breakingnews"),
    POLITICS("notifications.politics"),
    BUSINESS("notifications.business"),
    WORLD_NEWS("notifications.worldnews"),
    ARTS_AND_ENTERTAINMENT("notifications.arts"),
    SPORT("notifications.sport"),
    EDITORS_CHOICE("notifications.editorschoice"),
    TOP_HEADLINES("notifications.topheadlines"),
    US_POLITICS("notifications.uspolitics"),
    /**
     * Same string as PageFlow.TOP_STORIES.
     */
    TOP_STORIES("topstories.edition"),
    TOPIC("topic")
}
