/*
 * Reads feature flags and settings from Firebase Remote Config on each access and caches nothing,
 * so every read sees the values active at that moment. Boolean, Long and plain string values pass
 * straight through the library getters. JSON values share one pattern: start from a built-in
 * default, keep it when the string is empty, and otherwise decode with the shared Moshi instance.
 * The default is also kept when decoding returns null or throws, and each of these cases is logged
 * to Timber at debug level. The main menu config is decoded by kotlinx.serialization instead.
 */
package app.base

import au.net.rentatia.apollo.homescreen.topstories.model.AlwaysOnBanner
import au.net.rentatia.apollo.homescreen.topstories.model.BaseURL
import au.net.rentatia.apollo.homescreen.topstories.model.CallToActionItem
import au.net.rentatia.apollo.homescreen.topstories.model.CoreMediaRegion
import au.net.rentatia.apollo.homescreen.topstories.model.TopStoriesEditions
import au.net.rentatia.apollo.settings.notifications.model.NotificationTopicConfig
import au.net.rentatia.apollo.settings.topstoriesedition.LocalisedTopStories
import app.homescreen.menu.MainMenuConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.adapter
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * Opting in is needed for Moshi's reified adapter<T>() extension used below, which builds its type
 * through an experimental stdlib API.
 */
@OptIn(ExperimentalStdlibApi::class)
object RemoteConfig {

    /**
     * Fetched anew on each read. getInstance hands back the instance of the default Firebase app,
     * so every getter reads the same store.
     */
    val remoteConfig: FirebaseRemoteConfig
        get() = FirebaseRemoteConfig.getInstance()

    @JvmStatic val isMediaIndicatorsVisible: Boolean
        get() = remoteConfig.getBoolean("media_indicators_visible")

    @JvmStatic val isEditHomeEnabled: Boolean
        get() = remoteConfig.getBoolean("edit_home_enabled")

    @JvmStatic val isLocalisedTopStoriesEnabled: Boolean
        get() {
            // This default is what every failure path returns; the decoded object replaces it only
            // when Moshi yields a non-null result.
            var localisedTopStories: LocalisedTopStories = LocalisedTopStories()
            val rawValue: String = remoteConfig.getString("localised_top_stories")
            // getString gives an empty string when no value exists for the key, so empty is
            // treated as missing. A string of only spaces is not empty and goes on to the parser.
            if (rawValue.isEmpty()) {
                Timber.d("Missing or blank remote config value for localised_top_stories")
            } else {
                try {
                    // A JSON literal null makes fromJson return null; the elvis then keeps the
                    // default and logs that case.
                    localisedTopStories =
                        MoshiProvider.getMoshi().adapter<LocalisedTopStories>().fromJson(rawValue)
                            ?: localisedTopStories.also {
                                Timber.d("Unmarshalling remote config returned null value for localised_top_stories")
                            }
                } catch (e: Exception) {
                    // Malformed JSON, or a shape Moshi can't map, throws here; the exception is
                    // logged and swallowed, so the default stands.
                    Timber.d("Unable to parse remote config value for localised_top_stories", e)
                }
            }
            // Only this flag leaves the getter: a missing, empty, null or unreadable value gives
            // the default object's isEnabled.
            return localisedTopStories.isEnabled
        }

    /**
     * getLong returns 0 when the key has no value, so a caller sees 0 rather than an error.
     */
    @JvmStatic val updateFrequencyMyTopics: Long
        get() = remoteConfig.getLong("update_frequency_my_topics")

    val isAppStagingValueInAnalytics: Boolean
        get() = remoteConfig.getBoolean("android_enable_app_staging_value_in_analytics")

    val isExtendedPelriRexEnabled: Boolean
        get() = remoteConfig.getBoolean("android_extended_onward_journey_enabled")

    val isExternalArticleWebViewEnabled: Boolean
        get() = remoteConfig.getBoolean("android_enable_external_article_web_view")

    val isForceDarkModeInWeatherScreen: Boolean
        get() = remoteConfig.getBoolean("android_enable_force_dark_mode_in_weather_screen")

