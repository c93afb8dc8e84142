package app.saved2

import app.saveditem.SavedItemData
import z40.c_2

/**
 * Every operation suspends, so callers must run inside a coroutine.
 */
interface SavedItemsStore {
    suspend fun isSaved(id: String): Boolean
    suspend fun save(savedItemData: SavedItemData): Boolean
    suspend fun loadSavedItems(): c_2<SavedItemData>
}
