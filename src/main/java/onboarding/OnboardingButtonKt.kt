/*
 * Builds a full-width onboarding button on ApolloButton, with a minimum height taken from a
 * dimension resource and a bold, letter-spaced small body text style. Inside the button row, a
 * private helper receives the row scope and renders the optional leading icon, an 8 dp gap and the
 * label, in that order.
 */
package onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import app.R as AppR
import app.ui.components.ApolloButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun OnboardingButton(
    onClick: () -> Unit,
    text: @Composable (RowScope.() -> Unit),
    modifier: Modifier = Modifier,
    leadingIcon: (@Composable (RowScope.() -> Unit))? = null
) {
    // The caller's modifier comes first, so full width and the minimum height are added after
    // whatever it already sets.
    val contentModifier = modifier
        .fillMaxWidth()
        .heightIn(
            min = dimensionResource(
                AppR.dimen.onboarding_button_min_height
            )
        )
    ApolloButton(
        onClick = onClick,
        modifier = contentModifier,
        content = {
            ProvideTextStyle(
                MaterialTheme.typography.bodySmall.copy(
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 2.sp,
                    lineHeight = 20.sp
                )
            ) {
                // Passing this RowScope lets the helper run the scope-receiver lambdas outside the
                // row's own lambda.
                OnboardingButtonContent(
                    scope = this,
                    leadingIcon = leadingIcon,
                    text = text
                ).render()
            }
        }
    )
}

// Lays out the optional leading icon, a spacer and the label inside the button row.
private class OnboardingButtonContent(
    private val scope: RowScope,
    private val leadingIcon: (@Composable (RowScope.() -> Unit))?,
    private val text: @Composable (RowScope.() -> Unit)
) {
    @Composable
    fun render() {
        leadingIcon?.let {
            with(scope) { it() }
            // The 8 dp gap appears only when an icon is given, so a text-only button has no
            // leading space.
            Spacer(modifier = Modifier.width(8.dp))
        }
        with(scope) { text() }
    }
}
