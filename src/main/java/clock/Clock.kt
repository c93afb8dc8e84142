/*
 * Wraps the system clock and lazily builds a locale-independent time formatter.
 */
package clock

import java.text.SimpleDateFormat
import java.util.Locale

object Clock {
    fun currentTimeMillis() = System.currentTimeMillis()

    internal val timeFormatLazy = lazy {
        SimpleDateFormat("HH:mm:ss.SSS", Locale.ROOT)
    }
}
