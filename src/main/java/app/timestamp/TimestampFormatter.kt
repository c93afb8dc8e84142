/*
 * Picks a relative wording for a past moment and renders it from string and plural resources, with
 * one path for zoned date-times and one for kotlinx instants. Each public entry point asks a
 * chooser to sort the gap between the moment and now into a bucket: just now, minutes, yesterday,
 * hours, last week or older. The chooser returns a TimestampFormats whose four lambdas capture the
 * context and either a count or epoch milliseconds. The caller then invokes only the lambda chosen
 * by the updated flag, so only that resource is read.
 */
package app.timestamp

import android.content.Context
import app.R
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.toLocalDateTime
import org.threeten.bp.temporal.ChronoUnit
import org.threeten.bp.ZonedDateTime

/**
 * The default now is read on each call; passing an explicit now makes the wording depend only on
 * the two values and the resources.
 */
fun Context.formatShorthandTimestamp(
    timestamp: ZonedDateTime,
    updated: Boolean,
    now: ZonedDateTime = ZonedDateTime.now(),
): String {
    val timestampFormats = chooseTimestampFormats(this, timestamp, now)
    // Only the selected lambda runs, so the other three strings are never built.
    return if (updated) {
        timestampFormats.shorthandUpdated.invoke()
    } else {
        timestampFormats.shorthand.invoke()
    }
}

/**
 * Uses the same bucket choice as the shorthand form; only the pair of lambdas differs.
 */
fun Context.formatAccessibleTimestamp(
    timestamp: ZonedDateTime,
    updated: Boolean,
    now: ZonedDateTime = ZonedDateTime.now()
): String {
    val timestampFormats = chooseTimestampFormats(this, timestamp, now)
    return if (updated) {
        timestampFormats.accessibilityUpdated.invoke()
    } else {
        timestampFormats.accessibility.invoke()
    }
}

private fun chooseTimestampFormats(
    context: Context,
    then: ZonedDateTime,
    now: ZonedDateTime
): TimestampFormats {
    // All four counts truncate toward zero, and a timestamp after now makes them negative, so it
    // lands in the just-now branch. For example, then at 22:30 and now at 11:45 the next day gives
    // 13 hours on different dates, so the yesterday form is used. Then at 23:30 and now at 10:30
    // gives 11 hours and stays in the hour form.
    val daysBetween = ChronoUnit.DAYS.between(then, now)
    val hoursBetween = ChronoUnit.HOURS.between(then, now)
    val minutesBetween = ChronoUnit.MINUTES.between(then, now)
    val secondsBetween = ChronoUnit.SECONDS.between(then, now)
    val timestampMillis = then.toInstant().toEpochMilli()

    // Each date is taken in its own value's zone, so two values in different zones compare their
    // own local calendar days.
    val thenDate = then.toLocalDate()
    val nowDate = now.toLocalDate()

    // 13 to 23 hours ago on another calendar day reads as "yesterday"
    return when {
        // The branches are tested in order, and each one assumes the earlier ones failed; the
        // yesterday test must come before hoursBetween < 24, or it would never be reached.
        secondsBetween < 60 -> {
            buildJustNowFormats(context)
        }
        minutesBetween < 60 -> {
            buildMinutesFormats(context, minutesBetween)
        }
        hoursBetween in 13..23 && thenDate != nowDate ->  {
            buildYesterdayFormats(context, timestampMillis)
        }
        hoursBetween < 24 -> {
            buildHoursFormats(context, hoursBetween)
        }
        // This is reached only once at least 24 hours have passed; six days and 23 hours still
        // counts as 6 and uses the weekday form, while a full 7 days falls through to the full
        // form.
        daysBetween < 7 -> {
            buildLastWeekFormats(context, timestampMillis)
        }
        else -> {
            buildOlderFormats(context, timestampMillis)
        }
    }
}

