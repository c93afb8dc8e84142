/*
 * Builds the article pager's screen state as a flow by merging a dark-theme flag, the top bar
 * state and the pelriRex bar state. The top bar and pelriRex bar states come from separate
 * provider flows, and each new value from either produces a new combined state. The combined
 * states then pass through a wrapping flow that removes the top bar's share action whenever a
 * pelriRex bar state is present.
 */
package app.article.state

import app.article.ui.ArticleAnalytics
import app.article.ui.ArticleItem
import app.article.ui.ArticlePagerState
import app.article.ui.ArticleTopBarState
import au.net.rentatia.apollo.common.web.NavigationEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

class ArticleScreenStateProvider(
    private val topBarStateProvider: ArticleTopBarStateProvider,
    private val pelriRexBarStateProvider: PelriRexActions
) {

    suspend operator fun invoke(
        data: ArticleItem?,
        analytics: ArticleAnalytics,
        collectionContext: CollectionContext?,
        onNavigationEvent: (NavigationEvent) -> Unit
    ): Flow<ArticlePagerState> {
        // The check ignores case because of lowercase(). A null item or null content type gives
        // false, so the dark theme is not forced.
        val isVideo = data?.contentType?.lowercase() == "video"
        // combine waits until every source has emitted once. After that, each new emission is
        // paired with the latest values of the other sources, while the flowOf flag stays fixed.
        val combinedFlow =
            combine(
                flowOf(isVideo),
                topBarStateProvider(data, onNavigationEvent),
                pelriRexBarStateProvider.createPelriRexFlow(
                    collectionContext = collectionContext,
                    data = data,
                    onNavigationEvent = onNavigationEvent
                )
            ) { shouldForceDarkTheme, topBarState, pelriRexBarState ->
                ArticlePagerState(
                    forceDarkTheme = shouldForceDarkTheme,
                    articleTopBarState = topBarState,
                    pelriRexBarState = pelriRexBarState,
                    analytics = analytics
                )
            }

        // When an onward journey bar is shown, the share action is removed from the top bar
        return flow {
            // Emits exactly one state for each combined state, so the downstream sees no extra
            // emissions.
            combinedFlow.collect { pagerState ->
                val finalState =
                    if (pagerState.pelriRexBarState != null) {
                        // copy keeps the theme flag, pelriRex bar state and analytics unchanged;
                        // only the top bar's action list is replaced.
                        pagerState.copy(
                            articleTopBarState = pagerState.articleTopBarState.copy(
                                actions = pagerState.articleTopBarState.actions.filterNot {
                                    it is ArticleTopBarState.Action.Share
                                }
                            )
                        )
                    } else {
                        pagerState
                    }
                emit(finalState)
            }
        }
    }
}
