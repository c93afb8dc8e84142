/*
 * Supplies a SavedItemDao that keeps no data: writes report zero rows or id 0, reads emit one null
 * or empty list, and the maximum sort order is null.
 */
package saveditem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal fun createEmptyDao(): SavedItemDao {
    return object : SavedItemDao {
        override suspend fun deleteById(id: String): Int {
            return 0
        }

        override fun observeById(id: String): Flow<SavedItem?> {
            return flowOf(null)
        }

        override suspend fun insert(savedItem: SavedItem): Long {
            return 0L
        }

        override suspend fun getMaxSortOrder(): Int? {
            return null
        }

        override fun observeAll(): Flow<List<SavedItem>> {
            return flowOf(emptyList())
        }
    }
}