/**
 * Instant counterpart of formatAccessibleTimestamp; now defaults to the system clock, read on each
 * call.
 */
fun Context.formatAccessibleInstant(
    timestamp: Instant,
    updated: Boolean,
    now: Instant = Clock.System.now()
): String {
    val timestampFormats = chooseInstantFormats(this, timestamp, now)
    return if (updated) {
        timestampFormats.accessibilityUpdated.invoke()
    } else {
        timestampFormats.accessibility.invoke()
    }
}

internal fun Context.formatShorthandInstant(
    timestamp: Instant,
    updated: Boolean,
    now: Instant = Clock.System.now()
): String {
    val timestampFormats = chooseInstantFormats(this, timestamp, now)
    return if (updated) {
        timestampFormats.shorthandUpdated.invoke()
    } else {
        timestampFormats.shorthand.invoke()
    }
}
private fun chooseInstantFormats(
    context: Context,
    then: Instant,
    now: Instant
): TimestampFormats {
    // Hours, minutes and seconds come from the elapsed Duration truncated to whole units; a later
    // then gives a negative duration and so the just-now branch.
    val duration = now.minus(then)
    val timestampMillis = then.toEpochMilliseconds()

    // The day count and both calendar dates use the device's current default zone, unlike the
    // zoned path, which uses each value's own zone; daysUntil counts whole days in that zone.
    val daysBetween = then.daysUntil(now, TimeZone.currentSystemDefault())
    val hoursBetween = duration.inWholeHours
    val minutesBetween = duration.inWholeMinutes
    val secondsBetween = duration.inWholeSeconds

    val thenDate = then.toLocalDateTime(TimeZone.currentSystemDefault()).date
    val nowDate = now.toLocalDateTime(TimeZone.currentSystemDefault()).date

    // 13 to 23 hours ago on another calendar day reads as "yesterday"
    return when {
        secondsBetween < 60 -> buildJustNowFormats(context)
        minutesBetween < 60 -> buildMinutesFormats(context, minutesBetween)
        hoursBetween in 13..23 && thenDate != nowDate -> buildYesterdayFormats(
            context,
            timestampMillis
        )

        hoursBetween < 24 -> buildHoursFormats(context, hoursBetween)
        daysBetween < 7 -> buildLastWeekFormats(context, timestampMillis)
        else -> buildOlderFormats(context, timestampMillis)
    }
}

/**
 * Builds the hour-bucket lambdas, which capture the context and the count; nothing is formatted
 * until one of them is invoked.
 */
private fun buildHoursFormats(context: Context, numHours: Long) = TimestampFormats(
    shorthand = { formatShorthandHoursAgo(context, numHours) },
    shorthandUpdated = { formatShorthandUpdatedHoursAgo(context, numHours) },
    accessibility = { formatAccessibilityHoursAgo(context, numHours) },
    accessibilityUpdated = { formatAccessibilityUpdatedHoursAgo(context, numHours) }
)

private fun formatShorthandHoursAgo(context: Context, numHours: Long) =
    context.getString(R.string.timestamp_shorthand_hours_ago, numHours)

private fun formatShorthandUpdatedHoursAgo(context: Context, numHours: Long) =
    context.getString(
        R.string.timestamp_shorthand_updated_hours_ago,
        numHours
    )

/**
 * The count is passed twice: as an Int it selects the plural form, and as the Long argument it
 * fills the placeholder. Here it is between 1 and 23, since fewer than 60 minutes goes to the
 * minutes bucket and 24 hours or more goes past this one.
 */
private fun formatAccessibilityHoursAgo(context: Context, numHours: Long) =
    context.resources.getQuantityString(
        R.plurals.timestamp_accessibility_hours_ago,
        numHours.toInt(),
        numHours
    )

private fun formatAccessibilityUpdatedHoursAgo(context: Context, numHours: Long) =
    context.resources.getQuantityString(
        R.plurals.timestamp_accessibility_updated_hours_ago,
        numHours.toInt(),
        numHours
    )

