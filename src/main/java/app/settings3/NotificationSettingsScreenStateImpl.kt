/*
 * Keeps Compose state lists that pair each repository topic, and each StateTopic entry, with its
 * current subscription flag. Both lists are filled once at construction and rebuilt after each
 * subscribe or unsubscribe that setTopicEnabled launches in the given scope. Readers get copies
 * through topicStates and categoryStates, so a list they hold does not follow later changes.
 */
package app.settings3

import androidx.compose.runtime.mutableStateListOf
import app.coroutine.ClosableScope
import app.notifications.NotificationSource
import app.notifications.NotificationTopic
import app.notifications.NotificationTopicRepository
import app.resources4.SettingsActions
import kotlinx.coroutines.launch

class NotificationSettingsScreenStateImpl(
    private val notificationTopicManager: NotificationTopicRepository,
    private val navigation: SettingsActions,
    private val coroutineScope: ClosableScope,
) : NotificationSettingsScreenState {


    override val topicStates: List<Pair<NotificationTopic, Boolean>>
        get() = mutableTopicStates.toList()

    // Use state lists for reactive Compose associations
    private val mutableTopicStates = mutableStateListOf<Pair<NotificationTopic, Boolean>>()

    override val categoryStates: List<Pair<StateTopic, Boolean>>
        get() = mutableCategoryStates.toList()

    private val mutableCategoryStates = mutableStateListOf<Pair<StateTopic, Boolean>>()

    /**
     * This block must stay below both state-list fields, because Kotlin runs initializers in
     * declaration order and refreshStates would otherwise touch lists that are not yet created.
     */
    init {
        refreshStates()
    }

    override fun navigateUp() {
        coroutineScope.launch {
            navigation.signOut()
        }
    }

    private fun refreshStates() {

        // Prepare a new list of topic pairs
        mutableTopicStates.clear()
        mutableTopicStates.addAll(
            notificationTopicManager.topics.map { topic ->
                topic to notificationTopicManager.isSubscribed(topic.topicId)
            }
        )

        // Prepare a new list of category pairs
        mutableCategoryStates.clear()
        mutableCategoryStates.addAll(
            StateTopic.entries.map { category ->
                category to notificationTopicManager.isSubscribed(category.topicId)
            }
        )
    }

    /**
     * Each toggle runs in its own coroutine. The lists are rebuilt only after the repository call
     * returns, so a call that throws leaves the previous pairs in place.
     */
    override fun setTopicEnabled(topicId: String, enabled: Boolean) {
        // Use coroutineScope to launch suspend function
        if (enabled) {
            coroutineScope.launch {
                notificationTopicManager.subscribe(topicId, NotificationSource.SETTINGS)
                refreshStates()
            }
        } else {
            coroutineScope.launch {
                notificationTopicManager.unsubscribe(topicId, NotificationSource.SETTINGS)
                refreshStates()
            }
        }
    }
}
