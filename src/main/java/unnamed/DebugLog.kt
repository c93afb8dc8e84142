/*
 * Each method writes one line to Android's log, at debug, info or error priority.
 */
package unnamed

import android.util.Log

/** The app's debug log (Android's log, under the caller's tag). */
object DebugLog {
    /**
     * Tag of the single-argument log.
     */
    private const val TAG = "DebugLog"

    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }

    @JvmStatic
    fun log(tag: String, message: String) {
        // Writes at debug priority, the same as d.
        Log.d(tag, message)
    }

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }
}
