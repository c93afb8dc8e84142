package app.graphql.adapter

import fragment.Audio
import fragment.AudioAdapter
import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.GetAudioDataByIdQuery

object AudioFragmentAdapter : b_2<GetAudioDataByIdQuery.CoremediaAudio> {
  override fun b(
      reader: f_2,
      customScalarAdapters: z_2,
  ): GetAudioDataByIdQuery.CoremediaAudio {

    // Assigned only by the loop. If nothing matches, typename!! below throws NullPointerException.
    var typename: String? = null
    while (reader.K1(POSSIBLE_TYPES) == 0) {
      typename = d_2.a.b(reader, customScalarAdapters)
    }

    // Restart the object so the fragment adapter reads it from the beginning
    reader.j()
    // Must follow the restart so AudioAdapter reads the whole object.
    val audio: Audio = AudioAdapter.b(reader, customScalarAdapters)

    return GetAudioDataByIdQuery.CoremediaAudio(
        typename = typename!!,
        audio = audio,
    )
  }

  override fun a(
      writer: g_2,
      customScalarAdapters: z_2,
      value: GetAudioDataByIdQuery.CoremediaAudio,
  ): Unit {
    value.apply {
      writer.name("__typename")
      d_2.a.a(writer, customScalarAdapters, typename)

      // AudioAdapter writes its fields into the same object, after __typename.
      AudioAdapter.a(writer, customScalarAdapters, audio)
    }
  }

  @JvmField
  val POSSIBLE_TYPES: List<String> = listOf("__typename")
}
