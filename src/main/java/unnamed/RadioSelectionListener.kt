package unnamed

import au.net.rentatia.apollo.settings.topstoriesedition.TopStoriesEdition
import au.net.rentatia.apollo.topstoriesedition.TopStoriesEditionActivity

/** The edition the user checks on the edition screen is stored at once. */
class RadioSelectionListener(private val activity: TopStoriesEditionActivity) : RadioListener<TopStoriesEdition> {
    override fun onRadioSelected(item: TopStoriesEdition, position: Int) {
        activity.presenter.selectEdition(item)
    }
}
