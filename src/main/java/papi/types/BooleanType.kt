package papi.types

import jn.a0_2

class BooleanType {

	companion object {

		/**
		 * Created once; getType always returns this same instance.
		 */
		private val type = a0_2("Boolean", "kotlin.Boolean")

		fun getType(): a0_2 {
			return type
		}
	}
}
