/*
 * Models a value that is one of two cases, Left or Right, as a sealed class, so a when over an
 * Either needs no else branch. Each case wraps one value and compares, hashes and prints by that
 * value alone, with a null value hashing to 0. Left is typed Either<A, Nothing> and Right
 * Either<Nothing, B>, so with out variance either case fits any Either whose matching side is
 * compatible.
 */
package either

sealed class Either<out A, out B> {

  /**
   * True if this is a [Left]
   */
  val isLeft: Boolean get() = this is Left<A>

  /**
   * True if this is a [Right]
   */
  val isRight: Boolean get() = this is Right<B>

  /**
   * Get the right value or null
   */
  fun getRightOrNull() = when (this) {
    is Right -> value
    else -> null
  }

  class Left<out A>(val value: A) : Either<A, Nothing>() {
    val hasValue: Boolean = true

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Left<*>) return false

      if (value != other.value) return false

      return true
    }

    override fun hashCode(): Int {
      return value?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "Either.Left(${value.toString()})"
    }

    companion object {
      /**
       * One shared Left holding Unit, created once through the left factory.
       */
      val UnitLeft = left(Unit)
    }
  }

  class Right<out B>(val value: B) : Either<Nothing, B>() {
    val hasValue: Boolean = true

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Right<*>) return false

      if (value != other.value) return false

      return true
    }

    override fun hashCode(): Int {
      return value?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "Either.Right(${value.toString()})"
    }

    companion object {
      val UnitRight = right(Unit)
    }
  }

  override fun toString(): String {
    return when (this) {
      is Left -> "Either.Left(${this.value})"
      is Right -> "Either.Right(${this.value})"
    }
  }

  companion object
}
