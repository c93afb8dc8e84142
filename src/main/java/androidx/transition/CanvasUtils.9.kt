@file:JvmName("CanvasUtils")

package androidx.transition

import android.net.Uri
import android.support.v4.media.session.MediaSessionCompat
import au.net.rentatia.recommendations.RecommendationsAPIInterface
import com.amazonaws.ClientConfiguration
import com.bumptech.glide.load.ImageHeaderParser
import java.io.IOException
import java.lang.reflect.Method
import java.net.URI
import java.net.URISyntaxException
import java.util.Objects

import kotlin.NoWhenBranchMatchedException

import retrofit2.Converter
import retrofit2.Retrofit

import unnamed.Alignments
import unnamed.AnalyticsHelper
import unnamed.AppBars
import unnamed.Arrangements
import unnamed.BackBarSingletons
import unnamed.BoxLayout
import unnamed.ButtonLabelContent
import unnamed.ButtonRowScope
import unnamed.Buttons
import unnamed.CheckState
import unnamed.ColorLocals
import unnamed.ComposableContent
import unnamed.CompositionLocals
import unnamed.FontWeightValue
import unnamed.HeaderReader
import unnamed.ItemKeyLambda
import unnamed.LambdaBase0
import unnamed.LambdaFunction0
import unnamed.LambdaFunction1
import unnamed.LambdaFunction2
import unnamed.LambdaFunction3
import unnamed.LambdaFunction4
import unnamed.LazyListBuilder
import unnamed.NodeApplier
import unnamed.RemainingTopicKey
import unnamed.RowLayout
import unnamed.RxCallAdapters
import unnamed.SchedulerProvider
import unnamed.SettingsInitializer
import unnamed.SizeModifiers
import unnamed.SkippableUpdater
import unnamed.SurfacedTopicKey
import unnamed.TextAlignment
import unnamed.TextStyleProvider
import unnamed.TextStyleSpec
import unnamed.TextUtilsKt
import unnamed.ToggleState
import unnamed.TopicHeaders
import unnamed.TopicItem
import unnamed.TopicRowItems
import unnamed.TypographyLocals
import unnamed.UiComposer
import unnamed.UiModifier
import unnamed.UiNode
import unnamed.UnitValue

@JvmField
var d: SettingsInitializer? = null
@JvmField
var e: AnalyticsHelper? = null

/**
 * converterFactory is only used by the call that builds the client. Later calls return the cached
 * instance and ignore their argument, and passing null adds no converter.
 */
fun w0(converterFactory: Converter.Factory?): Retrofit? {
    // The client is built once and cached
    if (CanvasUtils.retrofitClient == null) {
        val scheduler = SchedulerProvider.defaultScheduler
        // A null scheduler throws a NullPointerException with this message before anything is
        // built, and retrofitClient stays null.
        Objects.requireNonNull(scheduler, "scheduler == null")
        RxCallAdapters(scheduler)

        val api = Retrofit.Builder()
        api.baseUrl("https://recommendations.app.example")
        val factory2 = RxCallAdapters.create()
        api.callAdapterFactories().add(factory2)
        if (converterFactory != null) {
            api.converterFactories().add(converterFactory)
        }
        CanvasUtils.retrofitClient = api.build()
    }
    return CanvasUtils.retrofitClient
}

fun CheckState.u1(): ToggleState {
    // The mapping relies on the declaration order of CheckState's first three constants: 0 is On,
    // 1 is Off and 2 is Indeterminate. Reordering them flips the toggle state, and any other
    // ordinal throws NoWhenBranchMatchedException.
    return when (this.ordinal) {
        0 -> ToggleState.On
        1 -> ToggleState.Off
        2 -> ToggleState.Indeterminate
        else -> throw NoWhenBranchMatchedException()
    }
}


