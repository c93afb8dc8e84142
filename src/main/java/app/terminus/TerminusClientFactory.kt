/*
 * Creates a TerminusClient by passing the given Terminus config and coroutine dispatcher straight
 * to its constructor, making a new instance on every call.
 */
package app.terminus

import app.config.AppConfig
import au.net.rentatia.apollo.terminus.TerminusClient
import kotlinx.coroutines.CoroutineDispatcher

class TerminusClientFactory {

    fun createTerminusClient(
        terminusConfig: AppConfig.TerminusConfig,
        dispatcher: CoroutineDispatcher
    ): TerminusClient {
        return TerminusClient(terminusConfig, dispatcher)
    }
}
