/*
 * Backs the teaser options bottom sheet. It relays selected teaser ids, mirrors the shared
 * navigation state, builds the sheet's actions for a teaser, and forwards user actions to
 * analytics, the subscription store or navigation events. To open the sheet,
 * navigateToTeaserOptionsBottomSheet fetches the teaser through terminusClient, then
 * buildMenuOptions asks the store whether it is saved, then the nav graph receives the teaser and
 * its options.
 */
package nordadex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.article.common.ShareSheetAction
import app.content2.Content
import au.net.rentatia.apollo.graphql.getTeaserItemForId
import app.content4.ContentUri
import app.navigation3.AppNavGraph
import app.navigation3.NordaDexTeaser
import au.net.rentatia.apollo.common.web.NavigationEvent
import app.navigation3.NavigationState
import app.navigation3.NavigationStateProvider
import app.renrifen.capitalizeWords
import app.renrifen.parseUri
import au.net.rentatia.apollo.terminus.TerminusClient
import content.TopicSubscriptionStore
import ic.Authentication
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import topstories.TopStoriesConfig

/**
 * NordaDexViewModel
 *
 * Specific ViewModel for managing article bottom sheet state.
 */
class NordaDexViewModel(
    private val terminusClient: TerminusClient,
    private val savedArticleUseCase: TopicSubscriptionStore,
    private val navigationStateProvider: NavigationStateProvider,
    private val authentication: Authentication,
    private val analytics: StoryOptionsAnalytics,
    val config: TopStoriesConfig
) : ViewModel() {

    // Teaser selection flow
    private val selectedTeaserIdFlow = MutableSharedFlow<String>()
    /**
     * The flow has no replay, so an id emitted while nothing collects is dropped, and late
     * collectors never see earlier ids.
     */
    val selectedTeaserId: SharedFlow<String> = selectedTeaserIdFlow.asSharedFlow()

    /**
     * Navigation state flow for triggering bottom sheet display
     */
    val teaserOptionsState: StateFlow<NavigationState> = navigationStateProvider.state
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = navigationStateProvider.initialState
        )

    fun updateSelectedTeaserId(id: String) {
        // emit suspends, so it runs in viewModelScope; the launch is cancelled if the view model
        // is cleared before delivery.
        viewModelScope.launch {
            selectedTeaserIdFlow.emit(id)
        }
    }

    /**
     * Check if user is logged in (derived from authentication)
     */
    fun isLoggedIn() = authentication.isLoggedIn

    fun trackSheetOpened() {
        analytics.logCancelClick()
    }

    /**
     * Convert subject string to hashtag format.
     * Properly handles content in parentheses by removing the entire parentheses section
     */
    fun toHashtag(subject: String): String {
        val cleaned = subject.capitalizeWords()
        // The non-greedy group removes each parenthesised section on its own and the alternative
        // strips all whitespace, so "Rugby League (Nrl)" becomes "#RugbyLeague" and "A (b) C (d)"
        // becomes "#AC".
        return "#" + cleaned.replace(Regex("""\((.*?)\)|\s"""), "")
    }


    private fun isSaved(teaser: Content.Teaser): Boolean {
        // The key is built from source, type and id, the same triple that saveArticle and
        // unsaveArticle build from a NordaDexTeaser.
        val contentUri = ContentUri(teaser.contentSource, teaser.contentType, teaser.id)
        return savedArticleUseCase.isSubscribed(contentUri)
    }



    /**
     * The order is fixed: MORE and LESS first, then SHARE, then exactly one of SAVE or UNSAVE. The
     * list is therefore never empty; with the flag off, no canonical URL and an unsaved teaser it
     * is just [SAVE].
     */
    fun buildMenuOptions(teaser: Content.Teaser): List<ShareSheetAction> {
        val options = mutableListOf<ShareSheetAction>()

        // Only show More/Less options if feature flag is enabled and teaser (or its target) has subjects
        if (config.isTeaserOptionsMoreLessEnabled && (teaser.subjects.isNotEmpty() || teaser.target?.subjects.isNullOrEmpty().not())) {
            // A null target counts as having no subjects, so only the teaser's own subjects or a
            // non-empty target list enable these two options.
            options.addAll(listOf(ShareSheetAction.MORE, ShareSheetAction.LESS))
        }
        if(teaser.canonicalURL != null) options.add(ShareSheetAction.SHARE)
        if (isSaved(teaser)) options.add(ShareSheetAction.UNSAVE) else options.add(ShareSheetAction.SAVE)
        return options
    }

    fun trackSubjectAction(articleId: String, subjectId: String) {
        analytics.logHashtagClick(articleId, subjectId)
    }

    fun trackTeaserAction(articleId: String) {
        analytics.logEllipsesClick(articleId)
    }

    fun trackLoginClick() {
        analytics.logLoginClick()
    }

    fun trackSeeLessSubmission() {
        analytics.logSeeLessSportSubmission()
    }

    fun trackLinkAction(articleId: String) {
        analytics.logSeeMoreClick(articleId)
    }

    fun shareArticle(url: String, contentId: String, contentType: String, contentSource: String) {
        // Log analytics event for share button click
        analytics.logShareClick()

        // Navigate to share sheet
        val shareUrl = url.parseUri()
        // Analytics is logged before the URL is parsed and the event is posted to the shared
        // navigation state.
        navigationStateProvider.postNavigationEvent(NavigationEvent.ShareSheet(shareUrl, contentId, contentType, contentSource))
    }

    /**
     * This is suspending because the teaser is fetched remotely before navigation. The caller
     * supplies the NavController.
     */
    suspend fun navigateToTeaserOptionsBottomSheet(
        teaserId: String,
        navController: NavController
    ) {
        try {
            // Guard: Only navigate if there is a current route and it is not already the NordaDex
            val currentBackStackEntry = navController.currentBackStackEntry
            // The sheet is not stacked on itself, and nothing happens when no destination is on
            // the back stack yet.
            if (currentBackStackEntry == null || AppNavGraph.isNordaDexDestination(currentBackStackEntry.destination)) {
                return
            }
            // Only TerminusClient.ErrorException is swallowed below; any other exception from the
            // fetch or navigation reaches the caller.
            val teaser = terminusClient.getTeaserItemForId(teaserId)
            val options = buildMenuOptions(teaser)
            AppNavGraph.navigateToNordaDex(navController, teaser, options)
        } catch (_: TerminusClient.ErrorException) {
            // Keep UI resilient
        }
    }

    fun saveArticle(teaser: NordaDexTeaser) {
        // The click is logged at once, but the store update runs asynchronously in viewModelScope.
        analytics.logSaveClick()
        viewModelScope.launch {
            savedArticleUseCase.setUriIndex(ContentUri(teaser.contentSource, teaser.contentType, teaser.id), null)
        }
    }

    fun trackSubjectOpen(subjectId: String) {
        analytics.unfollowSubject(subjectId)
    }

    fun trackHideAction() {
        analytics.logLoginCancelClick()
    }

    fun trackHideSubject(subjectId: String) {
        analytics.hideSubject(subjectId)
    }

    fun trackBottomSheetDismiss(articleId: String) {
        analytics.logCancelClick()
    }

    fun unsaveArticle(teaser: NordaDexTeaser) {
        analytics.logRemoveClick()
        viewModelScope.launch {
            savedArticleUseCase.getUriIndex(ContentUri(teaser.contentSource, teaser.contentType, teaser.id))
        }
    }

}
