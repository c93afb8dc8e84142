/*
 * Times a remote config load on a Firebase trace: start opens the trace and marks the time, and
 * finish records the time since the last mark as load_completed, then stops the trace.
 */
package app.perf.tracing

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import java.util.Date

class RemoteConfigLoadTracker(
    private val firebasePerformance: FirebasePerformance,
) : LoadTracker {
    override val traceName: String = "Remote Config Load"
    override var trace: Trace? = null
    override var startTime: Date? = null
    override var lastMark: Date? = null
    override val tag: String = "RemoteConfigLoadTracker"

    fun timeSinceLastMark(): Long? = LoadTracker.LoadTrackerHelpers.computeElapsed(this)

    fun recordMetric(
        metricName: String,
        value: Long,
    ) = LoadTracker.LoadTrackerHelpers.recordMetric(this, metricName, value)

    fun start() = LoadTracker.LoadTrackerHelpers.startTrace(this)

    fun stop() = LoadTracker.LoadTrackerHelpers.stopTrace(this)

    fun finish() {
        // The metric is written before stop, because stop clears the trace and any later increment
        // would be dropped.
        timeSinceLastMark()?.also { recordMetric("load_completed", it) }
        stop()
    }
}
