package app.location.model

import jn.n0_2

class LocationConstants {
  companion object {
    /**
     * Companion value: created once on first use, then shared by all readers.
     */
    val location = n0_2.a_2("Location").a()
  }
}
