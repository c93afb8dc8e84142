package repository

import com.calbedex.android_sdk.db.StorifymeDatabase
import com.calbedex.android_sdk.model.StoryParcel
import com.calbedex.android_sdk.model.Widget
import events.StorySeenEvent
import events.StoryStartedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import sdk.SdkConfig
import unnamed.Logger
import java.io.IOException

/**
 * The stories back-end: reports the seen and started stories of a widget (or, with a null widgetId,
 * of a handle-launched player) as events of the account.
 */
class StoriesRepository(
    private val widgetId: Long?,
    private val storyParcel: StoryParcel? = null,
    private val db: StorifymeDatabase? = null,
    private val apiKey: String? = null
) {

    /** The widget the slider was handed, else the one stored. */
    fun getWidget(widgetId: Long): Widget? =
        storyParcel?.widget?.takeIf { it.id == widgetId } ?: db?.getFirstDao()?.get(widgetId)

    /** Stores the story as seen, then reports it. */
    suspend fun markStorySeen(event: StorySeenEvent): Boolean {
        db?.getSecondDao()?.insert(event.storyId)
        return sendStorySeen(event)
    }

    suspend fun markStoryStarted(event: StoryStartedEvent): Boolean {
        db?.getThirdDao()?.insert(event.storyId)
        return sendStoryStarted(event)
    }

    /** Returns whether the back-end took the event; a failed send is logged and dropped. */
    suspend fun sendStorySeen(event: StorySeenEvent) = sendEvent("seen", event.storyId)

    suspend fun sendStoryStarted(event: StoryStartedEvent) = sendEvent("started", event.storyId)

    private suspend fun sendEvent(type: String, storyId: Long): Boolean = withContext(Dispatchers.IO) {
        val config = SdkConfig.getInstance()
        val body = JSONObject().put("type", type).put("story", storyId).put("widget", widgetId ?: JSONObject.NULL)
        try {
            val request = Request.Builder()
                .url("${config.getBaseUrl()}stories/${config.getAccountId()}/events")
                .header("x-api-key", apiKey ?: config.getApiKey())
                .post(body.toString().toRequestBody("application/json".toMediaType()))
                .build()
            client.newCall(request).execute().use { it.isSuccessful }
        } catch (e: IOException) {
            Logger.log("Story event not sent: $e")
            false
        } catch (e: IllegalArgumentException) {
            // No base URL is set: SdkConfig.init was not called.
            Logger.log("Story event not sent: $e")
            false
        }
    }

    companion object {
        private val client by lazy { OkHttpClient() }
    }
}
