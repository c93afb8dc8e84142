/*
 * Pairs a Compose PagerState with the ordered onboarding steps, so callers can step through pages,
 * pick a colour scheme per step and fade pages while scrolling.
 */
package app.onboarding2

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import app.theme2.DarkColors
import app.theme2.LightColors
import app.theme2.LightContrastColors
import kotlin.math.abs
import kotlinx.collections.immutable.ImmutableList

data class OnboardingPagerState(
    val pagerState: PagerState,
    val pages: ImmutableList<OnboardingStep>,
) {

    /**
     * On the last page this returns false without scrolling. Otherwise it suspends until the
     * animated scroll finishes and then returns true.
     */
    suspend fun animateToNext(): Boolean {
        val nextPage = pagerState.currentPage + 1

        return if (nextPage >= pages.size) {
            false
        } else {
            pagerState.animateScrollToPage(nextPage)
            true
        }
    }

    suspend fun animateToPrevious(): Boolean {
        val previousPage = pagerState.currentPage - 1

        return if (previousPage < 0) {
            false
        } else {
            pagerState.animateScrollToPage(previousPage)
            true
        }
    }

    @Composable
    fun pageIndicator(): ColorScheme {
        // An index outside pages yields null, which falls back to the dark scheme, the same one
        // used for the welcome step.
        return when (pages.getOrNull(pagerState.currentPage)) {
            OnboardingStep.SIGN_IN -> LightContrastColors.chooseScheme()
            OnboardingStep.NOTIFICATIONS -> LightColors.chooseScheme()
            OnboardingStep.WELCOME, null -> DarkColors.chooseScheme()
        }
    }

    /**
     * Returns 1 for a settled current page, shrinking as it scrolls away, and the complementary
     * share for other laid-out pages. With an offset fraction of 0.3, the current page gets 0.7
     * and a visible neighbour gets 0.3. Pages that are not laid out get 0.
     */
    fun getPageOffset(pageIndex: Int): Float {
        val offsetFraction = pagerState.currentPageOffsetFraction

        return if (pagerState.isPageHidden(pageIndex)) {
            0f
        } else if (pagerState.currentPage == pageIndex) {
            1f - abs(offsetFraction)
        } else {
            abs(offsetFraction)
        }
    }
}

/**
 * A page is hidden when the pager lays out no part of it.
 */
private fun PagerState.isPageHidden(pageIndex: Int): Boolean =
    layoutInfo.visiblePagesInfo.none { it.index == pageIndex }
