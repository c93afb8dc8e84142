/*
 * Describes the GraphQL query that fetches one collection by id, together with a page of its items
 * and its collection embeds. The id is required, while limit and offset are Apollo Optional values
 * that default to Absent, so a caller can leave either variable out. serializeVariables hands this
 * instance to CollectionQueryInputAdapter, the runtime sends the document or operation id, and the
 * adapter from adapter() builds CollectionQueryData. That result nests a nullable
 * CoremediaCollectionField carrying the paged item ids and types, the embeds and the Collection
 * fragment model. Every class compares and hashes by value over all its properties.
 */
package queries

import app.content.schema.QueryDefinition
import app.content3.Collection2
import app.content3.CollectionEmbed
import app.graphql.adapter.CollectionQueryInputAdapter
import app.graphql.adapter.CoremediaCollectionAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import query.CollectionSelections

/**
 * Optional.Absent differs from Optional.Present(null): the first leaves the variable unset, the
 * second supplies an explicit null, and both fit the nullable Int declared for $limit and $offset.
 */
class GetCollectionQuery(
        val id: String,
        val limit: Optional<Int?> = Optional.Absent,
        val offset: Optional<Int?> = Optional.Absent
) : Query<GetCollectionQuery.CollectionQueryData> {
    // Adapter for the response data
    override fun adapter(): Adapter<CollectionQueryData> = CoremediaCollectionAdapter.obj()

    /**
     * Must match the name in operationDocument, query GetCollection.
     */
    override fun name(): String = "GetCollection"

    // Writes the query variables
    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The instance passed here carries id, limit and offset, the three variables declared by
        // the document.
        CollectionQueryInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Operation id
    override fun id(): String = "8e42f23f788d9b6a9cc15043786eb5627d3efbe2566d2628f603a3dfee1b2180"

    // Query document
    override fun document(): String = operationDocument

    // Root field with its selections
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryDefinition.definition)
            .selections(CollectionSelections.selections)
            .build()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetCollectionQuery) return false

        if (id != other.id) return false
        // limit and offset are compared as Optional values, so GetCollectionQuery("a") and
        // GetCollectionQuery("a", Optional.Present(null)) are unequal even though neither gives a
        // numeric limit.
        if (limit != other.limit) return false
        if (offset != other.offset) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Combines the same three properties as equals: (id.hashCode() * 31 + limit.hashCode()) *
        // 31 + offset.hashCode().
        result = 31 * result + limit.hashCode()
        result = 31 * result + offset.hashCode()
        return result
    }

    override fun toString(): String = "GetCollectionQuery(id=$id, limit=$limit, offset=$offset)"

    /**
     * Mirrors one entry of items(limit: $limit, offset: $offset) { id contentType }; only these
     * two fields are requested for the paged items.
     */
    class CollectionItem(val id: String, val contentType: String) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CollectionItem) return false

            if (id != other.id) return false
            if (contentType != other.contentType) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + contentType.hashCode()
            return result
        }

        override fun toString(): String = "Item(id=$id, contentType=$contentType)"
    }

    /**
     * Mirrors the CoremediaCollection selection: typename, the paged items, the embeds and the
     * Collection fragment fields. Both lists are typed to allow null entries.
     */
    class CoremediaCollectionField(
            val typename: String,
            val items: List<CollectionItem?>,
            val collectionEmbeds: List<CollectionEmbedField?>,
            val collection: Collection2
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CoremediaCollectionField) return false

            if (typename != other.typename) return false
            // List equality is positional, so the same items in another order make the two values
            // unequal.
            if (items != other.items) return false
            if (collectionEmbeds != other.collectionEmbeds) return false
            if (collection != other.collection) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + items.hashCode()
            result = 31 * result + collectionEmbeds.hashCode()
            result = 31 * result + collection.hashCode()
            return result
        }

        override fun toString(): String = "CoremediaCollection(__typename=$typename, items=$items, collectionEmbeds=$collectionEmbeds, collection=$collection)"
    }

    /**
     * Mirrors one entry of collectionEmbeds { __typename ...CollectionEmbed }.
     */
    class CollectionEmbedField(val typename: String, val collectionEmbed: CollectionEmbed) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CollectionEmbedField) return false

            if (typename != other.typename) return false
            if (collectionEmbed != other.collectionEmbed) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + collectionEmbed.hashCode()
            return result
        }

        override fun toString(): String = "CollectionEmbed(__typename=$typename, collectionEmbed=$collectionEmbed)"
    }

    class CollectionQueryData(val coremediaCollection: CoremediaCollectionField?) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CollectionQueryData) return false

            if (coremediaCollection != other.coremediaCollection) return false

            return true
        }

        /**
         * A null collection hashes to 0.
         */
        override fun hashCode(): Int = coremediaCollection?.hashCode() ?: 0
        override fun toString(): String = "Data(CoremediaCollection=$coremediaCollection)"
    }

    companion object {
        /**
         * The text must carry every fragment reached from the operation, each once. Collection and
         * CollectionEmbed are spread directly; CollectionEmbed pulls in CollectionItems, which
         * spreads Item, and Item and Teaser spread Article, Audio, Collection, ExternalLink,
         * Recipe and Video (Item also Teaser), which in turn need ThumbnailImage,
         * ThumbnailCropInfo, SubjectTaxonomy, Contributor and VideoRendition. The paged top-level
         * items ask only for id and contentType, while items inside embeds use CollectionItems
         * with no limit or offset. Quotes around literal arguments are escaped with backslashes.
         */
        val operationDocument: String
            get() = "query GetCollection(\$id: ID!, \$limit: Int, \$offset: Int) { CoremediaCollection(id: \$id) { __typename ...Collection items(limit: \$limit, offset: \$offset) { id contentType } collectionEmbeds { __typename ...CollectionEmbed } } }  fragment ThumbnailCropInfo on CoremediaCropInfo { key value { ratio url } }  fragment ThumbnailImage on CoremediaImage { contentType cropInfo { __typename ...ThumbnailCropInfo } picture { contentType cropInfo { __typename ...ThumbnailCropInfo } } alt }  fragment Collection on CoremediaCollection { id contentType contentSource canonicalURL shortTeaserTitle teaserTitle thumbnailLink { __typename ...ThumbnailImage } contentGenre firstUpdated lastUpdated title }  fragment SubjectTaxonomy on CoremediaTaxonomy { id name }  fragment Contributor on CoremediaContributors { contributorItems { __typename ... on CoremediaPerson { firstName lastName pictures { contentType cropInfo(ratio: \"1x1\", key: \"thumbnail\") { value { url } } picture { cropInfo(ratio: \"1x1\", key: \"thumbnail\") { value { url } } } } } } }  fragment Article on CoremediaArticle { id contentType contentSource canonicalURL shortTeaserTitle teaserTitle thumbnailLink { __typename ...ThumbnailImage } contentGenre firstUpdated lastUpdated subject { __typename ...SubjectTaxonomy } title contributors(roleName: \"author\") { __typename ...Contributor } }  fragment Audio on CoremediaAudio { id contentType contentSource canonicalURL shortTeaserTitle teaserTitle thumbnailLink { __typename ...ThumbnailImage } contentGenre firstUpdated lastUpdated subject { __typename ...SubjectTaxonomy } title duration programID }  fragment ExternalLink on CoremediaExternalLink { id contentType contentSource canonicalURL shortTeaserTitle teaserTitle thumbnailLink { __typename ...ThumbnailImage } contentGenre firstUpdated lastUpdated title }  fragment Recipe on CoremediaRecipe { id contentType contentSource canonicalURL shortTeaserTitle teaserTitle thumbnailLink { __typename ...ThumbnailImage } firstUpdated lastUpdated subject { __typename ...SubjectTaxonomy } title }  fragment VideoRendition on CoremediaRendition { bitrate height url width }  fragment Video on CoremediaVideo { id contentType contentSource canonicalURL shortTeaserTitle teaserTitle thumbnailLink { __typename ...ThumbnailImage } contentGenre firstUpdated lastUpdated renditions { __typename ...VideoRendition } subject { __typename ...SubjectTaxonomy } title duration relatedItems(limit: 1) { __typename ...ThumbnailImage } }  fragment Teaser on CoremediaTeaser { id contentType contentSource canonicalURL shortTeaserTitle teaserTitle thumbnailLink { __typename ...ThumbnailImage } contentGenre firstUpdated lastUpdated subject { __typename ...SubjectTaxonomy } title target { __typename ...Article ...Audio ...Collection ...ExternalLink ...Recipe ...Video } }  fragment Item on Coremedia { __typename ...Article ...Audio ...Collection ...ExternalLink ...Recipe ...Teaser ...Video }  fragment CollectionItems on CoremediaCollection { items { __typename ...Item } }  fragment CollectionEmbed on CoremediaCollectionEmbed { items { positionNo item { __typename ...Collection ...CollectionItems } } }"
    }
}
