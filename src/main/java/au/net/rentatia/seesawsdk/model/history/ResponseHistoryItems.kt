package au.net.rentatia.seesawsdk.model.history

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The history entries of one slug, newest first.
 */
data class ResponseHistoryItems(
    @SerializedName("items") val data: List<HistoryItem>
) : Serializable

/**
 * key is the entry's id within its slug; done is set once the content has been consumed.
 */
data class HistoryItem(
    @SerializedName("id") val key: String,
    @SerializedName("done") val done: Boolean,
    @SerializedName("progress") val progress: String?,
    @SerializedName("updated") val updated: String?
) : Serializable
