/*
 * Turns a remote audio record into a domain Content.Audio. It copies the content, title and date
 * fields and keeps only the renditions whose MIME type is listed in audioMimeTypes.
 */
package app.content2

import app.content3.OnAudio

/**
 * Each rendition's contentType is matched exactly and case-sensitively against this set. A null
 * entry or a null type fails the filter and is dropped.
 */
val audioMimeTypes = setOf(

    "application/vnd.apple.mpegurl",

    "audio/aac",

    "audio/m4a",

    "audio/mp3",

    "audio/mpeg"
)



fun OnAudio.toAudio(): Content.Audio {

    return try {

    // A null teaserTitle aborts the mapping here. The returned value is not used.
    requireNotNull(audioTitles.teaserTitle)

    Content.Audio(

        id  = id,

        contentType = audioContents.contentType,

        contentSource = audioContents.contentSource,

        uri = uri,

        programID = programID,

        contentGenre = audioContents.contentGenre,

        canonicalURL = audioContents.canonicalURL,

        duration = audioContents.duration,

        importance = audioContents.importance,

        infoSource = audioContents.infoSource,

        lang = audioContents.lang,

        featureCrop = thumbnailLink?.images?.toImageUrl(),

        thumbnailCrop = thumbnailLink?.images?.toLargeImageUrl(),

        media = renditions.filter { it?.renditions?.contentType in audioMimeTypes }.mapNotNull { it?.renditions?.toMedia() },

        shortTeaserTitle = audioTitles.shortTeaserTitle,

        sortTitle = audioTitles.sortTitle,

        teaserTitle = audioTitles.teaserTitle,

        title = audioTitles.title,

        // dates
        firstUpdated = audioDates.firstUpdated,

        lastUpdated = audioDates.lastUpdated,

        publicationDate = audioDates.publicationDate
    )

    } catch (e: Throwable) {

        // Only the original message is carried over, after the 'Error parsing: ' prefix.
        throw IllegalArgumentException("Error parsing: ${e.message}")
    }

}
