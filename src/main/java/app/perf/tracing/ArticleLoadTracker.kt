package app.perf.tracing

import android.util.Log
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import java.util.Date

// Measures the time it takes to load an article.
class ArticleLoadTracker {
    var trace: Trace? = null
    val tag: String = this::class.java.simpleName
    var articleId: String? = null
    var startTime: Date? = null
    var lastMark: Date? = null
    var hasRecorded: Boolean = false

    // Returns the time (in ms) from the last time it was called (or the trace started) to now.
    // Saves the current time.
    fun timeSinceLastMark(): Long? {
        val now = Date()
        val lastMark = this.lastMark
        // Null only before any mark exists; marks at 1000 ms and then 1250 ms give 250.
        val elapsed = if (lastMark != null) now.time - lastMark.time else null
        this.lastMark = now
        return elapsed
    }

    // Records a metric.
    fun recordMetric(
        metricName: String,
        value: Long,
    ) {
        Log.d(tag, "Metric $metricName: $value")
        trace?.incrementMetric(metricName, value)
    }

    // Starts the trace.
    fun start(id: String) {
        this.articleId = id
        val now = Date()
        this.startTime = now
        this.lastMark = now
        this.hasRecorded = false
        Log.d(tag, "Trace start")
        // If no trace is created, metrics are still logged but not sent.
        trace = FirebasePerformance.getInstance().newTrace("Article Load")?.apply { start() }
    }

    // Records the gathered-info time. If id does not match the current trace, then does nothing.
    fun stop(id: String) {
        // Ignores a stop for an earlier article once start has been called for a new one.
        if (id != articleId) return

        // Moves lastMark, so a repeated stop measures from the previous stop, not from start.
        val gatheredTime = timeSinceLastMark()
        if (gatheredTime != null) {
            recordMetric("1_1_gathered_info", gatheredTime)
        }
        trace?.stop()
        trace = null
    }
}
