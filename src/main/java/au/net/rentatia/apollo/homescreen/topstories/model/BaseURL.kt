package au.net.rentatia.apollo.homescreen.topstories.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * The content site's host and path prefix, from remote config ("base_url").
 */
@Keep
@JsonClass(generateAdapter = true)
data class BaseURL(val host: String, val path: String)
