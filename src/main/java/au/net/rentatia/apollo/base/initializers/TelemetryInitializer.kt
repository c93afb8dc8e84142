/*
 * Injects a Telemetry instance from the shared dependency graph at startup and hands it to
 * TelemetryReporter.
 */
package au.net.rentatia.apollo.base.initializers

import android.content.Context
import androidx.startup.Initializer
import au.net.rentatia.apollo.startup.DatadogStartupInitializer
import javax.inject.Inject

/**
 * Initializes the [TelemetryReporter]
 */
class TelemetryInitializer : Initializer<Unit> {
    @Inject
    lateinit var telemetry: Telemetry

    override fun create(context: Context) {
        // Registration must come first, because reading the lateinit telemetry before injection
        // throws.
        DependencyGraph.instance.setup(context).register(this)
        telemetry.let {
            TelemetryReporter.report(it)
        }
    }

    /**
     * App Startup runs DatadogStartupInitializer before this one.
     */
    override fun dependencies(): List<Class<DatadogStartupInitializer>> {
        return listOf(DatadogStartupInitializer::class.java)
    }
}
