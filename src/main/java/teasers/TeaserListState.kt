package teasers

import androidx.paging.PagingData
import app.teaser2.TeaserState
import kotlinx.coroutines.flow.Flow

/**
 * Interface Ui state for teasers paged list
 */
interface TeaserListState {
    val teasers: Flow<PagingData<TeaserState>>
    /**
     * Number of loading skeletons shown while a refresh is loading.
     */
    val count: Int
}
