/*
 * Holds which of four states the saved-articles screen shows: loading, a teaser list, an error
 * message, or empty.
 */
package app.saved3

import app.error.MessageType
import app.teaser.TeaserViewData

sealed class ArticlesState {

  object LoadingState : ArticlesState()

  data class Success(val articles: List<TeaserViewData>) : ArticlesState()

  data class Error(val uiAlert: MessageType) : ArticlesState()

  object EmptyState : ArticlesState()
}
