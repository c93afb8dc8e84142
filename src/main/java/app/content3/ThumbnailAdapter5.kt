package app.content3

/**
 * Index 0 is contentType, 1 is cropInfo and 2 is picture. Branch numbers in b must follow
 * FIELD_NAMES.
 */
object ThumbnailAdapter5 : jn.b_2<ContributorData.PictureData> {
  val FIELD_NAMES: List<String> = listOf(
  "contentType", "cropInfo", "picture")

  override fun b(reader: nn.f_2, customScalarAdapters: jn.z_2): ContributorData.PictureData {
    var contentType: String? = null
    var cropInfo: List<ThumbnailCrop.Value?>? = null
    var picture: ContributorData.PictureCrops? = null
    while (true) {
      // When the loop ends, contentType and cropInfo must have been read, or the !! throws.
      // Picture may be absent and stays null.
      when (reader.K1(FIELD_NAMES)) {
        0 -> { contentType = jn.d_2.a.b(reader, customScalarAdapters)
        }
        1 -> { cropInfo = jn.d_2.a(jn.d_2.b(jn.d_2.c(ValueAdapter, false))).b(reader, customScalarAdapters)
        }
        2 -> { picture = jn.d_2.b(jn.d_2.c(CropInfoListAdapter, false)).b(reader, customScalarAdapters)
        }
        else -> return ContributorData.PictureData(contentType!!, cropInfo!!, picture)
      }
    }
  }

  /**
   * Writes the same three names in FIELD_NAMES order, using the adapters b reads them with.
   */
  override fun a(writer: nn.g_2, customScalarAdapters: jn.z_2, value: ContributorData.PictureData) {
    writer.name("contentType")
    jn.d_2.a.a(writer, customScalarAdapters, value.contentType)
    writer.name("cropInfo")
    jn.d_2.a(jn.d_2.b(jn.d_2.c(ValueAdapter, false))).a(writer, customScalarAdapters, value.cropInfo)
    writer.name("picture")
    jn.d_2.b(jn.d_2.c(CropInfoListAdapter, false)).a(writer, customScalarAdapters, value.picture)
  }
}
