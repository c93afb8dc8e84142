/*
 * Builds a TeaserOptions whose flag is fixed at creation and defaults to enabled.
 */
package justin

fun create(teaserOptionsButtonEnabled: Boolean = true): TeaserOptions {
    return object : TeaserOptions {
        override val isOptionsButtonEnabled: Boolean = teaserOptionsButtonEnabled
    }
}
