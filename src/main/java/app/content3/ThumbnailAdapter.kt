/*
 * Converts Thumbnail objects, which hold a required content type, a required list of crop entries
 * that may be null, an optional picture and optional alt text. fromJson gathers the four fields in
 * any order, then checks the required ones; toJson writes all four in list order. Crop entries are
 * decoded by SubjectTaxonomyRefAdapter inside a buffered object wrapper, while picture uses an
 * unbuffered one.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj


object ThumbnailAdapter : Adapter<Thumbnail> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Thumbnail {
    var contentType: String? = null
    var cropInfo: List<Thumbnail.CropInfo?>? = null
    var picture: Thumbnail.Picture? = null
    var alt: String? = null
    // The ImageReader label is used only by the break below, which ends the field scan once
    // selectName finds no further listed name.
    ImageReader@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> contentType = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) reads each entry object whole before the entry adapter sees it; nullable()
        // lets an array element be null.
        1 -> cropInfo = SubjectTaxonomyRefAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
        2 -> picture = ThumbnailPictureAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        3 -> alt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@ImageReader
      }
    }

    // contentType!! and cropInfo!! throw when those fields are missing, while picture and alt
    // become null instead.
    return Thumbnail(
      contentType = contentType!!,
      cropInfo = cropInfo!!,
      picture = picture,
      alt = alt
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Thumbnail) {
    writer.name("contentType")
    StringAdapter.toJson(writer, customScalarAdapters, value.contentType)
    writer.name("cropInfo")
    SubjectTaxonomyRefAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.cropInfo)
    writer.name("picture")
    ThumbnailPictureAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.picture)
    writer.name("alt")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.alt)
  }

  /**
   * Each name's position is its case number in fromJson, from contentType at 0 to alt at 3.
   */
  private val RESPONSE_NAMES: List<String> = listOf("contentType",
      "cropInfo",
      "picture",
      "alt")
}
