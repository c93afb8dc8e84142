package onboarding

import android.app.Activity
import androidx.navigation.NavController

class OnboardingRedirector(private val onboardingData: OnboardingPrefs) {

    // Sends users who have not finished onboarding to the intro screen and closes the current activity.
    fun redirect(activity: Activity, navController: NavController) {
        val isOnboardingComplete = onboardingData.isComplete()
        // A completed user triggers neither navigation nor finish.
        if (isOnboardingComplete) {
            return
        }
        // Navigate first, then finish, so the calling activity leaves the back stack.
        navController.navigate("onboarding/intro")
        activity.finish()
    }
}
