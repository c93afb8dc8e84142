package app.onboarding2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.designsystem.ApolloCard

/**
 * Wraps content in a card with 24dp rounded corners and 24dp inner padding.
 */
@Composable
private fun OnboardingCard(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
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
        // Weights split the height 3:1 between card and footer, e.g. 800dp gives 600dp and 200dp.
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
