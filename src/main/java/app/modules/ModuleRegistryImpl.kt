/*
 * Keeps installed modules keyed by module id and builds tracking info for the most recently
 * registered item. installModule must come before registerModule, or the item's module is not
 * found and no context is kept.
 */
package app.modules

import app.core.ModuleRegistry
import app.core.NewsWebModule
import tracking.ArticleTrackingInfo
import tracking.ContentSource

class ModuleRegistryImpl(private val moduleContext: String) : ModuleRegistry {
    private var currentContext: ArticleTrackingInfo? = null
    private val modules = mutableMapOf<String, NewsWebModule>()

    override fun installModule(module: NewsWebModule) {
        // A second module with the same moduleId replaces the first.
        modules[module.moduleId] = module
    }

    override fun registerModule(id: String, moduleId: String) {
        val module = modules[moduleId]
        // If the moduleId is unknown, the stored context is cleared to null rather than kept from
        // an earlier call.
        currentContext = if (module != null) {
            // A missing item or a null contentSource falls back to UNKNOWN.
            val source = module.items.firstOrNull { it?.id == id }?.contentSource?.let {
                ContentSource.fromValue(it)
            } ?: ContentSource.UNKNOWN

            // With items [a, b, c] and id "b", the position is 1. An id that isn't found still
            // gives tracking info, with position -1.
            val index = module.items.indexOfFirst { it?.id == id }
            ArticleTrackingInfo(
                contentId = id,
                contentSource = source,
                itemPosition = index,
                moduleLabel = module.title.orEmpty(),
                moduleId = module.moduleId,
                moduleContext = moduleContext,
            )
        } else {
            null
        }
    }

    override val config: ArticleTrackingInfo?
        get() = currentContext
}
