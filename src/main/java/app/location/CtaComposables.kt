/*
 * Builds a collapsible call-to-action card in Compose. CtaCard lays out a heading row with a
 * show/hide toggle, then an animated body with a title, a description and a full-width button that
 * runs the caller's onClick. Whether the body is expanded is saveable state held inside the card,
 * so callers neither see nor control it. CtaLabel is a small optional-icon-plus-text row for the
 * slot lambdas. The private CtaToggleButton picks its visible text and its accessibility label
 * from that same flag.
 */
package app.location

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.designsystem.ApolloCard
import designsystem.AppButton
import designsystem.AppButtonDefaults
import app.resources.StringResources
import theme.AppTheme

@Composable
fun CtaCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    buttonContent: @Composable RowScope.() -> Unit,
    heading: @Composable () -> Unit,
    title: @Composable () -> Unit,
    description: @Composable () -> Unit,
) {
    AppTheme {
        ApolloCard(
            modifier = modifier.padding(16.dp),
            colors = CardDefaults.cardColors().copy(
                containerColor = MaterialTheme.colorScheme.primaryContainer,
                contentColor = MaterialTheme.colorScheme.onPrimaryContainer
            )
        ) {
            Column {
                // Whether the card body is expanded; kept across configuration changes
                var isFull by rememberSaveable { mutableStateOf(true) }
                Row(
                    modifier = Modifier.padding(start = 24.dp, end = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    heading()
                    // The weighted spacer takes all leftover width, so the heading keeps its
                    // natural size and the toggle is pushed to the row's end.
                    Spacer(modifier = Modifier.weight(1f))
                    CtaToggleButton(
                        onClick = { isFull = !isFull },
                        checked = isFull
                    )
                }
                // The initial value is true, so the card first appears expanded. Collapsing
                // animates the body out and leaves only the heading row.
                AnimatedVisibility(visible = isFull) {
                    Column(
                        modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 16.dp)
                    ) {
                        Spacer(modifier = Modifier.height(16.dp))
                        // The styles are supplied through ProvideTextStyle, so a Text in the title
                        // and description slots picks them up unless it sets its own style.
                        ProvideTextStyle(MaterialTheme.typography.titleMedium) {
                            title()
                        }
                        Spacer(modifier = Modifier.height(4.dp))
                        // The description style is bodyMedium copied with brush set to null and
                        // alpha set to 0.7f.
                        ProvideTextStyle(MaterialTheme.typography.bodyMedium.copy(brush = null, alpha = 0.7f)) {
                            description()
                        }
                        Spacer(modifier = Modifier.height(16.dp))
                        AppButton(
                            onClick = onClick,
                            modifier = Modifier.fillMaxWidth(),
                            colors = AppButtonDefaults.buttonColors().copy(
                                containerColor = MaterialTheme.colorScheme.onPrimaryContainer,
                                contentColor = MaterialTheme.colorScheme.primaryContainer
                            ),
                            content = buttonContent
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun CtaLabel(
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    contentDescription: String? = null,
    text: @Composable () -> Unit,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 8dp gap is added only together with the icon, so a label with only text has no
        // leading space. The icon is fixed at 18dp.
        if (icon != null) {
            Icon(
                painter = icon,
                contentDescription = contentDescription,
                modifier = Modifier.size(18.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
        ProvideTextStyle(MaterialTheme.typography.labelLarge) {
            text()
        }
    }
}

@Composable
private fun CtaToggleButton(
    checked: Boolean,
    onClick: () -> Unit
) {
    TextButton(
        onClick = onClick,
        colors = ButtonDefaults.textButtonColors().copy(contentColor = MaterialTheme.colorScheme.onPrimaryContainer)
    ) {
        // When checked is true (card expanded), both strings come from the hide resources, and
        // when it is false they come from the show resources. The label is for accessibility
        // services and the text is what is drawn.
        val label = stringResource(
            if (checked) {
               StringResources.futurenews_cta_future_hide_action
            } else {
               StringResources.futurenews_cta_future_show_action
            }
        )

        val text = stringResource(
            if (checked) {
                StringResources.futurenews_cta_future_hide
            } else {
                StringResources.futurenews_cta_future_show
            }
        )
        Text(
            text = text,
            modifier = Modifier.semantics {
                // This sets only a label for the click action and passes a null handler. The
                // actual toggling comes from the surrounding TextButton's onClick.
                onClick(label = label, action = null)
            },
            style = MaterialTheme.typography.labelLarge
        )
    }
}
