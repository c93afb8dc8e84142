/*
 * Material shapes: small and medium components get 4dp rounded corners, and large components get
 * square corners.
 */
package theme2

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val iconPadding = Shapes(
    RoundedCornerShape(4.dp),
    RoundedCornerShape(4.dp),
    RoundedCornerShape(0.dp),
)
