package app.holder

import a1.a2_2
import a1.u_2
import app.analytics.ContentTracker

/**
 * Pass-through accessor for the lazily built provider declared above.
 */
private val provider: a2_2<ContentTracker?> =
    u_2.d { createDefault() }

fun provider(): a2_2<ContentTracker?> = provider

/**
 * This factory always returns null, so no default tracker exists.
 */
private fun createDefault(): ContentTracker? = null
