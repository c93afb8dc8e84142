package app.graphql.adapter

import app.content3.OnAudioAdapter
import app.content3.OnAudio
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import queries.GetAudioDataByIdQuery

object AudioFragmentAdapter : Adapter<GetAudioDataByIdQuery.CoremediaAudio> {
  override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
  ): GetAudioDataByIdQuery.CoremediaAudio {

    // Assigned only by the loop. If nothing matches, typename!! below throws NullPointerException.
    var typename: String? = null
    while (reader.selectName(POSSIBLE_TYPES) == 0) {
      typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }

    // Restart the object so the fragment adapter reads it from the beginning
    reader.rewind()
    // Must follow the restart so OnAudioAdapter reads the whole object.
    val audio: OnAudio = OnAudioAdapter.fromJson(reader, customScalarAdapters)

    return GetAudioDataByIdQuery.CoremediaAudio(
        typename = typename!!,
        audio = audio,
    )
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetAudioDataByIdQuery.CoremediaAudio,
  ): Unit {
    value.apply {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, typename)

      // OnAudioAdapter writes its fields into the same object, after __typename.
      OnAudioAdapter.toJson(writer, customScalarAdapters, audio)
    }
  }

  @JvmField
  val POSSIBLE_TYPES: List<String> = listOf("__typename")
}
