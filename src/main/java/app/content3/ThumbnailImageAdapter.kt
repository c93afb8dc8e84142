/*
 * Converts a ThumbnailImage to and from JSON for Apollo, covering content type, crop entries, an
 * optional picture and optional alt text. Reading fills local variables by the index selectName
 * gives for RESPONSE_NAMES and builds the object once no listed name remains; writing emits the
 * four fields in the same order.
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

/**
 * Same shape as ContributorNewPictureAdapter plus a nullable alt. contentType and cropInfo are required.
 */
object ThumbnailImageAdapter : Adapter<ThumbnailImage> {
  val RESPONSE_NAMES: kotlin.collections.List<kotlin.String> = listOf("contentType", "cropInfo", "picture", "alt")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ThumbnailImage {
    var contentType: kotlin.String? = null
    var cropInfo: kotlin.collections.List<ThumbnailImage.CropInfo?>? = null
    var picture: ThumbnailImage.Picture? = null
    var alt: kotlin.String? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> contentType = StringAdapter.fromJson(reader, customScalarAdapters)

        // Crop entries use obj(true) because ThumbnailImageCropInfoAdapter rewinds the reader to
        // parse its fragment, which needs the nested object buffered; null entries are kept as
        // null.
        1 -> cropInfo = ThumbnailImageCropInfoAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)

        // The picture is read unbuffered; if it is null or absent, picture stays null.
        2 -> picture = ThumbnailImagePictureAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

        3 -> alt = NullableStringAdapter.fromJson(reader, customScalarAdapters)

        else -> {
          break@loop
        }
      }
    }

    // An empty crop list passes, since !! rejects only null.
    return ThumbnailImage(
      contentType = contentType!!,
      cropInfo = cropInfo!!,
      picture = picture,
      alt = alt,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ThumbnailImage) {
    writer.name("contentType")
    StringAdapter.toJson(writer, customScalarAdapters, value.contentType)

    writer.name("cropInfo")
    ThumbnailImageCropInfoAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.cropInfo)

    writer.name("picture")
    ThumbnailImagePictureAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.picture)

    writer.name("alt")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.alt)
  }
}
