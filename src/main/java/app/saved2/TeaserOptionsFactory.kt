/*
 * Builds a FeatureConfig with a fixed teaser options flag, enabled by default.
 */
package app.saved2

fun createTeaserOptions(teaserOptionsButtonEnabled: Boolean = true): FeatureConfig = object : FeatureConfig {
    override fun isTeaserOptionsButtonEnabled(): Boolean = teaserOptionsButtonEnabled
}
