package logging

/** The debug and error log of the older screens, through app.logging.Logger. */
object Logger {
    @JvmStatic
    fun logDebug(tag: String, message: String?) = app.logging.Logger.logDebug(tag, message)

    @JvmStatic
    fun error(message: String?, throwable: Throwable?) = app.logging.Logger.logError("Logger", message, throwable)
}
