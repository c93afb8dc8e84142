package app.richmedia

import androidx.compose.ui.graphics.Color

/**
 * A contract defining the colors for a given card element.
 */
interface CardColors {
    /**
     * Container color for the Card
     */
    val containerColor: Color

    /**
     * Color to be applied to content in the Card.
     */
    val contentColor: Color
}
