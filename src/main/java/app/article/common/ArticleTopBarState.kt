package app.article.common

/**
 * Data class to hold the parameters for the [ArticleTopBar] composable.
 */
data class ArticleTopBarState(
    val onNavigateUp: () -> Unit,
    val title: String,
    val actions: List<Action>
) {

    /**
     * Sealed, so the when over actions in ArticleTopBar covers every subtype without an else.
     */
    sealed class Action {

        data class SaveAction(
            val saved: Boolean, val onSaveChanged: (Boolean) -> Unit
        ) : Action()

        data class ShareAction(val onClick: () -> Unit) : Action()
    }
}
