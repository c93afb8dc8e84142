/*
 * Converts teaser view data into navigation events, copying the teaser's id into each. Article
 * events go through toArticleData, which keeps only id, canonical URL and document type. The
 * collection converter finds the tapped teaser's position, converts the whole list and asks the
 * caller for the referrer at that position.
 */
package app.teaser

import app.content.ArticleProperties
import app.teaser.NavigationEvent.OpenArticleCollectionEvent
import app.teaser.NavigationEvent.OpenArticleEvent
import app.teaser.NavigationEvent.OpenAudioEvent
import app.teaser.NavigationEvent.OpenVideoEvent
import app.tracking.ArticleTrackingInfo
import app.tracking.ContentSource
import au.net.rentatia.apollo.compose.components.teasers.TeaserNotFoundInCollectionException

public val NavigationEvent.OpenArticleCollectionEvent.targetArticle: ArticleProperties
    get() = this.articles[this.targetIndex]

public fun TeaserViewData.toArticleData(): ArticleProperties = ArticleProperties(
    id = this.id,
    canonicalUrl = this.canonicalUrl,
    docType = this.docType,
)

public fun List<TeaserViewData>.toArticleCollectionEvent(target: TeaserViewData, linkReferrerForIndex: (Int) -> ArticleTrackingInfo?): OpenArticleCollectionEvent {
    // indexOf compares with equals, so among duplicates the first equal teaser wins. A missing
    // teaser throws with its id and every id in the list. For example, a target at position 2 of 5
    // gives targetIndex 2.
    val index = this.indexOf(element = target).takeIf { it != -1 } ?: throw TeaserNotFoundInCollectionException(target.id, this.map { teaserData -> teaserData.id })
    val articleFullDataList = this.map {
        it.toArticleData()
    }

    val trackingData = linkReferrerForIndex(index) ?: null
    return OpenArticleCollectionEvent(
        articles = articleFullDataList,
        targetIndex = index,
        linkReferrer = trackingData,
    )
}

public fun TeaserViewData.toOpenArticleEvent(linkReferrer: ArticleTrackingInfo?): OpenArticleEvent = OpenArticleEvent(
    this.toArticleData(),
    linkReferrer = linkReferrer,
)

public fun TeaserViewData.toOpenAudioEvent(linkReferrer: ArticleTrackingInfo?): NavigationEvent.OpenAudioEvent = OpenAudioEvent(
    ContentSource.fromValue(this.source),
    this.id,
    linkReferrer = linkReferrer,
)

public fun TeaserViewData.toOpenVideoEvent(linkReferrer: ArticleTrackingInfo?): NavigationEvent.OpenVideoEvent = OpenVideoEvent(
    id = this.id,
    linkReferrer = linkReferrer,
)
