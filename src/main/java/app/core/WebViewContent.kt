package app.core

/**
 * What a web view shows: a page to load, or nothing of its own while a [WebViewNavigator] drives it.
 */
sealed class WebViewContent {
    data class WebContent(
        val url: String,
        val additionalHttpHeaders: Map<String, String> = emptyMap(),
    ) : WebViewContent()

    data object NavigatorOnly : WebViewContent()
}
