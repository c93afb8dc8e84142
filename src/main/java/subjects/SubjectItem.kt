/*
 * A subject reduced to an identifier and a display name.
 */
package subjects

data class SubjectItem(
    val id: String,
    val name: String,
)
