/*
 * Implements AnalyticsTracker by turning the app's screen, content, campaign, notification, topic
 * and user calls into events on the shared Analytics.eventTracker, and logs most of them through
 * AppLogger. Callers pass app-side models such as ScreenAnalytics, CollectionContext,
 * LinkReferrer, OnboardingSource and AbcUser. The companion's private builders and parsers map
 * these to analytics2 types, and fall back to fixed defaults when an enum name does not match. The
 * one mutable field is userId: trackUserConsent sets it, trackSessionEnd clears it, and
 * trackScreenView reads it to attach user context. So screen views carry a user only after consent
 * has been tracked and before the session ends.
 */
package app.analytics

import android.net.Uri
import au.net.rentatia.apollo.push.model.NotificationAnalyticsData
import au.net.rentatia.profile.model.AbcUser
import app.analytics.params.CampaignAnalyticsParams
import app.apollo.analytics.ContentSource
import app.event.Event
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
import analytics2.Content
import analytics2.ContentProvider
import analytics2.ContentType
import analytics2.Entry
import analytics2.LinkData
import analytics2.ModuleType
import analytics2.PageFlow
import analytics2.RenderContextData
import analytics2.UserData
import analytics2.User
import analytics2.UserAction
import app.tracking2.Analytics
import java.text.DateFormat
import java.util.Date

/**
 * analyticsInitializer is read only for its analyticsConfig, to build a screen path when a screen
 * has no URI.
 */
class AnalyticsController(private val analyticsInitializer: AnalyticsInitializer) : AnalyticsTracker {

    /**
     * Holds the UID from the last trackUserConsent; it is null before that and after
     * trackSessionEnd, and then screen views are sent without user context.
     */
    private var userId: String? = null

    /**
     * Stores the subject ID on the shared tracker; trackSubjectTap passes the same ID to
     * clearSubjectId.
     */
    override fun trackSubjectView(subjectId: String) {
        Analytics.eventTracker.setSubjectId(subjectId)
    }

    /**
     * Sends the properties that deepLinkProperties builds from the URI to trackDeepLinkReceived on
     * Analytics itself, not on its eventTracker.
     */
    override fun trackDeepLink(uri: Uri) =
        Analytics.trackDeepLinkReceived(deepLinkProperties(uri))

    override fun trackAppStart() {
        Analytics.eventTracker.trackPushOptOut(enableUnstructuredEvent = true)
    }

    override fun trackAppBackground() {
        Analytics.eventTracker.trackPushOptIn(enableUnstructuredEvent = true)
    }

    override fun trackSessionEnd() {
        // The tracker's user and the userId field kept in this class are both cleared here.
        userId = null
        Analytics.eventTracker.clearUser()
        AppLogger.info(TAG, "Reset User")
    }

    /**
     * Throwables and exceptions both go to trackCrash wrapped in Event.Exception; logMessage uses
     * the same channel with Event.Log.
     */
    override fun trackThrowable(throwable: Throwable) =
        Analytics.eventTracker.trackCrash(Event.Exception(throwable))

    override fun trackExperimentVariant(variantId: String, experimentId: String) {
        Analytics.eventTracker.trackExperiment(Experiment(variantId, experimentId))
    }

    override fun trackException(exception: Exception) =
        Analytics.eventTracker.trackCrash(Event.Exception(exception))

    /**
     * Fills a ScreenEvent from ScreenAnalytics and substitutes defaults for null fields: the path,
     * plus the render context's content ID, source and type.
     */
    override fun trackScreenView(screenAnalytics: ScreenAnalytics, linkData: LinkData?) {
        val screenName = screenAnalytics.screenName
        val category = screenAnalytics.group
        val pageType = screenAnalytics.screenType
        val title = screenAnalytics.description
        val uri = screenAnalytics.uri
        val screenPath = if (uri.isNullOrEmpty()) {
            analyticsInitializer.analyticsConfig.buildUrl("screen", screenName)
        } else {
            uri
        }

        // This is null until consent has been tracked, and in that case userContext is sent as
        // null.
        val shareProperties = userId?.let {
            UserData(abcAccountId = it)
        }
        // Missing content fields default to screenName, "app" and "screen"; generator is always
        // "news-app-android".
        val renderContextData = RenderContextData(
            contentId = screenAnalytics.contentId ?: screenName,
            contentSource = screenAnalytics.contentSource ?: "app",
            contentType = screenAnalytics.contentType ?: "screen",
            generator = "news-app-android"
        )
        Analytics.eventTracker.trackScreenView(
            ScreenEvent(
                screenName,
                title,
                category,
                screenPath,
                screenDetails = screenAnalytics.screenDetails,
                screenType = pageType,
                linkReferrer = linkData,
                userContext = shareProperties,
                renderContext = renderContextData
            )
        )
        AppLogger.info(TAG, " - trackScreenView($screenName, $title, $category, ${screenAnalytics.screenDetails})")
    }

