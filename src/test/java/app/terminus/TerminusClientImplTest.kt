package app.terminus

import app.graphql.stations.GetStationPropertiesQuery
import com.apollographql.apollo3.ApolloClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.ServerSocket

class TerminusClientImplTest {
    @Test
    fun aRequestThatCannotReachTheServerGivesALeft() {
        // A port that was free a moment ago: nothing listens on it, so the request is refused.
        val port = ServerSocket(0).use { it.localPort }
        val apollo = ApolloClient.Builder().serverUrl("http://127.0.0.1:$port/graphql/query").build()
        var mapped = false

        val result = runBlocking {
            TerminusClientImpl(apollo).query(GetStationPropertiesQuery()) { data, _ ->
                mapped = true
                arrow.core.Either.Right(data)
            }
        }

        assertTrue(result.isLeft())
        assertTrue(!mapped)
    }
}
