/*
 * Sends the app's analytics calls to Snowplow through one SnowplowTracker. Each call's fields are
 * mapped onto category, action, label, property and value slots, or onto screen-view, profile,
 * link and self-describing events, with optional context entities attached. Experiments recorded
 * by trackExperiment are kept in one map that most calls pass along as the experiment map. Media
 * events also go to a playback handler whose progress callbacks call trackMedia again, so those
 * generated events are sent and then fed back to the handler. Several interface methods do nothing
 * here.
 */
package app.playback

import android.app.Application
import analytics.events.ArticleLaunchArgs
import analytics.events.ContentActionEvent
import analytics.events.ContentViewEvent
import analytics.events.Experiment
import analytics.events.MediaEvent
import analytics.events.NotificationSettingEvent
import analytics.events.PageStatusEvent
import analytics.events.ReadArgs
import analytics.events.ScreenEvent
import analytics.events.ShareEvent
import analytics.events.TopicFollowEvent
import analytics.events2.ContentTracker
import analytics.events2.DeepLinkTracker
import analytics.events2.ExperimentTracker
import analytics.events2.MediaTracker
import analytics.events2.ModuleTracker
import analytics.events2.NotificationTracker
import analytics.events2.ResultTracker
import analytics.events2.ScreenTracker
import analytics.events2.ShareTracker
import analytics.events2.SubjectTracker
import analytics.events2.TopicSetTracker
import analytics2.AdStartEvent
import analytics2.AppFormat
import analytics2.CollectionContext
import analytics2.Content
import analytics2.ContentProvider
import analytics2.ContentSource
import analytics2.ContentType
import analytics2.Entry
import analytics2.LinkData
import analytics2.ModuleType
import analytics2.NotificationTopic
import analytics2.SortOrder
import analytics2.UserAction
import analytics2.UserContextMapper
import app.analytics2.BaseTracker
import app.analytics3.AnalyticsEvent
import app.analytics3.Platform
import app.snowplow.entities.AdStartEvent as AdStartEntity
import app.snowplow.entities.CollectionContext as CollectionContextEntity
import app.snowplow.entities.LinkReferrer
import app.snowplow.entities.MediaContext
import app.snowplow.entities.RenderContext
import app.snowplow.entities.UserContext
import com.snowplowanalytics.snowplow.tracker.DevicePlatform
import player.MediaEventListener
import snowplow.config.SnowplowConfig
import snowplow.tracking.SnowplowTrackEventData
import snowplow.tracking.SnowplowTracker
import java.util.Locale

