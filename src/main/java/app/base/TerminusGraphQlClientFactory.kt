package app.base

import app.terminus.TerminusClient
import app.terminus.TerminusClientImpl
import com.apollographql.apollo3.ApolloClient

class TerminusGraphQlClientFactory {

    /**
     * Each call builds a new client; nothing is cached here.
     */
    fun createConfig(config: TerminusConfig): TerminusClient {
        return TerminusClientImpl(
            provideGraphQlClient(config)
        )
    }

    /** The GraphQL client of the content API: its query endpoint, called with the app's key. */
    fun provideGraphQlClient(config: TerminusConfig): ApolloClient =
        ApolloClient.Builder()
            .serverUrl("${config.baseUrl}/graphql/query")
            .addHttpHeader("x-api-key", config.apiKey)
            .build()
}
