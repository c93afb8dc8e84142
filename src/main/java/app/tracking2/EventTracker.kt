/*
 * Fans out analytics calls from the app to a set of plugin trackers. Each public track, set or
 * clear method wraps a matching private dispatch loop in a Runnable and hands it to runEvent, or,
 * for media, to runEventUnthreaded. The loop walks pluginsList and forwards the call only to
 * plugins that implement the relevant tracker interface and report isEnabled. pluginsList and
 * scheduler are shared state that must be set, by assignment and by initScheduler, before threaded
 * events are sent. Errors raised while running a dispatch are routed back into trackError, whose
 * own dispatch catches and logs failures.
 */
package app.tracking2

import analytics.events.ArticleLaunchArgs
import analytics.events.ContentActionEvent
import analytics.events.ContentItem
import analytics.events.ContentViewEvent
import analytics.events.Experiment
import analytics.events.MediaEvent
import analytics.events.NotificationSettingEvent
import analytics.events.PageStatusEvent
import analytics.events.ReadArgs
import analytics.events.ScreenEvent
import analytics.events.ShareEvent
import analytics.events.TopicFollowEvent
import analytics.events2.CrashTracker
import analytics.events2.CustomEventTracker
import analytics.events2.DeepLinkTracker
import analytics.events2.ContentTracker
import analytics.events2.ErrorTracker
import analytics.events2.ErrorType
import analytics.events2.ExperimentTracker
import analytics.events2.ExternalClickTracker
import analytics.events2.MediaTracker
import analytics.events2.MessageTracker
import analytics.events2.ModuleTracker
import analytics.events2.NotificationTracker
import analytics.events2.ResultTracker
import analytics.events2.ScreenTracker
import analytics.events2.ShareTracker
import analytics.events2.SubjectTracker
import analytics.events2.TopicSetTracker
import analytics2.AppFormat
import analytics2.CollectionContext
import analytics2.Content
import analytics2.ContentSource
import analytics2.Entry
import analytics2.LinkData
import analytics2.User
import app.analytics2.BaseTracker
import app.event.Event
import app.support.Logger
import java.util.concurrent.Executors
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

/**
 * Implements every tracker interface itself so callers can use one object for any kind of event;
 * it holds no event logic of its own and only relays to plugins.
 */
