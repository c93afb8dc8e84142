/*
 * Decodes and encodes the picture block of a ContributorNew. It holds a required content type
 * string, a required list of crop entries whose elements may be null, and an optional nested
 * Picture1 object. The nested parts are delegated to ContributorNewCropInfoAdapter and
 * ContributorNewPicture1Adapter. selectName maps each key to its index in RESPONSE_NAMES.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ContributorNewPictureAdapter : Adapter<ContributorNew.Picture> {
  /**
   * Index order matters: 0 is "contentType", 1 is "cropInfo" and 2 is "picture", matching the when
   * branches below.
   */
  val RESPONSE_NAMES: kotlin.collections.List<kotlin.String> = listOf("contentType", "cropInfo", "picture")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContributorNew.Picture {
    var contentType: kotlin.String? = null
    var cropInfo: kotlin.collections.List<ContributorNew.CropInfo?>? = null
    var picture: ContributorNew.Picture1? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> contentType = StringAdapter.fromJson(reader, customScalarAdapters)

        // The list wrapper is outermost and not nullable, so a JSON null for "cropInfo" is not
        // accepted here. Individual null entries inside the array are accepted.
        1 -> cropInfo = ContributorNewCropInfoAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)

        // Unlike cropInfo, the whole picture object may be null.
        2 -> picture = ContributorNewPicture1Adapter.obj().nullable().fromJson(reader, customScalarAdapters)

        else -> {
          break@loop
        }
      }
    }

    // contentType and cropInfo must both have been read, or !! throws. picture may stay null when
    // its key is absent.
    return ContributorNew.Picture(
      contentType = contentType!!,
      cropInfo = cropInfo!!,
      picture = picture,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ContributorNew.Picture) {
    writer.name("contentType")
    StringAdapter.toJson(writer, customScalarAdapters, value.contentType)

    writer.name("cropInfo")
    ContributorNewCropInfoAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.cropInfo)

    writer.name("picture")
    ContributorNewPicture1Adapter.obj().nullable().toJson(writer, customScalarAdapters, value.picture)
  }
}
