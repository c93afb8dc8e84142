/*
 * Draws the onboarding pager inside a scaffold whose top bar changes on the first page. The
 * visible pages come from the screen state's sign-in and notification flags. The pager state built
 * from those pages drives the back handler, back button and skip button. Each skip is reported
 * through pageListener before the pager moves or onboarding finishes.
 */
package app.onboarding2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.AppTheme
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import mj.AppLogo
import app.apollo.ui.ApolloScaffold
import app.apollo.ui.ApolloTextButton
import app.topappbar.ApolloTopAppBar
import app.topappbar.BackButton

@Composable
internal fun OnboardingScreen(screenState: OnboardingScreenState, modifier: Modifier = Modifier) {
    AppTheme {
        // The pager only gets the filtered pages, so page indexes count visible pages, not every
        // OnboardingStep entry.
        val pagerState = rememberOnboardingPagerState(screenState.filterVisiblePages())
        val scope = rememberCoroutineScope()
        // True only on page 0: this page shows the logo and "set up later" and has no back button,
        // and every other page shows back and "skip step".
        val isFirstOfEnd = pagerState.pagerState.currentPage == 0
        val onBack: () -> Unit = { scope.launch { pagerState.animateToPrevious() } }
        // Turned off on the first page, so a system back press there goes to other handlers
        // instead of the pager.
        BackHandler(enabled = !isFirstOfEnd, onBack = onBack)

        ApolloScaffold(
            modifier = modifier,
            topBar = {
                ApolloTopAppBar(
                    navigationContent = {
                        if (isFirstOfEnd) {
                            AppLogo(Modifier.padding(start = 8.dp))
                        }
                    },
                    backContent = {
                        if (!isFirstOfEnd) {
                            BackButton(onBack)
                        }
                    },
                    actionsContent = {
                        if (isFirstOfEnd) {
                            TextButton(
                                stringResource(StringRes.set_up_later),
                                {
                                    // On the first page, the skip is tracked and onboarding ends
                                    // at once, without moving the pager.
                                    screenState.pageListener.trackSkipTap()
                                    screenState.finishOnboarding()
                                }
                            )
                        } else {
                            TextButton(
                                stringResource(StringRes.skip_step),
                                {
                                    // Runs in a coroutine because animateToNext suspends, and the
                                    // skip is tracked before the page animates.
                                    scope.launch {
                                        screenState.pageListener.trackSkipTap()
                                        // Finishes onboarding when the pager could not advance.
                                        val didAdvance = pagerState.animateToNext()
                                        if (!didAdvance) screenState.finishOnboarding()
                                    }
                                }
                            )
                        }
                    }
                )
            }
        ) { innerPadding ->
            Box(modifier = Modifier.padding(innerPadding), contentAlignment = Alignment.Center) {
                OnboardingPagerContent(screenState, pagerState)
            }
        }
    }
}

/**
 * Wraps ApolloTextButton, adding 8dp end padding after any padding in the caller's modifier.
 */
@Composable
private fun TextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) = ApolloTextButton(
    onClick = onClick,
    modifier = modifier.padding(start = 0.dp, top = 0.dp, end = 8.dp, bottom = 0.dp),
) {
    Text(
        text = text,
        color = MaterialTheme.colorScheme.onSurface,
    )
}

// Leaves out the sign-in page for signed-in users and the notifications page when notifications are enabled.
private fun OnboardingScreenState.filterVisiblePages(): ImmutableList<OnboardingStep> = OnboardingStep.entries
    .filterNot {
        // && binds tighter than ||, so each page is dropped only with its own flag: a signed-in
        // user with notifications enabled loses both SIGN_IN and NOTIFICATIONS, and the rest keep
        // their enum order.
        isSignedIn && it == OnboardingStep.SIGN_IN || isNotificationsEnabled && it == OnboardingStep.NOTIFICATIONS
    }.toImmutableList()
