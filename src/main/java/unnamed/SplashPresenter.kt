package unnamed

import android.os.Bundle
import app.geo.GeoChecker
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import onboarding.OnboardingPrefs

/**
 * Runs the splash screen's start-up: the settings, the onboarding status (from the same store the
 * onboarding writes) and the geocheck, whose answer tells the view whether the device is outside
 * Australia (rest of world). A failed geocheck counts as in Australia.
 */
class SplashPresenter(
    private val onboardingPrefs: OnboardingPrefs,
    private val geoChecker: (baseUrl: String) -> GeoChecker = ::GeoChecker,
) {
    private var view: SplashView? = null
    private val scope = MainScope()

    fun attach(view: SplashView) {
        this.view = view
    }

    /** Called when the splash screen is destroyed: a geocheck still running is cancelled. */
    fun detach() {
        scope.cancel()
        view = null
    }

    fun initialise(args: Bundle) {
        val view = view ?: return
        view.initSettings()
        view.onOnboardingStatus(onboardingPrefs.isComplete())
        val baseUrl = args.getString(GEOCHECKER_URL) ?: return
        scope.launch {
            val isRestOfWorld = try {
                !geoChecker(baseUrl).isAustralian()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                false
            }
            view.onFcmTokenReady(isRestOfWorld)
        }
    }

    companion object {
        const val GEOCHECKER_URL = "au.net.rentatia.apollo.geochecker"
    }
}
