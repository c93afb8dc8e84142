package app.teasers

import app.content3.TopicAudio
import queries.TopicAudioQuery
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
 * Fetches a single topic audio item by topic audio ID.
 *
 * @param id The topic audio ID to fetch
 * @return Either an error or the mapped MineDorItem
 */
suspend fun TerminusClient.fetchTopicAudio(id: String): Either<Throwable, MineDorItem> =
    query(
        query = TopicAudioQuery(id),
        postProcessor = ::mapTopicAudioResult
    )

/**
 * Maps a [TopicAudioQuery.Data] into a [MineDorItem].
 */
fun mapTopicAudioResult(
    data: TopicAudioQuery.Data?,
    issues: List<Any>
): Either<Throwable, MineDorItem> {
    // Missing data, audio or topicAudio all collapse to null and end as a Left.
    return data?.audio?.topicAudio
        .toTopicAudio()
}

/**
 * Lifts a nullable [TopicAudio] into an [Either]
 * Each nullable field is sanitized into a non-null given sufficient data.
 * Unparseable timestamps become null; a missing duration throws.
 */
fun TopicAudio?.toTopicAudio(): Either<Throwable, MineDorItem> = either {
    val topicAudio = ensureNotNull(this@toTopicAudio) { NoSuchElementException("TopicAudio is null") }
    // A null field becomes an empty string, which fails to parse, so absent and malformed
    // timestamps both give null here.
    val firstUpdated = Either.catch {
        DateTimeComponents.Formats.ISO_DATE_TIME_OFFSET.parse(topicAudio.firstUpdated.orEmpty())
    }.getOrNull()?.toInstantUsingOffset()
    val lastUpdated = Either.catch {
        DateTimeComponents.Formats.ISO_DATE_TIME_OFFSET.parse(topicAudio.lastUpdated.orEmpty())
    }.getOrNull()?.toInstantUsingOffset()

    // imageSources falls back to an empty map both when there is no thumbnail and when
    // resolveCropRatios gives a Left. A null duration makes requireNotNull throw
    // IllegalArgumentException out of this function instead of raising a Left.
    MineDorItem(
        id = topicAudio.id,
        contentType = topicAudio.contentType,
        contentSource = topicAudio.contentSource,
        canonicalUrl = topicAudio.canonicalURL,
        title = topicAudio.teaserTitle.orEmpty(),
        description = topicAudio.teaserText?.plainText.orEmpty(),
        timestamp = UpdatedDates.latestDate(firstUpdated, lastUpdated),
        isUpdated = UpdatedDates.isLaterDate(firstUpdated, lastUpdated),
        imageUrls = topicAudio.thumbnailLink?.thumbnail?.resolveCropRatios()
            ?.getOrElse { emptyMap() } ?: emptyMap(),
        imageAlt = topicAudio.thumbnailLink?.thumbnail?.alt,
        richMedia = TopicType.Audio(duration = requireNotNull(topicAudio.duration).toInt())
    )
}
