package app.location.model

import com.apollographql.apollo3.api.EnumType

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
    val type = EnumType("LocationPageSize", listOf("Five", "Ten", "Fifteen", "Twenty", "TwentyFive"))
    /**
     * Matching is exact and case-sensitive; any unmatched string maps to UNKNOWN__ instead of
     * throwing.
     */
    fun fromRawValue(rawValue: String): LocationPageSize =
      LocationPageSize.values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
