/*
 * Wires up the saved-items feature by hand. Each provide method builds one dependency.
 * provideSavedScreenState takes the repository, navigation handler, analytics sink and config
 * those methods return, and combines them with the saved item repository and the snackbar host
 * into SavedScreenStateImpl. Three private adapters link the feature's interfaces to the app:
 * flags come from Firebase Remote Config, screen actions become NavigationRequests, and storage
 * goes through SavedItemRepository. The methods hold no state, so each call returns a new object.
 */
package app.modules

import app.saved2.FeatureConfig
import app.saved2.SavedItemsStore
import app.saved2.SavedRepository
import app.saved2.SavedScreenHandler
import app.saved2.SavedTeaserSink
import app.saved2.TeaserSink
import app.apollo.analytics.ModuleContextManager
import app.apollo.analytics.ArticleTrackingInfo
import app.apollo.analytics.ContentSource
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.terminus.TerminusClient
import app.navigation.NavigationRequest
import app.navigation.NavigationRequestState
import app.coroutine.ClosableScope
import app.teaser.options.TeaserParams
import app.teaser.options.teaserOptionsRoute
import app.teaser2.TeaserState
import teasers.TeaserNavigationData
import news.article.buildArticleRoute
import app.saveditem.SavedItemData
import saveditem.SavedItem
import saveditem.SavedItemRepository
import features.saved.ui.SavedScreenStateImpl
import features.saved.ui.SavedView
import androidx.compose.material3.SnackbarHostState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.firstOrNull

class SavedModule {

    internal fun provideSavedAnalytics(moduleContextManager: ModuleContextManager): TeaserSink = SavedTeaserSink(moduleContextManager)

    internal fun provideSavedConfig(firebaseRemoteConfig: FirebaseRemoteConfig): FeatureConfig = FirebaseSavedConfig(firebaseRemoteConfig)

    internal fun provideSavedNavigation(navigationRequestState: NavigationRequestState<NavigationRequest>, moduleContextManager: ModuleContextManager): SavedScreenHandler =
        SavedNavigation(navigationRequestState, moduleContextManager)

    internal fun provideSavedRepository(terminusClient: TerminusClient): SavedRepository = SavedRepository(terminusClient)

    /**
     * Only userSavedItemRepository gets wrapped, in SavedScreenState. Every other argument goes to
     * SavedScreenStateImpl unchanged.
     */
    internal fun provideSavedScreenState(
        coroutineScope: ClosableScope,
        savedRepository: SavedRepository,
        savedNavigation: SavedScreenHandler,
        savedAnalytics: TeaserSink,
        userSavedItemRepository: SavedItemRepository,
        snackbarHostState: SnackbarHostState,
        savedConfig: FeatureConfig
    ): SavedView = SavedScreenStateImpl(coroutineScope, savedRepository, savedNavigation, savedAnalytics, SavedScreenState(userSavedItemRepository), snackbarHostState, savedConfig)

    /**
     * The flag is read on every call, so the latest activated Remote Config value is used. A key
     * with no value yields false.
     */
    private class FirebaseSavedConfig(private val remoteConfig: FirebaseRemoteConfig) : FeatureConfig {
        override fun isTeaserOptionsButtonEnabled(): Boolean {
            return remoteConfig.getBoolean("android_enable_teaser_options")
        }
    }

    /**
     * Turns screen events into navigation requests. Nothing here navigates directly; every request
     * goes to navigationRequestState.
     */
    private class SavedNavigation(
        private val navigationRequestState: NavigationRequestState<NavigationRequest>,
        private val moduleContextManager: ModuleContextManager
    ) : SavedScreenHandler {
        /**
         * Opens the teaser options route. It carries only the teaser's id, content type, content
         * source and canonical URL.
         */
        override suspend fun updateTeaser(teaserState: TeaserState) {
            val params = TeaserParams(
                id = teaserState.id,
                contentType = teaserState.contentType,
                contentSource = teaserState.contentSource,
                canonicalUrl = teaserState.canonicalUrl
            )
            navigationRequestState.navigate(NavigationRequest.NavigateToRoute(route = teaserOptionsRoute(params)))
        }

        /**
         * Opens the article route for data.id. The attached tracking info carries the item's list
         * index and the saved link from moduleContextManager, with the source set to
         * ContentSource.APP.
         */
        override suspend fun saveData(data: TeaserNavigationData) {
            val trackingInfo = ArticleTrackingInfo(
                "saved",
                ContentSource.APP,
                data.index,
                "Saved",
                "saved",
                moduleContextManager.savedLink,
            )
            navigationRequestState.navigate(NavigationRequest.NavigateToRoute(route = buildArticleRoute(data.id, trackingInfo)))
        }

        override suspend fun refresh() {
            // Requests one step back up the navigation stack rather than reloading anything.
            navigationRequestState.navigate(NavigationRequest.NavigateUp)
        }
    }

    /**
     * Adapts SavedItemRepository to the SavedItemsStore interface the screen state uses, copying
     * fields between SavedItemData and SavedItem.
     */
    private class SavedScreenState(private val userSavedItemRepository: SavedItemRepository) : SavedItemsStore {
        override suspend fun isSaved(id: String): Boolean = userSavedItemRepository.removeItem(id).getOrNull() == 1

        /**
         * Returns true when addItem's result holds a non-null value. A failed or null result gives
         * false.
         */
        override suspend fun save(savedItemData: SavedItemData): Boolean =
            userSavedItemRepository.addItem(
                SavedItem(
                    id = savedItemData.id,
                    contentType = savedItemData.contentType,
                    contentSource = savedItemData.contentSource,
                    sortOrder = savedItemData.sortOrder
                )
            ).getOrNull() != null

        override suspend fun loadSavedItems(): ImmutableList<SavedItemData> {
            // Reads only the first emission of the items flow, then stops collecting. If the flow
            // ends without a value or emits null, an empty persistent list is returned.
            return userSavedItemRepository.items.firstOrNull()?.map {
                SavedItemData(
                    id = it.id,
                    contentType = it.contentType,
                    contentSource = it.contentSource,
                    sortOrder = it.sortOrder
                )
            }?.toImmutableList() ?: persistentListOf()
        }
    }
}
