/*
 * Defines an Apollo Kotlin query that fetches one CoremediaAudio by id and reads it through the
 * OnAudio fragment. AudioDataByIdInputAdapter writes the id variable, CoremediaAudioWrapperAdapter
 * parses the response into Data, and AudioSelections supplies the compiled root selections for the
 * cache.
 */
package queries

import app.content.schema.QueryDefinition
import app.content3.OnAudio
import app.graphql.adapter.AudioDataByIdInputAdapter
import app.graphql.adapter.CoremediaAudioWrapperAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import query.AudioSelections

data class GetAudioDataByIdQuery(
    val id: String,
) : Query<GetAudioDataByIdQuery.Data> {
    /**
     * obj() wraps the adapter so that it reads the enclosing JSON object of the response.
     */
    override fun adapter(): Adapter<Data> = CoremediaAudioWrapperAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        AudioDataByIdInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun id(): String =
        "2355a8cf8f5568140af4b98229b2c8c7db15354f3c3f7b31f3502d40025dc8f7"

    override fun document(): String = document

    /**
     * AudioSelections has to match the fields requested in document, because the cache follows
     * this tree and not the text.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", QueryDefinition.definition).selections(AudioSelections.selections).build()

    override fun name(): String = "GetAudioDataById"

    companion object {
        /**
         * The string defines only the fragments that OnAudio needs. Images asks for a 1x1 "thumb"
         * and a 16x9 "feature" crop from both the image and its picture. Renditions returns codec,
         * bitrate, size, dimensions and URL for each file.
         */
        val document: String
            get() = "query GetAudioDataById(\$id: ID!) { CoremediaAudio(id: \$id) { __typename ...OnAudio } }  fragment AudioContents on CoremediaAudio { contentSource contentType contentGenre canonicalURL duration importance infoSource lang }  fragment AudioTitles on CoremediaAudio { shortTeaserTitle sortTitle teaserTitle title }  fragment ThumbnailCrop on CoremediaImage { thumb: cropInfo(ratio: \"1x1\") { key value { url } } }  fragment FeatureCrop on CoremediaImage { feature: cropInfo(ratio: \"16x9\") { key value { url } } }  fragment Images on CoremediaImage { __typename contentType ...ThumbnailCrop ...FeatureCrop picture { __typename ...ThumbnailCrop ...FeatureCrop } }  fragment Renditions on CoremediaRendition { audioBitrate audioCodec bitrate codec contentType fileExtension fileName fileSize height pixelAspectRatio url width }  fragment AudioDates on CoremediaAudio { firstUpdated lastUpdated publicationDate }  fragment OnAudio on CoremediaAudio { __typename id ...AudioContents ...AudioTitles uri programID thumbnailLink { __typename ...Images } renditions { __typename ...Renditions } ...AudioDates }"
    }

    /**
     * Nullable, so callers have to handle an id that resolves to no audio item.
     */
    data class Data(val coremediaAudio: CoremediaAudio?) : Query.Data

    /**
     * audio holds the fields selected by the OnAudio fragment.
     */
    data class CoremediaAudio(val typename: String, val audio: OnAudio)
}
