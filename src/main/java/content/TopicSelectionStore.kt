package content

import app.content.TopicItem
import app.preferences.AppPreferences

/**
 * The topics the user follows, kept as the app preferences' topic selections: a topic's id is a
 * flag that is stored while it is followed. Teasers are deduplicated across the followed topics
 * when the preferences say so.
 */
class TopicSelectionStore(private val preferences: AppPreferences) : PreferenceStore {
    override fun containsItem(topicItem: TopicItem): Boolean = topicItem.id in preferences.selectedTopics

    override fun isSyncEnabled(): Boolean = preferences.shouldRemoveDuplicateTeasers()

    override fun putFlag(flagKey: String, flagValue: Boolean) {
        val topics = preferences.selectedTopics.filter { it != flagKey }
        preferences.setTopics((if (flagValue) topics + flagKey else topics).toTypedArray())
    }

    override fun saveItem(topicItem: TopicItem) = putFlag(topicItem.id, topicItem.isSelected)

    override fun getStoredKeys(): Array<String> = preferences.selectedTopics
}
