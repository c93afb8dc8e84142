/*
 * Registers the search screen under the "search" route and offers a helper that navigates to it.
 */
package app.deeplink

import android.content.Context
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import app.resources.StringResources
import search.SearchFragment

fun NavController.navigateToSearch() {
    navigate("search")
}

fun NavGraphBuilder.addSearchDestination(context: Context) {
    fragment<SearchFragment>("search") {
        // The label is resolved once, from the context passed in when the graph is built.
        label = context.getString(StringResources.menu_search)
    }
}
