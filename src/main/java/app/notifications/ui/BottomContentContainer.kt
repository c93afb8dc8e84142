/*
 * Composes the onboarding layout with a fixed welcome card above caller-supplied footer content,
 * on a surface using the scheme chosen from DarkColors. The modifier applies to the centered
 * column, not to the surface.
 */
package app.notifications.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.onboarding2.OnboardingCardWithFooter
import app.theme2.DarkColors
import app.theme2.contentSurface

@Composable
fun BottomContent(
    bottomContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colorScheme = DarkColors.chooseScheme()
    contentSurface(colorScheme) {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            OnboardingCardWithFooter(
                cardContent = WelcomeScreens.welcomeContent,
                bottomContent = bottomContent,
            )
        }
    }
}
