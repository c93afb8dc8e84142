/*
 * Parses bridge JSON with from(). A known event gives its typed message, with fields read from
 * data. An unknown event, or one missing the data it needs, gives ParsingError.
 */
package au.net.rentatia.apollo.common.web

import org.junit.Assert.assertEquals
import org.junit.Test

/** Messages that the news pages send to the app through the web bridge. */
class WebViewMessagesTest {

    @Test
    fun messagesAreReadByEventAndMalformedOnesBecomeParsingErrors() {
        val play = from("""{"event":"playMedia","data":{"type":"audio","source":"coremedia","id":"42"}}""")
        // A cast rather than a check: the wrong type fails the test with a ClassCastException and
        // smart-casts play for the next line.
        play as WebViewDeviceMessage.PlayMedia
        assertEquals(listOf("audio", "coremedia", "42"), listOf(play.type, play.source, play.id))

        assertEquals(WebViewDeviceMessage.ParsingError, from("""{"event":"somethingElse"}"""))
        assertEquals(WebViewDeviceMessage.ParsingError, from("""{"event":"subscribeToTopic","data":{}}"""))
    }
}
