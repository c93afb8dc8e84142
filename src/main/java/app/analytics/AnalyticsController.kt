package app.analytics

import android.net.Uri
import au.net.rentatia.apollo.push.model.NotificationAnalyticsData
import au.net.rentatia.profile.model.AbcUser
import app.analytics.params.CampaignAnalyticsParams
import content.ContentSource
import crash.CrashEvent
import analytics.events.ContentActionEvent
import analytics.events.ContentItem
import analytics.events.ContentViewEvent
import analytics.events.Experiment
import analytics.events.NotificationSettingEvent
import analytics.events.PageStatusEvent
import analytics.events.ScreenEvent
import analytics.events.ShareEvent
import analytics.events.TopicFollowEvent
import logging.AppLogger
import app.notifications.NotificationSource
import app.analytics3.AnalyticsEvent
import app.analytics3.EventParam
import analytics2.AbcVariant
import analytics2.AppFormat
import schema.CollectionData
import schema.CollectionItem
import analytics2.Content
import schema.ContentOrigin
import analytics2.ContentProvider
import analytics2.ContentType
import analytics2.Entry
import analytics2.LinkData
import analytics2.ModuleType
import analytics2.PageFlow
import analytics2.RenderContextData
import schema.TrackerType
import analytics2.User
import analytics2.UserAction
import app.tracking2.Analytics
import java.text.DateFormat
import java.util.Date

/**
 * Adapts AnalyticsTracker calls onto the shared Analytics.eventTracker. Most calls also write a
 * matching info log line.
 */
class AnalyticsController(private val analyticsInitializer: AnalyticsInitializer) : AnalyticsTracker {

    private var userId: String? = null

    override fun trackSubjectView(subjectId: String) {
        Analytics.eventTracker.setSubjectId(subjectId)
    }

    override fun trackDeepLink(uri: Uri) =
        Analytics.eventTracker.trackDeepLinkReceived(deepLinkProperties(uri))

    override fun trackAppStart() {
        Analytics.eventTracker.trackPushOptOut(isOptOut = true)
    }

    override fun trackAppBackground() {
        Analytics.eventTracker.trackPushOptIn(isOptIn = true)
    }

    override fun trackSessionEnd() {
        // Only the tracker's user is cleared here. The userId field kept in this class is not
        // reset.
        Analytics.eventTracker.clearUser()
        AppLogger.info(TAG, "Reset User")
    }

    override fun trackThrowable(throwable: Throwable) =
        Analytics.eventTracker.trackCrash(CrashEvent.ErrorEvent(throwable))

    override fun trackExperimentVariant(variantId: String, experimentId: String) {
        Analytics.eventTracker.trackExperiment(Experiment(variantId, experimentId))
    }

    override fun trackException(exception: Exception) =
        Analytics.eventTracker.trackCrash(CrashEvent.ErrorEvent(exception))

    override fun trackScreenView2(screenAnalytics: ScreenAnalytics, linkData: LinkData?) {
        val screenName = screenAnalytics.screenName
        val category = screenAnalytics.group
        val pageType = screenAnalytics.screenType
        val title = screenAnalytics.description
        val uri = screenAnalytics.uri
        // A null or empty uri falls back to a path resolved from the config for the "screen" kind
        // and the screen name.
        val screenPath = if (uri.isNullOrEmpty()) {
            analyticsInitializer.analyticsConfig.resolveName("screen", screenName)
        } else {
            uri
        }

        // userId is only set by trackUserConsent. Before the first consent call, screen events
        // carry no user root data.
        val shareProperties = userId?.let {
            TrackerType(uid = it)
        }
        // Each missing field falls back to a fixed default: the screen name, "app" and "screen".
        val renderContextData = RenderContextData(
            contentId = screenAnalytics.contentId ?: screenName,
            contentProvider = screenAnalytics.contentSource ?: "app",
            contentFormat = screenAnalytics.contentType ?: "screen",
            source = "news-app-android"
        )
        Analytics.eventTracker.trackScreenView(
            ScreenEvent(
                screenName,
                title,
                category,
                screenPath,
                screenDetails = screenAnalytics.screenDetails,
                pageType = pageType,
                linkData = linkData,
                userRootData = shareProperties,
                renderContextData = renderContextData
            )
        )
        AppLogger.info(TAG, " - trackScreenView($screenName, $title, $category, ${screenAnalytics.screenDetails})")
    }

