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
    fun g(
        onBackPressed: () -> Unit,
        topicsList: TopicsState<out TopicsItem>,
        onTopicSubscriptionChanged: (String, Boolean) -> Unit,
        onStatesClicked: () -> Unit,
        composer: Composer?,
        changed: Int,
    ) {
        // changed packs three bits per parameter: 0xe for onBackPressed, 0x70 for topicsList,
        // 0x380 for onTopicSubscriptionChanged and 0x1c00 for onStatesClicked. A slot the caller
        // left at zero is set to 4 when N(...) returns true and to 2 otherwise.
        var dirty = changed
        val restartComposer: Composer = composer!!.o(-63479154)
        if ((changed and 0xe) == 0) {
            dirty = (if (restartComposer.N(onBackPressed)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (restartComposer.N(topicsList)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if (restartComposer.N(onTopicSubscriptionChanged)) 256 else 128)
        }
        // The lambdas below read finalDirty, so it must hold all four slots before they are built.
        val finalDirty = if ((changed and 0x1c00) == 0) {
            dirty or (if (restartComposer.N(onStatesClicked)) 2048 else 1024)
        } else {
            dirty
        }
        // This skips only when each of the four slots is exactly 2 and bit 0 is clear. All slots
        // at 2 give 0x492, which the mask keeps whole, so the xor is zero. With onBackPressed's
        // slot at 4 the masked value is 0x490 and the body runs.
        if (((finalDirty and 0x16db) xor 0x492) == 0 && restartComposer.r()) {
            restartComposer.z()
        } else {
            // The scaffold and SnackbarHostEffects.observe below both get this one state object.
            val scaffoldState = ScaffoldKt.c(null, null, restartComposer, 3)
            ScaffoldKt.a(
                null,
                scaffoldState,
                MediaSessionCompat.G1(restartComposer, -819893153, true, { topBarComposer: Composer, topBarChanged: Int ->
                    if (((topBarChanged and 0xb) xor 2) == 0 && topBarComposer.r()) {
                        topBarComposer.z()
                    } else {
                        // onBackPressed is the first argument of both calls, so its slot bits pass
                        // over unshifted.
                        u(onBackPressed, topBarComposer, finalDirty and 0xe)
                    }
                }) as Function2<Composer, Int, Unit>,
                null, null, null, 0, false, null, false, null, 0.0F, 0L, 0L, 0L, 0L, 0L,
                MediaSessionCompat.G1(restartComposer, -819893136, true, { padding: PaddingValues, contentComposer: Composer, contentChanged: Int ->
                    if (((contentChanged and 0x51) xor 0x10) == 0 && contentComposer.r()) {
                        contentComposer.z()
                    } else {
                        // Every branch, including the empty else, makes one e(...) call with its
                        // own key and one K() call. That keeps the opens and closes equal
                        // whichever state arrives.
                        when (topicsList) {
                            is TopicsState.Loaded -> {
                                contentComposer.e(1831295865)
                                // Both callbacks hold the same slot positions in F as here, so
                                // 0x380 and 0x1c00 carry over unshifted. 0x40 fixes the topics
                                // slot at 4, the value this function gives a slot when N(...)
                                // returns true.
                                F(null, topicsList.topics, onTopicSubscriptionChanged, onStatesClicked, contentComposer,
                                    (finalDirty and 0x380) or 0x40 or (finalDirty and 0x1c00), 1)
                                contentComposer.K()
                            }
                            TopicsState.Empty -> {
                                contentComposer.e(1831296098)
                                h({}, contentComposer, 0)
                                contentComposer.K()
                            }
                            TopicsState.Error -> {
                                contentComposer.e(1831296173)
                                q(contentComposer, 0)
                                contentComposer.K()
                            }
                            else -> {
                                // Any other TopicsState renders nothing.
                                contentComposer.e(1831296197)
                                contentComposer.K()
                            }
                        }
                    }
                }) as Function3<PaddingValues, Composer, Int, Unit>,
                restartComposer, 2097536, 12582912, 131065
            )
            SnackbarHostEffects.observe(scaffoldState.b, false, restartComposer, 0, 2)
        }
        val sq1 = restartComposer.v()
        if (sq1 != null) {
            // The lambda calls this function again with the same arguments and bit 0 of changed
            // set.
            sq1.a { nextComposer: Composer, _: Int ->
                g(onBackPressed, topicsList, onTopicSubscriptionChanged, onStatesClicked, nextComposer, changed or 1)
            }
        }
    }

    @JvmStatic
    fun g0(payload: NotificationPayload, context: Context): NotificationAnalyticsData {
        return NotificationAnalyticsData(
            payload.id,
            payload.title,
            payload.body,
            payload.url,
            payload.category,
            payload.source.resolve(context),
            payload.sentAt)
    }

    @JvmStatic
    fun h(
        onTryAgainClicked: () -> Unit,
        composer: Composer?,
        changed: Int,
    ) {
        var dirty = changed
        val restartComposer: Composer = composer!!.o(-1206663587)
        if ((changed and 0xe) == 0) {
            dirty = (if (restartComposer.N(onTryAgainClicked)) 4 else 2) or changed
        }
        // This skips only when the onTryAgainClicked slot is 2 and bit 0 is clear. A slot of 4
        // masks to 0, the xor gives 2, and the body runs.
        if ((2 xor (dirty and 0xb)) == 0 && restartComposer.r()) {
            restartComposer.z()
        } else {
            val modifier = Modifier.a.a
            val fillModifier = SizeKt.e(modifier, 0.0F, 1)
            restartComposer.e(-1990474327)
            val boxPolicy = BoxKt.d(Alignment.a.b, false, restartComposer, 0)
            restartComposer.e(1376089335)
            val localDensity = CompositionLocalsKt.e_3
            val density = restartComposer.A(localDensity)
            val localLayoutDirection = CompositionLocalsKt.i_2
            val layoutDirection = restartComposer.A(localLayoutDirection)
            val constructor = ComposeUiNode.a.b_3
            val boxContent = MediaSessionCompat.y4(fillModifier)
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
            val boxUpdater = SkippableUpdater<ComposeUiNode>(restartComposer)
            boxContent(boxUpdater, restartComposer, 0)
            restartComposer.e(2058660585)
            restartComposer.e(-1253629305)
            val columnModifier = BoxChildData(Alignment.a.e, false, InspectableValueKt.a_4)
            modifier.s(columnModifier)
            val spacing = Arrangement.g(16)
            val horizontalAlignment = Alignment.a.l
            restartComposer.e(-1113031299)
            val columnPolicy = ColumnKt.a(spacing, horizontalAlignment, restartComposer, 0)
            restartComposer.e(1376089335)
            val columnDensity = restartComposer.A(localDensity)
            val columnLayoutDirection = restartComposer.A(localLayoutDirection)
            val columnContent = MediaSessionCompat.y4(columnModifier)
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
            MediaSessionCompat.I5(restartComposer, columnPolicy, ComposeUiNode.a.e)
            MediaSessionCompat.I5(restartComposer, columnDensity, ComposeUiNode.a.d_4)
            MediaSessionCompat.I5(restartComposer, columnLayoutDirection, ComposeUiNode.a.f)
            restartComposer.h()
            val columnUpdater = SkippableUpdater<ComposeUiNode>(restartComposer)
            columnContent(columnUpdater, restartComposer, 0)
            restartComposer.e(2058660585)
            restartComposer.e(276693241)
            TextKt.c(MediaSessionCompat.h6(android.AbcApplication.R.string.error_loading_content, restartComposer), null, 0L, 0L, null,
                null, null, 0L, null, null, 0L, 0, false, 0, null, restartComposer.A(TypographyKt.a_4).i, restartComposer, 0, 64, 32766)
            // onTryAgainClicked is the first argument here too, so dirty and 0xe hands its slot on
            // unchanged.
            ButtonKt.a(onTryAgainClicked, null, false, null, null, null, null, null, ComposableSingletons.d, restartComposer, dirty and 0xe, 510)
            // These ten closing calls mirror the opens above in reverse: one K() for each e(...)
            // and one L() for each q(). Reordering them, or adding an open without its close,
            // breaks the nesting.
            restartComposer.K()
            restartComposer.K()
            restartComposer.L()
            restartComposer.K()
            restartComposer.K()
            restartComposer.K()
            restartComposer.K()
            restartComposer.L()
            restartComposer.K()
            restartComposer.K()
        }
        val sq1 = restartComposer.v()
        if (sq1 != null) {
            sq1.a { nextComposer: Composer, _: Int ->
                h(onTryAgainClicked, nextComposer, changed or 1)
            }
        }
    }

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
    fun h0(input: String?): String {
        // A null input yields "" rather than the base URL.
        if (input == null) {
            return ""
        }
        // When i0 finds no path it returns "", so a non-null input always yields at least the bare
        // prefix.
        return "http://app.broadcaster.example/news/" + i0(input)
    }

    @JvmStatic
    fun i0(input: String?): String {
        // A null input, a parse exception and a null from UrlPathExtractor.extract all end in "".
        var path = ""
        if (input == null) {
            return ""
        }
        try {
            val uri = Uri.parse(input)
            val extracted = UrlPathExtractor.extract(uri)
            if (extracted != null) {
                path = extracted
            }
        } catch (ex: Exception) {
        }
        return path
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

    @JvmStatic
    suspend fun j0(): ConsentStatus? {
        // cont may be resumed only once; a second resume throws IllegalStateException.
        return suspendCoroutine { cont ->
            val requestCompleteListener = object : ConsentListener {
                override fun onFailure(abcProfileException: AbcProfileException) {
                    // Resume with null if the request fails
                    cont.resume(null)
                }

                override fun onSuccess(consentStatus: ConsentStatus) {
                    // Resume with the ConsentStatus if successful
                    cont.resume(consentStatus)
                }
            }
            // An invalid session goes through the same onFailure, so the caller gets null without
            // verifyLogin being called.
            if (!ProfileManager.isSessionValid()) {
                requestCompleteListener.onFailure(SessionNotValidException("Session Not Valid"))
            } else {
                val callback = ConsentRequest(requestCompleteListener)
                val gigya = ProfileManager.gigya
                val user = ProfileManager.user
                // A null user passes a null UID to verifyLogin.
                gigya.verifyLogin(user?.getUID(), VerifyLoginCallback(callback))
            }
        }
    }
}
