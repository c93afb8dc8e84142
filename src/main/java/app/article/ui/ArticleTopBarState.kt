/*
 * Holds everything ArticleTopBar needs to draw: the title, the up-navigation callback and the
 * ordered actions, each carrying its own callbacks.
 */
package app.article.ui

public data class ArticleTopBarState(
    val onNavigateUp: () -> Unit,
    val title: String,
    val actions: List<Action>,
) {
    public sealed class Action {
        public data class Save(
            val isSaved: Boolean,
            val onSaveChanged: (Boolean) -> Unit,
        ) : Action()

        public data class Share(
            val onClick: () -> Unit,
        ) : Action()
    }
}
