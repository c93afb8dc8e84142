package app.browse

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.navigation4.getBrowseTab
import s8.n_2

@Composable
public fun BrowseNavHost(
    navController: n_2,
    args: Bundle?,
) {
    // Null arguments give a null browseTab, which BrowseScreen receives as is.
    val browseTab = args?.getBrowseTab()
    BrowseScreen(
        navController = navController,
        browseTab = browseTab,
    )
}
