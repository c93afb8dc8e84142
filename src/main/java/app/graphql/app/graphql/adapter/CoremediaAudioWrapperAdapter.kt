package app.graphql.adapter

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.GetAudioDataByIdQuery

object CoremediaAudioWrapperAdapter : b_2<GetAudioDataByIdQuery.Data> {
  override fun b(reader: f_2, customScalarAdapters: z_2): GetAudioDataByIdQuery.Data {
    // Stays null if the key never matches. If the key repeats, the last value wins.
    var coremediaAudio: GetAudioDataByIdQuery.CoremediaAudio? = null
    while (reader.K1(POSSIBLE_TYPES) == 0) {
      coremediaAudio =
          d_2.b(d_2.c(AudioFragmentAdapter, true)).b(reader, customScalarAdapters)
    }
    return GetAudioDataByIdQuery.Data(
        coremediaAudio = coremediaAudio,
    )
  }

  override fun a(
      writer: g_2,
      customScalarAdapters: z_2,
      value: GetAudioDataByIdQuery.Data,
  ) {
    value.apply {
      // This key must equal POSSIBLE_TYPES[0] so that output written here reads back through b.
      writer.name("CoremediaAudio")
      d_2.b(d_2.c(AudioFragmentAdapter, true)).a(writer, customScalarAdapters, coremediaAudio)
    }
  }

  @JvmField
  val POSSIBLE_TYPES: List<String> = listOf("CoremediaAudio")
}
