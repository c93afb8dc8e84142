package androidx.transition

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.support.v4.media.session.MediaSessionCompat
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import au.net.rentatia.dls.dlscomponents.cards.data.ItemProperties
import au.net.rentatia.dls2.articlelist.CardListSectionItem
import au.net.rentatia.recommendations.RecommendationsAPIInterface
import com.amazonaws.util.StringUtils
import com.bumptech.glide.load.ImageHeaderParser
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.lang.reflect.Method
import java.util.Locale
import java.util.Objects
import kotlin.NoWhenBranchMatchedException
import unnamed.Analytics
import unnamed.AnalyticsController
import unnamed.AnalyticsTracker
import unnamed.AppFonts
import unnamed.LocationPromptContent
import unnamed.PreferenceStore
import unnamed.PreferencesHelper
import unnamed.SubscriptionClickAction
import unnamed.SubscriptionState
import unnamed.SubscriptionStateDescription
import unnamed.`in`
import unnamed.b30
import unnamed.be0
import unnamed.bf
import unnamed.cg
import unnamed.d73
import unnamed.es7
import unnamed.hp2
import unnamed.ie0
import unnamed.j60
import unnamed.kf2
import unnamed.ll
import unnamed.ln
import unnamed.lo
import unnamed.mv
import unnamed.n33
import unnamed.no
import unnamed.p63
import unnamed.q63
import unnamed.qv
import unnamed.r81
import unnamed.s90
import unnamed.t31
import unnamed.t80
import unnamed.ty2
import unnamed.u60
import unnamed.ui0
import unnamed.uq
import unnamed.ut2
import unnamed.x30
import unnamed.yv2
import unnamed.za0

object CanvasUtils {



    @JvmField
    var d: PreferenceStore? = null

    @JvmField
    var e: kf2? = null


    /**
     * converts a [ItemProperties] into a [CardListSectionItem.TeaserType] value.
     */
    @JvmStatic
    fun ItemProperties.q0(): CardListSectionItem.TeaserType {
        return when {
            // The prefixes are tested in order, without regard to case. A null teaser matches none
            // of them and gives NONE. Lowercasing with Locale.US keeps the device locale from
            // changing letters before the comparison.
            titleTeaser?.lowercase(Locale.US)?.startsWith("live:") == true -> {
                CardListSectionItem.TeaserType.LIVE
            }

            titleTeaser?.lowercase(Locale.US)?.startsWith("opinion:") == true -> {
                CardListSectionItem.TeaserType.OPINION
            }

            titleTeaser?.lowercase(Locale.US)?.startsWith("analysis:") == true -> {
                CardListSectionItem.TeaserType.ANALYSIS
            }

            else -> CardListSectionItem.TeaserType.NONE
        }
    }

