/*
 * Gson model pairing a message with an optional count; not Serializable.
 */
package au.net.rentatia.seesawsdk.model

import com.google.gson.annotations.SerializedName

data class DataItem(
    @SerializedName("count") val count: Int?,
    @SerializedName("message") val message: String
)
