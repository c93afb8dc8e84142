/*
 * Declares the suspending callbacks for refreshing, retrying, changing a teaser's collection ids
 * and reporting a changed teaser state.
 */
package app.fendevan

import app.teaser2.TeaserState
import teasers.TeaserNavigationData

interface MineDorActions {
  suspend fun onRefresh()
  suspend fun onRetry()
  suspend fun onCollectionChanged(data: TeaserNavigationData, collectionIds: List<String>)
  suspend fun onTeaserStateChanged(teaserState: TeaserState)
}
