package papi.types

import jn.a0_2

class StringType {

	companion object {

		/**
		 * Created once; getType always returns this same instance.
		 */
		private val type = a0_2("String", "kotlin.String")

		fun getType(): a0_2 {
			return type
		}
	}
}
