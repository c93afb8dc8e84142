package app.teaser.options

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import app.navigation6.addBottomSheet
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

internal val teaserParamsNavType = TeaserParamsNavType()

internal val teaserParamsArgument = navArgument("teaserParams") {
    type = teaserParamsNavType
    nullable = false
}

/** Extracts a [TeaserParams] from a JSON-encoded string. */
internal fun parseTeaserParams(teaserParams: String) = deserializeTeaserParams(teaserParams)

/** Creates a route to the teaser options sheet with the specified [teaserParams]. */
internal fun teaserOptionsRoute(teaserParams: TeaserParams): String {
    // The route must match the destination pattern "teaser_options/{teaserParams}".
    return "teaser_options/${serializeTeaserParams(teaserParams)}"
}

/** Extracts [TeaserParams] from a back stack entry's [SavedStateHandle]. */
internal fun SavedStateHandle.getTeaserParams(): TeaserParams? {
    // Returns null when the argument is absent from this entry.
    return get(teaserParamsArgument.name)
}

/** Adds the teaser options sheet destination to the graph. */
internal fun NavGraphBuilder.addTeaserOptionsDestination() = addBottomSheet(
    route = "teaser_options/{${teaserParamsArgument.name}}",
    arguments = listOf(teaserParamsArgument),
    content = { TeaserOptionsSheet.content(this, it) }
)

private fun serializeTeaserParams(teaserParams: TeaserParams): String {
    val encodedTeaserParams = when (val canonicalUrl = teaserParams.canonicalUrl) {
        null -> teaserParams
        else -> teaserParams.copy(
            canonicalUrl = URLEncoder.encode(canonicalUrl, StandardCharsets.UTF_8.toString())
        )
    }
    return Json.encodeToString(encodedTeaserParams)
}

private fun deserializeTeaserParams(teaserParams: String): TeaserParams {
    return Json.decodeFromString(teaserParams)
}
