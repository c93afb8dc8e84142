package app.content.queries

import jn.q_2
import jn.r_2
import jn.s_2
import app.content.schema.CoremediaDefinition
import app.content.schema.CoremediaRenditionDefinition
import app.content.schema.IdScalarType
import app.content.schema.IntScalarType
import app.content.schema.StringScalarType

object AudioFields {
    /**
     * This uses PictureFields.fields, like ArticleFields2, not the CropImageQuery image selection
     * used by the teaser lists.
     */
    val imageFields = listOf(
        q_2.a_2(
            "__typename",
            s_2.b(
                StringScalarType.definition
            )
        ).c(),
        r_2.a_2(
            "CoremediaImage",
            listOf("CoremediaImage")
        ).b(PictureFields.fields).a()
    )

    /**
     * Both lists above must stay declared before fields, since properties of an object initialize
     * top to bottom.
     */
    val renditionFields = listOf(
        q_2.a_2(
            "__typename",
            s_2.b(
                StringScalarType.definition
            )
        ).c(),
        r_2.a_2(
            "CoremediaRendition",
            listOf("CoremediaRendition")
        ).b(MediaFileFragment.fields).a()
    )

    /**
     * "CoremediaAudio" appears in three entries, one each for MediaFragment, TitleSetFragment and
     * UpdateDatesFragment. "uri" and "programID" are selected here and in no other list.
     */
    val fields = listOf(
        q_2.a_2(
            "__typename",
            s_2.b(
                StringScalarType.definition
            )
        ).c(),
        q_2.a_2(
            "id",
            s_2.b(
                IdScalarType.definition
            )
        ).c(),
        r_2.a_2(
            "CoremediaAudio",
            listOf("CoremediaAudio")
        ).b(
            MediaFragment.fields
        ).a(),
        r_2.a_2(
            "CoremediaAudio",
            listOf("CoremediaAudio")
        ).b(
            TitleSetFragment.fields
        ).a(),
        q_2.a_2(
            "uri",
            s_2.b(
                StringScalarType.definition
            )
        ).c(),
        q_2.a_2(
            "programID",
            IntScalarType.definition
        ).c(),
        q_2.a_2(
            "thumbnailLink",
            CoremediaDefinition.definition
        ).e(imageFields).c(),
        q_2.a_2(
            "renditions",
            s_2.b(
                s_2.a(
                    CoremediaRenditionDefinition.definition
                )
            )
        ).e(renditionFields).c(),
        r_2.a_2(
            "CoremediaAudio",
            listOf("CoremediaAudio")
        ).b(
            UpdateDatesFragment.fields
        ).a()
    )
}
