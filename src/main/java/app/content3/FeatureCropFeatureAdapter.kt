/*
 * Reads and writes a FeatureCrop.Feature as a nullable string key and a required list of values.
 * The loop takes fields in any order, skips unlisted names through selectName, and stops at the
 * end of the object. Each value element goes through FeatureCropValueAdapter wrapped as an
 * unbuffered object, nullable and list.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object FeatureCropFeatureAdapter : Adapter<FeatureCrop.Feature> {
    val RESPONSE_NAMES = listOf(
        "key",
        "value"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeatureCrop.Feature {
        var _key: String? = null
        var _value: List<FeatureCrop.Value?>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _key = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                // A JSON null inside the array becomes a null element, not an error.
                1 -> _value = FeatureCropValueAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)

                else -> break@loop
            }
        }
        // key may stay null, but a missing value field makes the !! throw a NullPointerException.
        return FeatureCrop.Feature(
            key = _key,
            value = _value!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeatureCrop.Feature) {
        writer.name("key")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name("value")
        FeatureCropValueAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.value)
    }
}
