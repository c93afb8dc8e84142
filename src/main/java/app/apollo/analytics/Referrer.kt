package app.apollo.analytics

import analytics2.ContentProvider
import analytics2.LinkData
import kotlinx.serialization.json.Json

/**
 * Malformed JSON or missing required fields throw instead of returning null.
 */
fun String.fromJson(): ArticleTrackingInfo {
    return Json.decodeFromString(ArticleTrackingInfo.serializer(), this)
}

fun ArticleTrackingInfo.toJson(): String {
    return Json.encodeToString(ArticleTrackingInfo.serializer(), this)
}


fun ArticleTrackingInfo.toAnalyticsEvent(): LinkData {
    return LinkData(
        targetName = "collection",
        targetIndex = itemPosition,
        targetId = contentId,
        targetProvider = contentSource.toAnalyticsContentSource(),
        targetCollectionIndex = listPosition,

        moduleLabel = moduleLabel,
        moduleId = moduleId,
        moduleType = moduleContext,
        moduleRecipeId = recipeId,
        moduleVariantId = variantId
    )
}

fun ContentSource.toAnalyticsContentSource(): ContentProvider {
    // Matches by enum constant name, so any source with no ContentProvider of the same name
    // reports as ABCAPP.
    return try { ContentProvider.valueOf(name) } catch (e: IllegalArgumentException) { ContentProvider.ABCAPP }
}
