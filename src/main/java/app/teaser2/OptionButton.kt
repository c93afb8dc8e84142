package app.teaser2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.apollo.ui.ActionButtonContent
import app.ui.animation.showTeaser

/**
 * The teaser row of [ScalableAction] at ordinary font scales: tag label, the caller's content and
 * the title beside the thumbnail, then the options button when [onClickLong] is given. [enabled]
 * adds the description under the title, as [TeaserOptionButton]'s highlighted state does.
 */
@Composable
fun OptionButton(
    state: TeaserState,
    content: (@Composable () -> Unit)?,
    enabled: Boolean,
    onClick: () -> Unit,
    onClickLong: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    Surface(onClick = onClick, modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                TeaserLabels(state)
                showTeaser(state)
                content?.invoke()
                StatusCard(state, showDescription = enabled)
            }
            ContributorTeaser(state)
            if (onClickLong != null) {
                ActionButtonContent(onClickLong, Modifier.size(44.dp).align(Alignment.CenterVertically))
            }
        }
    }
}

/**
 * The teaser's topic as a small label; nothing when it has none or [showTopic] is false.
 */
@Composable
fun TeaserLabels(state: TeaserState, modifier: Modifier = Modifier, showTopic: Boolean = true) {
    val topic = state.topic
    if (showTopic && topic != null) {
        Text(text = topic, modifier = modifier, style = MaterialTheme.typography.labelMedium)
    }
}
