/*
 * Turns a share broadcast into one analytics ShareEvent. It reads the content extras and picks the
 * share target from Intent.EXTRA_CHOSEN_COMPONENT, the extra the share chooser adds to name the
 * app the user picked. It tracks the event only when a shared_url extra is present. The base
 * NavigationReceiver handles the intent before any of this.
 */
package au.net.rentatia.apollo.common.ui.navigation

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.BundleCompat
import analytics.events.ShareEvent
import analytics2.ContentSource
import analytics2.ContentType
import analytics2.ShareTarget
import app.analytics.AnalyticsTracker
import receivers.NavigationReceiver
import javax.inject.Inject

class ShareBroadcastReceiver : NavigationReceiver() {
    /**
     * Must be injected before a broadcast with shared_url arrives, or reading this lateinit
     * property throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var analytics: AnalyticsTracker

    // Maps the app picked in the share sheet to the analytics share target.
    fun Bundle.resolveChannel(): ShareTarget {
        // A missing chosen-component extra gives null here, so packageName is null and the when
        // below returns UNKNOWN.
        val packageName = BundleCompat.getParcelable(
            this,
            Intent.EXTRA_CHOSEN_COMPONENT,
            ComponentName::class.java
        )?.packageName

        // Only exact package names match, and several names can map to one target; any unlisted
        // package goes to ShareTarget.UNKNOWN.
        return when (packageName) {
            "com.facebook.katana",
            "com.facebook.lite" -> ShareTarget.FACEBOOK
            "com.facebook.orca",
            "com.facebook.mlite" -> ShareTarget.MESSENGER
            "com.twitter.android",
            "com.twitter.android.lite" -> ShareTarget.TWITTER
            "com.whatsapp" -> ShareTarget.WHATSAPP
            "com.google.android.apps.messaging",
            "com.samsung.android.messaging",
            "com.textra",
            "com.p1.chompsms",
            "xyz.klinker.messenger" -> ShareTarget.SMS
            "com.google.android.gm",
            "com.microsoft.office.outlook",
            "com.samsung.android.email.provider",
            "me.bluemail.mail",
            "com.easilydo.mail",
            "ch.protonmail.android",
            "com.pingapp.app" -> ShareTarget.EMAIL
            else -> ShareTarget.UNKNOWN
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)

        intent?.let {
            val contentId: String = it.getStringExtra("content_id") ?: UNKNOWN
            val contentTypeValue = it.getStringExtra("content_type")

            // An intent with no extras bundle at all also gives UNKNOWN.
            val channel: ShareTarget = it.extras?.resolveChannel() ?: ShareTarget.UNKNOWN

            // Without shared_url nothing is tracked, whatever the other extras hold.
            it.getStringExtra("shared_url")?.let { sharedUrl ->
                val resolvedContentSource: ContentSource
                val resolvedContentType: String?
                if (contentTypeValue == "article") {
                    resolvedContentType = null // articles are tracked without an item type
                    val contentSourceValue: String = it.getStringExtra("content_source") ?: ContentSource.UNKNOWN.value

                    // CORE_MEDIA is used only when fromValue returns null. A missing extra is
                    // first replaced by ContentSource.UNKNOWN.value, so the result in that case
                    // depends on fromValue.
                    resolvedContentSource = ContentSource.fromValue(contentSourceValue) ?: ContentSource.CORE_MEDIA
                } else {
                    // Example: a non-article share with no content_type extra is sent with
                    // ContentType.SCREEN.value as its category.
                    resolvedContentType = contentTypeValue ?: ContentType.SCREEN.value

                    // Unlike the article branch, a value that fromValue does not recognise falls
                    // back to ContentSource.UNKNOWN.
                    resolvedContentSource = ContentSource.fromValue(
                        it.getStringExtra("content_source") ?: ContentSource.UNKNOWN.value
                    ) ?: ContentSource.UNKNOWN
                }

                // Shares always send the value 0.0 and no link data.
                analytics.trackShare(
                    shareArgs = ShareEvent(
                        category = resolvedContentType,
                        contentId = contentId,
                        contentSource = resolvedContentSource,
                        value = 0.0,
                        shareApplication = channel,
                        linkData = null,
                        url = sharedUrl
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Content id sent when the intent has no content_id extra.
         */
        private const val UNKNOWN = "unknown"
    }
}
