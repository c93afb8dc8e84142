/*
 * Each class turns a tap on one settings row into an action. The page rows hand a target and a
 * request code to the activity's navigator, and the account rows go through its config. A few rows
 * start system or app intents. The toggle and input rows write a preference, then show the stored
 * value on the tapped row through setSettingValue. All listeners except the crash test hold the
 * settings activity and read its navigator, config, prefs or presenter only when clicked.
 */
package unnamed

import android.AbcApplication.R
import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat
import app.preferences.PreferencesStore
import app.resources.DrawableIds
import app.resources.StringResources
import au.net.rentatia.apollo.homescreen.pridatia.PridaTiaActivity
import au.net.rentatia.apollo.push.model.NotificationChannelType
import au.net.rentatia.apollo.settings.SettingsActivity
import au.net.rentatia.apollo.settings.SettingsActivity.BASE_REQUEST_CODE
import au.net.rentatia.apollo.settings.SettingsActivity.setSettingValue
import au.net.rentatia.apollo.settingsnotifications.SettingsNotificationsActivity
import au.net.rentatia.apollo.topstoriesedition.TopStoriesEditionActivity
import com.google.firebase.installations.FirebaseInstallations

// The rows of the older settings screen (SettingsActivity): each opens its page or changes its setting.

private val settingsDeepLink = Uri.parse("exampleapp://app.example/settings")

/**
 * Request code BASE_REQUEST_CODE + 3 keeps this page apart from the local news (+0) and weather
 * (+2) location pages opened below.
 */
class TopStoriesClickListener(private val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(view: View) = activity.navigator.open(TopStoriesEditionActivity::class.java, BASE_REQUEST_CODE + 3)
}

class MyTopicsClickListener(private val activity: SettingsActivity) : View.OnClickListener {
    /**
     * Passes -1 as the request code, as the notifications row does, unlike the three rows that
     * pass codes built from BASE_REQUEST_CODE.
     */
    override fun onClick(view: View) = activity.navigator.open(PridaTiaActivity::class.java, -1)
}

class LocalNewsClickListener(private val activity: SettingsActivity) : View.OnClickListener {
    /**
     * Opens the location picker for the breaking news location key, with BASE_REQUEST_CODE itself
     * as the request code.
     */
    override fun onClick(view: View) = activity.navigator.openLocation(PreferencesStore.LocationKey.BREAKING_NEWS_LOCATION, BASE_REQUEST_CODE)
}

class WeatherClickListener(private val activity: SettingsActivity) : View.OnClickListener {
    /**
     * Same as local news, but with the current weather key and request code base + 2.
     */
    override fun onClick(view: View) =
        activity.navigator.openLocation(PreferencesStore.LocationKey.CURRENT_WEATHER_LOCATION, BASE_REQUEST_CODE + 2)
}

class LoginClickListener(private val activity: SettingsActivity) : View.OnClickListener {
    /**
     * Login and account management both give the config the same settings deep link and the
     * "settings" source string; only the launch call differs.
     */
    override fun onClick(view: View) = activity.config.launchLogin(activity, settingsDeepLink, "settings")
}

class ManageAccountClickListener(private val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(view: View) = activity.config.launchRegister(activity, settingsDeepLink, "settings")
}

class NotificationsClickListener(private val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(view: View) = activity.navigator.open(SettingsNotificationsActivity::class.java, -1)
}

/** The system's page of the app's settings, where its links are opened by default or not. */
class WebLinksClickListener(private val activity: SettingsActivity) : View.OnClickListener {
    /**
     * The package: URI points the system's app details page at this app's own package name.
     */
    override fun onClick(view: View) = activity.startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName)))
}

class PrivacyClickListener(private val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(view: View) = activity.navigator.openPrivacyPolicy()
}

class TermsClickListener(private val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(view: View) = activity.navigator.openTerms()
}

/** The Nielsen opt-out page (analytics.NielsenActivity) stays out of the build while the Nielsen SDK is absent. */
class NielsenClickListener(private val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // runCatching turns any failure to start the activity into a short toast instead of a
        // crash, including the ActivityNotFoundException that startActivity throws for a class it
        // cannot find.
        runCatching { activity.startActivity(Intent().setClassName(activity, "au.net.rentatia.apollo.analytics.NielsenActivity")) }
            .onFailure { Toast.makeText(activity, StringResources.mesg_unable_to_link_to_settings, Toast.LENGTH_SHORT).show() }
    }
}

