/*
 * Converts a crop value with optional ratio and url strings between JSON and CropInfo.CropValue.
 * fromJson matches keys by name against RESPONSE_NAMES and stops at the first result that is
 * neither 0 nor 1, and toJson writes both keys back so its output reads again through fromJson.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


object CropInfoCropValueAdapter : Adapter<CropInfo.CropValue> {
    /**
     * This order sets the when indices in fromJson, with 0 for ratio and 1 for url, so reordering
     * it sends values to the wrong field.
     */
    val RESPONSE_NAMES = listOf("ratio", "url")

    /**
     * Missing ratio or url stays null; nothing here throws for an absent field.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CropInfo.CropValue {
        var ratio: String? = null
        var url: String? = null

        while (true) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> ratio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return CropInfo.CropValue(
            ratio = ratio,
            url = url
        )
    }

    /**
     * Both names are always written, even when their value is null.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CropInfo.CropValue
    ) {
        writer.name("ratio")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.ratio)

        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
