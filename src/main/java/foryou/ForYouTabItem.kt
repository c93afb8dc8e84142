/*
 * Holds an identifier and a display name for one tab entry.
 */
package foryou

data class ForYouTabItem(
    val id: String,
    val name: String,
)
