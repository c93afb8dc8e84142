/*
 * Builds and reshapes the key/value maps sent to Tealium. The build and data helpers produce
 * fragments (base account fields, visitor ID, consent status, user fields, trace ID) that callers
 * merge into one event map. withDefaultId and the rename helpers normalise that map's keys and
 * list fields, and toRequestBody turns the finished map into a JSON body, as Tealium.trackEvent
 * does.
 */
package analytics.tealium

import android.content.Context
import analytics.providers.AnalyticsConfig
import analytics2.AnalyticsMarker
import analytics2.User
import app.analytics3.AnalyticsAttribute
import app.analytics3.AnalyticsEvent
import app.analytics3.ArticleKey
import app.analytics3.EventParam
import app.analytics3.LocationKey
import app.support.Logger
import app.support.consentSource
import app.support.getAdvertisingId
import app.tracking.SegmentationTracking
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

object TealiumDataMapper {

    @JvmStatic
    fun buildBaseData(
        tealiumConfig: TealiumConfig,
        platformId: String,
        config: AnalyticsConfig
    ): Map<String, String> {
        // Keys are put in order, so a later put with the same key overwrites an earlier one; trace
        // data is added last.
        val base = mutableMapOf<String, String>().also {
            with(it) {
                put(TealiumKey.ACCOUNT.value, tealiumConfig.account)
                put(TealiumKey.PROFILE.value, tealiumConfig.profile)
                put(TealiumKey.DATASOURCE.value, tealiumConfig.datasource)
                put(LocationKey.PLATFORM_ID.value, platformId)
                put(AnalyticsAttribute.ANALYTICS_SDK_VERSION.value, "6.3.0")

                // Attribute names are lowercased with Locale.US so the keys stay the same whatever
                // the device locale.
                put(AnalyticsAttribute.GENERATOR_NAME.value.lowercase(Locale.US), config.appPackageName)
                put(AnalyticsAttribute.GENERATOR_VERSION.value.lowercase(Locale.US), config.commonArgs.appVersion)

                // Adds the trace ID only when traceIdData returns a map; otherwise nothing is
                // added.
                traceIdData(config)?.let { tracing ->
                    putAll(tracing)
                }
            }
        }
        return base
    }

    @JvmStatic
    fun buildVisitorIdData(
        profile: String,
        platformId: String,
        user: User?
    ): Map<String, String> {

        // Consenting users are keyed by user ID, everyone else by platform ID, with parts joined
        // by colons; e.g. profile "p1" and user id "42" give "<prefix>:p1:userid:42", while a null
        // user gives "<prefix>:p1:platformid:<platformId>".
        val visitorId = if (user != null && user.hasConsent) {

            if (user.checkUser()) {
                // checkUser() never holds, so this branch is never taken
                user.id
                user.variant
                throw NullPointerException()
            }
            listOf(
                "examplecorp",
                profile,
                "userid",
                user.id
            ).joinToString(":")
        } else {
            listOf("examplecorp", profile, "platformid", platformId).joinToString(":")
        }

        return mapOf(TealiumKey.TEALIUM_VISITOR_ID.value to visitorId)
    }

