package androidx.transition

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.support.v4.media.session.MediaSessionCompat
import android.text.InputType
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import au.net.rentatia.apollo.domain.models.ArticleProperties
import au.net.rentatia.dls.dlscomponents.cards.data.ItemProperties
import au.net.rentatia.recommendations.RecommendationsAPIInterface

import coil.size.OriginalSize

import com.amazonaws.AbortedException

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InterruptedIOException
import java.io.ObjectInputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.SocketTimeoutException
import java.util.Date

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import retrofit2.Retrofit

import unnamed.AndroidLocals
import unnamed.AppRepository
import unnamed.AppService
import unnamed.BackgroundTasks
import unnamed.CachePolicy
import unnamed.CardDrawables
import unnamed.ColorLocals
import unnamed.ColorValue
import unnamed.ColumnLayout
import unnamed.ComposeHelpers
import unnamed.ContentScaling
import unnamed.FeatureCardColors
import unnamed.FontWeightValue
import unnamed.ImageExecuteCallback
import unnamed.ImageLoaderLocals
import unnamed.ImagePainters
import unnamed.ImageRequestSpec
import unnamed.ImageScale
import unnamed.ImageTransform
import unnamed.Inspectables
import unnamed.InteractionTracker
import unnamed.LastUseTracker
import unnamed.LogWriter
import unnamed.MutableInteractionTracker
import unnamed.NodeUpdater
import unnamed.PendingResult
import unnamed.RemoteImageLoader
import unnamed.ResultListener
import unnamed.RowLayout
import unnamed.SizeConstraintModifier
import unnamed.SubscriptionState
import unnamed.TextAlignment
import unnamed.TextComposables
import unnamed.ThemeLocals
import unnamed.TypeStyle
import unnamed.UiAlignment
import unnamed.UiApplier
import unnamed.UiArrangement
import unnamed.UiComposer
import unnamed.UiLocals
import unnamed.UiModifier
import unnamed.UiNode
import unnamed.UriTriggers
import unnamed.ViewTextReader

object CanvasUtils {

    @JvmField
    var appService: AppService? = null

    @JvmField
    var appRepository: AppRepository? = null

    @JvmField
    var retrofit: Retrofit? = null

    /**
     * The first call returns null because there is no previous use. Every call records the current
     * time. If the last use was at 1000 ms and now is 4500 ms, the result is 3500.
     */
    @JvmStatic
    fun LastUseTracker.elapsedSinceLastUse(): Long? {
        val now = Date()
        val pref = getLastUse()
        val result = pref?.let { (now.time - it.time).toLong() }
        // The new time is stored after the difference is computed. Swapping these two steps would
        // always give 0.
        setLastUse(now)
        return result
    }

    /**
     * resolveResult runs inside the posted background task. The listener is called from that task,
     * not from the caller's thread.
     */
    @JvmStatic
    fun registerNetworkCallback(source: PendingResult, listener: ResultListener) {
        BackgroundTasks.post(
            object : BackgroundTasks.Task() {
                override fun run() {
                    listener.onResult(resolveResult(source))
                }
            }
        )
    }

