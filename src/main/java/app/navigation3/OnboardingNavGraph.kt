/*
 * Registers two activity destinations for onboarding. Only the main one can also be opened by deep
 * link, while the intro is reached by its route alone.
 */
package app.navigation3

import androidx.navigation.NavGraphBuilder
import androidx.navigation.activity
import au.net.rentatia.apollo.onboarding2.IntroductionActivity
import au.net.rentatia.apollo.onboarding2.OnBoarding2Activity

fun NavGraphBuilder.registerOnboardingRoutes() {
    activity("onboarding") {
        deepLink {
            uriPattern = "exampleapp://onboarding"
        }
        activityClass = OnBoarding2Activity::class
    }
    activity("onboarding/intro") {
        activityClass = IntroductionActivity::class
    }
}
