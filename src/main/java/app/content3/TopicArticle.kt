package app.content3

import com.apollographql.apollo3.api.Fragment


/**
 * Besides id, contentType and contentSource, only subject and contributors are non-null; the lists
 * may be empty, and their elements may be null as the adapter reads them.
 */
data class TopicArticle(
    val id: String,
    val contentType: String,
    val contentSource: String,
    val firstUpdated: String?,
    val lastUpdated: String?,
    val canonicalURL: String?,
    val teaserTitle: String?,
    val contentGenre: String?,
    val teaserText: TopicArticleTeaserText?,
    val thumbnailLink: TopicArticleThumbnailLink?,
    val subject: List<TopicArticleSubject?>,
    val contributors: List<TopicArticleContributor?>
) : Fragment.Data {
    // The nested string forms use the schema's type names.
    data class TopicArticleTeaserText(val plainText: String?) {
        override fun toString() = "TeaserText(plainText=$plainText)"
    }
    /**
     * Unlike the contributor and subject wrappers, the thumbnail inside may be null.
     */
    data class TopicArticleThumbnailLink(val __typename: String, val thumbnail: Thumbnail?) {
        override fun toString() = "ThumbnailLink(__typename=$__typename, thumbnail=$thumbnail)"
    }
    data class TopicArticleContributor(val __typename: String, val contributorNew: ContributorNew) {
        override fun toString() = "Contributor(__typename=$__typename, contributorNew=$contributorNew)"
    }
    data class TopicArticleSubject(val __typename: String, val subjectTaxonomyNew: SubjectTaxonomyNew) {
        override fun toString() = "Subject(__typename=$__typename, subjectTaxonomyNew=$subjectTaxonomyNew)"
    }
}
