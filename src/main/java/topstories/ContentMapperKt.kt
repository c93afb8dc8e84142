/*
 * Converts a Teaser into one of five ContentItem kinds, picked by a case-insensitive match on
 * docType, with ArticleItem for any type outside the audio, collection, teaser and video sets.
 * Every parse function copies the same shared teaser fields and gathers image URLs per ratio
 * through imageUrls and urlForRatio. Each one also parses both date strings as Instant inside an
 * either block. A malformed date turns the whole result into a Left holding the parse exception,
 * while video sources that fail their null checks are only dropped from the media list.
 */
package topstories

import app.api.model.MediaFile
import app.content.ArticleItem
import app.content.AudioItem
import app.content.CollectionItem
import app.content.ContentItem
import app.content.ImageRatio
import app.content.Subject
import app.content.TeaserItem
import app.content.VideoItem
import app.content.VideoMedia
import app.content4.AspectRatio
import app.content4.Teaser
import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import kotlinx.datetime.Instant

/**
 * Fixes the six ratios looked up for every teaser; a ratio missing from this map never appears in
 * imageUrls output.
 */
internal val aspectRatioSizes = mapOf(
  ImageRatio.RATIO_1_1 to AspectRatio.oneByOne,
  ImageRatio.RATIO_3_2 to AspectRatio.threeByTwo,
  ImageRatio.RATIO_3_4 to AspectRatio.threeByFour,
  ImageRatio.RATIO_4_3 to AspectRatio.fourByThree,
  ImageRatio.RATIO_16_9 to AspectRatio.sixteenByNine,
  ImageRatio.RATIO_9_16 to AspectRatio.nineBySixteen
)

/**
 * Walks the six entries of aspectRatioSizes and keeps only ratios whose URL resolved, so the map
 * can be empty; if only the 16:9 lookup finds an image, the result holds a single RATIO_16_9
 * entry.
 */
internal fun Teaser.imageUrls(): Map<ImageRatio, String> {
  return buildMap {
    for ((key, value) in aspectRatioSizes) {
      val url = urlForRatio(value)

      if (url != null) {
        put(key, url)
      }
    }
  }
}

// Prefers the poster image for the ratio, otherwise the widest thumbnail image.
internal fun Teaser.urlForRatio(aspectRatio: AspectRatio): String? {
  // Thumbnail candidates are sorted by width descending, and Kotlin orders null widths below any
  // number, so an image with a known width is picked before one without.
  return AspectRatio.mapByRatio(poster?.images)[aspectRatio]
    ?: thumbnail?.images
      ?.get(aspectRatio)
      ?.sortedByDescending { it?.width }
      ?.firstOrNull()
      ?.url
}

internal fun Teaser.isAudio(): Boolean {
  // The match ignores case, so "audioepisode" or "AUDIO" also count as audio.
  return setOf("Audio", "AudioEpisode", "AudioSegment").any { docType.equals(it, ignoreCase = true) }
}

internal fun Teaser.isCollection(): Boolean {
  return setOf("Collection", "DynamicCollection").any { docType.equals(it, ignoreCase = true) }
}

internal fun Teaser.isTeaser(): Boolean {
  return docType.equals("Teaser", ignoreCase = true)
}

internal fun Teaser.isVideo(): Boolean {
  return setOf("Video", "VideoEpisode", "VideoSegment").any { docType.equals(it, ignoreCase = true) }
}

/**
 * The four type sets share no names, so branch order does not change the outcome; any docType
 * outside them becomes an ArticleItem.
 */
internal fun Teaser.toContent(): Either<Throwable, ContentItem> {
  return if (isAudio()) {
    parseAudio()
  } else if (isCollection()) {
    parseCollection()
  } else if (isTeaser()) {
    parseTeaser()
  } else if (isVideo()) {
    parseVideo()
  } else {
    parseArticle()
  }
}

internal fun Teaser.parseArticle(): Either<Throwable, ArticleItem> {
  // Each bind on Either.catch ends the block at the first date Instant.parse rejects and returns
  // that exception as Left; a null date string just gives a null field.
  return either {
    // Contributors are always an empty list; each subject keeps only its id and title.
    ArticleItem(
      id = identifier,
      contentType = docType,
      contentSource = contentSource,
      canonicalUrl = canonicalUrl,
      shortTeaserTitle = smallTitle,
      teaserTitle = mediumTitle,
      imageUrls = imageUrls(),
      imageAltText = thumbnail?.alt,
      contentGenre = genre,
      firstUpdatedDate = Either.catch { publishedDate?.let { Instant.parse(it) } }.bind(),
      lastUpdatedDate = Either.catch { updatedDate?.let { Instant.parse(it) } }.bind(),
      title = title,
      subjects = subjects.map { Subject(it.subjectId, it.subjectTitle) },
      contributors = emptyList()
    )
  }
}

