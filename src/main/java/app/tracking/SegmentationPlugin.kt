/*
 * Sends app analytics to Tealium: screen views, shares, consent-module ends and media play events
 * become string maps with lowercase keys, and sendEvent adds shared data before calling
 * tealium.trackEvent. Media events go first to a handler, which calls back into send. When the
 * plugin is enabled, init sets tealium and platformId before anything can be sent. If the
 * consent-at-launch toggle is on, a consent interact event is emitted at startup and is also
 * queued as a task on the shared foreground lifecycle observer.
 */
package app.tracking

import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import app.analytics.gtm.MediaGtmArgs
import app.analytics2.BaseTracker
import app.analytics3.AnalyticsEvent
import app.analytics3.EventParam
import app.analytics3.LocationKey
import app.support.isAdTrackingLimited
import app.tracking3.EventListener
import analytics.events.ContentActionEvent
import analytics.events.MediaEvent
import analytics.events.NavArgs
import analytics.events.PageStatusEvent
import analytics.events.ReadArgs
import analytics.events.ScreenEvent
import analytics.events.ShareEvent
import analytics.events.TopicFollowEvent
import analytics.events2.ContentTracker
import analytics.events2.MediaTracker
import analytics.events2.ModuleTracker
import analytics.events2.ScreenTracker
import analytics.events2.ShareTracker
import analytics.events2.TopicSetTracker
import analytics2.AppFormat
import analytics2.CollectionContext
import analytics2.ContentSource
import analytics2.Entry
import analytics2.LinkData
import analytics2.ModuleType
import analytics2.User
import analytics.tealium.Tealium
import analytics.tealium.TealiumConfig
import analytics.tealium.TealiumDataMapper
import analytics.tealium.TealiumKey
import analytics.tealium.actionPair
import analytics.tealium.isConsentModule
import analytics.tealium.isReConsent
import analytics.tealium.isTrackingConsent
import analytics.tealium.targetPair
import analytics.tealium.uriPair
import au.net.rentatia.analytics.abcanalyticslibrary.idfv.IdfvProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import player.MediaEventListener
import media.tracking.MediaEventMapper
import media.tracking.ProgressTracker
import java.util.Locale
import org.json.JSONObject

