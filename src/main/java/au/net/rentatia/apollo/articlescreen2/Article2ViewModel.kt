/*
 * Backs an article screen by publishing what to show through observable streams that the UI reads.
 * showItem either publishes complete item properties at once or fetches the content by URI through
 * loadArticle. A fetched item of an external document type goes to uriState and is tracked as a
 * content view; any other item is converted and goes to itemPropertiesState. A failed fetch, an
 * external URL that cannot be parsed, or a qualifying web view error each emit the same generic
 * error state and are logged. isArticleSaved answers from the repository of saved URIs.
 */
package au.net.rentatia.apollo.articlescreen2

import android.net.Uri
import androidx.transition.CanvasUtils
import au.net.rentatia.apollo.domain.usecase.UseCase
import au.net.rentatia.dls.dlscomponents.cards.data.ItemProperties
import au.net.rentatia.dls.dlscomponents.cards.data.TopicProperties
import au.net.rentatia.terminus.domain.model.AbcNewsTeaser
import au.net.rentatia.terminus.domain.model.AbcUri
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.AnalyticsController
import unnamed.Article
import unnamed.ArticleScreenErrorState
import unnamed.BaseViewModel
import unnamed.ContentRequestParams
import unnamed.ContentType
import unnamed.Event
import unnamed.MainThreadLogger
import unnamed.NotificationTopicManager
import unnamed.Preferences
import unnamed.QuickLiveData
import unnamed.ResultObserver
import unnamed.SaveContentToPlaylistUseCase
import unnamed.SaveContentToPlaylistUseCaseImpl
import unnamed.StreamHandle
import unnamed.Subscription
import unnamed.UiSchedulers
import unnamed.WebViewError
import unnamed.toItemProperties

class Article2ViewModel(
    private val getContentByUriUseCase: UseCase.GetContentByUriUseCase,
    private val savedArticlesUseCase: SaveContentToPlaylistUseCase,
    private val preferences: Preferences,
    private val analyticsController: AnalyticsController,
    private val notificationTopicManager: NotificationTopicManager,
    private val ioDispatcher: CoroutineDispatcher
) : BaseViewModel() {

    val itemPropertiesState = QuickLiveData<ItemProperties>()
    val uriState = QuickLiveData<Uri>()
    val errorState = QuickLiveData<ArticleScreenErrorState>()
    val reloadEvent = QuickLiveData<Unit>()
    val dismissEvent = QuickLiveData<Unit>()
    val subscriptionState = QuickLiveData<Subscription>()
    val articleState = QuickLiveData<Article>()
    val topicIdState = QuickLiveData<String?>()

    /**
     * Results are observed on the main thread so that the state updates reach observers on the UI
     * thread.
     */
    private fun loadArticle(abcUri: AbcUri, topicProps: TopicProperties) {
        getContentByUriUseCase.execute(ContentRequestParams(abcUri))
            .data
            .observeOn(UiSchedulers.mainThread())
            .subscribe(object : ResultObserver<AbcNewsTeaser> {

                override fun onSubscribe(d: StreamHandle) {
                }

                override fun onSuccess(content: AbcNewsTeaser) {
                    // External document types are not converted for display; their canonical URL
                    // is opened instead. A null or unparsable URL falls through to the error
                    // state.
                    if (CanvasUtils.isExternalDocType(content.docType)) {
                        val uri = content.canonicalUrl?.let { CanvasUtils.parseUri(it) }
                        if (uri != null) {
                            showExternalUri(uri)
                        } else {
                            errorState.emit(ArticleScreenErrorState.ERROR_SOMETHING_WRONG)
                            analyticsController.logMessage("Article2ScreenViewModel: Unable to parse external URL ${content.canonicalUrl}")
                        }
                    } else {
                        // The caller's topic properties are carried into the converted item,
                        // because the fetched teaser is converted together with them.
                        val converted = content.toItemProperties(topicProps)
                        itemPropertiesState.updateValue(Event(converted))
                    }
                }

                override fun onError(e: Throwable) {
                    errorState.emit(ArticleScreenErrorState.ERROR_SOMETHING_WRONG)
                    analyticsController.logError("ArticleScreenViewModel", e.message)
                }
            })
    }

    /**
     * A complete item needs no network call. An incomplete one is fetched by its id, converted to
     * an AbcUri, and its topic is kept for the later conversion.
     */
    fun showItem(itemProperties: ItemProperties) {
        if (itemProperties.isComplete) {
            itemPropertiesState.updateValue(Event(itemProperties))
        } else {
            loadArticle(itemProperties.id.toAbcUri(), itemProperties.topic)
        }
    }

    internal fun reportError(error: WebViewError, url: String?) {
        // Only failures of site pages are reported, not those of images or JSON resources
        val isAbcUrl = url != null &&
                !Pattern.compile(".ico$|.png$|.jpg$|.jpeg$|.webp$|.gif$").matcher(url).find() &&
                !Pattern.compile(".json$").matcher(url).find() &&
                Uri.parse(url)?.host?.contains("publisher.example") ?: false
        if (isAbcUrl) {
            errorState.emit(ArticleScreenErrorState.ERROR_SOMETHING_WRONG)
            val errorMessage = if (url == null) "" else "$url - ${error.message}"
            analyticsController.logError("ArticleScreenViewModel", errorMessage)
            MainThreadLogger.captureException("ArticleScreenViewModel", errorMessage)
        }
    }

    /**
     * A null URL counts as not saved. Otherwise the URL is turned into an AbcUri and looked up
     * among the saved URIs. The cast requires the injected use case to be
     * SaveContentToPlaylistUseCaseImpl.
     */
    fun isArticleSaved(canonicalUrl: String?) =
        if (canonicalUrl == null) {
            false
        } else {
            val uri = canonicalUrl.toAbcUri()
            (savedArticlesUseCase as SaveContentToPlaylistUseCaseImpl).repository.getSavedUris().contains(uri)
        }

    /**
     * The URI string is passed as both identifiers of the tracked view, and the view is typed as
     * an article.
     */
    private fun showExternalUri(uri: Uri) {
        uriState.updateValue(Event(uri))
        analyticsController.trackContentView(
            uri.toString(),
            uri.toString(),
            ContentType.ARTICLE
        )
    }

    /**
     * Both the fetch path and the saved check build their keys through this helper, so URIs are
     * generated the same way in each.
     */
    private fun String.toAbcUri() = AbcUri.generate(this)
}
