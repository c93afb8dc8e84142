/*
 * Contract for receiving MediaEvent notifications from the player.
 */
package player

import analytics.events.MediaEvent

interface MediaEventListener {

    fun onMediaEvent(mediaArgs: MediaEvent)

}
