/*
 * A subject's id and name, as listed on a SearchItem.
 */
package app.search3

data class SubjectItem(val id: String, val name: String)
