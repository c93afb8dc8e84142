package app.apollo.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import w0.b1_2
import w0.d2_2
import w0.i2_2

/**
 * Forwards the data and modifier unchanged and fixes all three colors here, so callers cannot
 * override them.
 */
@Composable
fun Snackbar(
    snackbarData: d2_2,
    modifier: Modifier = Modifier
) {
    i2_2.d(
        snackbarData,
        modifier,
        containerColor = b1_2.a.a().O(),
        contentColor = b1_2.a.a().M(),
        actionColor = b1_2.a.a().E()
    )
}
