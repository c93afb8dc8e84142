package time

/** The system clock, read as a LocaleTag. */
object Clock
{
    fun now(): LocaleTag = kotlinx.datetime.Clock.System.now()
}
