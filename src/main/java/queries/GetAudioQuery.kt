/*
 * Describes one GraphQL query that fetches a single audio item by its id, in the shape the Apollo
 * Kotlin runtime works with. The runtime takes the variables from serializeVariables and sends the
 * document text or its operation id. It then turns the JSON response into AudioQueryData through
 * the adapter from adapter(). AudioQueryData holds a nullable AudioField, which pairs the returned
 * __typename with the Audio fragment model, and all these classes compare by value.
 */
package queries

import app.content.schema.QueryDefinition
import app.content3.Audio
import app.graphql.adapter.AudioItemAdapter
import app.graphql.adapter.AudioIdInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import query.AudioDetailSelections

/**
 * id is the only constructor value; it fills the $id variable of the document and is the only
 * property read by equals, hashCode and toString.
 */
class GetAudioQuery(val id: String) : Query<GetAudioQuery.AudioQueryData> {
    // Adapter for the response data
    override fun adapter(): Adapter<AudioQueryData> = AudioItemAdapter.obj()

    /**
     * Must stay equal to the operation name written in operationDocument, query GetAudio.
     */
    override fun name(): String = "GetAudio"

    // Writes the query variables
    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // AudioIdInputAdapter writes the variables from this instance. The document declares a single
        // non-null variable, $id of type ID!.
        AudioIdInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Operation id
    override fun id(): String = "4f43e5f5ba850b1140363a35af213a26faa884813b4a8fa2645e78672bb0b4ce"

    // Query document
    override fun document(): String = operationDocument

    // Root field with its selections
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryDefinition.definition)
            .selections(AudioDetailSelections.selections)
            .build()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetAudioQuery) return false

        // Only id is compared, which keeps equals consistent with hashCode below.
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int = id.hashCode()
    override fun toString(): String = "GetAudioQuery(id=$id)"

    class AudioQueryData(val coremediaAudio: AudioField?) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AudioQueryData) return false

            if (coremediaAudio != other.coremediaAudio) return false

            return true
        }

        /**
         * A null coremediaAudio hashes to 0, so two empty results hash alike.
         */
        override fun hashCode(): Int = coremediaAudio?.hashCode() ?: 0
        override fun toString(): String = "Data(CoremediaAudio=$coremediaAudio)"
    }

    /**
     * Mirrors the selection { __typename ...Audio }: typename holds the __typename value and audio
     * the fields of the Audio fragment.
     */
    class AudioField(val typename: String, val audio: Audio) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AudioField) return false

            if (typename != other.typename) return false
            if (audio != other.audio) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            // Folds in both fields that equals uses, giving 31 * typename.hashCode() +
            // audio.hashCode().
            result = 31 * result + audio.hashCode()
            return result
        }

        override fun toString(): String = "CoremediaAudio(__typename=$typename, audio=$audio)"
    }

    companion object {
        /**
         * Holds the operation followed by every fragment it reaches: Audio spreads ThumbnailImage
         * and SubjectTaxonomy, and ThumbnailImage spreads ThumbnailCropInfo. The dollar signs are
         * escaped so Kotlin does not read $id as a string template.
         */
        val operationDocument: String
            get() = "query GetAudio(\$id: ID!) { CoremediaAudio(id: \$id) { __typename ...Audio } }  fragment ThumbnailCropInfo on CoremediaCropInfo { key value { ratio url } }  fragment ThumbnailImage on CoremediaImage { contentType cropInfo { __typename ...ThumbnailCropInfo } picture { contentType cropInfo { __typename ...ThumbnailCropInfo } } alt }  fragment SubjectTaxonomy on CoremediaTaxonomy { id name }  fragment Audio on CoremediaAudio { id contentType contentSource canonicalURL shortTeaserTitle teaserTitle thumbnailLink { __typename ...ThumbnailImage } contentGenre firstUpdated lastUpdated subject { __typename ...SubjectTaxonomy } title duration programID }"
    }
}
