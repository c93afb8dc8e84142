package app.location.model

import jn.d0_2

/** The page sizes for when querying locations */
enum class LocationPageSize(val rawValue: String) {
  Five("Five"),
  Ten("Ten"),
  Fifteen("Fifteen"),
  Twenty("Twenty"),
  TwentyFive("TwentyFive"),
  /** Fallback for unknown raw values */
  UNKNOWN__("UNKNOWN__"),;

  companion object {
    /**
     * UNKNOWN__ is left out of this list, which must match the entries above.
     */
    val type = d0_2("LocationPageSize", listOf("Five", "Ten", "Fifteen", "Twenty", "TwentyFive"))
    /**
     * Matching is exact and case-sensitive; any unmatched string maps to UNKNOWN__ instead of
     * throwing.
     */
    fun fromRawValue(rawValue: String): LocationPageSize =
      LocationPageSize.values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
