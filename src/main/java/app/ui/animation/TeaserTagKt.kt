/*
 * Works out a teaser's tag from its title, content type and genre, and builds the label text for a
 * tag through a Context string resource. The label step takes a tag the first step produced, plus
 * an optional contributor.
 */
package app.ui.animation

import android.content.Context
import app.teaser2.Contributor
import resourceids.StringIds

// Title prefixes win over the content type, which wins over the genre.
internal fun teaserTagOf(title: String, contentType: String, genre: String?): TeaserTag? = when {
    // The first matching branch wins, so "Live: Breaking news" gives Live, and a "Breaking:" title
    // with genre "Opinion" gives Breaking.
    title.startsWith("Live:", ignoreCase = true) -> TeaserTag.Live
    title.contains("Watch live", ignoreCase = true) -> TeaserTag.Live
    title.startsWith("Live moment:", ignoreCase = true) -> TeaserTag.Live
    title.startsWith("Breaking:", ignoreCase = true) -> TeaserTag.Breaking
    contentType.equals("Recipe", ignoreCase = true) -> TeaserTag.Recipe
    // equals on a nullable String accepts a null receiver, so a null genre matches nothing and
    // falls through to null.
    genre.equals("Live stream", ignoreCase = true) -> TeaserTag.Live
    genre.equals("Analysis", ignoreCase = true) -> TeaserTag.Analysis
    genre.equals("Opinion", ignoreCase = true) -> TeaserTag.Opinion
    genre.equals("Perspective", ignoreCase = true) -> TeaserTag.Perspective
    else -> null
}

internal fun teaserTagLabel(
    context: Context,
    teaserTag: TeaserTag,
    contributor: Contributor?
): String? = when {
    teaserTag == TeaserTag.Analysis && contributor?.fullName != null -> context.getString(
        StringIds.teaser_tag_analysis_contributor_full_name,
        contributor.fullName
    )
    // An Analysis tag with no contributor name has no label at all, rather than the enum name.
    teaserTag == TeaserTag.Analysis -> null
    else -> teaserTag.name
}
