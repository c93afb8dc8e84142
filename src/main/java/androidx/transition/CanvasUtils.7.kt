package androidx.transition

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.support.v4.media.session.MediaSessionCompat
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.ArrayRes
import androidx.annotation.DrawableRes
import au.net.rentatia.recommendations.RecommendationsAPIInterface
import java.util.Objects
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import unnamed.AlphaLocals
import unnamed.AndroidLocals
import unnamed.ColorCopies
import unnamed.ColorLocals
import unnamed.ColumnLayouts
import unnamed.DataDecoder
import unnamed.DataFetcher
import unnamed.DecodeSource
import unnamed.DispatcherModule
import unnamed.DrawableCompatLoader
import unnamed.IconElement
import unnamed.ImageLoaderApi
import unnamed.ImageLoaderProvider
import unnamed.ImageLoaderStore
import unnamed.LayoutHelpers
import unnamed.LocalKey
import unnamed.NamedItem
import unnamed.NodeApplier
import unnamed.NodeUpdater
import unnamed.PainterResources
import unnamed.PipelineComponents
import unnamed.RowLayouts
import unnamed.SecondaryTitleContent
import unnamed.SharedHolder
import unnamed.SharedInstance
import unnamed.SizeModifiers
import unnamed.StyleCopier
import unnamed.TextElements
import unnamed.ThemeLocals
import unnamed.TitleLabelContent
import unnamed.TypographyLocals
import unnamed.UiAlignment
import unnamed.UiArrangement
import unnamed.UiComposer
import unnamed.UiLocals
import unnamed.UiModifier
import unnamed.UiNode
import unnamed.ViewSizeSource

@JvmField
var sharedInstance: SharedInstance? = null

@JvmField
var sharedHolder: SharedHolder? = null

/**
 * Clickable column showing the image, the headline and the timestamp.
 *
 * Bits 0x10, 0x20 and 0x40 of [defaults] select the default modifier, featured flag and badge count.
 */
fun k(
    image: Uri?,
    headline: String,
    timestamp: String,
    onClick: () -> Unit,
    modifier: UiModifier?,
    isFeatured: Boolean,
    badgeCount: Int?,
    composer: UiComposer,
    changed: Int,
    defaults: Int,
) {
    val scope = composer.startRestartable(-1481136334)
    // Each defaults bit matches a parameter position: 0x10 is modifier, 0x20 is isFeatured and
    // 0x40 is badgeCount.
    val resolvedModifier: UiModifier? = if ((defaults and 0x10) != 0) UiModifier else modifier
    var featured = isFeatured
    if ((defaults and 0x20) != 0) {
        featured = false
    }
    val badge = if ((defaults and 0x40) != 0) null else badgeCount
    val columnModifier = MediaSessionCompat.P2(
        X(MediaSessionCompat.a5(resolvedModifier, 0.0f, 0.0f, 0.0f, 14f, 7), onClick),
        false,
        null,
        3
    )
    scope.startReplaceable(-1113031299)
    val measurePolicy = ColumnLayouts.measurePolicy(UiArrangement.top, UiAlignment.start, scope, 0)
    scope.startReplaceable(1376089335)
    val density = scope.consume(UiLocals.density)
    val layoutDirection = scope.consume(UiLocals.layoutDirection)
    val factory = UiNode.nodeFactory
    val materializer = MediaSessionCompat.y4(columnModifier)
    // The node can only be built under a NodeApplier. Any other applier ends in an exception
    // before a node is started.
    if (scope.currentApplier() !is NodeApplier) {
        MediaSessionCompat.c4()
        throw NullPointerException()
    }
    scope.startReusableNode()
    // Creates the node on first composition and reuses the existing one on recomposition.
    if (scope.isInserting()) {
        scope.createNode(factory)
    } else {
        scope.useNode()
    }
    // The setters run with reuse disabled, and the enableReusing below must pair with this call.
    scope.disableReusing()
    MediaSessionCompat.I5(scope, measurePolicy, UiNode.setMeasurePolicy)
    MediaSessionCompat.I5(scope, density, UiNode.setDensity)
    MediaSessionCompat.I5(scope, layoutDirection, UiNode.setLayoutDirection)
    scope.enableReusing()
    materializer.invoke(NodeUpdater(scope), scope, 0)
    scope.startReplaceable(2058660585)
    scope.startReplaceable(276693241)
    val shifted = changed shr 12
    // Shifting by 12 moves the isFeatured slot (bits 16-18) to 0x70 and the badgeCount slot (bits
    // 19-21) to 0x380 for j. The image slot is fixed at 8. Example: changed = 0x20000 gives
    // shifted 0x20 and an argument of 0x28.
    j(image, featured, badge, scope, (shifted and 0x380) or ((shifted and 0x70) or 8))
    // The headline slot sits at bits 4-6, so shifting by 3 and masking with 0xe moves it into the
    // first slot for o.
    o(headline, scope, (changed shr 3) and 0xe)
    // The timestamp slot sits at bits 7-9, so shifting by 6 moves it into the first slot for D.
    D(timestamp, scope, 0xe and (changed shr 6))
    scope.endReplaceable()
    scope.endReplaceable()
    scope.endNode()
    scope.endReplaceable()
    scope.endReplaceable()
    scope.endRestartable()?.updateScope { nextComposer: UiComposer, _: Int ->
        k(image, headline, timestamp, onClick, resolvedModifier, featured, badge, nextComposer, changed or 1, defaults)
    }
}

