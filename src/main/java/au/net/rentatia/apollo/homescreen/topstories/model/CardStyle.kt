/*
 * Lists the card styles Moshi reads from the JSON strings "default" and "future".
 */
package au.net.rentatia.apollo.homescreen.topstories.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
enum class CardStyle {

    @Json(name = "default")
    Default,

    @Json(name = "future")
    Future
}
