/*
 * Holds feature crops as a list of nullable entries, each pairing an optional key with nullable
 * URL values.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment


public data class FeatureCrop(
  val feature: List<Feature?>,
) : Fragment.Data {
  public data class Feature(
    val key: String?,
    val value: List<Value?>,
  )

  public data class Value(
    val url: String?,
  )
}
