package app.analytics

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The content tracker that a screen provides to the cards it composes; null outside such a screen.
 */
val LocalCommonAnalytics = staticCompositionLocalOf<ContentTracker?> { null }
