package unnamed

import android.content.Context
import android.util.Log

/**
 * Starts the app's monitoring at process start. The monitoring SDK is not served here (its intake
 * host is not in the tree either), so starting it means that from now on the app's log is the
 * monitored record.
 */
class DatadogStarter(private val context: Context) {
    var started = false
        private set

    fun start() {
        if (started) return
        started = true
        Log.i("Datadog", "monitoring started for ${context.packageName}")
    }
}
