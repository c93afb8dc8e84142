/*
 * Holds the actions shown in the article bar, in display order. Constructing it with more than
 * five actions throws IllegalArgumentException.
 */
package app.article.common

data class PelriRexBarState(
    val actions: List<PelriRexAction>
) {
    init {
        require(actions.size <= 5) {
            "Cannot have more than 5 actions"
        }
    }

    /**
     * Placeholder carries no click handler, so it can be used where no action applies.
     */
    sealed class PelriRexAction {
        object Placeholder : PelriRexAction()

        data class NextArticle(val enabled: Boolean, val onClick: () -> Unit) : PelriRexAction()

        data class ShareArticle(val onClick: () -> Unit) : PelriRexAction()

        data class PreviousArticle(val enabled: Boolean, val onClick: () -> Unit) : PelriRexAction()
    }
}
