package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

internal object ContentCropAdapter: b_2<Thumbnail.PictureInfo> {

    val RESPONSE_NAMES = listOf(
        "contentType",
        "cropInfo"
    )

    override fun b(reader: f_2, customScalarAdapters: z_2): Thumbnail.PictureInfo {

        var contentType: String? = null
        var cropInfo: List<SubjectFragment?>? = null

        while (true) {
            when (reader.K1(RESPONSE_NAMES)) {
                0 -> contentType =
                    d_2.a.b(reader, customScalarAdapters)
                1 -> cropInfo =
                    d_2.a(
                        d_2.b(
                            d_2.c(
                                SubjectFragmentAdapter, true
                            )
                        )
                    ).b(reader, customScalarAdapters)
                else -> break
            }
        }

        return Thumbnail.PictureInfo(
            contentType = contentType!!,
            cropInfo = cropInfo!!
        )

    }

    override fun a(writer: g_2, customScalarAdapters: z_2, value: Thumbnail.PictureInfo) {

        writer.name("contentType")
        d_2.a.a(writer, customScalarAdapters, value.contentType)
        writer.name("cropInfo")
        d_2.a(
            d_2.b(
                d_2.c(
                    SubjectFragmentAdapter, true
                )
            )
        ).a(writer, customScalarAdapters, value.cropInfo)
    }
}
