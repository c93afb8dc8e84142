/*
 * Turns a remote video record into a domain Content.Video. It keeps the duration and only the
 * renditions whose MIME type is in videoMimeTypes. A missing teaser title or any other failure
 * becomes an IllegalArgumentException.
 */
package app.content2

import app.content3.OnVideo

/**
 * Only an exact 'video/mp4' match survives, so a rendition with any other type or a null type is
 * dropped from media.
 */
val videoMimeTypes = setOf(

    "video/mp4"
)



/**
 * This reads the same source as OnVideo.toArticle but keeps duration and the filtered renditions. The id
 * comes from id.
 */
fun OnVideo.toVideo(): Content.Video {

    return try {

        requireNotNull(videoTitles.teaserTitle)

        Content.Video(

            id  = id,

            contentType = videoContents.contentType,

            contentSource = videoContents.contentSource,

            contentGenre = videoContents.contentGenre,

            canonicalURI = videoContents.canonicalURI,

            canonicalURL = videoContents.canonicalURL,

            duration = videoContents.duration,

            importance = videoContents.importance,

            infoSource = videoContents.infoSource,

            lang = videoContents.lang,

            featureCrop = thumbnailLink?.images?.toImageUrl(),

            thumbnailCrop = thumbnailLink?.images?.toLargeImageUrl(),

            media = renditions.filter { it?.renditions?.contentType in videoMimeTypes }.mapNotNull { it?.renditions?.toMedia() },

            shortTeaserTitle = videoTitles.shortTeaserTitle,

            sortTitle = videoTitles.sortTitle,

            teaserTitle = videoTitles.teaserTitle,

            title = videoTitles.title,

            // dates
            firstUpdated = videoDates.firstUpdated,

            lastUpdated = videoDates.lastUpdated,

            publicationDate = videoDates.publicationDate
        )

    } catch (e: Throwable) {

        // Only the message of the original failure is carried over, after the 'Error parsing: '
        // prefix.
        throw IllegalArgumentException("Error parsing: ${e.message}")
    }

}
