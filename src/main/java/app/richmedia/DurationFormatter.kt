/*
 * Turns a duration in seconds into display text. When accessibility is true it uses spoken-style
 * plural resources, and otherwise shorthand strings. formatDuration splits the value into minutes
 * and seconds and hands it to one of three private helpers.
 */
package app.richmedia

import app.resources.Strings
import app.resources.StringResources
import android.content.Context

/**
 * The minute count serves both as the plural selector and as the format argument.
 */
private fun Context.formatMinutes(minutes: Int, accessibility: Boolean): String {
    return if (accessibility) {
        resources.getQuantityString(Strings.duration_accessibility_minutes, minutes, minutes)
    } else {
        getString(StringResources.duration_shorthand_minutes, minutes)
    }
}

/**
 * Fills the combined template with two pieces, each formatted exactly as formatMinutes and
 * formatSeconds would format it.
 */
private fun Context.formatMinutesAndSeconds(minutes: Int, seconds: Int, accessibility: Boolean): String {
    if (accessibility) {
        return getString(
            StringResources.duration_minutes_and_seconds_formatted,
            resources.getQuantityString(
                Strings.duration_accessibility_minutes,
                minutes,
                minutes,
            ),
            resources.getQuantityString(
                Strings.duration_accessibility_seconds,
                seconds,
                seconds,
            ),
        )
    } else {
        return getString(
            StringResources.duration_minutes_and_seconds_formatted,
            getString(StringResources.duration_shorthand_minutes, minutes),
            getString(StringResources.duration_shorthand_seconds, seconds),
        )
    }
}

private fun Context.formatSeconds(seconds: Int, accessibility: Boolean): String {
    return if (accessibility) {
        resources.getQuantityString(Strings.duration_accessibility_seconds, seconds, seconds)
    } else {
        getString(StringResources.duration_shorthand_seconds, seconds)
    }
}

fun Context.formatDuration(duration: Int, isFeatureCard: Boolean = false, accessibility: Boolean = false): String? {
    // Zero and negative durations give null, so callers have nothing to display.
    if (duration <= 0) return null
    // Integer division truncates: 125 gives 2 minutes and 5 seconds, and 119 gives 1 minute and 59
    // seconds.
    val minutes = duration / 60
    val seconds = duration % 60

    // Only feature cards show both parts. For 125 a feature card shows 2 minutes and 5 seconds,
    // while any other card shows just 2 minutes, dropping the seconds.
    return if (minutes > 0 && seconds > 0) {
        if (isFeatureCard) {
            formatMinutesAndSeconds(minutes, seconds, accessibility)
        } else {
            formatMinutes(minutes, accessibility)
        }
    } else if (minutes > 0 && seconds <= 0) {
        // Whole minutes, for example 120, give minutes only, on every card type.
        formatMinutes(minutes, accessibility)
    } else if (minutes <= 0 && seconds > 0) {
        // Durations under a minute, for example 45, give seconds only.
        formatSeconds(seconds, accessibility)
    } else {
        null
    }
}
