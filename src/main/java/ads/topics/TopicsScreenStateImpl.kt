/*
 * Keeps the topics load state in a Compose mutable state, so composables reading topicGroups
 * recompose when it changes. Loading starts as soon as the object is constructed. A left
 * repository result becomes Error, and a right result becomes Loaded with the groups. Snackbar
 * display, navigation and loading all run in the injected scope, while resume only registers
 * analytics.
 */
package ads.topics

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateOf
import app.coroutine.ClosableScope
import app.loadstate.LoadState
import app.topappbar.TitleSource
import app.fendevan.TopicParameters
import app.topics.TopicsCollection
import app.topics.TopicsTabRegistrar
import app.topics.TopicsRepository
import app.topics3.TopicGroupItem
import kotlinx.coroutines.launch

internal class TopicsScreenStateImpl(
    private val coroutineScope: ClosableScope,
    private val topicsRepository: TopicsCollection,
    private val navigation: TopicsRepository,
    private val analytics: TopicsTabRegistrar,
    override val topAppBarState: TitleSource,
    override val snackbarHostState: SnackbarHostState,
) : TopicsScreenState {

    /**
     * It starts as Loading, so the first composition shows the spinner before the coroutine
     * launched by init finishes.
     */
    private val topicGroupsState = mutableStateOf<LoadState<List<TopicGroupItem>>>(LoadState.Loading)

    init {
        refreshFeed()
    }

    override val topicGroups: LoadState<List<TopicGroupItem>>
        get() = topicGroupsState.value

    private fun refreshFeed() {
        coroutineScope.launch {
            topicsRepository.loadTopics()
                .onLeft { setTopicGroupsState(LoadState.Error) }
                .onRight { setTopicGroupsState(LoadState.Loaded(it)) }
        }
    }

    override fun showErrorSnackbar(context: Context) {
        coroutineScope.launch {
            // The snackbar's action reruns the load, but the state is not set back to Loading
            // first, so Error remains until the new result replaces it.
            showErrorLoadingContentSnackbar(context = context) { refreshFeed() }
        }
    }

    override fun navigateToFendeVan(topicParameters: TopicParameters) {
        coroutineScope.launch {
            navigation.fetchTopics(topicParameters)
        }
    }

    override fun onScreenResumed() {
        analytics.register()
    }

    private fun setTopicGroupsState(state: LoadState<List<TopicGroupItem>>) {
        topicGroupsState.value = state
    }
}
