/*
 * Checks that removing a saved article and then restoring it with the index that removal reported
 * puts it back where it was. Each article is added with a null index, and the final assertion
 * shows this puts each new one at the front, so adding 1, 2 and 3 gives the order 3, 2, 1.
 */
package app.saved

import app.base.ApolloComponent
import app.content4.ContentUri
import au.net.rentatia.apollo.base.ApolloApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The saved list's removal and undo: a removed article goes back to the place it had. */
@RunWith(RobolectricTestRunner::class)
class SavedArticleStoreTest {

    @Test
    fun undoPutsARemovedArticleBackInItsPlace() {
        val component = (RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent
        val store = SavedArticleStore(component.appPreferences, component.terminusRepository)
        val (a, b, c) = listOf("1", "2", "3").map(ContentUri::ofArticle)
        listOf(a, b, c).forEach { store.setUriIndex(it, null) }

        // getUriIndex both removes b and returns its position. In the list [c, b, a], b sits at
        // index 1, so 1 comes back and b is no longer subscribed.
        val index = store.getUriIndex(b)
        assertEquals(1, index)
        assertFalse(store.isSubscribed(b))

        // Passing the reported index puts b back at position 1 rather than at the front.
        store.setUriIndex(b, index)
        assertEquals(listOf(c, b, a), component.appPreferences.getSavedArticleUris())
    }
}
