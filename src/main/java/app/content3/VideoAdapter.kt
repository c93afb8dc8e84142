/*
 * Turns a Video JSON object into a Video and back, using Apollo's streaming JsonReader and
 * JsonWriter. fromJson walks the object's keys once and maps each key to its slot by its index in
 * RESPONSE_NAMES. It reads scalars with the built-in string and int adapters and nested values
 * with VideoThumbnailLinkAdapter, ContentRefAdapter, VideoSubjectAdapter and
 * VideoRelatedItemAdapter, then builds the Video once the keys run out. toJson writes the same
 * fields back through matching adapter chains. Neither method begins or ends the object itself, so
 * callers must enter it first and close it afterwards.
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
 * Maps a Video object. Six fields are required: id, contentType, contentSource, renditions,
 * subject and relatedItems.
 */
internal object VideoAdapter : Adapter<Video> {
  /**
   * Each name's index pairs with a numbered when branch in fromJson, from 0 to 14. Changing the
   * order means renumbering those branches.
   */
  val RESPONSE_NAMES: List<String> = listOf("id", "contentType", "contentSource", "canonicalURL", "shortTeaserTitle", "teaserTitle", "thumbnailLink", "contentGenre", "firstUpdated", "lastUpdated", "renditions", "subject", "title", "duration", "relatedItems")
  /**
   * Keys may arrive in any order, because each value lands in its own local and the Video is only
   * built after the loop. If a key repeats, the later value replaces the earlier one.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Video {
    // All locals start null, so an absent optional key simply stays null, while an absent required
    // key is caught by the !! checks below.
    var id: String? = null
    var contentType: String? = null
    var contentSource: String? = null
    var canonicalURL: String? = null
    var shortTeaserTitle: String? = null
    var teaserTitle: String? = null
    var thumbnailLink: Video.ThumbnailLink? = null
    var contentGenre: String? = null
    var firstUpdated: String? = null
    var lastUpdated: String? = null
    var renditions: List<Video.Rendition?>? = null
    var subject: List<Video.Subject?>? = null
    var title: String? = null
    var duration: Int? = null
    var relatedItems: List<Video.RelatedItem?>? = null

    while (true) {
      // The loop runs until selectName returns a value outside 0 to 14, which reaches the else
      // branch. Example: for {"duration": 90, "id": "v1"} it returns 13 and then 0, which sets
      // duration to 90 and id to "v1". contentType is still null after the loop, so the build step
      // throws.
      when (reader.selectName(RESPONSE_NAMES)) {
        // The required strings use StringAdapter, while optional ones such as canonicalURL use
        // NullableStringAdapter, matching the nullability of the Video fields they fill.
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> contentType = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> contentSource = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> canonicalURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> shortTeaserTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> teaserTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the nested object so its adapter can rewind and read it more than
        // once.
        6 -> thumbnailLink = VideoThumbnailLinkAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        7 -> contentGenre = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> firstUpdated = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        9 -> lastUpdated = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The list itself is required, but its entries may be null. An empty list is accepted.
        10 -> renditions = ContentRefAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
        11 -> subject = VideoSubjectAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
        12 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // duration is the only integer field, and it may be null.
        13 -> duration = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        14 -> relatedItems = VideoRelatedItemAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Each !! throws a NullPointerException if that required key never appeared in the object.
    return Video(
      id = id!!,
      contentType = contentType!!,
      contentSource = contentSource!!,
      canonicalURL = canonicalURL,
      shortTeaserTitle = shortTeaserTitle,
      teaserTitle = teaserTitle,
      thumbnailLink = thumbnailLink,
      contentGenre = contentGenre,
      firstUpdated = firstUpdated,
      lastUpdated = lastUpdated,
      renditions = renditions!!,
      subject = subject!!,
      title = title,
      duration = duration,
      relatedItems = relatedItems!!
    )
  }

  /**
   * Writes every key, nulls included, into an object the caller has already opened. The same
   * obj/nullable/list chains as fromJson keep both directions in step.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Video) {
    // Keys are written in the same order as RESPONSE_NAMES, although fromJson does not depend on
    // that order.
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
    VideoThumbnailLinkAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.thumbnailLink)
    writer.name("contentGenre")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.contentGenre)
    writer.name("firstUpdated")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstUpdated)
    writer.name("lastUpdated")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastUpdated)
    writer.name("renditions")
    // Each list is written as a JSON array, and a null entry inside it is written as null through
    // the nullable wrapper.
    ContentRefAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.renditions)
    writer.name("subject")
    VideoSubjectAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.subject)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("duration")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.duration)
    writer.name("relatedItems")
    // Nothing follows the last key, because closing the object is left to the caller.
    VideoRelatedItemAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.relatedItems)
  }
}