/** Feedback is an email to the newsroom, written in the user's mail app. */
class FeedbackClickListener(private val activity: SettingsActivity) : View.OnClickListener {
    /**
     * ACTION_SENDTO with a mailto: URI lets only mail apps answer. The address and subject both
     * come from string resources.
     */
    override fun onClick(view: View) = activity.startActivity(
        Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(StringResources.feedback_email)))
            .putExtra(Intent.EXTRA_SUBJECT, activity.getString(StringResources.feedback_subject)))
}

class HelpFaqClickListener(private val activity: SettingsActivity) : View.OnClickListener {
    /**
     * Opens the help pages in whichever app handles web links.
     */
    override fun onClick(view: View) = activity.startActivity(
        Intent(Intent.ACTION_VIEW, Uri.parse("https://help.example/hc/en-us/sections/203898637-app")))
}

class RemoveDuplicatesClickListener(private val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val settings = activity.presenter.settings
        // Flips the stored flag, then reads it back, so the row shows what was stored. For
        // example, true becomes false and the row reads "False".
        settings.setRemoveDuplicateTeasers(!settings.shouldRemoveDuplicateTeasers())
        setSettingValue(view, if (settings.shouldRemoveDuplicateTeasers()) "True" else "False")
    }
}

/** Posts a notification on the breaking news channel, to see how one looks on this device. */
class SendTestNotificationClickListener(private val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val manager = activity.getSystemService(NotificationManager::class.java)
        // On Android 8 and later a notification on a channel that does not exist is not shown, so
        // the channel is created first. Creating a channel that already exists is allowed.
        manager.createNotificationChannel(NotificationChannelType.BreakingNews.create(activity))
        // The id is a fixed resource id, so each tap replaces the previous test notification
        // instead of adding another one.
        manager.notify(R.id.send_test_notification, NotificationCompat.Builder(activity, NotificationChannelType.BreakingNews.id)
            .setSmallIcon(DrawableIds.ic_status_bar_notification)
            .setContentTitle(activity.getString(R.string.settings_send_test_notification)).build())
    }
}

/** Opens the article whose id is typed, through the app's article link. */
class ViewArticleClickListener(private val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val id = EditText(activity)
        // The typed text becomes the id parameter of the article link. setPackage limits the
        // handlers to this app's own activities.
        AlertDialog.Builder(activity).setTitle(R.string.settings_view_article).setView(id)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("abcapp://home/article?id=${id.text}"))
                    .setPackage(activity.packageName))
            }.setNegativeButton(android.R.string.cancel, null).show()
    }
}

class ConvertHttpsClickListener(private val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // Same flip and read-back as the duplicates row, on the HTTPS conversion preference.
        activity.prefs.setConvertArticlesToHttps(!activity.prefs.shouldConvertArticlesToHttps())
        setSettingValue(view, if (activity.prefs.shouldConvertArticlesToHttps()) "True" else "False")
    }
}

/** Asks for the base and path of the URL that articles open at instead of their own; both empty disables it. */
class CustomUrlClickListener(private val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // Both fields start from the stored base and path, so OK with no edits stores them
        // unchanged.
        val base = EditText(activity).apply { setText(activity.prefs.customUrlBase) }
        val path = EditText(activity).apply { setText(activity.prefs.customUrlPath) }
        val fields = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL; addView(base); addView(path) }
        AlertDialog.Builder(activity).setTitle(R.string.settings_use_custom_url_articles).setView(fields)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                activity.prefs.setCustomUrl(base.text.toString(), path.text.toString())
                // The row shows base and path joined: base "b" and path "/p" show "b/p", and both
                // empty show "Disabled".
                setSettingValue(view, "${base.text}${path.text}".ifEmpty { "Disabled" })
            }.setNegativeButton(android.R.string.cancel, null).show()
    }
}

class ClearPromotionsClickListener(private val activity: SettingsActivity) : View.OnClickListener {
    /**
     * Clears the stored promotion campaigns at once, with no confirmation and no change to the
     * row.
     */
    override fun onClick(view: View) = activity.prefs.clearPromotionCampaigns()
}

/** Copies this installation's Firebase id, which the push console targets. */
class CopyFirebaseIdClickListener(private val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // The id arrives later from the Firebase task. Only a success listener is added, so a
        // failed lookup copies and shows nothing.
        FirebaseInstallations.getInstance().id.addOnSuccessListener { id ->
            activity.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("Firebase id", id))
            Toast.makeText(activity, id, Toast.LENGTH_SHORT).show()
        }
    }
}

object CrashTestClickListener : View.OnClickListener {
    /**
     * The exception is thrown from the click handler, so it goes uncaught on the main thread and
     * ends the process. It holds no activity, so one shared object serves every row that uses it.
     */
    override fun onClick(view: View) = throw RuntimeException("Test crash from the settings screen")
}
