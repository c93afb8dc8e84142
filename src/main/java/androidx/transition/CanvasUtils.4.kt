package androidx.transition

import android.net.Uri
import android.support.v4.media.session.MediaSessionCompat
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import au.net.rentatia.dls2.articlelist.CardListSectionItem
import au.net.rentatia.profile.exception.AbcUserParsingException
import au.net.rentatia.profile.model.ABCAccountType
import au.net.rentatia.profile.model.AbcAccount
import au.net.rentatia.profile.model.AbcData
import au.net.rentatia.profile.model.AbcDataProfile
import au.net.rentatia.profile.model.AbcUser
import au.net.rentatia.profile.model.AbcUserCountry
import au.net.rentatia.profile.model.AbcUserGender
import au.net.rentatia.profile.model.AbcUserRegion
import au.net.rentatia.profile.model.AbcUserState
import au.net.rentatia.recommendations.RecommendationsAPIInterface
import au.net.rentatia.terminus.domain.model.AbcUri
import com.gigya.android.sdk.account.models.Profile
import java.lang.reflect.Method
import kotlin.NoWhenBranchMatchedException
import retrofit2.Retrofit
import unnamed.Alignment
import unnamed.AnalyticsLogger
import unnamed.Applier
import unnamed.Arrangement
import unnamed.CacheStore
import unnamed.ColorLocals
import unnamed.Columns
import unnamed.ComponentRegistry
import unnamed.ComposableSingletons
import unnamed.ComposeUiNode
import unnamed.Composer
import unnamed.CompositionLocals
import unnamed.ContentTypeLabels
import unnamed.IconButtons
import unnamed.Locality
import unnamed.Mapper
import unnamed.Modifier
import unnamed.MutableInteractionSource
import unnamed.MutableInteractionSourceImpl
import unnamed.Sizes
import unnamed.SkippableUpdater
import unnamed.SwitchColors
import unnamed.SwitchDefaults
import unnamed.Switches

@JvmField
var analyticsLogger: AnalyticsLogger? = null

@JvmField
var cacheStore: CacheStore? = null

@JvmField
var cachedMethod2: Method? = null

// Runs the data through every registered mapper whose type matches and that accepts it.
fun applyTransforms(registry: ComponentRegistry, data: Any): Any {
    var result = data
    val mappers = registry.mappers
    // Mappers run in registry order, and each one sees the previous one's output. The type test
    // uses the current result's class, so an earlier mapping can enable or exclude later mappers.
    // With no mappers, data is returned unchanged.
    for (index in 0 until mappers.size) {
        val transform = mappers[index]
        val mapper = transform.first as Mapper<Any, Any>
        val type = transform.second as Class<*>
        if (type.isAssignableFrom(result.javaClass) && mapper.handles(result)) {
            result = mapper.map(result)
        }
    }
    return result
}

