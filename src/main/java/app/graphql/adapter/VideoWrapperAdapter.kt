/*
 * Converts GetVideoQuery's data object to and from JSON with one optional CoremediaVideo field.
 * CoremediaVideoFragmentAdapter splits that field's object into __typename and VideoAdapter
 * fields.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import queries.GetVideoQuery

object VideoWrapperAdapter : Adapter<GetVideoQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVideoQuery.Data {
        var coremediaVideo: GetVideoQuery.CoremediaVideo? = null
        while (reader.selectName(POSSIBLE_TYPES) == 0) {
            // obj(true) buffers the nested object so CoremediaVideoFragmentAdapter's rewind can
            // replay it for VideoAdapter. A JSON null gives a null video.
            coremediaVideo = CoremediaVideoFragmentAdapter.obj(true).nullable()
                .fromJson(reader, customScalarAdapters)
        }
        // If no CoremediaVideo key arrives, the data holds a null video; a repeated key keeps the
        // last one read.
        return GetVideoQuery.Data(
            coremediaVideo = coremediaVideo,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetVideoQuery.Data,
    ) {
        value.apply {
            // This key must equal POSSIBLE_TYPES[0], or output would not read back through fromJson.
            writer.name("CoremediaVideo")
            CoremediaVideoFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, coremediaVideo)
        }
    }

    @JvmField
    val POSSIBLE_TYPES: List<String> = listOf("CoremediaVideo")
}
