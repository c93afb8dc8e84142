package app.playback

import android.app.Application
import analytics.events.ArticleLaunchArgs
import analytics.events.ContentActionArgs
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
import app.snowplow.entities.AdStartEntity
import app.snowplow.entities.CollectionContextEntity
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

/**
 * Sends app analytics through a single SnowplowTracker. Several interface methods send nothing,
 * and most others attach getMetadata() as contexts.
 */
internal class SnowplowMediaTracker(
    config: SnowplowConfig,
    application: Application
) : BaseTracker(config, application),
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

    private var tracker = SnowplowTracker()

    override fun getLogTag(): String = TAG

    override fun getTrackerId(): String {
        return tracker.currentVisitorID
    }

    /**
     * Progress events produced by this handler are routed back through trackMedia, so they are
     * sent with the same mapping as any other media event.
     */
    private val mediaHandler: MediaEventListener = PlaybackEventHandler(
        onProgress = { trackMedia(MediaEvent.Progress(it)) },
        onProgressPercent = { trackMedia(MediaEvent.ProgressPercent(it)) }
    )

    /**
     * The tracker version is sent with an "android_" prefix; for example, a trackerVersion of 3.2
     * gives "android_3.2".
     */
    init {
        tracker.initTracker(
            application.applicationContext,
            config.environment,
            "android_${config.trackerVersion}",
            config.appId,
            config.filterAudioPing,
            config.analyticsConfig.platform.toDevicePlatform()
        )
    }

    /**
     * Any platform other than ANDROID is reported as a connected TV.
     */
    private fun Platform.toDevicePlatform(): DevicePlatform {
        return if (this == Platform.ANDROID) DevicePlatform.Mobile else DevicePlatform.ConnectedTV
    }

    /**
     * The app id is sent as the event name and the target app as its property.
     */
    override fun trackDeepLink(appId: String, targetApp: String, value: Double?) {
        tracker.trackReactEvent(
            event = appId,
            property = targetApp,
            value = value,
            contexts = getMetadata()
        )
    }

    /**
     * Shared by every media event except AdStart. The action name becomes the category, and each
     * optional context wrapper is built only when its source value is non-null.
     */
    private fun trackCommonMediaEvent(action: String, commonArg: MediaEvent.MediaCommonArg) {
        tracker.trackAction(
            category = action,
            label = commonArg.contentType.value,
            id = commonArg.contentId,
            property = commonArg.contentSource.value,
            value = commonArg.value,
            contexts = getMetadata(),
            linkReferrer = commonArg.linkReferrer?.let(::LinkReferrer),
            mediaContext = commonArg.mediaContext?.let(::MediaContext),
            mediaMetadata = null,
            renderContext = commonArg.renderContext?.let(::RenderContext),
            userContext = commonArg.userContext?.let(::UserContext)
        )
    }

    override fun trackMedia(mediaArgs: MediaEvent) {
        when (mediaArgs) {
            is MediaEvent.AdStart -> {
                // AdStart is sent as a self-describing event without getMetadata(), and its middle
                // context slot is always null.
                tracker.trackSelfDescribing(
                    event = "adstartevent",
                    entity = AdStartEntity(
                        AdStartEvent(
                            title = mediaArgs.title,
                            contentId = mediaArgs.type
                        )
                    ),
                    contexts = *arrayOf(
                        mediaArgs.commonArg.linkReferrer?.let(::LinkReferrer),
                        null,
                        mediaArgs.commonArg.userContext?.let(::UserContext)
                    )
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
        }
        // Every media event, AdStart included, is forwarded to the playback handler after it has
        // been sent.
        mediaHandler.onMediaEvent(mediaArgs)
    }

    /**
     * valueOf matches by constant name, so a content source with no same-named ContentProvider
     * throws IllegalArgumentException.
     */
    override fun trackShare(shareArgs: ShareEvent) {
        tracker.trackShare(
            contentId = shareArgs.category,
            id = shareArgs.contentId,
            provider = ContentProvider.valueOf(shareArgs.contentSource.name),
            value = shareArgs.value,
            shareDestination = shareArgs.shareApplication.value,
            linkData = shareArgs.linkData,
            user = getUser()
        )
    }

    override fun trackNotificationEnabled(notificationEnabledArgs: NotificationSettingEvent) {
        // Topic strings not listed here fall back to BREAKING_NEWS.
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
        // This checks the raw topic string, so only a literal "breaking_news" drops the source.
        // Unknown topics mapped to BREAKING_NEWS above keep their source.
        val source = if (notificationEnabledArgs.topic == "breaking_news") {
            ""
        } else {
            notificationEnabledArgs.notificationSource
        }
        // Enabling and disabling send the same identifier, topic and value, and differ only in the
        // profile call.
        if (notificationEnabledArgs.isEnabled) {
            tracker.trackProfileSet(
                identifier = source,
                topicId = topic.value,
                value = notificationEnabledArgs.value,
                contexts = getMetadata()
            )
        } else {
            tracker.trackProfileUnset(
                identifier = source,
                topicId = topic.value,
                value = notificationEnabledArgs.value,
                contexts = getMetadata()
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
        if (topicSetArgs.isAdded) {
            tracker.trackTopicFollow(
                topic = topicSetArgs.topicId,
                source = topicSetArgs.source.value,
                value = topicSetArgs.value,
            )
        } else {
            tracker.trackTopicUnfollow(
                topic = topicSetArgs.topicId,
                source = topicSetArgs.source.value,
                value = topicSetArgs.value,
            )
        }
    }

    override fun trackModuleEvent(label: String, property: String, value: Double?) {
        trackModuleAction(label, property, value)
    }

    override fun trackPushOptIn(enableUnstructuredEvent: Boolean) {
        tracker.trackEvent(
            event = "noti_permission_prompt",
            property = "app://button/noti_prompt_deny",
            value = null
        )
    }

    override fun trackEntry(category: String, entry: Entry, accessMethod: AppFormat) {
        // Snowplow doesn't support
    }

    /**
     * Always labelled as a collection view. The user context is attached only when a current user
     * exists.
     */
    override fun trackContent(contentId: String, contentSource: ContentSource, value: Double?, collectionContext: CollectionContext, linkData: LinkData) {
        tracker.trackAction(
            category = "view",
            label = ContentType.COLLECTION.value,
            id = contentId,
            property = contentSource.value,
            value = value,
            contexts = getMetadata(),
            collectionContext = CollectionContextEntity(collectionContext),
            userContext = getUser()?.let { UserContext(UserContextMapper.toUserContextData(it)) }
        )
    }

    override fun trackContentView(content: Content, parameters: Map<String, String>, enableUnstructuredEvent: Boolean) {
        // Snowplow tracks ScreenView instead
    }

    /**
     * The launch is always recorded as going from "app" to the article id, with the timestamp
     * widened to Double.
     */
    override fun trackAppLaunch(appLaunchArgs: ArticleLaunchArgs) {
        tracker.trackLaunch(
            event = "launch",
            from = "app",
            to = appLaunchArgs.articleId,
            launchSource = appLaunchArgs.launchSource.value,
            timeStamp = appLaunchArgs.timeStamp.toDouble()
        )
    }

    /**
     * Set and clear send the same category and event. The value is SortOrder.MORE here and
     * SortOrder.LESS in clearSubjectId.
     */
    override fun setSubjectId(subjectId: String) {
        tracker.trackEventData(
            SnowplowTrackEventData(
                category = "subject",
                event = AnalyticsEvent.NUDGE.value,
                id = subjectId,
                property = "coremedia",
                value = SortOrder.MORE.value.toDouble(),
                user = getUser(),
                contexts = getMetadata()
            )
        )
    }

    override fun clearSubjectId(subjectId: String) {
        tracker.trackEventData(
            SnowplowTrackEventData(
                category = "subject",
                event = AnalyticsEvent.NUDGE.value,
                id = subjectId,
                property = ContentSource.CORE_MEDIA.value,
                value = SortOrder.LESS.value.toDouble(),
                user = getUser(),
                contexts = getMetadata()
            )
        )
    }

    override fun trackExperiment(experimentArgs: Experiment) {
        // Sends no event itself; it adds the experiment id and variant to the metadata map. A
        // repeated experiment id replaces its earlier variant.
        getMetadata() += (experimentArgs.experimentId to experimentArgs.variantId)
    }

    override fun trackResult(result: String, value: Double?) {
        tracker.trackAction(
            category = "view",
            label = ContentType.MODULE.value,
            id = result,
            property = "ratings",
            value = value,
            contexts = getMetadata()
        )
    }

    override fun trackModuleStart(moduleArgs: ContentActionArgs) {
        // Re-consent is sent as a display event on the screen with the section-titles property,
        // and skips module argument resolution.
        if (moduleArgs.module == ModuleType.RE_CONSENT) {
            tracker.trackEventData(
                SnowplowTrackEventData(
                    category = ModuleType.RE_CONSENT.value,
                    event = UserAction.DISPLAY.value,
                    id = ContentType.SCREEN.value,
                    property = getSectionTitles().property,
                    value = moduleArgs.value,
                    user = getUser(),
                    contexts = getMetadata()
                )
            )
        } else {
            // A local category overrides the default module category.
            val category = moduleArgs.localCategory ?: ContentType.MODULE.value
            val id = ArgsResolver.resolveId(moduleArgs, getSectionTitles().mapping)
            // Both id and property must resolve. The !! below throws NullPointerException if
            // either is still null after the require checks.
            ArgsResolver.require(id, "Snowplow: expect label for this module, please check ModuleArgs!")
            val property = ArgsResolver.resolveContentSource(moduleArgs, getSectionTitles().mapping)
            ArgsResolver.require(property, "Snowplow: expect property for this module, please check ModuleArgs!")
            val collectionContext = moduleArgs.collectionContext?.let(::CollectionContextEntity)

            tracker.trackAction(
                category = "view",
                label = category,
                id = id!!,
                property = property!!,
                value = moduleArgs.value,
                contexts = getMetadata(),
                collectionContext = collectionContext,
                userContext = getUser()?.let { UserContext(UserContextMapper.toUserContextData(it)) }
            )
        }
    }

    override fun trackModuleEnd(moduleArgs: ContentActionArgs) {
        if (moduleArgs.module == ModuleType.RE_CONSENT) {
            // A re-consent end requires an action and throws IllegalArgumentException without one.
            tracker.trackEventData(
                SnowplowTrackEventData(
                    category = ModuleType.RE_CONSENT.value,
                    event = moduleArgs.action?.value ?: throw IllegalArgumentException("Snowplow: expect action for this module, please check ModuleArgs!"),
                    id = ContentType.SCREEN.value,
                    property = getSectionTitles().property,
                    value = moduleArgs.value,
                    user = getUser(),
                    contexts = getMetadata()
                )
            )
        } else {
            val label = ArgsResolver.resolveId(moduleArgs, getSectionTitles().mapping)
            ArgsResolver.require(label, "Snowplow: expect label for this module, please check ModuleArgs!")
            // End events take their property from the content URI, while module start takes it
            // from the content source.
            val property = ArgsResolver.resolveContentUri(moduleArgs, getSectionTitles().mapping)
            ArgsResolver.require(property, "Snowplow: expect property for this module, please check ModuleArgs!")
            val category = moduleArgs.localCategory ?: ContentType.MODULE.value
            // Falls back to INTERACT. The name is lowercased with Locale.US so the device locale
            // cannot change it.
            val event = moduleArgs.localEvent ?: AnalyticsEvent.INTERACT
            tracker.trackLink(
                label = label!!,
                property = property!!,
                value = moduleArgs.value,
                linkReferrer = moduleArgs.linkReferrer,
                user = getUser(),
                contexts = getMetadata(),
                event = event.value.lowercase(Locale.US),
                category = category
            )
        }
    }

    /**
     * Goes through trackModuleStart as ModuleType.OTHER, so it takes the non-re-consent path and
     * needs a resolvable id and property.
     */
    override fun trackModuleAction(label: String, property: String, value: Double?) {
        trackModuleStart(
            ContentActionArgs(
                module = ModuleType.OTHER,
                label = label,
                property = property,
                value = value
            )
        )
    }

    override fun trackPushOptOut(enableUnstructuredEvent: Boolean) {
        tracker.trackEvent(
            event = "noti_permission_prompt",
            property = "app://button/noti_prompt_allow",
            value = null
        )
    }

    override fun trackArticleRead(articleReadArgs: ReadArgs) {
        // Only READ status produces an event, and other statuses are dropped. provider uses the
        // same name-based valueOf as trackShare.
        if (articleReadArgs.status == ReadArgs.ReadStatus.READ) {
            tracker.trackArticleRead(
                articleId = articleReadArgs.articleId,
                provider = ContentProvider.valueOf(articleReadArgs.contentSource.name),
                value = articleReadArgs.value,
                linkData = articleReadArgs.linkData,
                user = getUser()
            )
        }
    }

    override fun trackScreenView(screenViewArgs: ScreenEvent) {
        // A user context on the event takes precedence over the current user.
        val userContext = screenViewArgs.userContext ?: getUser()?.let(UserContextMapper::toUserContextData)
        tracker.trackScreenView(
            title = screenViewArgs.title,
            screenType = screenViewArgs.screenType,
            contexts = getMetadata(),
            renderContext = RenderContext(screenViewArgs.renderContext),
            linkReferrer = screenViewArgs.linkReferrer?.let(::LinkReferrer),
            userContext = userContext?.let(::UserContext),
            mediaContext = screenViewArgs.mediaContext?.let(::MediaContext),
            mediaMetadata = null
        )
    }
}
