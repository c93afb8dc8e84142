/*
 * AndroidX Startup initializer that runs after the dependency graph initializer, obtains its
 * starter from the shared graph and starts Datadog.
 */
package au.net.rentatia.apollo.startup

import android.content.Context
import androidx.startup.Initializer
import au.net.rentatia.apollo.base.initializers.DependencyGraphInitializer
import au.net.rentatia.apollo.base.initializers.DependencyGraph
import unnamed.DatadogStarter

class DatadogStartupInitializer : Initializer<Unit> {

    lateinit var datadogStarter: DatadogStarter

    override fun create(context: Context) {
        // This file never assigns datadogStarter, so this registration must set it before start()
        // runs, or reading the lateinit throws.
        DependencyGraph.instance.setup(context).register(this)
        datadogStarter.start()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(DependencyGraphInitializer::class.java)
    }
}
