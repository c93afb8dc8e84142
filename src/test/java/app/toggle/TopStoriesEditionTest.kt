/*
 * Takes TopStoriesEditionViewModel from the Hilt component's view model map, so each call gets a
 * new instance over the app's shared stores. One instance selects the Victoria edition and a
 * second must report it as selected, so the choice must have been stored.
 */
package app.toggle

import androidx.lifecycle.SavedStateHandle
import app.base.ApolloComponent
import au.net.rentatia.apollo.base.ApolloApplication
import au.net.rentatia.apollo.settings.topstoriesedition.TopStoriesEdition
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The chosen Top Stories edition is stored, and the next settings dialog opens on it. */
@RunWith(RobolectricTestRunner::class)
class TopStoriesEditionTest {

    private fun editionDialog(): TopStoriesEditionViewModel {
        val component = (RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent
        val viewModels = component.ViewModelC(SavedStateHandle(), RetainedLifecycleImpl()).hiltViewModelMap
        // getValue throws if the map has no entry for the class.
        return viewModels.getValue(TopStoriesEditionViewModel::class.java).get() as TopStoriesEditionViewModel
    }

    @Test
    fun theChosenEditionIsSelectedNextTime() {
        val victoria = TopStoriesEdition("vic", "Victoria", "Top stories for Victoria", "vic")
        editionDialog().selectEdition(victoria)

        assertEquals(victoria, editionDialog().getSelectedEdition())
    }
}
