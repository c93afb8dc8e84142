/*
 * Returns an anonymous TeaserOptionsButtonState whose flag is fixed at creation and true by
 * default.
 */
package app.search3

fun teaserOptionsButton(
    teaserOptionsButtonEnabled: Boolean = true
): TeaserOptionsButtonState {
    return object : TeaserOptionsButtonState {
        override val isTeaserOptionsButtonEnabled = teaserOptionsButtonEnabled
    }
}
