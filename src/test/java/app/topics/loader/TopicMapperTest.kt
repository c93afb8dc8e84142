/*
 * Maps a TopicsCollection to a TopicGroupItem: items whose topic has no title are dropped, and a
 * collection with no title yields a Left instead of a group.
 */
package app.topics.loader

import app.content3.Topic
import app.content3.TopicsCollection
import app.topics3.TopicGroupItem
import app.topics3.TopicItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TopicMapperTest {
    /**
     * Builds a Topic entry with the given id and title; a null title is the case that gets
     * dropped.
     */
    private fun item(id: String, title: String?) = TopicsCollection.Item("Topic", id, "Topic", Topic(title))

    @Test
    fun topicsWithoutTitleAreDroppedAndAnUntitledGroupFails() {
        val group = TopicsCollection("g1", "Collection", "Politics", listOf(item("t1", "Elections"), item("t2", null)))
        assertEquals(TopicGroupItem("g1", "Politics", listOf(TopicItem("t1", "Elections"))), group.toTopicCollection().getOrNull())

        assertTrue(TopicsCollection("g2", "Collection", null, emptyList()).toTopicCollection().isLeft())
    }
}