    val isHardcodedTopicChanges: Boolean
        get() = remoteConfig.getBoolean("android_hardcoded_topic_changes")

    val isInAppUpdatesEnabled: Boolean
        get() = remoteConfig.getBoolean("android_enable_in_app_updates")

    val isAuthorLabelEnabled: Boolean
        get() = remoteConfig.getBoolean("android_label_author_enabled")

    val isMoreLessUndoSnackbarEnabled: Boolean
        get() = remoteConfig.getBoolean("more_less_undo_snackbar_enabled")

    val isRapidActionsEnabled: Boolean
        get() = remoteConfig.getBoolean("rapid_actions_enabled")

    val isSeesawUserDataStorageEnabled: Boolean
        get() = remoteConfig.getBoolean("android_seesaw_user_data_storage_enabled")

    val isPelriRexFromPushNotification: Boolean
        get() = remoteConfig.getBoolean("android_show_onward_journey_from_push_notification")

    val isTeaserOptionsEnabled: Boolean
        get() = remoteConfig.getBoolean("teaser_options_enabled")

    val isTopStoriesAudioVideoEllipsisButtonEnabled: Boolean
        get() = remoteConfig.getBoolean("top_stories_audio_video_cell_ellipsis_button_enabled")

    val isTeaserOptionsMoreLessEnabled: Boolean
        get() = remoteConfig.getBoolean("teaser_options_more_less_enabled")

    val isTopStoriesGraphqlEnabled: Boolean
        get() = remoteConfig.getBoolean("android_top_stories_graphql_enabled")

    val isCollectionEmbedsEnabled: Boolean
        get() = remoteConfig.getBoolean("android_collection_embeds_enabled")

    val isVideoFeatureEnabled: Boolean
        get() = remoteConfig.getBoolean("android_enable_video_feature")

    val alwaysOnBanner: AlwaysOnBanner
        get() {
            // Uses the same fallback pattern as localised_top_stories, so callers always get an
            // AlwaysOnBanner, a default-constructed one on any failure.
            var alwaysOnBanner: AlwaysOnBanner = AlwaysOnBanner()
            val rawValue: String = remoteConfig.getString("always_on_banner")
            if (rawValue.isEmpty()) {
                Timber.d("Missing or blank remote config value for always_on_banner")
            } else {
                try {
                    alwaysOnBanner =
                        MoshiProvider.getMoshi().adapter<AlwaysOnBanner>().fromJson(rawValue)
                            ?: alwaysOnBanner.also {
                                Timber.d("Unmarshalling remote config returned null value for always_on_banner")
                            }
                } catch (e: Exception) {
                    Timber.d("Unable to parse remote config value for always_on_banner", e)
                }
            }
            return alwaysOnBanner
        }

    val baseUrl: BaseURL
        get() {
            // A built-in host and path pair, returned whenever base_url is missing, empty, null or
            // unparseable. A decoded value replaces it whole, not field by field.
            var baseURL: BaseURL = BaseURL("content.example", "/newsapp")
            val rawValue: String = remoteConfig.getString("base_url")
            if (rawValue.isEmpty()) {
                Timber.d("Missing or blank remote config value for base_url")
            } else {
                try {
                    baseURL = MoshiProvider.getMoshi().adapter<BaseURL>().fromJson(rawValue)
                        ?: baseURL.also {
                            Timber.d("Unmarshalling remote config returned null value for base_url")
                        }
                } catch (e: Exception) {
                    Timber.d("Unable to parse remote config value for base_url", e)
                }
            }
            return baseURL
        }

    /**
     * An empty value yields the built-in form address. Any non-empty string is returned unchecked,
     * even one that is not a URL.
     */
    val feedbackFormLink: String
        get() {
            val rawValue: String = remoteConfig.getString("feedback_form_link")
            return if (rawValue.isEmpty()) "https://support.example/requests/new" else rawValue
        }

    /**
     * Follows the same rule as feedbackFormLink, with its own built-in FAQ address.
     */
    val helpFaqLink: String
        get() {
            val rawValue: String = remoteConfig.getString("help_faq_link")
            return if (rawValue.isEmpty()) "https://support.example/faq" else rawValue
        }

