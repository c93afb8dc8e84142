/*
 * Sends one insights event through the client with an extra agent header, turns the outcome into a
 * status code and a message, logs that message under the event's index, and returns the code in an
 * EventResponse. Exceptions from sending never leave this method; they become a code and a message
 * instead.
 */
package app.insights2

import app.insights.AlgoliaInsightsLogger
import com.algolia.search.client.ClientInsights
import com.algolia.search.exception.AlgoliaApiException
import com.algolia.search.model.APIKey
import com.algolia.search.model.ApplicationID
import com.algolia.search.model.insights.InsightsEvent
import com.algolia.search.transport.RequestOptions
import insightsresponse.EventResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess

class InsightsHttpRepository(
    private val clientInsights: ClientInsights
) : InsightsRepository {
    private val httpClient: RequestOptions = RequestOptions().apply {
        header("X-Algolia-Agent", "Algolia insights for Android")
    }

    override suspend fun send(event: InsightsEvent): EventResponse {
        // An AlgoliaApiException keeps its HTTP error code, while any other exception gives -1; a
        // null exception message becomes an empty string.
        val (code, message) = try {
            val result = clientInsights.sendEvent(event, httpClient)

            val message = if (result.status.isSuccess()) {
                "Sync succeeded for $event.\""
            } else {
                // A non-success status logs the response body text in place of the success note.
                result.bodyAsText()
            }
            result.status.value to message
        } catch (e: Exception) {
            ((e as? AlgoliaApiException)?.httpErrorCode ?: -1) to (e.message ?: "")
        }

        AlgoliaInsightsLogger.logIndex(event.indexName, message)

        return EventResponse(event, code)
    }

    override val apiKey: APIKey get() = clientInsights.apiKey

    override val applicationID: ApplicationID get() = clientInsights.applicationID
}
