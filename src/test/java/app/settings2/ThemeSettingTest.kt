/*
 * Builds SettingsViewModel from the Hilt application component's real preference stores, with
 * proxies that answer false or null standing in for the other dependencies. The theme must start
 * as the system theme. After onChangeThemeType stores dark, a second, separate view model is built
 * and polled until it reads another theme, so the value must come back from storage and not from
 * the first instance's memory.
 */
package app.settings2

import app.base.ApolloComponent
import app.modules.FutureNewsRepository
import app.preferences.AppPreferences
import app.preferences.CustomArticleUrlStore
import app.preferences.ThemeType
import au.net.rentatia.apollo.base.ApolloApplication
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.lang.reflect.Proxy
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The dark-theme dialog's choice is stored, and the settings read it back. */
@RunWith(RobolectricTestRunner::class)
class ThemeSettingTest {

    /** An interface whose calls do nothing and answer false or null. */
    private inline fun <reified T> inert(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T

    private fun settingsViewModel(): SettingsViewModel {
        val app = RuntimeEnvironment.getApplication() as ApolloApplication
        val component = app.generatedComponent() as ApolloComponent
        // Each inert() call takes its interface from the parameter type it fills.
        return SettingsViewModel(
            AppPreferences.create(app), component.userPreferences, component.savedLocationStore,
            CustomArticleUrlStore(component.sharedPreferences), inert(), inert(), component.userPreferences,
            inert(), false, FutureNewsRepository(FirebaseRemoteConfig.getInstance(), component.userPreferences),
        )
    }

    @Test
    fun theChosenThemeIsStoredAndReadBack() = runBlocking {
        val viewModel = settingsViewModel()
        assertEquals(ThemeType.SYSTEM_THEME, viewModel.getThemeTypeFlow().first())

        viewModel.onChangeThemeType(ThemeType.DARK_THEME)

        val next = settingsViewModel()
        // The loop ends on any value other than the system theme; the 5,000 ms timeout fails the
        // test with a TimeoutCancellationException if none appears.
        withTimeout(5_000) {
            // The write finishes on the main looper, which this blocked test thread idles by hand.
            while (next.getThemeTypeFlow().first() == ThemeType.SYSTEM_THEME) {
                ShadowLooper.idleMainLooper()
                delay(10)
            }
        }
        // Confirms that the value which ended the loop is dark and not some other theme.
        assertEquals(ThemeType.DARK_THEME, next.getThemeTypeFlow().first())
    }
}
