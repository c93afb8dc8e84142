/*
 * Exposes the theme choice stored in DataStore as a Flow and writes it back. The theme is stored
 * as its ThemeType ordinal under themeTypePreferenceKey. The companion also declares keys for
 * video, future news and survey settings.
 */
package app.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.map

class UserPreferencesDataStore (
    val dataStore: DataStore<Preferences>,
) {

    val themeType = dataStore.data
        .map {
            // A missing key maps to index 0, SYSTEM_THEME, as entries are ordered.
            ThemeType.entries[it[themeTypePreferenceKey] ?: 0]
        }

    suspend fun setThemeTypePref(themeType: ThemeType) {
        dataStore.edit {
            // Stores the ordinal, so reordering ThemeType entries changes what existing stored
            // values mean. For example, 1 reads back as DARK_THEME.
            it[themeTypePreferenceKey] = themeType.ordinal
        }
    }

    companion object {
        val videoAutoplayPreferenceKey = intPreferencesKey("video_autoplay_setting_preference")
        val videoQualityPreferenceKey = intPreferencesKey("video_quality_setting_preference")
        val futureNewsEnabledPreferenceKey = booleanPreferencesKey("future_news_enabled_preference")
        val futureNewsOnboardingCompletedKey =
            booleanPreferencesKey("future_news_onboarding_completed")
        val showFutureNewsOptOutSurveyPreferenceKey =
            booleanPreferencesKey("show_future_new_opt_out_survey_preference")
        val themeTypePreferenceKey = intPreferencesKey("theme_type_preference")
    }
}
