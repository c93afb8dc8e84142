package app.location.model

import jn.n0_2

class LocationsRootConstants {
  companion object {
    /**
     * Companion value: created once on first use, then shared by all readers.
     */
    val locationsRoot = n0_2.a_2("LocationsRoot").a()
  }
}
