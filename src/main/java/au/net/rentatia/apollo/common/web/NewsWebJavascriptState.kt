package au.net.rentatia.apollo.common.web

import kotlinx.collections.immutable.ImmutableList

/**
 * Current state of javascript interface mainly related to web messages
 */
data class NewsWebJavascriptState (
    val onDeviceMessage: (WebViewDeviceMessage) -> Unit,
    val onTrackEvent: (String, String) -> Unit,
    val webMessages: ImmutableList<WebMessage>,
    val onConsumeWebMessage: (WebMessage) -> Unit
) {
    /**
     * Holds one script string; equal scripts make equal messages.
     */
    data class WebMessage(val script: String)
}
