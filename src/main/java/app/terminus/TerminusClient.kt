package app.terminus

import arrow.core.Either
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Query

/**
 * Runs the app's GraphQL queries against the content API and hands each response, its data and
 * its GraphQL errors, to the caller's mapping; a request that fails gives a Left.
 */
interface TerminusClient {
    suspend fun <D : Query.Data, R> query(
        query: Query<D>,
        postProcessor: (D?, List<Error>) -> Either<Throwable, R>,
    ): Either<Throwable, R>

    suspend fun <D : Query.Data, R> execute(
        query: Query<D>,
        mapResult: (D?, List<Error>) -> Either<Throwable, R>,
    ): Either<Throwable, R> = query(query, mapResult)
}
