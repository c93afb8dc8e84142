/*
 * Converts a FeatureCrop, a list of possibly null Feature objects, to and from JSON. Each element
 * is delegated to FeatureCropFeatureAdapter through the list, nullable and obj wrappers.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj


/**
 * [Adapter] implementation for [FeatureCrop]
 */
object FeatureCropAdapter : Adapter<FeatureCrop> {
  /**
   * Reads one FeatureCrop object. The "feature" key is required. Entries inside the list may
   * be null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeatureCrop {
    var _feature: List<FeatureCrop.Feature?>? = null
    while (true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> _feature = FeatureCropFeatureAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // _feature!! throws a NullPointerException when the object ends without a "feature" key.
    return FeatureCrop(
        feature = _feature!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FeatureCrop
  ) {
    writer.name("feature")
    // An empty list is written as an empty array, and null elements are written as JSON null.
    FeatureCropFeatureAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.feature)
  }

  val FIELD_NAMES = listOf(
    "feature"
  )
}
