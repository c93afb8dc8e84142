package app.teaser.options

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

// Content of the teaser options bottom sheet destination.
internal object TeaserOptionsSheet {
    /**
     * RenderSheet is a plain function rather than a ColumnScope extension, so the sheet's receiver
     * is passed explicitly.
     */
    val content: @Composable ColumnScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
        TeaserOptionsSheetContent.RenderSheet(this, backStackEntry)
    }
}
