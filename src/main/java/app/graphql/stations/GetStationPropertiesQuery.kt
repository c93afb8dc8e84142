/*
 * Defines a GraphQL query with no variables that fetches, for each item under PapiServices, its
 * service ID and properties (a custom key/value pair, a boolean value, a list of users and a
 * type). Apollo reads id, name and document to send the operation, uses adapter to turn the
 * response into Data, and uses rootField for the response shape, whose nested selections come from
 * PapiSchema. Data, PapiServices, Item, Property and CustomValue nest in the same order as the
 * query text.
 */
package app.graphql.stations

import app.papi.adapters.PapiServicesAdapter
import app.papi2.PapiSchema
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import papi.types.QueryType

class GetStationPropertiesQuery : Query<GetStationPropertiesQuery.Data> {
    override fun id(): String {
        return "24d2880f5e1bb6b6e2bbd265dc97370400ae3de67ecc91efb741c83b5f27aadc"
    }

    override fun name(): String {
        return "GetStationProperties"
    }

    override fun document(): String {
        return query()
    }

    override fun adapter(): Adapter<Data> {
        return PapiServicesAdapter.ADAPTER.obj(false)
    }

    /**
     * Writes nothing, because the query declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    override fun hashCode(): Int {
        return GetStationPropertiesQuery::class.hashCode()
    }

    /**
     * Any two instances are equal, which agrees with hashCode using the class hash, because an
     * instance holds no state to compare.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other.javaClass == javaClass
    }

    override fun rootField(): CompiledField {
        // Nested field selections come from PapiSchema.rootFields rather than being
        // built here.
        return CompiledField.Builder("data", QueryType.getType()).selections(PapiSchema.rootFields).build()
    }

    /**
     * papiServices is nullable, so callers must handle a response that lacks it.
     */
    data class Data(
        val papiServices: PapiServices?
    ) : Query.Data

    data class PapiServices(
        val items: List<Item?>
    )

    data class Item(
        val serviceId: String?,
        val properties: List<Property?>
    )

    data class Property(
        val customValue: CustomValue?,
        val value: Boolean?,
        val user: List<String?>,
        val type: String?
    )

    data class CustomValue(
        val key: String,
        val value: Any
    )

    companion object {
        /**
         * Builds the query as one line by concatenation, and each piece ends with a space to keep
         * tokens apart. For example, "items { " + "serviceID " gives "items { serviceID ".
         */
        fun query(): String {
            return (
                "query GetStationProperties { " +
                    "PapiServices { " +
                        "items { " +
                            "serviceID " +
                            "properties { " +
                                "customValue { " +
                                    "key " +
                                    "value " +
                                "} " +
                                "value " +
                                "user " +
                                "type " +
                            "} " +
                        "} " +
                    "} " +
                "}"
            )
        }
    }
}
