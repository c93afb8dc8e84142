/*
 * Fragment data holding three nullable date fields, kept as plain strings.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment

data class ArticleDates(
  val firstUpdated: String?,
  val lastUpdated: String?,
  val publicationDate: String?
) : Fragment.Data
