package app.location.model

import jn.a0_2

class IdTypeConstants {
  companion object {
    /**
     * The name "ID" is paired with kotlin.String, not a numeric type.
     */
    val idType = a0_2("ID", "kotlin.String")
  }
}
