/*
 * Routes debug and error messages to Timber, setting the given tag just before each logging call.
 */
package app.logging

import timber.log.Timber
import kotlin.jvm.JvmStatic

object Logger {

  @JvmStatic
  fun logDebug(TAG: String, message: String?) {
      Timber.tag(TAG)
      Timber.d(message)
  }

    @JvmStatic
    fun logError(TAG: String, message: String?, throwable: Throwable?) {
      Timber.tag(TAG)
      Timber.e(throwable, message)
    }
}
