/*
 * Declares suspending calls to save one teaser's state and refresh collections by id.
 */
package justin

import app.teaser2.TeaserState
import teasers.TeaserNavigationData

interface JustInStateStore {

    suspend fun saveTeaserState(teaserState: TeaserState)

    suspend fun refreshCollections(data: TeaserNavigationData, collectionIds: List<String>)
}
