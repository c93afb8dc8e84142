package unnamed

/** The splash screen, as its presenter sees it. */
interface SplashView : FcmListener {
    fun onError(error: ErrorMessage)

    fun initSettings()

    fun onOnboardingStatus(hasOnboardingCompleted: Boolean)

    fun onSplashTimeout()
}
