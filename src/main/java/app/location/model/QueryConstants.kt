package app.location.model

import jn.n0_2

class QueryConstants {
  companion object {
    /**
     * Companion value: created once on first use, then shared by all readers.
     */
    val query = n0_2.a_2("Query").a()
  }
}
