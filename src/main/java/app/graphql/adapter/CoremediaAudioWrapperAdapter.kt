/*
 * Converts GetAudioDataByIdQuery's data object to and from JSON with one optional CoremediaAudio
 * field, delegating the audio object to AudioFragmentAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import queries.GetAudioDataByIdQuery

object CoremediaAudioWrapperAdapter : Adapter<GetAudioDataByIdQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAudioDataByIdQuery.Data {
    var coremediaAudio: GetAudioDataByIdQuery.CoremediaAudio? = null
    while (reader.selectName(POSSIBLE_TYPES) == 0) {
      // obj(true) buffers the nested object. AudioFragmentAdapter relies on this because it reads
      // __typename first and then rewinds, so that OnAudioAdapter can read the same object again.
      coremediaAudio =
          AudioFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
    }
    // If no CoremediaAudio key was seen, the data is built with a null audio; a repeated key keeps
    // the last value.
    return GetAudioDataByIdQuery.Data(
        coremediaAudio = coremediaAudio,
    )
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetAudioDataByIdQuery.Data,
  ) {
    value.apply {
      // This key must equal POSSIBLE_TYPES[0] so that output written here reads back through fromJson.
      writer.name("CoremediaAudio")
      AudioFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, coremediaAudio)
    }
  }

  @JvmField
  val POSSIBLE_TYPES: List<String> = listOf("CoremediaAudio")
}
