/*
 * Holds one news item in domain form and builds it from an ApiContent response. The companion's
 * apiToDomain reads the response through its accessors and hands nested parts to the apiToDomain
 * functions of AbcLinkType, AbcSubject, AbcEmbeddedMedia, AbcEmbeddedLocation, AbcThumbnail and
 * AbcContextSettings. It fills missing text and lists with defaults. Title variants share one map
 * keyed by size, which the titleLarge, titleTeaser and titleShort properties read back. EMPTY
 * supplies a blank instance.
 */
package au.net.rentatia.terminus.domain.model

import androidx.transition.CanvasUtils
import unnamed.ApiContent
import unnamed.ApiPoster
import java.util.Locale

/**
 * As a data class, equality, hashCode and copy cover every constructor field listed here.
 */
data class AbcNewsTeaser
constructor(
    val id: String,
    val title: String,
    val synopsis: String,
    val links: Map<AbcLinkType, String>,
    val importance: Int?,
    val docType: String,
    val duration: Int?,
    val genre: String?,
    val text: String?,

    val publishedDate: String?,

    val updatedDate: String?,

    val canonicalUrl: String?,

    val canonicalUri: String?,

    /**
     * recipeId is supplied by the caller rather than read from the API content
     */
    val recipeId: String?,

    val keywords: List<String>,

    val subjects: List<AbcSubject>,
    val synopses: Map<String, String>,
    val titles: Map<String, String>,
    val thumbnail: AbcThumbnail?,
    val poster: ApiPoster?,

    val embeddedMedia: List<AbcEmbeddedMedia>?,
    val featuredMedia: List<AbcEmbeddedMedia>?,
    val relatedMedia: List<AbcEmbeddedMedia>?,

    val language: String,
    val source: String,

    val embeddedSubjects: List<AbcSubject>?,
    val embeddedLocations: List<AbcEmbeddedLocation>?,
    val contextSettings: AbcContextSettings?,

    val hasAudio: Boolean?,
    val hasVideo: Boolean?
) {
    companion object {
        /**
         * Keys shared by the titles and synopses maps and the getters below, so changing a value
         * changes which entry the getters find; synopses only ever receive the "lg" and "sm" keys.
         */
        private const val LARGE_TITLE_KEY = "lg"
        private const val TEASER_TITLE_KEY = "md"
        private const val SHORT_TITLE_KEY = "sm"

        /**
         * Public values that callers can compare against docType; apiToDomain itself does not read
         * them.
         */
        const val TEASER_DOCTYPE = "teaser"
        const val VIDEO_DOCTYPE = "video"

        /**
         * Unlike apiToDomain output, EMPTY leaves the media, embedded subject and embedded
         * location lists and hasAudio/hasVideo as null rather than empty lists or false, so
         * readers of those fields must handle both forms.
         */
        val EMPTY =
            AbcNewsTeaser(
                "",
                title = "",
                synopsis = "",
                links = mapOf(),
                importance = null,
                docType = "",
                duration = null,
                genre = null,
                text = null,
                publishedDate = null,
                updatedDate = null,
                canonicalUrl = null,
                canonicalUri = null,
                recipeId = null,
                keywords = listOf(),
                subjects = listOf(),
                synopses = mapOf(),
                titles = mapOf(),
                thumbnail = null,
                poster = null,

                embeddedMedia = null,
                featuredMedia = null,
                relatedMedia = null,

                language = "",
                source = "",

                embeddedSubjects = null,
                embeddedLocations = null,
                contextSettings = null,

                hasAudio = null,
                hasVideo = null
            )

        /**
         * The let block runs only for a non-null apiContent, so null input returns null without
         * mapping anything. Otherwise a missing string becomes "", language becomes "en" and a
         * missing list becomes an empty list. A null recipeId argument is stored as "". Elements
         * that a nested mapper turns into null are dropped by mapNotNull, so mapped lists can be
         * shorter than the response's.
         */
        @JvmStatic
        fun apiToDomain(apiContent: ApiContent?, recipeId: String?): AbcNewsTeaser? {
            return apiContent?.let { content ->
                AbcNewsTeaser(
                    id = content.m() ?: "",
                    title = content.y() ?: "",
                    synopsis = content.v() ?: "",
                    links = AbcLinkType.apiToDomain(content.q()),
                    importance = content.n(),
                    docType = CanvasUtils.nonBlankOr(content.x()?.b()) { headlineFallback(content) },
                    duration = content.h(),
                    genre = content.l() ?: "",
                    text = "FIXME",
                    publishedDate = content.f()?.c() ?: "",
                    updatedDate = content.f()?.d() ?: "",
                    canonicalUrl = CanvasUtils.nonBlankOr(content.x()?.a()) { subtitleFallback(content) },
                    canonicalUri = content.a() ?: "",

                    recipeId = recipeId ?: "",

                    keywords = content.o() ?: listOf(),
                    subjects =
                        content.u()?.mapNotNull {
                            AbcSubject.apiToDomain(it)
                        }
                            ?: listOf(),
                    synopses = CanvasUtils.nonNullPairsToMap(
                        LARGE_TITLE_KEY to (content.w()?.a()),
                        SHORT_TITLE_KEY to (content.w()?.b())
                    ),
                    titles = CanvasUtils.nonNullPairsToMap(
                        LARGE_TITLE_KEY to (content.z()?.a()),
                        TEASER_TITLE_KEY to (content.z()?.b()),
                        SHORT_TITLE_KEY to (content.z()?.c())
                    ),
                    thumbnail = AbcThumbnail.apiToDomain(content.i()?.d()),
                    poster = content.s()?.b()?.b(),
                    embeddedMedia = content.j()
                        ?.mapNotNull { AbcEmbeddedMedia.apiToDomain(it) }
                        ?: listOf(),
                    featuredMedia = content.k()
                        ?.mapNotNull { AbcEmbeddedMedia.apiToDomain(it) }
                        ?: listOf(),
                    relatedMedia = content.i()?.c()
                        ?.mapNotNull { AbcEmbeddedMedia.apiToDomain(it) }
                        ?: listOf(),
                    language = content.p() ?: "en",
                    source = CanvasUtils.primaryOrSecondaryName(content),

                    embeddedSubjects = content.i()?.e()
                        ?.mapNotNull { AbcSubject.apiToDomain(it) }
                        ?: listOf(),
                    embeddedLocations = content.i()?.a()
                        ?.mapNotNull { AbcEmbeddedLocation.apiToDomain(it) }
                        ?: listOf(),
                    contextSettings = AbcContextSettings.apiToDomain(content.e()),

                    hasAudio =
                        content.i()?.b()?.firstOrNull {
                            // Lowercasing with Locale.US keeps the match independent of the device
                            // locale, so "AUDIO" and "Audio" both match. If the outer list is
                            // absent, the safe-call chain yields null and hasAudio is false.
                            it.a()?.b()?.toLowerCase(Locale.US) == "audio"
                        } != null,
                    hasVideo =
                        content.i()?.b()?.firstOrNull {
                            // Same test for "video"; an item matching neither type sets both flags
                            // false, so hasAudio and hasVideo are never null on this path.
                            it.a()?.b()?.toLowerCase(Locale.US) == "video"
                        } != null
                )
            }
        }
    }

    // Null when titles has no "lg" entry, as with EMPTY, whose titles map is empty.
    val titleLarge: String?
        get() {
            return titles[LARGE_TITLE_KEY]
        }

    // Reads the "md" entry, which has no synopsis counterpart because synopses are built only
    // under "lg" and "sm".
    val titleTeaser: String?
        get() {
            return titles[TEASER_TITLE_KEY]
        }

    // Reads the "sm" entry, returning null when the map lacks it.
    val titleShort: String?
        get() {
            return titles[SHORT_TITLE_KEY]
        }
}
