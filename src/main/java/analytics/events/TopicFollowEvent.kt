/*
 * Records following or unfollowing a topic from a page flow.
 */
package analytics.events

import analytics2.PageFlow

open class TopicFollowEvent(
        val topicId: String,
        val topicName: String,
        val added: Boolean,
        val source: PageFlow,
        val value: Double?
) : NavArgs() {

    val topicUri get() = "coremedia://topic/$topicId"
}
