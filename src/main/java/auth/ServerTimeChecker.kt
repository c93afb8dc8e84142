package auth

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

object ServerTimeChecker {
    /** How far the device clock may differ from the server's before signed requests are refused. */
    private const val MAX_SKEW_MILLIS = 5 * 60 * 1000L

    /**
     * True when the device clock is too far from the server time (ISO-8601 UTC, as the streaming
     * API's time resource gives it) for a signature to be accepted.
     */
    @JvmStatic
    @Throws(ParseException::class)
    fun isClockBlocked(serverTime: String): Boolean {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val server = format.parse(serverTime.trim()).time
        return abs(System.currentTimeMillis() - server) > MAX_SKEW_MILLIS
    }
}
