/*
 * Holds composable lambdas for onboarding. One is the explore button's content: a text label
 * padded 10dp on its end, then a 16dp right-arrow icon. The other is a scaffold body that renders
 * the onboarding pager with a newly created screen state and a remembered pager state.
 */
package app.onboarding2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.teaser.icons.Icons
import app.teaser.icons.arrowRightIcon

object OnboardingButtonComposables {
    /**
     * The icon has no content description, so only the text label describes the button.
     */
    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.welcome_explore),
            modifier = Modifier.padding(end = 10.dp),
        )
        Icon(
            painter = Icons.mainTabs.arrowRightIcon(),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
    }
    val scaffoldContent: @Composable () -> Unit = {
        OnboardingPagerContent(
            screenState = create(),
            onboardingPagerState = rememberOnboardingPagerState(),
        )
    }
}
