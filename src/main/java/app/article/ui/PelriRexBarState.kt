/*
 * Describes the bottom bar as an ordered list of actions with click callbacks, plus an onView
 * callback. Previous and next carry an enabled flag; share does not.
 */
package app.article.ui

public data class PelriRexBarState(
    val actions: List<Action>,
    val onView: () -> Unit
) {
    public sealed class Action {
        public data class PreviousArticle(
            val enabled: Boolean,
            val onClick: () -> Unit
        ) : Action()

        public data class ShareArticle(
            val onClick: () -> Unit
        ) : Action()

        public data class NextArticle(
            val enabled: Boolean,
            val onClick: () -> Unit
        ) : Action()
    }
}
