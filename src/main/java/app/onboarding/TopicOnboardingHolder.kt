/*
 * Wraps topicContent in a lambda value, which TopicOnboardingFragment passes to setContent.
 */
package app.onboarding

import androidx.compose.runtime.Composable

object TopicOnboardingHolder {
    val content: @Composable () -> Unit = {
        topicContent()
    }
}
