/*
 * Holds a contributor's optional first name, last name and image URL.
 */
package app.search3

data class ContributorItem(
    val firstName: String?,
    val lastName: String?,
    val imageUrl: String?,
)
