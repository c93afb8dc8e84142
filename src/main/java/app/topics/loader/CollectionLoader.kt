/*
 * Runs the topics collection query for an id and maps the response into topic groups, failing with
 * IllegalArgumentException when the collection items are absent.
 */
package app.topics.loader

import app.topics3.TopicGroupItem
import arrow.core.Either
import arrow.core.raise.either
import queries.GetTopicsCollectionQuery
import terminus.TerminusClient

internal suspend fun TerminusClient.loadTopicCollection(id: String): Either<Throwable, List<TopicGroupItem>> =
    execute(
        query = GetTopicsCollectionQuery(id),
        mapResult = { data, _ ->
            either {
                val coreMediaCollection =
                    data?.coremediaCollection?.items
                        ?: raise(IllegalArgumentException("Could not get Coremedia with supplied id : $id"))
                // Null entries and groups that fail to map, such as ones without a title, are
                // dropped silently.
                coreMediaCollection.mapNotNull { t ->
                    t?.topicsCollection?.toTopicCollection()?.getOrNull()
                }
            }
        },
    )
