/*
 * One history record: a content id and whether it is done.
 */
package history

data class HistoryEntry(val id: String, val done: Boolean)
