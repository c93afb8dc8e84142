package au.net.rentatia.apollo.domain.usecase

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import params.SearchParam
import search2.SearchApi
import search2.SearchResults

class SearchUseCaseTest {
    @Test
    fun searchesTheApiWithTheQuery() = runBlocking {
        val asked = mutableListOf<String>()
        val api = object : SearchApi {
            override fun trackClick(eventName: String, queryId: String, objectId: String, position: Int) {}
            override suspend fun search(keyword: String): SearchResults {
                asked += keyword
                return SearchResults(keyword, "q1", emptyList())
            }
        }
        val result = SearchUseCase(api).execute(SearchParam("storm"))
        assertEquals(listOf("storm"), asked)
        assertEquals("q1", result.queryID)
    }
}
