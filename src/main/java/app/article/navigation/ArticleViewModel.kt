package app.article.navigation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import au.net.rentatia.apollo.common.web.NavigationEvent
import app.navigation3.NavigationState
import app.navigation3.NavigationStateProvider
import app.renrifen.parseUri

/**
 * View model for an opened article link. It exposes the navigation state of the
 * [NavigationStateProvider] and reports the article's analytics events.
 */
class ArticleViewModel(
    savedStateHandle: SavedStateHandle,
    private val navigationState: NavigationStateProvider,
    private val externalArticleAnalytics: ExternalArticleAnalytics,
) : ViewModel() {
    /**
     * Null when no deep link intent was saved or the intent has no data URI.
     */
    val deepLinkUrl: String? = savedStateHandle.deepLinkUriOf()?.toString()

    /** Stable snapshot of the [NavigationState] for use in the UI API. */
    val state: StateFlow<NavigationState> =
        navigationState.state.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = navigationState.initialState,
        )

    /**
     * Non score-centre links are tracked with an empty title.
     */
    fun onExternalArticleOpened(url: String) {
        externalArticleAnalytics.trackExit(url.scoreCentreTitle(), url)
    }

    fun trackArticleView(url: String) {
        // Computed once so the enter and read events carry the same title.
        val title = url.scoreCentreTitle()
        externalArticleAnalytics.trackEnter(title, url)
        externalArticleAnalytics.trackRead(title, url)
    }

    /**
     * Opens the share sheet instead of navigating. The share is tracked before the event is
     * posted.
     */
    fun navigateToArticle(url: String) {
        externalArticleAnalytics.trackShare()
        // The shared link uses the /news/ path in place of /newsapp/.
        val targetUri = url.replace("/newsapp/", "/news/").parseUri()
        navigationState.postNavigationEvent(NavigationEvent.ShareSheet(targetUri, null, null, null))
    }

    companion object Companion {
        private fun String.scoreCentreTitle(): String {
            // 13 is the length of "score-centre/". For example, ".../score-centre/football" gives
            // "Sport score-centre football : Example News", and any other URL gives "".
            val startIndex = indexOf("score-centre/")
            return if (startIndex > -1) "Sport score-centre ${substring(startIndex + 13)} : Example News"
            else ""
        }
    }
}
