/*
 * Converts a Renditions value to and from a flat JSON object of twelve file properties such as
 * codec, bitrate, size and dimensions. fromJson stores each field in a local as its name appears,
 * in any order, then builds the value once the object has no more listed names. toJson writes all
 * twelve names in one fixed order. Every field is nullable, so absent or null keys give null
 * rather than an error.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object RenditionsAdapter : Adapter<Renditions> {
  /**
   * Each name's position is the index selectName returns, so this list must stay in step with the
   * numbered branches in fromJson; reordering it alone would put values into the wrong fields.
   */
  val RESPONSE_NAMES: List<String> = listOf("audioBitrate", "audioCodec", "bitrate", "codec", "contentType", "fileExtension", "fileName", "fileSize", "height", "pixelAspectRatio", "url", "width")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Renditions {
    // Locals start as null so a key missing from the JSON leaves that field null in the result.
    var audioBitrate: Int? = null
    var audioCodec: String? = null
    var bitrate: Int? = null
    var codec: String? = null
    var contentType: String? = null
    var fileExtension: String? = null
    var fileName: String? = null
    var fileSize: Int? = null
    var height: Int? = null
    var pixelAspectRatio: String? = null
    var url: String? = null
    var width: Int? = null

    // Example: for {"width":640,"url":"a"}, selectName yields 11 then 10, filling width and url,
    // and the loop then ends with the other ten still null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Int fields go through NullableIntAdapter, which accepts a JSON null as well as a number.
        0 -> audioBitrate = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> audioCodec = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> bitrate = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        3 -> codec = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> contentType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> fileExtension = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> fileName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> fileSize = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        8 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        9 -> pixelAspectRatio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        10 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        11 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // No field is checked here, so an empty JSON object yields a Renditions with all twelve fields
    // null.
    return Renditions(
      audioBitrate = audioBitrate,
      audioCodec = audioCodec,
      bitrate = bitrate,
      codec = codec,
      contentType = contentType,
      fileExtension = fileExtension,
      fileName = fileName,
      fileSize = fileSize,
      height = height,
      pixelAspectRatio = pixelAspectRatio,
      url = url,
      width = width
    )
  }

  /**
   * A name is written for every field, null ones included, so a null value appears as JSON null
   * rather than as a missing key; this method does not open or close the surrounding object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Renditions) {
    writer.name("audioBitrate")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.audioBitrate)
    writer.name("audioCodec")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.audioCodec)
    writer.name("bitrate")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.bitrate)
    writer.name("codec")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.codec)
    writer.name("contentType")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.contentType)
    writer.name("fileExtension")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.fileExtension)
    writer.name("fileName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.fileName)
    writer.name("fileSize")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.fileSize)
    writer.name("height")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
    writer.name("pixelAspectRatio")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.pixelAspectRatio)
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("width")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
  }
}
