package app.inject.fragment

// Share of the duration that has elapsed, as a whole percentage.
fun calculatePercent(duration: Int, elapsedSeconds: Int) = (elapsedSeconds.toDouble() / duration * 100).toInt()

/**
 * Truncates toward zero: 1999 ms gives 1 second.
 */
fun Long.msToSeconds() = toInt() / 1000
