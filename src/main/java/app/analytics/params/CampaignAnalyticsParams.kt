/*
 * Carries campaign analytics fields; toBundle copies only campaignName and screenType into an
 * Android Bundle, leaving label and contentType out.
 */
package app.analytics.params

import android.os.Bundle

data class CampaignAnalyticsParams(
    val campaignName: String,
    val screenType: String,
    val label: String,
    val contentType: String? = null
) {
    fun toBundle(): Bundle {
        return Bundle().apply {
            putString("campaignName", campaignName)
            putString("screenType", screenType)
        }
    }
}
