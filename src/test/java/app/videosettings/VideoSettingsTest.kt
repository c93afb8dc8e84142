/*
 * Builds VideoSettingsViewModel from the app's Hilt component, saves an autoplay choice and a
 * quality choice, then fetches a second view model from the same map and reads its flows. Each
 * `first` skips the default values (AUTOPLAY_ALL, QUALITY_AUTO) that a flow may emit before the
 * stored choice has been read back.
 */
package app.videosettings

import androidx.lifecycle.SavedStateHandle
import app.base.ApolloComponent
import app.preferences.AutoPlaySetting
import app.preferences.VideoQuality
import au.net.rentatia.apollo.base.ApolloApplication
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The video settings screen's choices are stored and read back by the next screen. */
@RunWith(RobolectricTestRunner::class)
class VideoSettingsTest {

    @Test
    fun chosenAutoplayAndQualityAreStoredAndReadBack() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as ApolloApplication
        val component = app.generatedComponent() as ApolloComponent
        // A fresh SavedStateHandle and retained lifecycle are enough to build the view model
        // component. The provider map it exposes is used twice: once to save, and once to stand in
        // for the next screen.
        val viewModels = component.ViewModelC(SavedStateHandle(), RetainedLifecycleImpl()).hiltViewModelMap
        val viewModel = viewModels.getValue(VideoSettingsViewModel::class.java).get() as VideoSettingsViewModel

        viewModel.saveSetting(AutoPlaySetting.AUTOPLAY_WIFI)
        viewModel.saveSetting(VideoQuality.QUALITY_LOW)
        // Runs any work that the saves posted to the main looper before the second view model
        // reads.
        ShadowLooper.idleMainLooper()

        val next = viewModels.getValue(VideoSettingsViewModel::class.java).get() as VideoSettingsViewModel
        // Both reads share one 20 second limit, so a flow that never leaves its default fails the
        // test.
        withTimeout(20_000) {
            assertEquals(AutoPlaySetting.AUTOPLAY_WIFI, next.getAutoplayFlow().first { it != AutoPlaySetting.AUTOPLAY_ALL })
            assertEquals(VideoQuality.QUALITY_LOW, next.getQualityFlow().first { it != VideoQuality.QUALITY_AUTO })
        }
    }
}
