/*
 * Holds the descriptive fields of one screen for analytics, with plain fields defaulting to empty
 * strings and content fields to null. As a data class, instances compare by value and can be
 * varied with copy. The companion object holds fixed instances for known screens.
 */
package app.analytics

data class ScreenAnalytics(
    val screenName: String = "",
    val group: String = "",
    val screenType: String = "",
    val description: String = "",
    val uri: String? = null,
    val screenDetails: String? = null,
    val contentId: String? = null,
    val contentSource: String? = null,
    val contentType: String? = null
) {
    /**
     * Kotlin picks this overload for five-argument positional calls; it leaves screenDetails and
     * all three content fields null.
     */
    constructor(
        screenName: String,
        group: String,
        screenType: String,
        description: String,
        uri: String?
    ) : this(screenName, group, screenType, description, uri, null, null, null, null)

    /**
     * Each preset fills only screen name, group, screen type, description and uri.
     */
    companion object {
        val topStories = ScreenAnalytics(screenName = "topStories", group = "Top stories", screenType = "Home", description = "Top Stories", uri = "app://screen/topstories")
        val myTopics =
            ScreenAnalytics(screenName = "myTopics", group = "My Topics", screenType = "Feed", description = "My Topics", uri = "app://screen/mytopics")
        val privacyPolicy = ScreenAnalytics(screenName = "privacyPolicy", group = "Settings", screenType = "Settings", description = "Privacy Policy", uri = "app://screen/privacy_policy")
        val termsAndConditions = ScreenAnalytics(screenName = "termsAndconditions", group = "Settings", screenType = "Settings", description = "Terms of Use ", uri = "app://screen/terms_of_use")
        // Unlike the other presets, this uri does not use the app scheme and ends with a slash.
        val topicAggregation = ScreenAnalytics(
            screenName = "topicAggregation", group = "Home", screenType = "Topic",
            description = "Topic", uri = "coremedia://topic/"
        )
        val enableLocationLocalNews = ScreenAnalytics(
            screenName = "enableLocationLocalNews",
            group = "Settings - Enable Location",
            screenType = "Enable Location - Local News",
            description = "Enable Location - Local News",
            uri = "app://screen/enable_location_local_news"
        )
    }
}
