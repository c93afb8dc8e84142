/*
 * Builds user preferences from the real preferences module and pairs them with the default
 * Firebase Remote Config instance. It then changes the opt-in and the remote defaults and reads
 * enabledFlow after each change. Opt-in alone gives false, and opt-in with the enabled key gives
 * true. Withdrawing the opt-in gives false again, and adding the force key gives true even without
 * the opt-in.
 */
package app.modules

import app.preferences.PreferencesModule
import app.preferences.setFutureNewsOptIn
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FutureNewsRepositoryTest {
    @Test
    fun futureNewsFollowsTheOptInOnlyWhileRemoteConfigEnablesIt() = runBlocking {
        val module = PreferencesModule()
        val prefs = module.createUserPreferences(module.getDataStore(RuntimeEnvironment.getApplication()))
        val config = FirebaseRemoteConfig.getInstance()
        val repository = FutureNewsRepository(config, prefs)
        // join waits for the preference write to finish before the flow is read.
        prefs.setFutureNewsOptIn(true).join()

        assertEquals(false, repository.enabledFlow.first())

        // Only defaults are set, and no fetch runs, so these are the values the repository reads.
        config.setDefaultsAsync(mapOf("android_future_news_enabled" to true)).await()
        assertEquals(true, repository.enabledFlow.first())

        prefs.setFutureNewsOptIn(false).join()
        assertEquals(false, repository.enabledFlow.first())
        config.setDefaultsAsync(mapOf("android_future_news_enabled" to true, "android_force_future_news_enabled" to true)).await()
        assertEquals(true, repository.enabledFlow.first())
    }
}
