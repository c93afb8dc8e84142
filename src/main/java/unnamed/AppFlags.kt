package unnamed

import app.config.AppConfig

/** The build's flags as the older settings screen reads them. */
object AppFlags {
    /** The developer rows and buttons show in a staging build only. */
    @JvmStatic
    fun isDebugEnabled(): Boolean = AppConfig.isStaging

    /** A screen that is told the answer to a permission request. */
    interface PermissionCallbacks
}
