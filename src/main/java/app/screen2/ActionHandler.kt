/*
 * Declares suspending callbacks for one navigation event and for the unhandled case.
 */
package app.screen2

import au.net.rentatia.apollo.common.web.NavigationEvent

interface ActionHandler {
    suspend fun handleEvent(event: NavigationEvent)

    suspend fun handleUnhandled()
}
