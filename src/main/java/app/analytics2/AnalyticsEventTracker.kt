/*
 * Forwards app analytics calls to Firebase Analytics by turning each tracker callback into a
 * Bundle and logging it under an event name. Most callbacks build their bundle from the shared
 * config's common args and go through logEvent, which lowercases the name and then calls
 * dispatchEvent. dispatchEvent adds the default params, optionally logs the bundle as JSON, and
 * sends it. Two pieces of state link later calls to earlier ones: the last screen view and the
 * last article read. Interaction events are silently dropped until trackScreenView has run, and
 * shares are dropped until trackArticleRead has run.
 */
package app.analytics2

import android.app.Application
import android.os.Bundle
import android.util.Log
import analytics.events.ContentActionEvent
import analytics.events.ContentItem
import analytics.events.ContentViewEvent
import analytics.events.MediaEvent
import analytics.events.NotificationSettingEvent
import analytics.events.PageStatusEvent
import analytics.events.ReadArgs
import analytics.events.ScreenEvent
import analytics.events.ShareEvent
import analytics.events.TopicFollowEvent
import analytics.events.toEndData
import analytics.events.toPauseData
import analytics.events.toPlayProgressData
import analytics.events.toProgressData
import analytics.providers.GtmConfig
import analytics2.AppFormat
import analytics2.CollectionContext
import analytics2.Content
import analytics2.ContentSource
import analytics2.ContentType
import analytics2.Entry
import analytics2.GtmArgsValidator
import analytics2.LinkData
import analytics2.ModuleType
import analytics2.SortOrder
import analytics2.UserAction
import app.analytics.gtm.InteractionArgs
import app.analytics.gtm.MediaGtmArgs
import app.analytics.gtm.ShareBundleBuilder
import app.analytics3.AnalyticsAttribute
import app.analytics3.AnalyticsEvent
import app.analytics3.ArticleKey
import app.analytics3.EventParam
import app.support.ContentUriBuilder
import app.support.isAdTrackingLimited
import analytics.events2.ContentTracker
import analytics.events2.ExternalClickTracker
import analytics.events2.MediaTracker
import analytics.events2.ModuleTracker
import analytics.events2.NotificationTracker
import analytics.events2.ScreenTracker
import analytics.events2.ShareTracker
import analytics.events2.SubjectTracker
import analytics.events2.TopicSetTracker
import analytics.events2.CustomEventTracker
import app.tracking3.EventListener
import media.tracking.MediaEventMapper
import media.tracking.ProgressTracker
import player.MediaEventListener
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import org.json.JSONObject

