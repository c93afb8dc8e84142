package app.graphql.adapter

import app.content3.TopicAudioAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import queries.TopicAudioQuery

/**
 * Reads a CoremediaAudio object whose fragment fields share the JSON object with "__typename". The
 * rewind before TopicAudioAdapter needs a buffered reader, which TopicAudioDataAdapter supplies through
 * obj(true).
 */
object TopicAudioCoremediaAudioAdapter : Adapter<TopicAudioQuery.CoremediaAudio> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TopicAudioQuery.CoremediaAudio {
    var __typename: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Read the same object again for the fragment fields
    val topicAudio = TopicAudioAdapter.fromJson(reader.apply { rewind() }, customScalarAdapters)
    // A missing "__typename" throws NullPointerException at the !!.
    return TopicAudioQuery.CoremediaAudio(
        typename = __typename!!,
        topicAudio = topicAudio
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TopicAudioQuery.CoremediaAudio
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    // Fragment fields follow "__typename" in the same object.
    TopicAudioAdapter.toJson(writer, customScalarAdapters, value.topicAudio)
  }
}
