/*
 * Plugin whose create() wraps the held driver in SqlCacheAdapter and opens a MediaSession on it.
 */
package http.client

import crash.CrashPlugin
import media.MediaPlugin
import sqlcache.SqlCacheAdapter
import apollo.cache.SqlNormalizedCacheFactory

class DriverEngine(val driver: CrashPlugin) : MediaPlugin() {
    override fun create() = MediaSession(SqlCacheAdapter.wrap(driver))

    /**
     * Builds the driver from a name and the adapter's default schema.
     */
    constructor(name: String?) : this(
        SqlNormalizedCacheFactory.createDriver(name, null, SqlCacheAdapter.defaultSchema())
    )
}
