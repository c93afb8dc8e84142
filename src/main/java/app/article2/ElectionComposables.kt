/*
 * Holds composable lambdas for the election screen and its preview, which both draw only
 * AustraliaVotesLogo.
 */
package app.article2

import androidx.compose.runtime.Composable

object ElectionComposables {

    val electionContent: @Composable (() -> Unit) = {
        AustraliaVotesLogo()
    }

    val previewContent: @Composable (() -> Unit) = {
        AustraliaVotesLogo()
    }
}