fun ToggleRow(
    modifier: Modifier,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    enabled: Boolean,
    interactionSource: MutableInteractionSource,
    colors: SwitchColors,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    var dirty = changed
    val startedComposer = composer.startRestartGroup(1990215180)
    // Each bit of "defaults" marks an argument for which the default value is used.
    val modifierDefault = defaults and 1
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (startedComposer.changed(modifier)) 4 else 2) or changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or if (startedComposer.changed(checked)) 32 else 16
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or if (startedComposer.changed(onCheckedChange)) 256 else 128
    }
    val enabledDefault = defaults and 8
    var currentEnabled = enabled
    if (enabledDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or if (startedComposer.changed(enabled)) 2048 else 1024
    }
    val interactionSourceDefault = defaults and 0x10
    var currentInteractionSource = interactionSource
    if (interactionSourceDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or if (startedComposer.changed(interactionSource)) 16384 else 8192
    }
    var currentColors = colors
    if ((changed and 0x70000) == 0) {
        dirty = dirty or if ((defaults and 0x20) == 0 && startedComposer.changed(colors)) 131072 else 65536
    }
    // Skip when none of the arguments changed since the last composition.
    if (((dirty and 0x5b6db) xor 0x12492) == 0 && startedComposer.isSkipping()) {
        startedComposer.skipToGroupEnd()
    } else {
        // Bit 0 is set only by the restart lambda below. Defaults were already resolved then, so
        // the defaults group is skipped rather than recomputed.
        if ((changed and 1) != 0 && !startedComposer.areDefaultsInvalid()) {
            startedComposer.skipCurrentGroup()
            if ((defaults and 0x20) != 0) {
                dirty = dirty and 0x70000.inv()
            }
        } else {
            startedComposer.startDefaults()
            if (modifierDefault != 0) {
                currentModifier = Modifier
            }
            if (enabledDefault != 0) {
                currentEnabled = true
            }
            if (interactionSourceDefault != 0) {
                startedComposer.startReplaceableGroup(-3687241)
                // Remembering keeps one interaction source across recompositions instead of
                // creating a new one each time.
                var remembered = startedComposer.rememberedValue()
                if (remembered === Composer.Empty) {
                    remembered = MutableInteractionSourceImpl()
                    startedComposer.updateRememberedValue(remembered)
                }
                startedComposer.endReplaceableGroup()
                currentInteractionSource = remembered as MutableInteractionSource
            }
            if ((defaults and 0x20) != 0) {
                startedComposer.startReplaceableGroup(129435457)
                val localColors = ColorLocals.LocalColors
                val isLight = startedComposer.consume(localColors).isLight()
                if (isLight) {
                    startedComposer.startReplaceableGroup(129435526)
                    startedComposer.startReplaceableGroup(-786261751)
                    currentColors = SwitchDefaults.colors(
                        0L, 0L, 0.0f, 0L, 0L, 0.0f, 0L, 0L, 0L, 0L, startedComposer, 1023
                    )
                    startedComposer.endReplaceableGroup()
                    startedComposer.endReplaceableGroup()
                } else {
                    if (isLight) {
                        startedComposer.startReplaceableGroup(129433450)
                        startedComposer.endReplaceableGroup()
                        throw NoWhenBranchMatchedException()
                    }
                    startedComposer.startReplaceableGroup(129435557)
                    startedComposer.startReplaceableGroup(-1475896760)
                    // The mask 1015 is 1023 with bit 3 cleared. The fourth argument, the surface
                    // color, is then used and the other nine take their defaults.
                    currentColors = SwitchDefaults.colors(
                        0L, 0L, 0.0f, startedComposer.consume(localColors).getSurface(), 0L, 0.0f,
                        0L, 0L, 0L, 0L, startedComposer, 1015
                    )
                    startedComposer.endReplaceableGroup()
                    startedComposer.endReplaceableGroup()
                }
                startedComposer.endReplaceableGroup()
                // Default colors are computed here, not passed by the caller, so the colors slot
                // is cleared and Switch must compare them itself.
                dirty = dirty and 0x70000.inv()
            }
            startedComposer.endDefaults()
        }
        // Switch takes checked and onCheckedChange first and modifier third, so their slots move:
        // shr 3 shifts checked and onCheckedChange down one slot, shl 6 shifts modifier up two.
        // The last three slots stay where they are.
        val shifted = dirty shr 3
        Switches.Switch(
            checked, onCheckedChange, currentModifier, currentEnabled, currentInteractionSource, currentColors,
            startedComposer,
            (shifted and 0x70) or (shifted and 0xe) or ((dirty shl 6) and 0x380) or (dirty and 0x1c00) or
                (dirty and 0xe000) or (dirty and 0x70000),
            0
        )
    }
    // Re-invokes with the resolved values and bit 0 set, so a restart reuses them instead of
    // recomputing defaults.
    startedComposer.endRestartGroup()?.updateScope { nextComposer: Composer, _: Int ->
        ToggleRow(
            currentModifier, checked, onCheckedChange, currentEnabled, currentInteractionSource, currentColors,
            nextComposer, changed or 1, defaults
        )
    }
}

