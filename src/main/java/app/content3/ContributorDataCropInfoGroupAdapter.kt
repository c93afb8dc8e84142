/*
 * Converts a ContributorData.CropInfoGroup, which holds one list of crop URL items, to and from
 * JSON. Each list element is handed to ContributorDataCropUrlItemAdapter.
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
 * [Adapter] implementation for [ContributorData.CropInfoGroup]
 */
object ContributorDataCropInfoGroupAdapter : Adapter<ContributorData.CropInfoGroup> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContributorData.CropInfoGroup {
    var _values: List<ContributorData.CropUrlItem?>? = null
    while (true) {
      when(reader.selectName(FIELD_NAMES)) {
        // The JSON key is "value" while the property is values. obj().nullable().list() reads an
        // array whose elements may each be null.
        0 -> _values = ContributorDataCropUrlItemAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // values!! throws if the "value" key never appeared, so the list itself is required even
    // though its items may be null.
    return ContributorData.CropInfoGroup(
        values = _values!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ContributorData.CropInfoGroup
  ) {
    writer.name("value")
    ContributorDataCropUrlItemAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.values)
  }

  val FIELD_NAMES = listOf(
    "value"
  )
}
