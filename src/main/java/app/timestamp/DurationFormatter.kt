/*
 * Turns a positive duration count into either clock-style text or a spoken phrase built from
 * plural resources. formatDuration splits the count at 60 into minutes and seconds, then picks one
 * of three private helpers depending on which parts are nonzero. In the accessible combined form,
 * the minute and second phrases are nested inside one string resource.
 */
package app.timestamp

import android.content.Context
import app.R

fun Context.formatDuration(
    duration: Int,
    isAccessibility: Boolean = false
): String? {
    // Zero and negative counts yield null rather than text.
    if (duration <= 0) return null

    // For example, 125 gives 2 minutes and 5 seconds and so "2:05", 120 gives "2:00" through
    // formatMinutes, and 45 gives "00:45" through formatSeconds.
    val minutes = duration / 60
    val seconds = duration % 60

    return when {
        minutes > 0 && seconds > 0 -> {
            formatMinutesAndSeconds(
                context = this,
                minutes = minutes,
                seconds = seconds,
                isAccessibility = isAccessibility
            )
        }
        minutes > 0 -> formatMinutes(this, minutes, isAccessibility)
        seconds > 0 -> formatSeconds(this, seconds, isAccessibility)
        else -> null
    }
}

private fun formatMinutes(
    context: Context,
    minutes: Int,
    isAccessibility: Boolean
): String {
    return if (isAccessibility) {
        context.resources.getQuantityString(
            R.plurals.timestamp_duration_accessibility_minutes,
            minutes,
            minutes
        )
    } else {
        "%d:%02d".format(minutes, 0)
    }
}

private fun formatMinutesAndSeconds(
    context: Context,
    minutes: Int,
    seconds: Int,
    isAccessibility: Boolean
): String {
    return if (isAccessibility) {
        context.getString(
            R.string.timestamp_duration_minutes_and_seconds_accessibility_format,
            formatMinutes(context, minutes, true),
            formatSeconds(context, seconds, true)
        )
    } else {
        "%d:%02d".format(minutes, seconds)
    }
}

private fun formatSeconds(
    context: Context,
    seconds: Int,
    isAccessibility: Boolean
): String {
    return if (isAccessibility) {
        context.resources.getQuantityString(
            R.plurals.timestamp_duration_accessibility_seconds,
            seconds,
            seconds
        )
    } else {
        "%02d:%02d".format(0, seconds)
    }
}

/**
 * [formatDuration] for callers that pass the context.
 */
object DurationFormatter {
    fun formatDuration(context: Context, duration: Int, isAccessibility: Boolean): String? =
        context.formatDuration(duration, isAccessibility)
}
