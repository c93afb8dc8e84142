/*
 * Implements raise by throwing an exception that carries the error and this scope, traced or
 * untraced according to isTraced, as long as state.isRaised() holds; otherwise raise throws
 * UnhandledRaiseException.
 */
package ta

import arrow.core.raise.NoTrace
import arrow.core.raise.Traced
import ra.State

class RaiseScope(val isTraced: Boolean) : Raise<Any?> {

	val state = State(true)
	override fun raise(r: Any?): Nothing =
		if (state.isRaised()) throw if (isTraced) Traced(r, this) else NoTrace(r, this)
		else throw UnhandledRaiseException()

	fun isRaised(): Boolean = state.value(false)
}
