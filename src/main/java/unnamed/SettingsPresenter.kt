package unnamed

import android.AbcApplication.R
import android.view.View
import app.location.search.SavedLocationStore
import app.preferences.AppPreferences
import au.net.rentatia.apollo.settings.SettingsActivity

/**
 * The older settings screen's presenter: while a view is attached, it shows the saved local news
 * and weather locations on the screen's rows.
 */
class SettingsPresenter(@JvmField val settings: AppPreferences, private val locations: SavedLocationStore) {
    @JvmField
    var view: SettingsView? = null

    fun refreshLocalNews() = show(R.id.local_news, locations.breakingNewsLocation.name)

    fun refreshWeather() = show(R.id.weather, locations.editWeatherLocation.name)

    private fun show(row: Int, name: String?) {
        view?.findViewById<View?>(row)?.let { SettingsActivity.setSettingValue(it, name) }
    }
}
