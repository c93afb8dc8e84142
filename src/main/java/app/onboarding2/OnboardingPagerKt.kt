/*
 * Builds the onboarding flow as a horizontal pager. OnboardingPagerContent shows each
 * OnboardingStep through the OnboardingPage extension, and draws page indicators under the pager
 * when there is more than one page. Every page moves forward by running
 * onboardingPagerState.animateToNext() in a coroutine. When that call returns false, the page
 * calls screenState.finishOnboarding() instead. Page views reach screenState.pageListener through
 * a DisposableEffect keyed on the current page, and onPageChanged runs when that effect is
 * disposed. rememberOnboardingPagerState pairs the Compose PagerState with the page list that both
 * composables read.
 */
package app.onboarding2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.activity.findActivity
import ui.SwipeHint as SwipeIcon
import app.notifications.ui.BottomContent
import app.notifications.ui.NotificationsOnboardingPage
import app.notifications.ui.SignInScreen
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

/**
 * Draws the content for the step given as the receiver. All three steps move forward through the
 * same onNext callback, though the notifications step can also end onboarding directly.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun OnboardingStep.OnboardingPage(
    screenState: OnboardingScreenState,
    onboardingPagerState: OnboardingPagerState,
    modifier: Modifier = Modifier,
) {
    // This scope belongs to this page's composition and is cancelled when the page leaves it,
    // which also cancels a pending animation or a pending awaitDismiss.
    val coroutineScope = rememberCoroutineScope()
    val onNext: () -> Unit = {
        coroutineScope.launch {
            // animateToNext suspends, so it has to run inside launch. A false result goes straight
            // to finishing onboarding instead of changing page.
            if (!onboardingPagerState.animateToNext()) {
                screenState.finishOnboarding()
            }
        }
    }

    when (this) {
        OnboardingStep.WELCOME -> {
            // The modifier makes the whole welcome content clickable with onNext, so a tap
            // anywhere also moves forward.
            BottomContent(
                bottomContent = {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Spacer(modifier = Modifier.weight(1f))
                        // With a single page there is nothing to swipe to, so an explicit button
                        // replaces the swipe hint.
                        if (onboardingPagerState.pages.size == 1) {
                            OnboardingButton(onClick = onNext)
                        } else {
                            // This is true only while the current page sits exactly in place with
                            // an offset fraction of 0f. During a drag the fraction is nonzero (for
                            // example 0.3f), so the hint is told the pager is not idle.
                            SwipeHint(isPagerIdle = onboardingPagerState.pagerState.currentPageOffsetFraction == 0f)
                        }
                        Spacer(modifier = Modifier.weight(1f))
                    }
                },
                modifier = modifier.clickable(onClick = onNext)
            )
        }
        OnboardingStep.SIGN_IN -> {
            // If getOrNull yields null, both the sign-in and sign-up handlers below do nothing.
            val activity = LocalContext.current.findActivity().getOrNull()
            var animatedLogin by rememberSaveable { mutableStateOf(false) } // Track if animation has played
            SignInScreen(
                signedIn = screenState.isSignedIn,
                name = screenState.screenTitle,
                onSignInClick = {
                    if (activity != null) {
                        screenState.attachActivity(activity)
                    }
                },
                onSignUpClick = {
                    if (activity != null) {
                        screenState.detachActivity(activity)
                    }
                },
                onSignedIn = {
                    if (!animatedLogin) {
                        // Both lines run synchronously in this callback, so the flag is already
                        // true before the launched animation starts.
                        onNext()
                        animatedLogin = true
                    }
                },
                modifier = modifier,
            )
        }
        // Tapping "maybe later" records the tap and ends onboarding at once, without advancing
        // through any remaining pages.
        OnboardingStep.NOTIFICATIONS -> {
            NotificationsOnboardingPage(
                onMaybeLaterClick = {
                    screenState.pageListener.trackNotificationsMaybeLaterTap()
                    screenState.finishOnboarding()
                },
                onGrantPermission = {
                    coroutineScope.launch {
                        // The order matters here: analytics are enabled, the coroutine suspends
                        // until awaitDismiss returns, and only then does onNext run. If the page
                        // leaves composition first, the scope is cancelled and onNext is never
                        // reached.
                        screenState.pageListener.enableAnalytics()
                        screenState.awaitDismiss()
                        onNext()
                    }
                },
                modifier = modifier,
            )
        }
    }
}

/**
 * The remember keys mean a new OnboardingPagerState is built each time the current page or the
 * page list changes. By default the pages are all OnboardingStep entries in declaration order, and
 * the page count is read from pages.size through a lambda.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun rememberOnboardingPagerState(
    pages: ImmutableList<OnboardingStep> = OnboardingStep.entries.toImmutableList(),
    pagerState: PagerState = rememberPagerState(pageCount = { pages.size }),
): OnboardingPagerState = remember(pagerState.currentPage, pages) {
    OnboardingPagerState(pagerState, pages)
}

// True when the page at pageIndex is not one of the pages currently on screen.
@OptIn(ExperimentalFoundationApi::class)
private fun isPageVisible(pagerState: PagerState, pageIndex: Int) =
    pageIndex > pagerState.currentPage + 1 || pageIndex < pagerState.currentPage - 1 || pageIndex == pagerState.currentPage + 1 && pagerState.currentPageOffsetFraction < 0f || pageIndex == pagerState.currentPage - 1 && pagerState.currentPageOffsetFraction > 0f

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun OnboardingPagerContent(
    screenState: OnboardingScreenState,
    onboardingPagerState: OnboardingPagerState,
    modifier: Modifier = Modifier,
) {
    val horizontalPadding = 24.dp
    Column(
        modifier = modifier
    ) {
        val pagerState = onboardingPagerState.pagerState
        // When the page changes from 0 to 1, the effect for page 0 is disposed first, calling
        // onPageChanged with step 0. The new effect then calls trackPageView with step 1. Leaving
        // composition calls onPageChanged for the last page shown.
        DisposableEffect(pagerState.currentPage) {
            // getOrNull skips tracking when the current page index falls outside pages.
            val currentStep = onboardingPagerState.pages.getOrNull(pagerState.currentPage)
            if (currentStep != null) {
                screenState.pageListener.trackPageView(currentStep)
            }
            onDispose {
                if (currentStep != null) {
                    screenState.pageListener.onPageChanged(currentStep)
                }
            }
        }

        // weight(1f) gives the pager all the height left after the indicator block.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f),
        ) { index ->
            val onboardingPage = onboardingPagerState.pages[index]
            onboardingPage.OnboardingPage(
                screenState = screenState,
                onboardingPagerState = onboardingPagerState,
                modifier = Modifier.padding(horizontal = horizontalPadding),
            )
        }

        // A single-page flow shows no indicators and no bottom spacer.
        if (onboardingPagerState.pages.size > 1) {
            Column(
                modifier = Modifier.padding(horizontal = horizontalPadding)
            ) {
                PageIndicators(onboardingPagerState = onboardingPagerState)

                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun PageIndicators(
    onboardingPagerState: OnboardingPagerState,
    modifier: Modifier = Modifier,
) {
    Row(
        horizontalArrangement = Arrangement.Center,
        modifier = modifier
            .fillMaxWidth()
            .testTag("Onboarding Indicator Container"),
    ) {
        repeat(onboardingPagerState.pagerState.pageCount) { index ->
            val indicatorColor = onboardingPagerState.pageIndicator().onSurface
            // The offset sets the outline's alpha and 1 - offset sets the dot's alpha, so the two
            // cross-fade. At 0 only the dot shows, and at 1 only the outline, which assumes a
            // value between 0 and 1.
            val offset = onboardingPagerState.getPageOffset(index)
            Canvas(
                modifier = Modifier
                    .size(42.dp)
                    .testTag("Onboarding Indicator ${index + 1}")
            ) {
                // The numbers work out as follows. The stroke is 8 − 3.82 = 4.18dp wide. The
                // outline path is 16dp by 12dp, and its corner radius is 8 − 2.09 = 5.91dp.
                // Because a stroke is centred on its path, the outer edge of the corners ends up
                // at exactly 8dp.
                val outerRadius = 8.dp.toPx()
                val dotRadius = 3.82.dp.toPx()
                val strokeWidth = outerRadius - dotRadius
                val outlineSize = Size(2f * outerRadius, 1.5f * outerRadius)

                // topLeft subtracts half the outline size from the canvas centre, which centres
                // the 16dp by 12dp shape inside the 42dp canvas.
                drawRoundRect(
                    color = indicatorColor,
                    topLeft = center - Offset(outlineSize.width / 2, outlineSize.height / 2),
                    size = outlineSize,
                    cornerRadius = CornerRadius(outerRadius - strokeWidth / 2),
                    style = Stroke(width = strokeWidth),
                    alpha = offset,
                )

                // No center is passed, so the dot is drawn at the canvas centre, inside the
                // outline.
                drawCircle(
                    color = indicatorColor,
                    radius = dotRadius,
                    alpha = 1 - offset,
                )
            }
        }
    }
}

@Composable
private fun SwipeHint(isPagerIdle: Boolean) {
    // This uses plain remember, so once the icon is hidden it stays hidden while SwipeHint remains
    // in composition.
    var drawSwipeIcon by remember { mutableStateOf(true) }
    if (drawSwipeIcon) {
        SwipeIcon(start = isPagerIdle)
    }
    Text(
        text = stringResource(R.string.welcome_swipe),
        onTextLayout = { textLayoutResult ->
            if (textLayoutResult.hasVisualOverflow) {
                // The icon is hidden as soon as the text overflows, and it is not restored if a
                // later layout fits.
                drawSwipeIcon = false
            }
        },
        style = MaterialTheme.typography.labelMedium.copy(textAlign = TextAlign.Center),
    )
}

@Composable
private fun OnboardingButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The button has a fixed width of 276dp and uses the secondary colour, with text in the
    // matching content colour.
    Button(
        onClick = onClick,
        modifier = modifier.width(276.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.secondary,
            contentColor = contentColorFor(MaterialTheme.colorScheme.secondary),
        ),
    ) {
        Text(text = stringResource(R.string.next))
    }
}
