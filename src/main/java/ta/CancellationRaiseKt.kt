/*
 * Returns the raised value when the cancellation came from the given scope's raise, and rethrows
 * any other cancellation unchanged.
 */
package ta

import java.util.concurrent.CancellationException
import arrow.core.raise.RaiseCancellationException

fun <R> CancellationException.unwrapRaise(raise: RaiseScope): R =
	if (this is RaiseCancellationException && this.raise === raise) {
		@Suppress("UNCHECKED_CAST")
		this.raised as R
	} else {
		throw this
	}
