package androidx.transition

import android.graphics.Bitmap
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import au.net.rentatia.apollo.settings.notifications.topics.DynamicTopicsViewModel
import au.net.rentatia.recommendations.RecommendationsAPIInterface
import java.lang.reflect.Method
import java.text.NumberFormat
import java.text.ParseException
import java.util.regex.Pattern
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Retrofit
import unnamed.AbcBrand
import unnamed.AbcProduct
import unnamed.Alignments
import unnamed.Arrangements
import unnamed.ClientHandle
import unnamed.ColumnPolicies
import unnamed.ColumnScopeImpl
import unnamed.ComposableBlock
import unnamed.ComposeHelpers
import unnamed.Composer
import unnamed.ContentAlphaLocals
import unnamed.ContentColorLocals
import unnamed.DefaultLifecycleCallbacks
import unnamed.FunctionReferenceBase
import unnamed.LambdaBase
import unnamed.LambdaFunction0
import unnamed.LambdaFunction1
import unnamed.LambdaFunction2
import unnamed.LifecycleHolder
import unnamed.LifecycleObserverBase
import unnamed.LifecycleTracker
import unnamed.LocaleProvider
import unnamed.LocalsRegistry
import unnamed.NodeApplier
import unnamed.NodeUpdater
import unnamed.ObservableData
import unnamed.ObserverAdapter
import unnamed.PaddingModifiers
import unnamed.PaletteLocals
import unnamed.PlaybackStatus
import unnamed.ProvidedLocal
import unnamed.RowPolicies
import unnamed.ServiceHandle
import unnamed.StateCollectors
import unnamed.SubtitleContentLambda
import unnamed.TextStyles
import unnamed.TypographyLocals
import unnamed.UiModifier
import unnamed.UiNode
import unnamed.UnitValue
import unnamed.UpdateSubscriptionBlock
import unnamed.ViewModelOwnerLocal

object CanvasUtils {

    @JvmField
    var a_4: Method? = null

    @JvmField
    var b_3: Method? = null

    @JvmField
    var d: ServiceHandle? = null

    @JvmField
    var e: ClientHandle? = null

    @JvmField
    var f: RecommendationsAPIInterface? = null

    @JvmField
    var g: Retrofit? = null

    // Maps a product, by its position, to the brand it belongs to.
    @JvmStatic
    fun AbcProduct.d0(): AbcBrand {
        // The mapping depends on declaration order. Reordering or inserting a product changes its
        // brand, and an ordinal of 8 or more throws. Ordinals 2 and 3 both map to IVIEW.
        return when(ordinal) {
            0 -> AbcBrand.NEWS
            1 -> AbcBrand.ME
            2 -> AbcBrand.IVIEW
            3 -> AbcBrand.IVIEW
            4 -> AbcBrand.LISTEN
            5 -> AbcBrand.KIDS_LISTEN
            6 -> AbcBrand.KIDS
            7 -> AbcBrand.TRIPLE_J
            else -> throw NoWhenBranchMatchedException()
        }
    }

    @JvmStatic
    fun String?.d1(): Double {
        return try {
            // Matches the first number-like run, allowing repeated signs and mixed ',' and '.'
            // separators. For example, "Price: 1,234.50 AUD" yields "1,234.50".
            val pattern = Pattern.compile("[-+]*\\d+([\\,\\.]\\d+)*([\\.\\,]\\d+)?", Pattern.MULTILINE)
            val matcher = pattern.matcher(this)

            if(matcher.find()) {
                val numberString = matcher.group(0)
                // The text is parsed with the provider's locale, so separators follow that locale.
                // Where ',' groups digits, "1,234.50" gives 1234.5.
                NumberFormat.getNumberInstance(LocaleProvider.locale()).parse(numberString).toDouble()
            } else {
                // Text without any digits yields 0.0, and so does a match the locale cannot parse.
                0.0
            }
        } catch (ignored: ParseException) {
            0.0
        }
    }

