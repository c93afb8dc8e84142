package moreapps

import app.browse.openHome
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServers

/** Browse opened on its more-apps tab from the home graph lists the other apps the content API names. */
@RunWith(RobolectricTestRunner::class)
class MoreAppsScreenTest {
    private val servers = StubServers.start()

    @After
    fun stop() = servers.stop()

    @Test
    fun theMoreAppsTabListsTheOtherApps() {
        val (shown) = openHome("exampleapp://home/MORE_ABC") { "Listen" in it }
        assertTrue(shown.toString(), "MORE ACME" in shown && "Listen" in shown && "Kids" in shown)
    }
}