/**
 * Clickable row with a title and a trailing arrow icon.
 */
fun l(
    title: String,
    onClick: () -> Unit,
    modifier: UiModifier?,
    composer: UiComposer,
    changed: Int,
    defaults: Int,
) {
    var dirty = changed
    val scope = composer.startRestartable(-330740706)
    // A defaulted parameter is marked 6. Its unchanged bit is set and its changed bit falls
    // outside the skip mask, so the skip test treats it as unchanged.
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        // The composer is only asked when the caller's slot is 0, meaning it supplied no change
        // information.
        dirty = (if (scope.changed(title)) 4 else 2) or changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or if (scope.changed(onClick)) 32 else 16
    }
    val modifierDefault = defaults and 4
    var resolvedModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or if (scope.changed(modifier)) 256 else 128
    }
    // Skips only when every slot carries its unchanged bit (0x2, 0x10, 0x80) and bit 0 is clear.
    // Example: title changed and the others unchanged gives 4|16|128 = 0x94. Then 0x94 and 0x2db =
    // 0x90, and xor 0x92 = 0x2, so it recomposes. All unchanged gives 0x92, which skips.
    if (((dirty and 0x2db) xor 0x92) == 0 && scope.isSkipping()) {
        scope.skipToGroupEnd()
    } else {
        // This is only resolved on the non-skipping path, so after a skip resolvedModifier keeps
        // the passed value.
        if (modifierDefault != 0) {
            resolvedModifier = UiModifier
        }
        val rowModifier = MediaSessionCompat.a5(
            MediaSessionCompat.P2(X(resolvedModifier, onClick), false, null, 3),
            0.0f,
            16f,
            0.0f,
            12f,
            5
        )
        val verticalAlignment = UiAlignment.centerVertically
        scope.startReplaceable(-1989997546)
        val measurePolicy = RowLayouts.measurePolicy(UiArrangement.start, verticalAlignment, scope, 0)
        scope.startReplaceable(1376089335)
        val density = scope.consume(UiLocals.density)
        val layoutDirection = scope.consume(UiLocals.layoutDirection)
        val factory = UiNode.nodeFactory
        val materializer = MediaSessionCompat.y4(rowModifier)
        if (scope.currentApplier() !is NodeApplier) {
            MediaSessionCompat.c4()
            throw NullPointerException()
        }
        scope.startReusableNode()
        if (scope.isInserting()) {
            scope.createNode(factory)
        } else {
            scope.useNode()
        }
        scope.disableReusing()
        MediaSessionCompat.I5(scope, measurePolicy, UiNode.setMeasurePolicy)
        MediaSessionCompat.I5(scope, density, UiNode.setDensity)
        val updater = LayoutHelpers.finishNodeSetup(scope, layoutDirection, UiNode.setLayoutDirection, scope, "composer", scope)
        materializer.invoke(updater, scope, 0)
        scope.startReplaceable(2058660585)
        scope.startReplaceable(-326682743)
        val titleContent: (UiComposer, Int) -> Unit = { innerComposer, innerChanged ->
            if (((innerChanged and 0xb) xor 2) == 0 && innerComposer.isSkipping()) {
                innerComposer.skipToGroupEnd()
            } else {
                val alphaLocal = AlphaLocals.contentAlpha
                innerComposer.startReplaceable(575700177)
                innerComposer.startReplaceable(-1499253717)
                // Example: in a light theme a v4 of 0.3 yields 0.6 and 0.8 yields 0.74. In a dark
                // theme 0.8 yields 0.6 and 0.3 yields 0.74. Exactly 0.5 yields 0.6 in both themes.
                // A NaN fails both comparisons, so it also yields 0.6.
                val contentColor = innerComposer.consume(ColorLocals.contentColor).value
                // The alpha depends on the theme lightness and the content color.
                val alpha = if (
                    if (innerComposer.consume(ThemeLocals.colors).isLight()) !(MediaSessionCompat.v4(contentColor) > 0.5)
                    else !(MediaSessionCompat.v4(contentColor) < 0.5)
                ) 0.6f else 0.74f
                innerComposer.endReplaceable()
                innerComposer.endReplaceable()
                MediaSessionCompat.l(
                    arrayOf(alphaLocal.provides(alpha)),
                    MediaSessionCompat.G1(innerComposer, -819896281, true, TitleLabelContent(title)) as (UiComposer, Int) -> Unit,
                    innerComposer,
                    56
                )
            }
        }
        TextElements.provideStyle(
            StyleCopier.copy(
                scope.consume(TypographyLocals.typography).titleStyle, 0L, MediaSessionCompat.I3(12), null, null, null,
                null, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262141
            ),
            MediaSessionCompat.G1(scope, -819896104, true, titleContent) as (UiComposer, Int) -> Unit,
            scope,
            48
        )
        val iconModifier = MediaSessionCompat.a5(
            MediaSessionCompat.W4(SizeModifiers.width(UiModifier, 30f), 5f),
            0.0f,
            0.0f,
            4f,
            0.0f,
            11
        )
        IconElement.show(
            PainterResources.load(android.AbcApplication.R.drawable.ic_arrow_right, scope, 0),
            null,
            iconModifier,
            scope.consume(ThemeLocals.colors).iconColor(),
            scope,
            440,
            0
        )
        LayoutHelpers.closeLayout(scope)
    }
    // Passing changed or 1 sets bit 0, which the skip test requires to be clear, so a restarted
    // call never skips. The defaults mask is passed on unchanged.
    scope.endRestartable()?.updateScope { nextComposer: UiComposer, _: Int ->
        l(title, onClick, resolvedModifier, nextComposer, changed or 1, defaults)
    }
}

