/*
 * Provides ready-made composable lambdas for a teaser options bottom sheet. They cover a header, a
 * description, an options list backed by a fixed preview host, a Surface-wrapped copy of that
 * list, and two empty placeholders. Each public lambda calls a private object's render(), so it
 * can be passed as slot content while the rendering code stays private. The options list uses
 * PreviewOptionsState, a TeaserOptionsHost whose options are already loaded and whose click
 * handlers do nothing, so TeaserScreen can be shown without a view model.
 */
package app.teaser.options

import androidx.compose.foundation.focusable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import app.loadstate.LoadState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

public object TeaserOptionsComposables {
  /**
   * Renders nothing, and secondPlaceholder below does the same, so a slot given either one stays
   * empty.
   */
  public val firstPlaceholder: @Composable () -> Unit =
      { }

  public val secondPlaceholder: @Composable () -> Unit =
      { }

  public val headerContent: @Composable () -> Unit =
      { HeaderContent.render() }

  public val descriptionContent: @Composable () -> Unit =
      { DescriptionContent.render() }

  public val optionsContent: @Composable () -> Unit =
      { OptionsContent.render() }

  public val closeButtonContent: @Composable () -> Unit =
      { CloseButtonContent.render() }

  private object HeaderContent {
    @Composable
    public fun render(): Unit {
      // The text uses onSurface at 0.8 alpha, compared with 0.7 for the description, so the header
      // reads a little stronger.
      Text(
        text = stringResource(ResourceIds.teaser_options_bottom_sheet_header_text),
        modifier = Modifier
            .semantics {
              // heading() marks the text as a heading for accessibility services, and focusable()
              // lets it take focus.
              heading()}
            .focusRequester(FocusRequester())
            .focusable(),
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f)
      )
    }
  }

  private object DescriptionContent {
    @Composable
    public fun render(): Unit {
      Text(
        text = stringResource(ResourceIds.teaser_options_bottom_sheet_description),
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f)
      )
    }
  }

  private object OptionsContent {
    @Composable
    public fun render(): Unit {
      TeaserScreen(
          state = PreviewOptionsState()
      )
    }

    private class PreviewOptionsState() : TeaserOptionsHost {
      /**
       * The options start out as Loaded, so TeaserScreen skips any loading step. Five options hold
       * references to no-op handlers, and Cancel takes no handler.
       */
      override val options: LoadState<ImmutableList<TeaserOption>> = LoadState.Loaded(
          persistentListOf(
          TeaserOption.SeeMore(::onFirstOptionClick),
          TeaserOption.SeeLess(::onSecondOptionClick),
          TeaserOption.Share(::onThirdOptionClick),
          TeaserOption.Save(::onFourthOptionClick),
          TeaserOption.RemoveSaved(::onFifthOptionClick),
          TeaserOption.Cancel
          )
      )

      override fun onOptionClick(option: TeaserOption): Unit {
      }

      private fun onFirstOptionClick(): Unit {
      }

      private fun onSecondOptionClick(): Unit {
      }

      private fun onThirdOptionClick(): Unit {
      }

      private fun onFourthOptionClick(): Unit {
      }

      private fun onFifthOptionClick(): Unit {
      }
    }
  }

  private object CloseButtonContent {
    @Composable
    public fun render(): Unit {
      // Wraps optionsContent in a Surface, so this lambda shows the same preview options list.
      Surface(
        content = TeaserOptionsComposables.optionsContent
      )
    }
  }
}
