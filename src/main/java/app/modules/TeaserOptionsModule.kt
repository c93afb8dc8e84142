/*
 * Builds the teaser-options state and two adapters it takes as inputs. The navigation adapter
 * turns options actions into requests on the shared NavigationRequestState. The saved-data adapter
 * maps save, remove and lookup onto the app-wide saved-item repository. The two
 * SavedItemRepository types are different, which is why both are named with full package paths.
 */
package app.modules

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.coroutine.ClosableScope
import app.navigation.NavigationRequest
import app.navigation.NavigationRequestState
import app.teaser.options.TeaserParams
import kotlinx.coroutines.flow.first
import saveditem.SavedItem

class TeaserOptionsModule {
    fun provideTeaserOptionsViewModel(
        coroutineScope: ClosableScope,
        savedArticleUserData: app.teaser.options.SavedItemRepository,
        teaserOptionsNavigation: app.teaser.options.TeaserOptionsRepository,
        savedStateHandle: SavedStateHandle,
    ): app.teaser.options.TeaserOptionsHost {
        return app.teaser.options.TeaserOptionsStateImpl(
            coroutineScope = coroutineScope,
            savedArticleUserData = savedArticleUserData,
            navigation = teaserOptionsNavigation,
            savedStateHandle = savedStateHandle,
        )
    }

    fun provideTeaserOptionsNavigation(
        navigationRequestState: NavigationRequestState<NavigationRequest>,
    ): app.teaser.options.TeaserOptionsRepository =
        TeaserOptionsNavigationImpl(navigationRequestState)

    fun provideSavedArticleUserData(
        userSavedItemRepository: saveditem.SavedItemRepository,
    ): app.teaser.options.SavedItemRepository =
        SavedArticleUserDataImpl(userSavedItemRepository)

    private class TeaserOptionsNavigationImpl(
        private val navigationRequestState: NavigationRequestState<NavigationRequest>,
    ) : app.teaser.options.TeaserOptionsRepository {
        // Refreshing the options only posts NavigateUp, which leaves the options screen.
        override suspend fun refreshOptions() {
            navigationRequestState.navigate(NavigationRequest.NavigateUp)
        }

        override suspend fun loadTeaserOptions(teaserParams: TeaserParams) {
            // Sharing is only possible when the teaser has a canonical URL
            val shareUrl = teaserParams.canonicalUrl
            // With a null canonical URL the call returns without posting anything, so the share
            // sheet is not opened.
            if (shareUrl != null) {
                navigationRequestState.navigate(
                    NavigationRequest.DisplayShareSheet(
                        url = Uri.parse(shareUrl),
                        contentId = teaserParams.id,
                        contentType = teaserParams.contentType,
                        contentSource = teaserParams.contentSource,
                    ),
                )
            }
        }
    }

    private class SavedArticleUserDataImpl(
        private val savedItemRepository: saveditem.SavedItemRepository,
    ) : app.teaser.options.SavedItemRepository {
        /**
         * Only the first value emitted by observeItem is taken. A non-null item means saved, and a
         * null item means not saved.
         */
        override suspend fun isSaved(id: String): Boolean = savedItemRepository.observeItem(id).first() != null
        /**
         * Removal goes straight to the app-wide repository with the same id.
         */
        override suspend fun remove(id: String) { savedItemRepository.removeItem(id) }
        override suspend fun save(id: String, contentType: String, contentSource: String) {
            // A new SavedItem is built from the given id, content type and source, plus the fixed
            // trailing value 0, and added to the repository.
            val savedItem = SavedItem(id, contentType, contentSource, 0)
            savedItemRepository.addItem(savedItem)
        }
    }
}
