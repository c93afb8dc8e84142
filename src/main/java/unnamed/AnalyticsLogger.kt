package unnamed

import app.logging.AppLogger

/** The older screens' analytics log: one info line under the caller's tag. */
object AnalyticsLogger {
    @JvmStatic
    fun log(tag: String, message: String) = AppLogger.info(tag, message)
}
