package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

object PictureDataAdapter : b_2<Images.Picture> {

    /**
     * Unlike PictureAdapter, the loop breaks out first and the fragments are read after it.
     */
    override fun b(reader: f_2, customScalarAdapters: z_2): Images.Picture {

        var typename: String? = null
        var thumbnailCrop: ThumbData? = null
        var featureCrop: FeatureData? = null

        while (true) {

            when (reader.K1(RESPONSE_FIELDS)) {

                0 -> typename = d_2.a.b(reader, customScalarAdapters)

                else -> break

            }

        }

        // the fragment adapters read the same object again from its start
        reader.j()
        thumbnailCrop = ThumbAdapter.b(reader, customScalarAdapters)

        reader.j()
        featureCrop = FeatureListAdapter.b(reader, customScalarAdapters)

        // typename and both fragment results are required; a null one throws NullPointerException
        // here.
        return Images.Picture(typename!!, thumbnailCrop!!, featureCrop!!)

    }

    override fun a(writer: g_2, customScalarAdapters: z_2, value: Images.Picture) {

        writer.name("__typename")
        d_2.a.a(writer, customScalarAdapters, value.__typename)

        ThumbAdapter.a(writer, customScalarAdapters, value.thumbnailCrop)

        FeatureListAdapter.a(writer, customScalarAdapters, value.featureCrop)

    }

    val RESPONSE_FIELDS = listOf("__typename")

}
