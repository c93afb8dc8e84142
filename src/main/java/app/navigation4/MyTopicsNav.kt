/*
 * Registers the My Topics section as a nested "my_topics" graph holding an onboarding screen and
 * the topics screen, with topics as start destination and two deep links into the graph.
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
import app.mytopics.view.MyTopicsComposeFragment
import app.onboarding.TopicOnboardingFragment
import app.resources.StringResources

// My Topics

fun NavGraphBuilder.registerMyTopics(context: Context) =
    navigation(
        startDestination = "my_topics/topics",
        route = "my_topics",
        deepLinks = listOf(
            navDeepLink { myTopicsAppLink() },
            navDeepLink { myTopicsWebLink() }
        )
    ) {
        addMyTopicsDestination(context)
    }

fun NavDeepLinkDslBuilder.myTopicsAppLink() {
    uriPattern = "exampleapp://home/mytopics"
}

fun NavDeepLinkDslBuilder.myTopicsWebLink() {
    uriPattern = "https://news.example/home/mytopics"
}

fun NavGraphBuilder.addMyTopicsDestination(context: Context) {
    // Sets the label on the nested graph itself; neither fragment below gets a label of its own.
    label = context.getString(StringResources.menu_my_topics)
    // Onboarding is not the start destination, so it is reached only by navigating to
    // "my_topics/onboarding".
    fragment<TopicOnboardingFragment>("my_topics/onboarding")
    fragment<MyTopicsComposeFragment>("my_topics/topics")
}

fun NavDestination.isMyTopicsSelected() =
    hierarchy.any { it.route == "my_topics" }
