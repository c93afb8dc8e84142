/*
 * Declares a survey configuration for kotlinx.serialization that pairs bottom-sheet data with
 * request identifiers read from the JSON key surveyData.
 */
package au.net.rentatia.common.featureflags.implementation.flags.serialization

import androidx.annotation.Keep
import au.net.rentatia.apollo.config.data.RemoteBottomSheetConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
internal data class RemotePririmexSurveyConfig(
    val bottomSheetData: RemoteBottomSheetConfig,
    @SerialName(value = "surveyData") val surveyRequestData: SurveyRequestData,
) {

    /**
     * Each identifier is a required non-null string, so a missing one makes decoding of the whole
     * configuration fail.
     */
    @Serializable
    internal data class SurveyRequestData(
        val projectId: String,
        val brandId: String,
        val iOSInterceptId: String,
        val androidInterceptId: String,
    )
}
