/*
 * Holds single app-wide instances of the article and remote-config load trackers.
 */
package app.perf.tracing

import com.google.firebase.perf.FirebasePerformance

object PerformanceTracking {
    val articleTracker: ArticleLoadTracker = ArticleLoadTracker()
    val remoteConfigTracker: RemoteConfigLoadTracker =
        RemoteConfigLoadTracker(
            FirebasePerformance.getInstance(),
        )
}
