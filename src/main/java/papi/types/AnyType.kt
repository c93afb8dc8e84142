package papi.types

import jn.a0_2

class AnyType {

	companion object {

		/**
		 * Created once; getType always returns this same instance.
		 */
		private val type = a0_2("Any", "kotlin.Any")

		fun getType(): a0_2 {
			return type
		}
	}
}
