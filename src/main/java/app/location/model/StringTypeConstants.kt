package app.location.model

import jn.a0_2

class StringTypeConstants {
  companion object {
    /**
     * Companion value: created once on first use, then shared by all readers.
     */
    val stringType = a0_2("String", "kotlin.String")
  }
}
