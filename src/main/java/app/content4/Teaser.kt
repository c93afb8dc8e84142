/*
 * Defines the Teaser domain record and builds it from an API MediaContent. apiToDomain reads the
 * content's own fields plus its nested target, embedded, media and alternate-text blocks, and
 * hands subjects, links, thumbnails, media, locations and context settings to their own conversion
 * functions. EMPTY is a fixed instance with blank strings and empty or null collections. The
 * titles map filled by apiToDomain is what smallTitle and mediumTitle read.
 */
package app.content4

import au.net.rentatia.terminus.domain.orElse
import app.api.model.MediaContent
import app.api.model.MediaFile
import app.api.model.Poster
import app.util.mapOfNotNullValues
import java.util.Locale

/**
 * Several fields are nullable here, but apiToDomain replaces many of those nulls with blank
 * strings or empty lists. The fields that can still be null after conversion include importance,
 * duration, programId, thumbnail, poster, video and audio.
 */
data class Teaser(
    val identifier: String,
    val title: String,
    val synopsis: String,
    val links: Map<LinkType, String>,
    val importance: Int?,
    val docType: String,
    val duration: Int?,
    val programId: Int?,
    val genre: String?,
    val text: String?,
    val publishedDate: String?,
    val updatedDate: String?,
    val canonicalUrl: String?,
    val canonicalUri: String?,
    val recipeId: String?,
    val keywords: List<String>,
    val subjects: List<Subject>,
    val synopses: Map<String, String>,
    val titles: Map<String, String>,
    val thumbnail: AbcThumbnail?,
    val poster: Poster?,
    val video: List<MediaFile>?,
    val audio: List<MediaFile>?,
    val embeddedMedia: List<EmbeddedMedia>?,
    val featuredMedia: List<EmbeddedMedia>?,
    val relatedMedia: List<EmbeddedMedia>?,
    val language: String,
    val contentSource: String,
    val embeddedSubjects: List<Subject>?,
    val embeddedLocations: List<EmbeddedLocation>?,
    val contextSettings: ContextSettings?,
    val hasAudio: Boolean?,
    val hasVideo: Boolean?
) {
    /**
     * Returns null when titles has no "sm" key, for example when the API content had no small
     * alternate title.
     */
    val smallTitle get() = titles["sm"]
    /**
     * Returns null when titles has no "md" key. Only apiToDomain puts an "md" entry in titles, and
     * never in synopses.
     */
    val mediumTitle get() = titles["md"]

    companion object {
        /**
         * A shared constant whose hasAudio and hasVideo are null, unlike converted teasers, where
         * they are always true or false.
         */
        val EMPTY = Teaser(
            identifier = "",
            title = "",
            synopsis = "",
            links = mapOf(),
            importance = null,
            docType = "",
            duration = null,
            programId = null,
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
            video = null,
            audio = null,
            embeddedMedia = null,
            featuredMedia = null,
            relatedMedia = null,
            language = "",
            contentSource = "",
            embeddedSubjects = null,
            embeddedLocations = null,
            contextSettings = null,
            hasAudio = null,
            hasVideo = null
        )

        /**
         * recipeId comes from the caller rather than from content, and a null recipeId is stored
         * as a blank string.
         */
        fun apiToDomain(content: MediaContent?, recipeId: String?): Teaser? {
            if (content == null) {
                // A null content gives a null Teaser instead of EMPTY, so callers must handle null
                // themselves.
                return null
            }

            // hasAudio and hasVideo compare lowercased docTypes, so "Audio" and "AUDIO" both match
            // "audio". When embedded or mediaEmbedded is null, find is never called and the null
            // result makes the flag false. The three media lists embeddedMedia, featuredMedia and
            // relatedMedia fall back to empty lists, not null, and so do embeddedSubjects and
            // embeddedLocations. A missing lang becomes "en".
            return Teaser(
                identifier = content.id.orEmpty(),
                title = content.title.orEmpty(),
                synopsis = content.synopsis.orEmpty(),
                links = LinkType.mapByLink(content.links),
                importance = content.importance,
                // Prefer the target's values, falling back to the content's own
                docType = content.target?.docType.orElse { content.docType },
                duration = content.duration,
                programId = content.programId,
                genre = content.genre.orEmpty(),
                text = "FIXME",
                publishedDate = content.dates?.published.orEmpty(),
                updatedDate = content.dates?.updated.orEmpty(),
                canonicalUrl = content.target?.canonicalURL.orElse { content.canonicalUrl },
                canonicalUri = content.canonicalUri ?: "",
                recipeId = recipeId.orEmpty(),
                keywords = content.keywords ?: listOf(),
                subjects = content.subjects?.mapNotNull {
                    // Subjects that Subject.from maps to null are dropped, so this list can be
                    // shorter than content.subjects.
                    Subject.from(it)
                } ?: listOf(),
                synopses = mapOfNotNullValues(
                    "lg" to content.synopsisAlt?.lg,
                    "sm" to content.synopsisAlt?.sm
                ),
                titles = mapOfNotNullValues(
                    "lg" to content.titleAlt?.lg,
                    "md" to content.titleAlt?.md,
                    "sm" to content.titleAlt?.sm
                ),
                thumbnail = content.embedded?.mediaThumbnail?.let { AbcThumbnail.from(it) },
                poster = content.media?.image?.poster,
                video = content.media?.video?.renditions?.files,
                audio = content.media?.audio?.renditions?.files,
                embeddedMedia = content.embeddedMedia?.mapNotNull { EmbeddedMedia.fromMedia(it) } ?: listOf(),
                featuredMedia = content.featuredMedia?.mapNotNull { EmbeddedMedia.fromMedia(it) } ?: listOf(),
                relatedMedia = content.embedded?.mediaRelated?.mapNotNull { EmbeddedMedia.fromRelated(it) } ?: listOf(),
                language = content.lang ?: "en",
                contentSource = content.contentSource,
                embeddedSubjects = content.embedded?.subjects?.mapNotNull {
                    // Entries that Subject.from maps to null are dropped.
                    Subject.from(it)
                } ?: listOf(),
                embeddedLocations = content.embedded?.locations?.mapNotNull {
                    // Locations that EmbeddedLocation.from maps to null are dropped, so
                    // embeddedLocations can be shorter than the source list.
                    EmbeddedLocation.from(it)
                } ?: listOf(),
                contextSettings = ContextSettings.from(content.contextSettings),
                hasAudio = content.embedded?.mediaEmbedded?.find { it.target?.docType?.lowercase(Locale.US) == "audio" } != null,
                hasVideo = content.embedded?.mediaEmbedded?.find { it.target?.docType?.lowercase(Locale.US) == "video" } != null
            )
        }
    }
}
