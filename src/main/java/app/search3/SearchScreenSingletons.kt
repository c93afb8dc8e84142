/*
 * Supplies fixed composable lambdas: one draws a snackbar for the snackbar data it receives, the
 * other draws the search screen backed by a state object that does nothing. That state returns an
 * empty results flow and ignores every navigation, click, screen-shown and search call, so the
 * screen renders without data or side effects.
 */
package app.search3

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.paging.PagingData
import app.apollo.ui.Snackbar
import app.teaser2.TeaserState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import teasers.TeaserNavigationData

object SearchScreenSingletons {

  /**
   * The caller supplies the snackbar data, and it is passed unchanged to the app's Snackbar.
   */
  val topBarContent: @Composable (SnackbarData) -> Unit = @Composable { snackbarData ->
    SearchTopBarSlot.renderTopBar(snackbarData)
  }

  private object SearchTopBarSlot {
    @Composable
    fun renderTopBar(snackbarData: SnackbarData) {
      Snackbar(snackbarData = snackbarData)
    }
  }

  val searchContent: @Composable () -> Unit = @Composable {
    SearchContentSlot.renderContent()
  }

  private object SearchContentSlot {
    @Composable
    fun renderContent() {
      SearchScreen(
          state = FakeSearchScreenState(),
      )
    }

    private class FakeSearchScreenState : SearchScreenState {
      override val config: TeaserOptionsButtonState = teaserOptionsButton()
      override val snackbarHostState: SnackbarHostState = SnackbarHostState()
      /**
       * flowOf() with no arguments completes without emitting, so no paging data ever arrives.
       */
      override val results: Flow<PagingData<TeaserState>> = flowOf()
      override val pageSize: Int = 20

      override fun navigateUp() = Unit

      override fun navigateToContent(data: TeaserNavigationData) = Unit

      override fun navigateToOptionsBottomSheet(teaserState: TeaserState) = Unit

      override fun onResultClick(data: TeaserNavigationData) = Unit

      override fun onScreenShown() = Unit

      override fun search(searchTerm: String) = Unit
    }
  }
}
