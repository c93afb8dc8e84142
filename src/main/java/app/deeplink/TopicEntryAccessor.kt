/*
 * Reads the topic id and the entry section from a SavedStateHandle for the topics screen.
 */
package app.deeplink

import androidx.lifecycle.SavedStateHandle
import app.analytics.PageSection

interface TopicEntryAccessor

object TopicEntryBundleHelpers {
    fun getTopicEntry(topicArgumentAccessor: TopicEntryAccessor, savedStateHandle: SavedStateHandle) =
        savedStateHandle.get<PageSection?>("entry") ?: PageSection.OTHER

    fun getTopicId(topicArgumentAccessor: TopicEntryAccessor, savedStateHandle: SavedStateHandle) =
        savedStateHandle.get<String?>("topicId")
}
