/*
 * Selects, as Apollo compiled selections, a video with its metadata, titles, publication dates,
 * renditions and thumbnail. Three CoremediaVideo fragments each carry one shared list
 * (VideoMetadataSelections, TitleSelections and PublicationDatesSelections), and all three take
 * effect together when __typename is CoremediaVideo. An object of another type keeps only
 * __typename, id, renditions and thumbnailLink. renditionFields and imageFields follow the same
 * pattern of __typename plus a single fragment for child objects.
 */
package app.content.queries

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import app.content.schema.CoremediaDefinition
import app.content.schema.CoremediaRenditionDefinition
import app.content.schema.IdScalarType
import app.content.schema.StringScalarType

class VideoSelections {
    companion object {
        val instance by lazy { VideoSelections() }

        const val fieldCount = 8

        /**
         * renditions is a non-null list whose elements may be null. The fragments for metadata,
         * titles and dates are kept apart so that each shared list is reused unchanged.
         */
        val fields: List<CompiledSelection> by lazy {
            listOf(
                CompiledField.Builder("__typename", StringScalarType.type.notNull()).build(),
                CompiledField.Builder("id", IdScalarType.type.notNull()).build(),
                CompiledFragment.Builder("CoremediaVideo", listOf("CoremediaVideo"))
                    .selections(VideoMetadataSelections.instance.getFields())
                    .build(),
                CompiledFragment.Builder("CoremediaVideo", listOf("CoremediaVideo"))
                    .selections(TitleSelections.instance.getFields())
                    .build(),
                CompiledField.Builder("renditions", CoremediaRenditionDefinition.type.list().notNull())
                    .selections(renditionFields)
                    .build(),
                CompiledField.Builder("thumbnailLink", CoremediaDefinition.type)
                    .selections(imageFields)
                    .build(),
                CompiledFragment.Builder("CoremediaVideo", listOf("CoremediaVideo"))
                    .selections(PublicationDatesSelections.instance.getFields())
                    .build()
            )
        }

        /**
         * Each rendition selects __typename plus RenditionSelections. The four fields of
         * RenditionSelections are not pulled in here.
         */
        val renditionFields: List<CompiledSelection> by lazy {
            // The CoremediaRendition fragment carries the bitrate, height, url and width fields
            // from RenditionSelections.
            listOf(
                CompiledField.Builder("__typename", StringScalarType.type.notNull()).build(),
                CompiledFragment.Builder("CoremediaRendition", listOf("CoremediaRendition"))
                    .selections(RenditionSelections.instance.getFields()).build()
            )
        }
        /**
         * The thumbnail fragment uses PictureFields, the same source list as the
         * ContentDetailSelections thumbnail, but here it is wrapped in a lazy list.
         */
        val imageFields: List<CompiledSelection> by lazy {
            listOf(
                CompiledField.Builder("__typename", StringScalarType.type.notNull()).build(),
                CompiledFragment.Builder("CoremediaImage", listOf("CoremediaImage"))
                    .selections(PictureFields.fields).build()
            )
        }
    }

    fun getFields() = fields
}
