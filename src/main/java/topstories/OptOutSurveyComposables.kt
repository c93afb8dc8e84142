/*
 * Supplies the pieces of the opt-out survey prompt as composable lambdas: confirm and dismiss
 * labels in the theme's primary colour, plus a plain title and description, each read from string
 * resources when it is composed.
 */
package topstories

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources.R

internal object OptOutSurveyComposables {
    /**
     * The RowScope receiver matches the content parameter of Material 3 buttons, so this lambda
     * can be passed straight in as a button's content.
     */
    val confirmButtonContent: (@Composable RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.opt_out_survey_prompt_confirm),
            color = MaterialTheme.colorScheme.primary
        )
    }

    val dismissButtonContent: (@Composable RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.opt_out_survey_prompt_dismiss),
            color = MaterialTheme.colorScheme.primary
        )
    }

    /**
     * Title and description take no receiver, so they fit plain composable slots.
     */
    val titleContent: (@Composable () -> Unit) = {
        Text(
            text = stringResource(R.string.opt_out_survey_prompt_title)
        )
    }

    val descriptionContent: (@Composable () -> Unit) = {
        Text(
            text = stringResource(R.string.opt_out_survey_prompt_description)
        )
    }
}
