package papi.types

import jn.n0_2

class PapiPropertyType {

	companion object {

		/**
		 * Built once; getType always returns this same instance.
		 */
		private val type = n0_2.a_2("PapiProperty").a()

		fun getType(): n0_2 {
			return type
		}
	}
}
