/*
 * Binds one collection id to a TerminusClient, so loadTopics fetches that collection's topic
 * groups. A failure arrives as the Left side of the Either.
 */
package app.topics

import app.terminus.TerminusClient
import app.topics3.TopicGroupItem
import app.topics.loader.loadTopicCollection
import arrow.core.Either

class TopicsCollection(
    val collectionId: String,
    val terminusClient: TerminusClient
) {
    suspend fun loadTopics(): Either<Throwable, List<TopicGroupItem>> {
        return terminusClient.loadTopicCollection(collectionId)
    }
}
