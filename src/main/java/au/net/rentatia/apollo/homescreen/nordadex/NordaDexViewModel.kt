/*
 * Backs the teaser options sheet: it loads a teaser, builds the options it offers, opens the
 * options destination, saves or unsaves articles and forwards user actions to
 * ArticleBottomSheetAnalytics. Navigation state is read from NavigationStateProvider as a
 * StateFlow, and opening an article goes back through the same provider as a NavigationEvent. The
 * selected teaser id is pushed through a shared flow for screens to collect. A teaser counts as
 * saved by checking a SavedArticle built from its url, headline and subheadline, the same triple
 * used when saving and unsaving.
 */
package au.net.rentatia.apollo.homescreen.nordadex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import au.net.rentatia.apollo.terminus.TerminusClient

import content.TeaserLoader
import content.TeaserResult

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import navigation.NavigationEvent
import navigation.NavigationState
import navigation.NavigationStateProvider

import options.TeaserOption

import profile.ProfileRepository

import saved.SavedArticle

import teaser.Teaser
import teaser.TeaserNavigation

import tracking.ArticleBottomSheetAnalytics

import usecase.SavedArticleUseCase

import util.StringUtils

class NordaDexViewModel(
    private val terminusClient: TerminusClient,
    private val savedArticleUseCase: SavedArticleUseCase,
    private val navigationStateProvider: NavigationStateProvider,
    private val profileRepository: ProfileRepository,
    private val analytics: ArticleBottomSheetAnalytics
): ViewModel() {

    /**
     * This flow has no replay or buffer, so an id emitted while nobody collects is dropped, and
     * emit suspends until the current collectors take it.
     */
    private val selectedTeaserId: MutableSharedFlow<String> = MutableSharedFlow()

    val selectedTeaserIdState: SharedFlow<String> = selectedTeaserId.asSharedFlow()

    /**
     * Returns early when there is no current destination or the options sheet is already showing,
     * so repeated taps don't stack a second sheet; the teaser load suspends, so this must run in a
     * coroutine.
     */
    suspend fun navigateToTeaserOptionsBottomSheet(teaserId: String, navController: NavController) {
        try {
            val currentDestination = navController.currentDestination ?: return
            if (TeaserNavigation.isTeaserOptionsDestination(currentDestination)) {
                return
            }

            val teaser = TeaserLoader.loadTeaser(terminusClient, teaserId)

            val teaserOptions = buildTeaserOptions(teaser)
            TeaserNavigation.navigateToTeaserOptions(navController, teaser, teaserOptions)
        } catch (exception: TerminusClient.ErrorException) {
            // Loading errors are ignored; the options sheet is simply not shown.
        }
    }

    /**
     * Seeded with the provider's current state so collectors get a real value at once; upstream
     * stops five seconds after the last collector leaves.
     */
    val teaserState: StateFlow<NavigationState> = navigationStateProvider.navigationState()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = navigationStateProvider.currentState()
        )

    fun isLoggedIn(): Boolean {
        return profileRepository.isLoggedIn()
    }

    private fun getTeaserArticle(teaser: TeaserResult.TeaserItem): SavedArticle {
        return SavedArticle(
            teaser.url(),
            teaser.headline(),
            teaser.subheadline()
        )
    }

    /**
     * Uses the same url, headline and subheadline triple that saveArticle and unsaveArticle pass.
     */
    private fun isTeaserSaved(teaser: TeaserResult.TeaserItem): Boolean {
        return savedArticleUseCase.isSaved(getTeaserArticle(teaser))
    }

    fun onDismiss() {
        analytics.trackDismiss()
    }

    /**
     * Strips parenthesised groups and all whitespace after formatting; for example, a formatted
     * "Local News (NSW)" becomes "#LocalNews".
     */
    fun buildSubjectHashtag(subject: String): String {
        val formattedSubject = StringUtils.formatSubject(subject)
            .replace("\\((.*?)\\)|\\s".toRegex(), "")
        return "#$formattedSubject"
    }

    /**
     * Options come out in a fixed order: MORE and LESS, then SHARE, then exactly one of SAVE or
     * UNSAVE, so the list always ends with a save toggle.
     */
    fun buildTeaserOptions(teaser: TeaserResult.TeaserItem): List<TeaserOption> = buildList {
        if (FeatureConfig.isTeaserFeedbackEnabled()) {
            if (teaser.topics().isEmpty()) {
                // Fall back to the related teaser's topics
                if (!(teaser.relatedTeaser()?.topics().isNullOrEmpty())) {
                    addAll(listOf(TeaserOption.MORE, TeaserOption.LESS))
                }
            } else {
                addAll(listOf(TeaserOption.MORE, TeaserOption.LESS))
            }
        }

        // Share could be null
        teaser.shareUrl()?.let {
            add(TeaserOption.SHARE)
        }

        if (isTeaserSaved(teaser)) {
            add(TeaserOption.UNSAVE)
        } else {
            add(TeaserOption.SAVE)
        }
    }

    fun navigateToArticle(url: String, contentId: String, contentType: String, contentSource: String) {
            analytics.trackNavigateToArticle()
            navigationStateProvider.navigate(
                NavigationEvent.OpenArticle(
                    StringUtils.formatUrl(url),
                    contentId,
                    contentType,
                    contentSource
                )
            )
    }

    /**
     * The save is tracked before the coroutine runs, so analytics records it even if the save
     * later fails; the second argument is passed as null.
     */
    fun saveArticle(teaser: Teaser){
        analytics.trackSave()
        viewModelScope.launch {
            savedArticleUseCase.save(
                SavedArticle(teaser.url(), teaser.headline(), teaser.subheadline()),
                null
            )
        }
    }

    fun followSubject(subjectId: String){
        analytics.trackFollowSubject(subjectId)
    }

    fun shareArticle(){
        analytics.trackShare()
    }

    fun unfollowSubject(subjectId: String){
        analytics.trackUnfollowSubject(subjectId)
    }

    fun trackArticleSubject(articleId: String, subjectId: String){
        analytics.trackArticleSubject(articleId, subjectId)
    }

    fun trackArticleView(articleId: String){
        analytics.trackArticleView(articleId)
    }

    fun trackSheetOpened(){
        analytics.trackSheetOpened()
    }

    fun trackSheetClosed(){
        analytics.trackSheetClosed()
    }

    fun trackArticleShare(articleId: String){
        analytics.trackArticleShare(articleId)
    }

    fun trackArticleTapped(articleId: String){
        analytics.trackArticleTapped(articleId)
    }

    fun unsaveArticle(teaser: Teaser){
        analytics.trackUnsave()
        viewModelScope.launch {
            savedArticleUseCase.unsave(SavedArticle(teaser.url(), teaser.headline(), teaser.subheadline()))
        }
    }

    /**
     * emit is a suspend call, so it is launched in viewModelScope; if no collector is active, the
     * id is lost.
     */
    fun updateSelectedTeaserId(id: String){
        viewModelScope.launch {
            selectedTeaserId.emit(id)
        }

    }

}
