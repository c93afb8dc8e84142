/*
 * Declares what FendeVanScreen reads and calls: a paged teasers flow, flows for the top bar's
 * titles, and the actions the screen triggers.
 */
package app.foryou.preview

import androidx.paging.PagingData
import app.fendevan.TeaserOptionsState
import app.snackbar2.Snackable
import app.teaser2.TeaserState
import kotlinx.coroutines.flow.Flow
import teasers.TeaserNavigationData

/**
 * State and actions of the topic teasers screen.
 */
interface FendeVanState : Snackable {
    val teasers: Flow<PagingData<TeaserState>>
    val optionsState: TeaserOptionsState
    val count: Int
    val title: String
    val titleFlow: Flow<String?>
    val subtitleFlow: Flow<String?>

    fun loadTopicData(data: TeaserNavigationData)
    fun navigateToOptionsBottomSheet(teaserState: TeaserState)
    fun onResume()
    /**
     * Receives the loaded items once paging is idle, and again each time the item count changes.
     */
    fun setTeasers(teasers: List<TeaserState>)
    fun navigateToSettings()
    fun showError(exception: Throwable?)
    fun navigateBack()
}
