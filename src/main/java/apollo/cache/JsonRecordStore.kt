/*
 * Implements RecordStore over JsonQueries. Each cache Record is stored as serialized text under
 * its key, and rows are deserialized back when keys are loaded.
 */
@file:OptIn(com.apollographql.apollo3.annotations.ApolloInternal::class)

package apollo.cache

import com.apollographql.apollo3.cache.normalized.api.Record
import queries.JsonQueries
import com.apollographql.apollo3.cache.normalized.api.internal.JsonRecordSerializer as Json

class JsonRecordStore(
  private val jsonQueries: JsonQueries,
) : RecordStore {
  override fun remove(key: String) {
    jsonQueries.delete(key)
  }

  /**
   * noEnclosing is ignored. Body runs inside the queries' transaction, and its value is returned.
   */
  override fun <T : Any?> transaction(noEnclosing: Boolean, body: () -> T): T {
    return jsonQueries.transactionWithResult {
      body()
    }
  }

  override fun loadRecords(keys: Collection<String>): List<Record> {
    // Only keys that have stored rows come back, so the list can be shorter than keys.
    return jsonQueries.recordsForKeys(keys).executeAsList().map {
      Json.deserialize(it.key, it.record)
    }
  }

  override fun insert(record: Record) {
    jsonQueries.insert(
      key = record.key,
      record = Json.serialize(record),
    )
  }

  /**
   * Rewrites the stored text of an existing key, while insert adds a new row.
   */
  override fun update(record: Record) {
    jsonQueries.update(
      record = Json.serialize(record),
      key = record.key,
    )
  }
}
