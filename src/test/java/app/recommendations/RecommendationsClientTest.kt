/*
 * Calls the recommendations client against the stub servers for a module's items and checks the
 * module id and item ids.
 */
package app.recommendations

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.StubServers
import topstories.IdentifierKey

/** The Top Stories recommendations section asks the recommendations API for a module's items. */
class RecommendationsClientTest {

    @Test
    fun fetchesAModulesItemsUpToTheCount() {
        val servers = StubServers.start(0)
        try {
            // The base URL ends in a slash, and the last argument passed below is the user-id
            // key's value.
            val client = RecommendationsClient(RecommendationsConfig("${servers.url}/", "key"))

            val recommendations = runBlocking {
                client.getRecommendations("top-stories", 2, "user-1", IdentifierKey.USER_ID.value)
            }

            assertEquals("top-stories", recommendations.moduleId)
            // 2 is an upper bound: one or two items pass.
            assertTrue(recommendations.items.size in 1..2)
            assertTrue(recommendations.items.all { it.itemId.isNotEmpty() })
        } finally {
            servers.stop()
        }
    }
}
