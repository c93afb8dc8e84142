/*
 * Fixed colour constants. ThemeContent.kt assigns them to the light and dark Material colour
 * slots.
 */
package theme2

import androidx.compose.ui.graphics.Color

val primaryColor = Color.White
val onPrimaryColor = Color.Black
val surfaceColor = Color(0xFF4A4A4A)
val accentColor = Color(0xFF01CFFF)
val highlightColor = Color(0xFFFFB300)
val textColor = Color(0xFF0058CC)
val dividerColor = Color(0xFF8FBFFF)
