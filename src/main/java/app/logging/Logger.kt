package app.logging

import k70.a_2
import kotlin.jvm.JvmStatic

object Logger {

  @JvmStatic
  fun logDebug(TAG: String, message: String?) {
      // The tag is set before each message so it applies to this call.
      a_2.a.k(TAG)
      a_2.a.a(message)
  }

    @JvmStatic
    fun logError(TAG: String, message: String?, throwable: Throwable?) {
      a_2.a.k(TAG)
      a_2.a.c(throwable, message)
    }
}
