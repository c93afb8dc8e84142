package app.content3

import jn.Adapter
import jn.Adapters
import jn.CustomScalarAdapters
import nn.JsonReader
import nn.JsonWriter

/**
 * [jn.Adapter] implementation for [ContributorData.CropInfoGroup]
 */
object ValueListAdapter : Adapter<ContributorData.CropInfoGroup> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContributorData.CropInfoGroup {
    var _values: List<ContributorData.Value?>? = null
    while (true) {
      when(reader.selectName(FIELD_NAMES)) {
        // The JSON key is "value" although the property is values. Index 0 refers to that key.
        0 -> _values = Adapters.list(Adapters.nullable(Adapters.obj(UrlAdapter))).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws NullPointerException when "value" is absent. Null entries inside the list are kept.
    return ContributorData.CropInfoGroup(
        values = _values!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ContributorData.CropInfoGroup
  ) {
    // Written under "value" so that fromJson reads it back.
    writer.name("value")
    Adapters.list(Adapters.nullable(Adapters.obj(UrlAdapter))).toJson(writer, customScalarAdapters, value.values)
  }

  val FIELD_NAMES = listOf(
    "value"
  )
}
