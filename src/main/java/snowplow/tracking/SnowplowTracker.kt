/*
 * Wraps a Snowplow tracker, and initTracker must run before anything else, because it creates
 * spTracker and eventMetadata and sets visitorId. Each public method turns its arguments into one
 * event plus a list of context entities and passes it to spTracker. trackScreenView, trackAction
 * and trackSelfDescribing attach an EventMetadataContext named after the event. The helpers routed
 * through trackStructured instead add optional user, link and share entities. In every path, an
 * experiment map becomes one entity per key-value pair.
 */
package snowplow.tracking

import android.content.Context

import app.analytics3.AnalyticsEvent

import app.snowplow.entities.Environment

import app.snowplow.entities.EventMetadata

import app.snowplow.entities.EventMetadataContext

import app.snowplow.entities.LinkReferrer

import app.snowplow.entities.ProductExperimentContext

import app.snowplow.entities.UserContext

import analytics2.ContentProvider

import analytics2.ContentType

import analytics2.LinkData

import analytics2.User

import analytics2.UserData

import au.net.rentatia.analytics.abcanalyticslibrary.idfv.IdfvProvider

import com.snowplowanalytics.snowplow.Snowplow

import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration

import com.snowplowanalytics.snowplow.configuration.SessionConfiguration

import com.snowplowanalytics.snowplow.configuration.SubjectConfiguration

import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration

import com.snowplowanalytics.snowplow.controller.TrackerController

import com.snowplowanalytics.snowplow.event.AbstractEvent

import com.snowplowanalytics.snowplow.event.ScreenView

import com.snowplowanalytics.snowplow.event.SelfDescribing

import com.snowplowanalytics.snowplow.event.Structured

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

import com.snowplowanalytics.snowplow.tracker.DevicePlatform

import com.snowplowanalytics.snowplow.tracker.LogLevel

import com.snowplowanalytics.snowplow.util.TimeMeasure

import share.context.ShareContext

import java.util.UUID

import java.util.concurrent.TimeUnit

/**
 * Tracker Wrapper for Snowplow
 */
class SnowplowTracker() {

    /**
     * Only initTracker sets this. Because it is lateinit, reading it or calling any track method
     * first throws UninitializedPropertyAccessException.
     */
    lateinit var spTracker: TrackerController
    /**
     * initTracker builds this template. Events that carry metadata copy it and change only the
     * name, so the environment given at init is shared by all of them.
     */
    private lateinit var eventMetadata: EventMetadata
    /**
     * Stays empty until initTracker stores the id from IdfvProvider. That same id is also sent as
     * the Snowplow user id.
     */
    var visitorId: String = ""
        private set
    /**
     * Set as the user agent on the subject of the tracker created in initTracker.
     */
    private val userAgent: String = "appanalytics-sdk-android"

    fun initTracker(
        context: Context,
        environment: Environment,
        namespace: String,
        appId: String,
        isDebug: Boolean,
        devicePlatform: DevicePlatform?,
    ) {
        // TESTING and PRODUCTION both use the main collector, and every other Environment value
        // uses the test collector.
        val endpoint = when (environment) {
            Environment.TESTING, Environment.PRODUCTION ->
                "collector.example"
            else -> "collector-test.example"
        }
        // Read before the subject is built, because the subject uses it as its user id.
        visitorId = IdfvProvider(context).getIdfv()
        val networkConfiguration = NetworkConfiguration(endpoint)

        val subjectConfiguration = SubjectConfiguration()
            .userId(visitorId)
            .useragent(userAgent)

        // Both session timeouts are 30 minutes, for the foreground and the background.
        val sessionConfiguration = SessionConfiguration(
            TimeMeasure(30, TimeUnit.MINUTES),
            TimeMeasure(30, TimeUnit.MINUTES)
        )

        // Every autotracking option is switched off, so the tracker sends no install, lifecycle,
        // screen engagement or screen view events on its own. A null devicePlatform falls back to
        // Mobile.
        spTracker = Snowplow.createTracker(
            context,
            namespace,
            networkConfiguration,
            sessionConfiguration,
            subjectConfiguration,
            TrackerConfiguration(appId)
                .devicePlatform(devicePlatform ?: DevicePlatform.Mobile)
                .logLevel(if (isDebug) {
                    // Debug builds get verbose SDK logging, and logging is off otherwise.
                    LogLevel.VERBOSE
                } else {
                    LogLevel.OFF
                })
                .installAutotracking(false)
                .lifecycleAutotracking(false)
                .screenEngagementAutotracking(false)
                .screenViewAutotracking(false)
        )
        eventMetadata = EventMetadata(environment, "1-0-0")
    }

