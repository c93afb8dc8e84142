/*
 * Describes one section of a card list: each implementation supplies an id and a SourceType saying
 * where the section's cards come from, plus an optional header, footer and parameter objects. The
 * nested classes and enums are Moshi JSON models with generated adapters, so a section's
 * configuration can be parsed from JSON, and keys that are absent fall back to the constructor
 * defaults. SourceType is sealed, so code that branches on it can cover every kind of source
 * exhaustively.
 */
package au.net.rentatia.dls2.articlelist

import android.net.Uri
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

interface CardListSectionSource {
    /**
     * Keep stops code shrinking from removing or renaming these types, which the JSON parsing
     * refers to.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    sealed class SourceType {
        /**
         * For a uri whose last path segment is "abc", path is "abc"; a uri with no path segments
         * gives null.
         */
        @JsonClass(generateAdapter = true)
        data class Recommendations(
            val uri: Uri,
            val parameters: RecommendationsParameters
        ) : SourceType() {
            // Module id taken from the uri's path once; the source type is immutable,
            // so the value cannot go stale.
            val path: String? = uri.pathSegments?.lastOrNull()
        }

        @JsonClass(generateAdapter = true)
        data class RemoteConfig(
            val displayParams: DisplayParameters
        ) : SourceType()

        @JsonClass(generateAdapter = true)
        data class Local(
            val url: Uri,
            val coreMediaParams: CoremediaParameters,
            val displayParams: DisplayParameters
        ) : SourceType()

        @JsonClass(generateAdapter = true)
        data class WebView(
            val url: Uri,
            val parameters: WebViewParameters
        ) : SourceType()

        @JsonClass(generateAdapter = true)
        data class CoreMedia(
            val id: String,
            val uri: Uri,
            val parameters: CoremediaParameters
        ) : SourceType()

        @JsonClass(generateAdapter = true)
        data class AlwaysOnBanner(val alwaysOnBanner: au.net.rentatia.apollo.homescreen.topstories.model.AlwaysOnBanner) : SourceType()

        /**
         * Unlike the other variants, this one has no JsonClass annotation and holds no fields.
         */
        data object Unsupported : SourceType()
    }

    val id: String
    val header: Header?
        get() = null
    val footer: Footer?
        get() = null
    val sourceType: SourceType
    /**
     * Each read builds a new default instance, so shouldShowHero is true and itemCount is 20
     * unless the getter is overridden.
     */
    val coremediaParameters: CoremediaParameters
        get() = CoremediaParameters()
    val displayParameters: DisplayParameters
        get() = DisplayParameters()

    @Keep
    @JsonClass(generateAdapter = true)
    data class Header(
        val title: String? = "",
        val default: String? = "",
        val onTapAction: Uri? = null,
        @Json(name = "visibleHeader")
        val isTitleVisible: Boolean = true
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class Footer(
        val title: String? = "",
        val default: String? = "",
        val onTapAction: Uri? = null
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class CoremediaParameters(
        val shouldShowHero: Boolean = true,
        val itemCount: Int = 20
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class DisplayParameters(
        val isCarousel: Boolean = false,
        val carouselStyle: CarouselStyle? = null,
        val cardType: String = "",
        val loginType: LoginType? = null,
        val maxViewCount: Int? = null
    )

    @JsonClass(generateAdapter = true)
    @Keep
    data class RecommendationsParameters(
        val shouldShowHero: Boolean = true,
        val itemCount: Int = 20,
        val moduleId: String = "",
        val sortBySeen: Boolean = false,
        val includeCollections: List<String>? = null,
        val excludeCollections: List<String>? = null
    )

    @JsonClass(generateAdapter = true)
    @Keep
    data class WebViewParameters(
        val description: String? = null,
        val onTapAction: Uri? = null,
        val insetFromEdges: Boolean = false
    )

    @Keep
    enum class CarouselStyle {
        // These Json names are the strings expected in the JSON, so "feature_video" parses to
        // FeatureVideo; Moshi's enum adapter rejects any string that matches none of them.
        @Json(name = "article")
        Article,

        @Json(name = "rapidActions")
        RapidActions,

        @Json(name = "audio")
        Audio,

        @Json(name = "feature_video")
        FeatureVideo
    }

    @Keep
    enum class LoginType {
        @Json(name = "logout_only")
        LogoutOnly,

        @Json(name = "login_only")
        LoginOnly
    }
}
