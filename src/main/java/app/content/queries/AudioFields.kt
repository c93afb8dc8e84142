/*
 * Declares what an audio item fetches: media and title fields merged from shared fragments, its
 * URI and program number, a thumbnail picture, every rendition, and update dates. Each nested
 * selection opens with __typename followed by a single type-conditioned fragment. Its fields
 * therefore attach only when the returned object has exactly that type.
 */
package app.content.queries

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import app.content.schema.CoremediaDefinition
import app.content.schema.CoremediaRenditionDefinition
import app.content.schema.IdScalarType
import app.content.schema.IntScalarType
import app.content.schema.StringScalarType

object AudioFields {
    /**
     * Uses PictureFields.fields for the image, the same set ArticleFields2 uses for its thumbnail.
     */
    val imageFields = listOf(
        CompiledField.Builder(
            "__typename",
            StringScalarType.definition.notNull()
        ).build(),
        CompiledFragment.Builder(
            "CoremediaImage",
            listOf("CoremediaImage")
        ).selections(PictureFields.fields).build()
    )

    /**
     * Applied to each element of the renditions list; MediaFileFragment.fields supplies the
     * per-rendition fields.
     */
    val renditionFields = listOf(
        CompiledField.Builder(
            "__typename",
            StringScalarType.definition.notNull()
        ).build(),
        CompiledFragment.Builder(
            "CoremediaRendition",
            listOf("CoremediaRendition")
        ).selections(MediaFileFragment.fields).build()
    )

    /**
     * uri is non-null, while programID is a nullable Int, so an audio without a program number is
     * valid. The three CoremediaAudio fragments combine because they share the same type
     * condition.
     */
    val fields = listOf(
        CompiledField.Builder(
            "__typename",
            StringScalarType.definition.notNull()
        ).build(),
        CompiledField.Builder(
            "id",
            IdScalarType.definition.notNull()
        ).build(),
        CompiledFragment.Builder(
            "CoremediaAudio",
            listOf("CoremediaAudio")
        ).selections(
            MediaFragment.fields
        ).build(),
        CompiledFragment.Builder(
            "CoremediaAudio",
            listOf("CoremediaAudio")
        ).selections(
            TitleSetFragment.fields
        ).build(),
        CompiledField.Builder(
            "uri",
            StringScalarType.definition.notNull()
        ).build(),
        CompiledField.Builder(
            "programID",
            IntScalarType.definition
        ).build(),
        CompiledField.Builder(
            "thumbnailLink",
            CoremediaDefinition.definition
        ).selections(imageFields).build(),
        CompiledField.Builder(
            "renditions",
            CoremediaRenditionDefinition.definition.list().notNull()
        ).selections(renditionFields).build(),
        CompiledFragment.Builder(
            "CoremediaAudio",
            listOf("CoremediaAudio")
        ).selections(
            UpdateDatesFragment.fields
        ).build()
    )
}
