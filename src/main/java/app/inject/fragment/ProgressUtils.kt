package app.inject.fragment

// Share of the duration that has elapsed, as a whole percentage; 0 when there is no duration (a live stream).
fun calculatePercent(duration: Int, elapsedSeconds: Int) = if (duration > 0) (elapsedSeconds.toDouble() / duration * 100).toInt() else 0

/**
 * Truncates toward zero: 1999 ms gives 1 second.
 */
fun Long.msToSeconds() = toInt() / 1000
