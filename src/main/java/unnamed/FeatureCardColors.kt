package unnamed

import androidx.compose.ui.graphics.Color

/** A feature card's colours: its background, and the colour of the text on it. */
class FeatureCardColors(val backgroundColor: Color, val contentColor: Color)
