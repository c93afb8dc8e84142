package time

import kotlinx.datetime.Instant

/** The system clock, read as a kotlinx-datetime Instant. */
object Clock
{
    fun now(): Instant = kotlinx.datetime.Clock.System.now()
}