class EventTracker :
    DeepLinkTracker,
    ContentTracker,
    ErrorTracker,
    ExperimentTracker,
    ExternalClickTracker,
    MediaTracker,
    ModuleTracker,
    NotificationTracker,
    ResultTracker,
    ScreenTracker,
    ShareTracker,
    TopicSetTracker,
    CrashTracker,
    MessageTracker,
    CustomEventTracker,
    SubjectTracker {

    /**
     * In runEvent and runEventUnthreaded its items are relayed ahead of the Runnable, which is
     * concatenated after it and so starts only once this subject completes; this class itself
     * never emits to or completes it.
     */
    val enabledSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    /**
     * Stays null until initScheduler runs; runEvent passes it to subscribeOn, and RxJava rejects a
     * null scheduler with a NullPointerException, so initScheduler must be called before any
     * threaded event.
     */
    var scheduler: Scheduler? = null
        private set

    /**
     * Must be assigned before any dispatch runs: the dispatch loops read it without checking, so
     * an unset list throws UninitializedPropertyAccessException inside the Runnable, which then
     * reaches the Rx error consumer. The iteration order of this collection is the order in which
     * plugins receive each call.
     */
    lateinit var pluginsList: Collection<BaseTracker>

    /**
     * Returns the tracker id of the first plugin whose settings type is
     * AnalyticsPlatform.SNOWPLOW. It checks isInitialized first because, unlike the dispatch
     * loops, it runs synchronously on the caller's thread and may be called before pluginsList is
     * set.
     */
    fun getSnowplowUserId(): String {
        if (this::pluginsList.isInitialized) {
            for (it in pluginsList) {
                if (it.getSettings().getType() == AnalyticsPlatform.SNOWPLOW) {
                    return it.getTrackerId()
                }
            }
        }
        // Returned when the list is unset or holds no matching plugin, so callers always get a
        // non-null string.
        return "00000000-0000-0000-0000-000000000000"
    }

    /**
     * Unlike the event loops, sends the user to every plugin regardless of isEnabled or which
     * interfaces it implements.
     */
    private fun dispatchSetUser(user: User) {
        for (it in pluginsList) {
            it.setUser(user)
        }
    }

    companion object {
        @JvmField
        val TAG: String = EventTracker::class.java.simpleName
    }

    override fun trackAppLaunch(
        appLaunchArgs: ArticleLaunchArgs
    ) {
        // The app launch is forwarded to DeepLinkTracker plugins, the same interface that receives
        // trackDeepLink.
        runEvent(Runnable {
            dispatchAppLaunch(appLaunchArgs)
        })
    }

    /**
     * Every dispatch method below follows the same pattern. A safe cast selects plugins
     * implementing the interface and isEnabled filters them. A throw from one plugin ends the
     * loop, so later plugins miss that event and the exception goes to the error consumer in
     * runEvent.
     */
    private fun dispatchAppLaunch(appLaunchArgs: ArticleLaunchArgs) {
        for (it in pluginsList) {
            val plugin = it as? DeepLinkTracker
            if (plugin != null && it.isEnabled()) {
                plugin.trackAppLaunch(appLaunchArgs)
            }
        }
    }

    override fun trackDeepLink(appId: String, targetApp: String, value: Double?) {
        runEvent(Runnable {
            dispatchAffiliate(appId, targetApp, value)
        })
    }

    /**
     * Despite its name, this only relays trackDeepLink with the same three arguments, value
     * possibly null.
     */
    private fun dispatchAffiliate(appId: String, targetApp: String, value: Double?) {
        for (it in pluginsList) {
            val plugin = it as? DeepLinkTracker
            if (plugin != null && it.isEnabled()) {
                plugin.trackDeepLink(appId, targetApp, value)
            }
        }
    }

    override fun trackArticleRead(articleReadArgs: ReadArgs) {
        runEvent(Runnable {
            dispatchArticleRead(articleReadArgs)
        })
    }

    private fun dispatchArticleRead(articleReadArgs: ReadArgs) {
        for (it in pluginsList) {
            val plugin = it as? ContentTracker
            if (plugin != null && it.isEnabled()) {
                plugin.trackArticleRead(articleReadArgs)
            }
        }
    }

    /**
     * Entries, article reads and content events all go to ContentTracker plugins.
     */
    override fun trackEntry(category: String, entry: Entry, accessMethod: AppFormat) {
        runEvent(Runnable {
            dispatchArticleCollection(category, entry, accessMethod)
        })
    }

    private fun dispatchArticleCollection(category: String, entry: Entry, accessMethod: AppFormat) {
        for (it in pluginsList) {
            val plugin = it as? ContentTracker
            if (plugin != null && it.isEnabled()) {
                plugin.trackEntry(category, entry, accessMethod)
            }
        }
    }

    override fun trackContent(
        contentId: String,
        contentSource: ContentSource,
        value: Double?,
        collectionContext: CollectionContext,
        linkData: LinkData?
    ) {
        runEvent(Runnable {
            dispatchContent(contentId, contentSource, value, collectionContext, linkData)
        })
    }

    private fun dispatchContent(
        contentId: String,
        contentSource: ContentSource,
        value: Double?,
        collectionContext: CollectionContext,
        linkData: LinkData?
    ) {
        for (it in pluginsList) {
            val plugin = it as? ContentTracker
            if (plugin != null && it.isEnabled()) {
                plugin.trackContent(contentId, contentSource, value, collectionContext, linkData)
            }
        }
    }

    /**
     * Crash reports take the threaded path too, so they depend on initScheduler having been called
     * like every other event except media.
     */
    override fun trackCrash(crashArgs: Event) {
        runEvent(Runnable {
            dispatchCrash(crashArgs)
        })
    }

    private fun dispatchCrash(crashArgs: Event) {
        for (it in pluginsList) {
            val plugin = it as? CrashTracker
            if (plugin != null && it.isEnabled()) {
                plugin.trackCrash(crashArgs)
            }
        }
    }

    override fun trackError(
        errorType: ErrorType,
        exception: Throwable?,
        extraData: Map<String, String>
    ) {
        runEvent(Runnable {
            // The try/catch is needed because runEvent's error consumer calls trackError. Without
            // it, a plugin that throws while reporting an error would queue another trackError,
            // which could fail the same way again without end.
            try {
                dispatchError(errorType, exception, extraData)
            } catch (dispatchFailure: Throwable) {
                // Only the message is logged; the stack trace and the error event itself are
                // dropped.
                Logger.logDebug(TAG, "Error dispatch failed: " + dispatchFailure.message)
            }
        })
    }

    private fun dispatchError(
        errorType: ErrorType,
        exception: Throwable?,
        extraData: Map<String, String>
    ) {
        for (it in pluginsList) {
            val plugin = it as? ErrorTracker
            if (plugin != null && it.isEnabled()) {
                plugin.trackError(errorType, exception, extraData)
            }
        }
    }

    override fun trackExperiment(experimentArgs: Experiment) {
        runEvent(Runnable {
            dispatchExperiment(experimentArgs)
        })
    }

    private fun dispatchExperiment(experimentArgs: Experiment) {
        for (it in pluginsList) {
            val plugin = it as? ExperimentTracker
            if (plugin != null && it.isEnabled()) {
                plugin.trackExperiment(experimentArgs)
            }
        }
    }

    override fun trackExternalClick(externalClickArgs: ContentItem) {
        runEvent(Runnable {
            dispatchExternalClick(externalClickArgs)
        })
    }

    private fun dispatchExternalClick(externalClickArgs: ContentItem) {
        for (it in pluginsList) {
            val plugin = it as? ExternalClickTracker
            if (plugin != null && it.isEnabled()) {
                plugin.trackExternalClick(externalClickArgs)
            }
        }
    }

    override fun trackMedia(mediaArgs: MediaEvent) {
        // Skips the scheduler, so subscription happens on the caller's thread, and media events do
        // not need initScheduler to have been called.
        runEventUnthreaded(Runnable {
            dispatchMedia(mediaArgs)
        })
    }

    private fun dispatchMedia(mediaArgs: MediaEvent) {
        for (it in pluginsList) {
            val plugin = it as? MediaTracker
            if (plugin != null && it.isEnabled()) {
                plugin.trackMedia(mediaArgs)
            }
        }
    }

    /**
     * trackModuleAction, trackModuleEvent, trackModuleStart and trackModuleEnd all go to
     * ModuleTracker plugins. The private dispatch names differ from the public ones, so match each
     * pair by the call inside its loop.
     */
    override fun trackModuleAction(label: String, property: String, value: Double?) {
        runEvent(Runnable {
            dispatchCustomValue(label, property, value)
        })
    }

    private fun dispatchCustomValue(label: String, property: String, value: Double?) {
        for (it in pluginsList) {
            val plugin = it as? ModuleTracker
            if (plugin != null && it.isEnabled()) {
                plugin.trackModuleAction(label, property, value)
            }
        }
    }


    override fun trackModuleEnd(moduleArgs: ContentActionEvent) {
        runEvent(Runnable {
            dispatchModuleLoaded(moduleArgs)
        })
    }

    private fun dispatchModuleLoaded(moduleArgs: ContentActionEvent) {
        for (it in pluginsList) {
            val plugin = it as? ModuleTracker
            if (plugin != null && it.isEnabled()) {
                plugin.trackModuleEnd(moduleArgs)
            }
        }
    }

    override fun trackModuleEvent(label: String, property: String, value: Double?) {
        runEvent(Runnable {
            dispatchLabelValue(label, property, value)
        })
    }

    private fun dispatchLabelValue(label: String, property: String, value: Double?) {
        for (it in pluginsList) {
            val plugin = it as? ModuleTracker
            if (plugin != null && it.isEnabled()) {
                plugin.trackModuleEvent(label, property, value)
            }
        }
    }

    override fun trackModuleStart(moduleArgs: ContentActionEvent) {
        runEvent(Runnable {
            dispatchModuleShown(moduleArgs)
        })
    }

    private fun dispatchModuleShown(moduleArgs: ContentActionEvent) {
        for (it in pluginsList) {
            val plugin = it as? ModuleTracker
            if (plugin != null && it.isEnabled()) {
                plugin.trackModuleStart(moduleArgs)
            }
        }
    }

    override fun trackNotification(
        notificationArgs: ContentViewEvent,
        parameters: Map<String, String>,
        enableUnstructuredEvent: Boolean
    ) {
        // trackNotification, trackContentView, trackPushOptOut, trackPushOptIn and
        // trackNotificationEnabled all reach NotificationTracker plugins, with
        // enableUnstructuredEvent passed through unchanged.
        runEvent(Runnable {
            dispatchNotificationEvent(notificationArgs, parameters, enableUnstructuredEvent)
        })
    }

    private fun dispatchNotificationEvent(
        notificationArgs: ContentViewEvent,
        parameters: Map<String, String>,
        enableUnstructuredEvent: Boolean
    ) {
        for (it in pluginsList) {
            val plugin = it as? NotificationTracker
            if (plugin != null && it.isEnabled()) {
                plugin.trackNotification(notificationArgs, parameters, enableUnstructuredEvent)
            }
        }
    }

    override fun trackContentView(
        content: Content,
        parameters: Map<String, String>,
        enableUnstructuredEvent: Boolean
    ) {
        runEvent(Runnable {
            dispatchContentEvent(content, parameters, enableUnstructuredEvent)
        })
    }

    private fun dispatchContentEvent(
        content: Content,
        parameters: Map<String, String>,
        enableUnstructuredEvent: Boolean
    ) {
        for (it in pluginsList) {
            val plugin = it as? NotificationTracker
            if (plugin != null && it.isEnabled()) {
                plugin.trackContentView(content, parameters, enableUnstructuredEvent)
            }
        }
    }

    override fun trackPushOptOut(enableUnstructuredEvent: Boolean) {
        runEvent(Runnable {
            dispatchUnstructuredState(enableUnstructuredEvent)
        })
    }

    private fun dispatchUnstructuredState(enableUnstructuredEvent: Boolean) {
        for (it in pluginsList) {
            val plugin = it as? NotificationTracker
            if (plugin != null && it.isEnabled()) {
                plugin.trackPushOptOut(enableUnstructuredEvent)
            }
        }
    }

    override fun trackPushOptIn(enableUnstructuredEvent: Boolean) {
        runEvent(Runnable {
            dispatchUnstructuredToggle(enableUnstructuredEvent)
        })
    }

    private fun dispatchUnstructuredToggle(enableUnstructuredEvent: Boolean) {
        for (it in pluginsList) {
            val plugin = it as? NotificationTracker
            if (plugin != null && it.isEnabled()) {
                plugin.trackPushOptIn(enableUnstructuredEvent)
            }
        }
    }

    override fun trackNotificationEnabled(notificationEnabledArgs: NotificationSettingEvent) {
        runEvent(Runnable {
            dispatchNotificationEnabled(notificationEnabledArgs)
        })
    }

    private fun dispatchNotificationEnabled(notificationEnabledArgs: NotificationSettingEvent) {
        for (it in pluginsList) {
            val plugin = it as? NotificationTracker
            if (plugin != null && it.isEnabled()) {
                plugin.trackNotificationEnabled(notificationEnabledArgs)
            }
        }
    }

    override fun trackResult(result: String, value: Double?) {
        runEvent(Runnable {
            dispatchValue(result, value)
        })
    }

    private fun dispatchValue(result: String, value: Double?) {
        for (it in pluginsList) {
            val plugin = it as? ResultTracker
            if (plugin != null && it.isEnabled()) {
                plugin.trackResult(result, value)
            }
        }
    }

    override fun trackScreenRead(screenReadArgs: PageStatusEvent) {
        runEvent(Runnable {
            dispatchScreenRead(screenReadArgs)
        })
    }

    private fun dispatchScreenRead(screenReadArgs: PageStatusEvent) {
        for (it in pluginsList) {
            val plugin = it as? ScreenTracker
            if (plugin != null && it.isEnabled()) {
                plugin.trackScreenRead(screenReadArgs)
            }
        }
    }

    override fun trackScreenView(screenViewArgs: ScreenEvent) {
        runEvent(Runnable {
            dispatchScreenView(screenViewArgs)
        })
    }

    /**
     * Logs a line for every plugin, including skipped ones, so the log shows why a screen view did
     * or did not reach each plugin. isScreenAnalytics is true only when the cast to ScreenTracker
     * succeeded.
     */
    private fun dispatchScreenView(screenViewArgs: ScreenEvent) {
        for (it in pluginsList) {
            val plugin = it as? ScreenTracker
            Logger.logDebug(
                TAG,
                "Screen view for plugin: " + it.getName() +
                        ". isEnabled = " + it.isEnabled() +
                        ". isScreenAnalytics = " + (plugin != null)
            )
            if (plugin != null && it.isEnabled()) {
                plugin.trackScreenView(screenViewArgs)
            }
        }
    }

    override fun trackShare(shareArgs: ShareEvent) {
        runEvent(Runnable {
            dispatchShare(shareArgs)
        })
    }

    private fun dispatchShare(shareArgs: ShareEvent) {
        for (it in pluginsList) {
            val plugin = it as? ShareTracker
            if (plugin != null && it.isEnabled()) {
                plugin.trackShare(shareArgs)
            }
        }
    }

    override fun clearSubjectId(subjectId: String) {
        // setSubjectId and clearSubjectId both reach SubjectTracker plugins, each with the given
        // id.
        runEvent(Runnable {
            dispatchSubjectClear(subjectId)
        })
    }

    private fun dispatchSubjectClear(subjectId: String) {
        for (it in pluginsList) {
            val plugin = it as? SubjectTracker
            if (plugin != null && it.isEnabled()) {
                plugin.clearSubjectId(subjectId)
            }
        }
    }

    override fun setSubjectId(subjectId: String) {
        runEvent(Runnable {
            dispatchSubjectSet(subjectId)
        })
    }

    private fun dispatchSubjectSet(subjectId: String) {
        for (it in pluginsList) {
            val plugin = it as? SubjectTracker
            if (plugin != null && it.isEnabled()) {
                plugin.setSubjectId(subjectId)
            }
        }
    }

    override fun trackTopicSet(topicSetArgs: TopicFollowEvent) {
        runEvent(Runnable {
            dispatchTopicSet(topicSetArgs)
        })
    }

    private fun dispatchTopicSet(topicSetArgs: TopicFollowEvent) {
        for (it in pluginsList) {
            val plugin = it as? TopicSetTracker
            if (plugin != null && it.isEnabled()) {
                plugin.trackTopicSet(topicSetArgs)
            }
        }
    }

    override fun trackCustomEvent(eventName: String, parameters: Map<String, String>) {
        runEvent(Runnable {
            dispatchCustomEvent(eventName, parameters)
        })
    }

    private fun dispatchCustomEvent(eventName: String, parameters: Map<String, String>) {
        for (it in pluginsList) {
            val plugin = it as? CustomEventTracker
            if (plugin != null && it.isEnabled()) {
                plugin.trackCustomEvent(eventName, parameters)
            }
        }
    }

    /**
     * Schedules two separate jobs, consent first and then the user. With a scheduler of more than
     * one thread they can run on different threads, so a plugin may receive setUser before its
     * consent flag changes.
     */
    fun setUser(user: User) {
        updateUserConsent(user)
        runEvent(Runnable {
            dispatchSetUser(user)
        })
    }

    /**
     * Takes a nullable user so that clearUser can reset consent; it goes through the same
     * scheduler path as events.
     */
    fun updateUserConsent(user: User?) {
        runEvent(Runnable {
            dispatchConsentUpdate(user)
        })
    }

    private fun dispatchConsentUpdate(user: User?) {
        for (it in pluginsList) {
            // Writes the inverse of the user's consent. A user whose isConsentGiven is true sets
            // the flag to false, while false, or a null user (the elvis falls back to false), sets
            // it to true. This applies to every plugin, enabled or not.
            it.getSettings().getConsent().setEnabled(!(user?.isConsentGiven() ?: false))
        }
    }

    override fun showAlert(title: String, message: String) {
        runEvent(Runnable {
            dispatchMessage(title, message)
        })
    }

    private fun dispatchMessage(title: String, message: String) {
        for (it in pluginsList) {
            // Uses an is check with a smart cast instead of the as? pattern of the other loops;
            // the plugins reached are selected the same way.
            if (it.isEnabled() && it is MessageTracker) {
                it.showAlert(title, message)
            }
        }
    }

    /**
     * Each call builds a new fixed pool of maxNumThreads threads and replaces scheduler;
     * Executors.newFixedThreadPool throws IllegalArgumentException for a count of zero or less.
     * Events already subscribed keep the scheduler they were given.
     */
    fun initScheduler(maxNumThreads: Int) {
        scheduler = Schedulers.from(Executors.newFixedThreadPool(maxNumThreads))
    }

    /**
     * Builds a Completable from the Runnable and prepends enabledSubject with startWith. This
     * yields an Observable that first relays the subject's items and subscribes to the Runnable
     * only after the subject completes. subscribeOn moves the subscription, and so the subject's
     * relay, onto scheduler. The success consumer ignores items. Any error, including one thrown
     * by a plugin, becomes an ErrorType.Other carrying the exception message, or a fixed text when
     * the message is null, and is reported through trackError.
     */
    fun runEvent(runnable: Runnable) {
        Completable.fromRunnable(runnable)
            .startWith(enabledSubject)
            .subscribeOn(scheduler)
            .subscribe({
                /* no-op */
            }, { error -> trackError(ErrorType.Other(message = error.message ?: "Error: emitEvent"), error) })
    }

    // Same as runEvent, but without switching to the scheduler.
    fun runEventUnthreaded(runnable: Runnable) {
        // Same chain as runEvent without subscribeOn, so subscription happens on the caller's
        // thread. Whether the Runnable also runs there depends on the thread on which
        // enabledSubject completes.
        Completable.fromRunnable(runnable)
            .startWith(enabledSubject)
            .subscribe({
                /* no-op */
            }, { error ->
                trackError(
                    ErrorType.Other(message = error.message ?: "Error: emitEventUnthreaded"),
                    error
                )
            })
    }

    /**
     * Passes null to setUser on every plugin, regardless of isEnabled.
     */
    private fun dispatchClear() {
        for (it in pluginsList) {
            it.setUser(null)
        }
    }

    /**
     * The consent reset is scheduled before the user is cleared; with null, dispatchConsentUpdate
     * sets every plugin's consent flag to true. As in setUser, the two jobs can run on different
     * pool threads.
     */
    fun clearUser() {
        updateUserConsent(null)
        runEvent(Runnable {
            dispatchClear()
        })
    }
}
