/*
 * Uses the real UserDataModule storage on the Robolectric application. It adds two saved items,
 * checks the sort order each one receives, removes one and observes that it is gone.
 */
package app.modules

import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import saveditem.SavedItem

@RunWith(RobolectricTestRunner::class)
class UserDataModuleTest {
    private val module = UserDataModule()
    private val repository = module.provideUserDataRepository(module.provideUserData(RuntimeEnvironment.getApplication()))

    @Test
    fun savedItemsAreNumberedInTurnAndRemoved() = runBlocking {
        // Both items are added with sort order 0, and the assertion below shows that 0 is treated
        // as having no order.
        repository.addItem(SavedItem("a", "Article", "coremedia", 0))
        repository.addItem(SavedItem("b", "Recipe", "coremedia", 0))

        // Each item without a sort order goes after the highest one stored.
        assertEquals(setOf("a" to 1, "b" to 2), repository.items.first().map { it.id to it.sortOrder }.toSet())

        // Removing an existing id succeeds with 1, and observing that id afterwards emits null.
        assertEquals(1, repository.removeItem("a").getOrNull())
        assertNull(repository.observeItem("a").first())
    }
}
