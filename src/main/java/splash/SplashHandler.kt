package splash

/**
 * Tracks the launch splash. The first screen that shows content ends it; [isSplashShowing] then
 * stays false for the rest of the process.
 */
object SplashHandler {
    var isSplashShowing: Boolean = true
        private set

    var finishedWithAnimation: Boolean = false
        private set

    fun finishSplashActivity(animate: Boolean) {
        isSplashShowing = false
        finishedWithAnimation = animate
    }
}
