package androidx.transition

import analytics2.LaunchSource
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import app.resources.DrawableIds
import app.settings.notifications.SubscriptionState
import au.net.rentatia.apollo.domain.models.ArticleProperties
import au.net.rentatia.dls.dlscomponents.cards.data.ItemProperties
import au.net.rentatia.recommendations.RecommendationsAPIInterface
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import retrofit2.Retrofit
import unnamed.DurationText
import unnamed.NamedItem

object CanvasUtils {

    @JvmField
    var cachedMethod: Method? = null
    @JvmField
    var cachedMethodB: Method? = null
    @JvmField
    var barrierMethodsResolved = false
    @JvmField
    var recommendationsApi: RecommendationsAPIInterface? = null

    @JvmField
    var retrofitClient: Retrofit? = null

    /**
     * Splits a duration in seconds into minutes and seconds.
     *
     * @param durationInSeconds The total duration in seconds.
     * @param useMinutesAndSeconds Whether a duration with both parts keeps its seconds.
     * @return The duration parts, or null when there is nothing to show.
     */
    @JvmStatic
    fun formatDuration(durationInSeconds: Int, useMinutesAndSeconds: Boolean): DurationText? {
        if (durationInSeconds <= 0) return null // No output for non-positive durations

        // Seconds are split off, not rounded: 125 gives 2 and 5, 120 gives 2 and 0, 45 gives 0 and
        // 45.
        val minutes = durationInSeconds / 60
        val seconds = durationInSeconds % 60

        return when {
            minutes > 0 && seconds > 0 -> {
                if (useMinutesAndSeconds) {
                    DurationText.MinutesAndSeconds(minutes, seconds)
                } else {
                    // Without useMinutesAndSeconds the seconds are dropped, so 125 becomes
                    // Minutes(2), not 3.
                    DurationText.Minutes(minutes)
                }
            }
            // The duration is positive here, so seconds <= 0 only means a whole number of minutes.
            minutes > 0 && seconds <= 0 -> {
                DurationText.Minutes(minutes)
            }
            minutes <= 0 && seconds > 0 -> {
                DurationText.Seconds(seconds)
            }
            else -> {
                null
            }
        }
    }

    @JvmStatic
    fun getScreenWidth(activity: Activity): Int {
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Width in physical pixels of the default display, as filled in by getMetrics.
        return displayMetrics.widthPixels
    }

    /**
     * On Q and later the public enableZ/disableZ are used. Pie always throws. Older releases fall
     * back to the hidden barrier methods.
     */
    @JvmStatic
    @JvmName("enableZ") // the name androidx.transition's own classes call
    fun Canvas.setReorderBarrier(enable: Boolean) = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
            if (enable) {
                enableZ()
            } else {
                disableZ()
            }
        }

        Build.VERSION.SDK_INT == Build.VERSION_CODES.P -> {
            throw IllegalStateException("This method doesn't work on Pie!")
        }

        else -> {
            // Older releases only offer the barriers through hidden Canvas methods
            if (!barrierMethodsResolved) {
                try {
                    cachedMethod = Canvas::class.java.getDeclaredMethod("insertReorderBarrier")
                        .apply {
                            isAccessible = true
                        }
                    cachedMethodB = Canvas::class.java.getDeclaredMethod("insertInorderBarrier")
                        .apply {
                            isAccessible = true
                        }
                } catch (e: NoSuchMethodException) {
                }

                barrierMethodsResolved = true
            }

            try {
                if (enable) {
                    // A null Method makes this a no-op, so a missing hidden method never throws
                    // here.
                    cachedMethod?.invoke(this)
                }
                if (!enable) {
                    cachedMethodB?.invoke(this)
                }
            } catch (e: IllegalAccessException) {
                // Inaccessible hidden methods are ignored
            } catch (e: InvocationTargetException) {
                // An exception thrown inside the hidden method is rethrown wrapped, with the
                // original as the cause.
                val targetException = e.cause
                throw RuntimeException(targetException)
            }
            Unit
        }
    }

    @JvmStatic
    fun F0(value: String?, alternate: () -> String): String {
        // The alternate is invoked only when value is null or blank. Whitespace-only strings count
        // as blank here.
        return if (value == null || value.isBlank()) alternate.invoke() else value
    }

    @JvmStatic
    fun N0(type: String?): Boolean {
        if (type == null) {
            return false
        }
        if (type.equals("teaser", ignoreCase = true)) {
            return false
        }
        if (type.equals("article", ignoreCase = true)) {
            return false
        }
        return !type.equals("video", ignoreCase = true)
    }

    /**
     * Finds the [LaunchSource] whose name matches [value], ignoring case.
     */
    @JvmStatic
    fun r0(value: String?): LaunchSource? {
        // A null or empty value returns null without scanning the values.
        if (value != null && value.length != 0) {
            val values = LaunchSource.values()
            for (index in values.indices) {
                val candidate = values[index]
                if (candidate.toString().equals(value, ignoreCase = true)) {
                    return candidate
                }
            }
        }
        return null
    }

    fun v1(value: String): Uri {
        val uri = Uri.parse(value)
        return uri
    }

    /**
     * Returns the primary name, else the secondary name, else an empty string.
     */
    fun k0(item: NamedItem): String {
        // Only null falls through, so an empty primaryName is returned as is. Both being null gives
        // "".
        return item.primaryName() ?: item.secondaryName() ?: ""
    }

    @JvmStatic
    fun toSubscriptionState(subscribed: Boolean) = if (subscribed) {
        SubscriptionState.Subscribed
    } else {
        SubscriptionState.Unsubscribed
    }

    @JvmStatic
    fun ArticleProperties.isVideoArticle(): Boolean {
        // The match ignores case, so "Video" and "VIDEO" count as video too.
        return docType.equals("video", ignoreCase = true)
    }

    @JvmStatic
    fun ItemProperties.isVideoItem(): Boolean {
        return docType.equals("video", ignoreCase = true)
    }

    @JvmStatic
    fun ImageView.loadImageOffline(imageSource: String?) {
        val context: Context? = context
        // An empty or null source hides the view instead of loading. A non-empty source makes the
        // view visible again, which matters for recycled views.
        if (TextUtils.isEmpty(imageSource)) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            val creator = Picasso.get().load(imageSource)
            creator.error(DrawableIds.card_error_drawable)
            creator.placeholder(DrawableIds.card_loading_drawable)
            // With no Context or no active connected network, the image is loaded with the OFFLINE
            // policy. When connected, it uses NO_CACHE.
            val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val activeNetwork: NetworkInfo? = manager?.activeNetworkInfo

            val networkPolicy: NetworkPolicy? =
                if (activeNetwork != null && activeNetwork.isConnected) {
                    NetworkPolicy.NO_CACHE
                } else {
                    NetworkPolicy.OFFLINE
                }
            if (networkPolicy == null) {
                throw IllegalArgumentException("Network policy cannot be null.")
            }
            // The policy bit is OR-ed into any bits already set on the request, not put in their
            // place.
            creator.networkPolicy(networkPolicy)
            creator.into(this, null)
        }
    }

    // Keeps only the pairs whose value is not null.
    fun <K, V> nonNullPairsToMap(vararg pairs: Pair<K, V>): Map<K, V> {
        if (pairs.isEmpty()) {
            return emptyMap()
        }
        val arrayList = ArrayList<Pair<K, V>>()
        for (pair in pairs) {
            val value = pair.second
            if (value != null) {
                arrayList.add(pair)
            }
        }
        // With duplicate keys, toMap keeps the last non-null pair.
        return arrayList.toMap()
    }
}
