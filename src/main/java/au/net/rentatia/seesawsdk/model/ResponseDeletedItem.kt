package au.net.rentatia.seesawsdk.model

import java.io.Serializable

/**
 * How many entries a delete removed.
 */
data class ResponseDeletedItem(
    val deleted: Int
) : Serializable