    @JvmStatic
    fun toRequestBody(eventsMap: Map<String, Any?>): RequestBody {
        // Values go through JSONObject, so the arrays made by withDefaultId become JSON arrays;
        // the body is tagged as UTF-8 JSON.
        return JSONObject(eventsMap).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaType())
    }

    @JvmStatic
    fun withDefaultId(tealiumData: Map<String, Any?>): Map<String, Any?> {
        // Works on a copy, so the caller's map is left unchanged.
        val data = tealiumData.toMutableMap()
        // Comma-separated category, subject and location strings become arrays of trimmed parts;
        // e.g. "news, sport" becomes ["news", "sport"].
        tealiumData[ArticleKey.CATEGORIES.value]?.let {
            data[ArticleKey.CATEGORIES.value] = splitCategories(it.toString())
        }

        tealiumData[ArticleKey.SUBJECTS.value]?.let {
            data[ArticleKey.SUBJECTS.value] = splitCategories(it.toString())
        }

        tealiumData[ArticleKey.LOCATIONS.value]?.let {
            data[ArticleKey.LOCATIONS.value] = splitCategories(it.toString())
        }


        // A missing or null ID is filled with "unknown" so every returned map carries one.
        if (tealiumData[ArticleKey.ID.value] == null) {
            data[ArticleKey.ID.value] = "unknown"
        }

        return data
    }

    @JvmStatic
    fun toActionValue(event: AnalyticsEvent): String {
        // Listed events map to their EventAction string; any other event is sent with its own
        // value unchanged.
        return when (event) {
            AnalyticsEvent.PLAY -> EventAction.PLAY.value
            AnalyticsEvent.SCREEN_VIEW -> EventAction.SCREEN_VIEW.value
            AnalyticsEvent.PREROLL -> EventAction.PREROLL.value
            AnalyticsEvent.ADD -> EventAction.ADD.value
            AnalyticsEvent.REMOVE -> EventAction.REMOVE.value
            AnalyticsEvent.PROGRESS_PERCENTAGE -> EventAction.PROGRESS_PERCENTAGE.value
            AnalyticsEvent.PROGRESS -> EventAction.PROGRESS.value

            AnalyticsEvent.READ -> EventAction.READ.value
            AnalyticsEvent.SHARE -> EventAction.SHARE.value
            AnalyticsEvent.LOGIN -> EventAction.LOGIN.value

            AnalyticsEvent.MODULEVIEW -> EventAction.MODULEVIEW.value
            AnalyticsEvent.INTERACT -> EventAction.INTERACT.value
            else -> {
                // remain same
                event.value
            }
        }
    }

    @JvmStatic
    fun renameSegmentationKeys(segmentationData: MutableMap<String, String>): MutableMap<String, String> {
        // Mutates the given map in place and returns the same instance; each step moves a value
        // from the EventParam key to the ArticleKey name, overwriting any value already there, and
        // does nothing if the source key is absent.
        segmentationData.remove(EventParam.ID.value)?.let {
            segmentationData.put(ArticleKey.ID.value, it)
        }

        segmentationData.remove(EventParam.PROGRAM_ID.value)?.let {
            segmentationData.put(ArticleKey.PROGRAM_ID.value, it)
        }

        segmentationData.remove(EventParam.PROGRAM_NAME.value)?.let {
            segmentationData.put(ArticleKey.PROGRAM_NAME.value, it)
        }

        segmentationData.remove(EventParam.SERIES_ID.value)?.let {
            segmentationData.put(ArticleKey.SERIES_ID.value, it)
        }

        segmentationData.remove(EventParam.SERIES_NAME.value)?.let {
            segmentationData.put(ArticleKey.SERIES_NAME.value, it)
        }

        segmentationData.remove(EventParam.EPISODE_ID.value)?.let {
            segmentationData.put(ArticleKey.EPISODE_ID.value, it)
        }

        segmentationData.remove(EventParam.EPISODE_NAME.value)?.let {
            segmentationData.put(ArticleKey.EPISODE_NAME.value, it)
        }

        // URI moves the other way, from the ArticleKey name to the EventParam name.
        segmentationData.remove(ArticleKey.URI.value)?.let {
            segmentationData.put(EventParam.URI.value, it)
        }

        // Stream type keys are matched and written in lowercase.
        segmentationData.remove(EventParam.STREAM_TYPE.value.lowercase(Locale.US))?.let {
            segmentationData.put(ArticleKey.STREAM_TYPE.value.lowercase(Locale.US), it)
        }
        return segmentationData
    }

    @JvmStatic
    fun renameIdAndUri(segmentationData: MutableMap<String, String>): MutableMap<String, String> {
        // Moves ID and URI to their ArticleKey names in place; running it after
        // renameSegmentationKeys moves the URI back to the name that method removed.
        segmentationData.remove(EventParam.ID.value)?.let {
            segmentationData.put(ArticleKey.ID.value, it)
        }
        segmentationData.remove(EventParam.URI.value)
            ?.let { segmentationData.put(ArticleKey.URI.value, it) }
        return segmentationData
    }

    private fun User.checkUser(): Boolean {
        variant
        return false
    }

    fun consentStatusData(user: User?): Map<String, String>? {
        // Null when there is no user; otherwise consent is sent as the string "true" or "false".
        return user?.let {
            mapOf(
                LocationKey.USER_CONSENT_STATUS.value to it.hasConsent.toString()
            )
        }
    }

    fun subProfileData(subProfile: String): Map<String, String> {
        mutableMapOf<String, String>()
        // always fails with a NullPointerException
        throw NullPointerException()
    }

    private fun traceIdData(config: AnalyticsConfig): Map<String, String>? {
        // Trace data exists only for a SegmentationTracking config whose identifier is neither
        // null nor blank; otherwise null, which buildBaseData skips.
        return if (config is SegmentationTracking
            && !config.identifier.isNullOrBlank()
        ) {
            mapOf(
                TealiumKey.TRACE_ID.value to config.identifier!!
            )
        } else null
    }

    fun userData(user: User?, isKidsApp: Boolean): Map<String, String> {
        // Returns an empty map when there is no user or the user has not consented.
        return mutableMapOf<String, String>().apply {
            user?.let {
                if (it.hasConsent) {

                    // Kids apps never send the user ID; for others a null ID is sent as an empty
                    // string.
                    if (!isKidsApp) {
                        putAll(
                            mapOf(
                                LocationKey.USER_ID.value to it.id.orEmpty()
                            )
                        )
                    }

                    // Account type is added only when consentSource returns a value.
                    val consentSource = it.consentSource()
                    if (consentSource != null) {
                        putAll(
                            mapOf(
                                LocationKey.ACCOUNT_TYPE.value to consentSource
                            )
                        )
                    }
                }
            }
        }
    }

    fun getAdvertisingId(context: Context): String? {
        // The raw ID is logged before the check; that one fixed value is returned as null and any
        // other result passes through unchanged.
        return context.getAdvertisingId().also {
            Logger.logDebug("advertisingId ", "is $it")
        }.let {
            if (it == "00000000-0000-0000-0000-000000000000") {
                null
            } else {
                it
            }
        }
    }

    /**
     * Empty parts are kept, so "" gives one empty element and "a,,b" gives three.
     */
    private fun splitCategories(categories: String) = categories.split(",").map {
        it.trim()
    }.toTypedArray()
}
