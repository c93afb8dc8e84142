/*
 * Holds composable lambdas exposed through three public vals. One renders the topic screen from
 * fixed sample data with no-op callbacks. The other two render the uppercased change and
 * retry_button_text strings inside a RowScope.
 */
package app.topics2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.location.search.UserLocation
import app.teaser.Images
import app.teaser.Insight
import app.teaser.MediaContent
import app.teaser.TeaserViewData
import p60.k_2
import java.util.Locale

/**
 * Composable lambdas used by the topic aggregation screen and its buttons.
 */
object ComposableSingletons {

  /**
   * Every callback here has an empty body, so taps, toggles and query changes on the rendered
   * screen have no effect.
   */
  private object TopicAggregationContent {
    private fun onToggle(isChecked: Boolean) {
    }

    private fun onQueryChanged(query: String) {
    }

    private fun doNothingA() {
    }

    private fun doNothingB() {
    }

    private fun doNothingC() {
    }

    /**
     * Builds a Loaded state with one teaser and a LocalNews location, then remembers a scaffold
     * state so it survives recomposition.
     */
    val content: @Composable () -> Unit = {
      val teasers = listOf(
        TeaserViewData(
          "1",
          "",
          "",
          "",
          "Test Headline",
          k_2.H().G(120L),
          false,
          Images(null, null),
          MediaContent.NoMedia,
          Insight.None
        )
      )
      val topicsState = TopicAggregationState.Loaded(
        "local",
        "Local News",
        true,
        false,
        teasers,
        TopicLocationState.LocalNews(
          UserLocation(
            streetName = "",
            suburbName = "Annerley",
            latitude = 0.0f,
            longitude = 0.0f,
            stateName = "",
            countryName = "",
            postCode = "4103",
            suburbId = "",
            isServiceable = true,
            hasNews = true
          )
        )
      )
      val scaffoldState = rememberScaffoldState()
      TopicScreenEntry(
        scaffoldState = scaffoldState,
        state = topicsState,
        ::doNothingA,
      onTapPractiseAllQuizzes = ::doNothingB,
      onTapTopic = ::doNothingC,
      onToggleNewsroomNotifications = ::onToggle,
      onLocalQueryChanged = ::onQueryChanged,
      isTabVisible = { true }
      )
    }
  }

  private object ChangeTextButtonContent {
    /**
     * Uppercasing uses the device's default locale, so the casing rules follow the user's locale
     * rather than a fixed one.
     */
    val content: @Composable RowScope.() -> Unit = {
      Text(
        text = stringResource(id = app.resources.R.string.change).toUpperCase(Locale.getDefault())
      )
    }
  }

  private object RetryButtonContent {
    /**
     * Works the same way as the change button, using the retry_button_text string.
     */
    val content: @Composable RowScope.() -> Unit = {
      Text(
        text = stringResource(id = app.resources.R.string.retry_button_text)
          .toUpperCase(Locale.getDefault())
      )
    }
  }

  /**
   * These expose the private objects' lambdas, and each val returns the same instance on every
   * access.
   */
  val topicAggregationLambda = TopicAggregationContent.content
  val changeTextButtonLambda = ChangeTextButtonContent.content
  val retryButtonLambda = RetryButtonContent.content
}