    // A row holding a weighted column with the title and optional subtitle, followed by optional trailing content.
    @JvmStatic
    fun e(
        modifier: UiModifier?,
        subtitle: LambdaFunction2<in Composer, in Int, UnitValue>?,
        trailingIcon: LambdaFunction2<in Composer, in Int, UnitValue>?,
        noPadding: Boolean,
        title: LambdaFunction2<in Composer, in Int, UnitValue>,
        parentComposer: Composer,
        changed: Int,
        defaults: Int
    ) {
        var dirty = changed
        val composer = parentComposer.startRestartGroup(-2084471213)
        val modifierDefault = defaults and 1
        var currentModifier: UiModifier?
        if (modifierDefault != 0) {
            // A defaulted modifier is marked with 6 in its slot, so it never forces recomposition
            // by itself.
            dirty = changed or 6
            currentModifier = modifier
        } else if ((changed and 0xe) == 0) {
            currentModifier = modifier
            dirty = (if (composer.changed(modifier)) 4 else 2) or changed
        } else {
            currentModifier = modifier
        }
        val subtitleDefault = defaults and 2
        var currentSubtitle = subtitle
        if (subtitleDefault != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(subtitle)) 32 else 16)
        }
        val trailingDefault = defaults and 4
        var currentTrailing = trailingIcon
        if (trailingDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composer.changed(trailingIcon)) 256 else 128)
        }
        val paddingDefault = defaults and 8
        var currentNoPadding = noPadding
        if (paddingDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (composer.changedBoolean(noPadding)) 2048 else 1024)
        }
        if ((defaults and 0x10) != 0) {
            dirty = dirty or 0x6000
        } else if ((changed and 0xe000) == 0) {
            dirty = dirty or (if (composer.changed(title)) 16384 else 8192)
        }
        // Each parameter owns three bits of dirty, starting at bit 1 (modifier 0xe, subtitle 0x70,
        // trailing 0x380, noPadding 0x1c00, title 0xe000). In those bits the code writes 2 for
        // unchanged, 4 for changed and 6 for defaulted. The work is skipped only when bit 0 is
        // clear and no slot reads as changed or unknown.
        if (((dirty and 0xb6db) xor 0x2492) == 0 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // Defaults are applied only after the skip check, so a skipped pass keeps the caller's
            // values.
            if (modifierDefault != 0) {
                currentModifier = UiModifier.Companion.INSTANCE
            }
            currentSubtitle = if (subtitleDefault != 0) null else currentSubtitle
            currentTrailing = if (trailingDefault != 0) null else currentTrailing
            if (paddingDefault != 0) {
                currentNoPadding = false
            }
            // The row gets 16 of padding unless noPadding is set. A defaulted noPadding counts as
            // false.
            val padding = if (!currentNoPadding) {
                16f
            } else {
                0f
            }
            val rowModifier = PaddingModifiers.paddingWithDefaults(
                MediaSessionCompat.X4(currentModifier, padding, 12), 0f, 32f, 0f, 0f, 13
            )
            val verticalAlignment = Alignments.Companion.rowVertical
            composer.startReplaceableGroup(-1989997546)
            val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.rowHorizontal, verticalAlignment, composer, 0)
            composer.startReplaceableGroup(1376089335)
            val localDensity = LocalsRegistry.localDensity
            val density = composer.consume(localDensity)
            val localLayoutDirection = LocalsRegistry.localLayoutDirection
            val layoutDirection = composer.consume(localLayoutDirection)
            val nodeFactory = UiNode.Companion.factory
            val rowContent = MediaSessionCompat.y4(rowModifier)
            // Nodes are created only under a NodeApplier. Any other applier ends composition with
            // an exception before startNode runs.
            if (composer.currentApplier() !is NodeApplier) {
                MediaSessionCompat.c4()
                throw NullPointerException()
            }
            composer.startNode()
            if (composer.isInserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            ComposeHelpers.beginNodeUpdate(composer, composer, "composer", UiNode.COMPANION)
            val setMeasurePolicy = UiNode.Companion.setMeasurePolicy
            MediaSessionCompat.I5(composer, rowPolicy, setMeasurePolicy)
            val setDensity = UiNode.Companion.setDensity
            MediaSessionCompat.I5(composer, density, setDensity)
            val setLayoutDirection = UiNode.Companion.setLayoutDirection
            val rowUpdater = ComposeHelpers.finishNodeUpdate(
                composer, layoutDirection, setLayoutDirection, composer, "composer", composer
            )
            (rowContent as ComposableBlock).invoke(rowUpdater, composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-326682743)
            val columnModifier = MediaSessionCompat.L6(
                ColumnScopeImpl.INSTANCE, UiModifier.Companion.INSTANCE, 1.0f, false, 2, null
            )
            composer.startReplaceableGroup(-1113031299)
            val columnPolicy = ColumnPolicies.columnMeasurePolicy(
                Arrangements.columnVertical, Alignments.Companion.columnHorizontal, composer, 0
            )
            composer.startReplaceableGroup(1376089335)
            val columnDensity = composer.consume(localDensity)
            val columnLayoutDirection = composer.consume(localLayoutDirection)
            val columnContent = MediaSessionCompat.y4(columnModifier)
            if (composer.currentApplier() !is NodeApplier) {
                MediaSessionCompat.c4()
                throw NullPointerException()
            }
            composer.startNode()
            if (composer.isInserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            MediaSessionCompat.I5(composer, columnPolicy, setMeasurePolicy)
            MediaSessionCompat.I5(composer, columnDensity, setDensity)
            MediaSessionCompat.I5(composer, columnLayoutDirection, setLayoutDirection)
            composer.enableReusing()
            val columnUpdater = NodeUpdater<UiNode>(composer)
            (columnContent as ComposableBlock).invoke(columnUpdater, composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(276693241)
            val titleDirty = dirty
            val titleContent = object : LambdaBase(2), LambdaFunction2<Composer, Int, UnitValue> {
                override fun invoke(innerComposer: Composer, innerChanged: Int): UnitValue {
                    if (((innerChanged and 0xb) xor 2) == 0 && innerComposer.isSkipping()) {
                        innerComposer.skipToGroupEnd()
                    } else {
                        // The title sits in bits 13 to 15 of dirty. Shifting right by 12 and
                        // masking with 0xe moves it into the callee's first slot, bits 1 to 3.
                        title.invoke(innerComposer, (titleDirty shr 12) and 0xe)
                    }
                    return UnitValue.INSTANCE
                }
            }
            TextStyles.provideTextStyle(
                composer.consume(TypographyLocals.localTypography).titleStyle,
                MediaSessionCompat.G1(composer, -819892486, true, titleContent) as LambdaFunction2<Composer, Int, UnitValue>,
                composer,
                48
            )
            if (currentSubtitle != null) {
                composer.startReplaceableGroup(-1057078782)
                val providedValues = arrayOfNulls<ProvidedLocal>(1)
                val localContentAlpha = ContentAlphaLocals.localContentAlpha
                composer.startReplaceableGroup(575700177)
                composer.startReplaceableGroup(-1499253717)
                val contentColor = composer.consume(ContentColorLocals.localContentColor).color
                // On a light palette the subtitle gets alpha 0.6 when v4 of the content colour is
                // at most 0.5, and 0.74 otherwise. On a dark palette it gets 0.6 when v4 is at
                // least 0.5.
                val alpha = if (if (composer.consume(PaletteLocals.localPalette).isLight()) {
                        !(MediaSessionCompat.v4(contentColor) > 0.5)
                    } else {
                        !(MediaSessionCompat.v4(contentColor) < 0.5)
                    }
                ) 0.6f else 0.74f
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                providedValues[0] = localContentAlpha.provides(alpha)
                val subtitleContent = currentSubtitle
                val subtitleBlock = object : LambdaBase(2), LambdaFunction2<Composer, Int, UnitValue> {
                    override fun invoke(innerComposer: Composer, innerChanged: Int): UnitValue {
                        if (((innerChanged and 0xb) xor 2) == 0 && innerComposer.isSkipping()) {
                            innerComposer.skipToGroupEnd()
                        } else {
                            TextStyles.provideTextStyle(
                                innerComposer.consume(TypographyLocals.localTypography).subtitleStyle,
                                MediaSessionCompat.G1(
                                    innerComposer, -819892250, true, SubtitleContentLambda(subtitleContent, titleDirty)
                                ) as LambdaFunction2<Composer, Int, UnitValue>,
                                innerComposer,
                                48
                            )
                        }
                        return UnitValue.INSTANCE
                    }
                }
                MediaSessionCompat.l(
                    providedValues,
                    MediaSessionCompat.G1(composer, -819892333, true, subtitleBlock) as LambdaFunction2<Composer, Int, UnitValue>,
                    composer,
                    56
                )
                composer.endReplaceableGroup()
            } else {
                // The empty group keeps this branch's group structure distinct from the subtitle
                // branch, so toggling the subtitle replaces the group instead of reusing its
                // slots.
                composer.startReplaceableGroup(-1057078523)
                composer.endReplaceableGroup()
            }
            // The first endLayout closes the column. The second one, after the trailing content,
            // closes the row.
            ComposeHelpers.endLayout(composer)
            if (currentTrailing != null) {
                composer.startReplaceableGroup(1925298061)
                // The trailing slot is bits 7 to 9. Shifting right by 6 moves it into bits 1 to 3
                // for the callee.
                currentTrailing.invoke(composer, (dirty shr 6) and 0xe)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(1925298094)
                composer.endReplaceableGroup()
            }
            ComposeHelpers.endLayout(composer)
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            val restartModifier = currentModifier
            val restartSubtitle = currentSubtitle
            val restartTrailing = currentTrailing
            val restartNoPadding = currentNoPadding
            scope.updateScope(object : LambdaBase(2), LambdaFunction2<Composer, Int, UnitValue> {
                override fun invoke(innerComposer: Composer, innerChanged: Int): UnitValue {
                    // Restarts pass changed or 1 with the same defaults, so every defaulted
                    // argument is resolved again and bit 0 forces the body to run.
                    CanvasUtils.e(
                        restartModifier, restartSubtitle, restartTrailing, restartNoPadding, title,
                        innerComposer, changed or 1, defaults
                    )
                    return UnitValue.INSTANCE
                }
            })
        }
    }

    @JvmStatic
    fun PlaybackStatus?.e0(): String? {
        // Returns null for a missing or uninitialized status, and "unknown" when the state or its
        // value is absent.
        return if(this == null || !isInitialized) {
            null
        } else {
            playbackState?.value ?: "unknown"
        }
    }

    @JvmStatic
    fun f(
        model: DynamicTopicsViewModel?,
        onBackClicked: LambdaFunction0<UnitValue>,
        onStatesClicked: LambdaFunction0<UnitValue>,
        parentComposer: Composer,
        changed: Int,
        defaults: Int
    ) {
        var dirty = changed
        val composer = parentComposer.startRestartGroup(-63478233)
        val modelDefault = defaults and 1
        if (modelDefault != 0) {
            dirty = changed or 2
        }
        if ((defaults and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(onBackClicked)) 32 else 16)
        }
        if ((defaults and 4) != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composer.changed(onStatesClicked)) 256 else 128)
        }
        var currentModel: DynamicTopicsViewModel?
        if ((defaults.inv() and 1) == 0 && ((dirty and 0x2db) xor 0x92) == 0 && composer.isSkipping()) {
            composer.skipToGroupEnd()
            currentModel = model
        } else {
            // On a forced restart with valid defaults, the defaults group is skipped and the model
            // captured earlier is reused instead of being looked up again.
            if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipCurrentGroup()
                if (modelDefault != 0) {
                    // Clearing the model's slot makes the resolved model count as unknown rather
                    // than keeping its defaulted marking.
                    dirty = dirty and 0xe.inv()
                }
                currentModel = model
            } else {
                composer.startDefaults()
                if (modelDefault != 0) {
                    composer.startReplaceableGroup(564614654)
                    // Without a ViewModelStoreOwner in the composition, a defaulted model cannot
                    // be created and this throws.
                    val owner = ViewModelOwnerLocal.current(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val viewModel = MediaSessionCompat.K6(DynamicTopicsViewModel::class.java, owner, null, null, composer, 0)
                    composer.endReplaceableGroup()
                    currentModel = viewModel as DynamicTopicsViewModel
                    dirty = dirty and 0xe.inv()
                } else {
                    currentModel = model
                }
                composer.endDefaults()
            }

            class UpdateSubscriptionReference(model2: DynamicTopicsViewModel) :
                FunctionReferenceBase(
                    2, model2, DynamicTopicsViewModel::class.java, "updateSubscriptionForTopic",
                    "updateSubscriptionForTopic(Ljava/lang/String;Z)V", 0
                ),
                LambdaFunction2<String, Boolean, UnitValue> {
                override fun invoke(topicId: String, subscribed: Boolean): UnitValue {
                    val receiver = this.receiver as DynamicTopicsViewModel
                    // Each toggle launches its own coroutine on the model's dispatcher and returns
                    // at once. Several updates can therefore be in flight together.
                    MediaSessionCompat.S3(receiver).launch(
                        receiver.dispatcher,
                        block = UpdateSubscriptionBlock(receiver, topicId, subscribed, null) as suspend CoroutineScope.() -> Unit
                    )
                    return UnitValue.INSTANCE
                }
            }

            // A null model passed explicitly, without its default bit set, fails here.
            val viewModel = currentModel!!
            g(
                onBackClicked,
                StateCollectors.collectAsState(viewModel.topics, null, composer, 1).getValue(),
                UpdateSubscriptionReference(viewModel),
                onStatesClicked,
                composer,
                ((dirty shr 3) and 0xe) or ((dirty shl 3) and 0x1c00)
            )
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            val restartModel = currentModel
            scope.updateScope(object : LambdaBase(2), LambdaFunction2<Composer, Int, UnitValue> {
                override fun invoke(innerComposer: Composer, innerChanged: Int): UnitValue {
                    CanvasUtils.f(restartModel, onBackClicked, onStatesClicked, innerComposer, changed or 1, defaults)
                    return UnitValue.INSTANCE
                }
            })
        }
    }

}
