/*
 * Registers the topics screen under a route carrying a topic id and an entry section. It adds
 * three deep links that supply only the topic id, and a helper navigates there by route. The
 * entry's default fills in for deep links.
 */
package app.deeplink

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.fragment
import app.topics2.TopicsFragment
import app.analytics.PageSection

fun NavController.navigateToTopic(topicId: String, entry: PageSection) {
    // The entry's enum name is the last segment, for example "topic/42/OTHER" for
    // PageSection.OTHER.
    navigate("topic/$topicId/$entry")
}

fun NavGraphBuilder.addTopicDestination() {
    fragment<TopicsFragment>("topic/{topicId}/{entry}") {
        // None of these patterns contain {entry}, so deep-linked topics always get the OTHER
        // default.
        deepLink { addTopicQueryDeepLink() }
        deepLink { addTopicPathDeepLink() }
        deepLink { addTopicHttpsDeepLink() }

        argument("topicId") {
            configureTopicIdArgument()
        }
        argument("entry") {
            configureTopicEntryArgument()
        }
    }
}

fun NavDeepLinkDslBuilder.addTopicQueryDeepLink() {
    // The topic id arrives as the id query parameter.
    uriPattern = "portalapp://home/topic?id={topicId}"
}

fun NavDeepLinkDslBuilder.addTopicPathDeepLink() {
    uriPattern = "portalapp://home/topic/{topicId}"
}

fun NavDeepLinkDslBuilder.addTopicHttpsDeepLink() {
    uriPattern = "https://portal.example/home/topic/{topicId}"
}

fun NavArgumentBuilder.configureTopicIdArgument() {
    // With no default, every match must supply a topic id.
    type = NavType.StringType
    nullable = false
}

fun NavArgumentBuilder.configureTopicEntryArgument() {
    type = NavType.EnumType(PageSection::class.java)
    nullable = false
    // This default applies whenever the entry is absent, as with every deep link here.
    defaultValue = PageSection.OTHER
}
