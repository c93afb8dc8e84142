/*
 * Room queries over the SavedItem table; the observe methods return flows, and getMaxSortOrder
 * gives null when the table is empty.
 */
package saveditem

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface SavedItemDao {

    @Insert
    suspend fun insert(savedItem: SavedItem): Long

    /**
     * Returns the number of rows deleted.
     */
    @Query("DELETE FROM SavedItem WHERE SavedItem.id LIKE :id")
    suspend fun deleteById(id: String): Int

    @Query("SELECT * FROM SavedItem ORDER BY sortOrder DESC")
    fun observeAll(): Flow<List<SavedItem>>

    @Query("SELECT * FROM SavedItem WHERE SavedItem.id LIKE :id")
    fun observeById(id: String): Flow<SavedItem?>

    @Query("SELECT MAX(sortOrder) FROM SavedItem")
    suspend fun getMaxSortOrder(): Int?
}
