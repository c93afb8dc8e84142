/*
 * Contract for handling a NavigationEvent, which implementations may do while suspended.
 */
package app.foryou

import au.net.rentatia.apollo.common.web.NavigationEvent

interface ForYouEventHandler {

    suspend fun handleEvent(event: NavigationEvent)
}
