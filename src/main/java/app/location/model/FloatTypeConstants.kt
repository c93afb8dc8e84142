package app.location.model

import jn.a0_2

class FloatTypeConstants {
  companion object {
    /**
     * The name "Float" is paired with kotlin.Double, not kotlin.Float.
     */
    val floatType = a0_2("Float", "kotlin.Double")
  }
}
