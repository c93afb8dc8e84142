package app.content3

import com.apollographql.apollo3.api.Fragment


/**
 * All four titles are optional, so any of them may be null.
 */
data class VideoTitles(
  /**
   * Shorter teaser Titles.
   */
  val shortTeaserTitle: String?,
  val sortTitle: String?,
  /**
   * Optimized Titles for previews.
   */
  val teaserTitle: String?,
  val title: String?
) : Fragment.Data
