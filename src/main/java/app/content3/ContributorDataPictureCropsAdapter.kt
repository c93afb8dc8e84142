/*
 * Converts a picture's crop data between JSON and ContributorData.PictureCrops, which holds the
 * list of crop groups under cropInfo. ContributorDataCropInfoGroupAdapter reads and writes each
 * group.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj


object ContributorDataPictureCropsAdapter : Adapter<ContributorData.PictureCrops>
{
    /**
     * The list is required and !! throws NullPointerException if it never arrives, but
     * List<ContributorData.CropInfoGroup?> lets individual entries be null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContributorData.PictureCrops
    {
        var cropInfo: List<ContributorData.CropInfoGroup?>? = null

        while (true)
        {
            // selectName returns an index into RESPONSE_FIELDS, where 0 is cropInfo. Any other
            // result returns directly from inside the loop with the list read so far.
            when (reader.selectName(RESPONSE_FIELDS))
            {
                0 -> cropInfo = ContributorDataCropInfoGroupAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)

                else -> return ContributorData.PictureCrops(cropInfo = cropInfo!!)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContributorData.PictureCrops)
    {
        writer.name("cropInfo")
        ContributorDataCropInfoGroupAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.cropInfo)
    }

    /**
     * Declared after the methods but initialised with the object, before any call can reach it.
     */
    val RESPONSE_FIELDS = listOf("cropInfo")
}
