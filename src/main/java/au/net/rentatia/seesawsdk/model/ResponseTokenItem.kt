package au.net.rentatia.seesawsdk.model

import java.io.Serializable

/**
 * The user-data API token and when it expires (ISO-8601).
 */
data class ResponseTokenItem(
    val token: String,
    val expires: String?
) : Serializable
