/*
 * Lists, as Apollo compiled selections, the metadata of a video: non-null contentSource and
 * contentType, followed by nullable genre, canonical URI and URL, duration, importance, info
 * source and language. It is the ContentSourceSelections set plus the Int duration.
 * VideoSelections merges this list into a CoremediaVideo fragment, so these fields are read only
 * when the item's type is CoremediaVideo.
 */
package app.content.queries

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import app.content.schema.IntScalarType
import app.content.schema.StringScalarType

class VideoMetadataSelections {
    companion object {
        val instance by lazy { VideoMetadataSelections() }

        const val fieldCount = 8

        val fields: List<CompiledSelection> by lazy {
            listOf(
                CompiledField.Builder("contentSource", StringScalarType.type.notNull()).build(),
                CompiledField.Builder("contentType", StringScalarType.type.notNull()).build(),
                CompiledField.Builder("contentGenre", StringScalarType.type).build(),
                CompiledField.Builder("canonicalURI", StringScalarType.type).build(),
                CompiledField.Builder("canonicalURL", StringScalarType.type).build(),
                CompiledField.Builder("duration", IntScalarType.type).build(),
                CompiledField.Builder("importance", IntScalarType.type).build(),
                CompiledField.Builder("infoSource", StringScalarType.type).build(),
                CompiledField.Builder("lang", StringScalarType.type).build()
            )
        }
    }

    fun getFields() = fields
}
