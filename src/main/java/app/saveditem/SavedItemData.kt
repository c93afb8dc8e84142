/*
 * A lightweight saved-item record made of its identity fields and an integer sortOrder.
 */
package app.saveditem

data class SavedItemData(val id: String, val contentType: String, val contentSource: String, val sortOrder: Int)