    /**
     * This is the shared path for the convenience methods. It collects the non-null entities, then
     * a user entity when user is given, then one experiment entity per map entry, and sends a
     * Structured event. Unlike trackAction, it adds no EventMetadataContext.
     */
    private fun trackStructured(
        action: String,
        category: String,
        label: String,
        property: String,
        value: Double?,
        experimentMap: Map<String, String>? = null,
        user: User? = null,
        vararg entities: SelfDescribingJson?
    ) {
        val event: AbstractEvent

        val contexts = mutableListOf<SelfDescribingJson>()
        // Optional entities arrive as null and are dropped here. For example, trackShare with null
        // link data still sends its share entity.
        contexts.addAll(entities.filterNotNull())

        if (user != null) {
            contexts.add(user.toUserEntity())
        }

        experimentMap?.forEach() { (k, v) ->
            contexts.add((k to v).toExperimentEntity())
        }
        event = Structured(category, action)
            .label(label)
            .property(property)
            .value(value)
            .entities(contexts)
        spTracker.track(event)
    }

    /**
     * Every call gets a new random UUID as the screen id. The metadata name is always
     * "screenview", whatever name is passed.
     */
    fun trackScreenView(name: String,
                        screenType:String,
                        experimentMap: Map<String,String>?,
                        vararg entities: SelfDescribingJson) {
        val event: AbstractEvent

        val metadata = eventMetadata.copy(name = "screenview")
        val metadataContext = EventMetadataContext(metadata)

        val contexts= mutableListOf<SelfDescribingJson>()
        contexts.addAll(entities)
        // if experiment is not null, convert each key-value pair to an experiment entity
        if (experimentMap != null) {
            for ((k, v) in experimentMap) {
                contexts.add((k to v).toExperimentEntity())
            }
        }
        // Metadata goes last, after the caller's entities and the experiment entities.
        contexts.add(metadataContext)
        event = ScreenView(name, UUID.randomUUID())
            .type(screenType)
            .entities(contexts)

        spTracker.track(event)
    }

    /**
     * Sends a Structured event like trackStructured, but with metadata named after action and no
     * user entity.
     */
    fun trackAction(
        action: String,
        category: String,
        label: String,
        property: String,
        value: Double?,
        experimentMap: Map<String, String>? = null,
        vararg entities: SelfDescribingJson
    ) {
        val event: AbstractEvent

        val metadata = eventMetadata.copy(name = action)
        val metadataContext = EventMetadataContext(metadata)
        val contexts = mutableListOf<SelfDescribingJson>()
        contexts.addAll(entities)

        // if experiment is not null, convert each key-value pair to an experiment entity
        if (experimentMap != null) {
            for ((k, v) in experimentMap) {
                contexts.add((k to v).toExperimentEntity())
            }
        }

        contexts.add(metadataContext)

        event = Structured(category, action)
            .label(label)
            .property(property)
            .value(value)
            .entities(contexts)

        spTracker.track(event)

    }

    /**
     * eventData carries the event itself, and action only names the metadata context.
     */
    fun trackSelfDescribing(
        action: String,
        eventData: SelfDescribingJson,
        experimentMap: Map<String, String>? = null,
        vararg entities: SelfDescribingJson
    ) {
        val event: AbstractEvent

        val metadata = eventMetadata.copy(name = action)
        val metadataContext = EventMetadataContext(metadata)

        val contexts = mutableListOf<SelfDescribingJson>()
        contexts.addAll(entities)
        // if experiment is not null, convert each key-value pair to an experiment entity
        if (experimentMap != null) {
            for ((k, v) in experimentMap) {
                contexts.add((k to v).toExperimentEntity())
            }
        }
        contexts.add(metadataContext)

        event = SelfDescribing(eventData)
            .entities(contexts)

        spTracker.track(event)

    }

