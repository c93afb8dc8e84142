package app.saved2

/**
 * The saved screen's remote switch: whether its teasers show the options button.
 */
interface FeatureConfig {
    fun isTeaserOptionsButtonEnabled(): Boolean
}
