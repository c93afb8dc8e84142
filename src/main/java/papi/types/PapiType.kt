package papi.types

import jn.i0_2

class PapiType {

	companion object {

		/**
		 * Built once; getType always returns this same instance.
		 */
		private val type = i0_2.a_2("Papi").a()

		fun getType(): i0_2 {
			return type
		}
	}
}
