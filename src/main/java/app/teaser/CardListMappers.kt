/*
 * Turns three content models (card list section items, teasers paired with a topic, and article
 * summaries) into one TeaserViewData shape, and adds display helpers on top of it. Each converter
 * fills in an id, a headline, a timestamp, images, a MediaContent variant (video, audio or none)
 * and a label. The CardListSectionItem converter takes swappable selector lambdas whose defaults
 * are the small extension functions at the end. Teaser images are chosen by aspect ratio, falling
 * back from poster images to the widest thumbnail rendition. mediaLabel reads LocalContext, so it
 * can only be called during composition.
 */
package app.teaser

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.ads.model.ArticleSummary
import app.ads.model.AspectRatio as AdAspectRatio
import app.ads.model.ImageSize
import app.content.ArticleItem
import app.content.AudioItem
import app.content.Contributor as ContentContributor
import app.content.ImageRatio
import app.content.TeaserItem
import app.content.VideoItem
import app.content4.AspectRatio
import app.content4.Teaser
import app.content4.TopicItem
import app.renrifen.ArticleMapper
import app.renrifen.isAudio
import app.renrifen.isVideo
import app.renrifen.parseUri
import app.renrifen.removePrefix
import app.renrifen.label as toContentType
import app.resources.StringResources
import app.richmedia.formatDuration
import au.net.rentatia.dls2.articlelist.CardListSectionItem
import kotlinx.datetime.Instant
import topstories.pickTeaserImage
import topstories.videoAspectRatio as sectionVideoAspectRatio

/**
 * Mapping utilities for converting various data sources to unified TeaserViewData.
 * 
 * These mappers provide explicit, discoverable conversion functions
 * for each data source that gets mapped to the view data format.
 */

// ============================================================================
// Core Utility Functions
// ============================================================================

/**
 * Format media duration for display based on media type.
 * 
 * @param abbreviated Whether the video duration uses the short format
 * @return Formatted media indicator string with duration
 */
@Composable
fun TeaserViewData.mediaLabel(abbreviated: Boolean = false): String {
    // LocalContext.current can only be read from a composable, which is why this extension is
    // marked @Composable.
    val context = LocalContext.current
    val richMedia = this.richMedia
    
    // Teasers without video or audio media return the bare headline unchanged.
    return when {
        richMedia is MediaContent.VideoMedia -> {
            // A missing duration becomes 0 seconds before formatting, and the duration suffix is
            // dropped only when formatDuration returns null.
            val durationSec = richMedia.duration ?: 0
            val duration = context.formatDuration(durationSec, abbreviated, true)
            val durationString = if (duration != null) {
                context.getString(StringResources.rich_media_indicator_duration, duration) ?: ""
            } else ""
            // The duration text is appended after the watch phrase that wraps the headline, so the
            // headline always comes first.
            context.getString(StringResources.rich_media_indicator_video_watch, headline) + durationString
        }
        richMedia is MediaContent.AudioMedia -> {
            val durationSec = richMedia.duration ?: 0
            // Audio always asks for the long duration format and ignores the abbreviated flag.
            val duration = context.formatDuration(durationSec, false, true)
            val durationString = if (duration != null) {
                context.getString(StringResources.rich_media_indicator_duration, duration) ?: ""
            } else ""
            context.getString(StringResources.rich_media_indicator_audio_listen_to, headline) + durationString
        }
        else -> headline
    }
}

// ============================================================================
// Teaser Image Mapper
// ============================================================================

fun Teaser.thumbnailForRatio(ratio: AspectRatio): Image? {
    // The poster image for the exact ratio is preferred; if it is missing, the widest thumbnail
    // rendition under the same ratio key is used; if both are absent the result is null.
    val imageUri = imageUriForRatio(ratio)
        ?: largestImageUri(ratio)
    
    return imageUri?.let { uri ->
        val aspectRatio = when (ratio) {
            // Each known ratio maps to width over height, e.g. threeByTwo gives 1.5, while any
            // other ratio gets 0f and still returns an image rather than null.
            AspectRatio.oneByOne -> 1.0f
            AspectRatio.nineBySixteen -> 9f / 16f
            AspectRatio.threeByFour -> 3f / 4f
            AspectRatio.fourByThree -> 4f / 3f
            AspectRatio.threeByTwo -> 3f / 2f
            AspectRatio.sixteenByNine -> 16f / 9f
            else -> 0f
        }
        Image(uri, aspectRatio)
    }
}

