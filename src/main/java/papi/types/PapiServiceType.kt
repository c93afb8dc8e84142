package papi.types
import com.apollographql.apollo3.api.ObjectType


class PapiServiceType {

	companion object {

		/**
		 * Built once, with PapiType's instance in the list passed to interfaces().
		 */
		private val type = ObjectType.Builder("PapiService")
			.interfaces(listOf(PapiType.getType()))
			.build()

		fun getType(): ObjectType {
			return type
		}
	}
}
