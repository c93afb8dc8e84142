package app.apollo.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Action button with the shared icon content. Click semantics are caller-defined.
 */
@Composable
fun ActionButtonContent(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The icon comes from one shared instance, so every action button shows the same icon.
    Button(
        onClick = onClick,
        modifier = modifier,
        icon = IconAndButtonLambdas.iconLambda,
    )
}
