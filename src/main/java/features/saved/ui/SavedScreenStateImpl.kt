/*
 * Backs the saved-items screen with Compose state. onRetry reads the stored items, sorts them by
 * descending sortOrder, asks the repository for full items and publishes them as teaser states
 * through pages. The same teasers are also passed to the analytics sink. onItemSelected and
 * onRefresh share removedItem: the first records an item and the second saves it back and reloads.
 * Navigation calls are launched on the shared coroutine scope.
 */
package features.saved.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import android.net.Uri
import app.coroutine.ClosableScope
import app.loadstate.LoadState
import app.saved2.FeatureConfig
import app.saved2.SavedItemsStore
import app.saved2.SavedRepository
import app.saved2.SavedScreenHandler
import app.saved2.TeaserSink
import app.saveditem.SavedItem
import app.saveditem.SavedItemData
import app.teaser2.Contributor
import app.teaser2.TeaserState
import app.ui.animation.teaserTagOf
import app.ui.ratio.AspectRatio
import contributors.ContributorItem
import arrow.core.Either
import kotlinx.coroutines.launch
import teasers.TeaserNavigationData
import androidx.compose.material3.SnackbarHostState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

class SavedScreenStateImpl
constructor(
    private val coroutineScope: ClosableScope,
    private val repository: SavedRepository,
    private val navigation: SavedScreenHandler,
    private val analytics: TeaserSink,
    private val savedItemUserData: SavedItemsStore,
    private val snackbarHostState: SnackbarHostState,
    private val config: FeatureConfig
) : SavedView {
    // Compose reads this through getTeaserPages and recomposes when it changes. It starts as
    // Loading and afterwards is only ever replaced by Error or Loaded.
    private val pages: MutableState<LoadState<ImmutableList<TeaserState>>> = mutableStateOf(LoadState.Loading)
    // Item recorded by onItemSelected for onRefresh to save back; null means there is nothing to
    // restore.
    private var removedItem: SavedItemData? = null

    override fun getTeaserPages(): LoadState<ImmutableList<TeaserState>> = pages.value

    companion object {
        /**
         * Uses the genre name for the tag, the first subject for the topic and the first
         * contributor; empty subject or contributor lists give null topic or contributor.
         */
        private fun List<SavedItem>.toTeaserStates(): List<TeaserState> = map {
            val firstTopic = it.contentGenre
            val firstIncludedSubject = it.subjects.firstOrNull()
            val contributor = it.contributors.firstOrNull()

            TeaserState(
                id = it.id,
                contentType = it.contentType,
                contentSource = it.contentSource,
                canonicalUrl = it.canonicalUrl,
                title = it.title,
                description = it.description,
                timestamp = it.timestamp,
                isUpdated = it.isUpdated,
                tag = teaserTagOf(
                    title = it.title,
                    contentType = it.contentType,
                    genre = firstTopic?.name
                ),
                topic = firstIncludedSubject?.name,
                thumbnailUris = it.imageUrls.toAspectRatioUris(),
                thumbnailContentDescription = it.imageAlt,
                contributor = contributor?.toMediaInfo()
            )
        }

        /**
         * Copies only the 1:1 and 16:9 entries into the other AspectRatio type; any other key is
         * dropped, and a missing key adds no entry.
         */
        private fun Map<AspectRatio, String>.toAspectRatioUris(): Map<app.teaser2.AspectRatio, Uri> =
            buildMap {
                this@toAspectRatioUris[AspectRatio.RATIO_1_1]?.let { this[app.teaser2.AspectRatio.RATIO_1_1] = Uri.parse(it) }
                this@toAspectRatioUris[AspectRatio.RATIO_16_9]?.let { this[app.teaser2.AspectRatio.RATIO_16_9] = Uri.parse(it) }
            }

        /**
         * Needs both names, e.g. firstName "Ann" with a null lastName yields no contributor.
         */
        private fun ContributorItem.toMediaInfo(): Contributor? {
            return if (firstName != null && lastName != null) {
                Contributor(
                    firstName = firstName,
                    lastName = lastName,
                    imageUri = imageUrl
                )
            } else {
                null
            }
        }
    }

    override val uiState: FeatureConfig get() {
        return config
    }

    override fun onRetry() {
        // Stored sortOrders 3, 1, 2 reach the repository as 3, 2, 1. Loading is never set again
        // here, so the previous pages stay shown while a reload runs.
        coroutineScope.launch {
            val savedItems = savedItemUserData.loadSavedItems()
            when (val result = repository.getSavedItems(savedItems.sortedWith(SavedItemComparator()).toImmutableList())) {
                is Either.Left -> {
                    setUiState(LoadState.Error)
                }

                is Either.Right -> {
                    val teasers = result.value.toTeaserStates()

                    setUiState(LoadState.Loaded(teasers.toImmutableList()))
                    getAnalytics().accept(teasers)
                }
            }
        }
    }

    fun getAnalytics(): TeaserSink {
        return analytics
    }

    override fun updateTeaserState(teaserState: TeaserState) {
        coroutineScope.launch {
            navigation.updateTeaser(teaserState)
        }
    }

    override fun onDismissed() {
        coroutineScope.launch {
            navigation.refresh()
        }
    }

    override fun onRefresh() {
        // Without a recorded item, the call does nothing.
        val itemToBeRestored = removedItem ?: return

        coroutineScope.launch {
            // A false result keeps removedItem so a later call can retry. onRetry launches its own
            // coroutine, so removedItem is cleared before the reload finishes.
            if (savedItemUserData.save(itemToBeRestored)) {
                onRetry()
                removedItem = null
            }
        }
    }

    override fun onItemSelected(id: String) {
        coroutineScope.launch {
            // An id not found in storage stores null, which discards any earlier recorded item.
            val item = savedItemUserData.loadSavedItems().find { it.id == id }
            removedItem = item

            // Reloads only while the id is still reported as saved.
            if (savedItemUserData.isSaved(id)) {
                onRetry()
            }
        }
    }

    override fun showItems(data: TeaserNavigationData) {
        coroutineScope.launch {
            navigation.saveData(data)
        }
    }

    override fun getListState(): SnackbarHostState {
        return snackbarHostState
    }

    private fun setUiState(uiState: LoadState<ImmutableList<TeaserState>>) {
        this.pages.value = uiState
    }
}