    /**
     * Sends the same content event as trackCollectionView, but with no log line and no topic
     * entry event.
     */
    override fun trackNonAggregatedCollectionView(
        contentID: String,
        collectionContext: CollectionContext,
        contentSource: ContentSource,
        linkReferrer: LinkReferrer?
    ) =
        Analytics.eventTracker.trackContent(
            contentId = contentID,
            contentSource = contentSource.parseContentSource() ?: ContentProvider.CORE_MEDIA,
            value = 0.0,
            collectionContext = buildCollection(
                collectionContext,
                contentID,
                contentSource.parseContentSource() ?: ContentProvider.CORE_MEDIA
            ),
            linkData = linkReferrer?.let { buildLinkData(it) }
        )

    /**
     * trackArticleView, trackArticleOpen, trackArticleRead and trackArticleAssociation all go
     * through trackArticleInteraction and differ only in the target string.
     */
    override fun trackArticleView(articleId: String) {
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
                // The put calls run inside also, so they change the event object before
                // trackModuleEnd receives it.
                it.put(EventParam.TARGET, target)
                it.put(EventParam.URI, "app://article/$articleId")
                it.put(EventParam.SOURCE, "news-content-preference")
                it.put(EventParam.CONTENT_TYPE, "article")
                it.put(EventParam.CONTENT_SOURCE, "app")
                it.put(EventParam.ID, articleId)
            }
        )
    }

    override fun trackCollectionView(
        contentID: String,
        collectionContext: CollectionContext,
        contentSource: ContentSource,
        linkReferrer: LinkReferrer?
    ) {
        // A ContentSource whose constant name has no ContentProvider match falls back to
        // CORE_MEDIA. The same parse runs again for the collection's own source.
        val provider = contentSource.parseContentSource() ?: ContentProvider.CORE_MEDIA
        Analytics.eventTracker.trackContent(
            contentId = contentID,
            contentSource = provider,
            value = 0.0,
            collectionContext = buildCollection(
                collectionContext,
                contentID,
                contentSource.parseContentSource() ?: ContentProvider.CORE_MEDIA
            ),
            linkData = linkReferrer?.let { buildLinkData(it) }
        )
        AppLogger.info(TAG, " - trackCollectionView($contentID, $provider, 0.0)")

        // Only modules whose context starts with "topic/", such as "topic/sport", also send an
        // entry event, with the module label as its category.
        if (collectionContext.moduleContext.startsWith(prefix = "topic/")) {
            // Entry is HEADER when there is no referrer or no module path. Otherwise it comes from
            // parsePageType, which yields BROWSE for a path that is not an Entry constant name,
            // such as "FOO".
            Analytics.eventTracker.trackEntry(
                category = collectionContext.moduleLabel,
                entry = linkReferrer?.modulePath?.let { parsePageType(pageType = it) } ?: Entry.HEADER,
                accessMethod = AppFormat.APP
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

    /**
     * Sends the alert through showAlert; getSessionId uses this to report an empty user ID.
     */
    override fun trackAlert(title: String, message: String) {
        Analytics.eventTracker.showAlert(title, message)
        AppLogger.info(TAG, " - reportError($title, $message)")
    }

    override fun trackArticleAssociation(articleId: String, subjectId: String) {
        trackArticleInteraction(articleId, target = "coremedia://subject/$subjectId")
    }

    /**
     * Sends the ABCAPP content source value as appId and the target app as given; the Pair only
     * groups the two values for the log line.
     */
    override fun trackExternalApp(targetApp: String) {
        val externalAppConsumeArgs = Pair(ContentSource.ABCAPP.value, targetApp)
        Analytics.eventTracker.trackDeepLink(
            appId = externalAppConsumeArgs.first,
            targetApp = targetApp,
            value = 0.0
        )
        AppLogger.info(TAG, " - trackAppReact(${externalAppConsumeArgs.first}, ${externalAppConsumeArgs.second})")
    }

    /**
     * Sends a DISPLAY action through trackModuleStart; trackCampaignInteract is the same except
     * that it sends TAP through trackModuleEnd. In both, the campaign params bundle is added to
     * the event inside also, before the tracker receives it.
     */
    override fun trackCampaignView(params: CampaignAnalyticsParams, uriString: String, contentId: String, value: Double?) {
        Analytics.eventTracker.trackModuleStart(
            ContentActionEvent(
                module = ModuleType.OTHER,
                uri = uriString,
                action = UserAction.DISPLAY,
                label = contentId,
                property = ContentProvider.APP.value,
                value = value,
                null,
                null,
                null,
                null
            ).also {
                it.putAll(params.toBundle())
            }
        )
    }

    override fun trackCampaignInteract(params: CampaignAnalyticsParams, uriString: String, contentId: String, value: Double?) {
        Analytics.eventTracker.trackModuleEnd(
            ContentActionEvent(
                module = ModuleType.OTHER,
                uri = uriString,
                action = UserAction.TAP,
                label = contentId,
                property = ContentProvider.APP.value,
                value = value,
                null,
                null,
                null,
                null
            ).also {
                it.putAll(params.toBundle())
            }
        )
    }

    /**
     * resultName must be the exact name of a ReviewPromptAction constant, because valueOf throws
     * IllegalArgumentException otherwise. The tracker receives the constant's value, not its name.
     */
    override fun trackSearch(resultName: String) {
        Analytics.eventTracker.trackResult(
            result = ReviewPromptAction.valueOf(resultName).value,
            value = 0.0
        )
        AppLogger.info(TAG, " - trackRatingResult($resultName)")
    }

    /**
     * Records the UID in userId for later screen views, then sets the tracker user with the
     * consent flag. variant is null when the account type is null or its name matches no
     * AbcVariant constant.
     */
    override fun trackUserConsent(abcUser: AbcUser, consentStatus: Boolean) {
        userId = abcUser.UID
        Analytics.eventTracker.setUser(
            User(
                id = abcUser.UID,
                hasConsent = consentStatus,
                variant = abcUser.accountType?.name?.parseAccountType,
                tracking = null
            )
        )
        AppLogger.info(TAG, "Set User ID and consent status")
    }

    /**
     * Reads the tracker's user ID on each call. An empty ID is reported through trackAlert and is
     * still returned unchanged.
     */
    override fun getSessionId(): String {
        val snowPlowUserId = Analytics.eventTracker.getSnowplowUserId()
        AppLogger.info(TAG, "Snowplow User id is: $snowPlowUserId")
        if (snowPlowUserId.isEmpty()) {
            trackAlert(title = "userId error", message = "userId is empty string")
        }
        return snowPlowUserId
    }

    override fun trackSubjectTap(subjectId: String) {
        Analytics.eventTracker.clearSubjectId(subjectId)
    }

    /**
     * Always forwards the setting event first. An enabled setting then subscribes with topic and
     * source properties, while a disabled one unsubscribes with topic properties only.
     */
    override fun trackNotificationEnabled(notificationEnabledArgs: NotificationSettingEvent) {
        val isEnabled = notificationEnabledArgs.enabled
        val topic = notificationEnabledArgs.topic
        val notificationSource = NotificationSource.fromValue(notificationEnabledArgs.notificationSource)

        // Inside apply, trackTopicSubscribe and trackTopicUnsubscribe are called on Analytics, not
        // on its eventTracker.
        Analytics.apply {
            eventTracker.trackNotificationEnabled(notificationEnabledArgs)
            if (isEnabled) {
                trackTopicSubscribe(
                    properties = topicSourceProperties(topic, source = notificationSource)
                )
            } else {
                trackTopicUnsubscribe(
                    properties = topicProperties(
                        topic = topic
                    )
                )
            }
        }
        AppLogger.info(TAG, " - trackNotificationStatus(isEnabled: $isEnabled)")
    }

    /**
     * parseTopicSource maps the onboarding source to a PageFlow, and value is fixed at 0.0.
     */
    override fun trackTopicFollow(topicId: String, topicName: String, source: OnboardingSource, isAdd: Boolean) {
        Analytics.eventTracker.trackTopicSet(
            TopicFollowEvent(
                topicId = topicId,
                topicName = topicName,
                added = isAdd,
                source = parseTopicSource(source),
                value = 0.0
            )
        )
        AppLogger.info(TAG, " - trackTopicSet($topicId, ${source.value}, ${if (isAdd) "added" else "removed"})")
    }

    /**
     * trackEvent and trackEventWithValue both go to trackModuleAction, with 0.0 or the given
     * value; trackInteraction goes to trackModuleEvent.
     */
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

    override fun trackScreenRead(screenReadArgs: PageStatusEvent) {
        Analytics.eventTracker.trackScreenRead(screenReadArgs)
        AppLogger.info(
            TAG,
            " - trackScreenRead(${screenReadArgs.canonicalUri}, ${screenReadArgs.title}, ${screenReadArgs.status})"
        )
    }

    /**
     * An empty message sends the exception as a crash. A non-empty message sends only the message
     * as a log event, and the exception itself is not tracked.
     */
    override fun logError(message: String, exception: Exception) {
        if (message.isNullOrEmpty()) {
            trackException(exception = exception)
        } else {
            logMessage(message)
        }
    }

    override fun trackNotificationReceived(notificationAnalyticsData: NotificationAnalyticsData) {
        // Notifications without a content ID are dropped with no event and no log line.
        if (notificationAnalyticsData.contentId.isEmpty()) return
        // The Content's published date is the current date from the default-locale DateFormat date
        // instance, so it records the day the notification was received.
        Analytics.eventTracker.trackContentView(
            Content(
                title = notificationAnalyticsData.notificationBody,
                contentId = notificationAnalyticsData.contentId,
                url = "",
                publishedDate = DateFormat.getDateInstance().format(Date())
            ).apply {
                // value, id and enabled are set after construction, inside apply.
                this.value = 0f
                this.id = "0"
                this.enabled = true
            },
            notificationDisplayProperties(
                articleId = notificationAnalyticsData.contentId,
                messageId = notificationAnalyticsData.messageId,
                topic = notificationAnalyticsData.topic,
                notificationTitle = notificationAnalyticsData.notificationTitle,
                notificationBody = notificationAnalyticsData.notificationBody
            ),
            true
        )
        AppLogger.info(TAG, " - trackNotificationReceived(${notificationAnalyticsData.contentId})")
    }

    /**
     * Uses notificationProperties, where trackNotificationReceived uses
     * notificationDisplayProperties; both take the same five fields from the notification data.
     */
    override fun trackNotificationOpen(title: String, uri: String, notificationAnalyticsData: NotificationAnalyticsData) {
        Analytics.eventTracker.trackNotification(
            ContentViewEvent(title, uri),
            notificationProperties(
                articleId = notificationAnalyticsData.contentId,
                messageId = notificationAnalyticsData.messageId,
                topic = notificationAnalyticsData.topic,
                notificationTitle = notificationAnalyticsData.notificationTitle,
                notificationBody = notificationAnalyticsData.notificationBody
            ),
            true
        )
        AppLogger.info(TAG, " - notificationArgs(title: $title, uri: $uri)")
    }

    /**
     * Messages go through trackCrash as Event.Log, the same channel that exceptions use.
     */
    override fun logMessage(message: String) = Analytics.eventTracker.trackCrash(Event.Log(message))

    companion object {
        private const val TAG = "AnalyticsController"

        // Converts the app CollectionContext to the analytics2 one, always of type COLLECTION.
        // Items without a contentId are dropped. Each kept item's source falls back to CORE_MEDIA,
        // and its content type falls back to ARTICLE, when no enum constant has that name. For
        // example, three items with one null contentId give a two-item list.
        private fun buildCollection(collectionContext: CollectionContext, contentId: String, contentSource: ContentProvider) =
            analytics2.CollectionContext(
                contentSource = contentSource,
                contentType = ContentType.COLLECTION,
                itemList = collectionContext.itemList
                    .mapNotNull { item ->
                        item.contentId?.let { itemId ->
                            analytics2.CollectionContextItem(
                                itemId,
                                item.contentSource.parseContentSource() ?: ContentProvider.CORE_MEDIA,
                                parseModuleType(item.contentType) ?: ContentType.ARTICLE,
                                item.recipeId
                            )
                        }
                    },
                contentId = contentId,
                listPosition = collectionContext.listPosition,
                moduleId = collectionContext.moduleId,
                moduleLabel = collectionContext.moduleLabel,
                moduleContext = collectionContext.moduleContext,
                variantId = collectionContext.variantId
            ).also {
                // Logs the module ID, label, context and list position each time a collection is
                // built, including the non-aggregated path.
                AppLogger.info(
                    TAG,
                    "collection - moduleid: ${collectionContext.moduleId};" +
                        " modulelabel: ${collectionContext.moduleLabel};" +
                        " modulecontext: ${collectionContext.moduleContext};" +
                        " listposition: ${collectionContext.listPosition}"
                )
            }

        // Maps a LinkReferrer to LinkData. contentProvider calls ContentProvider.valueOf on the
        // source's constant name with no catch, so a name with no match throws
        // IllegalArgumentException out to the tracking call.
        private fun buildLinkData(linkReferrer: LinkReferrer) = LinkData(
            contentType = linkReferrer.referrerType,
            itemPosition = linkReferrer.itemPosition,
            contentId = when {
                // contentId takes the referrer's contentId when the module ID is empty, when it is
                // one of the two swipe IDs, or when contentId is "oneabc"; otherwise it takes the
                // module ID. For example, moduleId "m7" with contentId "c1" gives "m7".
                linkReferrer.moduleId.isEmpty() -> linkReferrer.contentId
                linkReferrer.moduleId == "swipeLeft" -> linkReferrer.contentId
                linkReferrer.moduleId == "swipeRight" -> linkReferrer.contentId
                linkReferrer.contentId == "oneabc" -> linkReferrer.contentId
                else -> linkReferrer.moduleId
            },
            contentProvider = ContentProvider.valueOf(linkReferrer.contentSource.name),
            listPosition = linkReferrer.listPosition,
            moduleLabel = linkReferrer.moduleLabel,
            moduleId = when {
                // moduleId reuses contentId when it is empty, and any ID containing "top_stories",
                // such as "home_top_stories_2", becomes "top_stories". So an empty moduleId with
                // contentId "c1" gives "c1" for both fields.
                linkReferrer.moduleId.isEmpty() -> linkReferrer.contentId
                linkReferrer.moduleId.contains("top_stories") -> "top_stories"
                else -> linkReferrer.moduleId
            },
            moduleContext = linkReferrer.moduleContext,
            recipeId = linkReferrer.recipeId,
            variantId = linkReferrer.variantId
        )

        // Parses an account type name into an enum. An unknown name is logged as an error and
        // gives null instead of throwing.
        private val String.parseAccountType: AbcVariant?
            get() {
                return try {
                    enumValueOf<AbcVariant>(this)
                } catch (exception: IllegalArgumentException) {
                    AppLogger.error(exception)
                    null
                }
            }

        // Maps by constant name, not by value. It is null when ContentProvider has no constant named
        // exactly like this ContentSource.
        fun ContentSource.parseContentSource() =
            try {
                enumValueOf<ContentProvider>(name)
            } catch (exception: IllegalArgumentException) {
                AppLogger.error(exception)
                null
            }

        // Follows the same pattern for item content types; buildCollection replaces a null result
        // with ARTICLE.
        private fun parseModuleType(moduleType: String) =
            try {
                enumValueOf<ContentType>(moduleType)
            } catch (exception: IllegalArgumentException) {
                AppLogger.error(exception)
                null
            }

        // Unlike the other parsers, this one never returns null: an unknown name is logged at
        // debug level and gives Entry.BROWSE.
        private fun parsePageType(pageType: String) =
            try {
                enumValueOf<Entry>(pageType)
            } catch (exception: IllegalArgumentException) {
                AppLogger.debug(TAG, "Entry ($pageType) not found")
                Entry.BROWSE
            }

        // Matches on PageFlow values, not names. Any value that matches none of the four listed
        // flows becomes ON_BOARDING.
        private fun parseTopicSource(source: OnboardingSource) = when (source.value) {
            PageFlow.EDIT_HOME.value -> PageFlow.EDIT_HOME
            PageFlow.TOPIC_AGGREGATION.value -> PageFlow.TOPIC_AGGREGATION
            PageFlow.EDIT_HOME_UTILITY.value -> PageFlow.EDIT_HOME_UTILITY
            PageFlow.MY_TOPICS_ON_BOARDING.value -> PageFlow.MY_TOPICS_ON_BOARDING
            else -> PageFlow.ON_BOARDING
        }
    }
}
