package app.content2

import android.net.Uri
import app.teaser.Image
import app.teaser.Images
import app.teaser.MediaContent
import app.teaser.TeaserViewData
import app.teaser.resolveLabel
import app.teaser.trimLivePrefix
import p60.k_2

/**
 * timestamp prefers lastUpdated and falls back to firstUpdated. updated is true only when
 * lastUpdated is set and differs, e.g. first null and last set gives true, both equal gives false.
 */
fun Content.Article.toPlayerItem(): TeaserViewData {

    // The thumb is square (1.0) and the cover 16:9, since 16 / 9 ≈ 1.7777778. Articles get
    // NoMedia, while audio and video pass their duration.
    return TeaserViewData(

        id = id,

        uri = canonicalURL,

        contentType = contentType,

        contentSource = contentSource,

        headline = teaserTitle.trimLivePrefix(),

        timestamp = (lastUpdated ?: firstUpdated)?.let { k_2.M(it) },

        updated = lastUpdated != null && lastUpdated != firstUpdated,

        images = Images(

            thumb = thumbnailCrop?.let { Image(Uri.parse(it), 1.0f) },

            cover = featureCrop?.let { Image(Uri.parse(it), 1.7777778f) }
        ),

        media = MediaContent.NoMedia,

        label = resolveLabel(teaserTitle, contentGenre)
    )

}



/*
  convert audio to player content.
 */
fun Content.Audio.toPlayerItem(): TeaserViewData {

    return TeaserViewData(

        id = id,

        uri = canonicalURL,

        contentType = contentType,

        contentSource = contentSource,

        headline = teaserTitle.trimLivePrefix(),

        timestamp = (lastUpdated ?: firstUpdated)?.let { k_2.M(it) },

        updated = lastUpdated != null && lastUpdated != firstUpdated,

        images = Images(

            thumb = thumbnailCrop?.let { Image(Uri.parse(it), 1.0f) },

            cover = featureCrop?.let { Image(Uri.parse(it), 1.7777778f) }
        ),

        media = MediaContent.AudioMedia(duration),

        label = resolveLabel(teaserTitle, contentGenre)
    )

}



/*
  convert video to player content.
 */
fun Content.Video.toPlayerItem(): TeaserViewData {

    return TeaserViewData(

        id = id,

        uri = canonicalURL,

        contentType = contentType,

        contentSource = contentSource,

        headline = teaserTitle.trimLivePrefix(),

        timestamp = (lastUpdated ?: firstUpdated)?.let { k_2.M(it) },

        updated = lastUpdated != null && lastUpdated != firstUpdated,

        images = Images(

            thumb = thumbnailCrop?.let { Image(Uri.parse(it), 1.0f) },

            cover = featureCrop?.let { Image(Uri.parse(it), 1.7777778f) }
        ),

        media = MediaContent.VideoMedia(duration),

        label = resolveLabel(teaserTitle, contentGenre)
    )

}



/*
    any content → player item
 */
fun Content.toPlayerItem(): TeaserViewData? {

    // Only Audio, Article and Video map. Any other subtype gives null, so callers must skip it.
    return when (this) {

        is Content.Audio -> toPlayerItem()

        is Content.Article -> toPlayerItem()

        is Content.Video -> toPlayerItem()

        else -> null
    }

}
