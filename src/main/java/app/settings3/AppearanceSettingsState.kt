/*
 * Holds the chosen theme type, and setThemeTypePref by default just assigns it to themeType.
 */
package app.settings3

import app.preferences.ThemeType

interface AppearanceSettingsState {
    var themeType: ThemeType

    fun reset()

    fun refreshTheme()

    fun setThemeTypePref(themeType: ThemeType) {
        this.themeType = themeType
    }
}
