/*
 * Maps each analytics event kind to its string name. Unlike the attribute enums, it does not
 * implement Attribute, so it carries no AttributeType, only the name in value.
 */
package app.analytics3

enum class AnalyticsEvent(val value: String) {
    SHAMEFUL_EVENT("shamefulEvent"),
    SCREEN_VIEW("screenView"),
    ADD("add"),
    REMOVE("remove"),
    MODIFY("modify"),
    ARTICLE_VIEW("screenview"),
    ARTICLE_READ("articleRead"),
    READ("read"),
    PLAY("play"),
    PAUSE("pause"),
    PROGRESS("progress"),
    PROGRESS_PERCENTAGE("progressPercentage"),
    STOP("stop"),
    COMPLETE("complete"),
    PREROLL("preroll"),
    SHARE("share"),
    FOLLOW("follow"),
    INTERACT("interact"),
    MODULEVIEW("moduleView"),
    LOCATION_SET("locationSet"),
    CATEGORY_VIEW("categoryView"),
    NOTIFICATION_ENABLED("notificationEnabled"),
    SEARCH("search"),
    LOGIN("login"),
    LOGOUT("logout"),
    NUDGE("nudge");
}
