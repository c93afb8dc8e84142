/*
 * Routes the app's log calls to android.util.Log: most overloads use the fixed tag, the
 * two-argument debug and info take the caller's tag, and the long names forward to the one-letter
 * d, i and e.
 */
package app.logging

import android.util.Log

/** The app's log, under the tag "AppLogger". [logger] hands it on to code that takes a logger. */
object AppLogger {
    private const val TAG = "AppLogger"

    @JvmStatic
    val logger: AppLogger
        get() = this

    @JvmStatic
    fun log(message: String) = info(message)

    @JvmStatic
    fun d(message: String, throwable: Throwable? = null) = Log.d(TAG, message, throwable)

    @JvmStatic
    fun debug(message: String) = d(message)

    @JvmStatic
    fun debug(tag: String, message: String) = Log.d(tag, message)

    @JvmStatic
    fun i(message: String, throwable: Throwable? = null) { Log.i(TAG, message, throwable) }

    @JvmStatic
    fun info(message: String) = i(message)

    @JvmStatic
    fun info(tag: String, message: String) = Log.i(tag, message)

    @JvmStatic
    fun e(throwable: Throwable?, message: String) = Log.e(TAG, message, throwable)

    /**
     * With the default message a null throwable is logged as the text "null".
     */
    @JvmStatic
    fun error(throwable: Throwable?, message: String = throwable.toString()) = e(throwable, message)

    @JvmStatic
    fun error(message: String, throwable: Throwable?) = e(throwable, message)

    @JvmStatic
    fun logError(error: Any?) = Log.e(TAG, error.toString())

    /**
     * A throwable with no message is logged under its class name.
     */
    @JvmStatic
    fun reportException(throwable: Throwable) = e(throwable, throwable.message ?: throwable.javaClass.name)
}
