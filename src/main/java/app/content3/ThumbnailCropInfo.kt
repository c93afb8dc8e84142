package app.content3

import jn.f0_2

data class ThumbnailCropInfo(
  val key: String?,
  val value: List<Value>
) : f0_2.a_2 {
  /**
   * Either ratio or url may be absent in a value.
   */
  data class Value(
    val ratio: String?,
    val url: String?,
  ) {

  }
}
