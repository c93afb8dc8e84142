package player

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import org.json.JSONObject

/**
 * The bridge the stories player page calls (as window.storifymeAndroid.postMessage) with one JSON
 * message per event: {"event": name, ...}. Each event is handed on, on the main thread, to the
 * method of its name; the methods do nothing unless overridden.
 */
open class StoryJavaScriptInterface {
    private val mainHandler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun postMessage(message: String) {
        val json = JSONObject(message)
        mainHandler.post {
            when (json.optString("event")) {
                "close" -> onClose()
                "back" -> onBack()
                "dismiss" -> onDismiss(json)
                "story-seen" -> onStorySeen(json)
                "progress" -> onProgress(json)
                "story-started" -> onStoryStarted(json.getLong("story"))
            }
        }
    }

    open fun onClose() {}

    open fun onBack() {}

    open fun onDismiss(json: JSONObject) {}

    open fun onStorySeen(json: JSONObject) {}

    /** json holds "data": {"current": index of the story now shown}. */
    open fun onProgress(json: JSONObject) {}

    open fun onStoryStarted(storyId: Long) {}

    companion object {
        const val NAME = "storifymeAndroid"
    }
}
