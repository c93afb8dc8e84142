/*
 * Declares a suspending topic fetch, keyed by TopicParameters, that returns no value.
 */
package app.topics

import app.fendevan.TopicParameters

interface TopicsRepository {
    suspend fun fetchTopics(topicParameters: TopicParameters)
}