fun u(onBackPressed: LambdaFunction0<UnitValue>, composer: UiComposer, changed: Int) {
    val restartComposer = composer.startRestartGroup(-1613787072)
    // Bit flags recording which arguments changed since the last composition
    val realChanged: Int = if ((changed and 0xe) == 0) {
        (if (restartComposer.changed(onBackPressed)) 4 else 2) or changed
    } else {
        changed
    }
    // This function has one argument, so only slot 0 and bit 0 count. A value of 2 means the
    // argument is unchanged and no restart was forced.
    if ((2 xor (realChanged and 0xb)) == 0 && restartComposer.isSkipping()) {
        restartComposer.skipToGroupEnd()
    } else {
        val barColor = restartComposer.consume(ColorLocals.localColors).surface()
        val singletons = BackBarSingletons.INSTANCE
        val flags = realChanged
        val navigationContent = object : LambdaBase0(2), LambdaFunction2<UiComposer, Int, UnitValue> {
            override fun invoke(innerComposer: UiComposer, innerChanged: Int): UnitValue {
                if (((innerChanged and 0xb) xor 2) == 0 && innerComposer.isSkipping()) {
                    innerComposer.skipToGroupEnd()
                } else {
                    // Only slot 0 of the flags is passed on, which is the onBackPressed comparison
                    // result.
                    d(onBackPressed, innerComposer, flags and 0xe)
                }
                return UnitValue.INSTANCE
            }
        }
        AppBars.topAppBar(
            BackBarSingletons.titleContent,
            null,
            MediaSessionCompat.G1(restartComposer, -819894821, true, navigationContent) as LambdaFunction2<UiComposer, Int, UnitValue>,
            null,
            barColor,
            0L,
            0.0f,
            restartComposer,
            384,
            106
        )
    }
    // Register the restart lambda that recomposes this function
    val endRestartGroup = restartComposer.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(object : LambdaBase0(2), LambdaFunction2<UiComposer, Int, UnitValue> {
            override fun invoke(composer2: UiComposer, changed2: Int): UnitValue {
                // Bit 0 is set on restart. The skip test above requires bit 0 to be clear, so a
                // restarted call always runs its body.
                u(onBackPressed, composer2, changed or 1)
                return UnitValue.INSTANCE
            }
        })
    }
}

fun v(
        surfacedTopics: List<TopicItem>,
        remainingTopics: List<TopicItem>,
        onTopicSubscriptionChanged: LambdaFunction2<in String, in Boolean, UnitValue>,
        composer: UiComposer,
        changed: Int
) {
    val restartComposer = composer.startRestartGroup(-73091448)
    val modifierFlags = UiModifier.defaultFlags
    val listContent = object : LambdaBase0(1), LambdaFunction1<LazyListBuilder, UnitValue> {
        override fun invoke(lazyScope: LazyListBuilder): UnitValue {
            val headers = TopicHeaders.INSTANCE
            // Surfaced topics
            lazyScope.item(null, TopicHeaders.surfacedHeader)
            val surfaced = surfacedTopics
            val key = SurfacedTopicKey.INSTANCE
            val onChanged = onTopicSubscriptionChanged
            // Both topic groups receive the same caller flags.
            val surfacedFlags = changed
            lazyScope.items(
                surfaced.size,
                if (key != null) ItemKeyLambda(0, key, surfaced) else null,
                MediaSessionCompat.H1(-985537599, true, TopicRowItems(0, surfacedFlags, surfaced, onChanged))
                        as LambdaFunction4<Any?, Int, UiComposer, Int, UnitValue>
            )
            // Remaining topics
            lazyScope.item(null, TopicHeaders.remainingHeader)
            val remaining = remainingTopics
            val key2 = RemainingTopicKey.INSTANCE
            val onChanged2 = onTopicSubscriptionChanged
            val remainingFlags = changed
            lazyScope.items(
                remaining.size,
                if (key2 != null) ItemKeyLambda(1, key2, remaining) else null,
                MediaSessionCompat.H1(-985537599, true, TopicRowItems(1, remainingFlags, remaining, onChanged2))
                        as LambdaFunction4<Any?, Int, UiComposer, Int, UnitValue>
            )
            return UnitValue.INSTANCE
        }
    }
    MediaSessionCompat.D(
        SizeModifiers.fillMaxWidth(UiModifier.Empty.INSTANCE, 0.0f, 1),
        null,
        null,
        false,
        null,
        null,
        null,
        listContent,
        restartComposer,
        6,
        126
    )
    val endRestartGroup = restartComposer.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(object : LambdaBase0(2), LambdaFunction2<UiComposer, Int, UnitValue> {
            override fun invoke(composer2: UiComposer, changed2: Int): UnitValue {
                // Bit 0 is set as in u, so a restart never takes a skip path.
                v(surfacedTopics, remainingTopics, onTopicSubscriptionChanged, composer2, changed or 1)
                return UnitValue.INSTANCE
            }
        })
    }
}


