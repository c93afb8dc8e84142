/*
 * Builds the teaser options sheet: a header, a fixed gap, then the host's options list.
 * TeaserScreen reads state.options and hands it to AsyncContent, along with two placeholder
 * composables and a list renderer. Clicks flow back out through the host's onOptionClick, so these
 * composables keep no selection state of their own.
 */
package app.teaser.options

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.state.AsyncContent
import kotlinx.collections.immutable.ImmutableList

/** Displays a header for the [TeaserScreen]. */
@Composable
private fun TeaserHeader(modifier: Modifier = Modifier) {
    // The column fills the width and stacks title over description with 4.dp between them; any
    // side padding comes from the caller, which passes 24.dp.
    Column(
        modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The header and description come from TeaserOptionsComposables, so they take
        // their title and body styles from these wrappers.
        ProvideTextStyle(MaterialTheme.typography.titleLarge) {
            TeaserOptionsComposables.headerContent()
        }
        ProvideTextStyle(MaterialTheme.typography.bodyMedium) {
            TeaserOptionsComposables.descriptionContent()
        }
    }
}

/** Displays a single teaser option button. */
@Composable
private fun TeaserOptionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Because clickable comes before padding, the touch area and ripple include the 24.dp side
    // insets; the 56.dp minimum height gives short labels a steady tap height.
    Row(
        modifier
            .defaultMinSize(minHeight = 56.dp)
            .clickable { onClick() }
            .padding(horizontal = 24.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ProvideTextStyle(value = MaterialTheme.typography.bodyMedium) { content() }
    }
}

/** Displays a list of teaser options. */
@Composable
private fun TeaserOptionsList(
    teaserOptions: ImmutableList<TeaserOption>,
    onOptionClick: (TeaserOption) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(modifier = modifier) {
        // Each option is preceded by an inset divider, so with three options there are three
        // lines: one above the first row, none below the last.
        items(teaserOptions) { option ->
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 24.dp),
            )
            // The lambda captures this option, so the host receives the exact item tapped.
            TeaserOptionButton(onClick = { onOptionClick(option) }) {
                Text(text = stringResource(option.labelResId))
            }
        }
    }
}

/** The content of the teaser sheet. */
@Composable
internal fun TeaserScreen(state: TeaserOptionsHost, modifier: Modifier = Modifier) {
    // System bar insets pad the whole column, keeping the header and list clear of the status and
    // navigation bars.
    Column(
        modifier
            .windowInsetsPadding(WindowInsets.systemBars),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The 24.dp side padding matches the option rows and dividers, so header text lines up
        // with the labels.
        TeaserHeader(modifier = Modifier.padding(horizontal = 24.dp))
        Spacer(modifier = Modifier.height(24.dp))
        // Only the final renderer receives the loaded options; the two placeholder lambdas take
        // none.
        AsyncContent(
            state.options,
            { TeaserOptionsComposables.firstPlaceholder() },
            { TeaserOptionsComposables.secondPlaceholder() }
        ) { options ->
            TeaserOptionsList(options, onOptionClick = state::onOptionClick)
        }
    }
}
