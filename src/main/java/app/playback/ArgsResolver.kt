package app.playback

import analytics.events.AppConfig
import analytics.events.ContentActionEvent
import app.analytics3.ArticleKey
import app.analytics3.EventParam

internal object ArgsResolver {

    /**
     * Resolves properties of content events by retrieving values sent within "[ContentActionEvent.bundle]"
     * which are looked up by either [ArticleKey] or [EventParam] keys.
     */

    fun resolveId(moduleArgs: ContentActionEvent, commonArgs: AppConfig): String? {
        // Common args are applied to moduleArgs before its label and map are read.
        moduleArgs.putAll(commonArgs.params)

        /**
         * Value sources from left to right: [ContentActionEvent.label], then [ArticleKey.ID]
         */
        return moduleArgs.label
            ?: moduleArgs.bundle.get(ArticleKey.ID.value)?.toString()
    }

    fun resolveContentUri(moduleArgs: ContentActionEvent, commonArgs: AppConfig): String? {
        moduleArgs.putAll(commonArgs.params)

        /**
         * Value sources from left to right:
         * "[ContentActionEvent.property]", else built from "[ArticleKey.CONTENT_SOURCE]",
         * [EventParam.ITEM_TYPE] and [EventParam.ID] when all of them are present.
         * Format: [ArticleKey.CONTENT_SOURCE]://[EventParam.ITEM_TYPE]/[EventParam.ID]
         */
        return moduleArgs.property
            ?: moduleArgs.bundle.get(ArticleKey.CONTENT_SOURCE.value)?.let { fetchAuthority ->
                moduleArgs.bundle.get(EventParam.ITEM_TYPE.value)?.let { fetchType ->
                    moduleArgs.bundle.get(EventParam.ID.value)?.let { fetchId ->
                        "$fetchAuthority://$fetchType/$fetchId"
                    }
                }
            }
    }

    /**
     * The precedence matches resolveContentUri, but the bare CONTENT_SOURCE is returned and no URI
     * is built.
     */
    fun resolveContentSource(moduleArgs: ContentActionEvent, commonArgs: AppConfig): String? {
        moduleArgs.putAll(commonArgs.params)

        /**
         * Value sources from left to right:
         * "[ContentActionEvent.property]", then "[ArticleKey.CONTENT_SOURCE]".
         */
        return moduleArgs.property
            ?: moduleArgs.bundle.get(ArticleKey.CONTENT_SOURCE.value)?.toString()
    }

    /**
     * Unqualified calls to require inside ArgsResolver resolve to this member, not to
     * kotlin.require.
     */
    fun require(
        value: String?,
        message: String
    ): Boolean {
        /**
         * Throws with the given message when the value is null.
         */
        if (value == null) {
            throw IllegalArgumentException(message)
        }
        // It returns true or throws, so it never returns false.
        return true
    }
}
