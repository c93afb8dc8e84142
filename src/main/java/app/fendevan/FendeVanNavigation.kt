/*
 * Registers the topic_teasers destination, whose single route argument carries TopicParameters.
 * The value travels as JSON text inside the route string, which the nav type parses with kotlinx
 * JSON, and as a Parcelable inside the argument Bundle. toJson produces the matching text for
 * building a route. The screen gets its state from a Hilt-provided view model, and code holding a
 * SavedStateHandle can read the argument back through getTopicParameters.
 */
package app.fendevan

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.foryou.preview.FendeVanScreen
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

val topicParametersArg = navArgument("topicParameters") {
    type = TopicParametersNavType
    nullable = false
}


private object TopicParametersNavType : NavType<TopicParameters>(
    isNullableAllowed = false
) {
    override fun get(bundle: Bundle, key: String): TopicParameters? {
        return BundleCompat.getParcelable(bundle, key, TopicParameters::class.java)
    }

    /**
     * Receives the raw route segment, so malformed JSON makes decoding throw here.
     */
    override fun parseValue(value: String): TopicParameters {
        return value.fromJson()
    }

    override fun put(bundle: Bundle, key: String, value: TopicParameters) {
        bundle.putParcelable(key, value)
    }
}

fun SavedStateHandle.getTopicParameters(): TopicParameters? {
    return get<TopicParameters>(topicParametersArg.name)
}

fun TopicParameters.toJson(): String {
    return Json.encodeToString(this)
}

private fun String.fromJson(): TopicParameters {
    return Json.decodeFromString<TopicParameters>(this)
}

fun NavGraphBuilder.addFendeVanRoute(
    videoTeasersFlag: Boolean
) {
    // The placeholder name must match the argument name, or the route segment will not reach the
    // nav type.
    composable(
        route = "topic_teasers/{${topicParametersArg.name}}",
        arguments = listOf(topicParametersArg),
    ) { _ ->
        val viewModel = hiltViewModel<FendeVanViewModel>()

        FendeVanScreen(
            state = viewModel,
            videoTeasersFlag = videoTeasersFlag
        )
    }
}
