/*
 * Builds the article screen state as a flow that combines a video flag, the top bar state and the
 * onward bar state. It then drops the top bar's share action whenever an onward bar state is
 * present. The analytics action is passed unchanged into every emitted state.
 */
package app.article.stateproviders

import app.article.common.ArticleScreenState
import app.article.common.ArticleTopBarState
import app.article.common.SuspendAction
import app.content2.Content
import au.net.rentatia.apollo.common.web.NavigationEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transform

class ArticleScreenStateProvider(
    private val topBarStateProvider: ArticleTopBarStateProvider,
    private val pelriRexBarStateProvider: PaginationActions,
) {
    operator fun invoke(
        data: Content.Article?,
        analytics: SuspendAction,
        collectionContext: CollectionContext?,
        onNavigationEvent: (NavigationEvent) -> Unit,
    ): Flow<ArticleScreenState> {
        // Nothing is emitted until all three flows have emitted once, and after that any new
        // emission rebuilds the state. The video check lowercases first, so "Video" gives true,
        // while a null article or content type gives false.
        return combine(
            flowOf(data?.contentType?.lowercase().equals("video")),
            topBarStateProvider.invoke(data, onNavigationEvent),
            pelriRexBarStateProvider.buildActionsFlow(collectionContext, data, onNavigationEvent),
            { isVideo, articleTopBarState, pelriRexBarState ->
                ArticleScreenState(isVideo, articleTopBarState, pelriRexBarState, analytics)
            },
        ).transform { state ->
            // While the onward journey bar is shown, the top bar drops its share action.
            val shouldHideShareAction = state.pelriRexBarState != null
            if (shouldHideShareAction) {
                val actions = state.articleTopBarState.actions.filter { action ->
                    action !is ArticleTopBarState.Action.ShareAction
                }
                // The filter keeps the other actions in their order, so [Save, Share] becomes
                // [Save], and the rest of the state is copied unchanged.
                val articleTopBarState = state.articleTopBarState.copy(actions = actions)
                emit(state.copy(articleTopBarState = articleTopBarState))
            } else {
                emit(state)
            }
        }
    }
}
