/*
 * Teaser categories whose constant names are shown directly as label text.
 */
package app.ui.animation

enum class TeaserTag {
    Analysis,
    Breaking,
    Live,
    Opinion,
    Perspective,
    Recipe
}
