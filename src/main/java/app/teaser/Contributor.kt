/*
 * Holds a contributor's name parts and image URL. fullName joins the trimmed names, or gives null
 * when both are blank or missing.
 */
package app.teaser

data class Contributor(
    val firstName: String?,
    val lastName: String?,
    val imageUrl: String?,
) {
    /**
     * Example: firstName " Ann " and lastName null give "Ann " before the outer trim, then "Ann".
     */
    val fullName: String? get() = "${firstName.orEmpty().trim()} ${lastName.orEmpty().trim()}".trim().let {
        if (it.isEmpty()) null else it
    }
}
