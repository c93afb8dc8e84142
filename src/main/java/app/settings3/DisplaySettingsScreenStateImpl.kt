/*
 * Mirrors the stored theme preference in Compose state and sends appearance actions to the data
 * store or SettingsActions, each in a coroutine on the injected ClosableScope.
 */
package app.settings3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.coroutine.ClosableScope
import kotlinx.coroutines.launch
import app.preferences.ThemeType
import app.preferences.UserPreferencesDataStore
import app.resources4.SettingsActions

internal class DisplaySettingsScreenStateImpl(
    private val userPreferencesDataStore: UserPreferencesDataStore,
    private val navigation: SettingsActions,
    private val coroutineScope: ClosableScope,
) : AppearanceSettingsState {

    /**
     * Starts at SYSTEM_THEME until the store's first emission replaces it.
     */
    private val themeTypeState: MutableState<ThemeType> = mutableStateOf(ThemeType.SYSTEM_THEME)

    init {
        // Keep the stored theme preference mirrored in Compose state
        coroutineScope.launch {
            userPreferencesDataStore.themeType.collect { value ->
                themeType = value
            }
        }
    }

    override var themeType: ThemeType
        get() = themeTypeState.value
        set(value) {
            themeTypeState.value = value
        }

    /**
     * Leaves themeType alone; the new value shows only once the store emits it to the collector
     * started in init.
     */
    override fun setThemeTypePref(themeType: ThemeType) {
        coroutineScope.launch {
            userPreferencesDataStore.setThemeTypePref(themeType)
        }
    }

    /**
     * Launched, so the caller returns before clearCache completes.
     */
    override fun refreshTheme() {
        coroutineScope.launch {
            navigation.clearCache()
        }
    }

    override fun reset() {
        coroutineScope.launch {
            navigation.signOut()
        }
    }
}
