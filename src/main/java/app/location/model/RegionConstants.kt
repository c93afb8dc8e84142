package app.location.model

import jn.n0_2

class RegionConstants {
  companion object {
    /**
     * The "ABCRegion" name is fixed, so renaming this property leaves it unchanged.
     */
    val region = n0_2.a_2("ABCRegion").a()
  }
}
