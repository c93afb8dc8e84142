/*
 * Converts ContributorData.PictureData to and from JSON through Apollo's JsonReader and
 * JsonWriter. fromJson takes field names in whatever order they arrive, stores each in a local,
 * and builds the object once selectName returns a number with no branch. toJson writes the three
 * fields in a fixed order. Nested crop info and picture objects are handed to
 * ContributorDataCropInfoAdapter and ContributorDataPictureCropsAdapter.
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

/**
 * Index 0 is contentType, 1 is cropInfo and 2 is picture. Branch numbers in fromJson must follow
 * FIELD_NAMES.
 */
object ContributorDataPictureAdapter : Adapter<ContributorData.PictureData> {
  val FIELD_NAMES: List<String> = listOf(
  "contentType", "cropInfo", "picture")

  /**
   * No beginObject or endObject is called here, so the reader must already be inside the object.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContributorData.PictureData {
    var contentType: String? = null
    // If cropInfo is absent it stays null, and the !! in the else branch then throws
    // NullPointerException; contentType behaves the same way, while a missing picture is allowed.
    var cropInfo: List<ContributorData.CropInfo?>? = null
    var picture: ContributorData.PictureCrops? = null
    // If a name appears twice, the later value overwrites the earlier one.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> { contentType = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // nullable().list() reads a JSON array whose items may be null; an empty array gives an
        // empty list, which passes the !! check.
        1 -> { cropInfo = ContributorDataCropInfoAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
        }
        2 -> { picture = ContributorDataPictureCropsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        }
        else -> return ContributorData.PictureData(contentType!!, cropInfo!!, picture)
      }
    }
  }

  /**
   * Writes the same three names in FIELD_NAMES order, using the adapters fromJson reads them with.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContributorData.PictureData) {
    writer.name("contentType")
    StringAdapter.toJson(writer, customScalarAdapters, value.contentType)
    writer.name("cropInfo")
    ContributorDataCropInfoAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.cropInfo)
    writer.name("picture")
    ContributorDataPictureCropsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.picture)
  }
}
