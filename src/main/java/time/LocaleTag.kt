package time

/**
 * The moment an item or a notification is stamped with (a Just In item's latest update, a push
 * notification's "when"), as a kotlinx-datetime Instant.
 */
typealias LocaleTag = kotlinx.datetime.Instant

/** Milliseconds since the epoch, as Android's Notification.when takes them. */
fun LocaleTag.toEpochMillis(): Long = toEpochMilliseconds()