    /**
     * Sends the same content event as trackCollectionView2, but with no log line and no topic
     * entry event.
     */
    override fun trackNonAggregatedCollectionView(
        contentID: String,
        collectionContext: CollectionContext,
        contentSource: ContentSource?,
        linkReferrer: LinkReferrer?
    ) =
        Analytics.eventTracker.trackContent(
            contentId = contentID,
            contentProvider = contentSource?.parseContentSource() ?: ContentOrigin.CORE_MEDIA,
            value = 0.0,
            collectionContext = buildCollection(
                collectionContext,
                contentID,
                contentSource?.parseContentSource() ?: ContentOrigin.CORE_MEDIA
            ),
            linkData = linkReferrer?.let { buildLinkData(it) }
        )

    override fun trackArticleView(articleId: String) {
        // The article helpers differ only in target. View, open ("See More"), read ("See Less")
        // and association (subject URI) all reuse trackArticleInteraction.
        trackArticleInteraction(articleId = articleId, target = "app://button/...")
    }

    override fun trackArticleOpen(articleId: String) {
        trackArticleInteraction(articleId, target = "app://button/See More")
    }

    fun trackArticleInteraction(articleId: String, target: String) {
        Analytics.eventTracker.trackModuleEnd(
            ContentActionEvent(
                ModuleType.OTHER,
                null,
                UserAction.CLICK,
                articleId,
                target,
                0.0,
                null,
                null,
                AnalyticsEvent.INTERACT,
                ContentType.MODULE.value
            ).also {
                it.addParam(EventParam.TARGET, target)
                it.addParam(EventParam.URI, "app://article/$articleId")
                it.addParam(EventParam.SOURCE, "news-content-preference")
                it.addParam(EventParam.CONTENT_TYPE, "article")
                it.addParam(EventParam.CONTENT_SOURCE, "app")
                it.addParam(EventParam.ID, articleId)
            }
        )
    }

