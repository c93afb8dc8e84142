/*
 * Wraps a ready-made string as a StringResource whose resolve ignores the context, with equality
 * and hashing based only on that string.
 */
package app.renrifen

import android.content.Context

class ActualStringResource(val actualString: String) : StringResource() {
  override fun resolve(context: Context) = actualString

  override fun equals(other: Any?) = this === other || (other is ActualStringResource && actualString == other.actualString)

  override fun hashCode() = actualString.hashCode()

  override fun toString() = "ActualStringResource(actualString=$actualString)"
}
