package app.core

import android.webkit.ValueCallback
import androidx.compose.runtime.mutableStateListOf

/** A script waiting to run in the page, with the callback that takes its result. */
class JsMessage(val script: String, val callback: ValueCallback<String>? = null)

/**
 * The javascript interfaces a web view exposes, by name, and the scripts queued for the page; the
 * web view runs and removes them one by one.
 */
class JsInterfaceRegistry(val interfaces: Map<String, WebBridge>) {
    val pendingMessages = mutableStateListOf<JsMessage>()

    fun evaluateJavascript(script: String, callback: ValueCallback<String>? = null) {
        pendingMessages.add(JsMessage(script, callback))
    }
}
