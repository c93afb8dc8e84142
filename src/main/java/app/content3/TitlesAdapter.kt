package app.content3

import jn.Adapter
import jn.Adapters
import jn.CustomScalarAdapters
import nn.JsonReader
import nn.JsonWriter

/**
 * [jn.Adapter] implementation for [ArticleTitles]
 */
object TitlesAdapter : Adapter<ArticleTitles> {
  /**
   * All four titles are optional. Missing keys stay null, and an empty object yields an all-null
   * ArticleTitles.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticleTitles {
    var shortTeaserTitle: String? = null
    var sortTitle: String? = null
    var teaserTitle: String? = null
    var title: String? = null
    while (true) {
      // Case indices follow FIELD_NAMES order: shortTeaserTitle is 0 and title is 3.
      when(reader.selectName(FIELD_NAMES)) {
        0 -> shortTeaserTitle = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> sortTitle = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> teaserTitle = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> title = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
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
    // All four keys are always named, even when their value is null.
    writer.name("shortTeaserTitle")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortTeaserTitle)
    writer.name("sortTitle")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.sortTitle)
    writer.name("teaserTitle")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.teaserTitle)
    writer.name("title")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
  }

  /**
   * Reordering these names shifts the indices that fromJson relies on.
   */
  val FIELD_NAMES = listOf(
    "shortTeaserTitle",
    "sortTitle",
    "teaserTitle",
    "title"
  )
}
