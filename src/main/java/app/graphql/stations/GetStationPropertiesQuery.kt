package app.graphql.stations

import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.FieldSelection
import app.graphql.api.JsonAdapter
import app.graphql.api.Query
import app.graphql.api.json.JsonWriter
import app.graphql.stations.selections.GetStationPropertiesSelections
import app.papi.adapters.PapiServicesAdapter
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

    override fun adapter(): JsonAdapter<Data> {
        return Adapters.obj(PapiServicesAdapter, false)
    }

    /**
     * The query declares no variables, so nothing is written.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    /**
     * With no variables every instance is interchangeable, so the hash comes from the class and
     * agrees with equals.
     */
    override fun hashCode(): Int {
        return GetStationPropertiesQuery::class.hashCode()
    }

    /**
     * Compares runtime class only, so an instance of a subclass is not equal to this class.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other.javaClass == javaClass
    }

    override fun rootField(): FieldSelection {
        // Nested field selections come from GetStationPropertiesSelections.root rather than being
        // built here.
        return FieldSelection.Builder("data", QueryType.type).selections(GetStationPropertiesSelections.root).build()
    }

    data class Data(
        val PapiServices: PapiServices?
    ) : Query.Data

    data class PapiServices(
        val items: List<Item>
    )

    data class Item(
        val serviceID: String?,
        val properties: List<Property>
    )

    data class Property(
        val customValue: CustomValue?,
        val value: Boolean?,
        val user: List<String>,
        val type: String?
    )

    data class CustomValue(
        val key: String,
        val value: Any
    )

    companion object {
        fun query(): String {
            // The field list mirrors the nested Data, PapiServices, Item, Property and CustomValue
            // classes, so change both together.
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
