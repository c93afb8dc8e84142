/*
 * Parses canned JSON responses with the generated station-properties query and checks how they map
 * to service properties.
 */
package app.papi

import app.graphql.stations.GetStationPropertiesQuery
import com.apollographql.apollo3.api.parseJsonResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class StationPropertiesQueryTest {
    private val query = GetStationPropertiesQuery()

    @Test
    fun responseIsReadIntoServiceProperties() {
        val json = """{"data":{"PapiServices":{"items":[
            {"serviceID":"triplej","properties":[{"customValue":{"key":"k","value":"red"},"value":true,"user":[],"type":"Colour"},
                                                 {"customValue":null,"value":null,"user":["a"],"type":"Empty"}]},
            {"serviceID":null,"properties":[]}]}}}"""
        // Only triplej with its Colour entry is expected: the lowercased type keys the custom
        // value's value, while the entry with a null customValue and the item without serviceID
        // yield nothing.
        val data = query.parseJsonResponse(json).dataAssertNoErrors

        assertEquals(
            listOf(PapiServiceProperty("triplej", mapOf("colour" to "red"))),
            data.papiServices!!.items.toServiceProperties(),
        )
    }

    @Test
    fun absentNonNullFieldFails() {
        val json = """{"data":{"PapiServices":{"items":[{"serviceID":"rn"}]}}}"""

        // Leaving out properties makes parsing throw NullPointerException.
        assertThrows(NullPointerException::class.java) { query.parseJsonResponse(json) }
    }
}
