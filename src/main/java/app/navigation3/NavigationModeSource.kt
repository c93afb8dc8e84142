/*
 * Reads the feed mode stored under "mode", falling back to LocalNews when unset.
 */
package app.navigation3

import androidx.lifecycle.SavedStateHandle
import app.location.search.FeedSection

interface NavigationModeSource {
    fun SavedStateHandle.readNavigationMode(): FeedSection {
        return this["mode"] ?: FeedSection.LocalNews
    }
}