    @JvmStatic
    fun FeatureCard(
        imagePath: Uri?,
        contentDescription: String?,
        title: String,
        description: String,
        cardColors: FeatureCardColors,
        onCardClick: () -> Unit,
        cardModifier: UiModifier?,
        composer: UiComposer,
        changed: Int,
        defaults: Int,
    ) {
        val restartComposer = composer.startRestartGroup(71723528)
        // Bit 0x40 of defaults means that no modifier was passed in
        val modifier: UiModifier = if ((defaults and 0x40) != 0) {
            UiModifier.Companion
        } else {
            cardModifier!!
        }
        val background = MediaSessionCompat.Y0(
            modifier.clickableNoIndication(onCardClick), cardColors.backgroundColor, null, 2
        )
        val spacing = 5f
        val rowModifier = MediaSessionCompat.W4(background, spacing)
        val arrangement = UiArrangement.defaultSpacing
        val rowAlignment = UiAlignment.Companion.rowAlignment

        // Row holding the image followed by the text column
        restartComposer.startReplaceableGroup(-1989997546)
        val rowPolicy = RowLayout.measurePolicy(arrangement, rowAlignment, restartComposer, 0)
        restartComposer.startReplaceableGroup(1376089335)
        val densityKey = UiLocals.density
        val density = restartComposer.consume(densityKey)
        val layoutDirectionKey = UiLocals.layoutDirection
        val layoutDirection = restartComposer.consume(layoutDirectionKey)
        val nodeFactory = UiNode.Companion.factory
        val rowMaterializer = MediaSessionCompat.y4(rowModifier)
        // Nodes can only be emitted into a UiApplier. Any other applier ends here with an
        // exception.
        if (restartComposer.getApplier() !is UiApplier) {
            MediaSessionCompat.c4()
            throw NullPointerException()
        }
        restartComposer.startNode()
        // A new node is created on first composition. On recomposition the existing one is reused.
        if (restartComposer.isInserting()) {
            restartComposer.createNode(nodeFactory)
        } else {
            restartComposer.useNode()
        }
        restartComposer.disableReusing()
        val applyMeasurePolicy = UiNode.Companion.applyMeasurePolicy
        MediaSessionCompat.I5(restartComposer, rowPolicy, applyMeasurePolicy)
        val applyDensity = UiNode.Companion.applyDensity
        MediaSessionCompat.I5(restartComposer, density, applyDensity)
        val applyLayoutDirection = UiNode.Companion.applyLayoutDirection
        val rowUpdater: NodeUpdater<UiNode> = ComposeHelpers.wrapUpdater(
            restartComposer, layoutDirection, applyLayoutDirection, restartComposer, "composer", restartComposer
        )
        rowMaterializer(rowUpdater, restartComposer, 0)
        restartComposer.startReplaceableGroup(2058660585)
        restartComposer.startReplaceableGroup(-326682743)

        val emptyModifier = UiModifier.Companion
        val imageHeight = 42f
        val noInspector = Inspectables.noInspectorInfo
        val heightConstraint = SizeConstraintModifier(0.0f, imageHeight, 0.0f, imageHeight, false, noInspector, 5)
        val imageModifier = MediaSessionCompat.Y4(heightConstraint, 11f, 0.0f, 2)
        restartComposer.startReplaceableGroup(604400049)
        val executeCallback = ImageExecuteCallback.standard
        val imageLoader = currentImageLoader(ImageLoaderLocals.localImageLoader, restartComposer)
        restartComposer.startReplaceableGroup(604401387)
        val context = restartComposer.consume(AndroidLocals.context)
        val requestBuilder = ImageRequestSpec.Builder(context)
        requestBuilder.data = imagePath
        requestBuilder.error(android.AbcApplication.R.drawable.card_error_drawable)
        requestBuilder.placeholder(android.AbcApplication.R.drawable.card_loading_drawable)
        requestBuilder.size(OriginalSize.a)
        val scale = ImageScale.FIT
        requestBuilder.scale = scale
        val painter = ImagePainters.rememberPainter(
            requestBuilder.build(), imageLoader, executeCallback, restartComposer, 0
        )
        restartComposer.endReplaceableGroup()
        restartComposer.endReplaceableGroup()
        MediaSessionCompat.y(
            painter, contentDescription, imageModifier, null, ContentScaling.Companion.imageScale, 0.0f, null,
            restartComposer, changed and 0x70 or 0x180, 104
        )

        // Column holding the texts
        val columnModifier = MediaSessionCompat.Y4(emptyModifier, spacing, 0.0f, 2)
        val columnAlignment = UiAlignment.Companion.columnAlignment
        restartComposer.startReplaceableGroup(-1113031299)
        val columnPolicy = ColumnLayout.measurePolicy(arrangement, columnAlignment, restartComposer, 0)
        restartComposer.startReplaceableGroup(1376089335)
        val columnDensity = restartComposer.consume(densityKey)
        val columnLayoutDirection = restartComposer.consume(layoutDirectionKey)
        val columnMaterializer = MediaSessionCompat.y4(columnModifier)
        if (restartComposer.getApplier() !is UiApplier) {
            MediaSessionCompat.c4()
            throw NullPointerException()
        }
        restartComposer.startNode()
        if (restartComposer.isInserting()) {
            restartComposer.createNode(nodeFactory)
        } else {
            restartComposer.useNode()
        }
        restartComposer.disableReusing()
        MediaSessionCompat.I5(restartComposer, columnPolicy, applyMeasurePolicy)
        MediaSessionCompat.I5(restartComposer, columnDensity, applyDensity)
        MediaSessionCompat.I5(restartComposer, columnLayoutDirection, applyLayoutDirection)
        restartComposer.enableReusing()
        val columnUpdater = NodeUpdater<UiNode>(restartComposer)
        columnMaterializer(columnUpdater, restartComposer, 0)
        restartComposer.startReplaceableGroup(2058660585)
        restartComposer.startReplaceableGroup(276693241)
        val contentColorKey = ColorLocals.contentColor
        val contentColor = cardColors.contentColor
        val providedValues = arrayOf(contentColorKey.provides(ColorValue(contentColor)))
        val cardText: (UiComposer, Int) -> Unit = { textComposer, textChanged ->
            if ((textChanged and 0xb xor 2) == 0 && textComposer.isSkipping()) {
                textComposer.skipToGroupEnd()
            } else {
                // A blank title emits an empty group with its own key, so both branches keep the
                // same group structure.
                if (!title.isBlank()) {
                    textComposer.startReplaceableGroup(412156076)
                    val titleText = title
                    val titleAlign = TextAlignment(3)
                    textComposer.startReplaceableGroup(725414671)
                    val baseStyle = textComposer.consume(ThemeLocals.typography).bodyStyle
                    val titleStyle = TypeStyle.copyWith(
                        baseStyle, 0L, 0L, FontWeightValue.emphasis, null, null, null, null, 0L, null, null, null,
                        0L, null, null, null, null, 0L, null, 262139
                    )
                    textComposer.endReplaceableGroup()
                    TextComposables.text(
                        titleText, null, 0L, 0L, null, null, null, 0L, null, titleAlign, 0L, 0, false, 0, null,
                        titleStyle, textComposer, changed shr 6 and 0xe or 0x40000000, 64, 32254
                    )
                    textComposer.endReplaceableGroup()
                } else {
                    textComposer.startReplaceableGroup(412156258)
                    textComposer.endReplaceableGroup()
                }
                // The description is shown only when the title is blank, so the card never shows
                // both.
                if (!description.isBlank() && title.isBlank()) {
                    textComposer.startReplaceableGroup(412156451)
                    textComposer.startReplaceableGroup(630692100)
                    val descriptionStyle = TypeStyle.copyWith(
                        textComposer.consume(ThemeLocals.typography).bodyStyle, 0L, MediaSessionCompat.I3(12), null,
                        null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262141
                    )
                    textComposer.endReplaceableGroup()
                    val descriptionText = description
                    val descriptionAlign = TextAlignment(3)
                    val descriptionChanged = changed shr 9 and 0xe or 0x40000000
                    TextComposables.text(
                        descriptionText, null, 0L, 0L, null, null, null, 0L, null, descriptionAlign, 0L, 2, false, 2,
                        null, descriptionStyle, textComposer, descriptionChanged, 3136, 22014
                    )
                    textComposer.endReplaceableGroup()
                } else {
                    textComposer.startReplaceableGroup(412156733)
                    textComposer.endReplaceableGroup()
                }
            }
        }
        MediaSessionCompat.l(
            providedValues,
            MediaSessionCompat.G1(restartComposer, -819893187, true, cardText) as (UiComposer, Int) -> Unit,
            restartComposer,
            56
        )
        // These closing calls must mirror the start calls above in reverse order. The two endNode
        // calls close the column node and then the row node.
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
        // A null scope means nothing can trigger recomposition, so no restart lambda is
        // registered.
        val scope = restartComposer.endRestartGroup()
        if (scope != null) {
            val resolvedModifier = modifier
            // The restart call repeats the same arguments, including the defaults bits, so the
            // same modifier choice is made again.
            scope.updateScope { recomposer: UiComposer, _: Int ->
                FeatureCard(
                    imagePath, contentDescription, title, description, cardColors, onCardClick, resolvedModifier,
                    recomposer, changed or 1, defaults
                )
            }
        }
    }

}
