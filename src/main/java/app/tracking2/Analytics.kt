package app.tracking2

import analytics.events.ContentActionEvent
import analytics.events.ReadArgs
import analytics.events.ScreenEvent
import analytics.providers.AnalyticsConfig
import android.app.Application
import android.content.Context

/**
 * The app's one analytics entry point. Events sent before initialize wait in the event tracker
 * and reach the plugins once initialize has registered them.
 */
object Analytics {

    val eventTracker: EventTracker = EventTracker().apply { initScheduler(1) }

    val tracker: EventTracker
        get() = eventTracker

    val instance: Analytics
        get() = this

    /**
     * Builds one plugin from each config, in list order, and releases the waiting events to them.
     */
    fun initialize(applicationContext: Context, trackers: List<AnalyticsConfig>, onInitialized: () -> Unit) {
        val application = applicationContext.applicationContext as Application
        eventTracker.pluginsList = trackers.map { it.createProvider(application) }
        eventTracker.enabledSubject.onNext(true)
        eventTracker.enabledSubject.onComplete()
        onInitialized()
    }

    fun trackEvent(eventName: String, parameters: Map<String, String>) =
        eventTracker.trackCustomEvent(eventName, parameters)

    fun trackEvent(readArgs: ReadArgs) = eventTracker.trackArticleRead(readArgs)

    fun trackEvent(moduleArgs: ContentActionEvent) = eventTracker.trackModuleEnd(moduleArgs)

    fun trackScreen(screenViewArgs: ScreenEvent) = eventTracker.trackScreenView(screenViewArgs)

    fun track(moduleArgs: ContentActionEvent) = trackEvent(moduleArgs)

    fun track(screenViewArgs: ScreenEvent) = trackScreen(screenViewArgs)
}
