/*
 * Registers the onboarding route in a navigation graph, either as a dialog or as a full-screen
 * destination. The screen size passed in picks the form. Both forms share the route string and
 * deep-link URI pattern, so navigation and links reach whichever form was registered.
 */
package app.onboarding2

import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.navDeepLink

// Large screens show onboarding as a dialog that cannot be dismissed by back press or outside tap.
fun NavGraphBuilder.addOnboardingDestination(isLargeScreen: Boolean) {
    if (isLargeScreen) {
        val properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
        // Uses screenContent inside a dialog whose properties keep it open on back press and
        // outside taps.
        dialog(
            route = "futureNews/onboarding",
            deepLinks = listOf(navDeepLink { deepLinkForLargeScreen(this) }),
            dialogProperties = properties,
            content = OnboardingComposables.screenContent
        )
    } else {
        // On phones the route is an ordinary full-screen destination that draws pageContent.
        composable(
            route = "futureNews/onboarding",
            deepLinks = listOf(navDeepLink { deepLinkForPhone(this) }),
            content = OnboardingComposables.pageContent
        )
    }
}

/**
 * Sets the same URI pattern as deepLinkForPhone, so one link works on either screen size.
 */
private fun deepLinkForLargeScreen(navDeepLink: NavDeepLinkDslBuilder) {
    navDeepLink.uriPattern = "sampleapp://news.example/onboarding"
}

private fun deepLinkForPhone(navDeepLink: NavDeepLinkDslBuilder) {
    navDeepLink.uriPattern = "sampleapp://news.example/onboarding"
}