class SegmentationPlugin(
    config: SegmentationTracking,
    application: Application
) : BaseTracker(config, application),
    ScreenTracker,
    ShareTracker,
    ContentTracker,
    EventListener,
    MediaTracker,
    TopicSetTracker,
    ModuleTracker {

    /**
     * SupervisorJob keeps the scope alive if one launched consent emit fails, so later emits can
     * still run.
     */
    private val scope = CoroutineScope(SupervisorJob())

    /**
     * The handler is chosen once from config, and both choices receive this plugin as their
     * callback target.
     */
    private val mediaHandler: MediaEventListener =
        if (config.automaticProgressTracking) ProgressTracker(this) else MediaEventMapper(this)
    /**
     * This field and platformId are assigned only when isEnabled() is true; reading either one
     * otherwise throws UninitializedPropertyAccessException.
     */
    lateinit var tealium: Tealium
    private lateinit var platformId: String

    init {
        val segmentationConfig = config
        if (isEnabled()) {
            val tealiumConfig =
                TealiumConfig("example-account", segmentationConfig.environment.value, segmentationConfig.endpoint,
                    application.getString(app.R.string.tealium_collect_url))
            tealium = Tealium(tealiumConfig)

            platformId = IdfvProvider(application).getIdfv()
            // This runs after tealium and platformId are set, because the launched emit reaches
            // sendEvent, which reads both fields.
            if (segmentationConfig.trackingConsentInLaunchToggle) {
                emitAppConsentInteract()
                observeAppForeground()
            }
        }
    }

    override fun getLogTag(): String {
        return TAG
    }

    /**
     * sendEvent relies on this check before it dereferences user.id with !!.
     */
    private fun hasVisitorId(user: User): Boolean {
        return user.isSyncedProfile && user.id != null
    }

    override fun trackScreenView(screenViewArgs: ScreenEvent) {
        val action = TealiumDataMapper.toActionValue(AnalyticsEvent.SCREEN_VIEW)
        // The map is copied to a mutable map so consent status entries can be added; consent keys
        // overwrite event keys with the same name.
        val map = buildEventMap(action, screenViewArgs).toMutableMap()
        TealiumDataMapper.consentStatusData(user)?.let { map.putAll(it) }
        sendEvent(action, TealiumDataMapper.renameIdAndUri(map))
    }

    override fun trackShare(shareArgs: ShareEvent) {
        val action = TealiumDataMapper.toActionValue(AnalyticsEvent.SHARE)
        val map = buildEventMap(action, shareArgs)
        sendEvent(action, map)
    }

    /**
     * Entries from toBundle come first, and null values are skipped. Entries from event.bundle
     * come next and always produce a string, so a null becomes "null". Keys that lowercase to the
     * same name collide: "Screen_Name" and "screen_name" end up as one entry, and the later write
     * wins.
     */
    private fun buildEventMap(action: String, event: NavArgs): Map<String, String> {
        val args = event.toBundle(config.commonArgs)
        val eventMap = mutableMapOf<String, String>(
            TealiumKey.TEALIUM_EVENT.value to action,
        )
        args.keySet().forEach { key ->
            args.get(key)?.let {
                // Locale.US keeps lowercasing the same on every device, whatever the locale, for
                // example with the Turkish dotted I.
                eventMap[key.lowercase(Locale.US)] = it.toString()
            }
        }
        event.bundle.keySet().forEach { key ->
            eventMap[key.lowercase(Locale.US)] = "${event.bundle[key]}"
        }
        return eventMap
    }

    override fun trackArticleRead(articleReadArgs: ReadArgs) {
    }

    override fun trackContent(
        contentId: String,
        contentSource: ContentSource,
        value: Double?,
        collectionContext: CollectionContext,
        linkData: LinkData?
    ) {

    }

    override fun trackModuleStart(moduleArgs: ContentActionEvent) {
    }

    @Deprecated("Deprecated")
    override fun trackModuleAction(label: String, property: String, value: Double?) {
    }

    @Deprecated("Deprecated")
    override fun trackModuleEvent(label: String, property: String, value: Double?) {
    }

    /**
     * Module ends that are not consent modules are dropped. Event fields are added first, then
     * consent status entries, which override them.
     */
    override fun trackModuleEnd(moduleArgs: ContentActionEvent) {
        if (!moduleArgs.isConsentModule()) return
        val action = TealiumDataMapper.toActionValue(AnalyticsEvent.INTERACT)
        val map = mutableMapOf<String, String>()
        map.putAll(buildEventMap(action, moduleArgs))
        map.putAll(TealiumDataMapper.consentStatusData(user).orEmpty())
        when {
            // No ad ID flag is passed here, so sendEvent decides using hasConsent().
            moduleArgs.isReConsent() -> {
                map[EventParam.URI.value] = "app://profiles/reconsent-modal"
                map += moduleArgs.actionPair()
                sendEvent(action, map)
            }

            moduleArgs.isTrackingConsent() -> {
                map += moduleArgs.uriPair()
                map += moduleArgs.targetPair()
                // The ad ID choice follows the tapped button: a uri containing "accept" passes
                // true and includes the ID, anything else passes false and removes it. The uri
                // must be non-null at this point.
                sendEvent(action, map, moduleArgs.uri!!.contains("accept"))
            }
        }
    }

    override fun trackMedia(mediaArgs: MediaEvent) {
        mediaHandler.onMediaEvent(mediaArgs)
    }

    /**
     * Only PLAY is forwarded, and a null gtmArgs sends nothing. Common params are loaded first and
     * gtmArgs values override them. The action is the raw PLAY value, not passed through
     * toActionValue.
     */
    override fun send(event: AnalyticsEvent, gtmArgs: MediaGtmArgs?) {
        if (gtmArgs == null) return
        val bundle = Bundle(config.commonArgs.params)
        bundle.putAll(gtmArgs.toBundle(config.commonArgs))
        when (event) {
            AnalyticsEvent.PLAY -> {
                val action = AnalyticsEvent.PLAY.value
                val map = mutableMapOf<String, String>(
                    TealiumKey.TEALIUM_EVENT.value to action
                )
                bundle.keySet().forEach { key ->
                    map[key.lowercase(Locale.US)] = "${bundle[key]}"
                }
                gtmArgs.bundle.keySet().forEach { key ->
                    map[key.lowercase(Locale.US)] = "${gtmArgs.bundle[key]}"
                }
                sendEvent(action, TealiumDataMapper.renameSegmentationKeys(map))
            }

            else -> {}
        }
    }

    override fun trackScreenRead(screenReadArgs: PageStatusEvent) {
    }

    override fun trackTopicSet(topicSetArgs: TopicFollowEvent) {
    }

    override fun trackEntry(category: String, entry: Entry, accessMethod: AppFormat) {
    }

    /**
     * On the IO dispatcher, builds a tracking-consent event whose uri ends in accept or reject
     * according to hasConsent(). It goes through trackModuleEnd, so it is sent only if that method
     * treats it as a consent module.
     */
    private fun emitAppConsentInteract() {
        scope.launch(Dispatchers.IO) {
            val event = ContentActionEvent(
                module = ModuleType.OTHER,
                label = "tracking-consent",
                uri = "app://button/" + if (hasConsent()) "accept" else "reject"
            )
            trackModuleEnd(event)
        }
    }

    private fun observeAppForeground() {
        // The lifecycle observer is added on the main looper. The order is: register the observer,
        // clear the existing tasks, then add this emit.
        Handler(Looper.getMainLooper()).post {
            ProcessLifecycleOwner.get().lifecycle.addObserver(SharedInstance.getSharedState())
            SharedInstance.getSharedState().clearTasks()
            SharedInstance.getSharedState().addTask(::emitAppConsentInteract)
        }
    }

    /**
     * Three cases: a kids app gives false; no tracking consent gives false; consent gives the
     * result of application.isAdTrackingLimited(). The config is cast to SegmentationTracking.
     */
    private fun hasConsent(): Boolean {
        // app wide check
        return if (!config.commonArgs.isKidsApp) {
            // segmentation tracking consent check
            if ((config as SegmentationTracking).trackingConsent) { // if consented, check for advertising id
                application.isAdTrackingLimited()
            } else { // not consented
                false
            }
        } else {
            false
        }
    }

    /**
     * Data is layered in this order: event data, base data, default id, user data, ad ID, visitor
     * id, sub-profile. Each putAll overwrites earlier keys, so base data beats event data for the
     * same key. A null immediatelyAllowAdID falls back to hasConsent().
     */
    fun sendEvent(
        eventName: String,
        data: Map<String, String>,
        immediatelyAllowAdID: Boolean? = null
    ) {
        val eventData = mutableMapOf<String, String>()
        eventData.putAll(data)
        eventData.putAll(
            TealiumDataMapper.buildBaseData(
                tealiumConfig = tealium.tealiumConfig,
                platformId = platformId,
                config = config
            )
        )
        val finalData = TealiumDataMapper.withDefaultId(eventData.toMap()).toMutableMap()
        finalData.putAll(TealiumDataMapper.userData(user, config.commonArgs.isKidsApp))
        // Only include the Ad ID when the immediatelyAllowAdID parameter either is passed in as TRUE or
        // it is passed as NULL and the user has consent
        if ((immediatelyAllowAdID ?: hasConsent())) {
            // IF Consented, check if Ad ID exists, either add it to data or remove it from data
            TealiumDataMapper.getAdvertisingId(application)?.let { adId ->
                finalData[LocationKey.ADVERTISING_ID.value] = adId
            }
        } else {
            // The explicit remove drops any advertising ID key that an earlier layer, such as
            // event, base or user data, already placed in the map.
            finalData.remove(LocationKey.ADVERTISING_ID.value)
        }
        finalData.putAll(TealiumDataMapper.buildVisitorIdData(tealium.tealiumConfig.account, platformId, user))
        // A local copy of user lets the compiler smart-cast it after the null check.
        val user = user
        if (user != null && hasVisitorId(user)) {
            finalData.putAll(TealiumDataMapper.subProfileData(user.id!!))
        }
        logEventDebug(eventName, finalData)
        tealium.trackEvent(finalData)
    }

    private fun logEventDebug(event: String, data: Map<String, Any?>) {
        if (config.isLogLevelDebug) {
            // The entries are logged as JSON, and only when debug logging is enabled.
            Log.d(TAG, "$event ${JSONObject(data.toMap())}")
        }
    }

    companion object {
        private val TAG = SegmentationPlugin::class.java.simpleName
    }
}
