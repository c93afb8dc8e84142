/*
 * Immutable fragment data for a full video: title variants, language, source, importance and
 * canonical links, every one nullable.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment


data class OnFullVideo(
  val title: String?,
  val teaserTitle: String?,
  val shortTeaserTitle: String?,
  val lang: String?,
  val infoSource: String?,
  val importance: Int?,
  val canonicalURL: String?,
  val canonicalURI: String?
) : Fragment.Data
