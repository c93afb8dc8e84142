/*
 * Suspending actions the saved screen can trigger: teaser updates, saving navigation data,
 * refresh.
 */
package app.saved2

import app.teaser2.TeaserState
import teasers.TeaserNavigationData

  interface SavedScreenHandler {
      suspend fun updateTeaser(teaserState: TeaserState)
      suspend fun saveData(data: TeaserNavigationData)
      suspend fun refresh()
  }
