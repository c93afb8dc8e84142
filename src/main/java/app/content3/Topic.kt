/*
 * Fragment data carrying a single nullable teaserTitle.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment


data class Topic(
    val teaserTitle: String?,
) : Fragment.Data
