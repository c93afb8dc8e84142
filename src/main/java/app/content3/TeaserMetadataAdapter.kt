package app.content3

import jn.Adapter
import jn.Adapters
import jn.CustomScalarAdapters
import nn.JsonReader
import nn.JsonWriter

/**
 * [jn.Adapter] implementation for [OnFullVideo]
 */
object TeaserMetadataAdapter : Adapter<OnFullVideo> {
  /**
   * Builds OnFullVideo from whichever keys appear. None is required, so a missing key never throws
   * here.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnFullVideo {
    var title: String? = null
    var teaserTitle: String? = null
    var shortTeaserTitle: String? = null
    var lang: String? = null
    var infoSource: String? = null
    var importance: Int? = null
    var canonicalURL: String? = null
    var canonicalURI: String? = null
    // The loop ends once selectName returns an index outside 0 to 7.
    while (true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> title = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> teaserTitle = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> shortTeaserTitle = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> lang = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> infoSource = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // importance is the only numeric field and is read through the nullable Int adapter.
        5 -> importance = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
        6 -> canonicalURL = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> canonicalURI = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Keys that never appeared stay null in the result.
    return OnFullVideo(
        title = title,
        teaserTitle = teaserTitle,
        shortTeaserTitle = shortTeaserTitle,
        lang = lang,
        infoSource = infoSource,
        importance = importance,
        canonicalURL = canonicalURL,
        canonicalURI = canonicalURI
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OnFullVideo
  ) {
    // Writes all eight keys in FIELD_NAMES order, naming each one even when its value is null.
    writer.name("title")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("teaserTitle")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.teaserTitle)
    writer.name("shortTeaserTitle")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortTeaserTitle)
    writer.name("lang")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.lang)
    writer.name("infoSource")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.infoSource)
    writer.name("importance")
    Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.importance)
    writer.name("canonicalURL")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.canonicalURL)
    writer.name("canonicalURI")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.canonicalURI)
  }

  /**
   * Positions 0 to 7 match the cases in fromJson, so keep both in step.
   */
  val FIELD_NAMES = listOf(
    "title",
    "teaserTitle",
    "shortTeaserTitle",
    "lang",
    "infoSource",
    "importance",
    "canonicalURL",
    "canonicalURI"
  )
}
