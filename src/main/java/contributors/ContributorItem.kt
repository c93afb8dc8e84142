/*
 * A contributor's names and image URL, any of which may be null.
 */
package contributors

data class ContributorItem(
    val firstName: String?,
    val lastName: String?,
    val imageUrl: String?,
)
