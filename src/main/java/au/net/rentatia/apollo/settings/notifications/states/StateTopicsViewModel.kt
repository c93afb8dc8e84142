/*
 * Loads one subscription topic entry per StateRegion on ioDispatcher at construction and holds the
 * result in states as Loading, Success or Error. setSubscriptionState then changes one loaded
 * entry's state in memory, without reloading.
 */
package au.net.rentatia.apollo.settings.notifications.states

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.LoadState
import unnamed.NotificationTopicManager
import unnamed.StateRegion
import unnamed.StateTopic
import unnamed.SubscriptionState
import unnamed.toSubscriptionState

class StateTopicsViewModel(
        private val notificationTopicManager: NotificationTopicManager,
        private val ioDispatcher: CoroutineDispatcher) : BaseViewModel() {

    /**
     * Starts at Loading; loadStates replaces it with Success or Error.
     */
    private val states = MutableStateFlow<LoadState<StateTopic>>(LoadState.Loading)

    init {
        viewModelScope.launch(ioDispatcher) {
            loadStates()
        }
    }

    private suspend fun loadStates() {
        try {
            val statesRequests = StateRegion.values()
                    .map { state -> loadStateAsync(state) }
            // The list follows StateRegion.values() order, and any failing request lands in the
            // catch, so one failure makes the whole result Error.
            states.emit(LoadState.Success(statesRequests.awaitAll()))
        } catch (exception: Throwable) {
            states.emit(LoadState.Error)
        }
    }

    // Loads one state's topic in its own child coroutine
    private suspend fun loadStateAsync(state: StateRegion): Deferred<StateTopic> = coroutineScope {
        async {
            StateTopic(
                    state.topicId,
                    state.nameResId,
                    notificationTopicManager.getSubscriptionState(state.topicId).toSubscriptionState()
            )
        }
    }

    suspend fun setSubscriptionState(topicID: String, subscriptionState: SubscriptionState) {
        // If states is not yet Success, for example still Loading, the return leaves
        // setSubscriptionState and states stays unchanged.
        states.update { currentState ->
        if (currentState !is LoadState.Success<StateTopic>) return

        val updatedState = currentState.data.map {
            // Only the entry whose topicId matches is rebuilt, so an unknown topicID yields the
            // same list contents.
            if (it.topicId == topicID) {
                StateTopic(it.topicId, it.nameResId, subscriptionState)
            } else {
                it
            }
        }
        LoadState.Success(updatedState)
        }
    }

}
