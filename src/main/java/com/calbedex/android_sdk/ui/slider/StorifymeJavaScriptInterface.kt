/*
 * Receives the player page's messages on the bridge's thread and parses each as JSON there. It
 * then posts the dispatch to the main looper, so overriding methods may touch views. The "event"
 * field picks the method, and unknown events are dropped. The fields an event needs are read with
 * getLong or getString, which throw JSONException on the main thread when the field is absent.
 */
package com.calbedex.android_sdk.ui.slider

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import org.json.JSONObject

/**
 * The bridge the slider's story pages call (as window.storifymeAndroid.postMessage) with one JSON
 * message per event: {"event": name, ...}. Each event is handed on, on the main thread, to its
 * method; the methods do nothing unless overridden.
 */
internal open class StorifymeJavaScriptInterface {
    /**
     * Posting to the main looper runs the dispatches on the UI thread in the order the messages
     * arrived.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun postMessage(message: String) {
        // Parsed before posting: malformed JSON throws here, on the bridge's thread, and nothing
        // is posted.
        val json = JSONObject(message)
        mainHandler.post {
            // optString gives an empty string when "event" is missing, which matches no case.
            when (json.optString("event")) {
                "action-next" -> onActionNext(json)
                "action" -> onAction(json)
                "next" -> goToNextStory()
                "previous" -> goToPreviousStory()
                "story-seen" -> storySeen(json)
                "story-started" -> storyStarted(json.getLong("story"))
                "unmuted" -> onUnmuted(json)
                "muted" -> onMuted(json)
                "loaded" -> onLoaded(json)
                "story-event" -> onStoryEvent(json)
                "touch-start" -> onTouchStarted()
                "close" -> onClose(json)
                "share" -> shareStory(json.getLong("story"), json.getString("link"))
                "save-data" -> saveData(json.getString("key"), json.getString("data"))
                "request-data" -> requestData(json.getString("key"), json.getLong("story"))
                "remove-data" -> removeData(json.getString("key"))
            }
        }
    }

    /**
     * Each handler is a no-op by default, so a subclass overrides only the events it handles.
     */
    open fun onActionNext(data: JSONObject) {}
    open fun onAction(data: JSONObject) {}
    open fun goToNextStory() {}
    open fun goToPreviousStory() {}
    open fun storySeen(data: JSONObject) {}
    open fun storyStarted(vid: Long) {}
    open fun onUnmuted(data: JSONObject) {}
    open fun onMuted(data: JSONObject) {}
    open fun onLoaded(data: JSONObject) {}
    open fun onStoryEvent(data: JSONObject) {}
    open fun onTouchStarted() {}
    open fun onClose(data: JSONObject) {}
    open fun shareStory(id: Long, link: String) {}
    open fun saveData(key: String, data: String) {}
    open fun requestData(key: String, id: Long) {}
    open fun removeData(key: String) {}
}
