/*
 * Declares what the saved-articles screen host provides: feature config, teaser pages as a load
 * state and a snackbar host state, plus callbacks for selection, navigation, retry, dismissal,
 * refresh and teaser updates.
 */
package features.saved.ui

import app.loadstate.LoadState
import app.saved2.FeatureConfig
import app.teaser2.TeaserState
import kotlinx.collections.immutable.ImmutableList
import teasers.TeaserNavigationData
import androidx.compose.material3.SnackbarHostState

interface SavedView {
    val uiState: FeatureConfig
    fun onItemSelected(id: String)

    fun showItems(data: TeaserNavigationData)

    fun onRetry()
    fun onDismissed()

    fun onRefresh()

    fun updateTeaserState(teaserState: TeaserState)

    fun getTeaserPages(): LoadState<ImmutableList<TeaserState>>

    fun getListState(): SnackbarHostState
}
