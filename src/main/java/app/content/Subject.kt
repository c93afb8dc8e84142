/*
 * Pairs a subject's id with its name, and neither may be null.
 */
package app.content

data class Subject(
    val id: String,
    val name: String,
)