    /**
     * Sends action "react" and category "app", with appId as the label and targetApp as the
     * property. It adds no user or link entity.
     */
    fun trackReactEvent(
        appId: String,
        targetApp: String,
        value: Double?,
        experimentMap: Map<String, String>?
    ) {
        trackStructured(
            "react",
            "app",
            appId,
            targetApp,
            value,
            experimentMap,
        )
    }

    /**
     * The string templates turn a null contentId into the label "null", and contentSource is sent
     * through its toString. A non-null genericLinkData adds a LinkReferrer entity.
     */
    fun trackArticleRead(
        contentId: String?,
        contentSource: ContentProvider,
        value: Double?,
        genericLinkData: LinkData?,
        user: User?,
    ) {
        trackStructured(
            "read",
            "article",
            "$contentId",
            "$contentSource",
            value,
            null,
            user,
            genericLinkData?.toGenericLinkEntity()
        )
    }

    /**
     * Passes the fields of the data class straight through in the order trackStructured expects,
     * with no extra entities.
     */
    fun trackEventData(
        data: SnowplowTrackEventData
    ) {
        trackStructured(
            data.action,
            data.category,
            data.label,
            data.property,
            data.value,
            data.experimentMap,
            data.user,
        )
    }

    /**
     * action defaults to the INTERACT value and category defaults to the MODULE value. Link data,
     * when given, becomes a LinkReferrer entity.
     */
    fun trackLink(
        label: String,
        property: String,
        value: Double?,
        linkReferrerData: LinkData? = null,
        user: User? = null,
        experimentMap: Map<String, String>? = null,
        action: String = AnalyticsEvent.INTERACT.value,
        category: String = ContentType.MODULE.value
    ) {
        trackStructured(
            action,
            category,
            label,
            property,
            value,
            experimentMap,
            user,
            linkReferrerData?.toGenericLinkEntity()
        )
    }

    /**
     * Sends action "set" with category "profile".
     */
    fun trackProfileSet(
        profileLabel: String,
        profileProperty: String,
        value: Double?,
        experimentMap: Map<String, String>? = null
    ) {
        trackStructured(
            "set",
            "profile",
            profileLabel,
            profileProperty,
            value,
            experimentMap,
        )
    }

    /**
     * Mirrors trackProfileSet, but with action "unset".
     */
    fun trackProfileUnset(
        profileLabel: String,
        profileProperty: String,
        value: Double?,
        experimentMap: Map<String, String>? = null
    ) {
        trackStructured(
            "unset",
            "profile",
            profileLabel,
            profileProperty,
            value,
            experimentMap,
        )
    }

    /**
     * A null category or contentId becomes the text "null". A ShareContext entity is always added
     * after the optional link entity.
     */
    fun trackShare(
        category: String?,
        contentId: String?,
        contentSource: ContentProvider,
        value: Double?,
        shareApplication: String,
        genericLinkData: LinkData?,
        user: User?,
    ) {
        trackStructured(
            "share",
            "$category",
            "$contentId",
            "$contentSource",
            value,
            null,
            user,
            genericLinkData?.toGenericLinkEntity(),
            shareApplication.toShareApplicationEntity()
        )
    }

    /**
     * first becomes the experiment id and second becomes the variant. For example, the pair
     * ("exp1", "B") gives the id exp1 and the variant B.
     */
    private fun Pair<String, String>.toExperimentEntity(): ProductExperimentContext {
        return ProductExperimentContext(
            data = ProductExperimentContext.Data(
                id = this.first,
                variant = this.second
            )
        )
    }

    private fun LinkData.toGenericLinkEntity(): LinkReferrer {
        return LinkReferrer(this)
    }

    private fun String.toShareApplicationEntity(): ShareContext {
        return ShareContext(
            shareTo = this
        )
    }

    /**
     * Only the user's id is carried into the context, as abcAccountId.
     */
    private fun User.toUserEntity(): UserContext {
        return UserContext(
            UserData(
                abcAccountId = this.id,
            )
        )
    }
}
