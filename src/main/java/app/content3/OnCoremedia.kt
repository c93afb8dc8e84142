package app.content3

import jn.f0_2

/**
 * Only __typename, id, contentSource and contentType are non-null; every on* field may be null.
 */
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
) : f0_2.a_2
