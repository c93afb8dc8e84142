package analytics

/**
 * A player position in milliseconds as the whole seconds that analytics report.
 */
fun Long.msToSeconds(): Int = (this / 1000).toInt()
