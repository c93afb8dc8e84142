/*
 * Suspending contract for search data: accept a teaser state, refresh, record a teaser click.
 */
package app.search3

import app.teaser2.TeaserState
import teasers.TeaserNavigationData

interface SearchDataSource {

    suspend fun submitTeaserState(teaserState: TeaserState)

    suspend fun refresh()

    suspend fun recordTeaserClick(data: TeaserNavigationData)
}
