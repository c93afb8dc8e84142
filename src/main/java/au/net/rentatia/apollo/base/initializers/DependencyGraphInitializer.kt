package au.net.rentatia.apollo.base.initializers

import android.content.Context
import androidx.startup.Initializer

/**
 * Initializes and configures the [DependencyGraph].
 */
class DependencyGraphInitializer : Initializer<Unit> {
    /**
     * This initializer declares no dependencies, so androidx.startup may run it before any other
     * initializer.
     */
    override fun create(context: Context) {
        DependencyGraph.instance.setup(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // we have no dependencies
        return emptyList()
    }
}
