/*
 * Turns domain article, audio and video content into TeaserViewData for display. The three mappers
 * share the same steps: the headline comes from the teaser title via trimLivePrefix, the timestamp
 * is parsed from the latest date, the images are a 1:1 thumbnail and a 16:9 feature, and the label
 * comes from resolveLabel. They differ only in richMedia. Content.toTeaserViewData dispatches on
 * the concrete type and returns null for any other kind.
 */
package app.content2

import android.net.Uri
import app.teaser.Image
import app.teaser.Images
import app.teaser.MediaContent
import app.teaser.TeaserViewData
import app.teaser.resolveLabel
import app.teaser.trimLivePrefix
import app.ui.ratio.AspectRatio
import kotlinx.datetime.Instant

/**
 * timestamp prefers lastUpdated and falls back to firstUpdated. Instant.parse throws on a string
 * that is not ISO-8601, and nothing here catches it. updated is false when lastUpdated is null or
 * textually equal to firstUpdated, and true otherwise.
 */
fun Content.Article.toTeaserViewData(): TeaserViewData {

    return TeaserViewData(

        id = id,

        canonicalUrl = canonicalURL,

        docType = contentType,

        source = contentSource,

        headline = teaserTitle.trimLivePrefix(),

        timestamp = (lastUpdated ?: firstUpdated)?.let { Instant.parse(it) },

        updated = lastUpdated != null && lastUpdated != firstUpdated,

        images = Images(

            thumbnail = thumbnailCrop?.let { Image(Uri.parse(it), AspectRatio.RATIO_1_1.value) },

            feature = featureCrop?.let { Image(Uri.parse(it), AspectRatio.RATIO_16_9.value) }
        ),

        richMedia = MediaContent.NoMedia,

        label = resolveLabel(teaserTitle, contentGenre)
    )

}



/*
  convert audio to teaser view data.
 */
fun Content.Audio.toTeaserViewData(): TeaserViewData {

    // Same mapping as the article version, with the duration carried into AudioMedia.
    return TeaserViewData(

        id = id,

        canonicalUrl = canonicalURL,

        docType = contentType,

        source = contentSource,

        headline = teaserTitle.trimLivePrefix(),

        timestamp = (lastUpdated ?: firstUpdated)?.let { Instant.parse(it) },

        updated = lastUpdated != null && lastUpdated != firstUpdated,

        images = Images(

            thumbnail = thumbnailCrop?.let { Image(Uri.parse(it), AspectRatio.RATIO_1_1.value) },

            feature = featureCrop?.let { Image(Uri.parse(it), AspectRatio.RATIO_16_9.value) }
        ),

        richMedia = MediaContent.AudioMedia(duration),

        label = resolveLabel(teaserTitle, contentGenre)
    )

}



/*
  convert video to teaser view data.
 */
fun Content.Video.toTeaserViewData(): TeaserViewData {

    // Same mapping again, with the duration carried into VideoMedia.
    return TeaserViewData(

        id = id,

        canonicalUrl = canonicalURL,

        docType = contentType,

        source = contentSource,

        headline = teaserTitle.trimLivePrefix(),

        timestamp = (lastUpdated ?: firstUpdated)?.let { Instant.parse(it) },

        updated = lastUpdated != null && lastUpdated != firstUpdated,

        images = Images(

            thumbnail = thumbnailCrop?.let { Image(Uri.parse(it), AspectRatio.RATIO_1_1.value) },

            feature = featureCrop?.let { Image(Uri.parse(it), AspectRatio.RATIO_16_9.value) }
        ),

        richMedia = MediaContent.VideoMedia(duration),

        label = resolveLabel(teaserTitle, contentGenre)
    )

}



/*
    any content → teaser view data
 */
fun Content.toTeaserViewData(): TeaserViewData? {

    // Smart casts let each branch call the more specific type's extension, so the call does not
    // recurse into this function.
    return when (this) {

        is Content.Audio -> toTeaserViewData()

        is Content.Article -> toTeaserViewData()

        is Content.Video -> toTeaserViewData()

        else -> null
    }

}
