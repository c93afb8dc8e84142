package search

import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources.StringResources
import androidx.compose.foundation.layout.RowScope

/**
 * searchBarLambda passes empty strings, no results and no-op callbacks, so it renders a static
 * layout that ignores all input. Each val holds a single lambda instance, shared by every caller.
 */
object SearchComposables {
    /**
     * Renders the search screen layout with an empty successful search state.
     */
    val searchBarLambda: @Composable () -> Unit = {
        val state = rememberScaffoldState()
        SearchScreenLayout(
            scaffoldState = state,
            query = "",
            isSearchResultOpen = false,
            searchState = SearchState.SearchStateSuccess(
                uri = "",
                query = "",
                results = emptyList()
            ),
            onSearchTermUpdated = { /* No op */ },
            onClearSearchTerm = { /* No op */ },
            onSubmitSearch = { /* No op */ },
            onSelectItem = { /* No op */ }
        )
    }

    /**
     * Content of the retry button.
     */
    val retryButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(StringResources.retry_button_text))
    }
}
