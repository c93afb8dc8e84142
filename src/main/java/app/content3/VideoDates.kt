/*
 * Holds a video fragment's three date values, each possibly null.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment

data class VideoDates(
  val firstUpdated: String?,
  val lastUpdated: String?,
  val publicationDate: String?,
) : Fragment.Data