/**
 * The shorthand and accessible variants read the same two resources, so only the updated flag
 * changes the text.
 */
private fun buildJustNowFormats(context: Context) = TimestampFormats(
    shorthand = { formatShorthandJustNow(context) },
    shorthandUpdated = { formatShorthandUpdatedJustNow(context) },
    accessibility = { formatAccessibilityJustNow(context) },
    accessibilityUpdated = { formatAccessibilityUpdatedJustNow(context) }
)

private fun formatShorthandJustNow(context: Context) =
    context.getString(R.string.timestamp_just_now)

private fun formatShorthandUpdatedJustNow(context: Context) =
    context.getString(R.string.timestamp_updated_just_now)

private fun formatAccessibilityJustNow(context: Context) =
    context.getString(R.string.timestamp_just_now)

private fun formatAccessibilityUpdatedJustNow(context: Context) =
    context.getString(R.string.timestamp_updated_just_now)

/**
 * The only format argument is the raw epoch-millisecond value, so how the weekday and time appear
 * rests entirely on the placeholders in each resource.
 */
private fun buildLastWeekFormats(context: Context, timestampMillis: Long) =
    TimestampFormats(
        shorthand = { formatShorthandDayOfWeekAt(context, timestampMillis) },
        shorthandUpdated = {
            formatShorthandUpdatedDayOfWeekAt(
                context,
                timestampMillis
            )
        },
        accessibility = { formatAccessibilityDayOfWeekAt(context, timestampMillis) },
        accessibilityUpdated = {
            formatAccessibilityUpdatedDayOfWeekAt(
                context,
                timestampMillis
            )
        }
    )

private fun formatShorthandDayOfWeekAt(context: Context, timestampMillis: Long) =
    context.getString(
        R.string.timestamp_shorthand_day_of_week_at,
        timestampMillis
    )

private fun formatShorthandUpdatedDayOfWeekAt(context: Context, timestampMillis: Long) =
    context.getString(
        R.string.timestamp_shorthand_updated_day_of_week_at,
        timestampMillis
    )

private fun formatAccessibilityDayOfWeekAt(context: Context, timestampMillis: Long) =
    context.getString(
        R.string.timestamp_accessibility_day_of_week_at,
        timestampMillis
    )

private fun formatAccessibilityUpdatedDayOfWeekAt(context: Context, timestampMillis: Long) =
    context.getString(
        R.string.timestamp_accessibility_updated_day_of_week_at,
        timestampMillis
    )

/**
 * The count here is 1 to 59, because under 60 seconds goes to just now and 60 minutes or more goes
 * to a later bucket.
 */
private fun buildMinutesFormats(context: Context, numMinutes: Long) = TimestampFormats(
    shorthand = { formatShorthandMinutesAgo(context, numMinutes) },
    shorthandUpdated = { formatShorthandUpdatedMinutesAgo(context, numMinutes) },
    accessibility = { formatAccessibilityMinutesAgo(context, numMinutes) },
    accessibilityUpdated = { formatAccessibilityUpdatedMinutesAgo(context, numMinutes) }
)

private fun formatShorthandMinutesAgo(context: Context, numMinutes: Long) =
    context.getString(R.string.timestamp_shorthand_minutes_ago, numMinutes)

private fun formatShorthandUpdatedMinutesAgo(context: Context, numMinutes: Long) =
    context.getString(
        R.string.timestamp_shorthand_updated_minutes_ago,
        numMinutes
    )

/**
 * As with hours, the Int copy picks the plural form and the Long fills the placeholder.
 */
private fun formatAccessibilityMinutesAgo(context: Context, numMinutes: Long) =
    context.resources.getQuantityString(
        R.plurals.timestamp_accessibility_minutes_ago,
        numMinutes.toInt(),
        numMinutes
    )

