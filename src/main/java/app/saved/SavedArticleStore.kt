/*
 * Implements TopicSubscriptionStore over saved articles. Membership checks, adds and removals go
 * through AppPreferences, and teasers for the saved URIs are fetched from TerminusRepository.
 */
package app.saved

import app.content4.ContentUri
import app.content4.Teaser
import app.preferences.AppPreferences
import au.net.rentatia.terminus.domain.TerminusRepository
import content.TopicSubscriptionStore
import io.reactivex.Single

class SavedArticleStore(
  private val preferences: AppPreferences,
  private val domainAPI: TerminusRepository
) : TopicSubscriptionStore {
  override fun isSubscribed(uri: ContentUri): Boolean =
    uri in preferences.getSavedArticleUris()

  override fun setUriIndex(uri: ContentUri, index: Int?) {
    preferences.addSavedArticle(uri, index)
  }

  /**
   * Reading the index also removes the URI from the saved articles and returns the Int that
   * removeSavedArticle gives back.
   */
  override fun getUriIndex(uri: ContentUri): Int =
    preferences.removeSavedArticle(uri)

  override fun getTopics(): Single<List<Teaser>> {
    // The observable's items are collected into one list, emitted once the stream completes.
    return domainAPI.fetchTeasersByUris(preferences.getSavedArticleUris()).observable.toList()
  }
}
