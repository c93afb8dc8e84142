package unnamed

/** Holds the older screens' analytics dispatcher. */
object AnalyticsManager {
    @JvmField
    val tracker = AnalyticsTracker()
}