    override fun trackCollectionView2(
        contentID: String,
        collectionContext: CollectionContext,
        contentSource: ContentSource?,
        linkReferrer: LinkReferrer?
    ) {
        val provider = contentSource?.parseContentSource() ?: ContentOrigin.CORE_MEDIA
        Analytics.eventTracker.trackContent(
            contentId = contentID,
            contentProvider = provider,
            value = 0.0,
            collectionContext = buildCollection(
                collectionContext,
                contentID,
                contentSource?.parseContentSource() ?: ContentOrigin.CORE_MEDIA
            ),
            linkData = linkReferrer?.let { buildLinkData(it) }
        )
        AppLogger.info(TAG, " - trackCollectionView($contentID, $provider, 0.0)")

        // Only module contexts under "topic/" also record an entry event. Other collections send
        // just the content event above.
        if (collectionContext.moduleContext.startsWith(prefix = "topic/")) {
            Analytics.eventTracker.trackEntry(
                category = collectionContext.moduleLabel,
                pageType = linkReferrer?.modulePath?.let { parsePageType(pageType = it) } ?: Entry.HEADER,
                format = AppFormat.APP
            )
            AppLogger.info(
                TAG, " - trackCategory(${collectionContext.moduleLabel}, ${
                    linkReferrer?.modulePath
                }, ${AppFormat.APP})"
            )
        }
    }

    override fun trackArticleRead(articleId: String) {
        trackArticleInteraction(articleId, target = "app://button/See Less")
    }

    override fun trackAlert(title: String, message: String) {
        Analytics.eventTracker.showAlert(title, message)
        AppLogger.info(TAG, " - reportError($title, $message)")
    }

    override fun trackArticleAssociation(articleId: String, subjectId: String) {
        trackArticleInteraction(articleId, target = "coremedia://subject/$subjectId")
    }

    override fun trackExternalApp(targetApp: String) {
        // The first element is sent as the deep-link uri. The second element, the target app, is
        // only logged, and the target app is sent as the category.
        val externalAppConsumeArgs = Pair(ContentSource.ABCAPP.value, targetApp)
        Analytics.eventTracker.trackDeepLink(
            uri = externalAppConsumeArgs.first,
            category = targetApp,
            value = 0.0
        )
        AppLogger.info(TAG, " - trackAppReact(${externalAppConsumeArgs.first}, ${externalAppConsumeArgs.second})")
    }

    override fun trackCampaignView(params: CampaignAnalyticsParams, uriString: String, contentId: String, value: Double?) {
        Analytics.eventTracker.trackModuleStart(
            ContentActionEvent(
                moduleType = ModuleType.OTHER,
                deeplink = uriString,
                action = UserAction.DISPLAY,
                destination = contentId,
                source = ContentOrigin.APP.value,
                value = value,
                null,
                null,
                null,
                null
            ).also {
                // Campaign params are added to the event after its base fields are set.
                it.putAll(params.toJsonObject())
            }
        )
    }

    override fun trackCampaignInteract(params: CampaignAnalyticsParams, uriString: String, contentId: String, value: Double?) {
        Analytics.eventTracker.trackModuleEnd(
            ContentActionEvent(
                moduleType = ModuleType.OTHER,
                deeplink = uriString,
                action = UserAction.TAP,
                destination = contentId,
                source = ContentOrigin.APP.value,
                value = value,
                null,
                null,
                null,
                null
            ).also {
                it.putAll(params.toJsonObject())
            }
        )
    }

    override fun trackSearch(resultName: String) {
        // valueOf throws IllegalArgumentException unless resultName is exactly a
        // ReviewPromptAction constant name.
        Analytics.eventTracker.trackResult(
            resultName = ReviewPromptAction.valueOf(resultName).value,
            value = 0.0
        )
        AppLogger.info(TAG, " - trackRatingResult($resultName)")
    }

    override fun trackUserConsent(abcUser: AbcUser, consentStatus: Boolean) {
        // Stored so later screen views can attach the user id.
        userId = abcUser.uid
        Analytics.eventTracker.setUser(
            User(
                snowPlowUserId = abcUser.uid,
                didAcceptPrivacyPolicy = consentStatus,
                userAccount = abcUser.accountType?.name?.parseAccountType,
                userActionTracking = null
            )
        )
        AppLogger.info(TAG, "Set User ID and consent status")
    }

    override fun getSessionId(): String {
        val snowPlowUserId = Analytics.eventTracker.snowplowUserId
        AppLogger.info(TAG, "Snowplow User id is: $snowPlowUserId")
        // An empty id raises an alert but is still returned, so callers must handle "".
        if (snowPlowUserId.isEmpty()) {
            trackAlert(title = "userId error", message = "userId is empty string")
        }
        return snowPlowUserId
    }

    override fun clearSubjectId(subjectId: String) {
        Analytics.eventTracker.clearSubjectId(subjectId)
    }

    override fun trackNotificationEnabled(notificationEnabledArgs: NotificationSettingEvent) {
        val isEnabled = notificationEnabledArgs.isEnabled
        val topic = notificationEnabledArgs.topic
        // The raw source string is parsed before the tracker calls, so the subscribe event gets a
        // NotificationSource.
        val notificationSource = NotificationSource.parse(notificationEnabledArgs.notificationSource)

        Analytics.eventTracker.apply {
            trackNotificationEnabled(notificationEnabledArgs)
            // Enabling subscribes with the parsed source, while disabling unsubscribes by topic
            // name only. The enabled-state event is sent first in both cases.
            if (isEnabled) {
                trackTopicSubscribe(
                    topic = topicSourceProperties(topic, source = notificationSource)
                )
            } else {
                trackTopicUnsubscribe(
                    topic = topicProperties(
                        name = topic
                    )
                )
            }
        }
        AppLogger.info(TAG, " - trackNotificationStatus(isEnabled: $isEnabled)")
    }

    override fun trackTopicFollow(topicId: String, topicName: String, source: OnboardingSource, isAdd: Boolean) {
        Analytics.eventTracker.trackTopicSet(
            TopicFollowEvent(
                topicId = topicId,
                topicTitle = topicName,
                isAdded = isAdd,
                source = parseTopicSource(source),
                value = 0.0
            )
        )
        AppLogger.info(TAG, " - trackTopicSet($topicId, ${source.value}, ${if (isAdd) "added" else "removed"})")
    }

    override fun trackEvent(label: String, property: String) {
        Analytics.eventTracker.trackModuleAction(label, property, value = 0.0)
        AppLogger.info(TAG, " - trackModuleInteract($label, $property)")
    }

    override fun trackInteraction(label: String, property: String) {
        Analytics.eventTracker.trackModuleEvent(label, property, value = 0.0)
        AppLogger.info(TAG, " - trackModuleView($label, $property)")
    }

    override fun trackEventWithValue(label: String, property: String, value: Double) {
        Analytics.eventTracker.trackModuleAction(label, property, value)
        AppLogger.info(TAG, " - trackModuleInteract($label, $property, $value)")
    }

    override fun trackShare(shareArgs: ShareEvent) {
        Analytics.eventTracker.trackShare(shareArgs)
        AppLogger.info(
            TAG,
            " - trackShareEvent(${shareArgs.contentId}, ${shareArgs.contentSource.value}, ${shareArgs.shareApplication.value})"
        )
    }

    override fun trackExternalClick(externalClickArgs: ContentItem) {
        Analytics.eventTracker.trackExternalClick(externalClickArgs)
        AppLogger.info(TAG, " - trackExternalClickEvent(${externalClickArgs.title}, ${externalClickArgs.url})")
    }

    override fun trackScreenRead2(screenReadArgs: PageStatusEvent) {
        Analytics.eventTracker.trackScreenRead(screenReadArgs)
        AppLogger.info(
            TAG,
            " - trackScreenRead(${screenReadArgs.canonicalUri}, ${screenReadArgs.title}, ${screenReadArgs.status})"
        )
    }

    /**
     * A non-empty message is logged on its own and the exception is not sent. The exception is
     * tracked only when the message is null or empty.
     */
    override fun logError(message: String?, exception: Exception) {
        if (message.isNullOrEmpty()) {
            trackException(exception = exception)
        } else {
            logMessage(message)
        }
    }

    override fun trackNotificationReceived2(notificationAnalyticsData: NotificationAnalyticsData) {
        // Notifications without a content id are ignored entirely.
        if (notificationAnalyticsData.contentId.isEmpty()) return
        Analytics.eventTracker.trackContentView(
            Content(
                notificationAnalyticsData.notificationBody,
                notificationAnalyticsData.contentId,
                "",
                DateFormat.getDateInstance().format(Date()),
                "",
                AppFormat.APP
            ).apply {
                // Fixed placeholders, since a received notification carries no value or item id.
                this.value = 0f
                this.id = "0"
                this.enabled = true
            },
            notificationDisplayProperties(
                contentId = notificationAnalyticsData.contentId,
                messageId = notificationAnalyticsData.messageId,
                topic = notificationAnalyticsData.topic,
                title = notificationAnalyticsData.notificationTitle,
                body = notificationAnalyticsData.notificationBody
            ),
            true
        )
        AppLogger.info(TAG, " - trackNotificationReceived(${notificationAnalyticsData.contentId})")
    }

    override fun trackNotificationOpen(title: String, uri: String, notificationAnalyticsData: NotificationAnalyticsData) {
        Analytics.eventTracker.trackNotification(
            ContentViewEvent(title, uri),
            notificationProperties(
                contentId = notificationAnalyticsData.contentId,
                messageId = notificationAnalyticsData.messageId,
                topic = notificationAnalyticsData.topic,
                title = notificationAnalyticsData.notificationTitle,
                body = notificationAnalyticsData.notificationBody
            ),
            true
        )
        AppLogger.info(TAG, " - notificationArgs(title: $title, uri: $uri)")
    }

    override fun logMessage(message: String) = Analytics.eventTracker.trackCrash(CrashEvent.LogEvent(message))

    companion object {
        private const val TAG = "AnalyticsController"

        // Items with a null contentId are dropped, not sent with a blank id. An unknown item
        // source falls back to CORE_MEDIA, and an unknown item type falls back to ARTICLE. An
        // empty itemList gives an empty items list.
        private fun buildCollection(collectionContext: CollectionContext, contentId: String, contentSource: ContentOrigin) =
            CollectionData(
                source = contentSource,
                format = ContentType.COLLECTION,
                items = collectionContext.itemList
                    .mapNotNull { item ->
                        item.contentId?.let { itemId ->
                            CollectionItem(
                                itemId,
                                item.contentSource.parseContentSource() ?: ContentOrigin.CORE_MEDIA,
                                parseModuleType(item.contentType) ?: ContentType.ARTICLE,
                                item.recipeId
                            )
                        }
                    },
                collectionId = contentId,
                position = collectionContext.listPosition,
                moduleId = collectionContext.moduleId,
                moduleLabel = collectionContext.moduleLabel,
                modulePath = collectionContext.moduleContext,
                moduleType = collectionContext.variantId
            ).also {
                AppLogger.info(
                    TAG,
                    "collection - moduleid: ${collectionContext.moduleId};" +
                        " modulelabel: ${collectionContext.moduleLabel};" +
                        " modulecontext: ${collectionContext.moduleContext};" +
                        " listposition: ${collectionContext.listPosition}"
                )
            }

        private fun buildLinkData(linkReferrer: LinkReferrer) = LinkData(
            referrer = linkReferrer.referrerType,
            referrerPosition = linkReferrer.itemPosition,
            referrerPath = when {
                // Order matters: the empty check comes first, so an empty moduleId always falls
                // back to contentId. Swipe modules and the "oneabc" content also report contentId
                // rather than moduleId as the path.
                linkReferrer.moduleId.isEmpty() -> linkReferrer.contentId
                linkReferrer.moduleId == "swipeLeft" -> linkReferrer.contentId
                linkReferrer.moduleId == "swipeRight" -> linkReferrer.contentId
                linkReferrer.contentId == "oneabc" -> linkReferrer.contentId
                else -> linkReferrer.moduleId
            },
            referrerSource = ContentProvider.valueOf(linkReferrer.contentSource.name),
            referrerArticlePosition = linkReferrer.listPosition,
            referrerArticleName = linkReferrer.moduleLabel,
            referrerArticlePath = when {
                linkReferrer.moduleId.isEmpty() -> linkReferrer.contentId
                // Any moduleId containing "top_stories" reports the single path "top_stories". For
                // example, "home_top_stories_2" becomes "top_stories".
                linkReferrer.moduleId.contains("top_stories") -> "top_stories"
                else -> linkReferrer.moduleId
            },
            referrerArticleType = linkReferrer.moduleContext,
            referrerRecipeId = linkReferrer.recipeId,
            referrerArticleVariant = linkReferrer.variantId
        )

        // The account type name must match an AbcVariant constant exactly, including case.
        // Otherwise the user is sent with a null account type.
        private val String.parseAccountType: AbcVariant?
            get() {
                return try {
                    enumValueOf<AbcVariant>(this)
                } catch (exception: IllegalArgumentException) {
                    AppLogger.error(exception)
                    null
                }
            }

        // Maps by constant name, not by value. It is null when ContentOrigin has no constant named
        // exactly like this ContentSource.
        fun ContentSource.parseContentSource() =
            try {
                enumValueOf<ContentOrigin>(name)
            } catch (exception: IllegalArgumentException) {
                AppLogger.error(exception)
                null
            }

        private fun parseModuleType(moduleType: String) =
            try {
                enumValueOf<ContentType>(moduleType)
            } catch (exception: IllegalArgumentException) {
                AppLogger.error(exception)
                null
            }

        // Unknown names fall back to BROWSE instead of null, so callers always get an Entry.
        private fun parsePageType(pageType: String) =
            try {
                enumValueOf<Entry>(pageType)
            } catch (exception: IllegalArgumentException) {
                AppLogger.debug(TAG, "Entry ($pageType) not found")
                Entry.BROWSE
            }

        // Matches on the string value, so OnboardingSource and PageFlow must share value strings.
        // Any unmatched value is reported as ON_BOARDING.
        private fun parseTopicSource(source: OnboardingSource) = when (source.value) {
            PageFlow.EDIT_HOME.value -> PageFlow.EDIT_HOME
            PageFlow.TOPIC_AGGREGATION.value -> PageFlow.TOPIC_AGGREGATION
            PageFlow.EDIT_HOME_UTILITY.value -> PageFlow.EDIT_HOME_UTILITY
            PageFlow.MY_TOPICS_ON_BOARDING.value -> PageFlow.MY_TOPICS_ON_BOARDING
            else -> PageFlow.ON_BOARDING
        }
    }
}
