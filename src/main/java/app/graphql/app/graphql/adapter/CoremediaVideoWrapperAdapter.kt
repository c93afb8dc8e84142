package app.graphql.adapter

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.GetVideoDataByIdQuery

object CoremediaVideoWrapperAdapter : b_2<GetVideoDataByIdQuery.VideoDataByIdData> {
    override fun b(
        reader: f_2,
        customScalarAdapters: z_2,
    ): GetVideoDataByIdQuery.VideoDataByIdData {
        // Stays null when "CoremediaVideo" never matches, and VideoDataByIdData accepts that null.
        // If the key repeats, the last value wins.
        var coremediaVideo: GetVideoDataByIdQuery.CoremediaVideoById? = null
        while (reader.K1(POSSIBLE_TYPES) == 0) {
            coremediaVideo = d_2.b(d_2.c(TypedAssetFragmentAdapter, true))
                .b(reader, customScalarAdapters)
        }
        return GetVideoDataByIdQuery.VideoDataByIdData(
            coremediaVideo = coremediaVideo,
        )
    }

    override fun a(
        writer: g_2,
        customScalarAdapters: z_2,
        value: GetVideoDataByIdQuery.VideoDataByIdData,
    ): Unit {
        val coremediaVideo = value.coremediaVideo
        // This key must equal POSSIBLE_TYPES[0], or output written here would not read back
        // through b.
        writer.name("CoremediaVideo")
        d_2.b(d_2.c(TypedAssetFragmentAdapter,
            true)).a(writer, customScalarAdapters, coremediaVideo)
    }

    @JvmField
    val POSSIBLE_TYPES: List<String> = listOf("CoremediaVideo")
}
