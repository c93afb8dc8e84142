/*
 * Wraps a SavedItemDao so that DAO failures reach callers as values rather than exceptions. Writes
 * return Either with the error on the Left. The observers fall back to a flow of null or an empty
 * list when the DAO call throws. The list of all items is requested once, at construction, and
 * every list it emits becomes an ImmutableList.
 */
package saveditem

import arrow.core.Either
import arrow.core.getOrElse
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf

class SavedItemRepository internal constructor(
    private val dao: SavedItemDao
) {
    constructor(data: DatabaseWrapper) : this(data.dao)

    val items: Flow<ImmutableList<SavedItem>>

    init {
        val downloadedItems = try {
            dao.observeAll().right()
        } catch (t: Throwable) {
            t.nonFatalOrThrow().left()
        }
        val flow = downloadedItems.getOrElse { flowOf(emptyList()) }
        this.items = ItemsFlow(flow)
    }

    suspend fun addItem(savedItem: SavedItem): Either<Throwable, Long> {
        // A sortOrder of 0 counts as unset. With a current maximum of 4 the item is stored with 5,
        // and an empty table gives null, which becomes 0, so the item gets 1.
        return try {
            // Items without a sort order go after the current highest one.
            val sortOrder = if (savedItem.sortOrder != 0) savedItem.sortOrder
            else (dao.getMaxSortOrder() ?: 0) + 1
            dao.insert(savedItem.copy(sortOrder = sortOrder)).right()
        } catch (t: Throwable) {
            t.nonFatalOrThrow().left()
        }
    }

    fun observeItem(id: String): Flow<SavedItem?> {
        val item = try {
            dao.observeById(id).right()
        } catch (t: Throwable) {
            t.nonFatalOrThrow().left()
        }
        return item.getOrElse { flowOf(null) }
    }

    suspend fun removeItem(id: String): Either<Throwable, Int> {
        return try {
            dao.deleteById(id).right()
        } catch (t: Throwable) {
            t.nonFatalOrThrow().left()
        }
    }

    private class ItemsFlow(
        private val source: Flow<List<SavedItem>>
    ) : Flow<ImmutableList<SavedItem>> {

        /**
         * Each collect starts a fresh collection of the source and passes every list through
         * Mapper.
         */
        override suspend fun collect(collector: FlowCollector<ImmutableList<SavedItem>>) {
            source.collect(Mapper(collector))
        }

        private class Mapper(
            private val collector: FlowCollector<ImmutableList<SavedItem>>
        ) : FlowCollector<List<SavedItem>> {

            override suspend fun emit(value: List<SavedItem>) {
                collector.emit(value.toImmutableList())
            }
        }
    }
}
