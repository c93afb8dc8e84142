/*
 * Sealed base for text that is resolved against a Context later, with factories for a resource id
 * plus format arguments or for a literal string.
 */
package app.renrifen

import android.content.Context
import androidx.annotation.StringRes
import java.io.Serializable

sealed class StringResource {
  abstract fun resolve(context: Context): String?

  companion object {
    fun createResource(@StringRes stringResourceId: Int, vararg formatArgs: Serializable): StringResource =
      LocalResIdStringResource(stringResourceId, formatArgs.toList())

    fun createLiteral(stringValue: String): StringResource = ActualStringResource(stringValue)
  }
}
