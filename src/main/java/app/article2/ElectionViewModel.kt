/*
 * Backs an election web screen by turning tapped links into article content, an external URI to
 * open, a queued votes id, or a decision to let the web view load the link itself. `handleUrl`
 * picks the route, `fetchArticleContent` resolves article ids through `awaitContent` and publishes
 * the result on `content`, `uri` or `errors`, and analytics calls follow each outcome. The shared
 * flows have no replay, so a value emitted while nothing is collecting is lost. Only the votes-id
 * channel buffers values until they are collected.
 */
package app.article2

import analytics.events.ContentItem
import analytics.events.PageStatusEvent
import analytics2.ContentSource
import analytics2.OpenTarget
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.params.SectionRequest
import app.base.RemoteConfig
import app.content4.ContentUri
import app.content4.Teaser
import app.content.ArticleProperties
import app.error.MessageType
import au.net.rentatia.apollo.common.web.NavigationEvent
import app.navigation3.NavigationState
import app.navigation3.NavigationStateProvider
import app.navigation4.DeepLinkSupport
import app.renrifen.ArticleIdExtractor.extractArticleId
import app.renrifen.ArticleIdExtractor.extractVotesId
import app.renrifen.isSiteHost
import app.renrifen.isNewsappHost
import app.renrifen.ArticleUrls.isUnknownType
import app.renrifen.parseUri
import app.renrifen.redirectToNewsappHost
import app.webbridge.WebAudioPlayback
import app.webbridge.WebViewDeviceMessageDelegate
import au.net.rentatia.apollo.domain.usecase.UseCase.PlaceUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class ElectionViewModel(
    private val electionAnalytics: ElectionAnalyticsTracker,
    private val getContentByUriUseCase: PlaceUseCase,
    private val navigationStateProvider: NavigationStateProvider,
    savedStateHandle: SavedStateHandle,
    private val webViewDeviceMessageDelegate: WebViewDeviceMessageDelegate,
) : ViewModel(), DeepLinkSupport {

    /**
     * Stays null until the init coroutine emits the value read from saved state, so collectors
     * should expect null first.
     */
    private val _primaryUrl: MutableStateFlow<String?> = MutableStateFlow(value = null)
    val primaryUrl: StateFlow<String?> = _primaryUrl

    private val _secondaryUrl: MutableStateFlow<String?> = MutableStateFlow(value = null)
    val secondaryUrl: StateFlow<String?> = _secondaryUrl

    private val _content = MutableSharedFlow<ArticleProperties>()
    val content: SharedFlow<ArticleProperties> = _content

    private val _uri = MutableSharedFlow<Uri>()
    val uri: SharedFlow<Uri> = _uri

    /**
     * Buffered, so ids sent before the screen collects are kept. `receiveAsFlow` hands each id to
     * only one collector.
     */
    private val pendingElectionLinks = Channel<String>(Channel.BUFFERED)
    val pendingElectionLinksFlow = pendingElectionLinks.receiveAsFlow()

    private val _errors = MutableSharedFlow<MessageType>()
    val errors: SharedFlow<MessageType> = _errors

    init {
        viewModelScope.launch {
            _primaryUrl.emit(savedStateHandle.getNewsappDeepLink())
            _secondaryUrl.emit(savedStateHandle.getDeepLinkUrl())
        }
    }

    /**
     * Loads the teaser for `contentUri` asynchronously. Any failure emits `ERROR_SOMETHING_WRONG`,
     * logs the error and emits nothing else.
     */
    fun fetchArticleContent(contentUri: ContentUri, anchor: String?) {
        viewModelScope.launch {
            val abcContent = try {
                var response = awaitContent(contentUri)
                // A null anchor leaves the response unchanged. Anchor "results" turns a canonical
                // URL "…/a" into "…/a#results".
                response = anchor?.let { appendAnchor(response, anchor) } ?: response
                response
            } catch (e: Throwable) {
                _errors.emit(MessageType.ERROR_SOMETHING_WRONG)
                electionAnalytics.logError(e)
                return@launch
            }

            // Known document types are published as article properties. Unknown ones are opened
            // through their canonical URL instead.
            if (!isUnknownType(abcContent.docType)) {
                _content.emit(mapContent(abcContent))
            } else {
                // A missing or unparsable canonical URL falls through to the `run` block and
                // reports an error.
                abcContent.canonicalUrl?.let { it.parseUri() }?.let { uri ->
                    _uri.emit(uri)
                    electionAnalytics.trackExternalClick(ContentItem(uri.toString(), uri.toString(), OpenTarget.ARTICLE))
                } ?: run {
                    _errors.emit(MessageType.ERROR_SOMETHING_WRONG)
                    electionAnalytics.reportUrlParseFailure()
                }
            }
        }
    }

    /**
     * Returns true when this view model took over the link and false when the web view should load
     * it. Checks run in order: article id, votes id, newsapp host, the caller's handler on the
     * redirected URI, site host, and then an external open.
     */
    fun handleUrl(uriString: String?, isHandledElectionLink: (Uri) -> Boolean): Boolean {
        uriString?.let {
            it.parseUri()?.let { uri ->
                val articleId = extractArticleId(uri)
                val anchor = uri.fragment
                // With the remote flag off, votes links are never matched here and go on to the
                // host checks.
                val videoId = if (RemoteConfig.isPlayElectionAudioFromUrl) extractVotesId(uri) else null

                when {
                    articleId != null ->
                        fetchArticleContent(ContentUri.ofArticle(articleId), anchor)

                    videoId != null ->
                        viewModelScope.launch {
                            pendingElectionLinks.send(element = videoId)
                        }

                    uri.isNewsappHost -> return false
                    else -> if (isHandledElectionLink(uri.redirectToNewsappHost())) return true else if (uri.isSiteHost) return false else
                        viewModelScope.launch {
                            _uri.emit(uri)
                            electionAnalytics.trackExternalClick(
                                ContentItem(uri.toString(), uri.toString(), OpenTarget.ARTICLE),
                            )
                        }
                }
                // Reached for the article, votes-id and external-open branches.
                return true
            }
        }
        // Also the result for a null string or one that `parseUri` cannot parse.
        return false
    }

    /**
     * Bridges the single Rx subscription into a suspend call. Disposing on cancellation stops the
     * request when `viewModelScope` is cleared mid-fetch.
     */
    private suspend fun awaitContent(abcUri: ContentUri): Teaser = suspendCancellableCoroutine { continuation ->
        val disposable = getContentByUriUseCase.execute(SectionRequest(abcUri))
            .toSingle()
            .subscribe(
                { continuation.resume(it) },
                { continuation.resumeWithException(it) },
            )
        continuation.invokeOnCancellation { disposable.dispose() }
    }

    /**
     * A missing canonical URL becomes an empty string.
     */
    private fun mapContent(teaser: Teaser): ArticleProperties =
        ArticleProperties(
            id = teaser.identifier,
            canonicalUrl = teaser.canonicalUrl.orEmpty(),
            docType = teaser.docType,
        )

    suspend fun handleDeviceMessage(
        message: String,
        webAudioPlayback: WebAudioPlayback,
    ): String? = webViewDeviceMessageDelegate.handleWebViewMessage(message, webAudioPlayback)

    /**
     * `WhileSubscribed(5000L)` keeps the upstream alive for five seconds after the last collector
     * leaves, so a brief resubscribe does not restart it. Until the first value arrives,
     * `initialState` is shown.
     */
    val navigationState: StateFlow<NavigationState> = navigationStateProvider.state.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000L),
        navigationStateProvider.initialState,
    )

    /**
     * Records a share click, then posts a `ShareSheet` event carrying the parsed URL, the
     * "election" label and the news content source.
     */
    fun navigateToElection(url: String) {
        electionAnalytics.trackShareClick()
        navigationStateProvider.postNavigationEvent(
            NavigationEvent.ShareSheet(
                url.parseUri(),
                "election", null,
                contentSource = ContentSource.ABCNEWS.value,
            ),
        )
    }

    /**
     * Exit, interact and enter each send a `PageStatusEvent` with the matching status, through
     * three different tracker methods.
     */
    fun trackExit(url: String, title: String) =
        electionAnalytics.trackScreenRead(PageStatusEvent(url, title, PageStatusEvent.PageStatus.EXIT))

    fun trackInteract(url: String, title: String) =
        electionAnalytics.logScreenRead(PageStatusEvent(url, title, PageStatusEvent.PageStatus.INTERACT))

    fun trackEnter(url: String, title: String) =
        electionAnalytics.trackElectionScreenRead(
            PageStatusEvent(url, title, PageStatusEvent.PageStatus.ENTER),
        )

    private fun appendAnchor(content: Teaser, anchor: String?): Teaser =
        content.copy(
            canonicalUrl = content.canonicalUrl?.let {
                listOf(content.canonicalUrl ?: "", anchor ?: "")
                    .joinToString(separator = "#")
            },
        )
}