    /**
     * There is no fallback: a missing key comes back as an empty string, which callers must
     * handle.
     */
    val justInCollectionId: String
        get() {
            val rawValue: String = remoteConfig.getString("just_in_collection_id")
            return rawValue
        }

    val isJustInUseGraphql: Boolean
        get() = remoteConfig.getBoolean("just_in_use_graphql")

    /**
     * Returns 0 when the key has no value.
     */
    val localNewsPlaceholderSeenLimit: Long
        get() = remoteConfig.getLong("local_news_placeholder_seen_limit")

    val localNewsRegions: List<CoreMediaRegion>
        get() {
            // Returns the empty list when the value is missing, empty, null or unreadable.
            var coreMediaRegions: List<CoreMediaRegion> = emptyList()
            val rawValue: String = remoteConfig.getString("local_news_regions")
            if (rawValue.isEmpty()) {
                Timber.d("Missing or blank remote config value for local_news_regions")
            } else {
                try {
                    // The list adapter reads a JSON array. If any one element fails to decode, the
                    // whole call throws, so the result stays the empty list rather than a partial
                    // one.
                    coreMediaRegions =
                        MoshiProvider.getMoshi().adapter<List<CoreMediaRegion>>().fromJson(rawValue)
                            ?: coreMediaRegions.also {
                                Timber.d("Unmarshalling remote config returned null value for local_news_regions")
                            }
                } catch (e: Exception) {
                    Timber.d("Unable to parse remote config value for local_news_regions", e)
                }
            }
            return coreMediaRegions
        }

    val isLocationSearchUseGraphql: Boolean
        get() = remoteConfig.getBoolean("location_search_use_graphql")

    // Keys that MainMenuConfig doesn't declare are skipped, as the Moshi-read values skip them.
    private val mainMenuJson = Json { ignoreUnknownKeys = true }

    /**
     * Decoded afresh on every read with the serializer generated for MainMenuConfig, not through
     * Moshi.
     */
    val mainMenuConfig: MainMenuConfig
        get() {
            val rawValue: String = remoteConfig.getString("android_main_menu_config")
            // Unlike the other JSON values, there is no empty check or catch here: the bundled
            // defaults give the key a value, and bad JSON throws to the caller.
            return mainMenuJson.decodeFromString(MainMenuConfig.serializer(), rawValue)
        }

    val availablePushNotificationTopics: List<NotificationTopicConfig>
        get() {
            // The empty list is the fallback, as for local_news_regions.
            var notificationTopicConfigs: List<NotificationTopicConfig> = emptyList()
            val rawValue: String = remoteConfig.getString("available_push_notification_topics")
            if (rawValue.isEmpty()) {
                Timber.d("Missing or blank remote config value for available_push_notification_topics")
            } else {
                try {
                    // All or nothing, like the regions list: one bad topic entry leaves no topics
                    // at all.
                    notificationTopicConfigs =
                        MoshiProvider.getMoshi().adapter<List<NotificationTopicConfig>>()
                            .fromJson(rawValue)
                            ?: notificationTopicConfigs.also {
                                Timber.d("Unmarshalling remote config returned null value for available_push_notification_topics")
                            }
                } catch (e: Exception) {
                    Timber.d(
                        "Unable to parse remote config value for available_push_notification_topics",
                        e
                    )
                }
            }
            return notificationTopicConfigs
        }

    val isPushNotificationExternalApplink: Boolean
        get() = remoteConfig.getBoolean("push_notification_can_use_external_applink")

    val isOverrideExtrasClassLoader: Boolean
        get() = remoteConfig.getBoolean("android_override_extras_class_loader")

    val isOverrideExtrasClassLoaderArticleScreen: Boolean
        get() = remoteConfig.getBoolean("android_override_extras_class_loader_article_screen")

