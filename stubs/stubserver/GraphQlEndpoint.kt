/*
 * Stand-in for the app's servers (part of the program StubServers): the GraphQL endpoints of the content
 * API (terminus.url + /graphql/query) and of the location and weather API (aurora hostname). graphql-java
 * parses the query; the selection (aliases, arguments, fragments, type conditions) is applied here to the
 * documents of the content store.
 */
package stubserver

import graphql.language.ArrayValue
import graphql.language.BooleanValue
import graphql.language.Document
import graphql.language.EnumValue
import graphql.language.Field
import graphql.language.FloatValue
import graphql.language.FragmentDefinition
import graphql.language.FragmentSpread
import graphql.language.InlineFragment
import graphql.language.IntValue
import graphql.language.ObjectValue
import graphql.language.OperationDefinition
import graphql.language.SelectionSet
import graphql.language.StringValue
import graphql.language.Value
import graphql.language.VariableReference
import graphql.parser.Parser
import kotlin.math.hypot

class GraphQlEndpoint(private val store: ContentStore) {

    /** Answers one request body ({query, operationName, variables}) with {data} or {errors}. */
    fun execute(request: Map<String, Any?>): Map<String, Any?> {
        val document: Document = try {
            Parser().parseDocument(request["query"]?.toString() ?: "")
        } catch (e: Exception) {
            return error("Syntax error: ${e.message}")
        }
        val operations = document.getDefinitionsOfType(OperationDefinition::class.java)
        val name = request["operationName"]?.toString()
        // With no operationName the first operation runs, where the GraphQL spec answers with an
        // error when the document holds more than one.
        val operation = operations.firstOrNull { name == null || it.name == name } ?: return error("No operation $name")
        if (operation.operation != OperationDefinition.Operation.QUERY) return error("Only queries are served")
        @Suppress("UNCHECKED_CAST")
        val run = Run(
            document.getDefinitionsOfType(FragmentDefinition::class.java).associateBy { it.name },
            (request["variables"] as? Map<String, Any?>).orEmpty(),
        )
        val errors = mutableListOf<String>()
        val data = LinkedHashMap<String, Any?>()
        for (field in run.fields(ROOT, operation.selectionSet)) {
            val value = try {
                root(field.name, run.arguments(field))
            } catch (e: IllegalArgumentException) {
                // Errors carry only a message; the spec asks field errors to carry a path as well.
                errors += e.message ?: "Bad request"
                null
            }
            data[field.alias ?: field.name] = field.selectionSet?.let { run.select(value, it) } ?: value
        }
        return if (errors.isEmpty()) mapOf("data" to data)
        else mapOf("data" to data, "errors" to errors.map { mapOf("message" to it) })
    }

    private fun error(message: String) = mapOf("errors" to listOf(mapOf("message" to message)))

    /** The query's root fields: a document by id, the radio services, the locations. */
    private fun root(name: String, args: Map<String, Any?>): Any? = when {
        name == "Coremedia" -> store.document(args["id"]?.toString())
        name.startsWith("Coremedia") -> store.document(args["id"]?.toString())?.takeIf { store.isA(it["__typename"], name) }
        name == "PapiService" -> store.services.firstOrNull { it["id"] == args["service"] || it["serviceID"] == args["service"] }
        name == "PapiServices" -> mapOf("items" to store.services)
        name == "locations" -> Locations
        else -> throw IllegalArgumentException("Cannot query field \"$name\" on type \"Query\"")
    }

    private object Locations

    /** The fields of the locations root: by id, nearest to a point, by a suburb or postcode search. */
    private fun locations(name: String, args: Map<String, Any?>): Any? = when (name) {
        "byId" -> store.locations.firstOrNull { it["id"].toString() == args["id"].toString() }
        "byLatLong" -> {
            val lat = (args["lat"] as Number).toDouble()
            val long = (args["long"] as Number).toDouble()
            store.locations.minByOrNull { hypot((it["lat"] as Number).toDouble() - lat, (it["long"] as Number).toDouble() - long) }
        }
        "byLocalitySearch" -> {
            val query = args["query"].toString().trim().lowercase()
            store.locations.filter {
                it["suburb"].toString().lowercase().startsWith(query) || it["postcode"].toString().startsWith(query)
            }.take(PAGE_SIZES[args["limit"]] ?: PAGE_SIZES.getValue("Ten"))
        }
        else -> throw IllegalArgumentException("Cannot query field \"$name\" on type \"Locations\"")
    }

