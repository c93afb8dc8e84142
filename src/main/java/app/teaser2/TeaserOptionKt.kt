/*
 * Draws one tappable, full-width option row for a teaser. A ConstraintLayout stacks the parts
 * vertically: optional labels on top, then a row with the teaser visual and the caller's content,
 * then a status card. An optional menu button sits beside the row. The container merges descendant
 * semantics and sets its description from the state, while the row and status card clear their own
 * semantics so their text is not announced a second time.
 */
package app.teaser2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.R
import app.apollo.ui.ActionButtonContent
import app.ui.animation.showTeaser

/**
 * The whole surface calls onClick. Passing null for content leaves only the teaser visual in the
 * row. Passing null for onMenuClick drops the menu button and lets the row stretch to the parent's
 * end margin.
 */
@Composable
fun TeaserOptionButton(
    state: TeaserState,
    content: (@Composable () -> Unit)?,
    highlighted: Boolean,
    onClick: () -> Unit,
    onMenuClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    Surface(
        onClick = onClick,
        modifier = modifier.fillMaxWidth()
    ) {

        // Read here in composable scope because the semantics lambda below is not composable and
        // cannot read LocalContext itself.
        val context = LocalContext.current

        ConstraintLayout(modifier = Modifier
            .padding(vertical = 12.dp)
            .semantics(mergeDescendants = true) {
                contentDescription = state.buildAccessibilityDescription(context)
            }) {

            val (labels, row, status) = createRefs()
            // The menu reference is always created so the row's end constraint can name it. It is
            // only placed when onMenuClick is non-null.
            val (menu) = createRefs()

            val menuDescription = stringResource(
                R.string.teaser_option_button_content_description,
                state.title
            )

            // Labels are drawn only when the state carries a topic.
            if (state.topic != null) {
                TeaserLabels(
                    state,
                    Modifier
                        .padding(horizontal = 16.dp)
                        .constrainAs(labels) {
                            start.linkTo(parent.start)
                            top.linkTo(parent.top)
                            end.linkTo(parent.end)
                        },
                    true
                )
            }

            // The row starts 18dp below the labels. Its width is whatever space the start and end
            // links leave.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp)
                    .clearAndSetSemantics {}
                    .constrainAs(row) {
                        width = Dimension.fillToConstraints
                        start.linkTo(parent.start)
                        top.linkTo(labels.bottom, 18.dp)
                        // The row ends next to the menu button when there is one
                        if (onMenuClick != null) {
                            // The row stops 4dp before the 44dp menu button. Without a menu it
                            // keeps a 16dp end margin, matching its 16dp start padding.
                            end.linkTo(menu.start, 4.dp)
                        } else {
                            end.linkTo(parent.end, 16.dp)
                        }
                    },
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                showTeaser(state)

                // The weighted Box takes all width left after the teaser visual and the 8dp gaps,
                // so content grows or shrinks with the space.
                content?.let {
                    Box(
                        modifier = Modifier.weight(1f)
                    ) {
                        it()
                    }
                }
            }

            if (onMenuClick != null) {
                ActionButtonContent(
                    onMenuClick,
                    Modifier
                        .size(44.dp)
                        .semantics {
                            contentDescription = menuDescription
                        }
                        .constrainAs(menu) {
                            // Linking both top and bottom to the row centres the menu button
                            // vertically on the row.
                            top.linkTo(row.top)
                            end.linkTo(parent.end)
                            bottom.linkTo(row.bottom)
                        }
                )
            }

            // Only highlighted decides whether the status card shows its description. The card
            // sits 10dp below the row and fills the parent's width after its start padding.
            StatusCard(
                modifier = Modifier
                    .padding(start = 16.dp, top = 10.dp)
                    .clearAndSetSemantics {}
                    .constrainAs(status) {
                        width = Dimension.fillToConstraints
                        start.linkTo(parent.start)
                        top.linkTo(row.bottom)
                        end.linkTo(parent.end)
                    },
                state = state,
                showDescription = highlighted
            )
        }
    }
}
