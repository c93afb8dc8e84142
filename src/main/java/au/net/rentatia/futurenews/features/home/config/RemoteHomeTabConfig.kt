/*
 * Two lists, tabs and states, hold entries of the same type, HomeTabConfig.
 */
package au.net.rentatia.futurenews.features.home.config

import kotlinx.serialization.Serializable

@Serializable
data class RemoteHomeTabConfig(
    val tabs: List<HomeTabConfig>,
    val states: List<HomeTabConfig>,
) {
    /**
     * No field has a default, so an entry missing any key fails decoding.
     */
    @Serializable
    data class HomeTabConfig(
        val id: String,
        val shortName: String,
        val longName: String,
        val url: String,
        val analyticsId: String,
    )
}
