/*
 * Fetches one audio item by id. DocumentIdInputAdapter writes the id variable,
 * TopicAudioDataAdapter builds Data, and the TopicAudio fragment in getQueryDocument selects
 * teaser fields, thumbnail crops and duration.
 */
package queries

import app.content.schema.QueryDefinition
import app.content3.TopicAudio
import app.graphql.adapter.TopicAudioDataAdapter
import app.graphql.adapter.DocumentIdInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import query.AudioCoreSelections

/** GraphQL query that loads a topic audio item by id. */
data class TopicAudioQuery(val id: String) : Query<TopicAudioQuery.Data> {
    /**
     * Fixed operation id tied to this document text; change both together.
     */
    override fun id(): String {
        return "431edaee14f072748e61a753d26daa5ff943527c5a0d333997d2601be92ed6f6"
    }

    override fun document(): String {
        return getQueryDocument()
    }

    /**
     * Must equal the operation name GetTopicAudio inside getQueryDocument.
     */
    override fun name(): String {
        return "GetTopicAudio"
    }

    /**
     * Hands the whole query object to DocumentIdInputAdapter to write the single id variable.
     */
    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        DocumentIdInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> {
        return TopicAudioDataAdapter.obj()
    }

    /**
     * Root selection set from AudioCoreSelections, kept apart from the document string.
     */
    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", QueryDefinition.definition).selections(AudioCoreSelections.selections)
                .build()
    }

    /**
     * audio is nullable, so callers must handle a Data with no item.
     */
    data class Data(val audio: CoremediaAudio?) : Query.Data

    /**
     * topicAudio is not nullable because the TopicAudio fragment is declared on CoremediaAudio,
     * the field's own type, so it always applies.
     */
    data class CoremediaAudio(val typename: String, val topicAudio: TopicAudio)

    companion object {
        fun getQueryDocument(): String {
            return "query GetTopicAudio(${'$'}id: ID!) { CoremediaAudio(id: ${'$'}id) { __typename ...TopicAudio } }  fragment CropInfo on CoremediaCropInfo { key value { ratio url } }  fragment Thumbnail on CoremediaImage { contentType cropInfo { __typename ...CropInfo } picture { contentType cropInfo { __typename ...CropInfo } } alt }  fragment TopicAudio on CoremediaAudio { id contentType contentSource firstUpdated lastUpdated canonicalURL teaserTitle teaserText { plainText } thumbnailLink { __typename ...Thumbnail } duration }"
        }
    }
}
