/*
 * Reads and writes the top-level data of TopicAudioQuery, a single CoremediaAudio field. Its
 * object goes to TopicAudioCoremediaAudioAdapter, which reads "__typename" and then hands the same
 * buffered object to TopicAudioAdapter for the fragment fields.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import queries.TopicAudioQuery

object TopicAudioDataAdapter : Adapter<TopicAudioQuery.Data> {
  val RESPONSE_NAMES: List<String> = listOf("CoremediaAudio")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TopicAudioQuery.Data {
    // This stays null when the key is missing, so Data.audio ends up null rather than causing an
    // error.
    var coremediaAudio: TopicAudioQuery.CoremediaAudio? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) must stay, because TopicAudioCoremediaAudioAdapter rewinds the reader to parse its fragment,
        // which needs the object buffered.
        0 -> coremediaAudio = TopicAudioCoremediaAudioAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // The JSON key is "CoremediaAudio", but the model field is named audio.
    return TopicAudioQuery.Data(
        audio = coremediaAudio
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TopicAudioQuery.Data
  ) {
    // Output uses the same buffered, nullable chain, so a null audio is written as
    // "CoremediaAudio": null.
    writer.name("CoremediaAudio")
    TopicAudioCoremediaAudioAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.audio)
  }
}
