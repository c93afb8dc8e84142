package app.profile

/**
 * Identifier of this app in the profile service.
 */
object AppName {
    /**
     * getAppName returns this string unchanged as the app's profile service identifier.
     */
    private const val APP_NAME = "YOUR_PROFILE_APP_NAME"

    /** @return identifier string used by the profile service */
    fun getAppName() = APP_NAME
}
