/*
 * Inflates TopicOnboardingContentBinding and shows its root view inside the composition.
 */
package app.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding
import app.databinding.TopicOnboardingContentBinding

@Composable
fun topicContent(){
    AndroidViewBinding(TopicOnboardingContentBinding::inflate)
}
