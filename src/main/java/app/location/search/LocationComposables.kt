/*
 * Holds composable lambdas for the location screen's pieces, and each one calls a render function
 * on a private nested object. The lambdas nest: divider draws a full-width Surface whose content
 * is locationList, locationList hands searchBar to AdaptiveLayout, and searchBar builds the search
 * scaffold through locationSearchScaffoldDelegate. Because they are vals on a singleton, each
 * lambda is created once and can be passed as slot content directly. They refer to objects
 * declared further down, which works because the bodies run only at composition time, after the
 * object has been initialized.
 */
package app.location.search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.resources.DrawableIds
import app.resources.StringResources
import app.ui.components.AdaptiveLayout

internal object LocationComposables {

    val setLocationIcon: @Composable () -> Unit = @Composable {
        SetLocationIconContent.renderSetLocationIcon()
    }

    val closeIcon: @Composable () -> Unit = @Composable {
        CloseIconContent.renderCloseIcon()
    }

    val searchBar: @Composable () -> Unit = @Composable {
        SearchBarContent.renderSearchBar()
    }

    val locationList: @Composable () -> Unit = @Composable {
        LocationListContent.renderLocationList()
    }

    val divider: @Composable () -> Unit = @Composable {
        DividerContent.renderDivider()
    }

    private object SetLocationIconContent {
        @Composable
        fun renderSetLocationIcon() {
            Text(
                text = stringResource(StringResources.set_location),
            )
        }
    }

    private object CloseIconContent {
        @Composable
        fun renderCloseIcon() {
            Icon(
                painter = painterResource(DrawableIds.ic_close),
                contentDescription = stringResource(StringResources.content_desc_close_icon)
            )
        }
    }

    private object SearchBarContent {
        @Composable
        fun renderSearchBar() {
            // rememberScaffoldState keeps the same scaffold state across recompositions at this
            // call site, so scaffold state survives redraws instead of being recreated.
            val scaffoldState = rememberScaffoldState()
            val query = ""
            val onNavigateBack: () -> Unit = ::onClearClick
            val searchBarActionsList = emptyList<Pair<ImageVector, () -> Unit>>()

            locationSearchScaffoldDelegate(
                scaffoldState = scaffoldState,
                query = query,
                onQueryChange = ::onQueryChange,
                suggestions = searchBarActionsList,
                onNavigateBack = onNavigateBack,
                onSearch = ::onSearchSubmit,
                onClearClick = ::onSearchClick
            )
        }

        private fun onQueryChange(newQuery: String) {
        }

        private fun onSearchClick() {
        }

        private fun onSearchSubmit(query: String) {
        }

        private fun onClearClick() {
        }
    }

    private object LocationListContent {
        @Composable
        fun renderLocationList() {
            // The searchBar here is the enclosing object's lambda, so this list area draws the
            // search scaffold inside AdaptiveLayout.
            AdaptiveLayout(searchBar)
        }
    }

    private object DividerContent {
        @Composable
        fun renderDivider() {
            // fillMaxWidth stretches the Surface to its parent's width. Passing locationList as
            // the content means this chain also ends up drawing the search bar.
            Surface(
                modifier = Modifier.fillMaxWidth(),
                content = locationList
            )
        }
    }
}
