/*
 * Drives the settings screen from one Compose state holding a SettingsUiState snapshot built from
 * the preference, location, profile and dev-preference stores. Most setters write straight to a
 * store. setPreferenceFlag and setDevPreference also patch the snapshot, while other changes show
 * up only after refreshUiState re-reads the stores. The profile flag is kept live from a data
 * store flow for the view model's lifetime. Theme reads and writes, sign-out, and debugging
 * helpers that insert, delete or fetch FEED history for the signed-in user complete the class.
 */
package au.net.rentatia.apollo.settings.main

import analytics.AnalyticsController
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import config.AppConfig
import featureflags.Flags
import history.ContentConsumptionHistoryTracker
import history.ContentSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import location.LocationPreferences
import profile.ProfileRepository
import settingsui.SettingsUiState
import userprefs.DevPreference
import userprefs.DevPreferences
import userprefs.Preferences
import userprefs.ThemeType
import userprefs.UserPreferencesDataStore
import userprefs.observeProfileFlag
import userprefs.setUserPreferenceFlag

class SettingsViewModel(
    val preferences: Preferences,
    private val dataStore: UserPreferencesDataStore,
    val locationPreferences: LocationPreferences,
    val devPreferences: DevPreferences,
    val profileRepository: ProfileRepository,
    private val analyticsController: AnalyticsController,
    private val userPreferencesDataStore: UserPreferencesDataStore,
    private val contentConsumptionHistoryTracker: ContentConsumptionHistoryTracker,
    val isRestOfWorld: Boolean
) : ViewModel() {

    /**
     * Reading value inside a composable makes it recompose when the object is replaced, so fields
     * change only through copy. apiEnvName and featureFlagsVersion are read once here and never
     * refreshed, and isProfileFlagSet keeps its default until the init collector emits.
     */
    private val uiState = mutableStateOf(SettingsUiState(
        restOfWorld = isRestOfWorld,
        isLoggedIn = profileRepository.getAccountState(),
        flag = preferences.getPreferenceValue(),
        location = locationPreferences.getLocation(),
        region = locationPreferences.getRegion(),
        isFlagSet = preferences.getFlag(),
        devPreference = devPreferences.getValue(),
        apiEnvName = AppConfig.apiEnvName(),
        featureFlagsVersion = Flags.featureFlagsVersion(),
    ))

    init {
        // Collects until viewModelScope is cancelled; each emission copies the current snapshot,
        // so fields set by other methods are kept.
        viewModelScope.launch {
            dataStore.observeProfileFlag().collect { isProfileFlagSet ->
                setUiState(getUiState().copy(isProfileFlagSet = isProfileFlagSet))
            }
        }
    }

    fun clearCache() {
        preferences.clearCache()
    }

    fun setUserPreferenceFlag(userPreferenceFlag: Boolean) {
        dataStore.setUserPreferenceFlag(userPreferenceFlag)
    }

    fun setPreferenceFlag(flag: Boolean) {
        preferences.setFlag(flag)
        // Reads the flag back from preferences rather than using the argument, so the state shows
        // what the store actually holds.
        uiState.value = uiState.value.copy(isFlagSet = preferences.getFlag())
    }

    /**
     * Leaves restOfWorld, apiEnvName, featureFlagsVersion and isProfileFlagSet as they are.
     */
    fun refreshUiState() {
        uiState.value = uiState.value.copy(
            isLoggedIn = profileRepository.getAccountState(),
            flag = preferences.getPreferenceValue(),
            location = locationPreferences.getLocation(),
            region = locationPreferences.getRegion(),
            isFlagSet = preferences.getFlag(),
            devPreference = devPreferences.getValue(),
        )
    }

    fun signOut() {
        profileRepository.signOut()
    }

    fun setProfileFlag(flag: Boolean) {
        profileRepository.setFlag(flag)
    }

    private fun setUiState(settingsUiState: SettingsUiState) {
        uiState.value = settingsUiState
    }

    fun setDevPreference(new: DevPreference) {
        devPreferences.setPreference(new)
        // Unlike setPreferenceFlag, this stores the argument itself without reading the preference
        // back.
        uiState.value = uiState.value.copy(devPreference = new)
    }

    /**
     * Inserts count FEED entries that differ only in viewedAt, which is the index as a string: the
     * default 100 gives "1" to "100". Inserts run in order in one coroutine, and a count below 1
     * gives an empty range, so only onComplete runs.
     */
    fun addDummyHistoryEntries(onComplete: () -> Unit, count: Int = 100) {
        // Returns without calling onComplete when there is no signed-in user.
        val userId = profileRepository.getUser()?.getUID() ?: return
        viewModelScope.launch {
            (1..count).forEach { index ->
                contentConsumptionHistoryTracker.insert(
                    source = ContentSource.FEED,
                    entityId = "dummy_source",
                    entityType = "dummy_type",
                    viewedAt = index.toString(),
                    userId = userId
                )
            }
            // Call onComplete after all insertions
            onComplete()
        }
    }

    fun deleteAllHistoryEntries() {
        // Without a signed-in user nothing is launched.
        val userId = profileRepository.getUser()?.getUID() ?: return
        viewModelScope.launch {
            contentConsumptionHistoryTracker.deleteAll(ContentSource.FEED, userId)
        }
    }

    fun getAllHistoryEntries() {
        val userId = profileRepository.getUser()?.getUID() ?: return
        viewModelScope.launch {
            contentConsumptionHistoryTracker.getAll(ContentSource.FEED, userId, 100)
        }
    }

    fun onChangeThemeType(themeType: ThemeType) {
        // The write runs in viewModelScope, so this returns before the theme is stored, and the
        // write stops if the scope is cancelled first.
        viewModelScope.launch {
            userPreferencesDataStore.setThemeType(themeType)
        }
    }

    fun getThemeTypeFlow(): Flow<ThemeType> = userPreferencesDataStore.getThemeTypeFlow()

    fun getUiState(): SettingsUiState = uiState.value
    fun getAppVersion(): String = analyticsController.getAppVersion()
    fun isLoggedIn() = profileRepository.isLoggedIn()
}
