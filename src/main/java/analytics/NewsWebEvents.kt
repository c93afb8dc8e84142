package analytics

import android.net.Uri
import app.core.AnalyticsTracker
import app.core.ModuleRegistry
import app.core.NewsWebModule
import app.core.NewsWebModuleItem
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

// The news pages' tracking events (the "events" object of a page's trackEvent message), read into
// the app's analytics and module registry.

private fun JsonObject.string(key: String): String? = get(key)?.jsonPrimitive?.contentOrNull

private fun JsonObject.int(key: String): Int? = get(key)?.jsonPrimitive?.intOrNull

/** Installs each module of the page's document, so later interactions are tracked with it. */
fun ModuleRegistry.registerDocument(document: JsonObject) {
    document["modules"]?.jsonArray?.forEach { element ->
        val module = element.jsonObject
        val moduleId = module.string("moduleId") ?: return@forEach
        installModule(
            NewsWebModule(
                moduleId = moduleId,
                id = module.string("id"),
                title = module.string("title"),
                contentType = module.string("contentType"),
                contentSource = module.string("contentSource"),
                moduleUri = module.string("moduleUri"),
                items = module["items"]?.jsonArray.orEmpty().mapNotNull { item ->
                    val fields = item.jsonObject
                    NewsWebModuleItem(
                        id = fields.string("id") ?: return@mapNotNull null,
                        contentType = fields.string("contentType") ?: return@mapNotNull null,
                        contentSource = fields.string("contentSource") ?: return@mapNotNull null,
                    )
                },
            )
        )
    }
}

/** The id of the content an interaction opens: the last path segment of its target link. */
fun interactionAction(target: String): String? = Uri.parse(target).lastPathSegment

/** The module an interaction happened in: the last path segment of the module's uri. */
fun interactionContentId(link: String): String? = Uri.parse(link).lastPathSegment

fun trackModuleView(tracker: AnalyticsTracker, events: JsonObject) {
    val uri = events.string("uri") ?: return
    tracker.trackModuleView(uri, events.string("moduleId"))
}

fun trackInteract(tracker: AnalyticsTracker, events: JsonObject) {
    val uri = events.string("uri") ?: return
    tracker.trackAction(uri, events.string("action"), events.string("moduleId"), events.string("property"), events.string("target"))
}

fun trackPlay(tracker: AnalyticsTracker, events: JsonObject) {
    val uri = events.string("uri") ?: return
    tracker.trackTimeWatched(uri, events.int("elapsedSeconds"))
}

fun trackPause(tracker: AnalyticsTracker, events: JsonObject) {
    val uri = events.string("uri") ?: return
    tracker.trackSecondsWatched(uri, events.int("elapsedSeconds"))
}

fun trackResume(tracker: AnalyticsTracker, events: JsonObject) {
    val uri = events.string("uri") ?: return
    tracker.trackVideoStart(uri)
}

fun trackProgressPercentage(tracker: AnalyticsTracker, events: JsonObject) {
    val uri = events.string("uri") ?: return
    tracker.trackElapsedPercentage(uri, events.int("elapsedPercentage"))
}
