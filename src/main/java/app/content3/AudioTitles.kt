/*
 * Holds the four optional title fields of an audio fragment.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment


data class AudioTitles (
    val shortTeaserTitle: String?,
    val sortTitle: String?,
    val teaserTitle: String?,
    val title: String?,
) : Fragment.Data