/**
 * mapByRatio keys the poster images by ratio, so a null poster or a missing key yields null.
 */
fun Teaser.imageUriForRatio(ratio: AspectRatio): Uri? =
    AspectRatio.mapByRatio(poster?.images)[ratio]?.parseUri()

fun Teaser.largestImageUri(ratio: AspectRatio): Uri? {
    // Null renditions or null widths count as width 0 in the comparison, and an empty list gives
    // null.
    return thumbnail?.images?.get(ratio)?.maxByOrNull { it?.width ?: 0 }?.url?.parseUri()
}

// ============================================================================
// Shared Mappers
// ============================================================================

fun resolveLabel(
    title: String?,
    genre: String?,
    contributors: List<Contributor> = emptyList()
): Insight {
    // Checks run top to bottom and the first match wins, so title rules beat genre rules; e.g.
    // title "Live: Budget" with genre "opinion" yields Live.
    return when {
        title?.startsWith("live:", ignoreCase = true) == true -> Insight.Live
        title?.contains("watch live", ignoreCase = true) == true -> Insight.Live
        title?.startsWith("live moment:", ignoreCase = true) == true -> Insight.LiveMoment
        // The nullable equals returns false for a null genre, so a null title and a null genre
        // fall through to None.
        genre.equals("live stream", ignoreCase = true) -> Insight.Live
        genre.equals("opinion", ignoreCase = true) -> Insight.Opinion
        // Only the analysis label carries contributors; for every other result the list is
        // discarded.
        genre.equals("analysis", ignoreCase = true) -> Insight.Analysis(contributors)
        else -> Insight.None
    }
}

/**
 * Video metadata helpers.
 */
fun TeaserViewData.videoAspectRatio(): Float? = (richMedia as? MediaContent.VideoMedia)?.aspectRatio

/**
 * A ratio below 1, such as 9/16 ≈ 0.56, counts as vertical, and non-video teasers have no ratio,
 * so they are never vertical.
 */
fun TeaserViewData.isVerticalVideo(): Boolean {
    val ratio = videoAspectRatio()
    return ratio != null && ratio < 1f
}

// ============================================================================
// CardListSectionItem Mapper
// ============================================================================

fun ContentContributor.toContributor(): Contributor =
    Contributor(firstName = firstName, lastName = lastName, imageUrl = imageUrl)

/**
 * Convert CardListSectionItem to TeaserViewData.
 */
 fun CardListSectionItem.toTeaserViewData(
    thumbnailSelector: CardListSectionItem.() -> Image? = CardListSectionItem::squareThumbnail,
    featureImageSelector: CardListSectionItem.() -> Image? = CardListSectionItem::featureImage,
    headlineSelector: CardListSectionItem.() -> String = CardListSectionItem::headlineOf,
    labelSelector: CardListSectionItem.() -> Insight = CardListSectionItem::labelOf,
    imageAltTextSelector: CardListSectionItem.() -> String? = CardListSectionItem::sectionKey
): TeaserViewData {
    // A TeaserItem wrapper is unwrapped to its target, so id, URL and media come from the
    // underlying item; any other item is used as is.
    val item = (newsItem as? TeaserItem)?.target ?: newsItem
    // Videos fall back to 16:9 (about 1.78) when the section supplies no video aspect ratio.
    val richMedia = when (item) {
        is VideoItem -> MediaContent.VideoMedia(
            duration = item.duration,
            aspectRatio = sectionVideoAspectRatio() ?: 16f / 9f
        )
        is AudioItem -> MediaContent.AudioMedia(duration = item.duration)
        else -> MediaContent.NoMedia
    }

    // Headline, images and label come from the selector lambdas, so callers can override any of
    // them without touching the id or media logic.
    return TeaserViewData(
        id = item.id,
        canonicalUrl = item.canonicalUrl,
        docType = item.contentType,
        source = item.contentSource,
        headline = headlineSelector(),
        timestamp = timestamp,
        updated = updated,
        images = Images(
            thumbnail = thumbnailSelector(),
            feature = featureImageSelector(),
            altText = imageAltTextSelector()
        ),
        richMedia = richMedia,
        label = labelSelector()
    )
}

