package app.content3

import jn.Adapter
import jn.Adapters
import jn.CustomScalarAdapters
import nn.JsonReader
import nn.JsonWriter

/**
 * [jn.Adapter] implementation for [FeatureCropList]
 */
object FeatureListAdapter : Adapter<FeatureCropList> {
  /**
   * Reads one FeatureCropList object. The "feature" key is required. Entries inside the list may
   * be null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeatureCropList {
    var _feature: List<FeatureCropList.Feature?>? = null
    while (true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> _feature = Adapters.list(Adapters.nullable(Adapters.obj(FeatureAdapter))).fromJson(reader, customScalarAdapters)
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
    Adapters.list(Adapters.nullable(Adapters.obj(FeatureAdapter))).toJson(writer, customScalarAdapters, value.feature)
  }

  val FIELD_NAMES = listOf(
    "feature"
  )
}
