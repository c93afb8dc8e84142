package unnamed

/** The app's version, as the settings screens show it (app.modules.SettingsModule's version text). */
object BuildInfo {
    @JvmField
    val versionName = "8.3.52"

    @JvmField
    val versionCode = 8952
}
