/*
 * Theme choices with display titles, where declaration order is significant.
 */
package app.preferences

enum class ThemeType(val themeTitle: String) {
    SYSTEM_THEME("Follow system"),
    DARK_THEME("Enabled"),
    LIGHT_THEME("Disabled")
}
