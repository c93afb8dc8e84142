/*
 * A person with an optional image URI; fullName joins both names with one space.
 */
package app.teaser2

data class Contributor(
    val firstName: String,
    val lastName: String,
    val imageUri: String?,
) {
    val fullName: String
        get() = "$firstName $lastName"
}
