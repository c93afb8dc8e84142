/*
 * Serializable popup settings in which every field except errorMessage has a default, so callers
 * must supply only that one.
 */
package au.net.rentatia.apollo.push.model

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class NotificationPopupConfig(
    val isEnabled: Boolean = true,
    val validity: Int = 600,
    val articleIds: List<String> = listOf(),
    val errorMessage: String
) : Serializable
