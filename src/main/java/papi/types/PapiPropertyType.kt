/*
 * Holds the Apollo object type PapiProperty, built once with only its name, returned by getType.
 */
package papi.types
import com.apollographql.apollo3.api.ObjectType


class PapiPropertyType {

	companion object {

		private val type = ObjectType.Builder("PapiProperty").build()

		fun getType(): ObjectType {
			return type
		}
	}
}
