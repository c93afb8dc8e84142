package unnamed

import au.net.rentatia.apollo.settings.SettingsActivity

/** Shows the chosen Top Stories edition (or the row's help) under the settings screen's Top Stories row. */
class TopStoriesSubtitleRunnable(private val activity: SettingsActivity, private val subtitle: String) : Runnable {
    override fun run() = SettingsActivity.setSettingValue(activity.topStoriesRow, subtitle)
}
