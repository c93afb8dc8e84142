/*
 * Lists the three theme variants that each select a color scheme family.
 */
package theme

enum class ThemeVariant {
    Utility,
    Facts,
    Live
}
