package app.ui.components

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.resources.DrawableIds
import app.resources.StringResources

/**
 * 通用 Compose Lambda 引用
 */
object ComposeLambdas {

    /**
     * Placeholder content
     */
    val placeholderContent: @Composable () -> Unit = {
        PlaceholderContent.render()
    }

    /**
     * Search action content
     */
    val searchActionContent: @Composable () -> Unit = {
        SearchActionContent.render()
    }

    /**
     * Settings action content
     */
    val settingsActionContent: @Composable () -> Unit = {
        SettingsActionContent.render()
    }

    /**
     * Spacer content
     */
    val spacerContent: @Composable () -> Unit = {
        SpacerContent.render()
    }

    /**
     * Empty content
     */
    val emptyContent: @Composable () -> Unit = {
        EmptyContent.render()
    }

    /**
     * Weather top app bar content
     */
    val topBarContent: @Composable () -> Unit = {
        TopBarContent.renderTopBar()
    }

    /**
     * Placeholder content implementation
     */
    object PlaceholderContent {
        @Composable
        fun render() {
            // Placeholder, spacer and empty content all render the same news logo and differ only
            // by name.
            newsLogo()
        }
    }

    /**
     * Search action content implementation
     */
    object SearchActionContent {
        @Composable
        fun render() {
            // The tint comes from LocalContentColor, so the icon follows whatever content color
            // the enclosing bar provides.
            Icon(
                painter = painterResource(id = DrawableIds.ic_search),
                contentDescription = stringResource(id = StringResources.menu_search),
                tint = LocalContentColor.current,
            )
        }
    }

    /**
     * Settings action content implementation
     */
    object SettingsActionContent {
        @Composable
        fun render() {
            // Settings is shown with the profile drawable, while its description is the settings
            // string.
            Icon(
                painter = painterResource(id = DrawableIds.ic_profile),
                contentDescription = stringResource(id = StringResources.menu_settings),
                tint = LocalContentColor.current,
            )
        }
    }

    /**
     * Spacer content implementation
     */
    object SpacerContent {
        @Composable
        fun render() {
            newsLogo()
        }
    }

    /**
     * Empty content implementation
     */
    object EmptyContent {
        @Composable
        fun render() {
            newsLogo()
        }
    }

    /**
     * Top bar content implementation
     */
    object TopBarContent {
        @Composable
        fun renderTopBar() {
            // There is no location and no forecast. The logo slot gets emptyContent, which
            // renders the news logo.
            weatherTopAppBar(
                location = null,
                forecast = null,
                logo = emptyContent,
                onWeatherClicked = ::noopFirst,
                onSearchClicked = ::noopThird,
                onProfileClicked = ::noopSecond,
            )
        }

        /**
         * All three click callbacks do nothing, so the weather, settings and search actions in
         * this bar have no effect.
         */
        private fun noopFirst() {}
        private fun noopSecond() {}
        fun noopThird() {}
    }
}
