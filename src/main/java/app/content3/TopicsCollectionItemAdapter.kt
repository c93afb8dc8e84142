/*
 * Converts TopicsCollection.Item to and from JSON. fromJson reads __typename, id and contentType
 * in one pass. When the typename is one of the 23 possible types, it rewinds and parses the same
 * object again with TeaserTitleAdapter into topic. toJson writes the three fields and adds the
 * topic fragment's keys only when topic is present.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

internal object TopicsCollectionItemAdapter : Adapter<TopicsCollection.Item> {

  /**
   * Each name's position is its branch number in fromJson; for example, contentType is 2.
   */
  val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "contentType")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopicsCollection.Item {
    var typename: String? = null
    var id: String? = null
    var contentType: String? = null
    var topic: Topic? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> contentType = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Without __typename the possible-type check cannot run, so the read fails here with
    // IllegalStateException instead of at a later !!.
    typename = typename ?: throw IllegalStateException("__typename was not found")

    // The topic fragment is only read for the listed content types
    if (possibleTypes(
        "CoremediaArticle",
        "CoremediaAudio",
        "CoremediaBook",
        "CoremediaCollection",
        "CoremediaDownloadObject",
        "CoremediaExternalLink",
        "CoremediaFeed",
        "CoremediaFilm",
        "CoremediaGallery",
        "CoremediaGame",
        "CoremediaGroup",
        "CoremediaHTMLFragment",
        "CoremediaImage", "CoremediaInteractive",
        "CoremediaMap",
        "CoremediaPerson",
        "CoremediaProgram",
        "CoremediaRecipe",
        "CoremediaSeries",
        "CoremediaTeaser",
        "CoremediaTicker",
        "CoremediaTrack",
        "CoremediaVideo").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      // Example: the typename CoremediaAudio matches, so the reader rewinds and TeaserTitleAdapter
      // reads the object from its start; any typename outside the list leaves topic null.
      reader.rewind()
      topic = TeaserTitleAdapter.fromJson(reader, customScalarAdapters)
    }
    // id and contentType are required and throw NullPointerException at the !! when absent,
    // possibly after topic has already been read.
    return TopicsCollection.Item(
        __typename = typename,
        id = id!!,
        contentType = contentType!!,
        topic = topic)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TopicsCollection.Item) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("contentType")
    StringAdapter.toJson(writer, customScalarAdapters, value.contentType)
    // A null topic adds no keys, so the written object then holds only the three direct fields.
    if (value.topic != null) {
      TeaserTitleAdapter.toJson(writer, customScalarAdapters, value.topic)
    }
  }
}
