/*
 * Keeps the user's video autoplay and quality choices in step with the preferences store and sends
 * an analytics event when the user changes one. On construction, two coroutines collect the
 * store's observed flows and copy each emitted value into private fields. saveSetting picks a
 * branch by the runtime type of its argument. It tracks the choice as an analytics string, then
 * persists it to the store.
 */
package au.net.rentatia.apollo.settings.videosettings

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import preferences.AutoplaySetting
import preferences.QualitySetting
import preferences.UserPreferencesDataStore
import preferences.observeAutoplaySetting
import preferences.observeQualitySetting
import preferences.persistAutoplaySetting
import preferences.persistQualitySetting

class VideoSettingsViewModel(
    private val preferencesStore: UserPreferencesDataStore,
) : ViewModel() {
    /**
     * Written only through setAutoplaySetting and setQualitySetting, first by the init collectors;
     * reading before the first emission throws UninitializedPropertyAccessException.
     */
    private lateinit var autoplaySetting: AutoplaySetting
    private lateinit var qualitySetting: QualitySetting

    /**
     * Created once at construction, so the init collectors and the public getters hand out the
     * same flow instances.
     */
    private val autoplaySettingFlow: Flow<AutoplaySetting> = preferencesStore.observeAutoplaySetting()
    private val qualitySettingFlow: Flow<QualitySetting> = preferencesStore.observeQualitySetting()

    init {
        // Each flow gets its own launch because collect suspends until its flow ends, so a single
        // coroutine could never reach the second collect.
        viewModelScope.launch {
            getAutoplaySettingFlow().collect {
                setAutoplaySetting(it)
            }
        }

        viewModelScope.launch {
            getQualitySettingFlow().collect {
                setQualitySetting(it)
            }
        }
    }

    /**
     * Any argument that is neither an AutoplaySetting nor a QualitySetting matches no branch, so
     * nothing is tracked or stored. For example, QUALITY_HIGH tracks "video_setting_quality" with
     * value "high", then persists.
     */
    fun <T> saveSetting(newSetting: T) {
        viewModelScope.launch {
            when (newSetting) {
                is AutoplaySetting -> {
                    saveAutoplaySetting(newSetting)
                    preferencesStore.persistAutoplaySetting(newSetting)
                }
                is QualitySetting -> {
                    saveQualitySetting(newSetting)
                    preferencesStore.persistQualitySetting(newSetting)
                }
            }
        }
    }

    fun setAutoplaySetting(autoplaySetting: AutoplaySetting) {
        this.autoplaySetting = autoplaySetting
    }

    fun setQualitySetting(qualitySetting: QualitySetting) {
        this.qualitySetting = qualitySetting
    }

    /**
     * Only sends the analytics event; writing to the store is left to saveSetting.
     */
    private fun saveAutoplaySetting(setting: AutoplaySetting) {
        val settingChoiceForAnalytics = when (setting) {
            AutoplaySetting.AUTOPLAY_ALL -> VIDEO_AUTOPLAY_ALL
            AutoplaySetting.AUTOPLAY_WIFI -> VIDEO_AUTOPLAY_WIFI
            AutoplaySetting.AUTOPLAY_NONE -> VIDEO_AUTOPLAY_NEVER
        }
        Analytics.tracker.track(VIDEO_SETTING_AUTOPLAY, mapOf(VALUE to settingChoiceForAnalytics))
    }

    private fun saveQualitySetting(setting: QualitySetting) {
        val settingChoiceForAnalytics = when (setting) {
            QualitySetting.QUALITY_AUTO -> VIDEO_QUALITY_AUTO
            QualitySetting.QUALITY_HIGH -> VIDEO_QUALITY_HIGH
            QualitySetting.QUALITY_MEDIUM -> VIDEO_QUALITY_MEDIUM
            QualitySetting.QUALITY_LOW -> VIDEO_QUALITY_LOW
        }
        Analytics.tracker.track(VIDEO_SETTING_QUALITY, mapOf(VALUE to settingChoiceForAnalytics))
    }

    fun getAutoplaySettingFlow(): Flow<AutoplaySetting> {
        return autoplaySettingFlow
    }

    fun getQualitySettingFlow(): Flow<QualitySetting> {
        return qualitySettingFlow
    }

    /**
     * Event names, the shared "value" parameter key and the string reported for each enum choice.
     */
    companion object {
        private const val VIDEO_SETTING_AUTOPLAY = "video_setting_autoplay"
        private const val VIDEO_SETTING_QUALITY = "video_setting_quality"
        private const val VALUE = "value"
        private const val VIDEO_AUTOPLAY_ALL = "mobile_and_wifi"
        private const val VIDEO_AUTOPLAY_WIFI = "wifi_only"
        private const val VIDEO_AUTOPLAY_NEVER = "never"
        private const val VIDEO_QUALITY_AUTO = "auto"
        private const val VIDEO_QUALITY_HIGH = "high"
        private const val VIDEO_QUALITY_MEDIUM = "medium"
        private const val VIDEO_QUALITY_LOW = "low"
    }
}
