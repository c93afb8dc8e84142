/*
 * Token data read by Gson from snake_case JSON keys; Serializable so instances can be written out
 * whole.
 */
package au.net.rentatia.seesawsdk.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Auth(
    @SerializedName("access_token") val access_token: String,
    @SerializedName("expiry") val expiry: Long,
    @SerializedName("refresh_token") val refresh_token: String,
    @SerializedName("token_type") val token_type: String
) : Serializable
