/*
 * Converts GetVideoDataByIdQuery.VideoDataByIdData to and from JSON with one optional
 * CoremediaVideo field. TypedAssetFragmentAdapter reads that field's object as a __typename plus
 * OnVideo fields.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import queries.GetVideoDataByIdQuery

object CoremediaVideoWrapperAdapter : Adapter<GetVideoDataByIdQuery.VideoDataByIdData> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetVideoDataByIdQuery.VideoDataByIdData {
        var coremediaVideo: GetVideoDataByIdQuery.CoremediaVideoById? = null
        while (reader.selectName(POSSIBLE_TYPES) == 0) {
            // obj(true) buffers the video object so TypedAssetFragmentAdapter can rewind it after
            // reading __typename. A JSON null gives a null video, and a repeated key keeps the
            // last one.
            coremediaVideo = TypedAssetFragmentAdapter.obj(true).nullable()
                .fromJson(reader, customScalarAdapters)
        }
        // With no CoremediaVideo key in the input, the result holds a null video.
        return GetVideoDataByIdQuery.VideoDataByIdData(
            coremediaVideo = coremediaVideo,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetVideoDataByIdQuery.VideoDataByIdData,
    ): Unit {
        val coremediaVideo = value.coremediaVideo
        // This key must equal POSSIBLE_TYPES[0], or output written here would not read back
        // through fromJson.
        writer.name("CoremediaVideo")
        // When coremediaVideo is null, nullable() writes JSON null.
        TypedAssetFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, coremediaVideo)
    }

    @JvmField
    val POSSIBLE_TYPES: List<String> = listOf("CoremediaVideo")
}