    val papiServiceTitleOverrides: Map<String, String>
        get() {
            // Returns the empty map when the value is missing or can't be decoded.
            var map: Map<String, String> = emptyMap()
            val rawValue: String = remoteConfig.getString("papi_service_title_overrides")
            if (rawValue.isEmpty()) {
                Timber.d("Missing or blank remote config value for papi_service_title_overrides")
            } else {
                try {
                    // Reads a JSON object into a String map. Moshi's map adapter throws on a
                    // repeated key, so {"a":"x","a":"y"} falls back to the empty map instead of
                    // keeping one entry.
                    map = MoshiProvider.getMoshi().adapter<Map<String, String>>().fromJson(rawValue)
                        ?: map.also {
                            Timber.d("Unmarshalling remote config returned null value for papi_service_title_overrides")
                        }
                } catch (e: Exception) {
                    Timber.d(
                        "Unable to parse remote config value for papi_service_title_overrides",
                        e
                    )
                }
            }
            return map
        }

    val isPlayElectionAudioFromUrl: Boolean
        get() = remoteConfig.getBoolean("play_election_audio_from_url")

    val programThumbnails: Map<String, String>
        get() {
            // Uses the same decoding and fallback as papiServiceTitleOverrides, including the
            // empty map on a repeated key.
            var map: Map<String, String> = emptyMap()
            val rawValue: String = remoteConfig.getString("program_thumbnails")
            if (rawValue.isEmpty()) {
                Timber.d("Missing or blank remote config value for program_thumbnails")
            } else {
                try {
                    map = MoshiProvider.getMoshi().adapter<Map<String, String>>().fromJson(rawValue)
                        ?: map.also {
                            Timber.d("Unmarshalling remote config returned null value for program_thumbnails")
                        }
                } catch (e: Exception) {
                    Timber.d("Unable to parse remote config value for program_thumbnails", e)
                }
            }
            return map
        }

    val isShowElection2022: Boolean
        get() = remoteConfig.getBoolean("show_election_2022")

    val isShowReferendum2023: Boolean
        get() = remoteConfig.getBoolean("show_referendum_2023")

    val topStoriesEditions: TopStoriesEditions
        get() {
            // The fallback editions, built from two empty lists.
            var topStoriesEditions: TopStoriesEditions =
                TopStoriesEditions(emptyList(), emptyList())
            val rawValue: String = remoteConfig.getString("top_stories_feeds_v2")
            if (rawValue.isEmpty()) {
                Timber.d("Missing or blank remote config value for top_stories_feeds_v2")
            } else {
                try {
                    topStoriesEditions =
                        MoshiProvider.getMoshi().adapter<TopStoriesEditions>().fromJson(rawValue)
                            ?: topStoriesEditions.also {
                                Timber.d("Unmarshalling remote config returned null value for top_stories_feeds_v2")
                            }
                } catch (e: Exception) {
                    Timber.d("Unable to parse remote config value for top_stories_feeds_v2", e)
                }
            }
            return topStoriesEditions
        }

    /**
     * Reads a JSON value stored under the key named by id, not under a fixed key. It returns null
     * when that key is missing, empty, holds null or fails to decode, so each caller must handle
     * null. For example, an id with no value logs the missing message and returns null.
     */
    fun getCallToActionItem(id: String): CallToActionItem? {
        var callToActionItem: CallToActionItem? = null
        val rawValue: String = remoteConfig.getString(id)
        if (rawValue.isEmpty()) {
            Timber.d("Missing or blank remote config value for $id")
        } else {
            try {
                // The starting value is null, so the elvis branch only adds the log line; the
                // result is null either way.
                callToActionItem =
                    MoshiProvider.getMoshi().adapter<CallToActionItem?>().fromJson(rawValue)
                        ?: callToActionItem.also {
                            Timber.d("Unmarshalling remote config returned null value for $id")
                        }
            } catch (e: Exception) {
                Timber.d("Unable to parse remote config value for $id", e)
            }
        }
        return callToActionItem
    }

    val isUseCoreSearch: Boolean
        get() = remoteConfig.getBoolean("use_core_search")

    val isUseFallbackScreen: Boolean
        get() = remoteConfig.getBoolean("use_fallback_screen")

    /**
     * Returned raw, with no fallback; it is empty when the key has no value.
     */
    val utmCampaignTeaserDataSharing: String
        get() {
            return remoteConfig.getString("utm_campaign_teaser_data_sharing")
        }
}
