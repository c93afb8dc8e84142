/*
 * Exposes typed preference flows and setters on the user preferences store by way of its dataStore
 * helpers. Boolean flags are read with false as the default. The two enum settings go through
 * ordinals: setters write value.ordinal and readers map the stored Int back through entries, with
 * 0 (the first entry) as the default. Each setter returns the Job from setPreference, so a caller
 * that must see the write finish can join it.
 */
package app.preferences

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

public val UserPreferencesDataStore.hasOptedIntoFutureNews: Flow<Boolean>
    get() = dataStore.getPreference(UserPreferencesDataStore.futureNewsEnabledPreferenceKey, false)

public val UserPreferencesDataStore.showFutureNewsOptOutSurvey: Flow<Boolean>
    get() = dataStore.getPreference(UserPreferencesDataStore.showFutureNewsOptOutSurveyPreferenceKey, false)

public val UserPreferencesDataStore.videoAutoPlay: Flow<AutoPlaySetting>
    get() {
        // A stored index outside the entries range throws IndexOutOfBoundsException in the flow;
        // with three entries, only 0 to 2 map.
        val autoPlayIndex: Flow<Int> = dataStore.getPreference(UserPreferencesDataStore.videoAutoplayPreferenceKey, 0)
        // The setting is stored as its ordinal.
        return autoPlayIndex.map { index -> AutoPlaySetting.entries[index] }
    }

public val UserPreferencesDataStore.videoQuality: Flow<VideoQuality>
    get() {
        // With four entries, stored 2 reads back as QUALITY_MEDIUM, and anything past 3 throws.
        val qualityIndex: Flow<Int> = dataStore.getPreference(UserPreferencesDataStore.videoQualityPreferenceKey, 0)
        // The quality is stored as its ordinal.
        return qualityIndex.map { index -> VideoQuality.entries[index] }
    }

public val UserPreferencesDataStore.isFutureNewsOnboardingCompleted: Flow<Boolean>
    get() = dataStore.getPreference(UserPreferencesDataStore.futureNewsOnboardingCompletedKey, false)

public fun UserPreferencesDataStore.setFutureNewsOnboardingCompleted(completed: Boolean): Job =
    dataStore.setPreference(UserPreferencesDataStore.futureNewsOnboardingCompletedKey, completed)

public fun UserPreferencesDataStore.setFutureNewsOptIn(enabled: Boolean): Job =
    dataStore.setPreference(UserPreferencesDataStore.futureNewsEnabledPreferenceKey, enabled)

public fun UserPreferencesDataStore.setFutureNewsOptOutSurvey(enabled: Boolean): Job =
    dataStore.setPreference(UserPreferencesDataStore.showFutureNewsOptOutSurveyPreferenceKey, enabled)

public fun UserPreferencesDataStore.setVideoAutoPlay(value: AutoPlaySetting): Job =
    dataStore.setPreference(UserPreferencesDataStore.videoAutoplayPreferenceKey, value.ordinal)

public fun UserPreferencesDataStore.setVideoQuality(value: VideoQuality): Job =
    dataStore.setPreference(UserPreferencesDataStore.videoQualityPreferenceKey, value.ordinal)
