/*
 * Holds the Apollo interface type Papi, built once, returned by getType.
 */
package papi.types
import com.apollographql.apollo3.api.InterfaceType


class PapiType {

	companion object {

		private val type = InterfaceType.Builder("Papi").build()

		fun getType(): InterfaceType {
			return type
		}
	}
}
