package au.net.rentatia.apollo.common.web

/**
 * Current state of javascript interface mainly related to web messages
 */
data class NewsWebJavascriptState (
    val onDeviceMessage: (WebViewDeviceMessage) -> Unit,
    val onTrackEvent: (String, String?) -> Unit,
    val webMessages: z40.c_2<WebMessage>,
    val onConsumeWebMessage: (WebMessage) -> Unit
) {
    /**
     * Holds one script string; equal scripts make equal messages.
     */
    data class WebMessage(val script: String)
}
