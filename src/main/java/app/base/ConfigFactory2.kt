package app.base

import app.terminus.TerminusClient2
import app.terminus.TerminusClientImpl

class ConfigFactory2 {

    /**
     * Each call builds a new client; nothing is cached here.
     */
    fun createConfig(config: TerminusConfig): TerminusClient2 {
        return TerminusClientImpl(
            provideGraphQlClient(config)
        )
    }

}
