package app.apollo.analytics

class ModuleContextManager(
    private val isStaging: Boolean,
    private val appStagingValueInAnalyticsEnabled: Boolean
) {

    companion object {
    }

    private fun buildUri(path: String): String {
        // The staging scheme is used only when both flags are true.
        val scheme = if (isStaging && appStagingValueInAnalyticsEnabled) {
            "com.example.newsapp.staging"
        } else {
            "com.example.newsapp"
        }
        return "$scheme$path"
    }

    val forYouLink: String
        get() = buildUri("://screen/for you")
    val savedLink: String
        get() = buildUri("://screen/saved")
    val justinLink: String
        get() = buildUri("://screen/justin")
    val topStoriesLink: String
        get() = buildUri("://screen/top stories")
    val articleLink: String
        get() = buildUri("://screen/article")
    fun topicLink(topicId: String) = buildUri("://topic/$topicId")

    /** The module context of the links made now: the screen the user is on (top stories at the start). */
    var moduleContext: String = topStoriesLink
}
