/*
 * Declares the state a load tracker shares with its helpers, and the helpers that act on it.
 * startTrace stamps startTime and lastMark and opens a trace named traceName, computeElapsed
 * measures from lastMark and moves it forward, recordMetric adds to the open trace, and stopTrace
 * logs the total time and closes the trace. Metrics only reach a trace opened by startTrace and
 * not yet stopped.
 */
package app.perf.tracing

import android.util.Log
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import java.util.Date

interface LoadTracker {
    val traceName: String
    var trace: Trace?
    val tag: String
    var startTime: Date?
    var lastMark: Date?

    // Shared helper logic for loader implementations.
    object LoadTrackerHelpers {
        // Returns null when lastMark was never set; otherwise marks at 1000 and 1250 ms give 250.
        fun computeElapsed(tracker: LoadTracker): Long? {
            val now = Date()
            val last = tracker.lastMark
            val elapsed = if (last != null) now.time - last.time else null
            tracker.lastMark = now
            return elapsed
        }

        fun recordMetric(
            tracker: LoadTracker,
            metricName: String,
            value: Long,
        ) {
            tracker.trace?.incrementMetric(metricName, value)
        }

        fun startTrace(tracker: LoadTracker) {
            val now = Date()
            tracker.startTime = now
            tracker.lastMark = now
            Log.d(tracker.tag, "Trace start")
            tracker.trace = FirebasePerformance.getInstance().newTrace(tracker.traceName)
            tracker.trace?.start()
        }

        fun stopTrace(tracker: LoadTracker) {
            Log.d(tracker.tag, "Trace stop. ${Date().time - (tracker.startTime?.time ?: 0)}")
            tracker.trace?.stop()
            // Clearing trace turns later recordMetric calls into no-ops until startTrace runs
            // again.
            tracker.trace = null
        }
    }
}