/**
 * Like an article but with duration and programId copied from the teaser and no contributors
 * field.
 */
internal fun Teaser.parseAudio(): Either<Throwable, AudioItem> {
  return either {
    AudioItem(
      id = identifier,
      contentType = docType,
      contentSource = contentSource,
      canonicalUrl = canonicalUrl,
      shortTeaserTitle = smallTitle,
      teaserTitle = mediumTitle,
      imageUrls = imageUrls(),
      imageAltText = thumbnail?.alt,
      contentGenre = genre,
      firstUpdatedDate = Either.catch { publishedDate?.let { Instant.parse(it) } }.bind(),
      lastUpdatedDate = Either.catch { updatedDate?.let { Instant.parse(it) } }.bind(),
      title = title,
      duration = duration,
      programId = programId,
      subjects = subjects.map { Subject(it.subjectId, it.subjectTitle) }
    )
  }
}

/**
 * Carries only the shared fields and title, with no subjects, duration or media.
 */
internal fun Teaser.parseCollection(): Either<Throwable, CollectionItem> {
  return either {
    CollectionItem(
      id = identifier,
      contentType = docType,
      contentSource = contentSource,
      canonicalUrl = canonicalUrl,
      shortTeaserTitle = smallTitle,
      teaserTitle = mediumTitle,
      imageUrls = imageUrls(),
      imageAltText = thumbnail?.alt,
      contentGenre = genre,
      firstUpdatedDate = Either.catch { publishedDate?.let { Instant.parse(it) } }.bind(),
      lastUpdatedDate = Either.catch { updatedDate?.let { Instant.parse(it) } }.bind(),
      title = title
    )
  }
}

internal fun Teaser.parseTeaser(): Either<Throwable, TeaserItem> {
  return either {
    TeaserItem(
      id = identifier,
      contentType = docType,
      contentSource = contentSource,
      canonicalUrl = canonicalUrl,
      shortTeaserTitle = smallTitle,
      teaserTitle = mediumTitle,
      imageUrls = imageUrls(),
      imageAltText = thumbnail?.alt,
      contentGenre = genre,
      firstUpdatedDate = Either.catch { publishedDate?.let { Instant.parse(it) } }.bind(),
      lastUpdatedDate = Either.catch { updatedDate?.let { Instant.parse(it) } }.bind(),
      title = title,
      subjects = subjects.map { Subject(it.subjectId, it.subjectTitle) },
    )
  }
}

/**
 * A null video list gives empty media, and each source rejected by parseVideoSource is dropped
 * with its error discarded, so this result fails only on a bad date.
 */
internal fun Teaser.parseVideo(): Either<Throwable, VideoItem> {
  return either {
    VideoItem(
      id = identifier,
      contentType = docType,
      contentSource = contentSource,
      canonicalUrl = canonicalUrl,
      shortTeaserTitle = smallTitle,
      teaserTitle = mediumTitle,
      imageUrls = imageUrls(),
      imageAltText = thumbnail?.alt,
      contentGenre = genre,
      firstUpdatedDate = Either.catch { publishedDate?.let { Instant.parse(it) } }.bind(),
      lastUpdatedDate = Either.catch { updatedDate?.let { Instant.parse(it) } }.bind(),
      title = title,
      duration = duration,
      media = video?.mapNotNull { it.parseVideoSource().getOrNull() } ?: emptyList(),
      subjects = subjects.map { Subject(it.subjectId, it.subjectTitle) }
    )
  }
}

/**
 * Checks run in the order bitRate, url, width, height; the first null raises an
 * IllegalArgumentException naming that field, and later checks are skipped.
 */
internal fun MediaFile.parseVideoSource(): Either<Throwable, VideoMedia> {
  return either {
    val safeBitrate = ensureNotNull(bitRate) { IllegalArgumentException("bitRate must not be null") }.toInt()
    val safeUrl = ensureNotNull(url) { IllegalArgumentException("url must not be null") }
    val safeWidth = ensureNotNull(width) { IllegalArgumentException("width must not be null") }.toInt()
    val safeHeight = ensureNotNull(height) { IllegalArgumentException("height must not be null") }.toInt()

    VideoMedia(
      bitrate = safeBitrate,
      url = safeUrl,
      width = safeWidth,
      height = safeHeight
    )
  }
}