/**
 * Convert Teaser to TeaserViewData using the given topic.
 */
 fun Teaser.fromTopicItem(topic: TopicItem, trimLivePrefixes: Boolean = false): TeaserViewData {
    // The non-null assertion throws if the mapper returns no detail for this teaser and topic.
    val summary = ArticleMapper.toArticleSummary(topic)
    val article = ArticleMapper.toArticleDetail(this, summary)!!

    // The thumbnail is the 1:1 image and the feature image is 16:9, both using thumbnailForRatio's
    // poster-then-thumbnail fallback.
    return TeaserViewData(
        id = identifier,
        canonicalUrl = canonicalUrl,
        docType = docType,
        source = contentSource,
        headline = if (trimLivePrefixes) {
            article.markdown.trimLivePrefix()
        } else {
            article.markdown
        },
        timestamp = (updatedDate ?: publishedDate)?.let(Instant::parse),
        updated = updatedDate != null && updatedDate != publishedDate,
        images = Images(
            thumbnail = this.thumbnailForRatio(AspectRatio.oneByOne),
            feature = this.thumbnailForRatio(AspectRatio.sixteenByNine),
            altText = thumbnail?.alt
        ),
        richMedia = when {
            article.isVideo -> MediaContent.VideoMedia(
                duration = article.width
            )
            article.isAudio -> MediaContent.AudioMedia(
                duration = article.width
            )
            else -> MediaContent.NoMedia
        },
        label = article.toContentType()
    )
}

/**
 * Strips a leading live: marker and then a live moment: marker through the imported removePrefix
 * with ignoreCase, and trims whitespace only after both.
 */
fun String.trimLivePrefix(): String = removePrefix("live:", ignoreCase = true)
                .removePrefix("live moment:", ignoreCase = true)
                .trim()

/**
 * Convert ArticleSummary to TeaserViewData.
 */
 fun ArticleSummary.toTeaserViewData(): TeaserViewData {
    // The thumbnail uses the 1x1 creative at THUMBNAIL size and the feature uses the 16x9 creative
    // at LARGE size; a missing ratio or size, or a null from parseUri, leaves that image null.
    val images = Images(
        thumbnail = creatives[AdAspectRatio._1x1]?.get(ImageSize.THUMBNAIL)?.parseUri()?.let { Image(it,1f) },
        feature = creatives[AdAspectRatio._16x9]?.get(ImageSize.LARGE)?.parseUri()?.let { Image(it,16f / 9f) }
    )
    
    // Video wins over audio when both flags are set.
    val richMedia = if (isVideo) MediaContent.VideoMedia(duration = width)
    else if(isAudio) MediaContent.AudioMedia(duration = width)
    else MediaContent.NoMedia

    return TeaserViewData(
        id = callToAction,
        canonicalUrl = headline,
        docType = title,
        source = requestId,
        headline = markdown,
        timestamp = (videoUrl ?: iconUrl)?.let(Instant::parse),
        updated = videoUrl != null && videoUrl != iconUrl,
        images = images,
        richMedia = richMedia,
        label = toContentType())
}
/**
 * These are the default selectors used by CardListSectionItem.toTeaserViewData.
 */
fun CardListSectionItem.sectionKey(): String? = newsItem.imageAltText
/**
 * Feature image selection is delegated entirely to pickTeaserImage.
 */
fun CardListSectionItem.featureImage(): Image? = this.pickTeaserImage()
/**
 * Unlike fromTopicItem, where trimming is opt-in, section headlines always have live prefixes
 * stripped.
 */
fun CardListSectionItem.headlineOf(): String = heading.trimLivePrefix()
/**
 * Contributors are read only from ArticleItem; other item types pass an empty list, so an analysis
 * label for them has no contributors.
 */
fun CardListSectionItem.labelOf(): Insight = resolveLabel(newsItem.teaserTitle,
    newsItem.contentGenre,
    (newsItem as? ArticleItem)?.contributors?.map(ContentContributor::toContributor)
        ?: emptyList())
/**
 * The square thumbnail comes from the 1:1 entry of the item's image URL map, with its ratio fixed
 * at 1f.
 */
fun CardListSectionItem.squareThumbnail(): Image? =
    newsItem.imageUrls[ImageRatio.RATIO_1_1]?.parseUri()?.let { Image(it,1f) }
