package app.content3

import jn.Adapter
import jn.Adapters
import jn.CustomScalarAdapters
import nn.JsonReader
import nn.JsonWriter

/**
 * [jn.Adapter] implementation for [FeatureCropList.FeatureUrl]
 */
object UrlAdapter3 : Adapter<FeatureCropList.FeatureUrl> {
  /**
   * url is optional. An object without it, or with it null, gives FeatureUrl(url = null).
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeatureCropList.FeatureUrl {
    var _url: String? = null
    while (true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> _url = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return FeatureCropList.FeatureUrl(
        url = _url
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FeatureCropList.FeatureUrl
  ) {
    // The key is always written, so a null url still appears as an explicit key.
    writer.name("url")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }

  val FIELD_NAMES = listOf(
    "url"
  )
}
