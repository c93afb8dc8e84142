package papi.types

import jn.n0_2

class KeyValueType {

	companion object {

		/**
		 * Built once; getType always returns this same instance.
		 */
		private val type = n0_2.a_2("KeyValue").a()

		fun getType(): n0_2 {
			return type
		}
	}
}
