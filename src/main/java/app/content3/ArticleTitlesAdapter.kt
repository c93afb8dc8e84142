/*
 * Converts the four optional title strings of an ArticleTitles between JSON and the Kotlin object.
 * fromJson keeps each string in a local as its key turns up and builds the object once the loop
 * ends. toJson writes the same four keys back in FIELD_NAMES order, passing null through as JSON
 * null.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


/**
 * [Adapter] implementation for [ArticleTitles]
 */
object ArticleTitlesAdapter : Adapter<ArticleTitles> {
  /**
   * Every key is optional. A title whose key never appears stays null rather than causing a
   * failure.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticleTitles {
    var shortTeaserTitle: String? = null
    var sortTitle: String? = null
    var teaserTitle: String? = null
    var title: String? = null
    while (true) {
      // selectName gives the position of the next key within FIELD_NAMES, so each branch number
      // must match that list. For example, "teaserTitle" yields 2 and sets teaserTitle.
      when(reader.selectName(FIELD_NAMES)) {
        0 -> shortTeaserTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> sortTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> teaserTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ArticleTitles(
        shortTeaserTitle = shortTeaserTitle,
        sortTitle = sortTitle,
        teaserTitle = teaserTitle,
        title = title
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ArticleTitles
  ) {
    writer.name("shortTeaserTitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortTeaserTitle)
    writer.name("sortTitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.sortTitle)
    writer.name("teaserTitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.teaserTitle)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
  }

  val FIELD_NAMES = listOf(
    "shortTeaserTitle",
    "sortTitle",
    "teaserTitle",
    "title"
  )
}
