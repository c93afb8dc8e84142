/*
 * Declares what JustInScreen needs from its state: the paging flow, tracker, top bar source and
 * options, plus callbacks for navigation data, loaded teasers and load errors.
 */
package justin2

import justin.TeaserOptions
import justin.JustInSink
import teasers.TeaserNavigationData
import app.teaser2.TeaserState
import kotlinx.coroutines.flow.Flow
import androidx.paging.PagingData
import app.topappbar.TitleSource
import app.snackbar2.Snackable

interface JustInState: Snackable {
    val tracker: JustInSink
    val actions: TitleSource
    val options: TeaserOptions

    fun getTeaserPages(): Flow<PagingData<TeaserState>>
    fun navigateToOptionsBottomSheet(teaserState: TeaserState)
    fun setData(data: TeaserNavigationData)
    fun setTeasers(teasers: List<TeaserState>)
    /**
     * JustInScreen uses this as the skeleton count while refreshing.
     */
    fun getItemCount(): Int
    fun setLoadError(exception: Throwable?)
}
