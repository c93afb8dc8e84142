/*
 * Wraps the renderInAppAsOdyssey flag of a FeatureConfig, and from returns null when no config is
 * given.
 */
package app.content4

import app.api.model.FeatureConfig

data class ContextSettings(
    val renderAsOdyssey: Boolean
) {
    companion object ContextSettingsCompanion {

        fun from(content: FeatureConfig?): ContextSettings? {
            return content?.let { ContextSettings(it.renderInAppAsOdyssey) }
        }
    }
}
