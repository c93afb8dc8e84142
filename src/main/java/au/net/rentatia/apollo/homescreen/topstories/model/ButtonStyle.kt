package au.net.rentatia.apollo.homescreen.topstories.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
enum class ButtonStyle {
    /**
     * JSON uses these names, not the constant names, in both directions.
     */
    @Json(name = "fill")
    Contained,

    @Json(name = "stroke")
    Outlined,

    @Json(name = "flat")
    Flat
}
