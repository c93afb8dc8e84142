/*
 * Exposes whether the teaser options button is enabled.
 */
package justin

interface TeaserOptions {
    val isOptionsButtonEnabled: Boolean
}
