/*
 * Provides the composables that show the onboarding screen as a navigation destination, plus the
 * card layout the screen's pages use. screenContent caps the screen at 420 by 720 dp and clips it
 * with 24dp rounded corners. pageContent locks portrait orientation and applies no size cap. Both
 * take their state from a Hilt-provided OnboardingViewModel. OnboardingCardWithFooter stacks a
 * padded card over a footer box, splitting the column height three to one.
 */
package app.onboarding2

import android.content.pm.ActivityInfo
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.apollo.ui.LockOrientation
import app.designsystem.ApolloCard

object OnboardingComposables {
    val screenContent: @Composable (NavBackStackEntry) -> Unit = {
        OnboardingScreen(
            screenState = hiltViewModel<OnboardingViewModel>(),
            Modifier
                .widthIn(max = 420.dp)
                .heightIn(max = 720.dp)
                .clip(RoundedCornerShape(24.dp)),
        )
    }
    /**
     * Locks orientation before composing the screen, then shows the screen at whatever size its
     * container allows.
     */
    val pageContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        LockOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        OnboardingScreen(
            screenState = hiltViewModel<OnboardingViewModel>(),
        )
    }
}

@Composable
private fun OnboardingCard(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // The card uses the same 24dp corner radius as screenContent's clip, and its content is padded
    // 24dp inside the card.
    ApolloCard(
        modifier = modifier,
        shape = RoundedCornerShape(24.dp),
        content = {
            Box(
                modifier = Modifier.padding(24.dp),
                content = { content() },
            )
        },
    )
}

@Composable
internal fun OnboardingCardWithFooter(
    cardContent: @Composable () -> Unit,
    bottomContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,) {
        // The weights share the column height three to one, so in an 800dp column the card gets
        // 600dp and the footer gets 200dp. The caller's modifier is extended with fillMaxSize, so
        // the column fills all the space it is given.
        Column(
            modifier = modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
            content = {
                OnboardingCard(
                    modifier = Modifier.weight(3f).fillMaxWidth(),
                    content = { cardContent() },
                )
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart,
                    content = { bottomContent() },
                )
            },
        )
    }
