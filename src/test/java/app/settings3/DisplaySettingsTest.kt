/*
 * Joins DisplaySettingsViewModel to the application's own user preferences, a SettingsActions stub
 * that sends a label on a channel from two of its methods, and a closable scope on
 * Dispatchers.Default. The test sets the dark theme and spins until both the store and the view
 * model report it. It then checks that refreshTheme reaches clearCache and reset reaches signOut,
 * in that order.
 */
package app.settings3

import app.coroutine.ClosableScope
import app.base.ApolloComponent
import app.preferences.ThemeType
import app.resources4.DisplaySettingsViewModel
import au.net.rentatia.apollo.base.ApolloApplication
import app.resources4.SettingsActions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Display: the chosen theme is stored and shown; back and text size hand on to navigation. */
@RunWith(RobolectricTestRunner::class)
class DisplaySettingsTest {
    @Test
    fun themeChoiceIsStoredAndTheRowsNavigate() = runBlocking<Unit> {
        withTimeout(30_000) {
            // the application's own store: a second DataStore on the same file fails its writes
            val prefs = ((RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent).userPreferences
            // Unlimited capacity lets send return at once, so the screen's coroutine never waits
            // on the test to receive.
            val calls = Channel<String>(Channel.UNLIMITED)
            val navigation = object : SettingsActions {
                override suspend fun signIn() = Unit
                override suspend fun signOut() { calls.send("up") }
                override suspend fun clearCache() { calls.send("system display settings") }
                override suspend fun refresh() = Unit
                override suspend fun deleteAccount() = Unit
                override suspend fun sendFeedback() = Unit
                override suspend fun openLink(link: SettingsLink) = Unit
            }
            // SupervisorJob keeps one failed child from cancelling the others; Default runs the
            // screen's work off the runBlocking thread, and withTimeout can fire at each yield
            // below.
            val scope = ClosableScope(SupervisorJob() + Dispatchers.Default)
            val screen = DisplaySettingsViewModel(DisplaySettingsScreenStateImpl(prefs, navigation, scope), scope)

            screen.setThemeTypePref(ThemeType.DARK_THEME)
            while (prefs.themeType.first() != ThemeType.DARK_THEME) yield()
            while (screen.themeType != ThemeType.DARK_THEME) yield()

            screen.refreshTheme()
            assertEquals("system display settings", calls.receive())
            screen.reset()
            assertEquals("up", calls.receive())
            // Closing cancels the scope's remaining work so it does not outlive the test.
            scope.close()
        }
    }
}
