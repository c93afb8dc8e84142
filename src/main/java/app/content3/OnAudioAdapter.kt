/*
 * Maps the OnAudio shape to and from JSON. Reading takes the six listed fields in one pass, then
 * rewinds three times so that AudioContentsAdapter, AudioTitlesAdapter and AudioDatesAdapter each
 * parse the same object from its start. Their results are stored beside the direct fields. Writing
 * follows the same order: it emits the six named fields and then lets the three fragment adapters
 * add their keys to the same open object.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object OnAudioAdapter : Adapter<OnAudio> {

  /**
   * Each name's position is its branch number in fromJson, so adding or reordering a name means
   * renumbering those branches too.
   */
  val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "uri", "programID", "thumbnailLink", "renditions")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnAudio {
    var typename: String? = null
    var id: String? = null
    var uri: String? = null
    var programID: Int? = null
    var thumbnailLink: OnAudio.ThumbnailLink? = null
    var renditions: List<OnAudio.Rendition?>? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> uri = StringAdapter.fromJson(reader, customScalarAdapters)
        // programID uses the nullable adapter, so a JSON null or a missing key leaves it null
        // without failing.
        3 -> programID = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        4 -> thumbnailLink = OnAudioThumbnailLinkAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // renditions is a non-null list whose entries may be null; obj(true) wraps each entry as a
        // buffered object, and nullable() lets a JSON null entry through.
        5 -> renditions = OnAudioRenditionAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Each fragment is read from the same object again
    reader.rewind()
    val audioContents = AudioContentsAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val audioTitles = AudioTitlesAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val audioDates = AudioDatesAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename, id, uri or renditions throws NullPointerException at the !! checks,
    // after all three fragments have already been read.
    return OnAudio(
      __typename = typename!!,
      id = id!!,
      uri = uri!!,
      programID = programID,
      thumbnailLink = thumbnailLink,
      renditions = renditions!!,
      audioContents = audioContents,
      audioTitles = audioTitles,
      audioDates = audioDates
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnAudio) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("uri")
    StringAdapter.toJson(writer, customScalarAdapters, value.uri)
    writer.name("programID")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.programID)
    writer.name("thumbnailLink")
    OnAudioThumbnailLinkAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.thumbnailLink)
    writer.name("renditions")
    OnAudioRenditionAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.renditions)
    AudioContentsAdapter.toJson(writer, customScalarAdapters, value.audioContents)
    AudioTitlesAdapter.toJson(writer, customScalarAdapters, value.audioTitles)
    AudioDatesAdapter.toJson(writer, customScalarAdapters, value.audioDates)
  }
}
