/*
 * Defines the contract the topics screen renders against: the topic groups' load state, a title
 * source, snackbar access through Snackable, and callbacks for resume, topic navigation and
 * load-error reporting.
 */
package ads.topics

import android.content.Context
import app.snackbar2.Snackable
import app.topappbar.TitleSource
import app.fendevan.TopicParameters
import app.loadstate.LoadState
import app.topics3.TopicGroupItem

interface TopicsScreenState : Snackable {
    val topicGroups: LoadState<List<TopicGroupItem>>
    val topAppBarState: TitleSource

    fun onScreenResumed()
    fun navigateToFendeVan(topicParameters: TopicParameters)
    fun showErrorSnackbar(context: Context)
}
