/*
 * A navigation argument type that carries a Date as yyyy-MM-dd text. parseValue reads that text
 * from links, while put and get store and read the same text in a Bundle. A value therefore
 * round-trips only to the day, and the time of day is lost.
 */
package news.article

import android.os.Bundle
import androidx.navigation.NavType
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

internal class DateNavArgType : NavType<Date>(true) {
    /**
     * SimpleDateFormat is lenient by default, so an out-of-range field such as month 13 rolls over
     * into the next year instead of failing.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    override fun get(bundle: Bundle, key: String): Date? =
        bundle.getString(key)?.let { dateFormat.parse(it) }

    override fun parseValue(value: String): Date =
        try {
            // Both a null result and a ParseException become IllegalArgumentException.
            dateFormat.parse(value) ?: throw IllegalArgumentException("Error parsing value: $value")
        } catch (e: ParseException) {
            throw IllegalArgumentException("Error parsing value: $value")
        }

    override fun put(bundle: Bundle, key: String, value: Date) {
        bundle.putString(key, dateFormat.format(value))
    }
}
