package app.location.model

import jn.n0_2

class StateConstants {
  companion object {
    /**
     * Companion value: created once on first use, then shared by all readers.
     */
    val state = n0_2.a_2("State").a()
  }
}
