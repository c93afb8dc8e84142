/*
 * Contract for checking, saving and listing saved item data, all through suspending calls.
 */
package app.saved2

import app.saveditem.SavedItemData
import kotlinx.collections.immutable.ImmutableList

interface SavedItemsStore {
    suspend fun isSaved(id: String): Boolean
    suspend fun save(savedItemData: SavedItemData): Boolean
    suspend fun loadSavedItems(): ImmutableList<SavedItemData>
}
