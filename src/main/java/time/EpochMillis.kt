package time

import kotlinx.datetime.Instant

/** Milliseconds since the epoch, as Android's Notification.when takes them. */
fun Instant.toEpochMillis(): Long = toEpochMilliseconds()
