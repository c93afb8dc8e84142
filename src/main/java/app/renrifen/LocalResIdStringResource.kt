/*
 * Refers to an Android string resource with optional format arguments that resolve formats into
 * it; equality and hashing combine the id and the argument list.
 */
package app.renrifen

import android.content.Context
import androidx.annotation.StringRes
import java.io.Serializable

class LocalResIdStringResource(
  @StringRes val stringResourceId: Int,
  val resourceFormatArgs: List<Serializable>?
) : StringResource() {
  /**
   * A null argument list is spread as an empty array.
   */
  override fun resolve(context: Context): String =
    context.getString(stringResourceId, *(resourceFormatArgs?.toTypedArray() ?: emptyArray()))

  override fun equals(other: Any?) =
    this === other ||
      (other is LocalResIdStringResource && stringResourceId == other.stringResourceId && resourceFormatArgs == other.resourceFormatArgs
      )

  override fun hashCode(): Int {
    var result = stringResourceId
    // For example, id 5 with null arguments hashes to 31*5+0 = 155.
    result = 31 * result + (resourceFormatArgs?.hashCode() ?: 0)
    return result
  }

  override fun toString() = "LocalResIdStringResource(stringResourceId=$stringResourceId, resourceFormatArgs=$resourceFormatArgs)"
}
