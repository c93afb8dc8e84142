package app.graphql.adapter

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.GetVideoQuery

object VideoWrapperAdapter : b_2<GetVideoQuery.Data> {
    override fun b(reader: f_2, customScalarAdapters: z_2): GetVideoQuery.Data {
        // Stays null when "CoremediaVideo" never matches, and Data accepts that null. If the key
        // repeats, the last value wins.
        var coremediaVideo: GetVideoQuery.CoremediaVideo? = null
        while (reader.K1(POSSIBLE_TYPES) == 0) {
            coremediaVideo = d_2.b(d_2.c(CoremediaVideoFragmentAdapter, true))
                .b(reader, customScalarAdapters)
        }
        return GetVideoQuery.Data(
            coremediaVideo = coremediaVideo,
        )
    }

    override fun a(
        writer: g_2,
        customScalarAdapters: z_2,
        value: GetVideoQuery.Data,
    ) {
        value.apply {
            // This key must equal POSSIBLE_TYPES[0], or output would not read back through b.
            writer.name("CoremediaVideo")
            d_2.b(d_2.c(CoremediaVideoFragmentAdapter,
                true)).a(writer, customScalarAdapters, coremediaVideo)
        }
    }

    @JvmField
    val POSSIBLE_TYPES: List<String> = listOf("CoremediaVideo")
}
