package au.net.rentatia.seesawsdk.model

import fx.c_2
import java.io.Serializable

/**
 * Auth is Serializable, as ApiResult.Success requires of its data.
 */
data class Auth(
    @c_2("access_token") val access_token: String,
    @c_2("expiry") val expiry: Long,
    @c_2("refresh_token") val refresh_token: String,
    @c_2("token_type") val token_type: String
) : Serializable
