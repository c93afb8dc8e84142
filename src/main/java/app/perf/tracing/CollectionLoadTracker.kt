/*
 * Times collection loading by passing elapsed-time and metric work to the LoadTracker helpers,
 * which read and reset this object's lastMark and write to its trace; the class has no start or
 * stop of its own.
 */
package app.perf.tracing

import com.google.firebase.perf.metrics.Trace
import java.util.Date

class CollectionLoadTracker : LoadTracker {
    override val traceName: String = "Collection Load"
    override var trace: Trace? = null
    override var startTime: Date? = null
    override var lastMark: Date? = null
    override val tag: String = this::class.java.simpleName

    fun timeSinceLastMark(): Long? = LoadTracker.LoadTrackerHelpers.computeElapsed(this)

    fun recordMetric(
        metricName: String,
        value: Long,
    ) = LoadTracker.LoadTrackerHelpers.recordMetric(this, metricName, value)

    // Records the time until the first articles are visible.
    fun recordFirstArticlesVisible() {
        // Skipped while lastMark is still null.
        timeSinceLastMark()?.also { recordMetric("2_first_articles_visible", it) }
    }
}
