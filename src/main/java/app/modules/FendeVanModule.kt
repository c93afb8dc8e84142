/*
 * Provides the parts of the FendeVan screen: an analytics presenter, a remote-config switch for
 * the teaser options button, a navigation handler, a repository over the Terminus client, and the
 * screen state that takes them all. The navigation handler turns teaser and collection events into
 * NavigationRequests sent through the shared NavigationRequestState. It plays audio content and
 * opens an article route for everything else. Tracking info comes from the topic parameters in the
 * SavedStateHandle, which the screen state also receives. The view-model provider only forwards
 * the other providers' results, so they must be built first.
 */
package app.modules

import androidx.compose.material3.SnackbarHostState
import androidx.lifecycle.SavedStateHandle
import app.coroutine.ClosableScope
import app.foryou.preview.FendeVanScreenState
import app.foryou.preview.FendeVanState
import app.navigation.NavigationRequest
import app.navigation.NavigationRequestState
import app.teaser.options.TeaserParams
import app.teaser.options.teaserOptionsRoute
import app.fendevan.TeaserOptionsState
import app.fendevan.MineDorPresenter
import app.fendevan.MineDorView
import app.fendevan.MineDorActions
import app.fendevan.FendeVanRepository
import app.fendevan.getTopicParameters
import app.teaser2.TeaserState
import analytics.ArticleTrackingInfo
import analytics.ContentSource
import analytics.ModuleContextManager
import ic.Authentication
import terminus.TerminusClient
import news.article.buildArticleRoute
import teasers.TeaserNavigationData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class FendeVanModule {
    fun provideFendeVanAnalytics(
        moduleContextManager: ModuleContextManager,
    ): MineDorView = MineDorPresenter(moduleContextManager)

    fun provideFendeVanConfig(
        firebaseRemoteConfig: FirebaseRemoteConfig,
    ): TeaserOptionsState =
        object : TeaserOptionsState {
            // The getter queries remote config on each access rather than caching, so the button
            // follows whichever value is active at that moment.
            override val isOptionsButtonEnabled: Boolean
                get() = firebaseRemoteConfig.getBoolean("android_enable_teaser_options")
        }

    fun provideFendeVanNavigation(
        navigationRequestState: NavigationRequestState<NavigationRequest>,
        savedStateHandle: SavedStateHandle,
        moduleContextManager: ModuleContextManager,
    ): MineDorActions = object : MineDorActions {
        // Opens the teaser options route, passing the teaser's id, content type, source and
        // canonical URL through TeaserParams.
        override suspend fun onTeaserStateChanged(
            teaserState: TeaserState,
        ) {
            val teaserParams = TeaserParams(
                id = teaserState.id,
                contentType = teaserState.contentType,
                contentSource = teaserState.contentSource,
                canonicalUrl = teaserState.canonicalUrl,
            )
            navigationRequestState.navigate(
                NavigationRequest.NavigateToRoute(teaserOptionsRoute(teaserParams)),
            )
        }

        override suspend fun onCollectionChanged(
            data: TeaserNavigationData,
            collectionIds: List<String>,
        ) {
            val topicParameters = savedStateHandle.getTopicParameters()
            val topicTitle = topicParameters?.topicName.orEmpty()
            // Tracking info exists only when the saved state holds a topic id. The topic name, or
            // an empty string when absent, serves as both module label and module id, and the
            // teaser's index becomes its item position. Without a topic id, linkReferrer is null
            // in both branches below.
            val trackingInfo = topicParameters?.topicId?.let { topicId ->
                ArticleTrackingInfo(
                    contentId = topicId,
                    contentSource = ContentSource.CORE_MEDIA,
                    itemPosition = data.index,
                    moduleLabel = topicTitle,
                    moduleId = topicTitle,
                    moduleContext = moduleContextManager.topicLink(topicId),
                    recipeId = null,
                    variantId = null,
                )
            }
            // Content types match regardless of case, so "audioepisode" also plays. A null content
            // type is neither audio nor article, so it opens an article route with no collection
            // ids.
            val navigationRequest = if (data.isAudioContentType()) {
                NavigationRequest.PlayMedia(
                    source = ContentSource.fromValue(data.contentSource),
                    id = data.id,
                    linkReferrer = trackingInfo,
                )
            } else {
                // Only Article and Recipe teasers pass the collection ids on; for example, a
                // "Video" teaser gets an empty list.
                NavigationRequest.NavigateToRoute(
                    buildArticleRoute(
                        articleId = data.id,
                        linkReferrer = trackingInfo,
                        collectionIds = if (data.isArticleType()) collectionIds else emptyList(),
                    ),
                )
            }

            navigationRequestState.navigate(navigationRequest)
        }

        // This handler and onRetry send fixed requests and read nothing from the teaser or the
        // saved state.
        override suspend fun onRefresh() {
            navigationRequestState.navigate(
                NavigationRequest.NavigateToRoute("settings"),
            )
        }

        override suspend fun onRetry() {
            navigationRequestState.navigate(NavigationRequest.NavigateUp)
        }

        // Returns false when contentType is null, because the safe call yields null and null ==
        // true is false.
        private fun TeaserNavigationData.isArticleType(): Boolean {
            return setOf(
                "Article",
                "Recipe",
            ).any { this.contentType?.equals(it, ignoreCase = true) == true }
        }

        // Uses the same case-insensitive, null-false match as isArticleType, over the three audio
        // type names.
        private fun TeaserNavigationData.isAudioContentType(): Boolean {
            return setOf("Audio", "AudioEpisode", "AudioSegment").any {
                this.contentType?.equals(it, ignoreCase = true) == true
            }
        }
    }

    fun provideFendeVanRepository(
        terminusClient: TerminusClient,
    ): FendeVanRepository =
        FendeVanRepository(
            terminusClient = terminusClient,
        )

    /**
     * The arguments are positional, so their order must keep matching FendeVanScreenState's
     * constructor.
     */
    fun provideFendeVanViewModel(
        coroutineScope: ClosableScope,
        fendeVanRepository: FendeVanRepository,
        savedStateHandle: SavedStateHandle,
        fendeVanNavigation: MineDorActions,
        fendeVanAnalytics: MineDorView,
        snackbarHostState: SnackbarHostState,
        fendeVanConfig: TeaserOptionsState,
        authentication: Authentication,
    ): FendeVanState = FendeVanScreenState(
        coroutineScope,
        fendeVanRepository,
        savedStateHandle,
        fendeVanNavigation,
        fendeVanAnalytics,
        snackbarHostState,
        fendeVanConfig,
        authentication,
    )
}
