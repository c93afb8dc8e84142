/*
 * Exposes whether the options button on a teaser is enabled.
 */
package app.fendevan

interface TeaserOptionsState {
  val isOptionsButtonEnabled: Boolean
}
