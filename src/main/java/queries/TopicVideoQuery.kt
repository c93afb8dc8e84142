/*
 * Fetches one video item by id. IdInputAdapter writes the id variable, TopicVideoDataAdapter turns
 * the response into Data, and the TopicVideo fragment selects teaser fields, thumbnail crop info
 * and duration.
 */
package queries

import app.content.schema.QueryDefinition
import app.content3.TopicVideo
import app.graphql.adapter.TopicVideoDataAdapter
import app.graphql.adapter.IdInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import query.VideoCoreSelections

/** GraphQL query that loads a topic video item by id. */
data class TopicVideoQuery(val id: String) : Query<TopicVideoQuery.Data> {
    /**
     * Fixed operation id that goes with this exact document text, so edit the two together.
     */
    override fun id(): String {
        return "cb244f29f6a6747bbfacb53b8ef27e4b1af22695b4799f7152f04c4ece2b349a"
    }

    override fun document(): String {
        return getQueryDocument()
    }

    /**
     * Must equal the operation name GetTopicVideo inside getQueryDocument.
     */
    override fun name(): String {
        return "GetTopicVideo"
    }

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        IdInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> {
        return TopicVideoDataAdapter.obj()
    }

    /**
     * Root selection set comes from VideoCoreSelections rather than from the document string.
     */
    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", QueryDefinition.definition).selections(VideoCoreSelections.selections)
                .build()
    }

    /**
     * video is nullable, so callers must handle a Data with no item.
     */
    data class Data(val video: CoremediaVideo?) : Query.Data

    /**
     * topicVideo can be non-null because its fragment targets CoremediaVideo, the same type as the
     * field.
     */
    data class CoremediaVideo(val typename: String, val topicVideo: TopicVideo)

    companion object {
        fun getQueryDocument(): String {
            // Thumbnail asks for cropInfo both on the image and on its picture, each through the
            // shared CropInfo fragment of key, ratio and url.
            return "query GetTopicVideo(${'$'}id: ID!) { CoremediaVideo(id: ${'$'}id) { __typename ...TopicVideo } }  fragment CropInfo on CoremediaCropInfo { key value { ratio url } }  fragment Thumbnail on CoremediaImage { contentType cropInfo { __typename ...CropInfo } picture { contentType cropInfo { __typename ...CropInfo } } alt }  fragment TopicVideo on CoremediaVideo { id contentType contentSource firstUpdated lastUpdated canonicalURL teaserTitle teaserText { plainText } thumbnailLink { __typename ...Thumbnail } duration }"
        }
    }
}
