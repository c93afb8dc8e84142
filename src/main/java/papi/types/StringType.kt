/*
 * Holds one Apollo custom scalar named String, mapped to kotlin.String, returned by getType.
 */
package papi.types
import com.apollographql.apollo3.api.CustomScalarType


class StringType {

	companion object {

		private val type = CustomScalarType("String", "kotlin.String")

		fun getType(): CustomScalarType {
			return type
		}
	}
}
