package app.content4

import app.api.model.FeatureConfig

data class AbcContextSettings(
    val renderAsOdyssey: Boolean
) {
    companion object ContextSettingsCompanion {

        /**
         * A null config gives null, not settings defaulting to false.
         */
        fun fromContent(content: FeatureConfig?): AbcContextSettings? {
            return content?.let { AbcContextSettings(it.renderInAppAsOdyssey) }
        }
    }
}