/**
 * Clickable row with a title and a faded separator, spread apart.
 */
fun m(
    title: String,
    onClick: () -> Unit,
    modifier: UiModifier?,
    composer: UiComposer,
    changed: Int,
    defaults: Int,
) {
    var dirty = changed
    val scope = composer.startRestartable(1192332846)
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (scope.changed(title)) 4 else 2) or changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or if (scope.changed(onClick)) 32 else 16
    }
    val modifierDefault = defaults and 4
    var resolvedModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or if (scope.changed(modifier)) 256 else 128
    }
    if (((dirty and 0x2db) xor 0x92) == 0 && scope.isSkipping()) {
        scope.skipToGroupEnd()
    } else {
        if (modifierDefault != 0) {
            resolvedModifier = UiModifier
        }
        val rowModifier = MediaSessionCompat.P2(X(resolvedModifier, onClick), false, null, 3)
        val verticalAlignment = UiAlignment.centerVertically
        scope.startReplaceable(-1989997546)
        val measurePolicy = RowLayouts.measurePolicy(UiArrangement.spaceBetween, verticalAlignment, scope, 0)
        scope.startReplaceable(1376089335)
        val density = scope.consume(UiLocals.density)
        val layoutDirection = scope.consume(UiLocals.layoutDirection)
        val factory = UiNode.nodeFactory
        val materializer = MediaSessionCompat.y4(rowModifier)
        if (scope.currentApplier() !is NodeApplier) {
            MediaSessionCompat.c4()
            throw NullPointerException()
        }
        scope.startReusableNode()
        if (scope.isInserting()) {
            scope.createNode(factory)
        } else {
            scope.useNode()
        }
        scope.disableReusing()
        MediaSessionCompat.I5(scope, measurePolicy, UiNode.setMeasurePolicy)
        MediaSessionCompat.I5(scope, density, UiNode.setDensity)
        val updater = LayoutHelpers.finishNodeSetup(scope, layoutDirection, UiNode.setLayoutDirection, scope, "composer", scope)
        materializer.invoke(updater, scope, 0)
        scope.startReplaceable(2058660585)
        scope.startReplaceable(-326682743)
        val titleContent: (UiComposer, Int) -> Unit = { innerComposer, innerChanged ->
            if (((innerChanged and 0xb) xor 2) == 0 && innerComposer.isSkipping()) {
                innerComposer.skipToGroupEnd()
            } else {
                val alphaLocal = AlphaLocals.contentAlpha
                innerComposer.startReplaceable(575700177)
                innerComposer.startReplaceable(-1499253717)
                val contentColor = innerComposer.consume(ColorLocals.contentColor).value
                // The alpha depends on the theme lightness and the content color.
                val alpha = if (
                    if (innerComposer.consume(ThemeLocals.colors).isLight()) !(MediaSessionCompat.v4(contentColor) > 0.5)
                    else !(MediaSessionCompat.v4(contentColor) < 0.5)
                ) 0.6f else 0.74f
                innerComposer.endReplaceable()
                innerComposer.endReplaceable()
                MediaSessionCompat.l(
                    arrayOf(alphaLocal.provides(alpha)),
                    MediaSessionCompat.G1(innerComposer, -819895744, true, SecondaryTitleContent(title)) as (UiComposer, Int) -> Unit,
                    innerComposer,
                    56
                )
            }
        }
        TextElements.provideStyle(
            scope.consume(TypographyLocals.typography).titleStyle,
            MediaSessionCompat.G1(scope, -819895563, true, titleContent) as (UiComposer, Int) -> Unit,
            scope,
            48
        )
        MediaSessionCompat.t(
            MediaSessionCompat.Y4(UiModifier, 16f, 0.0f, 2),
            ColorCopies.copy(scope.consume(ThemeLocals.colors).lineColor(), 0.3f, 0.0f, 0.0f, 0.0f, 14),
            0.0f,
            0.0f,
            scope,
            6,
            12
        )
        LayoutHelpers.closeLayout(scope)
    }
    scope.endRestartable()?.updateScope { nextComposer: UiComposer, _: Int ->
        m(title, onClick, resolvedModifier, nextComposer, changed or 1, defaults)
    }
}

/**
 * Returns the first decoder that handles [source].
 */
fun <T : Any> PipelineComponents.m1(
    data: T,
    source: DecodeSource,
    decoderFactoryCacheKey: String?,
): DataDecoder {
    val decoderFactories = decoders
    for (index in decoderFactories.indices) {
        val factory = decoderFactories[index]
        // Order matters: the first factory that accepts wins, so earlier entries take precedence.
        if (factory.handles(source, decoderFactoryCacheKey)) {
            return factory
        }
    }
    // No match throws IllegalStateException with the data in the message.
    error("Unable to decode data. No decoder supports: $data")
}

/**
 * Returns the first fetcher whose type matches [data] and that handles it.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> PipelineComponents.n1(
    data: T,
): DataFetcher<T> {
    val fetcherFactories = fetchers
    for (index in fetcherFactories.indices) {
        val (fetcher, type) = fetcherFactories[index]
        // The type test runs first, so handles is only called with data of the fetcher's declared
        // type.
        if (type.isAssignableFrom(data::class.java) && (fetcher as DataFetcher<T>).handles(data)) {
            return fetcher as DataFetcher<T>
        }
    }
    error("Unable to fetch data. No fetcher supports: $data")
}
