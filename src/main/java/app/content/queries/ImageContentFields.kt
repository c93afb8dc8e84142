/*
 * Selection for external-link content: identifiers, titles, genre, timestamps and a thumbnail,
 * with the thumbnail resolved through PictureAltFields when it is an image. The private image
 * fragment is declared above fields because Kotlin initializes object properties in declaration
 * order.
 */
package app.content.queries

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import app.content.schema.CoremediaDefinition
import app.content.schema.IdScalarType
import app.content.schema.StringScalarType

// Selections of the CoremediaExternalLink fragment in ContentTypeFields and TeaserContentFields.
object ImageContentFields {
    /**
     * thumbnailLink is typed generically, so crops and alt text are read only when __typename is
     * CoremediaImage; any other target yields just __typename.
     */
    private val imageFragment = listOf<CompiledSelection>(
        CompiledField.Builder("__typename", StringScalarType.stringScalarType.notNull()).build(),
        CompiledFragment.Builder("CoremediaImage", listOf("CoremediaImage"))
            .selections(PictureAltFields.fields)
            .build(),
    )

    /**
     * id, contentType and contentSource are typed non-null. Every other field, including
     * thumbnailLink, may be null. These are the same fields as TeaserContentFields.fields, minus
     * subject and target.
     */
    val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder("id", IdScalarType.idScalarType.notNull()).build(),
        CompiledField.Builder("contentType", StringScalarType.stringScalarType.notNull()).build(),
        CompiledField.Builder("contentSource", StringScalarType.stringScalarType.notNull()).build(),
        CompiledField.Builder("canonicalURL", StringScalarType.stringScalarType).build(),
        CompiledField.Builder("shortTeaserTitle", StringScalarType.stringScalarType).build(),
        CompiledField.Builder("teaserTitle", StringScalarType.stringScalarType).build(),
        CompiledField.Builder("thumbnailLink", CoremediaDefinition.definition).selections(imageFragment).build(),
        CompiledField.Builder("contentGenre", StringScalarType.stringScalarType).build(),
        CompiledField.Builder("firstUpdated", StringScalarType.stringScalarType).build(),
        CompiledField.Builder("lastUpdated", StringScalarType.stringScalarType).build(),
        CompiledField.Builder("title", StringScalarType.stringScalarType).build(),
    )
}
