package onboarding

import android.content.SharedPreferences

/**
 * Reads and writes one onboarding-complete flag; a missing value reads as false, and writes are
 * applied asynchronously.
 */
class OnboardingPrefs(private val sharedPreferences: SharedPreferences) {

    fun isComplete(): Boolean {
        return sharedPreferences.getBoolean("user_onboarding_complete", false)
    }

    fun setComplete(value: Boolean) {
        with(sharedPreferences.edit()) {
            putBoolean("user_onboarding_complete", value)
            apply()
        }
    }
}
