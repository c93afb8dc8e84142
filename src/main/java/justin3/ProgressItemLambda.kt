/*
 * Composable lazy-list item that shows a LoadingIndicator and does not use its item scope.
 */
package justin3

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope

class ProgressItemLambda {
    @Composable
    fun renderItem(item: LazyItemScope) { // item = it
        LoadingIndicator()
    }
}
