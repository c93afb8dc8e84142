package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

/**
 * Only picture may be null; a missing typename, contentType or fragment result throws
 * NullPointerException at the matching !! when the result is built.
 */
object PictureAdapter : b_2<Images> {

    override fun b(reader: f_2, customScalarAdapters: z_2): Images {

        var typename: String? = null
        var contentType: String? = null
        var picture: Images.Picture? = null
        var thumbnailCrop: ThumbData? = null
        var featureCrop: FeatureData? = null

        while (true) {

            when (reader.K1(RESPONSE_FIELDS)) {

                0 -> typename = d_2.a.b(reader, customScalarAdapters)

                1 -> contentType = d_2.a.b(reader, customScalarAdapters)

                2 -> picture = d_2.b(d_2.c(PictureDataAdapter, true)).b(reader, customScalarAdapters)

                else -> {
                    // the fragment adapters read the same object again from its start
                    reader.j()
                    thumbnailCrop = ThumbAdapter.b(reader, customScalarAdapters)
                    reader.j()
                    featureCrop = FeatureListAdapter.b(reader, customScalarAdapters)
                    return Images(
                        __typename = typename!!,
                        contentType = contentType!!,
                        picture = picture,
                        thumbnailCrop = thumbnailCrop!!,
                        featureCrop = featureCrop!!
                    )
                }

            }

        }

    }

    /**
     * Writes the three named fields in RESPONSE_FIELDS order, then hands both crop parts to their
     * fragment adapters with no name call here.
     */
    override fun a(writer: g_2, customScalarAdapters: z_2, value: Images) {

        writer.name("__typename")
        d_2.a.a(writer, customScalarAdapters, value.__typename)
        writer.name("contentType")
        d_2.a.a(writer, customScalarAdapters, value.contentType)
        writer.name("picture")
        d_2.b(d_2.c(PictureDataAdapter, true)).a(writer, customScalarAdapters, value.picture)

        ThumbAdapter.a(writer, customScalarAdapters, value.thumbnailCrop)

        FeatureListAdapter.a(writer, customScalarAdapters, value.featureCrop)

    }

    /**
     * The when branches 0, 1 and 2 in b follow this order, so reordering the list alone would
     * store values in the wrong variables.
     */
    val RESPONSE_FIELDS = listOf(
        "__typename",
        "contentType",
        "picture"
    )

}
