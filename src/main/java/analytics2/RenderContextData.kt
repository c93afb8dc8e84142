/*
 * Holds four plain-string fields describing rendered content, with value equality.
 */
package analytics2

data class RenderContextData(
    val contentId: String,
    val contentSource: String,
    val contentType: String,
    val generator: String,
)
