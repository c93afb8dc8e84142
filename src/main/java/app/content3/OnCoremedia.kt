/*
 * Fragment data with four required string fields and six nullable sub-fragment fields.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment


data class OnCoremedia(
    val __typename: String,
    val id: String,
    val contentSource: String,
    val contentType: String,
    val onArticle: OnArticle?,
    val onAudio: OnAudio?,
    val onTeasable: OnTeasable?,
    val onTeaser: OnTeaser?,
    val onVideo: OnVideo?,
    val onRecipe: OnRecipe?,
) : Fragment.Data
