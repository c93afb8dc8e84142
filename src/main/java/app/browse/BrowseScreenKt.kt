/*
 * Reads an optional browse tab from the arguments and opens the browse screen on it; null
 * arguments give a null tab.
 */
package app.browse

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.navigation4.getBrowseTab
import androidx.navigation.NavController

@Composable
public fun BrowseNavHost(
    navController: NavController,
    args: Bundle?,
) {
    val browseTab = args?.getBrowseTab()
    BrowseScreen(
        navController = navController,
        initialTab = browseTab,
    )
}
