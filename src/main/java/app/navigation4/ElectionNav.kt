/*
 * Registers two election destinations: a nested "election" graph that starts at ElectionFragment,
 * and a standalone "referendum" ArticleFragment. Each is reached by deep links on the www and app
 * hosts, where a trailing ".*" matches any remaining path so a whole URL subtree opens the same
 * screen. isElectionSelected walks the destination's parents, so the child "main" reports the
 * election graph as selected.
 */
package app.navigation4

import android.content.Context
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.navigation
import androidx.navigation.fragment.fragment
import androidx.navigation.navDeepLink
import ui.article.ArticleFragment
import app.article2.ElectionFragment
import app.resources.StringResources

// Election2022

fun NavGraphBuilder.registerElection(context: Context) =
    navigation(
        startDestination = "main",
        route = "election",
        deepLinks = listOf(
            navDeepLink { electionWebLink() },
            navDeepLink { electionWebPatternLink() },
            navDeepLink { electionNewsappLink() },
            navDeepLink { electionNewsappPatternLink() }
        )
    ) {
        addElectionDestination(context)
    }

fun NavDeepLinkDslBuilder.electionWebLink() {
    uriPattern = "https://www.news.example/news/elections/federal-election-2022"
}

fun NavDeepLinkDslBuilder.electionWebPatternLink() {
    // Matches any page under federal/2022/, while electionWebLink matches only the exact landing
    // page.
    uriPattern = "https://www.news.example/news/elections/federal/2022/.*"
}

fun NavDeepLinkDslBuilder.electionNewsappLink() {
    uriPattern = "https://app.news.example/news/elections/federal-election-2022"
}

fun NavDeepLinkDslBuilder.electionNewsappPatternLink() {
    uriPattern = "https://app.news.example/news/elections/federal/2022/.*"
}

fun NavGraphBuilder.addElectionDestination(context: Context) {
    fragment<ElectionFragment>("main") {
        label = context.getString(StringResources.menu_election_2022)
    }
}

/**
 * Uses contains rather than equality, so any route containing "election", at any level of the
 * hierarchy, counts.
 */
fun NavDestination.isElectionSelected() =
    hierarchy.any { it.route?.contains("election") == true }

// Referendum

fun NavGraphBuilder.registerReferendum() {
    // Deep links sit on the fragment itself because referendum has no nested graph around it.
    fragment<ArticleFragment>("referendum") {
        deepLink { referendumWebLink() }
        deepLink { referendumNewsappLink() }
        deepLink { referendumNewsappAltLink() }
    }
}

fun NavDeepLinkDslBuilder.referendumWebLink() {
    uriPattern = "https://www.news.example/news/elections/referendum/.*"
}

fun NavDeepLinkDslBuilder.referendumNewsappLink() {
    uriPattern = "https://app.news.example/news/elections/referendum/.*"
}

fun NavDeepLinkDslBuilder.referendumNewsappAltLink() {
    uriPattern = "https://app.news.example/newsapp/elections/referendum/.*"
}
