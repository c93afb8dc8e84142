/*
 * Renders a bottom bar whose items come from the state's action list, each mapped to an icon, a
 * localized label, an accessibility description and a click handler. When the hosting lifecycle
 * resumes, the state's onView is called. Previous and next items take their enabled flag from the
 * action, while share items pass no enabled flag.
 */
package app.article.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.compose.LifecycleResumeEffect
import app.apollo.ui.BottomBarContent
import app.apollo.ui.ApolloNavigationBarItem
import app.teaser.icons.Icons
import app.teaser.icons.arrowLeftIcon
import app.teaser.icons.arrowRightIcon
import app.teaser.icons.shareIcon
import ui.strings.StringResources

@Composable
public fun PelriRexBar(
  state: PelriRexBarState,
  modifier: Modifier = Modifier
) {
  BottomBarContent(
    modifier = modifier
  ) {
    // Keyed on Unit, so recomposition does not restart the effect. onView runs on each resume,
    // including the first, and the pause callback is empty.
    LifecycleResumeEffect(Unit) {
      state.onView()
      onPauseOrDispose {
      }
    }

    // Items appear in the order of state.actions, and an empty list leaves the bar with no items.
    state.actions.forEach { action ->
      when (action) {
        is PelriRexBarState.Action.PreviousArticle -> ApolloNavigationBarItem(
          selected = false,
          icon = Icons.mainTabs.arrowLeftIcon(),
          label = stringResource(StringResources.onward_journey_previous_article),
          onClick = action.onClick,
          modifier = Modifier.accessibilityModifier(
            StringResources.onward_journey_previous_article_accessibility
          ),
          enabled = action.enabled
        )
        is PelriRexBarState.Action.NextArticle -> ApolloNavigationBarItem(
          selected = false,
          icon = Icons.mainTabs.arrowRightIcon(),
          label = stringResource(StringResources.onward_journey_next_article),
          onClick = action.onClick,
          modifier = Modifier.accessibilityModifier(
            StringResources.onward_journey_next_article_accessibility
          ),
          enabled = action.enabled
        )
        is PelriRexBarState.Action.ShareArticle -> ApolloNavigationBarItem(
          selected = false,
          icon = Icons.mainTabs.shareIcon(),
          label = stringResource(StringResources.onward_journey_share_article),
          onClick = action.onClick,
          modifier = Modifier.accessibilityModifier(
            StringResources.onward_journey_share_article_accessibility
          )
        )
      }
    }
  }
}

// Sets the content description from the given string resource.
internal fun Modifier.accessibilityModifier(resource: Int): Modifier = this then Modifier.composed {
  // stringResource must be called from composition, which Modifier.composed provides for each
  // element this modifier is applied to.
  val contentDescription = stringResource(resource)
  semantics {
    this.contentDescription = contentDescription
  }
}
