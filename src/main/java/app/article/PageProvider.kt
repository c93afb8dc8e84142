package app.article

import kotlinx.coroutines.flow.StateFlow

interface PageProvider<T : Any> {
    /**
     * Flow holding the number of pages
     */
    fun getPageCount(): StateFlow<Int>

    /**
     * A flow of a new event representing a navigation to a specific page
     */
    fun getNavigationEvents(): StateFlow<PageNavigationEvent?>

    /**
     * Called with the index of the page that is currently shown
     */
    fun scrollToPage(index: Int)

    /**
     * Returns a flow representing the page at the provided index
     */
    fun pageAt(index: Int): StateFlow<T>

    /**
     * Events compare as data classes, so the same page with the same consume lambda counts as an
     * equal event.
     */
    data class PageNavigationEvent(val page: Int, val consume: () -> Unit)
}
