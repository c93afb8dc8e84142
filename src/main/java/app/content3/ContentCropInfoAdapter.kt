package app.content3

import jn.Adapter
import jn.CustomScalarAdapters
import jn.StringAdapter
import jn.list
import jn.nullable
import jn.obj
import nn.JsonReader
import nn.JsonWriter

object ContentCropInfoAdapter : Adapter<ThumbnailImage.Picture> {
    val RESPONSE_NAMES = listOf("contentType", "cropInfo")


    /**
     * Both keys are required; reading stops at the first index that is neither 0 nor 1.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ThumbnailImage.Picture {
        var contentType: String? = null
        var cropInfo: List<String?>? = null


        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> contentType = StringAdapter.fromJson(reader, customScalarAdapters)
                // Each list entry may be null; entries are decoded by TypenameVideoAdapter rather
                // than as plain strings.
                1 -> cropInfo = TypenameVideoAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Throws if either key is missing; an empty cropInfo list is accepted.
        return ThumbnailImage.Picture(
            contentType = contentType!!,
            cropInfo = cropInfo!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ThumbnailImage.Picture) {
        writer.name("contentType")
        StringAdapter.toJson(writer, customScalarAdapters, value.contentType)
        writer.name("cropInfo")
        // Uses the same adapter chain as the read, so written entries decode back the same way.
        TypenameVideoAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.cropInfo)
    }
}
