package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

object CropInfoListAdapter : b_2<CroppedImage.PictureCrops>
{
    /**
     * The list is required and !! throws NullPointerException if it never arrives, but
     * List<ValueListData?> lets individual entries be null.
     */
    override fun b(reader: f_2, customScalarAdapters: z_2): CroppedImage.PictureCrops
    {
        var cropInfo: List<ValueListData?>? = null

        while (true)
        {
            when (reader.K1(RESPONSE_FIELDS))
            {
                0 -> cropInfo = d_2.a(d_2.b(d_2.c(ValueListAdapter))).b(reader, customScalarAdapters)

                else -> return CroppedImage.PictureCrops(cropInfo = cropInfo!!)
            }
        }
    }

    override fun a(writer: g_2, customScalarAdapters: z_2, value: CroppedImage.PictureCrops)
    {
        writer.name("cropInfo")
        d_2.a(d_2.b(d_2.c(ValueListAdapter))).a(writer, customScalarAdapters, value.cropInfo)
    }

    val RESPONSE_FIELDS = listOf("cropInfo")
}
