/*
 * Exposes a paged stream of Just In teasers, built by a Pager over JustInPagingSource and cached
 * in viewModelScope so that collectors share one loaded list. Every paging source gets the same
 * stateListener and disposables. The listener turns source callbacks into the isLoading flag and a
 * one-off error event, and onCleared clears the subscriptions that sources added to disposables.
 */
package au.net.rentatia.apollo.homescreen.justin.justin2

import androidx.annotation.Keep
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import au.net.rentatia.apollo.domain.usecase.UseCase
import au.net.rentatia.dls.dlscomponents.cards.data.ItemProperties
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import unnamed.AnalyticsController
import unnamed.ErrorType
import unnamed.Event
import unnamed.LinkReferrer
import unnamed.ListItem
import unnamed.MutableLiveEvent
import unnamed.PagerStateListener

internal class JustIn2ViewModel(
  private val getJustInTeasers: UseCase.GetJustInTeasers,
  private val getTeasersByUrlUseCase: UseCase.GetTopicsContentTeasersByUrl,
  private val analyticsController: AnalyticsController,
  private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

  /**
   * Starts true so the screen shows loading before any source reports back.
   */
  val isLoading: ObservableBoolean = ObservableBoolean(true)
  val errorEvent: MutableLiveEvent<Event<ErrorType>> = MutableLiveEvent()

  val stateListener: PagerStateListener = object : PagerStateListener {
    override fun onDataLoaded() {
      isLoading.set(false)
    }

    override fun onLoadError(description: String, error: Throwable?) {
      var errorMessage = description
      // A non-null localized message from the throwable replaces the description, so analytics
      // records the exception's own text when it has one.
      error?.localizedMessage?.let { errorMessage = it }
      analyticsController.trackError(errorMessage)
      isLoading.set(false) // when error is occured, set loading as false
      errorEvent.post(Event(ErrorType.ERROR_SOMETHING_WRONG))
    }

    override fun onServerCalled() {
      isLoading.set(true)
    }
  }

  val rowClickEvent: MutableLiveEvent<Event<RowClickEvent>> = MutableLiveEvent()

  val refreshEvent: MutableLiveEvent<Event<Unit>> = MutableLiveEvent()

  val pagingData: Flow<PagingData<ListItem.Teaser>> = run first@{

    // Each page asks for 20 items, and the next page is fetched once the visible position comes
    // within 10 items of the loaded end.
    val config = PagingConfig(pageSize = 20, prefetchDistance = 10)
    // A factory rather than one instance, because Paging needs a new source for every refresh or
    // invalidation.
    val justInPagingSource = {
      JustInPagingSource(
        getJustInTeasers = this@JustIn2ViewModel.getJustInTeasers,
        getTeasersByUrlUseCase = this@JustIn2ViewModel.getTeasersByUrlUseCase,
        compositeDisposable = this@JustIn2ViewModel.disposables,
        stateListener = this@JustIn2ViewModel.stateListener
      )
    }

    return@first Pager(
      config = config,
      pagingSourceFactory = justInPagingSource
    ).flow
      .cachedIn(viewModelScope)
  }

  // Only read lazily by the paging source factory, after construction has finished
  private val disposables = CompositeDisposable()

  @Keep
  class RowClickEvent(
    val index: Int,
    val items: List<ItemProperties>,
    val referrer: LinkReferrer
  )

  override fun onCleared() {
    // Disposes the metadata subscriptions that paging sources registered while loading.
    this.disposables.clear()
  }
}
