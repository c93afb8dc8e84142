package papi.types

import jn.n0_2

class PapiServicesType {

	companion object {

		/**
		 * Built once; getType always returns this same instance.
		 */
		private val type = n0_2.a_2("PapiServices")
			.a()

		fun getType(): n0_2 {
			return type
		}
	}
}