    private inner class Run(val fragments: Map<String, FragmentDefinition>, val variables: Map<String, Any?>) {

        fun arguments(field: Field): Map<String, Any?> = field.arguments.associate { it.name to value(it.value) }

        /**
         * A variable absent from the request gives null, and the default declared with it is never
         * read, unlike GraphQL, which applies that default.
         */
        private fun value(v: Value<*>): Any? = when (v) {
            is VariableReference -> whole(variables[v.name])
            is StringValue -> v.value
            is IntValue -> v.value.toInt()
            is FloatValue -> v.value.toDouble()
            is BooleanValue -> v.isValue
            is EnumValue -> v.name
            is ArrayValue -> v.values.map { value(it) }
            is ObjectValue -> v.objectFields.associate { it.name to value(it.value) }
            else -> null
        }

        /** A whole number in the variables is taken as an Int (limit, offset). */
        private fun whole(value: Any?): Any? = when (value) {
            is Long -> value.toInt()
            is List<*> -> value.map { whole(it) }
            else -> value
        }

        /** The fields that apply to an object of type [typename], fragments and type conditions resolved. */
        fun fields(typename: Any?, set: SelectionSet): List<Field> = set.selections.flatMap { selection ->
            when (selection) {
                is Field -> listOf(selection)
                is InlineFragment ->
                    if (selection.typeCondition == null || store.isA(typename, selection.typeCondition.name)) fields(typename, selection.selectionSet)
                    else emptyList()
                is FragmentSpread -> fragments[selection.name]
                    ?.takeIf { store.isA(typename, it.typeCondition.name) }
                    ?.let { fields(typename, it.selectionSet) }.orEmpty()
                else -> emptyList()
            }
        }

        fun select(value: Any?, set: SelectionSet): Any? = when (value) {
            null -> null
            is List<*> -> value.map { select(it, set) }
            is String -> select(store.document(value), set)
            // Asking __typename here, or at the root, is refused as an unknown field, whereas in
            // GraphQL every object answers __typename.
            Locations -> fields(null, set).associate { field ->
                val found = locations(field.name, arguments(field))
                (field.alias ?: field.name) to field.selectionSet?.let { select(found, it) }
            }
            is Map<*, *> -> {
                val obj = value.cast()
                val result = LinkedHashMap<String, Any?>()
                // Directives are not read, so a field under @skip(if: true) or @include(if: false)
                // is still answered.
                val fields = fields(obj["__typename"], set)
                for (field in fields) {
                    val key = field.alias ?: field.name
                    val found = if (field.name == "__typename") obj["__typename"] else resolve(obj, field, fields)
                    val selected = field.selectionSet?.let { select(found, it) } ?: found
                    // Fields sharing a response key are merged without checking that they name the
                    // same field and arguments, a conflict GraphQL validation rejects.
                    result[key] = merge(result[key], selected)
                }
                result
            }
            else -> value
        }

        /** A field of a stored object, with its arguments applied. */
        private fun resolve(obj: Map<String, Any?>, field: Field, siblings: List<Field>): Any? {
            val args = arguments(field)
            if (field.name == "pagination" && obj["pagination"] == null && obj["items"] is List<*>) {
                val itemArgs = siblings.firstOrNull { it.name == "items" }?.let { arguments(it) }.orEmpty()
                val total = (obj["items"] as List<*>).size
                val offset = (itemArgs["offset"] as? Int ?: 0).coerceIn(0, total)
                val size = minOf(itemArgs["limit"] as? Int ?: total, total - offset)
                return mapOf("offset" to offset, "size" to size, "total" to total)
            }
            // No schema is checked: a field the stored object lacks answers null, where a GraphQL
            // server rejects a field its type does not define.
            val found = obj[field.name]
            if (args.isEmpty() || found !is List<*>) return found
            var list: List<Any?> = found.map { if (it is String && field.selectionSet != null) store.document(it) else it }
            for ((name, wanted) in args) {
                if (name == "limit" || name == "offset" || wanted == null) continue
                list = list.mapNotNull { keepMatching(it, name, wanted) }
            }
            val offset = (args["offset"] as? Int ?: 0).coerceIn(0, list.size)
            val limit = args["limit"] as? Int ?: list.size
            return list.drop(offset).take(limit)
        }

        /**
         * An argument that names a property of the elements keeps those with that value (roleName: "author");
         * one that names a property of the elements of a list inside them narrows that list (ratio: "1x1").
         */
        private fun keepMatching(element: Any?, name: String, wanted: Any): Any? {
            val obj = (element as? Map<*, *>)?.cast() ?: return element
            if (name in obj) return element.takeIf { obj[name].toString() == wanted.toString() }
            return obj.mapValues { (_, v) ->
                if (v is List<*> && v.any { it is Map<*, *> && name in it }) v.filter { (it as? Map<*, *>)?.get(name)?.toString() == wanted.toString() }
                else v
            }
        }

        /** Two selections of one field (from different fragments) answer as one object. */
        private fun merge(old: Any?, new: Any?): Any? = when {
            old is Map<*, *> && new is Map<*, *> -> LinkedHashMap(old.cast()).apply { new.cast().forEach { (k, v) -> put(k, merge(get(k), v)) } }
            old is List<*> && new is List<*> && old.size == new.size -> old.zip(new) { a, b -> merge(a, b) }
            else -> new
        }
    }

    private companion object {
        const val ROOT = "Query"
        val PAGE_SIZES = mapOf("Five" to 5, "Ten" to 10, "Fifteen" to 15, "Twenty" to 20, "TwentyFive" to 25)
    }
}
