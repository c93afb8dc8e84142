package media

import au.net.rentatia.apollo.media.AudioPlayerService

/**
 * Fills the audio service's dependencies; the service component implements it.
 */
interface MediaInjector {
    fun injectAudioPlayerService(service: AudioPlayerService)
}
