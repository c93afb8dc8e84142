/*
 * Builds an anonymous options state whose button flag defaults to enabled.
 */
package app.fendevan

fun createTeaserOptions(
  teaserOptionsButtonEnabled: Boolean = true
) = object : TeaserOptionsState {
  override val isOptionsButtonEnabled: Boolean = teaserOptionsButtonEnabled
}
