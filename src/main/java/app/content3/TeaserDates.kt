/*
 * Fragment data with two optional date strings, either of which may be null.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment


data class TeaserDates(
    val firstUpdated: String?,
    val lastUpdated: String?
) : Fragment.Data
