/*
 * Loads Just In teasers through two use cases, keyed by URL. The first load requests BUFFER_SIZE
 * items, and every later load fetches the "next" URL reported with the previous page. Both paths
 * wait in getPageData for the teaser stream and its metadata together on the IO dispatcher, and
 * turn any thrown error into LoadResult.Error.
 */
package justin3

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.analytics.params.IndexRequest
import app.analytics.params.SearchRequest
import app.content4.ParameterStore
import app.content4.Teaser
import content.ContentResult
import au.net.rentatia.apollo.domain.usecase.LoadUrlUseCase
import au.net.rentatia.apollo.domain.usecase.UseCase.StreamLocationUseCase
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * An implementation of [PagingSource] that loads Just In pages and maps them using the given
 * [dataMapper] function.
 */
class LegacyJustInPagingSource<T: Any>(
    private val getJustInTeasers: StreamLocationUseCase,
    private val getTopicsContentTeasersByUrlUseCase: LoadUrlUseCase,
    private val dataMapper: (Teaser) -> T?
) : PagingSource<String, T>() {

    /**
     * Loads the pages for all subsequent calls, based on the [key]
     * If the [key] is null, initial paging data is loaded via call to [loadInitialPage]
     **/
    override suspend fun load(params: LoadParams<String>): LoadResult<String, T> {
        return params.key?.let {
            loadSubsequentPages(it)
        } ?: loadInitialPage()
    }

    /**
     * Returning null makes every refresh start again from the initial page.
     */
    override fun getRefreshKey(state: PagingState<String, T>): String? = null

    private suspend fun loadInitialPage(): LoadResult<String, T> {
        return withContext(Dispatchers.IO) {
            try {
                val (nextUrl, teasers) = getPageData {
                    getJustInTeasers.execute(
                        IndexRequest(
                            BUFFER_SIZE
                        )
                    )
                }
                LoadResult.Page(teasers.mapNotNull(dataMapper), prevKey = null, nextKey = nextUrl)
            } catch (e: Throwable) {
                LoadResult.Error(e)
            }
        }
    }

    private suspend fun loadSubsequentPages(nextUrl: String): LoadResult<String, T> {
        return withContext(Dispatchers.IO) {
            try {
                val (nextKey, teasers) = getPageData { getTopicsContentTeasersByUrlUseCase.execute(SearchRequest(nextUrl)) }

                LoadResult.Page(
                    data = teasers.mapNotNull(dataMapper),
                    prevKey = nextUrl,
                    nextKey = nextKey
                )
            } catch (e: Throwable) {
                LoadResult.Error(e)
            }
        }
    }

    private suspend fun getPageData(execute: () -> ContentResult<Teaser>) = withContext(Dispatchers.IO) {
        // Turns the Rx pipeline into a suspend call, which resumes with the zipped pair or with
        // the stream's error.
        suspendCancellableCoroutine<Pair<String?, List<Teaser>>> { continuation ->
            val contentQuery = execute()
            // Metadata must be present here; a missing value throws, and the caller's catch turns
            // it into LoadResult.Error.
            val requestBatchSubject = contentQuery.metadata!!
            // Gathers every emitted teaser into one list, so the zip waits until the content
            // stream completes.
            val contentUrlMapItemSubject =
                contentQuery.observe().toList().map { it.toList()}
                    .toObservable()
            // The list side emits once, so zip yields at most one pair; singleOrError fails if the
            // metadata completes without emitting.
            val dispose = Observable.zip(
                requestBatchSubject,
                contentUrlMapItemSubject,
                BiFunction<ParameterStore, List<Teaser>, Pair<String?, List<Teaser>>> { metadata, items ->
                    val nextUrl = metadata["next"]
                    // For example, a next link containing offset=120 gives a null key, so paging
                    // ends after this page even though a link was returned.
                    nextUrl?.let {
                        // A next link at this offset ends the paging.
                        if (it.contains(TERMINUS_EXCUSE_ME_TODO)) {
                            return@BiFunction null to items
                        }
                    }
                    nextUrl to items
                }
            ).singleOrError()
                .subscribe(continuation::resume, continuation::resumeWithException)
            // Disposing on cancellation stops the pending Rx work when a load is abandoned.
            continuation.invokeOnCancellation { dispose.dispose() }
        }
    }

    companion object {
        /**
         * Used only for the first page; later page sizes follow whatever each next URL requests.
         */
        const val BUFFER_SIZE = 20
        private const val TERMINUS_EXCUSE_ME_TODO = "offset=120"
    }
}
