package androidx.transition

import android.animation.ObjectAnimator
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Path
import android.graphics.PointF
import android.net.Uri
import android.support.v4.media.session.MediaSessionCompat
import android.util.Property
import au.net.rentatia.apollo.push.model.NotificationAnalyticsData
import au.net.rentatia.profile.exception.AbcProfileException
import au.net.rentatia.profile.exception.SessionNotValidException
import au.net.rentatia.recommendations.RecommendationsAPIInterface
import java.lang.reflect.Method
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import retrofit2.Retrofit
import unnamed.Alignment
import unnamed.AndroidCompositionLocalsKt
import unnamed.Applier
import unnamed.Arrangement
import unnamed.BoxChildData
import unnamed.BoxKt
import unnamed.ButtonKt
import unnamed.ColumnKt
import unnamed.ComposableSingletons
import unnamed.ComposeUiNode
import unnamed.Composer
import unnamed.CompositionLocalsKt
import unnamed.ConsentListener
import unnamed.ConsentRequest
import unnamed.ConsentStatus
import unnamed.ConsentStore
import unnamed.ContentScale
import unnamed.ExecuteCallback
import unnamed.ImagePainterKt
import unnamed.ImageRequest
import unnamed.InspectableValueKt
import unnamed.LocalImageLoader
import unnamed.Modifier
import unnamed.MutableState
import unnamed.NotificationPayload
import unnamed.PaddingValues
import unnamed.ProfileManager
import unnamed.ScaffoldKt
import unnamed.SettingsInitializer
import unnamed.SingleClickAction
import unnamed.SizeKt
import unnamed.SkippableUpdater
import unnamed.SnackbarHostEffects
import unnamed.SnapshotStateKt
import unnamed.TextKt
import unnamed.TopicsItem
import unnamed.TopicsState
import unnamed.TypographyKt
import unnamed.UrlPathExtractor
import unnamed.VerifyLoginCallback

/**
 * Static helpers of unrelated kinds: composable screens, URL building, a schema upgrade and a
 * consent lookup.
 */
object CanvasUtils {
    @JvmField
    var e: ConsentStore? = null


    @JvmStatic
    fun i(uri: Uri, showIndicator: Boolean, count: Int?, composer: Composer?, changed: Int) {
        val restartComposer: Composer = composer!!.o(891604876)
        restartComposer.e(-1990474327)
        val modifier = Modifier.a.a
        val boxPolicy = BoxKt.d(Alignment.a.b, false, restartComposer, 0)
        restartComposer.e(1376089335)
        val density = restartComposer.A(CompositionLocalsKt.e_3)
        val layoutDirection = restartComposer.A(CompositionLocalsKt.i_2)
        val constructor = ComposeUiNode.a.b_3
        val boxContent = MediaSessionCompat.y4(modifier)
        if (restartComposer.t() !is Applier<*>) {
            MediaSessionCompat.c4()
            throw NullPointerException()
        }
        restartComposer.q()
        if (restartComposer.l()) {
            restartComposer.w(constructor)
        } else {
            restartComposer.E()
        }
        restartComposer.s()
        MediaSessionCompat.I5(restartComposer, boxPolicy, ComposeUiNode.a.e)
        MediaSessionCompat.I5(restartComposer, density, ComposeUiNode.a.d_4)
        MediaSessionCompat.I5(restartComposer, layoutDirection, ComposeUiNode.a.f)
        restartComposer.h()
        val updater = SkippableUpdater<ComposeUiNode>(restartComposer)
        boxContent(updater, restartComposer, 0)
        restartComposer.e(2058660585)
        restartComposer.e(-1253629305)
        val imageModifier = MediaSessionCompat.R0(modifier, 1.7777778F, false, 2)
        restartComposer.e(604400049)
        val imageLoader = l0(LocalImageLoader.a, restartComposer)
        restartComposer.e(604401387)
        val context = restartComposer.A(AndroidCompositionLocalsKt.b_3)
        val requestBuilder = ImageRequest.a(context)
        requestBuilder.c = uri
        requestBuilder.d(android.AbcApplication.R.drawable.feature_card_placeholder)
        requestBuilder.b(android.AbcApplication.R.drawable.feature_card_error)
        requestBuilder.c(android.AbcApplication.R.drawable.feature_card_placeholder)
        val painter = ImagePainterKt.a(requestBuilder.a(), imageLoader, ExecuteCallback.b, restartComposer, 0)
        // These two K() calls close e(604401387) and e(604400049), in that order.
        restartComposer.K()
        restartComposer.K()
        MediaSessionCompat.y(
            painter,
            null,
            imageModifier,
            null,
            ContentScale.a.d,
            0.0F,
            null,
            restartComposer,
            432,
            104
        )
        // Both branches make one e(...) call with its own key and one K() call.
        if (showIndicator) {
            restartComposer.e(-417852747)
            val indicatorModifier = BoxChildData(
                Alignment.a.g,
                false,
                InspectableValueKt.a_4
            )
            // changed shr 3 and 0x70 moves count's slot here (0x380) into the second slot (0x70),
            // where G takes count. For example, a slot of 0x100 becomes 0x20.
            G(
                indicatorModifier,
                count,
                false,
                restartComposer,
                changed shr 3 and 0x70,
                4
            )
            restartComposer.K()
        } else {
            restartComposer.e(-417852592)
            restartComposer.K()
        }
        // The closes mirror the opens in reverse: K() for e(-1253629305) and e(2058660585), L()
        // for q(), then K() for e(1376089335) and e(-1990474327).
        restartComposer.K()
        restartComposer.K()
        restartComposer.L()
        restartComposer.K()
        restartComposer.K()
        val sq1 = restartComposer.v()
        if (sq1 != null) {
            sq1.a { nextComposer: Composer, _: Int ->
                i(uri, showIndicator, count, nextComposer, changed or 1)
            }
        }
    }

