/*
 * Serializable popup content with nullable title, body, image URL and button text.
 */
package au.net.rentatia.inappmessaging

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class FirstTimePopup(
    val title: String?,
    val body: String?,
    val imageUrl: String?,
    val button: String?
): Serializable
