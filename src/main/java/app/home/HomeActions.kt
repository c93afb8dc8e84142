/*
 * Declares the suspending operations a home screen can trigger, so every caller needs a coroutine
 * to invoke them.
 */
package app.home

import android.content.Context
import au.net.rentatia.apollo.common.web.NavigationEvent
import teasers.TeaserNavigationData

interface HomeActions {
    suspend fun handleEvent(event: NavigationEvent)
    suspend fun updateCollections(data: TeaserNavigationData, collectionIds: List<String>)
    suspend fun handleContext(context: Context)
    suspend fun openUrl(url: String)
}
