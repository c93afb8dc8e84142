/*
 * Composable lazy-list item that adds a 72 dp tall spacer and does not use its item scope.
 */
package justin3

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class SpacerItemLambda {
    @Composable
    fun renderSpacer(item: LazyItemScope) { // item = it
        Spacer(modifier = Modifier.height(72.dp))
    }
}
