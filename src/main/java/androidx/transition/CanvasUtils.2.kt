package androidx.transition

import android.support.v4.media.session.MediaSessionCompat
import android.view.LayoutInflater
import android.view.ViewGroup
import au.net.rentatia.apollo.homescreen.topstories.model.BindableWebCard
import unnamed.CachedService
import unnamed.CardClickHandler
import unnamed.CardModel
import unnamed.CardWebBindableBinding
import unnamed.LambdaBase0
import unnamed.LambdaFunction1
import unnamed.LambdaFunction2
import unnamed.LambdaFunction3
import unnamed.RestartScope
import unnamed.UiComposer
import unnamed.UiModifier
import unnamed.UnitValue
import com.amazonaws.regions.Region
import unnamed.ConsentManager
import unnamed.SettingsInitializer

object CanvasUtils {



    @JvmField
    var e: CachedService? = null



    @JvmStatic
    fun H(model: CardModel.Web, clickHandler: CardClickHandler, modifier: UiModifier?, composer: UiComposer, changed: Int, defaults: Int) {
        val group = composer.startRestartGroup(-178754398)
        var cardModifier = modifier
        // Bit 2 (4) of defaults means the modifier was left out. It is the third parameter.
        if ((defaults and 4) != 0) {
            cardModifier = UiModifier.Companion
        }
        val bindContent = object : LambdaBase0(1), LambdaFunction1<CardWebBindableBinding, UnitValue> {
            override fun invoke(binding: CardWebBindableBinding): UnitValue {
                // A new BindableWebCard is built on every bind, so binding keeps no state between
                // calls.
                BindableWebCard(binding, model, clickHandler).bind()
                return UnitValue.INSTANCE
            }
        }
        // Inflates the web card layout for the hosted view binding
        val inflateBinding = object : LambdaFunction3<LayoutInflater, ViewGroup, Boolean, CardWebBindableBinding> {
            override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): CardWebBindableBinding {
                return CardWebBindableBinding.inflate(inflater, parent, attachToParent)
            }
        }
        // The modifier is this function's third argument (bits 7–9) but the callee's second (bits
        // 4–6). Shifting right by 3 moves its slot, e.g. 0x380 becomes 0x70.
        MediaSessionCompat.a(inflateBinding, cardModifier, bindContent, group, (changed shr 3) and 0x70, 0)
        val scope: RestartScope? = group.endRestartGroup()
        if (scope != null) {
            val finalModifier = cardModifier
            scope.updateScope(object : LambdaBase0(2), LambdaFunction2<UiComposer, Int, UnitValue> {
                override fun invoke(nextComposer: UiComposer, nextChanged: Int): UnitValue {
                    H(model, clickHandler, finalModifier, nextComposer, changed or 1, defaults)
                    return UnitValue.INSTANCE
                }
            })
        }
    }

    // Moved from CanvasUtils.kt until they compile there
    @JvmField
    var cacheStore: SettingsInitializer? = null
    @JvmField
    var analyticsLogger: ConsentManager? = null

    @JvmStatic
    fun putRegionValues(region: Region, service: String, endpoint: String, bypass: Boolean, secureEndpoint: Boolean) {
        val endpoints = region.c
        val bypassFlags = region.d
        val secureFlags = region.e
        // All three maps are keyed by the same service name; an existing entry for that service is
        // overwritten in each.
        endpoints[service] = endpoint
        bypassFlags[service] = bypass
        secureFlags[service] = secureEndpoint
    }

}
