/*
 * Runs the station-properties GraphQL query on the IO dispatcher and maps the result, returning an
 * empty list when the response has no services or items.
 */
package app.papi

import app.graphql.stations.GetStationPropertiesQuery
import au.net.rentatia.analytics.abcanalyticslibrary.terminus.TerminusClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TerminusPapiService(
    private val terminusClient: TerminusClient,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend fun getStationProperties(): List<PapiServiceProperty> = withContext(ioDispatcher) {
        terminusClient.query(GetStationPropertiesQuery()).papiServices?.items?.toServiceProperties() ?: emptyList()
    }
}
