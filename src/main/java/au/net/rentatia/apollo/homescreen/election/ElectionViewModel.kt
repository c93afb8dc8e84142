/*
 * Backs an election screen that shows web content and receives links and device messages from it.
 * At start it publishes the election URL and fragment taken from the saved state. handleUrl sends
 * each link down one route: fetching article content, which ends on pages, uris or errors; sending
 * an external URL on urls; emitting the Uri on uris; or returning false so the caller handles it.
 * Track and navigation calls report to the analytics object, and pageState shares the navigation
 * provider's states.
 */
package au.net.rentatia.apollo.homescreen.election

import analytics.ElectionAnalytics
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.AppBrand
import app.AppLinkType
import au.net.rentatia.apollo.domain.usecase.UseCase
import au.net.rentatia.apollo.webbridge.WebViewDeviceMessageDelegate
import audio.WebAudioPlayback
import bridge.ElectionBridge
import content.AbcUri
import content.Article
import events.ElectionEvent
import events.OpenAppEvent
import features.FeatureFlags
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import message.MoreAbcItem
import navigation.NavigationCommand
import navigation.NavigationState
import navigation.NavigationStateProvider
import page.ElectionContent
import request.GetContentRequest
import util.ElectionLinks
import util.LinkRules
import util.StatusChecks
import util.UriParser
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class ElectionViewModel(
    private val electionAnalytics: ElectionAnalytics,
    private val getContentByUriUseCase: UseCase.GetContentByUri,
    private val navigationStateProvider: NavigationStateProvider,
    savedStateHandle: SavedStateHandle,
    private val webViewDeviceMessageDelegate: WebViewDeviceMessageDelegate
) : ViewModel(), ElectionBridge {

    private val electionUrlState = MutableStateFlow<String?>(null)
    val electionUrl: StateFlow<String?> = electionUrlState

    private val fragmentState = MutableStateFlow<String?>(null)
    val fragment: StateFlow<String?> = fragmentState

    /**
     * These shared flows have no replay, so a value emitted while nothing is collecting is
     * dropped.
     */
    private val pageEvents = MutableSharedFlow<ElectionContent>()
    val pages: SharedFlow<ElectionContent> = pageEvents

    private val uriEvents = MutableSharedFlow<Uri>()
    val uris: SharedFlow<Uri> = uriEvents

    /**
     * Unlike the shared flows, this buffered channel keeps URLs sent before a collector starts.
     * receiveAsFlow gives each URL to only one collector.
     */
    private val urlChannel = Channel<String>(Channel.BUFFERED)
    val urls = urlChannel.receiveAsFlow()

    private val errorEvents = MutableSharedFlow<MoreAbcItem>()
    val errors: SharedFlow<MoreAbcItem> = errorEvents

    /**
     * Both values are emitted in one coroutine, so the fragment is published after the URL.
     */
    init {
        viewModelScope.launch {
            electionUrlState.emit(resolveElectionUrl(savedStateHandle))
            fragmentState.emit(resolveFragment(savedStateHandle))
        }
    }

    /**
     * The upstream stays active for 5 seconds after the last subscriber leaves. This lets a quick
     * resubscribe, such as after a configuration change, reuse it. Until the provider emits, the
     * state is initialState().
     */
    val pageState: StateFlow<NavigationState> = navigationStateProvider.states().stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        navigationStateProvider.initialState()
    )

    /**
     * Passes the web page's message and its audio playback to the delegate and returns the
     * delegate's result unchanged.
     */
    override suspend fun handleDeviceMessage(message: String, webAudioPlayback: WebAudioPlayback) =
        webViewDeviceMessageDelegate.handleMessage(message, webAudioPlayback)

    /**
     * Returns true when the link has been handled by this view model.
     */
    fun handleUrl(url: String?, isHandledElectionLink: (Uri) -> Boolean) = when {
        // A null url, or one UriParser cannot parse (through the trailing ?: false), returns
        // false.
        url != null -> UriParser.parse(url)?.let { uri ->
            val electionId = ElectionLinks.idOf(uri)
            val fragmentUrl = uri.fragment

            val externalUrl: String? =
                if (FeatureFlags.isEnabled()) ElectionLinks.urlOf(uri)
                else null

            // Branch order matters. An election id wins over an external URL. Ignored links are
            // rejected before the callback is asked, and a link is treated as external only after
            // the callback declines it.
            when {
                electionId != null -> {
                    // Returns true at once, while the content arrives later on pages, uris or
                    // errors.
                    fetchArticleContent(AbcUri.fromString(electionId), fragmentUrl)
                    true
                }

                externalUrl != null -> {
                    viewModelScope.launch {
                        urlChannel.send(externalUrl)
                    }
                    true
                }

                LinkRules.isIgnored(uri) -> false

                isHandledElectionLink(LinkRules.toAbcUri(uri)) -> true

                LinkRules.isExternal(uri) -> false

                else -> {
                    viewModelScope.launch {
                        uriEvents.emit(uri)
                        // The same URI string fills both string fields of the event.
                        electionAnalytics.openApp(OpenAppEvent(uri.toString(), uri.toString(), AppLinkType.ARTICLE))
                    }
                    true
                }
            }
        } ?: false

        else -> false
    }

    fun navigateToElection(url: String) {
        // Analytics is flushed before navigation leaves this screen.
        electionAnalytics.flush()
        navigationStateProvider.navigate(
            NavigationCommand.Election(
                uri = UriParser.parse(url),
                category = "election",
                brand = AppBrand.ABCNEWS.value,
            )
        )
    }

    fun trackExit(url: String, title: String) {
        electionAnalytics.exit(ElectionEvent(url, title, ElectionEvent.Action.EXIT))
    }

    fun trackInteract(url: String, title: String) {
        electionAnalytics.interact(ElectionEvent(url, title, ElectionEvent.Action.INTERACT))
    }

    fun trackEnter(url: String, title: String) {
        electionAnalytics.enter(ElectionEvent(url, title, ElectionEvent.Action.ENTER))
    }

    private fun appendAnchor(article: Article, anchor: String) =
        article.copy(
            url = article.url?.let { listOf(it, anchor).joinToString("#") }
        )

    private fun fetchArticleContent(abcUri: AbcUri, fragment: String?) {
        viewModelScope.launch {
            // Any Throwable from fetching, including the error from fetchPage's failure listener,
            // emits a generic error and reports it. return@launch then ends the coroutine.
            val article = try {
                fetchPage(abcUri).let { article ->
                    if (fragment != null) {
                        appendAnchor(article, fragment)
                    } else {
                        article
                    }
                }
            } catch (exception: Throwable) {
                errorEvents.emit(MoreAbcItem.ERROR_SOMETHING_WRONG)
                electionAnalytics.reportError(exception)
                return@launch
            }
            // For a failed status, the article's own URL is opened instead. If that URL is missing
            // or cannot be parsed, a generic error is shown and the fallback is recorded.
            if (StatusChecks.isFailure(article.status)) {
                val uri = article.url?.let { UriParser.parse(it) }
                if (uri == null) {
                    errorEvents.emit(MoreAbcItem.ERROR_SOMETHING_WRONG)
                    electionAnalytics.showFallback()
                } else {
                    uriEvents.emit(uri)
                    electionAnalytics.openApp(
                        OpenAppEvent(uri.toString(), uri.toString(), AppLinkType.ARTICLE)
                    )
                }
            } else {
                pageEvents.emit(
                    ElectionContent(
                        title = article.title,
                        url = article.url.orEmpty(),
                        status = article.status
                    )
                )
            }
        }
    }

    // Suspends until the use case's task reports the article or an error.
    private suspend fun fetchPage(abcUri: AbcUri): Article =
        suspendCoroutine { continuation ->
            getContentByUriUseCase.run(GetContentRequest(abcUri)).asTask().apply {
                // The first listener resumes with the article. The second resumes with the error,
                // which is thrown from fetchPage into its caller.
                addListeners(
                    { article -> continuation.resume(article) },
                    { error -> continuation.resumeWithException(error) }
                )
            }
        }
}
