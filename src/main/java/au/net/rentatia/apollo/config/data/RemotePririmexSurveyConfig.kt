/*
 * Serializable model that pairs a bottom sheet config with survey request identifiers; the JSON
 * key surveyData fills surveyRequestData.
 */
package au.net.rentatia.apollo.config.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemotePririmexSurveyConfig(
    val bottomSheetData: RemoteBottomSheetConfig,
    @SerialName("surveyData")
    val surveyRequestData: SurveyRequestData,
) {
    /**
     * None of the four fields has a default, so decoding fails if any of them is missing.
     */
    @Serializable
    data class SurveyRequestData(
        val projectId: String,
        val brandId: String,
        val iOSInterceptId: String,
        val androidInterceptId: String
    )
}
