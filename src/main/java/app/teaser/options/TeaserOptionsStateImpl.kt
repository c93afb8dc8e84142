/*
 * Builds the options shown for one teaser, whose params come from SavedStateHandle, and runs the
 * option picked. The init coroutine fills options once from those params and the saved-item
 * repository. Until then options stays Loading, and it stays Loading if no params are stored. A
 * click runs the option's own action and then asks TeaserOptionsRepository to refresh options,
 * both in the shared ClosableScope.
 */
package app.teaser.options

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import app.coroutine.ClosableScope
import app.loadstate.LoadState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

class TeaserOptionsStateImpl(
    private val coroutineScope: ClosableScope,
    private val savedArticleUserData: SavedItemRepository,
    private val navigation: TeaserOptionsRepository,
    savedStateHandle: SavedStateHandle,
) : TeaserOptionsHost {

    private val selectedArticle = savedStateHandle.getTeaserParams()
    /**
     * Compose state, so anything reading options recomposes when the init coroutine replaces
     * Loading with Loaded.
     */
    private var _options by mutableStateOf<LoadState<ImmutableList<TeaserOption>>>(LoadState.Loading)
    override val options: LoadState<ImmutableList<TeaserOption>> get() = _options

    init {
        coroutineScope.launch {
            val teaser = selectedArticle ?: return@launch
            _options = LoadState.Loaded(
                buildList {
                    // The list order is Share (only when there is a canonical URL), then
                    // RemoveSaved or Save depending on saved status, then Cancel. For example, an
                    // unsaved teaser with no URL gives [Save, Cancel].
                    if (teaser.canonicalUrl != null) {
                        add(TeaserOption.Share(::navigateToTeaser))
                    }
                    if (savedArticleUserData.isSaved(teaser.id)) {
                        add(TeaserOption.RemoveSaved(onClick = { saveArticle(teaser) }))
                    } else {
                        add(TeaserOption.Save(onClick = { updateArticle(teaser) }))
                    }
                    add(TeaserOption.Cancel)
                }.toImmutableList()
            )
        }
    }

    override fun onOptionClick(option: TeaserOption) {
        // onClick may be null; an option without an action still triggers the refresh below.
        option.onClick?.invoke()
        coroutineScope.launch {
            navigation.refreshOptions()
        }
    }

    private fun navigateToTeaser() {
        coroutineScope.launch {
            navigation.loadTeaserOptions(teaserParams = selectedArticle ?: return@launch)
        }
    }

    /**
     * Removes the teaser id from saved items; RemoveSaved calls this.
     */
    private fun saveArticle(teaser: TeaserParams) {
        coroutineScope.launch {
            savedArticleUserData.remove(teaser.id)
        }
    }

    /**
     * Stores the teaser's id, content type and source; Save calls this.
     */
    private fun updateArticle(teaser: TeaserParams) {
        coroutineScope.launch {
            savedArticleUserData.save(
                id = teaser.id,
                contentType = teaser.contentType,
                contentSource = teaser.contentSource
            )
        }
    }
}
