/*
 * Exposes a composition local for an optional content tracker, defaulting to null when no provider
 * supplies one.
 */
package app.holder

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.analytics.ContentTracker

private val provider: ProvidableCompositionLocal<ContentTracker?> =
    staticCompositionLocalOf { createDefault() }

fun provider(): ProvidableCompositionLocal<ContentTracker?> = provider

private fun createDefault(): ContentTracker? = null
