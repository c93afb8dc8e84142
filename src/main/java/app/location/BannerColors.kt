/*
 * Holds a banner's background and text colours. It builds them from an AlwaysOnBanner's colour
 * strings and falls back to the theme's surface and onSurface colours when a string cannot be
 * parsed.
 */
package app.location

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import au.net.rentatia.apollo.homescreen.topstories.model.AlwaysOnBanner

data class BannerColors(val background: Color, val text: Color){
    companion object Factory{
        @Composable
        fun fromBanner( model: AlwaysOnBanner): BannerColors{
            return BannerColors(
                background = parseColorOrDefault(
                    model.backgroundColor,
                    MaterialTheme.colors.surface
                ),
                text = parseColorOrDefault(
                    model.textColor,
                    MaterialTheme.colors.onSurface
                )
            )
        }

        /**
         * android.graphics.Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB. For
         * malformed input, the two exceptions it can raise are caught and the given default is
         * returned instead.
         */
        fun parseColorOrDefault(colorString: String, default: Color): Color {
            return try {
                Color(android.graphics.Color.parseColor(colorString))
            } catch (e: IllegalArgumentException) {
                default
            } catch (e: IndexOutOfBoundsException) {
                default
            }
        }
    }
}
