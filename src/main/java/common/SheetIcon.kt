package common

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

/**
 * An icon in a bottom sheet: decorative, so screen readers skip it and read the text beside it.
 */
@Composable
fun SheetIcon(painter: Painter) = Icon(painter = painter, contentDescription = null)
