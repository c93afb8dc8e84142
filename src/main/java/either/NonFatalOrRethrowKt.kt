/*
 * Returns the receiver when non-fatal and throws it otherwise, for example InterruptedException.
 */
package either

fun Throwable.nonFatalOrThrow(): Throwable =
  when (true) {
    isNonFatal() -> this
    else -> throw this
  }
