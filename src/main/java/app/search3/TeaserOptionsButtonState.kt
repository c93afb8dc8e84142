/*
 * Declares a single read-only flag, implemented by teaserOptionsButton().
 */
package app.search3

interface TeaserOptionsButtonState {
    public val isTeaserOptionsButtonEnabled: Boolean
}
