/*
 * Holds an audio item's three optional date strings as fragment data.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment

data class AudioDates(
        val firstUpdated: String?,
        val lastUpdated: String?,
        val publicationDate: String?) : Fragment.Data
