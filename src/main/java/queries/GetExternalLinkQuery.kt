/*
 * Describes the GraphQL query that fetches one external link by id. serializeVariables writes the
 * id through ResourceInputAdapter, and the runtime sends the document or operation id. The adapter
 * from adapter() then turns the response into ExternalLinkQueryData. That class holds a nullable
 * ExternalLinkField pairing __typename with the ExternalLink fragment model, and all classes
 * compare and hash by value.
 */
package queries

import app.content.schema.QueryDefinition
import app.content3.ExternalLink
import app.graphql.adapter.CoremediaExternalLinkAdapter
import app.graphql.adapter.ResourceInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import query.ExternalLinkSelections

/**
 * id fills the required $id: ID! variable and is the only property compared, hashed and printed.
 */
class GetExternalLinkQuery(val id: String) : Query<GetExternalLinkQuery.ExternalLinkQueryData> {
    // Adapter for the response data
    override fun adapter(): Adapter<ExternalLinkQueryData> = CoremediaExternalLinkAdapter.obj()

    /**
     * Has to match query GetExternalLink in operationDocument.
     */
    override fun name(): String = "GetExternalLink"

    // Writes the query variables
    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The whole query instance is passed, but the only variable this query has to supply is
        // id.
        ResourceInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Operation id
    override fun id(): String = "72b5809a8c26f75cac6551b9d285c74eeb8a87eae0c9e953958861d8fce28d18"

    // Query document
    override fun document(): String = operationDocument

    // Root field with its selections
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryDefinition.definition)
            .selections(ExternalLinkSelections.selections)
            .build()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetExternalLinkQuery) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int = id.hashCode()
    override fun toString(): String = "GetExternalLinkQuery(id=$id)"

    /**
     * coremediaExternalLink is nullable to hold a null CoremediaExternalLink result; null hashes
     * to 0 below.
     */
    class ExternalLinkQueryData(val coremediaExternalLink: ExternalLinkField?) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ExternalLinkQueryData) return false

            if (coremediaExternalLink != other.coremediaExternalLink) return false

            return true
        }

        override fun hashCode(): Int = coremediaExternalLink?.hashCode() ?: 0
        override fun toString(): String = "Data(CoremediaExternalLink=$coremediaExternalLink)"
    }

    /**
     * Mirrors { __typename ...ExternalLink }: typename holds __typename and externalLink the
     * fragment fields.
     */
    class ExternalLinkField(val typename: String, val externalLink: ExternalLink) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ExternalLinkField) return false

            if (typename != other.typename) return false
            if (externalLink != other.externalLink) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            // Gives 31 * typename.hashCode() + externalLink.hashCode(), using the same two fields
            // as equals.
            result = 31 * result + externalLink.hashCode()
            return result
        }

        /**
         * Prints the GraphQL field names rather than the Kotlin property names.
         */
        override fun toString(): String = "CoremediaExternalLink(__typename=$typename, externalLink=$externalLink)"
    }

    companion object {
        /**
         * Carries the operation plus the fragments ExternalLink needs, ThumbnailImage and through
         * it ThumbnailCropInfo; each $ is escaped so Kotlin does not treat it as a string
         * template.
         */
        val operationDocument: String
            get() = "query GetExternalLink(\$id: ID!) { CoremediaExternalLink(id: \$id) { __typename ...ExternalLink } }  fragment ThumbnailCropInfo on CoremediaCropInfo { key value { ratio url } }  fragment ThumbnailImage on CoremediaImage { contentType cropInfo { __typename ...ThumbnailCropInfo } picture { contentType cropInfo { __typename ...ThumbnailCropInfo } } alt }  fragment ExternalLink on CoremediaExternalLink { id contentType contentSource canonicalURL shortTeaserTitle teaserTitle thumbnailLink { __typename ...ThumbnailImage } contentGenre firstUpdated lastUpdated title }"
    }
}
