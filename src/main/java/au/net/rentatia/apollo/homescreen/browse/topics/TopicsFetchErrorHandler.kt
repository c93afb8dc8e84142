/*
 * Bridges a callback-based fetch to coroutines by resuming the suspended caller with the failure,
 * so it is thrown at its suspension point.
 */
package au.net.rentatia.apollo.homescreen.browse.topics

import model.Topic
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class TopicsFetchErrorHandler(private val continuation: Continuation<List<Topic>>) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        continuation.resumeWithException(throwable)
    }
}
