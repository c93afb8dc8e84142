/*
 * Bridges a callback-based fetch to coroutines by resuming the suspended caller with the fetched
 * topic list as its result.
 */
package au.net.rentatia.apollo.homescreen.browse.topics

import model.Topic
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class TopicsFetchSuccessHandler(private val continuation: Continuation<List<Topic>>) : (List<Topic>) -> Unit {

    override fun invoke(topics: List<Topic>) {
        continuation.resume(topics)
    }
}
