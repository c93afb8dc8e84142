/*
 * Loads Just In teasers page by page, keyed by URL strings. The keyless first load fetches a batch
 * of 20, and later loads fetch the URL that the previous response's metadata named as next. Each
 * response's metadata and data streams become a LoadResult, with progress and failures reported
 * through the shared listener.
 */
package au.net.rentatia.apollo.homescreen.justin.justin2

import androidx.paging.PagingSource
import androidx.paging.PagingState
import au.net.rentatia.apollo.domain.usecase.UseCase
import au.net.rentatia.terminus.domain.model.AbcMetadata
import au.net.rentatia.terminus.domain.model.AbcNewsTeaser
import au.net.rentatia.terminus.domain.model.AbcTopic
import au.net.rentatia.terminus.domain.model.ObservableResponse
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.LimitParam
import unnamed.ListItem
import unnamed.PagerStateListener
import unnamed.UrlParam

internal class JustInPagingSource(
  private val getJustInTeasers: UseCase.GetJustInTeasers,
  private val getTeasersByUrlUseCase: UseCase.GetTopicsContentTeasersByUrl,
  private val compositeDisposable: CompositeDisposable,
  private val stateListener: PagerStateListener,
) : PagingSource<String, ListItem.Teaser>() {

  class EmptyListException : Exception()

  private val topic = AbcTopic(
    "justin",
    "Just In",
    null,
    null,
    null,
    null,
    false,
    false,
    false,
    "abcapp://justin/dummy_content_url",
    null,
    null
  )

  // Key of the previously loaded page; null until the first page has been loaded
  private var nextUrl: String? = null

  /**
   * Null makes a refresh start again from the keyless first-page request.
   */
  override fun getRefreshKey(state: PagingState<String, ListItem.Teaser>): String? = null

  override suspend fun load(params: LoadParams<String>): LoadResult<String, ListItem.Teaser> {
    return params.key?.let {
      // Runs on IO because toLoadResult blocks on the data stream.
      withContext(Dispatchers.IO) {
        val result = getTeasersByUrlUseCase.execute(UrlParam(it))
        result.toLoadResult()
      }
    } ?: withContext(Dispatchers.IO) {
      // Only the keyless first load reports a server call, so isLoading turns true just for it.
      stateListener.onServerCalled()
      val result = getJustInTeasers.execute(LimitParam(20))
      result.toLoadResult()
    }
  }

  private fun ObservableResponse<AbcNewsTeaser>.toLoadResult(): LoadResult<String, ListItem.Teaser> {
    var nextKey: String? = null

    // A failure here is reported, clears the next key and is swapped for empty metadata, so that
    // page gets no next key.
    metadata
      .doOnNext { metadata ->
        nextKey = metadata.nextUrl
      }
      .doOnError { error ->
        nextKey = null
        stateListener.onLoadError(description = error.toString(), error = error)
      }
      .onErrorReturnItem(AbcMetadata())
      .subscribe()
      .also {
        compositeDisposable.add(it)
      }

    val items: List<ListItem.Teaser> = data
      .doOnError { error ->
        stateListener.onLoadError(description = error.toString(), error = error)
      }
      .onErrorReturnItem(AbcNewsTeaser.EMPTY)
      .filter {
        it != AbcNewsTeaser.EMPTY
      }
      .map {
        ListItem.Teaser(it, topic)
      }
      .toList()
      .blockingGet()

    // An empty result becomes an error only while nextUrl is null, as on the first load; a first
    // load with no items yields EmptyListException instead of an empty page.
    val loadResult: LoadResult<String, ListItem.Teaser> = if (items.isEmpty() && nextUrl == null) {
      val message = "loadJustInItems: loadResult is empty"
      stateListener.onLoadError(description = message, error = null)
      LoadResult.Error(EmptyListException())
    } else {
      stateListener.onDataLoaded()
      LoadResult.Page(
        data = items,
        prevKey = nextUrl,
        nextKey = nextKey
      )
    }
    // Kept so the following load uses it as its previous key.
    nextUrl = nextKey
    return loadResult
  }
}
