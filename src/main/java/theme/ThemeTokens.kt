/*
 * Defines rounded-corner shapes from 2 to 24 dp and bundles them into the Material Shapes set that
 * the app themes use.
 */
package theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

object ThemeTokens {
    val extraLarge = RoundedCornerShape(24.dp)
    val large = RoundedCornerShape(12.dp)
    val medium = RoundedCornerShape(6.dp)
    val small = RoundedCornerShape(4.dp)
    val extraSmall = RoundedCornerShape(2.dp)

    val shapes = Shapes(
        extraSmall = extraSmall,
        small = small,
        medium = medium,
        large = large,
        extraLarge = extraLarge
    )
}