    /**
     * Shows the compact location prompt when [isUS] is set and the full one otherwise.
     */
    @JvmStatic
    fun r(
            isUS: Boolean,
            onSetLocationClicked: () -> Unit,
            modifier: qv?,
            composer: no,
            changed: Int,
            defaults: Int
    ) {
        val restartComposer = composer.o(1019588121)
        // Bits 1, 2 and 4 of defaults mark isUS, onSetLocationClicked and modifier as left at
        // their defaults. Their dirty slots are then forced to 3 (6, 0x30, 0x180), with no N or c
        // check.
        var dirty = if ((defaults and 1) != 0) {
            changed or 6
        } else if ((changed and 0xe) == 0) {
            (if (restartComposer.c(isUS)) 4 else 2) or changed
        } else {
            changed
        }
        if ((defaults and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (restartComposer.N(onSetLocationClicked)) 32 else 16)
        }
        val modifierDefault = defaults and 4
        if (modifierDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (restartComposer.N(modifier)) 256 else 128)
        }
        var currentModifier = modifier
        // The 0x2db mask keeps bit 0 and the low two bits of each three-bit slot. Skipping needs
        // every slot to read 2 and bit 0 to be clear.
        if (((dirty and 0x2db) xor 0x92) == 0 && restartComposer.r()) {
            restartComposer.z()
        } else {
            // The default modifier is applied only when the call is not skipped. Whichever value
            // ends up in currentModifier is what re-entry passes on.
            if (modifierDefault != 0) {
                currentModifier = qv.a.a
            }
            if (isUS) {
                restartComposer.e(1019588420)
                // Shifting by 3 moves the onSetLocationClicked slot to 0xe and the modifier slot
                // to 0x70, matching t's parameter order.
                val shifted = dirty shr 3
                t(onSetLocationClicked, currentModifier, restartComposer, (shifted and 0x70) or (shifted and 0xe), 0)
                restartComposer.K()
            } else if (!isUS) {
                restartComposer.e(1019588553)
                // s takes the modifier first, so its slot moves down from 0x380 to 0xe. The
                // callback stays at 0x70 because it is second in both functions.
                s(currentModifier, onSetLocationClicked, restartComposer, (dirty and 0x70) or ((dirty shr 6) and 0xe))
                restartComposer.K()
            } else {
                restartComposer.e(1019588679)
                restartComposer.K()
            }
        }
        val finalModifier = currentModifier
        val scope = restartComposer.v()
        if (scope != null) {
            scope.a { scopeComposer: no, _: Int ->
                r(isUS, onSetLocationClicked, finalModifier, scopeComposer, changed or 1, defaults)
            }
        }
    }

    /**
     * A counter to track how many times the app has been launched.
     * Every 10th launch resets the counter and tracks the user's topic interests.
     */
    @JvmStatic
    fun r1(context: Context) {
        if (d == null) {
            d = PreferenceStore(PreferencesHelper(context, context.packageName + "_preferences"))
        }
        val store = d!!
        val launchCount = store.preferences.getInt(PreferencesHelper.Key.LAUNCH_COUNT, 0)
        // The stored count runs 0..9. From a fresh store, the tenth launch reads 9, stores 0 again
        // and sends the topics, so they go out once every ten launches.
        val shouldSendUserTopics = if (launchCount >= 9) {
            store.setLaunchCount(0)
            true
        } else {
            store.setLaunchCount(launchCount + 1)
            false
        }
        if (shouldSendUserTopics) {
            // "top_stories" always comes first. For topics a and b the payload is ["top_stories",
            // "a", "b"], and with no topics it is ["top_stories"].
            val topics = if (d!!.getTopics().size > 0) {
                "[\"top_stories\", \"${TextUtils.join("\", \"", d!!.getTopics())}\"]"
            } else {
                "[\"top_stories\"]"
            }
            Objects.requireNonNull(AnalyticsTracker.instance())
            val controller: AnalyticsController = Analytics.controller
            controller.enqueue(AnalyticsController.UserTopicsTask(controller, topics, 0.0))
            es7.c("AnalyticsController", " - trackUserTopics($topics)")
        }
    }

    /**
     * Lays out the full location prompt.
     */
    @JvmStatic
    fun s(modifier: qv?, onSetLocationClicked: () -> Unit, composer: no, changed: Int) {
        val restartComposer = composer.o(1493786682)
        var dirty = if ((changed and 0xe) == 0) {
            (if (restartComposer.N(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (restartComposer.N(onSetLocationClicked)) 32 else 16)
        }
        // Skipping needs both slots, 0xe for the modifier and 0x70 for the callback, to read 2 and
        // bit 0 to be clear.
        if (((dirty and 0x5b) xor 0x12) == 0 && restartComposer.r()) {
            restartComposer.z()
        } else {
            w(LocationPromptContent.fullIcon, LocationPromptContent.fullTitle, LocationPromptContent.fullBody,
                    onSetLocationClicked, modifier, restartComposer,
                    ((dirty shl 6) and 0x1c00) or ((dirty shl 12) and 0xe000), 0)
        }
        val scope = restartComposer.v()
        if (scope != null) {
            scope.a { scopeComposer: no, _: Int ->
                s(modifier, onSetLocationClicked, scopeComposer, changed or 1)
            }
        }
    }


    /**
     * Lays out the compact location prompt.
     */
    @JvmStatic
    fun t(onSetLocationClicked: () -> Unit, modifier: qv?, composer: no, changed: Int, defaults: Int) {
        val restartComposer = composer.o(586213578)
        var dirty = if ((defaults and 1) != 0) {
            changed or 6
        } else if ((changed and 0xe) == 0) {
            (if (restartComposer.N(onSetLocationClicked)) 4 else 2) or changed
        } else {
            changed
        }
        val modifierDefault = defaults and 2
        if (modifierDefault != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (restartComposer.N(modifier)) 32 else 16)
        }
        var currentModifier = modifier
        if (((dirty and 0x5b) xor 0x12) == 0 && restartComposer.r()) {
            restartComposer.z()
        } else {
            if (modifierDefault != 0) {
                currentModifier = qv.a.a
            }
            // One shift by 9 moves the callback slot from 0xe to 0x1c00 and the modifier slot from
            // 0x70 to 0xe000.
            val shifted = dirty shl 9
            w(null, LocationPromptContent.compactTitle, LocationPromptContent.compactBody, onSetLocationClicked,
                    currentModifier, restartComposer, (shifted and 0x1c00) or (shifted and 0xe000), 1)
        }
        val scope = restartComposer.v()
        if (scope != null) {
            val finalModifier = currentModifier
            scope.a { scopeComposer: no, _: Int ->
                t(onSetLocationClicked, finalModifier, scopeComposer, changed or 1, defaults)
            }
        }
    }


}
