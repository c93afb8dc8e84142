/*
 * Models content items as four immutable record kinds under one sealed type, so an exhaustive when
 * over Content must handle Article, Audio, Teaser and Video. Timestamps stay unparsed strings.
 */
package app.content2

/**
 * Subclasses can only be declared in this package and module, so adding a kind breaks every
 * exhaustive when until updated.
 */
sealed class Content {
    /**
     * Article alone lacks media and duration; its non-null teaserTitle means input without one
     * cannot build it.
     */
    data class Article(
        val id: String,
        val contentType: String,
        val contentSource: String,
        val contentGenre: String?,
        val canonicalURL: String?,
        val canonicalURI: String?,
        val importance: Int?,
        val infoSource: String?,
        val lang: String?,
        val shortTeaserTitle: String?,
        val sortTitle: String?,
        val teaserTitle: String,
        val title: String?,
        val featureCrop: String?,
        val thumbnailCrop: String?,
        val firstUpdated: String?,
        val lastUpdated: String?,
        val publicationDate: String?
    ) : Content()

    /**
     * Only Audio carries programID; data-class equality compares every field, media list included.
     */
    data class Audio(
        val id: String,
        val contentType: String,
        val contentSource: String,
        val uri: String?,
        val programID: Int?,
        val contentGenre: String?,
        val canonicalURL: String?,
        val duration: Int?,
        val importance: Int?,
        val infoSource: String?,
        val lang: String?,
        val featureCrop: String?,
        val thumbnailCrop: String?,
        val media: List<Media>,
        val shortTeaserTitle: String?,
        val sortTitle: String?,
        val teaserTitle: String,
        val title: String?,
        val firstUpdated: String?,
        val lastUpdated: String?,
        val publicationDate: String?
    ) : Content()

    /**
     * Teaser nests through target, so a chain ends at the first null target; here teaserTitle is
     * nullable.
     */
    data class Teaser(
        val id: String,
        val contentSource: String,
        val contentType: String,
        val canonicalURI: String?,
        val canonicalURL: String?,
        val firstUpdated: String?,
        val lastUpdated: String?,
        val shortTeaserTitle: String?,
        val subjects: List<Subject>,
        val target: Teaser?,
        val teaserText: String?,
        val teaserTitle: String?,
    ) : Content()

    /**
     * Video is Audio without uri and programID, plus canonicalURI; Content declares no shared
     * properties.
     */
    data class Video(
        val id: String,
        val contentType: String,
        val contentSource: String,
        val contentGenre: String?,
        val canonicalURI: String?,
        val canonicalURL: String?,
        val duration: Int?,
        val importance: Int?,
        val infoSource: String?,
        val lang: String?,
        val featureCrop: String?,
        val thumbnailCrop: String?,
        val media: List<Media>,
        val shortTeaserTitle: String?,
        val sortTitle: String?,
        val teaserTitle: String,
        val title: String?,
        val firstUpdated: String?,
        val lastUpdated: String?,
        val publicationDate: String?
    ) : Content()
}
