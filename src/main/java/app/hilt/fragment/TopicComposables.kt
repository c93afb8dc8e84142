/*
 * Holds two reusable lazy-list item lambdas: one renders notificationsOnboarding and the other
 * renders a Divider.
 */
package app.hilt.fragment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable

object TopicComposables {
  val topicItemContent: @Composable LazyItemScope.() -> Unit = {
    notificationsOnboarding()
  }

  val dividerContent: @Composable LazyItemScope.() -> Unit = {
    Divider()
  }
}
