/*
 * Describes an Apollo GraphQL query that looks up one service by station ID and reads what
 * playback needs: its title, URI, primary webpage, image sizes and the audio streams of its
 * outlets. The service argument is the only variable, written out by serializeVariables. adapter()
 * turns the response into the nested Data classes below. The document, the rootField selections
 * and these classes must keep describing the same fields.
 */
package queries

import app.content.schema.QueryDefinition
import app.content.schema.StationId
import app.graphql.adapter.PapiServicePlaybackDataAdapter
import app.graphql.adapter.ServiceInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import query.PapiServiceSelections

/**
 * service fills the required $service variable, which the document types as PapiServiceID!, so it
 * cannot be omitted.
 */
class PapiServicePlaybackQuery(
    val service: StationId,
) : Query<PapiServicePlaybackQuery.Data> {

    override fun name(): String = "GetPapiServiceForPlayback"

    override fun id(): String = "cdf2a61d3940fe3ddad9838c793d5965537b7246f231aa520b551c35044d63a0"

    override fun document(): String = Companion.document()

    override fun adapter(): Adapter<Data> = PapiServicePlaybackDataAdapter.obj()

    /**
     * Write input variables as JSON.
     */
    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = ServiceInputAdapter.toJson(writer, customScalarAdapters, this)

    /**
     * Get the shape of a GraphQL response for this query. The response shape tells the library what shape the response data should be.
     * It's needed when for example normalizing data for the cache.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryDefinition.definition)
            .selections(PapiServiceSelections.selections).build()

    override fun toString(): String = "GetPapiServiceForPlaybackQuery(service=$service)"

    /**
     * The hash comes from service alone, because service is the query's only variable.
     */
    override fun hashCode(): Int {
        return service.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PapiServicePlaybackQuery) return false
        if (service !== other.service) return false
        return true
    }

    data class Data(
        val papiService: PapiService?,
    ) : Query.Data

    /**
     * Only uri, id and typename are non-null here. title and the webpage may be missing, and every
     * list holds nullable elements, so callers must filter out nulls before using images or
     * outlets.
     */
    data class PapiService(
        val title: String?,
        val uri: String,
        val primaryWebpage: PrimaryWebpage?,
        val images: List<Image?>,
        val outlets: List<Outlet?>,
        val id: String,
        val typename: String,
    )

    data class PrimaryWebpage(
        val url: String?,
        val id: String,
        val typename: String,
    )

    data class Image(
        val sizes: List<Size?>,
    )

    data class Size(
        val aspectRatio: String?,
        val url: String?,
    )

    data class Outlet(
        val audioStreams: List<AudioStream?>,
    )

    /**
     * Both type and url are nullable, so a stream entry may arrive without a usable URL or type.
     */
    data class AudioStream(
        val type: String?,
        val url: String?,
    )

    companion object {
        /**
         * Nested selections give outlets → audioStreams and images → sizes, matching the
         * Outlet/AudioStream and Image/Size class pairs.
         */
        fun document(): String = "query GetPapiServiceForPlayback(\$service: PapiServiceID!) { PapiService(service: \$service) { title uri primaryWebpage { url id __typename } images { sizes { aspectRatio url } } outlets { audioStreams { type url } } id __typename } }"
    }
}
