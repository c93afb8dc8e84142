/*
 * Converts VideoTitles, four optional title strings, between JSON and objects. fromJson fills
 * whichever names appear, in any order, and leaves the rest null. toJson always writes all four.
 * For example, {"title":"A","sortTitle":null} reads as title "A" with the other three null.
 * Written back, it becomes an object with all four names, three of them null.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object VideoTitlesAdapter : Adapter<VideoTitles> {
  /**
   * Each name's index here is the branch number used by fromJson.
   */
  val RESPONSE_NAMES: List<String> = listOf("shortTeaserTitle", "sortTitle", "teaserTitle", "title")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoTitles {
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "USELESS_CAST")
    var shortTeaserTitle: String? = null
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "USELESS_CAST")
    var sortTitle: String? = null
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "USELESS_CAST")
    var teaserTitle: String? = null
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "USELESS_CAST")
    var title: String? = null
    // Only the four listed names are stored; the loop ends at the first result outside 0 to 3.
    while (true) {
    when (reader.selectName(RESPONSE_NAMES)) {
      0 -> shortTeaserTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
      1 -> sortTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
      2 -> teaserTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
      3 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
      else -> break
    }
    }

    // No field is required, so an empty object gives a VideoTitles with all four values null.
    return VideoTitles(
      shortTeaserTitle = shortTeaserTitle,
      sortTitle = sortTitle,
      teaserTitle = teaserTitle,
      title = title
    )
  }

  /**
   * Fields are written in the same order as RESPONSE_NAMES, and a null value is written as JSON
   * null rather than left out.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoTitles) {
    writer.name("shortTeaserTitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortTeaserTitle)
    writer.name("sortTitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.sortTitle)
    writer.name("teaserTitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.teaserTitle)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
  }
}
