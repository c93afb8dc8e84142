/*
 * Holds a subject fragment: a required id and an optional name.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment

data class Subject(
  val id: String,
  val name: String?
) : Fragment.Data
