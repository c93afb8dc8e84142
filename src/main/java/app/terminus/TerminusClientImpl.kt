/*
 * Runs each query through the Apollo client, and any exception thrown while executing becomes a
 * Left. It then gives the response data and its errors, an empty list when there are none, to the
 * caller's postProcessor and returns that Either.
 */
package app.terminus

import arrow.core.Either
import arrow.core.flatMap
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Query

/**
 * The TerminusClient on an Apollo client that points at terminus.url + /graphql/query.
 */
class TerminusClientImpl(private val apolloClient: ApolloClient) : TerminusClient {
    override suspend fun <D : Query.Data, R> query(
        query: Query<D>,
        postProcessor: (D?, List<Error>) -> Either<Throwable, R>,
    ): Either<Throwable, R> =
        Either.catch { apolloClient.query(query).execute() }
            .flatMap { response -> postProcessor(response.data, response.errors.orEmpty()) }
}
