/*
 * Wires up the Just In screen. It builds the repository, analytics sink, options config,
 * navigation handler and screen state, and the screen-state factory takes the others as inputs.
 * The private navigation class turns teaser actions into requests on the shared
 * NavigationRequestState. Audio items start playback, other items open an article route, and the
 * options action opens the teaser-options route. Remote config is read at different times: the
 * collection id once when the repository is built, and the options flag on every property read.
 */
package app.modules

import androidx.compose.material3.SnackbarHostState
import app.coroutine.ClosableScope
import app.navigation.NavigationRequest
import app.navigation.NavigationRequestState
import app.teaser.options.TeaserParams
import app.teaser.options.teaserOptionsRoute
import app.topappbar.TitleSource
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import news.article.buildArticleRoute
import terminus.TerminusClient

class JustInModule {
    companion object {

    }

    fun createJustInRepository(
        terminusClient: TerminusClient,
        firebaseRemoteConfig: FirebaseRemoteConfig,
    ): justin.JustInRepository {
        // The collection id is read once, when the repository is built, so values fetched later
        // don't reach a repository that already exists.
        val justInCollection = firebaseRemoteConfig.getString("just_in_collection_id")
        return justin.JustInRepository(justInCollection, terminusClient)
    }

    fun createJustInAnalytics(moduleContextManager: tracking.ModuleContextManager): justin.JustInSink =
        justin.JustInSinkImpl(moduleContextManager)

    fun createJustInConfig(firebaseRemoteConfig: FirebaseRemoteConfig): justin.TeaserOptions {
        return JustInConfigImpl(firebaseRemoteConfig)
    }

    fun createJustInViewModel(
        coroutineScope: ClosableScope,
        justInRepository: justin.JustInRepository,
        justInNavigation: justin.JustInStateStore,
        justInAnalytics: justin.JustInSink,
        mainTopAppBarState: TitleSource,
        snackbarHostState: SnackbarHostState,
        justInConfig: justin.TeaserOptions,
    ): justin2.JustInState {
        return justin2.JustInScreenStateImpl(
            coroutineScope = coroutineScope,
            justInRepository = justInRepository,
            navigation = justInNavigation,
            justInAnalytics = justInAnalytics,
            actions = mainTopAppBarState,
            snackbarHostState = snackbarHostState,
            config = justInConfig,
        )
    }

    fun createJustInNavigation(
        navigationRequestState: NavigationRequestState<NavigationRequest>,
        moduleContextManager: tracking.ModuleContextManager,
    ): justin.JustInStateStore =
        JustInNavigationImpl(moduleContextManager, navigationRequestState)

    private class JustInConfigImpl(private val firebaseRemoteConfig: FirebaseRemoteConfig) : justin.TeaserOptions {
        // This is a getter rather than a stored value, so each read asks remote config again and
        // follows the latest activated flag.
        override val isOptionsButtonEnabled: Boolean get() =
            firebaseRemoteConfig.getBoolean("android_enable_teaser_options")
    }

    private class JustInNavigationImpl(
        private val moduleContextManager: tracking.ModuleContextManager,
        private val navigationRequestState: NavigationRequestState<NavigationRequest>,
    ) : justin.JustInStateStore {
        /**
         * Tracking info always uses the fixed "just_in" ids and label, with the tapped teaser's
         * index as its position. Then one request is chosen and posted. For example, contentType
         * "audioepisode" matches an audio type, so PlayMedia is sent, and collectionIds are
         * ignored.
         */
        override suspend fun refreshCollections(data: teasers.TeaserNavigationData, collectionIds: List<String>) {
            val articleTrackingInfo = tracking.ArticleTrackingInfo(
                contentId = "just_in",
                contentSource = tracking.ContentSource.TERMINUS,
                itemPosition = data.index,
                moduleLabel = "Just In",
                moduleId = "just_in",
                moduleContext = moduleContextManager.moduleContext,
            )
            // Audio content opens the player; everything else opens the article route
            val navigationRequest = if (data.isAudioContentType) {
                NavigationRequest.PlayMedia(
                    source = tracking.ContentSource.fromValue(data.contentSource),
                    id = data.id,
                    linkReferrer = articleTrackingInfo,
                )
            } else {
                // Only Article or Recipe teasers carry the collection ids into the route. A
                // "Video" teaser gets an empty list.
                val collectionsToLoad = (if (data.isArticleType) collectionIds else emptyList())
                val articleRoute = buildArticleRoute(
                    articleId = data.id,
                    linkReferrer = articleTrackingInfo,
                    collectionIds = collectionsToLoad,
                )
                NavigationRequest.NavigateToRoute(articleRoute)
            }
            // This is the only place a request is posted, so both branches go through the same
            // NavigationRequestState.
            navigationRequestState.navigate(navigationRequest)
        }

        /**
         * Nothing is stored here. The teaser's id, content type, source and canonical URL are
         * packed into TeaserParams, and the teaser-options route is opened with them.
         */
        override suspend fun saveTeaserState(teaserState: app.teaser2.TeaserState) {
            navigationRequestState.navigate(
                NavigationRequest.NavigateToRoute(
                    teaserOptionsRoute(
                        TeaserParams(
                            id = teaserState.id,
                            contentType = teaserState.contentType,
                            contentSource = teaserState.contentSource,
                            canonicalUrl = teaserState.canonicalUrl,
                        ),
                    ),
                ),
            )
        }

        /**
         * Matching ignores case, so "AUDIO" and "audioSegment" both count as audio.
         */
        private val teasers.TeaserNavigationData.isAudioContentType: Boolean
            get() = listOf("Audio", "AudioEpisode", "AudioSegment").any {
                contentType.equals(it, ignoreCase = true)
            }

        /**
         * Case-insensitive like the audio check, so "recipe" counts as an article type.
         */
        private val teasers.TeaserNavigationData.isArticleType: Boolean
            get() = listOf("Article", "Recipe").any {
                contentType.equals(it, ignoreCase = true)
            }
    }
}
