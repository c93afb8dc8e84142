/*
 * Holds a person's name parts and image link, each of which may be null.
 */
package app.content

data class Contributor(
    val firstName: String?,
    val lastName: String?,
    val imageUrl: String?,
)
