/*
 * Defines the methods page JavaScript can call: event tracking, clipboard copy, resize notices and
 * device messages.
 */
package app.core

import android.webkit.JavascriptInterface

interface WebBridge {
    @JavascriptInterface
    fun trackEvent(eventMessage: String?)

    @JavascriptInterface
    fun copyToClipboard(text: String?)

    @JavascriptInterface
    fun onResize(newWidth: Int, newHeight: Int)

    @JavascriptInterface
    fun deviceMessage(message: String?)
}
