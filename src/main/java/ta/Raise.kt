package ta

import arrow.core.Either

/**
 * A context that allows to `raise` (or throw) typed errors of type [Error].
 */
interface Raise<in Error> {
	/**
	 * Raise an error of type [Error] within a [Raise] context.
	 */
	public fun raise(r: Error): Nothing

	/**
	 * Binds every [Either] of this iterable, raising the error of the first [Either.Left].
	 */
	public fun <A> Iterable<Either<Error, A>>.bindAll(): List<A> =
		map { it.bind() }

	/**
	 * Returns the value of an [Either.Right], or raises the error of an [Either.Left].
	 */
	public fun <A> Either<Error, A>.bind(): A =
		when (this) {
			is Either.Right -> value
			is Either.Left -> raise(value)
		}
}
