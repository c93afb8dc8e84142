/*
 * Declares what the search screen reads and calls: teaser option settings, a page size, a paged
 * flow of teaser results, and callbacks for navigation, result clicks, screen display and
 * searching.
 */
package app.search3

import androidx.paging.PagingData
import app.snackbar2.Snackable
import app.teaser2.TeaserState
import kotlinx.coroutines.flow.Flow
import teasers.TeaserNavigationData

interface SearchScreenState : Snackable {

  val config: TeaserOptionsButtonState

  val pageSize: Int

  val results: Flow<PagingData<TeaserState>>

  fun navigateUp()

  fun navigateToContent(data: TeaserNavigationData)

  fun navigateToOptionsBottomSheet(teaserState: TeaserState)

  fun onResultClick(data: TeaserNavigationData)

  fun onScreenShown()

  fun search(searchTerm: String)
}
