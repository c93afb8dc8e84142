/*
 * Holds one Apollo custom scalar named Any, mapped to kotlin.Any, returned by getType.
 */
package papi.types
import com.apollographql.apollo3.api.CustomScalarType


class AnyType {

	companion object {

		private val type = CustomScalarType("Any", "kotlin.Any")

		fun getType(): CustomScalarType {
			return type
		}
	}
}
