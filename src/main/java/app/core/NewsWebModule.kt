/*
 * Holds a module's required moduleId and item list, plus optional metadata strings.
 */
package app.core

data class NewsWebModule(
    val moduleId: String,
    val id: String?,
    val title: String?,
    val contentType: String?,
    val contentSource: String?,
    val moduleUri: String?,
    val items: List<NewsWebModuleItem>
)
