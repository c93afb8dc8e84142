/*
 * Holds one item's __typename along with a nullable field for each kind of content it can carry.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment
import app.content3.Article as Article1
import app.content3.Audio as Audio1
import app.content3.ExternalLink as ExternalLink1
import app.content3.Teaser as Teaser1
import app.content3.Video as Video1

/**
 * Collection2 and Recipe are this package's own names; the other field types arrive through the
 * aliased imports above.
 */
data class Item(
        val __typename: String,
        val article: Article1?,
        val audio: Audio1?,
        val collection: Collection2?,
        val externalLink: ExternalLink1?,
        val recipe: Recipe?,
        val teaser: Teaser1?,
        val video: Video1?
) : Fragment.Data
