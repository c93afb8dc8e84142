/*
 * Declares module registration and installation, plus an optional tracking configuration.
 */
package app.core

import app.tracking.ArticleTrackingInfo

interface ModuleRegistry {
    val config: ArticleTrackingInfo?
    fun registerModule(id: String, moduleId: String)
    fun installModule(module: NewsWebModule)
}
