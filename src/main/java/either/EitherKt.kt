/*
 * Wraps a value as Left or Right, typing the other side Nothing.
 */
package either

fun <A> left(value: A): Either<A, Nothing> {
  return Either.Left(value)
}

fun <B> right(value: B): Either<Nothing, B> {
  return Either.Right(value)
}
