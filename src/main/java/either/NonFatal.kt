package either

import java.util.concurrent.CancellationException

/**
 * Non-fatal exceptions are anything apart from the following:
 *
 * * `VirtualMachineError` (e.g., `OutOfMemoryError`, `StackOverflowError`)
 * * `ThreadDeath`
 * * `InterruptedException`
 * * `LinkageError`
 * * `CancellationException`
 */
object NonFatal {
  /**
   * Subclasses are matched too, so StackOverflowError counts as fatal through VirtualMachineError.
   */
  fun isNonFatal(t: Throwable): Boolean {
    return when (t) {
      is VirtualMachineError,
      is ThreadDeath,
      is InterruptedException,
      is LinkageError,
      is CancellationException -> false
      else -> true
    }
  }
}
