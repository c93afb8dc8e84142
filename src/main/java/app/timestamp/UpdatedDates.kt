/*
 * Works out which of two optional update instants is the later one, with null meaning absent.
 */
package app.timestamp

import kotlinx.datetime.Instant

fun latestDate(
    firstUpdatedDate: Instant?,
    lastUpdatedDate: Instant?
): Instant? =
    when {
        firstUpdatedDate == null && lastUpdatedDate == null -> {
            null
        }
        // This branch is taken when first is absent or last is strictly after first; equal
        // instants keep firstUpdatedDate, and the case where both are absent already returned null
        // above.
        firstUpdatedDate == null || (lastUpdatedDate != null && isLaterDate(
            firstUpdatedDate,
            lastUpdatedDate
        )) -> {
            lastUpdatedDate
        }
        else -> {
            firstUpdatedDate
        }
    }

/**
 * True when last is strictly later, or when only last is present; false when both are null or only
 * first is present.
 */
internal fun isLaterDate(
    firstUpdatedDate: Instant?,
    lastUpdatedDate: Instant?
): Boolean =
    (firstUpdatedDate != null || lastUpdatedDate != null) &&
        (firstUpdatedDate == null || (lastUpdatedDate != null && lastUpdatedDate > firstUpdatedDate))

/**
 * The two rules under the name their callers use.
 */
object UpdatedDates {
    fun latestDate(firstUpdatedDate: Instant?, lastUpdatedDate: Instant?): Instant? =
        app.timestamp.latestDate(firstUpdatedDate, lastUpdatedDate)

    fun isLaterDate(firstUpdatedDate: Instant?, lastUpdatedDate: Instant?): Boolean =
        app.timestamp.isLaterDate(firstUpdatedDate, lastUpdatedDate)
}
