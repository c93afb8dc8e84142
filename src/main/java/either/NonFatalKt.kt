/*
 * Extension form of NonFatal.isNonFatal, passing the receiver as argument.
 */
package either

fun Throwable.isNonFatal(): Boolean {
  return NonFatal.isNonFatal(this)
}
