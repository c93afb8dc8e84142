/*
 * Holds a subject's id and name as a plain value pair.
 */
package app.content2

data class Subject(val id: String, val name: String)
