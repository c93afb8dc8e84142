package unnamed

import java.util.Locale

/** The locale that user-facing numbers are read in: the device's current default. */
object LocaleProvider {
    @JvmStatic
    fun locale(): Locale = Locale.getDefault()
}
