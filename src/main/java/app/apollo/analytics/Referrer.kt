/*
 * Moves tracking info between JSON strings and the analytics library's LinkData event.
 */
package app.apollo.analytics

import analytics2.ContentProvider
import analytics2.LinkData
import kotlinx.serialization.json.Json

fun String.fromJson(): ArticleTrackingInfo {
    // The default Json instance throws on unknown keys or missing required fields.
    return Json.decodeFromString(ArticleTrackingInfo.serializer(), this)
}

fun ArticleTrackingInfo.toJson(): String {
    return Json.encodeToString(ArticleTrackingInfo.serializer(), this)
}


fun ArticleTrackingInfo.toAnalyticsEvent(): LinkData {
    return LinkData(
        contentType = "collection",
        itemPosition = itemPosition,
        contentId = contentId,
        contentProvider = contentSource.toAnalyticsContentSource(),
        listPosition = listPosition,

        moduleLabel = moduleLabel,
        moduleId = moduleId,
        moduleContext = moduleContext,
        recipeId = recipeId,
        variantId = variantId
    )
}

fun ContentSource.toAnalyticsContentSource(): ContentProvider {
    // Matches the provider by constant name, not through analyticsSource, and falls back to ABCAPP
    // when no provider shares the name.
    return try { ContentProvider.valueOf(name) } catch (e: IllegalArgumentException) { ContentProvider.ABCAPP }
}