fun ArticleListItem(
    articleImageUri: Uri?,
    headline: String,
    timestamp: String,
    tappable: Boolean,
    tabletMode: Int?,
    contentType: CardListSectionItem.ContentType,
    onClick: () -> Unit,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val articleListItem = composer.startRestartGroup(1732877245)
    // Defaults bits 8, 0x10, 0x20 and 0x80 mark tappable, tabletMode, contentType and modifier as
    // defaulted.
    val currentTappable = if ((defaults and 8) != 0) false else tappable
    val currentTabletMode = if ((defaults and 0x10) != 0) null else tabletMode
    val currentContentType = if ((defaults and 0x20) != 0) CardListSectionItem.ContentType.NONE else contentType
    val currentModifier: Modifier = if ((defaults and 0x80) != 0) Modifier else modifier
    val columnModifier = MediaSessionCompat.padding(
        Sizes.height(clickableComposed(currentModifier, onClick), 200f), 0.0f, 0.0f, 0.0f, 4f, 7
    )
    articleListItem.startReplaceableGroup(-1113031299)
    val measurePolicy = Columns.columnMeasurePolicy(Arrangement.Top, Alignment.Start, articleListItem, 0)
    articleListItem.startReplaceableGroup(1376089335)
    val localDensity = articleListItem.consume(CompositionLocals.LocalDensity)
    val localLayoutDirection = articleListItem.consume(CompositionLocals.LocalLayoutDirection)
    val constructor = ComposeUiNode.Constructor
    val materializer = MediaSessionCompat.materializerOf(columnModifier)
    if (articleListItem.getApplier() !is Applier<*>) {
        MediaSessionCompat.invalidApplier()
    }
    articleListItem.startNode()
    // A node is created only on first insertion. Later compositions reuse the existing node and
    // only update its measure policy, density and layout direction.
    if (articleListItem.isInserting()) {
        articleListItem.createNode(constructor)
    } else {
        articleListItem.useNode()
    }
    articleListItem.disableReusing()
    MediaSessionCompat.updateNode(articleListItem, measurePolicy, ComposeUiNode.SetMeasurePolicy)
    MediaSessionCompat.updateNode(articleListItem, localDensity, ComposeUiNode.SetDensity)
    MediaSessionCompat.updateNode(articleListItem, localLayoutDirection, ComposeUiNode.SetLayoutDirection)
    articleListItem.enableReusing()
    materializer.invoke(SkippableUpdater(articleListItem), articleListItem, 0)
    articleListItem.startReplaceableGroup(2058660585)
    articleListItem.startReplaceableGroup(276693241)
    // Moves the timestamp slot to bits 1-3, tappable to 4-6 and tabletMode to 7-9, matching where
    // the callees expect them.
    val shifted = changed shr 6
    showImageCard(
        articleImageUri, currentTappable, currentTabletMode, articleListItem,
        (shifted and 0x70) or 8 or (shifted and 0x380)
    )
    // NONE shows no label, but an empty group is still emitted so both branches keep matching
    // group structure.
    if (currentContentType != CardListSectionItem.ContentType.NONE) {
        articleListItem.startReplaceableGroup(-338762330)
        ContentTypeLabels.ContentTypeLabel(
            currentContentType,
            MediaSessionCompat.padding(Modifier, 0.0f, 16f, 0.0f, 0.0f, 13),
            articleListItem,
            ((changed shr 15) and 0xe) or 0x30,
            0
        )
        articleListItem.endReplaceableGroup()
    } else {
        articleListItem.startReplaceableGroup(-338762198)
        articleListItem.endReplaceableGroup()
    }
    // shr 3 moves the headline slot into the first slot CaptionText2 reads.
    CaptionText2(headline, articleListItem, (changed shr 3) and 0xe)
    TitleText(timestamp, articleListItem, shifted and 0xe)
    articleListItem.endReplaceableGroup()
    articleListItem.endReplaceableGroup()
    articleListItem.endNode()
    articleListItem.endReplaceableGroup()
    articleListItem.endReplaceableGroup()
    articleListItem.endRestartGroup()?.updateScope { nextComposer: Composer, _: Int ->
        ArticleListItem(
            articleImageUri, headline, timestamp, currentTappable, currentTabletMode, currentContentType,
            onClick, currentModifier, nextComposer, changed or 1, defaults
        )
    }
}

fun toAbcUri(uri: Uri): AbcUri? {
    val scheme: String? = uri.scheme
    val host: String? = uri.host
    val pathSegments: List<String> = uri.pathSegments
    val first = pathSegments.firstOrNull()
    return if (scheme == "coremedia" && (host == "dynamiccollection" || host == "collection") && first != null) {
        AbcUri.Companion.generate(first, host, scheme)
    } else if (scheme == "recommendation" && host == "module" && first != null) {
        AbcUri.Companion.generate(first, host, scheme)
    } else {
        null
    }
}

fun ActionButton(
    onClick: () -> Unit,
    composer: Composer,
    changed: Int
) {
    val actionButton = composer.startRestartGroup(-793399131)
    var dirty = changed
    if ((changed and 0xe) == 0) {
        dirty = (if (actionButton.changed(onClick)) 4 else 2) or changed
    }
    // Skip when the click handler did not change since the last composition.
    if ((2 xor (dirty and 0xb)) == 0 && actionButton.isSkipping()) {
        actionButton.skipToGroupEnd()
    } else {
        // The defaults mask 14 marks the second to fourth arguments as defaulted, so the null and
        // false values passed there are not used.
        IconButtons.IconButton(
            onClick,
            null,
            false,
            null,
            ComposableSingletons.actionIcon,
            actionButton,
            dirty and 0xe,
            14
        )
    }
    actionButton.endRestartGroup()?.updateScope { nextComposer: Composer, _: Int ->
        ActionButton(onClick, nextComposer, changed or 1)
    }
}
