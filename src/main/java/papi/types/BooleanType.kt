/*
 * Holds one Apollo custom scalar named Boolean, mapped to kotlin.Boolean, returned by getType.
 */
package papi.types
import com.apollographql.apollo3.api.CustomScalarType


class BooleanType {

	companion object {

		private val type = CustomScalarType("Boolean", "kotlin.Boolean")

		fun getType(): CustomScalarType {
			return type
		}
	}
}