class SnowplowMediaTracker(
    private val trackingConfig: SnowplowConfig,
    application: Application
) : BaseTracker(trackingConfig, application),
    ContentTracker,
    ScreenTracker,
    DeepLinkTracker,
    MediaTracker,
    ShareTracker,
    TopicSetTracker,
    NotificationTracker,
    ExperimentTracker,
    ModuleTracker,
    ResultTracker,
    SubjectTracker {

    companion object {
        val TAG = SnowplowMediaTracker::class.java.simpleName
    }

    /**
     * Must stay declared above the init block that uses it, since property initializers and init
     * blocks run in textual order.
     */
    private var tracker = SnowplowTracker()

    /** The experiments seen so far, id to variant, sent with each event. */
    private val metadata = mutableMapOf<String, String>()

    /**
     * Returns the backing map itself, not a copy, so each call passes the experiments known at
     * that moment.
     */
    private fun getMetadata(): MutableMap<String, String> = metadata

    /**
     * Returns the whole config, from which callers read appPackageName and commonArgs.
     */
    private fun getSectionTitles(): SnowplowConfig = trackingConfig

    override fun getLogTag(): String = TAG

    override fun getTrackerId(): String {
        // Uses the visitor id assigned by the Snowplow tracker as this tracker's id.
        return tracker.visitorId
    }

    /**
     * Both callbacks re-enter trackMedia, so each generated Progress or ProgressPercent event is
     * sent to Snowplow and then also handed back to this handler by trackMedia's last line.
     */
    private val mediaHandler: MediaEventListener = PlaybackEventHandler(
        onProgress = { trackMedia(MediaEvent.Progress(it)) },
        onProgressPercent = { trackMedia(MediaEvent.ProgressPercent(it)) }
    )

    init {
        // The tracker version is prefixed with "android_", and the device platform comes from the
        // configured common platform.
        tracker.initTracker(
            application.applicationContext,
            trackingConfig.environment,
            "android_${trackingConfig.trackerVersion}",
            trackingConfig.appId,
            trackingConfig.isLogLevelDebug,
            trackingConfig.commonArgs.platform.toDevicePlatform()
        )
    }

    private fun Platform.toDevicePlatform(): DevicePlatform {
        // Only ANDROID maps to Mobile; every other Platform value is reported as ConnectedTV.
        return if (this == Platform.ANDROID) DevicePlatform.Mobile else DevicePlatform.ConnectedTV
    }

    override fun trackDeepLink(appId: String, targetApp: String, value: Double?) {
        // Deep links go as their own event kind, together with the current experiment map.
        tracker.trackReactEvent(
            appId = appId,
            targetApp = targetApp,
            value = value,
            experimentMap = getMetadata()
        )
    }

    /**
     * Gives the simple media actions one shape: content type as category, content id as label,
     * content source as property. Whichever of the four contexts are non-null are attached, in
     * link, media, render, user order.
     */
    private fun trackCommonMediaEvent(action: String, commonArg: MediaEvent.MediaCommonArg) {
        tracker.trackAction(
            action = action,
            category = commonArg.contentType.value,
            label = commonArg.contentId,
            property = commonArg.contentSource.value,
            value = commonArg.value,
            experimentMap = getMetadata(),
            entities = listOfNotNull(
                commonArg.linkReferrer?.let(::LinkReferrer),
                commonArg.mediaContext?.let(::MediaContext),
                commonArg.renderContext?.let(::RenderContext),
                commonArg.userContext?.let(::UserContext)
            ).toTypedArray()
        )
    }

    /**
     * Listed subtypes map to fixed action strings. Subtypes not listed send nothing to Snowplow
     * but still reach the handler below.
     */
    override fun trackMedia(mediaArgs: MediaEvent) {
        when (mediaArgs) {
            is MediaEvent.AdStart -> {
                // An ad start goes as a self-describing event carrying title and type. Only link
                // referrer and user context are attached, since listOfNotNull drops the null
                // placeholder.
                tracker.trackSelfDescribing(
                    action = "adstartevent",
                    eventData = AdStartEntity(
                        AdStartEvent(
                            title = mediaArgs.title,
                            type = mediaArgs.type
                        )
                    ),
                    entities = listOfNotNull(
                        mediaArgs.commonArg.linkReferrer?.let(::LinkReferrer),
                        null,
                        mediaArgs.commonArg.userContext?.let(::UserContext)
                    ).toTypedArray()
                )
            }
            is MediaEvent.Complete -> trackCommonMediaEvent("complete", mediaArgs.commonArg)
            is MediaEvent.End -> trackCommonMediaEvent("end", mediaArgs.commonArg)
            is MediaEvent.Pause -> trackCommonMediaEvent("pause", mediaArgs.commonArg)
            is MediaEvent.Play -> trackCommonMediaEvent("play", mediaArgs.commonArg)
            is MediaEvent.Preview -> trackCommonMediaEvent("preview", mediaArgs.commonArg)
            is MediaEvent.Progress -> trackCommonMediaEvent("progress", mediaArgs.commonArg)
            is MediaEvent.ProgressPercent -> trackCommonMediaEvent("progressPercentage", mediaArgs.commonArg)
            is MediaEvent.Resume -> trackCommonMediaEvent("resume", mediaArgs.commonArg)
            else -> Unit
        }
        // Runs for every event, including AdStart and unmapped types, after any send above;
        // Progress events produced by the handler therefore come back through here too.
        mediaHandler.onMediaEvent(mediaArgs)
    }

    override fun trackShare(shareArgs: ShareEvent) {
        // ContentProvider.valueOf throws IllegalArgumentException when the share's source has no
        // constant of the same name. No experiment map is passed.
        tracker.trackShare(
            category = shareArgs.category,
            contentId = shareArgs.contentId,
            contentSource = ContentProvider.valueOf(shareArgs.contentSource.name),
            value = shareArgs.value,
            shareApplication = shareArgs.shareApplication.value,
            genericLinkData = shareArgs.linkData,
            user = getUser()
        )
    }

    override fun trackNotificationEnabled(notificationEnabledArgs: NotificationSettingEvent) {
        // Unrecognised topic strings fall back to BREAKING_NEWS: "weather", for example, is
        // reported under the breaking-news property but keeps its own source label.
        val topic = when (notificationEnabledArgs.topic) {
            "breaking_news" -> NotificationTopic.BREAKING_NEWS
            "editors_choice" -> NotificationTopic.EDITORS_CHOICE
            "top_headlines" -> NotificationTopic.TOP_HEADLINES
            "world_news" -> NotificationTopic.WORLD_NEWS
            "us_politics" -> NotificationTopic.US_POLITICS
            "politics" -> NotificationTopic.POLITICS
            "business" -> NotificationTopic.BUSINESS
            "arts" -> NotificationTopic.ARTS_AND_ENTERTAINMENT
            "sport" -> NotificationTopic.SPORT
            else -> NotificationTopic.BREAKING_NEWS
        }
        // The source label is emptied only for the literal "breaking_news" topic, not for topics
        // that fell back to it above.
        val source = if (notificationEnabledArgs.topic == "breaking_news") {
            ""
        } else {
            notificationEnabledArgs.notificationSource
        }
        // Enabling records a profile set and disabling a profile unset, both with the same label,
        // property and value.
        if (notificationEnabledArgs.enabled) {
            tracker.trackProfileSet(
                profileLabel = source,
                profileProperty = topic.value,
                value = notificationEnabledArgs.value,
                experimentMap = getMetadata()
            )
        } else {
            tracker.trackProfileUnset(
                profileLabel = source,
                profileProperty = topic.value,
                value = notificationEnabledArgs.value,
                experimentMap = getMetadata()
            )
        }
    }

    override fun trackScreenRead(screenReadArgs: PageStatusEvent) {
        // Snowplow doesn't send screen read
    }

    override fun trackNotification(notificationArgs: ContentViewEvent, parameters: Map<String, String>, enableUnstructuredEvent: Boolean) {
        // Snowplow doesn't send notification yet
    }

    override fun trackTopicSet(topicSetArgs: TopicFollowEvent) {
        // A topic follow uses the topic id as label and the follow source as property. Unlike
        // notification settings, it sends no experiment map.
        if (topicSetArgs.added) {
            tracker.trackProfileSet(
                profileLabel = topicSetArgs.topicId,
                profileProperty = topicSetArgs.source.value,
                value = topicSetArgs.value,
            )
        } else {
            tracker.trackProfileUnset(
                profileLabel = topicSetArgs.topicId,
                profileProperty = topicSetArgs.source.value,
                value = topicSetArgs.value,
            )
        }
    }

    override fun trackModuleEvent(label: String, property: String, value: Double?) {
        // Routed through trackModuleAction, which ends in the non-consent view branch of
        // trackModuleStart.
        trackModuleAction(label, property, value)
    }

    override fun trackPushOptIn(enableUnstructuredEvent: Boolean) {
        // Passes only a label, a property and a null value.
        tracker.trackLink(
            label = "noti_permission_prompt",
            property = "app://button/noti_prompt_deny",
            value = null
        )
    }

    override fun trackEntry(category: String, entry: Entry, accessMethod: AppFormat) {
        // Snowplow doesn't support
    }

    override fun trackContent(contentId: String, contentSource: ContentSource, value: Double?, collectionContext: CollectionContext, linkData: LinkData?) {
        // For collection views, the collection context entity is always attached and the user
        // context only when getUser returns a user.
        tracker.trackAction(
            action = "view",
            category = ContentType.COLLECTION.value,
            label = contentId,
            property = contentSource.value,
            value = value,
            experimentMap = getMetadata(),
            entities = listOfNotNull(
                CollectionContextEntity(collectionContext),
                getUser()?.let { UserContext(UserContextMapper.toUserContextData(it)) }
            ).toTypedArray()
        )
    }

    override fun trackContentView(content: Content, parameters: Map<String, String>, enableUnstructuredEvent: Boolean) {
        // Snowplow tracks ScreenView instead
    }

    override fun trackAppLaunch(appLaunchArgs: ArticleLaunchArgs) {
        // The launch timestamp is sent as the numeric event value, converted to Double.
        tracker.trackEventData(
            SnowplowTrackEventData(
                category = "app",
                action = "launch",
                label = appLaunchArgs.articleId,
                property = appLaunchArgs.launchSource.value,
                value = appLaunchArgs.timestamp.toDouble(),
                user = getUser(),
                experimentMap = getMetadata()
            )
        )
    }

    override fun setSubjectId(subjectId: String) {
        // Setting and clearing a subject share category and action. They differ in the property
        // source and in the value: MORE here, LESS in clearSubjectId.
        tracker.trackEventData(
            SnowplowTrackEventData(
                category = "subject",
                action = AnalyticsEvent.NUDGE.value,
                label = subjectId,
                property = "coremedia",
                value = SortOrder.MORE.value.toDouble(),
                user = getUser(),
                experimentMap = getMetadata()
            )
        )
    }

    override fun clearSubjectId(subjectId: String) {
        tracker.trackEventData(
            SnowplowTrackEventData(
                category = "subject",
                action = AnalyticsEvent.NUDGE.value,
                label = subjectId,
                property = ContentSource.CORE_MEDIA.value,
                value = SortOrder.LESS.value.toDouble(),
                user = getUser(),
                experimentMap = getMetadata()
            )
        )
    }

    override fun trackExperiment(experimentArgs: Experiment) {
        // Adds or overwrites the variant for this experiment id, so a repeated id keeps only its
        // latest variant. The map then travels with later events.
        getMetadata() += (experimentArgs.experimentId to experimentArgs.variantId)
    }

    override fun trackResult(result: String, value: Double?) {
        // A result is sent as a module view with property "ratings" and no context entities.
        tracker.trackAction(
            action = "view",
            category = ContentType.MODULE.value,
            label = result,
            property = "ratings",
            value = value,
            experimentMap = getMetadata()
        )
    }

    override fun trackModuleStart(moduleArgs: ContentActionEvent) {
        // The re-consent module is sent as a display of a screen, with the app package name as
        // property, and bypasses ArgsResolver.
        if (moduleArgs.module == ModuleType.RE_CONSENT) {
            tracker.trackEventData(
                SnowplowTrackEventData(
                    category = ModuleType.RE_CONSENT.value,
                    action = UserAction.DISPLAY.value,
                    label = ContentType.SCREEN.value,
                    property = getSectionTitles().appPackageName,
                    value = moduleArgs.value,
                    user = getUser(),
                    experimentMap = getMetadata()
                )
            )
        } else {
            // Modules without a local category are counted under the generic module category.
            val category = moduleArgs.localCategory ?: ContentType.MODULE.value
            val id = ArgsResolver.resolveId(moduleArgs, getSectionTitles().commonArgs)
            // Should require return for a null value, the !! at the send throws
            // NullPointerException.
            ArgsResolver.require(id, "Snowplow: expect label for this module, please check ModuleArgs!")
            // Start events take the content source as property, while trackModuleEnd uses the
            // content URI.
            val property = ArgsResolver.resolveContentSource(moduleArgs, getSectionTitles().commonArgs)
            ArgsResolver.require(property, "Snowplow: expect property for this module, please check ModuleArgs!")
            // The collection context is attached only when the event carries one.
            val collectionContext = moduleArgs.collectionContext?.let(::CollectionContextEntity)

            tracker.trackAction(
                action = "view",
                category = category,
                label = id!!,
                property = property!!,
                value = moduleArgs.value,
                experimentMap = getMetadata(),
                entities = listOfNotNull(
                    collectionContext,
                    getUser()?.let { UserContext(UserContextMapper.toUserContextData(it)) }
                ).toTypedArray()
            )
        }
    }

    override fun trackModuleEnd(moduleArgs: ContentActionEvent) {
        // A re-consent end event must carry an action, which becomes the event action. A null
        // action throws IllegalArgumentException before anything is sent.
        if (moduleArgs.module == ModuleType.RE_CONSENT) {
            tracker.trackEventData(
                SnowplowTrackEventData(
                    category = ModuleType.RE_CONSENT.value,
                    action = moduleArgs.action?.value ?: throw IllegalArgumentException("Snowplow: expect action for this module, please check ModuleArgs!"),
                    label = ContentType.SCREEN.value,
                    property = getSectionTitles().appPackageName,
                    value = moduleArgs.value,
                    user = getUser(),
                    experimentMap = getMetadata()
                )
            )
        } else {
            val label = ArgsResolver.resolveId(moduleArgs, getSectionTitles().commonArgs)
            ArgsResolver.require(label, "Snowplow: expect label for this module, please check ModuleArgs!")
            val property = ArgsResolver.resolveContentUri(moduleArgs, getSectionTitles().commonArgs)
            ArgsResolver.require(property, "Snowplow: expect property for this module, please check ModuleArgs!")
            val category = moduleArgs.localCategory ?: ContentType.MODULE.value
            // Without a local event, the end is sent as an interaction.
            val event = moduleArgs.localEvent ?: AnalyticsEvent.INTERACT
            // The action is lowercased with Locale.US so the result does not vary with the device
            // locale, for example with the Turkish dotted and dotless i.
            tracker.trackLink(
                label = label!!,
                property = property!!,
                value = moduleArgs.value,
                linkReferrerData = moduleArgs.linkReferrer,
                user = getUser(),
                experimentMap = getMetadata(),
                action = event.value.lowercase(Locale.US),
                category = category
            )
        }
    }

    override fun trackModuleAction(label: String, property: String, value: Double?) {
        // Wraps the raw label and property as an OTHER module, so the call always takes the
        // non-consent branch of trackModuleStart and is resolved through ArgsResolver.
        trackModuleStart(
            ContentActionEvent(
                module = ModuleType.OTHER,
                label = label,
                property = property,
                value = value
            )
        )
    }

    override fun trackPushOptOut(enableUnstructuredEvent: Boolean) {
        // Sends the same link event shape as trackPushOptIn, differing only in the button
        // property, with no value.
        tracker.trackLink(
            label = "noti_permission_prompt",
            property = "app://button/noti_prompt_allow",
            value = null
        )
    }

    override fun trackArticleRead(articleReadArgs: ReadArgs) {
        // Only READ status is sent; any other status produces no event. ContentProvider.valueOf
        // throws when the source name has no matching constant.
        if (articleReadArgs.status == ReadArgs.ReadStatus.READ) {
            tracker.trackArticleRead(
                contentId = articleReadArgs.readId,
                contentSource = ContentProvider.valueOf(articleReadArgs.articleViewArgs.contentSource.name),
                value = articleReadArgs.value,
                genericLinkData = articleReadArgs.articleViewArgs.screenViewArgs.linkReferrer,
                user = getUser()
            )
        }
    }

    override fun trackScreenView(screenViewArgs: ScreenEvent) {
        // The event's own user context wins; otherwise the current user, if there is one, is
        // mapped into one.
        val userContext = screenViewArgs.userContext ?: getUser()?.let(UserContextMapper::toUserContextData)
        // The render context is always attached. Link referrer, user and media contexts are
        // attached only when present, in that order.
        tracker.trackScreenView(
            name = screenViewArgs.title,
            screenType = screenViewArgs.screenType,
            experimentMap = getMetadata(),
            entities = listOfNotNull(
                RenderContext(screenViewArgs.renderContext),
                screenViewArgs.linkReferrer?.let(::LinkReferrer),
                userContext?.let(::UserContext),
                screenViewArgs.mediaContext?.let(::MediaContext)
            ).toTypedArray()
        )
    }
}
