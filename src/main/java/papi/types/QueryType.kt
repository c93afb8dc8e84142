/*
 * Holds the Apollo object type named Query, built once with only its name set, returned by
 * getType.
 */
package papi.types
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query


class QueryType {

	companion object {

		private val type = ObjectType.Builder("Query")
			.build()

		fun getType(): ObjectType {
			return type
		}
	}
}
