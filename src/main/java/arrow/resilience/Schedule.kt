package arrow.resilience

import arrow.core.Either
import arrow.core.nonFatalOrThrow
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

/**
 * Runs [action] and retries it according to this schedule when it throws.
 *
 * 1. Computes [action] and returns the result if successful
 * 1. If [action] throws an exception we call the schedule
 *    1. If the schedule wants to continue the loop, we sleep
 *       for the given [Duration] and loop to 1.
 *    1. If the schedule wants to stop the loop, we rethrow
 *       the exception.
 */
public suspend fun <Input, Output> Schedule<Throwable, Output>.retry(
  action: suspend () -> Input,
): Input = retryOrElse(
  action = action,
  orElse = { error, _: Output -> throw error },
)

/**
 * Runs [action] and retries it according to this schedule when it throws.
 *
 * 1. Computes [action] and returns the result if successful
 * 1. If [action] throws an exception we call the schedule
 *    1. If the schedule wants to continue the loop, we sleep
 *       for the given [Duration] and loop to 1.
 *    1. If the schedule wants to stop the loop, we return the
 *       result of [orElse].
 */
public suspend fun <Input, Output> Schedule<Throwable, Output>.retryOrElse(
  action: suspend () -> Input,
  orElse: suspend (Throwable, Output) -> Input,
): Input = retryOrElseEither(
  action = action,
  orElse = orElse,
).fold(
  { a: Input -> a },
  { b: Input -> b }
)

/**
 * Runs [action] and retries it according to this schedule when it throws.
 *
 * 1. Computes [action] and returns the result as [Either.Right] if successful
 * 1. If [action] throws an exception we call the schedule
 *    1. If the schedule wants to continue the loop, we sleep
 *       for the given [Duration] and loop to 1.
 *    1. If the schedule wants to stop the loop, we return the
 *       result of [orElse] as [Either.Left].
 */
public suspend fun <Input, Output, A> Schedule<Throwable, Output>.retryOrElseEither(
  action: suspend () -> Input,
  orElse: suspend (Throwable, Output) -> A,
): Either<A, Input> {
  // Starts from the schedule's first step. Each Continue swaps in the next step, so schedule state
  // such as attempt counts carries across retries.
  var currentStep = step
  while (true) {
    // Checked before every attempt. If action threw because the coroutine was cancelled and the
    // schedule still says Continue, this stops the loop instead of running action again.
    coroutineContext.ensureActive()
    try {
      return Either.Right(action())
    } catch (e: Throwable) {
      // Every Throwable goes to the schedule, but on Done a fatal error is rethrown by
      // nonFatalOrThrow rather than handed to orElse.
      when (val decision = currentStep(e)) {
        is Schedule.Decision.Continue -> {
          // A zero delay retries at once.
          if (decision.delay != Duration.ZERO) delay(decision.delay)
          currentStep = decision.step
        }

        is Schedule.Decision.Done -> return Either.Left(
          orElse(e.nonFatalOrThrow(), decision.output)
        )
      }
    }
  }
}
