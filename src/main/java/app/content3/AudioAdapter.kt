/*
 * Converts an Audio to and from GraphQL response JSON. fromJson walks the object's keys, matches
 * each against FIELD_NAMES and hands the value to the scalar or nested adapter for that field,
 * then builds the Audio from the collected values. toJson writes the same keys back in a fixed
 * order. Thumbnail links and subjects are handed to AudioThumbnailLinkAdapter and
 * AudioSubjectAdapter, each wrapped so that it reads or writes its own nested JSON object. The
 * adapter holds no mutable state, so one shared instance serves every call.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj


/**
 * Reads and writes an Audio. Each name's position in FIELD_NAMES is the index its branch in fromJson
 * handles, so adding or reordering a name means renumbering the matching branch.
 */
object AudioAdapter : Adapter<Audio> {
  /**
   * Key order here matches the order toJson writes, but fromJson accepts the keys in whatever
   * order the response uses.
   */
  val FIELD_NAMES: List<String> = listOf("id", "contentType", "contentSource", "canonicalURL", "shortTeaserTitle", "teaserTitle",
      "thumbnailLink", "contentGenre", "firstUpdated", "lastUpdated", "subject", "title", "duration", "programID")

  /**
   * Each local starts as null, so a key missing from the response can be told apart from one that
   * was read. If a key occurs twice, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Audio {
    var id_value: String? = null
    var contentType_value: String? = null
    var contentSource_value: String? = null
    var canonicalURL_value: String? = null
    var shortTeaserTitle_value: String? = null
    var teaserTitle_value: String? = null
    var thumbnailLink_value: Audio.ThumbnailLink? = null
    var contentGenre_value: String? = null
    var firstUpdated_value: String? = null
    var lastUpdated_value: String? = null
    var subject_value: List<Audio.Subject?>? = null
    var title_value: String? = null
    var duration_value: Int? = null
    var programID_value: Int? = null
    // selectName yields the index of the next key found in FIELD_NAMES. Any other result ends the
    // loop, and the values gathered so far are used.
    while(true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id_value = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> contentType_value = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> contentSource_value = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> canonicalURL_value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> shortTeaserTitle_value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> teaserTitle_value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) reads the nested object in buffered form, so a delegate that calls
        // reader.rewind() can re-read it. nullable() maps a JSON null to a null thumbnailLink.
        6 -> thumbnailLink_value = AudioThumbnailLinkAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        7 -> contentGenre_value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> firstUpdated_value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        9 -> lastUpdated_value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Each element passes through nullable(), so a response of [null, {...}] becomes a
        // two-item list whose first item is null. The buffered obj(true) form is what lets
        // AudioSubjectAdapter rewind inside each element.
        10 -> subject_value = AudioSubjectAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
        11 -> title_value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        12 -> duration_value = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        13 -> programID_value = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // id, contentType, contentSource and subject are required. If any of them never appeared, its
    // local is still null and !! throws a NullPointerException here. The other ten fields may stay
    // null.
    return Audio(
      id = id_value!!,
      contentType = contentType_value!!,
      contentSource = contentSource_value!!,
      canonicalURL = canonicalURL_value,
      shortTeaserTitle = shortTeaserTitle_value,
      teaserTitle = teaserTitle_value,
      thumbnailLink = thumbnailLink_value,
      contentGenre = contentGenre_value,
      firstUpdated = firstUpdated_value,
      lastUpdated = lastUpdated_value,
      subject = subject_value!!,
      title = title_value,
      duration = duration_value,
      programID = programID_value
    )
  }

  /**
   * Writes only name/value pairs. Opening and closing the surrounding JSON object is left to the
   * caller, such as the obj() wrapper.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Audio) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("contentType")
    StringAdapter.toJson(writer, customScalarAdapters, value.contentType)
    writer.name("contentSource")
    StringAdapter.toJson(writer, customScalarAdapters, value.contentSource)
    writer.name("canonicalURL")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.canonicalURL)

    writer.name("shortTeaserTitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortTeaserTitle)

    writer.name("teaserTitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.teaserTitle)

    writer.name("thumbnailLink")
    // Uses the same obj(true).nullable() chain as the read side, so a null thumbnailLink is
    // written as JSON null.
    AudioThumbnailLinkAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.thumbnailLink)

    writer.name("contentGenre")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.contentGenre)

    writer.name("firstUpdated")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstUpdated)

    writer.name("lastUpdated")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastUpdated)

    writer.name("subject")
    AudioSubjectAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.subject)

    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

    writer.name("duration")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.duration)

    writer.name("programID")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.programID)
  }
}
