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
    var d: ServiceHandle? = null

    @JvmField
    var e: ClientHandle? = null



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
