package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj


/**
 * [Adapter] implementation for [FeatureCropList]
 */
object FeatureListAdapter : Adapter<FeatureCropList> {
  /**
   * Reads one FeatureCropList object. The "feature" key is required. Entries inside the list may
   * be null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeatureCropList {
    var _feature: List<FeatureCropList.CropFeature?>? = null
    while (true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> _feature = KeyValueAdapter2.obj().nullable().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws NullPointerException when "feature" never appeared in the object.
    return FeatureCropList(
        feature = _feature!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FeatureCropList
  ) {
    writer.name("feature")
    KeyValueAdapter2.obj().nullable().list().toJson(writer, customScalarAdapters, value.feature)
  }

  val FIELD_NAMES = listOf(
    "feature"
  )
}
