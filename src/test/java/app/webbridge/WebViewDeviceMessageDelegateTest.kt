/*
 * Feeds JSON bridge messages to WebViewDeviceMessageDelegate and checks the JavaScript reply
 * string it returns. Media messages come with a WebAudioPlayback tied to a lifecycle that is never
 * moved past INITIALIZED. Topic messages go to an in-memory repository backed by the subscribed
 * set. Replies are webMessage calls that echo the event's fields plus a boolean value, and an
 * unknown event gets null.
 */
package app.webbridge

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.notifications.NotificationSource
import app.notifications.NotificationTopic
import app.notifications.NotificationTopicRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WebViewDeviceMessageDelegateTest {

    /**
     * subscribe adds to this set and isSubscribed reads from it, so a subscription made through
     * the delegate shows up in the next query.
     */
    private val subscribed = mutableSetOf<String>()
    private val topics = object : NotificationTopicRepository {
        override val topics: List<NotificationTopic> = emptyList()
        override fun isSubscribed(topicId: String) = topicId in subscribed
        // Returns the result of add: true only when the topic was not already present.
        override suspend fun subscribe(topicId: String, source: NotificationSource) = subscribed.add(topicId)
        override suspend fun unsubscribe(topicId: String, source: NotificationSource) = subscribed.remove(topicId)
    }

    @Test
    fun `the page's media and topic messages are answered, and audio plays only once the player is bound`() = runBlocking {
        val owner = object : LifecycleOwner {
            // createUnsafe builds a registry that does not check which thread it is used from,
            // because the test runs inside runBlocking.
            override val lifecycle = LifecycleRegistry.createUnsafe(this)
        }
        val playback = WebAudioPlayback(RuntimeEnvironment.getApplication(), owner.lifecycle)
        val delegate = WebViewDeviceMessageDelegate(topics)
        // Only the event and the type vary; the source and the id "42" stay fixed.
        fun media(event: String, type: String) =
            """{"event":"$event","data":{"type":"$type","source":"coremedia","id":"42"}}"""

        // Audio is reported as playable and video is not.
        assertEquals(
            "webMessage({event: 'canPlayMedia', data: {type: 'audio', source: 'coremedia', value: true}})",
            delegate.handleWebViewMessage(media("canPlayMedia", "audio"), playback),
        )
        assertEquals(
            "webMessage({event: 'canPlayMedia', data: {type: 'video', source: 'coremedia', value: false}})",
            delegate.handleWebViewMessage(media("canPlayMedia", "video"), playback),
        )
        // The lifecycle never started, so no player is bound and nothing plays.
        assertEquals(Lifecycle.State.INITIALIZED, owner.lifecycle.currentState)
        // Unlike the canPlayMedia replies, the playMedia reply echoes the id '42'.
        assertEquals(
            "webMessage({event: 'playMedia', data: {type: 'audio', source: 'coremedia', id: '42', value: false}})",
            delegate.handleWebViewMessage(media("playMedia", "audio"), playback),
        )
        // The reply to the subscribe is ignored. The check is that the following query sees
        // 'sport', answered under the event name 'subscribedToTopic'.
        delegate.handleWebViewMessage("""{"event":"subscribeToTopic","data":{"topicId":"sport"}}""", playback)
        assertEquals(
            "webMessage({event: 'subscribedToTopic', data: {topicId: 'sport', value: true}})",
            delegate.handleWebViewMessage("""{"event":"isSubscribedToTopic","data":{"topicId":"sport"}}""", playback),
        )
        // An event the delegate does not recognise gets no reply at all.
        assertEquals(null, delegate.handleWebViewMessage("""{"event":"unknown"}""", playback))
    }
}
