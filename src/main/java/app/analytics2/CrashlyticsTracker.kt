/*
 * Wraps the FirebaseCrashlytics instance and routes each crash event by its subtype. Exceptions
 * are recorded, log events are added as log lines, and key events become custom keys.
 */
package app.analytics2

import analytics.events2.CrashTracker
import analytics.providers.CrashlyticsConfig
import android.app.Application
import app.event.Event
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Reports crashes, log lines and keys to Crashlytics; collection is off when the config disables
 * it.
 */
class CrashlyticsTracker(config: CrashlyticsConfig, application: Application) : BaseTracker(config, application), CrashTracker {

    /**
     * Collection is switched on the shared instance when this tracker is built, using the inverse
     * of the config's isDisabled flag.
     */
    private val crashlytics = FirebaseCrashlytics.getInstance().apply {
        setCrashlyticsCollectionEnabled(!config.isDisabled)
    }

    override fun getLogTag(): String = TAG

    override fun trackCrash(crashArgs: Event) {
        // An Exception event whose exception is null is dropped. Key values go through toString,
        // so every value type is stored as text.
        when (crashArgs) {
            is Event.Exception -> crashArgs.exception?.let { crashlytics.recordException(it) }
            is Event.Log -> crashlytics.log(crashArgs.msg)
            is Event.Key -> crashlytics.setCustomKey(crashArgs.key, crashArgs.value.toString())
        }
    }

    companion object {
        /**
         * The class's simple name, which getLogTag returns and getName passes on.
         */
        val TAG: String = CrashlyticsTracker::class.java.simpleName
    }
}
