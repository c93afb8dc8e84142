/*
 * Converts the date segment of article deep links to and from a Date, keeping it in the bundle as
 * "yyyy-MM-dd" text.
 */
package app.deeplink

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavType
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class DateNavType : NavType<Date>(true) {
    @SuppressLint("SimpleDateFormat")
    val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    /**
     * Because only the date text is stored, a Date with a time of day comes back at midnight in
     * the default time zone.
     */
    override fun get(bundle: Bundle, key: String): Date? =
        bundle.getString(key)?.let { dateFormat.parse(it) }

    override fun parseValue(value: String): Date {
        return try {
            // Both a null result and a ParseException become IllegalArgumentException, which is
            // the failure the Navigation parser expects.
            dateFormat.parse(value) ?: throw IllegalArgumentException()
        } catch (exception: ParseException) {
            throw IllegalArgumentException()
        }
    }

    override fun put(bundle: Bundle, key: String, value: Date) =
        bundle.putString(key, dateFormat.format(value))
}
