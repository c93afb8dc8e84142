/*
 * Abstracts key-addressed storage of normalized cache records, with a transaction that returns its
 * body's result.
 */
package apollo.cache

import com.apollographql.apollo3.cache.normalized.api.Record

interface RecordStore {
    fun remove(key: String)

    fun <T> transaction(
        noEnclosing: Boolean = false,
        body: () -> T,
    ): T

    fun loadRecords(keys: Collection<String>): List<Record>

    fun insert(record: Record)

    fun update(record: Record)
}
