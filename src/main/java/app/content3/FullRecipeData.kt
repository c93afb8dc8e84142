package app.content3

import com.apollographql.apollo3.api.Fragment

/**
 * The recipe fragment of the full-article query; unlike the article and video fragments it names
 * its links canonicalUrl and canonicalUri. Every field may be absent.
 */
data class FullRecipeData(
    val title: String?,
    val teaserTitle: String?,
    val shortTeaserTitle: String?,
    val lang: String?,
    val infoSource: String?,
    val importance: Int?,
    val canonicalUrl: String?,
    val canonicalUri: String?,
) : Fragment.Data