fun w(
    leading: LambdaFunction2<in UiComposer, in Int, UnitValue>?,
    center: LambdaFunction2<in UiComposer, in Int, UnitValue>?,
    trailing: LambdaFunction2<in UiComposer, in Int, UnitValue>?,
    onClick: LambdaFunction0<UnitValue>?,
    modifier: UiModifier?,
    composer: UiComposer,
    changed: Int,
    defaults: Int
) {
    var realChanged = changed
    val restartComposer = composer.startRestartGroup(1037159683)
    // Bits of "defaults" mark arguments for which the caller relied on the default value
    val leadingDefault = defaults and 1
    var leadingContent: LambdaFunction2<in UiComposer, in Int, UnitValue>?
    if (leadingDefault != 0) {
        // A defaulted argument gets 6 written into its slot, shifted 3 bits per argument: 6, 0x30,
        // 0x180, 0xc00 and 0x6000. This keeps it out of the equality check below.
        realChanged = changed or 6
        leadingContent = leading
    } else if ((changed and 0xe) == 0) {
        leadingContent = leading
        // When the caller left slot 0 empty, the composer compares the value itself and records 4
        // if it changed or 2 if it did not.
        realChanged = (if (restartComposer.changed(leading)) 4 else 2) or changed
    } else {
        leadingContent = leading
    }
    if ((defaults and 2) != 0) {
        realChanged = realChanged or 0x30
    } else if ((changed and 0x70) == 0) {
        realChanged = realChanged or (if (restartComposer.changed(center)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        realChanged = realChanged or 0x180
    } else if ((changed and 0x380) == 0) {
        realChanged = realChanged or (if (restartComposer.changed(trailing)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        realChanged = realChanged or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        realChanged = realChanged or (if (restartComposer.changed(onClick)) 2048 else 1024)
    }
    val modifierDefault = defaults and 0x10
    var modifierValue: UiModifier?
    if (modifierDefault != 0) {
        realChanged = realChanged or 0x6000
        modifierValue = modifier
    } else if ((0xe000 and changed) == 0) {
        modifierValue = modifier
        realChanged = realChanged or (if (restartComposer.changed(modifier)) 16384 else 8192)
    } else {
        modifierValue = modifier
    }
    // Each argument owns a 3-bit slot starting at bit 1 (0xe, 0x70, 0x380, 0x1c00, 0xe000). 0xb6db
    // keeps bit 0 plus the low and high bit of every slot, and 0x2492 is the value 2 in all five
    // slots. So the body is skipped only when bit 0 is clear, every argument reads as unchanged,
    // and the composer allows skipping.
    if (((0xb6db and realChanged) xor 0x2492) == 0 && restartComposer.isSkipping()) {
        restartComposer.skipToGroupEnd()
    } else {
        // Defaults are substituted only after the skip decision. A defaulted leading becomes null,
        // and a defaulted modifier becomes UiModifier.Empty.INSTANCE.
        if (leadingDefault != 0) {
            leadingContent = null
        }
        if (modifierDefault != 0) {
            modifierValue = UiModifier.Empty.INSTANCE
        }
        val rowModifier = MediaSessionCompat.a5(modifierValue, 0.0f, 16.0f, 0.0f, 14.0f, 5)
        val alignmentDefaults = Alignments.DEFAULTS
        val alignment = Alignments.Defaults.verticalCenter
        restartComposer.startReplaceableGroup(-1113031299)
        val rowInstance = Arrangements.INSTANCE
        val rowPolicy = RowLayout.measurePolicy(Arrangements.start, alignment, restartComposer, 0)
        restartComposer.startReplaceableGroup(1376089335)
        val densityLocal = CompositionLocals.density
        val density = restartComposer.consume(densityLocal)
        val directionLocal = CompositionLocals.layoutDirection
        val layoutDirection = restartComposer.consume(directionLocal)
        val nodeSetters = UiNode.SETTERS
        val nodeFactory = UiNode.Setters.factory
        val rowContent = MediaSessionCompat.y4(rowModifier)
        // Nodes are emitted only into a NodeApplier. Any other applier ends in a
        // NullPointerException before a node is started.
        if (restartComposer.currentApplier() !is NodeApplier) {
            MediaSessionCompat.c4()
            throw NullPointerException()
        }
        // Emit the row node, creating it on first composition
        restartComposer.startNode()
        if (restartComposer.inserting()) {
            restartComposer.createNode(nodeFactory)
        } else {
            restartComposer.useNode()
        }
        TextUtilsKt.beginNodeUpdate(restartComposer, restartComposer, "composer", nodeSetters)
        val setPolicy = UiNode.Setters.setPolicy
        MediaSessionCompat.I5(restartComposer, rowPolicy, setPolicy)
        val setDensity = UiNode.Setters.setDensity
        MediaSessionCompat.I5(restartComposer, density, setDensity)
        val setDirection = UiNode.Setters.setLayoutDirection
        val rowUpdater = TextUtilsKt.finishNodeUpdate(restartComposer, layoutDirection, setDirection, restartComposer, "composer", restartComposer)
        (rowContent as Any as ComposableContent).invoke(rowUpdater, restartComposer, 0)
        restartComposer.startReplaceableGroup(2058660585)
        restartComposer.startReplaceableGroup(276693241)
        if (leadingContent != null) {
            // Each branch opens a group with its own key, so the null and non-null shapes of
            // leading occupy different groups.
            restartComposer.startReplaceableGroup(583439765)
            // Leading's slot is bits 1 to 3, so masking with 0xe hands it over unshifted as the
            // callee's first slot.
            leadingContent.invoke(restartComposer, realChanged and 0xe)
            restartComposer.endReplaceableGroup()
        } else {
            restartComposer.startReplaceableGroup(583439787)
            restartComposer.endReplaceableGroup()
        }
        restartComposer.startReplaceableGroup(2074338554)
        val fontWeights = FontWeightValue.WEIGHTS
        val titleWeight = FontWeightValue.titleWeight
        val titleSize = MediaSessionCompat.I3(24)
        val titleStyle = TextStyleSpec.copyOf(
            restartComposer.consume(TypographyLocals.typography).title, 0L, 0L, titleWeight, null, null, null, null,
            0L, null, null, null, 0L, null, null, TextAlignment(3), null, titleSize, null, 180219
        )
        restartComposer.endReplaceableGroup()
        val flags = realChanged
        val titleContent = object : LambdaBase0(2), LambdaFunction2<UiComposer, Int, UnitValue> {
            override fun invoke(innerComposer: UiComposer, innerChanged: Int): UnitValue {
                if (((innerChanged and 0xb) xor 2) == 0 && innerComposer.isSkipping()) {
                    innerComposer.skipToGroupEnd()
                } else {
                    val boxModifier = SizeModifiers.sizeIn(
                        MediaSessionCompat.a5(UiModifier.Empty.INSTANCE, 0.0f, 20.0f, 0.0f, 0.0f, 13),
                        0.0f, 0.0f, 375.0f, 0.0f, 11
                    )
                    val content = center
                    val contentFlags = flags
                    innerComposer.startReplaceableGroup(-1990474327)
                    val boxPolicy = BoxLayout.rememberPolicy(Alignments.Defaults.boxDefault, false, innerComposer, 0)
                    innerComposer.startReplaceableGroup(1376089335)
                    val boxDensity = innerComposer.consume(CompositionLocals.density)
                    val boxDirection = innerComposer.consume(CompositionLocals.layoutDirection)
                    val boxFactory = UiNode.Setters.factory
                    val boxContent = MediaSessionCompat.y4(boxModifier)
                    if (innerComposer.currentApplier() !is NodeApplier) {
                        MediaSessionCompat.c4()
                        throw NullPointerException()
                    }
                    innerComposer.startNode()
                    if (innerComposer.inserting()) {
                        innerComposer.createNode(boxFactory)
                    } else {
                        innerComposer.useNode()
                    }
                    innerComposer.disableReusing()
                    MediaSessionCompat.I5(innerComposer, boxPolicy, UiNode.Setters.setPolicy)
                    MediaSessionCompat.I5(innerComposer, boxDensity, UiNode.Setters.setDensity)
                    val boxUpdater = TextUtilsKt.finishNodeUpdate(innerComposer, boxDirection, UiNode.Setters.setLayoutDirection, innerComposer, "composer", innerComposer)
                    (boxContent as Any as ComposableContent).invoke(boxUpdater, innerComposer, 0)
                    innerComposer.startReplaceableGroup(2058660585)
                    innerComposer.startReplaceableGroup(-1253629305)
                    // Shifting right by 3 moves center's slot (0x70) down to 0xe. Center has no
                    // null branch, so a null center throws a NullPointerException here.
                    content!!.invoke(innerComposer, (contentFlags shr 3) and 0xe)
                    innerComposer.endReplaceableGroup()
                    innerComposer.endReplaceableGroup()
                    innerComposer.endNode()
                    innerComposer.endReplaceableGroup()
                    innerComposer.endReplaceableGroup()
                }
                return UnitValue.INSTANCE
            }
        }
        TextStyleProvider.provide(
            titleStyle,
            MediaSessionCompat.G1(restartComposer, -819893489, true, titleContent) as LambdaFunction2<UiComposer, Int, UnitValue>,
            restartComposer,
            48
        )
        val buttonBoxModifier = SizeModifiers.sizeIn(
            MediaSessionCompat.a5(UiModifier.Empty.INSTANCE, 0.0f, 10.0f, 0.0f, 0.0f, 13),
            0.0f, 0.0f, 375.0f, 0.0f, 11
        )
        restartComposer.startReplaceableGroup(-1990474327)
        val buttonBoxPolicy = BoxLayout.rememberPolicy(Alignments.Defaults.boxDefault, false, restartComposer, 0)
        restartComposer.startReplaceableGroup(1376089335)
        val buttonDensity = restartComposer.consume(densityLocal)
        val buttonDirection = restartComposer.consume(directionLocal)
        val buttonBoxContent = MediaSessionCompat.y4(buttonBoxModifier)
        if (restartComposer.currentApplier() !is NodeApplier) {
            MediaSessionCompat.c4()
            throw NullPointerException()
        }
        restartComposer.startNode()
        if (restartComposer.inserting()) {
            restartComposer.createNode(nodeFactory)
        } else {
            restartComposer.useNode()
        }
        restartComposer.disableReusing()
        MediaSessionCompat.I5(restartComposer, buttonBoxPolicy, setPolicy)
        MediaSessionCompat.I5(restartComposer, buttonDensity, setDensity)
        MediaSessionCompat.I5(restartComposer, buttonDirection, setDirection)
        restartComposer.enableReusing()
        val buttonUpdater = SkippableUpdater<UiNode>(restartComposer)
        (buttonBoxContent as Any as ComposableContent).invoke(buttonUpdater, restartComposer, 0)
        restartComposer.startReplaceableGroup(2058660585)
        restartComposer.startReplaceableGroup(-1253629305)
        val buttonLabel = object : LambdaBase0(3), LambdaFunction3<ButtonRowScope, UiComposer, Int, UnitValue> {
            override fun invoke(buttonScope: ButtonRowScope, innerComposer: UiComposer, buttonChanged: Int): UnitValue {
                if (((buttonChanged and 0x51) xor 0x10) == 0 && innerComposer.isSkipping()) {
                    innerComposer.skipToGroupEnd()
                } else {
                    innerComposer.startReplaceableGroup(576064776)
                    val buttonStyle = innerComposer.consume(TypographyLocals.typography).button
                    val labelWeights = FontWeightValue.WEIGHTS
                    val labelStyle = TextStyleSpec.copyOf(
                        buttonStyle, 0L, 0L, FontWeightValue.titleWeight, null, null, null, null,
                        MediaSessionCompat.I3(1), null, null, null, 0L, null, null, TextAlignment(3), null, 0L, null,
                        245627
                    )
                    innerComposer.endReplaceableGroup()
                    TextStyleProvider.provide(
                        labelStyle,
                        MediaSessionCompat.G1(innerComposer, -819893882, true, ButtonLabelContent(trailing, flags))
                                as LambdaFunction2<UiComposer, Int, UnitValue>,
                        innerComposer,
                        48
                    )
                }
                return UnitValue.INSTANCE
            }
        }
        // onClick's slot (0x1c00) is shifted right by 9 into 0xe before it is passed to the
        // button.
        Buttons.textButton(
            onClick, null, false, null, null, null, null, null,
            MediaSessionCompat.G1(restartComposer, -819894186, true, buttonLabel),
            restartComposer, ((realChanged shr 9) and 0xe) or 0x30000000, 510
        )
        // This closes everything opened for the button box and then for the row, innermost first.
        // Every startReplaceableGroup and startNode above needs exactly one matching end here, or
        // the composer's group stack goes out of step.
        restartComposer.endReplaceableGroup()
        restartComposer.endReplaceableGroup()
        restartComposer.endNode()
        restartComposer.endReplaceableGroup()
        restartComposer.endReplaceableGroup()
        restartComposer.endReplaceableGroup()
        restartComposer.endReplaceableGroup()
        restartComposer.endNode()
        restartComposer.endReplaceableGroup()
        restartComposer.endReplaceableGroup()
    }
    val endRestartGroup = restartComposer.endRestartGroup()
    if (endRestartGroup != null) {
        // These hold the values after defaults were applied. Because the same defaults mask is
        // passed back, a restart applies the defaults again anyway.
        val restartLeading = leadingContent
        val restartModifier = modifierValue
        endRestartGroup.updateScope(object : LambdaBase0(2), LambdaFunction2<UiComposer, Int, UnitValue> {
            override fun invoke(composer2: UiComposer, changed2: Int): UnitValue {
                // The same rule applies as in u: setting bit 0 prevents the restarted call from
                // skipping.
                w(restartLeading, center, trailing, onClick, restartModifier, composer2, changed or 1, defaults)
                return UnitValue.INSTANCE
            }
        })
    }
}
