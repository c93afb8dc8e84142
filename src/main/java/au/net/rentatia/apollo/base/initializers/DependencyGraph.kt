package au.net.rentatia.apollo.base.initializers

import android.content.Context
import au.net.rentatia.apollo.startup.DatadogStartupInitializer
import unnamed.DatadogStarter

/**
 * The objects the start-up initializers need before the application's component exists. It is
 * set up once per process, by whichever initializer runs first; register fills an initializer's
 * fields from it.
 */
class DependencyGraph private constructor() {

    private lateinit var datadogStarter: DatadogStarter
    private lateinit var telemetry: Telemetry

    @Synchronized
    fun setup(context: Context): DependencyGraph {
        if (!::datadogStarter.isInitialized) {
            val appContext = context.applicationContext
            datadogStarter = DatadogStarter(appContext)
            telemetry = Telemetry.collect(appContext)
        }
        return this
    }

    fun register(initializer: DatadogStartupInitializer) {
        initializer.datadogStarter = datadogStarter
    }

    fun register(initializer: TelemetryInitializer) {
        initializer.telemetry = telemetry
    }

    companion object {
        @JvmStatic
        val instance = DependencyGraph()
    }
}