    @JvmStatic
    fun j(uri: Uri, showIndicator: Boolean, count: Int?, composer: Composer?, changed: Int) {
        val restartComposer: Composer = composer!!.o(891605786)
        restartComposer.e(-1990474327)
        val modifier = Modifier.a.a
        val boxPolicy = BoxKt.d(Alignment.a.b, false, restartComposer, 0)
        restartComposer.e(1376089335)
        val density = restartComposer.A(CompositionLocalsKt.e_3)
        val layoutDirection = restartComposer.A(CompositionLocalsKt.i_2)
        val constructor = ComposeUiNode.a.b_3
        val boxContent = MediaSessionCompat.y4(modifier)
        if (restartComposer.t() !is Applier<*>) {
            MediaSessionCompat.c4()
            throw NullPointerException()
        }
        restartComposer.q()
        if (restartComposer.l()) {
            restartComposer.w(constructor)
        } else {
            restartComposer.E()
        }
        restartComposer.s()
        MediaSessionCompat.I5(restartComposer, boxPolicy, ComposeUiNode.a.e)
        MediaSessionCompat.I5(restartComposer, density, ComposeUiNode.a.d_4)
        MediaSessionCompat.I5(restartComposer, layoutDirection, ComposeUiNode.a.f)
        restartComposer.h()
        val updater = SkippableUpdater<ComposeUiNode>(restartComposer)
        boxContent(updater, restartComposer, 0)
        restartComposer.e(2058660585)
        restartComposer.e(-1253629305)
        val imageModifier = MediaSessionCompat.R0(SizeKt.f(modifier, 0.0F, 1), 1.7777778F, false, 2)
        restartComposer.e(604400049)
        val imageLoader = l0(LocalImageLoader.a, restartComposer)
        restartComposer.e(604401387)
        val context = restartComposer.A(AndroidCompositionLocalsKt.b_3)
        val requestBuilder = ImageRequest.a(context)
        requestBuilder.c = uri
        requestBuilder.d(android.AbcApplication.R.drawable.feature_card_placeholder)
        requestBuilder.b(android.AbcApplication.R.drawable.feature_card_error)
        requestBuilder.c(android.AbcApplication.R.drawable.feature_card_placeholder)
        val painter = ImagePainterKt.a(requestBuilder.a(), imageLoader, ExecuteCallback.b, restartComposer, 0)
        restartComposer.K()
        restartComposer.K()
        MediaSessionCompat.y(
            painter,
            null,
            imageModifier,
            null,
            ContentScale.a.d,
            0.0F,
            null,
            restartComposer,
            432,
            104
        )
        if (showIndicator) {
            restartComposer.e(-417851788)
            val indicatorModifier = BoxChildData(
                Alignment.a.g,
                false,
                InspectableValueKt.a_4
            )
            // count gets the same shift as in i. 0x180 also sets bits in the third slot, which
            // here holds the literal true.
            G(
                indicatorModifier,
                count,
                true,
                restartComposer,
                changed shr 3 and 0x70 or 0x180,
                0
            )
            restartComposer.K()
        } else {
            restartComposer.e(-417851623)
            restartComposer.K()
        }
        restartComposer.K()
        restartComposer.K()
        restartComposer.L()
        restartComposer.K()
        restartComposer.K()
        val sq1 = restartComposer.v()
        if (sq1 != null) {
            sq1.a { nextComposer: Composer, _: Int ->
                j(uri, showIndicator, count, nextComposer, changed or 1)
            }
        }
    }
}
