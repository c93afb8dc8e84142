package papi.types

import jn.n0_2

class PapiServiceType {

	companion object {

		/**
		 * Built once, with PapiType's instance in the list passed to b.
		 */
		private val type = n0_2.a_2("PapiService")
			.b(listOf(PapiType.getType()))
			.a()

		fun getType(): n0_2 {
			return type
		}
	}
}
