/*
 * Describes a saved article fragment as plain data, with nested types for teaser text, thumbnail,
 * subjects and contributors.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment


/**
 * The subject and contributors lists are required but may hold null entries, and every scalar
 * besides id, contentType and contentSource may be null.
 */
data class SavedArticle(
    val id: String,
    val contentType: String,
    val contentSource: String,
    val firstUpdated: String?,
    val lastUpdated: String?,
    val canonicalURL: String?,
    val teaserTitle: String?,
    val contentGenre: String?,
    val teaserText: TeaserText?,
    val thumbnailLink: ThumbnailLink?,
    val subject: List<Subject?>,
    val contributors: List<Contributor?>
) : Fragment.Data {
    data class TeaserText(
        val plainText: String?,
    )

    data class ThumbnailLink(
        val __typename: String,
        val thumbnail: Thumbnail?
    )

    data class Subject(
        val __typename: String,
        val subjectTaxonomyNew: SubjectTaxonomyNew,
    )

    data class Contributor(
        val __typename: String,
        val contributorNew: ContributorNew,
    )

}
