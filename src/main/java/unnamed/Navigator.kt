package unnamed

import android.AbcApplication.R
import android.app.Activity
import android.content.Intent
import app.config.AppConfig
import app.preferences.PreferencesStore
import au.net.rentatia.apollo.fineprintscreen.CyroDexActivity
import au.net.rentatia.apollo.setlocation.SetLocationActivity

/** Opens the older settings screen's pages; those opened for a result tell the screen to refresh a row. */
class Navigator(private val activity: Activity, private val urls: AppConfig.UrlConfig) {
    fun open(page: Class<out Activity>, requestCode: Int) = activity.startActivityForResult(Intent(activity, page), requestCode)

    /** The set-location page for the location stored under [key]. */
    fun openLocation(key: PreferencesStore.LocationKey, requestCode: Int) = activity.startActivityForResult(
        Intent(activity, SetLocationActivity::class.java).putExtra("location_setting", key.key), requestCode)

    fun openPrivacyPolicy() = openFinePrint(urls.privacyPolicy, R.string.settings_privacy_policy)

    fun openTerms() = openFinePrint(urls.termsConditions, R.string.settings_terms)

    private fun openFinePrint(url: String, title: Int) = activity.startActivity(Intent(activity, CyroDexActivity::class.java)
        .putExtra("fine_print_url", url).putExtra("fine_print_title", activity.getString(title)))
}
