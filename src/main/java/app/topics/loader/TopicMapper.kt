/*
 * Maps a topics collection into a TopicGroupItem, requiring a title and keeping only items whose
 * topic has a teaser title.
 */
package app.topics.loader

import app.content3.TopicsCollection
import app.topics3.TopicGroupItem
import app.topics3.TopicItem
import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull

internal fun TopicsCollection.toTopicCollection(): Either<Throwable, TopicGroupItem> =
    either {
        TopicGroupItem(
            id = id,
            title = ensureNotNull(teaserTitle) { Throwable("Topic collection title must not be null.") },
            topicItems = items.mapNotNull { it?.toTopicItem() },
        )
    }

private fun TopicsCollection.Item.toTopicItem() =
    topic?.teaserTitle?.let {
        TopicItem(
            id = id,
            name = it,
        )
    }
