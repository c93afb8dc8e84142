/*
 * Exposes the user-preference flows for autoplay and video quality to the screen. It also mirrors
 * their latest values into private fields through collectors started in viewModelScope.
 * saveSetting chooses a branch by the runtime type of its argument, tracks an analytics event and
 * then writes the new value to the data store, which makes the exposed flows emit again.
 */
package app.videosettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.preferences.AutoPlaySetting
import app.preferences.UserPreferencesDataStore
import app.preferences.VideoQuality
import app.preferences.videoAutoPlay
import app.preferences.videoQuality
import app.preferences.setVideoAutoPlay
import app.preferences.setVideoQuality
import app.tracking2.Analytics
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class VideoSettingsViewModel(private val userPreferencesDataStore: UserPreferencesDataStore) : ViewModel() {
    /**
     * These start null and are assigned only by the init collectors below.
     */
    private var autoplaySetting: AutoPlaySetting? = null
    private var qualitySetting: VideoQuality? = null

    private val autoplayFlow = userPreferencesDataStore.videoAutoPlay
    private val qualityFlow = userPreferencesDataStore.videoQuality

    /**
     * The two collectors run concurrently until viewModelScope is cancelled when the view model is
     * cleared.
     */
    init {
        viewModelScope.launch {
            autoplayFlow.collect { setting ->
                autoplaySetting = setting
            }
        }
        viewModelScope.launch {
            qualityFlow.collect { setting ->
                qualitySetting = setting
            }
        }
    }

    fun getAutoplayFlow() = autoplayFlow
    fun getQualityFlow() = qualityFlow


    /**
     * An argument that is neither AutoPlaySetting nor VideoQuality matches no branch, so only an
     * empty coroutine runs. The analytics call comes before the suspend write, so the event is
     * tracked even if the write later fails.
     */
    fun <T> saveSetting(setting: T) {
        viewModelScope.launch {
            when(setting){
                is AutoPlaySetting -> {
                    saveAutoplaySetting(setting)
                    userPreferencesDataStore.setVideoAutoPlay(setting)
                }
                is VideoQuality -> {
                    saveQualitySetting(setting)
                    userPreferencesDataStore.setVideoQuality(setting)
                }
            }

        }
    }

    /**
     * Maps each constant to an analytics string, for example AUTOPLAY_WIFI to wifi_only sent as
     * the value parameter of video_setting_autoplay. The when is exhaustive, so a new enum
     * constant will not compile until it is mapped.
     */
    private fun saveAutoplaySetting(setting: AutoPlaySetting) {
        val value = when (setting) {
            AutoPlaySetting.AUTOPLAY_ALL -> "mobile_and_wifi"
            AutoPlaySetting.AUTOPLAY_WIFI -> "wifi_only"
            AutoPlaySetting.AUTOPLAY_NONE -> "never"
        }
        Analytics.eventTracker.trackCustomEvent("video_setting_autoplay",
            mapOf("value" to value))
    }
    /**
     * Works the same way for quality, for example QUALITY_MEDIUM is sent as medium under
     * video_setting_quality.
     */
    private fun saveQualitySetting(setting: VideoQuality) {
        val value = when (setting) {
            VideoQuality.QUALITY_AUTO -> "auto"
            VideoQuality.QUALITY_HIGH -> "high"
            VideoQuality.QUALITY_MEDIUM -> "medium"
            VideoQuality.QUALITY_LOW -> "low"
        }
        Analytics.eventTracker.trackCustomEvent("video_setting_quality",
            mapOf("value" to value))
    }

    companion object

}
