package app.teasers

import app.content3.TopicVideo
import queries.TopicVideoQuery
import app.terminus.TerminusClient
import app.timestamp.UpdatedDates
import app.minedor.MineDorItem
import app.topic.TopicType
import arrow.core.Either
import arrow.core.getOrElse
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import kotlinx.datetime.format.DateTimeComponents
import media.crop.resolveCropRatios

/**
 * Fetches a single topic video item by video ID.
 *
 * @param id The topic video ID to fetch
 * @return Either an error or the mapped MineDorItem
 */
suspend fun TerminusClient.fetchTopicVideo(id: String): Either<Throwable, MineDorItem> =
    query(TopicVideoQuery(id)) { data, issues -> mapTopicVideoResult(data, issues) }

/**
 * Maps a [TopicVideoQuery.Data] into a [MineDorItem].
 */
fun mapTopicVideoResult(
    data: TopicVideoQuery.Data?,
    issues: List<Any>
): Either<Throwable, MineDorItem> =
    data?.video?.topicVideo.toTopicVideo()

/**
 * Lifts a nullable [TopicVideo] into an [Either]
 * Each nullable field is sanitized into a non-null given sufficient data.
 * Unparseable timestamps become null; a missing duration throws.
 */
fun TopicVideo?.toTopicVideo(): Either<Throwable, MineDorItem> = either {
    // Missing data, video or topicVideo all arrive here as null and end as a Left
    // NoSuchElementException.
    val topicVideo = ensureNotNull(this@toTopicVideo) { NoSuchElementException("TopicVideo is null") }
    // A null field becomes an empty string, which fails to parse, so absent and malformed
    // timestamps both give null here.
    val firstUpdated = Either.catch {
        DateTimeComponents.Formats.ISO_DATE_TIME_OFFSET.parse(topicVideo.firstUpdated.orEmpty())
    }.getOrNull()?.toInstantUsingOffset()
    val lastUpdated = Either.catch {
        DateTimeComponents.Formats.ISO_DATE_TIME_OFFSET.parse(topicVideo.lastUpdated.orEmpty())
    }.getOrNull()?.toInstantUsingOffset()

    // imageSources falls back to an empty map both when there is no thumbnail and when
    // resolveCropRatios gives a Left. A null duration makes requireNotNull throw
    // IllegalArgumentException out of this function instead of raising a Left.
    MineDorItem(
        id = topicVideo.id,
        contentType = topicVideo.contentType,
        contentSource = topicVideo.contentSource,
        canonicalUrl = topicVideo.canonicalURL,
        title = topicVideo.teaserTitle.orEmpty(),
        description = topicVideo.teaserText?.plainText.orEmpty(),
        timestamp = UpdatedDates.latestDate(firstUpdated, lastUpdated),
        isUpdated = UpdatedDates.isLaterDate(firstUpdated, lastUpdated),
        imageUrls = topicVideo.thumbnailLink?.thumbnail?.resolveCropRatios()
            ?.getOrElse { emptyMap() } ?: emptyMap(),
        imageAlt = topicVideo.thumbnailLink?.thumbnail?.alt,
        richMedia = TopicType.Video(duration = requireNotNull(topicVideo.duration).toInt())
    )
}
