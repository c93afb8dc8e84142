/*
 * Holds optional teaser fields, with the teaser text kept as plain text inside the nested
 * TeaserText.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment

data class OnTeasable(
        val canonicalURI: String?,
        val canonicalURL: String?,
        val shortTeaserTitle: String?,
        val teaserTitle: String?,
        val teaserText: TeaserText?
) : Fragment.Data {

    data class TeaserText(

            val plainText: String?
    )

}
