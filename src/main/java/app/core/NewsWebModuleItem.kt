/*
 * Describes one module item with three non-null string fields.
 */
package app.core

data class NewsWebModuleItem(
    val id: String,
    val contentType: String,
    val contentSource: String,
)
