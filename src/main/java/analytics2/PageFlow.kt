/*
 * Lists page flows by their reported string values.
 */
package analytics2

enum class PageFlow(val value: String) {
    ON_BOARDING("onboard"),
    MY_TOPICS_ON_BOARDING("my topics onboarding"),
    EDIT_HOME("edit home"),
    EDIT_HOME_UTILITY("edit home utility"),
    TOPIC_AGGREGATION("topic aggregation"),
    /**
     * Shares its string with NotificationTopic.TOP_STORIES.
     */
    TOP_STORIES("topstories.edition")
}
