package app.onboarding2

import android.content.pm.ActivityInfo
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.apollo.ui.LockOrientation

object OnboardingComposables {
    /**
     * Limited to 420 by 720 dp with rounded corners, so the screen shows as a contained panel
     * rather than full size.
     */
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
     * Portrait is locked before the screen is composed. hiltViewModel scopes the view model to
     * this navigation entry.
     */
    val pageContent: @Composable b0.b_2.(NavBackStackEntry) -> Unit = {
        LockOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        OnboardingScreen(
            screenState = hiltViewModel<OnboardingViewModel>(),
        )
    }
}
