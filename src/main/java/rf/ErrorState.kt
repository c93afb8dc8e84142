/*
 * Shows a load-failure message above a retry button, stacked 16dp apart and centered within a
 * full-width box. The button's click calls onTryAgainClicked, and its label comes from
 * SubscriptionComposables.retryButtonLambda, which renders the retry string in upper case.
 */
package rf

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.StringResources
import app.ui.components.ApolloButton

@Composable
fun ErrorState(onTryAgainClicked: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(StringResources.error_loading_content),
                style = MaterialTheme.typography.body1,
            )
            // The callback is passed positionally as ApolloButton's first parameter, while content
            // supplies the RowScope label.
            ApolloButton(
                onTryAgainClicked,
                content = SubscriptionComposables.retryButtonLambda,
            )
        }
    }
}