class AnalyticsEventTracker(
    config: GtmConfig,
    application: Application
) : BaseTracker(config, application),
    ScreenTracker,
    ContentTracker,
    MediaTracker,
    ShareTracker,
    TopicSetTracker,
    NotificationTracker,
    ExternalClickTracker,
    EventListener,
    ModuleTracker,
    CustomEventTracker,
    SubjectTracker {

    /**
     * Taken from the application context so the tracker holds no Activity; it must be initialized
     * before the init block below, which uses it straight away.
     */
    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(application.applicationContext)

    companion object {
        val TAG = AnalyticsEventTracker::class.java.simpleName
    }

    override fun getLogTag(): String {
        return TAG
    }

    /**
     * Set only by trackScreenView; while null, notification, external-click and topic interactions
     * are skipped and send adds no screen data.
     */
    private var screenViewArgs: ScreenEvent? = null

    /**
     * Set by every trackArticleRead call, whatever its status; trackShare needs it to be non-null.
     */
    private var articleReadArgs: ReadArgs? = null

    /**
     * Media events that reach the end of trackMedia are also handed to this sender, which gets
     * this tracker as its target; the automaticProgressTracking flag picks which of the two is
     * built.
     */
    private val eventSender: MediaEventListener = if (config.automaticProgressTracking) {
        ProgressTracker(this)
    } else {
        MediaEventMapper(this)
    }

    /**
     * True only when all three conditions hold; a kids app always gets false.
     */
    private val personalizedAdsEnabled: Boolean = !config.commonArgs.isKidsApp &&
            config.trackingConsent && application.isAdTrackingLimited()

    /**
     * Runs after the property initializers above, so firebaseAnalytics and personalizedAdsEnabled
     * are already set; the platform default is installed before any event can be logged.
     */
    init {
        sendPlatformProperty()
        setPersonalizedAds(personalizedAdsEnabled)
    }

    override fun trackEntry(
        category: String,
        entry: Entry,
        accessMethod: AppFormat
    ) {
        //no-op
    }

    fun sendPlatformProperty() {
        // Firebase attaches these default parameters to every event logged after this call, so
        // each event carries the platform without adding it to its own bundle.
        firebaseAnalytics.setDefaultEventParameters(Bundle().apply {
            putString(AnalyticsAttribute.PLATFORM.value, config.commonArgs.platform.value)
        })
    }

    /**
     * Bundle.putAll replaces keys that are already present, so screen-view values override any
     * earlier entries with the same names; with no screen view yet, this adds nothing.
     */
    fun addPersistentParams(bundle: Bundle){
        screenViewArgs?.let {
            bundle.putAll(it.toBundle(config.commonArgs))
        }
    }

    /**
     * Used only for the debug log line; each value is put into the JSON as it is read from the
     * bundle.
     */
    fun bundleToJson(bundle: Bundle): JSONObject {
        val json = JSONObject()
        for (key in bundle.keySet()) {
            json.put(key, bundle.get(key))
        }
        return json
    }

    fun logEvent(event: AnalyticsEvent, parameters: Bundle) {
        // Locale.US keeps the lowercasing the same on every device locale, so a name such as
        // "Interact" is always sent as "interact".
        val eventName = event.value.toLowerCase(Locale.US)
        dispatchEvent(eventName, parameters)
    }

    /**
     * Mutates the caller's bundle: default params overwrite same-named keys, and only String and
     * Int values are copied, so values of any other type are dropped. Custom events call this
     * directly, so their names are not lowercased.
     */
    fun dispatchEvent(event: String, parameters: Bundle) {
        BundleParamMapper.defaultParams(application).forEach { (name, value) ->
            when (value) {
                is String -> parameters.putString(name, value)
                is Int -> parameters.putInt(name, value)
            }
        }

        if(config.isLogLevelDebug){
            Log.d(TAG, "$event ${bundleToJson(parameters)}")
        }
        firebaseAnalytics.logEvent(
            event,
            parameters,
        )
    }

    fun setPersonalizedAds(enable: Boolean) {
        // Firebase user properties are strings, so the flag is sent as "true" or "false".
        firebaseAnalytics.setUserProperty("allow_personalized_ads", enable.toString())
    }

    /**
     * Only progress and percentage events with args are checked against the validator; every other
     * event, and any call with null args, is tracked.
     */
    fun shouldTrack(event: AnalyticsEvent, gtmArgs: MediaGtmArgs?): Boolean {
        return if (event == AnalyticsEvent.PROGRESS && gtmArgs != null) {
            GtmArgsValidator.isValidProgress(gtmArgs.elapsedSeconds, gtmArgs.streamType)
        } else if (event == AnalyticsEvent.PROGRESS_PERCENTAGE && gtmArgs != null) {
            GtmArgsValidator.isValidPercentage(gtmArgs.elapsedPercentage)
        } else {
            true
        }
    }

    /**
     * The bundle is layered in order: a copy of the common params, then the screen-view params if
     * the args ask for them, then the args' own bundle. Later layers win on key clashes; for
     * example, a PROGRESS event with includeScreenViewArgs set carries all three layers.
     */
    override fun send(event: AnalyticsEvent, gtmArgs: MediaGtmArgs?) {
        if (!shouldTrack(event, gtmArgs)) {
            return
        }
        val bundle = Bundle(config.commonArgs.params)
        if(gtmArgs != null && gtmArgs.includeScreenViewArgs){
            addPersistentParams(bundle)
        }
        gtmArgs?.let {
            bundle.putAll(it.toBundle(config.commonArgs))
        }

        logEvent(event, bundle)
    }

    fun trackInteraction(gtmInteractArgs: InteractionArgs) {
        val bundle = gtmInteractArgs.toBundle(config.commonArgs)
        logEvent(AnalyticsEvent.INTERACT, bundle)
    }

    /**
     * Builds a NUDGE event with a fixed target and source, and a coremedia subject URI built from
     * the id; setSubjectId sends MORE and clearSubjectId sends LESS.
     */
    fun trackContentPreference(subjectId: String, preference: SortOrder) {
        val bundle = Bundle().apply {
            putString(EventParam.TARGET.value, "story options")
            putString(EventParam.VALUE.value, preference.value)
            putString(EventParam.ACTION.value, UserAction.CLICK.value)
            putString(EventParam.URI.value, "coremedia://subject/$subjectId")
            putString(EventParam.SOURCE.value, "news-content-preference")
            putString(EventParam.CONTENT_TYPE.value, ContentType.SUBJECT.value)
            putString(EventParam.CONTENT_SOURCE.value, ContentSource.CORE_MEDIA.value)
            putString(EventParam.ID.value, subjectId)
        }
        logEvent(AnalyticsEvent.NUDGE, bundle)
    }

    override fun trackContent(
        contentId: String,
        contentSource: ContentSource,
        value: Double?,
        collectionContext: CollectionContext,
        linkData: LinkData?
    ) {
        //no-op
    }

    /**
     * The content itself is not logged; the only effect is the unstructured "noti_received" event
     * when the flag is set.
     */
    override fun trackContentView(
        content: Content,
        parameters: Map<String, String>,
        enableUnstructuredEvent: Boolean
    ) {
        if (enableUnstructuredEvent) {
            trackCustomEvent("noti_received", parameters)
        }
    }

    /**
     * Each known subtype is logged under its own event before being forwarded. A subtype not
     * listed here is forwarded without being logged, and the Play branch returns before the
     * forward.
     */
    override fun trackMedia(mediaArgs: MediaEvent) {
        if (mediaArgs is MediaEvent.MediaEvents) {
            send(mediaArgs.event, mediaArgs.gtmArgs)

        } else if (mediaArgs is MediaEvent.Play) {
            // play events are not forwarded to the event sender
            send(AnalyticsEvent.PLAY, mediaArgs.toPlayProgressData())
            return

        } else if (mediaArgs is MediaEvent.Pause) {
            send(AnalyticsEvent.PAUSE, mediaArgs.toPauseData())

        } else if (mediaArgs is MediaEvent.Progress) {
            send(AnalyticsEvent.PROGRESS, mediaArgs.toProgressData())

        } else if (mediaArgs is MediaEvent.End) {
            send(AnalyticsEvent.STOP, mediaArgs.toEndData())
        }
        eventSender.onMediaEvent(mediaArgs)
    }

    /**
     * Dropped until an article read has been recorded; the bundle combines that read with the name
     * of the share target app.
     */
    override fun trackShare(shareArgs: ShareEvent) {
        articleReadArgs?.let {
            val bundle = ShareBundleBuilder(it, shareArgs.shareApplication.value)
                .toBundle(config.commonArgs)
            logEvent(AnalyticsEvent.SHARE, bundle)
        }
    }

    /**
     * The enabled flag picks PUSH_ENABLED or PUSH_DISABLED; nothing is sent before the first
     * screen view.
     */
    override fun trackNotificationEnabled(notificationEnabledArgs: NotificationSettingEvent) {
        screenViewArgs?.let {
            trackInteraction(
                InteractionArgs(
                    it,
                    if (notificationEnabledArgs.enabled) {
                        InteractionArgs.Action.PUSH_ENABLED
                    } else {
                        InteractionArgs.Action.PUSH_DISABLED
                    }
                )
            )
        }
    }

    /**
     * The link URL fills both URI and TARGET, and the interaction is built from the current screen
     * view.
     */
    override fun trackExternalClick(externalClickArgs: ContentItem) {
        screenViewArgs?.let {
            val gtmArgs =
                InteractionArgs(it, InteractionArgs.Action.EXTERNAL_CLICK)
            gtmArgs.putParam(EventParam.TITLE, externalClickArgs.title)
            gtmArgs.putParam(EventParam.URI, externalClickArgs.url)
            gtmArgs.putParam(EventParam.TARGET, externalClickArgs.url)
            gtmArgs.putParam(EventParam.CONTENT_TYPE, externalClickArgs.contentType.value)
            val bundle = gtmArgs.toBundle(config.commonArgs)
            logEvent(AnalyticsEvent.INTERACT, bundle)
        }
    }

    override fun trackScreenRead(screenReadArgs: PageStatusEvent) {
        //no-op
    }

    /**
     * Logged before being stored, so this screen view's own event does not depend on the previous
     * screen's state.
     */
    override fun trackScreenView(screenViewArgs: ScreenEvent) {
        val bundle = screenViewArgs.toBundle(config.commonArgs)
        logEvent(AnalyticsEvent.SCREEN_VIEW, bundle)
        this.screenViewArgs = screenViewArgs
    }

    /**
     * Added or removed picks the action; the topic's name, URI and id are added to the current
     * screen's interaction.
     */
    override fun trackTopicSet(topicSetArgs: TopicFollowEvent) {
        screenViewArgs?.let {
            val interactArgs = InteractionArgs(
                it,
                if (topicSetArgs.added) {
                    InteractionArgs.Action.ADD_TOPIC
                } else {
                    InteractionArgs.Action.REMOVE_TOPIC
                }
            )
            interactArgs.putParam(EventParam.TITLE, topicSetArgs.topicName)
            interactArgs.putParam(EventParam.URI, topicSetArgs.topicUri)
            interactArgs.putParam(EventParam.ID, topicSetArgs.topicId)
            trackInteraction(interactArgs)
        }
    }

    /**
     * The click interaction needs a prior screen view, but the "noti_tapped" custom event depends
     * only on the flag and is sent either way.
     */
    override fun trackNotification(
        notificationArgs: ContentViewEvent,
        parameters: Map<String, String>,
        enableUnstructuredEvent: Boolean
    ) {
        screenViewArgs?.let {
            val interactArgs = InteractionArgs(it, InteractionArgs.Action.PUSH_NOTIFICATION_CLICKED)
            interactArgs.apply {
                putParam(EventParam.TITLE, notificationArgs.title)
                putParam(EventParam.URI, notificationArgs.uri)
            }
            trackInteraction(interactArgs)
        }

        if (enableUnstructuredEvent) {
            trackCustomEvent("noti_tapped", parameters)
        }
    }

    override fun trackModuleStart(moduleArgs: ContentActionEvent) {
        // Re-consent modules get a fixed bundle with the app package as target and a fixed
        // reconsent URI; the common args and the module's own bundle are not used.
        val bundle = if (moduleArgs.module == ModuleType.RE_CONSENT) {
            val category = ModuleType.RE_CONSENT.value
            val label = ContentType.SCREEN.value
            val target = config.appPackageName
            val action = UserAction.DISPLAY.value
            Bundle().apply {
                putString(EventParam.SHAMEFUL_CATEGORY.value, category)
                putString(EventParam.ACTION.value, action)
                putString(EventParam.SHAMEFUL_LABEL.value, label)
                putString(EventParam.TARGET.value, target)
                putString(EventParam.URI.value, "app://profiles/reconsent-modal")
            }
        } else {
            // The URI is added only when the builder can make one from the module's source, type
            // and id keys; otherwise the bundle keeps whatever the module provided.
            moduleArgs.toBundle(config.commonArgs).apply {
                val uri = ContentUriBuilder
                    .buildContentUri(
                        moduleArgs,
                        ArticleKey.CONTENT_SOURCE.value,
                        ArticleKey.CONTENT_TYPE.value,
                        ArticleKey.ID.value
                    )

                if(uri != null){
                    putString(ArticleKey.URI.value, uri)
                }
            }
        }

        logEvent(AnalyticsEvent.MODULEVIEW, bundle)
    }

    override fun trackModuleAction(label: String, property: String, value: Double?) {
        //no-op
    }

    override fun trackPushOptIn(enableUnstructuredEvent: Boolean) {
        if (enableUnstructuredEvent) {
            trackCustomEvent("noti_permission_deny_tapped", emptyMap())
        }
    }

    override fun trackModuleEvent(label: String, property: String, value: Double?) {
        //no-op
    }

    /**
     * A re-consent module without an action throws IllegalArgumentException here instead of
     * logging an event.
     */
    override fun trackModuleEnd(moduleArgs: ContentActionEvent) {
        val bundle = if (moduleArgs.module == ModuleType.RE_CONSENT) {
            val category = ModuleType.RE_CONSENT.value
            val label = ContentType.SCREEN.value
            val target = config.appPackageName
            val action = moduleArgs.action?.value
                ?: throw IllegalArgumentException("GTM: expect action for this module, please check ModuleArgs!")
            Bundle().apply {
                putString(EventParam.SHAMEFUL_CATEGORY.value, category)
                putString(EventParam.ACTION.value, action)
                putString(EventParam.SHAMEFUL_LABEL.value, label)
                putString(EventParam.TARGET.value, target)
                putString(EventParam.URI.value, "app://profiles/reconsent-modal")
            }
        } else {
            // For other modules the action is optional and is added only when present.
            moduleArgs.toBundle(config.commonArgs).apply {
                moduleArgs.action?.let {actionValue ->
                    putString(EventParam.ACTION.value, actionValue.value)
                }

                val uri = ContentUriBuilder
                    .buildContentUri(
                        moduleArgs,
                        ArticleKey.CONTENT_SOURCE.value,
                        ArticleKey.CONTENT_TYPE.value,
                        ArticleKey.ID.value
                    )

                if(uri != null){
                    putString(EventParam.URI.value, uri)
                }
                // The check reads the module's own bundle, not the output bundle. When the module
                // has no target and a target URI can be built from the item type and id, that URI
                // replaces both keys.
                if(moduleArgs.bundle.getString(EventParam.TARGET.value) == null){
                    val targetUri = ContentUriBuilder
                        .buildContentUri(
                            moduleArgs,
                            ArticleKey.CONTENT_SOURCE.value,
                            EventParam.ITEM_TYPE.value,
                            EventParam.ID.value
                        )
                    if(targetUri != null){
                        putString(EventParam.TARGET.value, targetUri)
                        remove(EventParam.ITEM_TYPE.value)
                        remove(EventParam.ID.value)
                    }
                }
            }
        }
        // A module-specific event overrides the default INTERACT name.
        val mLocalEvent = moduleArgs.localEvent
        this.logEvent(mLocalEvent ?: AnalyticsEvent.INTERACT, bundle)
    }

    override fun trackPushOptOut(enableUnstructuredEvent: Boolean) {
        if (enableUnstructuredEvent) {
            trackCustomEvent("noti_permission_allow_tapped", emptyMap())
        }
    }

    /**
     * Keys are normalized and the name is mapped before sending. The common args are not added,
     * but dispatchEvent still adds the default params.
     */
    override fun trackCustomEvent(eventName: String, parameters: Map<String, String>) {
        val normalizedKey = BundleParamMapper.normalizeParams(parameters)
        dispatchEvent(BundleParamMapper.mapEventName(eventName), BundleParamMapper.toBundle(normalizedKey))
    }

    /**
     * Stored before the status check, so a share after a non-READ status still uses these args;
     * only the READ status logs an event.
     */
    override fun trackArticleRead(articleReadArgs: ReadArgs) {
        this.articleReadArgs = articleReadArgs
        if (articleReadArgs.status != ReadArgs.ReadStatus.READ) {
            return
        }

        val bundle = articleReadArgs.toBundle(config.commonArgs)
        logEvent(AnalyticsEvent.READ, bundle)
    }

    override fun setSubjectId(subjectId: String) {
        trackContentPreference(subjectId, SortOrder.MORE)
    }

    override fun clearSubjectId(subjectId: String) {
        trackContentPreference(subjectId, SortOrder.LESS)
    }
}