private fun formatAccessibilityUpdatedMinutesAgo(context: Context, numMinutes: Long) =
    context.resources.getQuantityString(
        R.plurals.timestamp_accessibility_updated_minutes_ago,
        numMinutes.toInt(),
        numMinutes
    )

/**
 * Used once at least 7 days have passed; like the weekday form, it gives the resources only the
 * epoch milliseconds.
 */
private fun buildOlderFormats(context: Context, timestampMillis: Long) =
    TimestampFormats(
        shorthand = { formatShorthandFull(context, timestampMillis) },
        shorthandUpdated = { formatShorthandUpdatedFull(context, timestampMillis) },
        accessibility = { formatAccessibilityFull(context, timestampMillis) },
        accessibilityUpdated = { formatAccessibilityUpdatedFull(context, timestampMillis) }
    )

private fun formatShorthandFull(context: Context, timestampMillis: Long) =
    context.getString(R.string.timestamp_shorthand_full, timestampMillis)

private fun formatShorthandUpdatedFull(context: Context, timestampMillis: Long) =
    context.getString(
        R.string.timestamp_shorthand_updated_full,
        timestampMillis
    )

private fun formatAccessibilityFull(context: Context, timestampMillis: Long) =
    context.getString(R.string.timestamp_accessibility_full, timestampMillis)

private fun formatAccessibilityUpdatedFull(context: Context, timestampMillis: Long) =
    context.getString(
        R.string.timestamp_accessibility_updated_full,
        timestampMillis
    )

/**
 * The accessible and shorthand lambdas here resolve to the same pair of resources, so both forms
 * read the same.
 */
private fun buildYesterdayFormats(context: Context, timestampMillis: Long) =
    TimestampFormats(
        shorthand = { formatShorthandYesterdayAt(context, timestampMillis) },
        shorthandUpdated = {
            formatShorthandUpdatedYesterdayAt(
                context,
                timestampMillis
            )
        },
        accessibility = { formatAccessibilityYesterdayAt(context, timestampMillis) },
        accessibilityUpdated = {
            formatAccessibilityUpdatedYesterdayAt(
                context,
                timestampMillis
            )
        }
    )

private fun formatAccessibilityYesterdayAt(context: Context, timestampMillis: Long) =
    context.getString(R.string.timestamp_yesterday_at, timestampMillis)

private fun formatAccessibilityUpdatedYesterdayAt(context: Context, timestampMillis: Long) =
    context.getString(
        R.string.timestamp_updated_yesterday_at,
        timestampMillis
    )

private fun formatShorthandYesterdayAt(context: Context, timestampMillis: Long) =
    context.getString(R.string.timestamp_yesterday_at, timestampMillis)

private fun formatShorthandUpdatedYesterdayAt(context: Context, timestampMillis: Long) =
    context.getString(
        R.string.timestamp_updated_yesterday_at,
        timestampMillis
    )

/**
 * The spoken form of a teaser's date.
 */
fun Context.formatTimestamp(date: Instant, isUpdated: Boolean): String =
    formatAccessibleInstant(date, isUpdated)

/**
 * The short form of a teaser's date, for display.
 */
fun Context.formatRelativeTimestamp(date: Instant, isUpdated: Boolean): String =
    formatShorthandInstant(date, isUpdated)

/**
 * A teaser's date as the card models carry it.
 */
typealias Timestamp = ZonedDateTime

/**
 * The two forms for callers that pass the context.
 */
object TimestampFormatter {
    /**
     * Always measures against the current time, because the default now is used.
     */
    fun formatShorthandTimestamp(context: Context, timestamp: Timestamp, updated: Boolean): String =
        context.formatShorthandTimestamp(timestamp, updated)

    fun formatAccessibleTimestamp(context: Context, timestamp: Timestamp, updated: Boolean): String =
        context.formatAccessibleTimestamp(timestamp, updated)
}
