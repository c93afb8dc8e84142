package androidx.transition

import android.app.Activity
import android.net.Uri
import android.support.v4.media.session.MediaSessionCompat
import android.util.DisplayMetrics
import au.net.rentatia.profile.model.AbcUser
import au.net.rentatia.recommendations.RecommendationsAPIInterface
import com.amazonaws.regions.Region
import com.bumptech.glide.load.ImageHeaderParser
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import kotlin.coroutines.suspendCoroutine
import retrofit2.Retrofit
import unnamed.af
import unnamed.bf
import unnamed.cg
import unnamed.do2
import unnamed.dq
import unnamed.`in`
import unnamed.j60
import unnamed.kl2
import unnamed.lg1
import unnamed.ln
import unnamed.lo
import unnamed.mv
import unnamed.nl
import unnamed.no
import unnamed.ol2
import unnamed.pj
import unnamed.pl2
import unnamed.qv
import unnamed.sf
import unnamed.sj
import unnamed.tj
import unnamed.ty2
import unnamed.u60
import unnamed.uq
import unnamed.vr2
import unnamed.vt2
import unnamed.w50
import unnamed.wr2
import unnamed.x30
import unnamed.yv2
import unnamed.ConsentManager
import unnamed.ConsentStatus
import unnamed.DurationText
import unnamed.ProfileManager
import unnamed.SettingsInitializer
import unnamed.StateTopic
import unnamed.UserCallback
import unnamed.ViewState

object CanvasUtils {

    @JvmField
    var cachedMethod: Method? = null
    @JvmField
    var cachedMethodB: Method? = null
    @JvmField
    var barrierMethodsResolved = false
    @JvmField
    var cacheStore: SettingsInitializer? = null
    @JvmField
    var analyticsLogger: ConsentManager? = null
    @JvmField
    var recommendationsApi: RecommendationsAPIInterface? = null

    @JvmField
    var retrofitClient: Retrofit? = null

    @JvmStatic
    fun TopicsSheet(
        onBackClicked: () -> Unit,
        stateTopicsList: ViewState<StateTopic>,
        onTopicSubscriptionChanged: (String, Boolean) -> Unit,
        parentComposer: no,
        changed: Int
    ) {
        var dirty = changed
        val composer = parentComposer.o(1750761448)
        // When the 0xe slot of changed is clear, it is filled with 4 or 2 depending on
        // composer.N(onBackClicked); the 0x70 and 0x380 slots below follow the same rule for the
        // other two parameters.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.N(onBackClicked)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.N(stateTopicsList)) 32 else 16)
        }
        val flags = if ((changed and 0x380) == 0) {
            dirty or (if (composer.N(onTopicSubscriptionChanged)) 256 else 128)
        } else {
            dirty
        }
        // The skip branch needs the masked bits to equal 0x92: bits 1, 4 and 7 set and bits 0, 3,
        // 6 and 9 clear. That is one three-bit slot for each of the three parameters, plus bit 0.
        if (((flags and 0x2db) xor 0x92) == 0 && composer.r()) {
            composer.z()
        } else {
            val scaffoldState = nl.c(null, null, composer, 3)
            val topBar = { innerComposer: no, innerChanged: Int ->
                if (((innerChanged and 0xb) xor 2) == 0 && innerComposer.r()) {
                    innerComposer.z()
                } else {
                    // flags and 0xe is onBackClicked's slot, forwarded as the first argument.
                    TopBarWithBack(onBackClicked, innerComposer, flags and 0xe)
                }
            }
            val content = { _: sf, innerComposer: no, innerChanged: Int ->
                if (((innerChanged and 0x51) xor 0x10) == 0 && innerComposer.r()) {
                    innerComposer.z()
                } else {
                    if (stateTopicsList is ViewState.Success) {
                        innerComposer.e(-1001938750)
                        // flags and 0x380 keeps onTopicSubscriptionChanged's bits in the third
                        // slot, matching its third position here; 0x40 fills the second slot,
                        // where the data goes.
                        TopicList(
                            null,
                            stateTopicsList.data,
                            onTopicSubscriptionChanged,
                            innerComposer,
                            (flags and 0x380) or 0x40,
                            1
                        )
                        innerComposer.K()
                    } else if (stateTopicsList == ViewState.Error) {
                        innerComposer.e(-1001938558)
                        showErrorContent({}, innerComposer, 0)
                        innerComposer.K()
                    } else if (stateTopicsList == ViewState.Loading) {
                        innerComposer.e(-1001938483)
                        renderOnboardingNotifications(innerComposer, 0)
                        innerComposer.K()
                    } else {
                        // Any other state calls e and K with nothing between them, so nothing is
                        // drawn.
                        innerComposer.e(-1001938459)
                        innerComposer.K()
                    }
                }
            }
            nl.a(
                null, scaffoldState,
                MediaSessionCompat.G1(composer, -819892725, true, topBar) as (no, Int) -> Unit,
                null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, 0L,
                MediaSessionCompat.G1(composer, -819892676, true, content) as (sf, no, Int) -> Unit,
                composer, 2097536, 12582912, 131065
            )
            lg1.b(scaffoldState.b, false, composer, 0, 2)
        }
        // Passing changed or 1 sets bit 0, and every skip test in this function needs bit 0 clear,
        // so the re-invocation never takes the skip branch.
        composer.v()?.a { nextComposer: no, _: Int ->
            TopicsSheet(onBackClicked, stateTopicsList, onTopicSubscriptionChanged, nextComposer, changed or 1)
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun getImageType(list: List<ImageHeaderParser>, inputStream: InputStream?, arrayPool: yv2): ImageHeaderParser.ImageType {
        // A null stream gives UNKNOWN without running any parser.
        var stream: InputStream = inputStream ?: return ImageHeaderParser.ImageType.UNKNOWN
        // An InputStream honors mark and reset only when markSupported is true, so any other
        // stream is wrapped in ty2 first.
        if (!stream.markSupported()) {
            stream = ty2(stream, arrayPool)
        }
        // Marks 5 * 1024 * 1024 = 5,242,880 bytes. InputStream only guarantees reset within the
        // read limit, so a parser reading further may make the reset fail with IOException.
        stream.mark(5 * 1024 * 1024)
        val markedStream = stream
        return getTypeFromParsers(list, object : vt2 {
            override fun a(parser: ImageHeaderParser): ImageHeaderParser.ImageType {
                try {
                    return parser.b(markedStream)
                } finally {
                    // Rewind so the next parser reads from the start
                    markedStream.reset()
                }
            }
        })
    }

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

    @JvmStatic
    fun ImageCard(
        imageUrl: Uri,
        hasStatusDot: Boolean,
        statusDotColor: Int?,
        parentComposer: no,
        changed: Int
    ) {
        val composer = parentComposer.o(1451802432)
        composer.e(-1990474327)
        val modifier = qv.a.a
        val measurePolicy = bf.d(mv.a.b, false, composer, 0)
        composer.e(1376089335)
        val density = composer.A(j60.e_3)
        val layoutDirection = composer.A(j60.i_2)
        val constructor = x30.a.b_3
        val skippableContent = MediaSessionCompat.y4(modifier)
        if (composer.t() !is lo) {
            MediaSessionCompat.c4()
            throw NullPointerException()
        }
        composer.q()
        if (composer.l()) {
            composer.w(constructor)
        } else {
            composer.E()
        }
        composer.s()
        MediaSessionCompat.I5(composer, measurePolicy, x30.a.e)
        MediaSessionCompat.I5(composer, density, x30.a.d_4)
        MediaSessionCompat.I5(composer, layoutDirection, x30.a.f)
        composer.h()
        skippableContent.invoke(uq<x30>(composer), composer, 0)
        composer.e(2058660585)
        composer.e(-1253629305)
        val imageModifier = cg.h(modifier, 90)
        composer.e(604400049)
        val scale = kl2.b
        val imageLoader = getImageLoader(pl2.a, composer)
        composer.e(604401387)
        val context = composer.A(w50.b_3)
        val request = do2.a(context)
        request.c = imageUrl
        request.d(android.AbcApplication.R.drawable.small_content_card_placeholder)
        request.b(android.AbcApplication.R.drawable.small_content_card_error)
        request.c(android.AbcApplication.R.drawable.small_content_card_placeholder)
        val painter = ol2.a(request.a(), imageLoader, scale, composer, 0)
        composer.K()
        composer.K()
        MediaSessionCompat.y(painter, null, imageModifier, null, null, 0.0f, null, composer, 432, 120)
        if (hasStatusDot) {
            // Both branches call e and K once each, so the function makes seven e calls and seven
            // K calls whichever way hasStatusDot goes.
            composer.e(-388995644)
            val alignment = mv.a.g
            val alignedModifier = af(alignment, false, u60.a_4)
            modifier.s(alignedModifier)
            // statusDotColor is the third parameter, so its bits sit in 0x380; shifting right by 3
            // moves them to 0x70, the second slot of renderMediaIndicator, where statusDotColor is
            // passed.
            renderMediaIndicator(alignedModifier, statusDotColor, false, composer, (changed shr 3) and 0x70, 4)
            composer.K()
        } else {
            composer.e(-388995511)
            composer.K()
        }
        composer.K()
        composer.K()
        composer.L()
        composer.K()
        composer.K()
        composer.v()?.a { nextComposer: no, _: Int ->
            ImageCard(imageUrl, hasStatusDot, statusDotColor, nextComposer, changed or 1)
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun getTypeFromParsers(list: List<ImageHeaderParser>, vt: vt2): ImageHeaderParser.ImageType {
        val size = list.size
        // List order is priority: the first parser returning anything but UNKNOWN wins, and later
        // ones are not called. An empty list, or all parsers returning UNKNOWN, gives UNKNOWN; an
        // IOException from a parser ends the search.
        for (i in 0 until size) {
            val result = vt.a(list[i])
            if (result != ImageHeaderParser.ImageType.UNKNOWN) {
                return result
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN
    }

    /**
     * Splits a duration in seconds into minutes and seconds.
     *
     * @param durationInSeconds The total duration in seconds.
     * @param useMinutesAndSeconds Whether a duration with both parts keeps its seconds.
     * @return The duration parts, or null when there is nothing to show.
     */
    @JvmStatic
    fun formatDuration(durationInSeconds: Int, useMinutesAndSeconds: Boolean): DurationText? {
        if (durationInSeconds <= 0) return null // No output for non-positive durations

        // Seconds are split off, not rounded: 125 gives 2 and 5, 120 gives 2 and 0, 45 gives 0 and
        // 45.
        val minutes = durationInSeconds / 60
        val seconds = durationInSeconds % 60

        return when {
            minutes > 0 && seconds > 0 -> {
                if (useMinutesAndSeconds) {
                    DurationText.MinutesAndSeconds(minutes, seconds)
                } else {
                    // Without useMinutesAndSeconds the seconds are dropped, so 125 becomes
                    // Minutes(2), not 3.
                    DurationText.Minutes(minutes)
                }
            }
            // The duration is positive here, so seconds <= 0 only means a whole number of minutes.
            minutes > 0 && seconds <= 0 -> {
                DurationText.Minutes(minutes)
            }
            minutes <= 0 && seconds > 0 -> {
                DurationText.Seconds(seconds)
            }
            else -> {
                null
            }
        }
    }

    @JvmStatic
    fun TitleText(title: String, parentComposer: no, changed: Int) {
        var dirty = changed
        val composer = parentComposer.o(568912220)
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.N(title)) 4 else 2) or changed
        }
        // Skipping needs bit 1 set and bits 0 and 3 clear; a 2 stored above qualifies, a 4 does
        // not.
        if (((dirty and 0xb) xor 2) == 0 && composer.r()) {
            composer.z()
        } else {
            `in`.c(
                title, MediaSessionCompat.a5(qv.a.a, 0.0f, 12, 0.0f, 0.0f, 13), 0L, 0L, null, null, null, 0L, null, null,
                0L, 2, false, 1, null, composer.A(ln.a_4).h, composer, (dirty and 0xe) or 0x30, 3136, 22524
            )
        }
        composer.v()?.a { nextComposer: no, _: Int ->
            TitleText(title, nextComposer, changed or 1)
        }
    }

    /**
     * Fetches the current user and checks whether their consent is valid.
     *
     * @return The user paired with their consent state, or null when there is no user.
     */
    @JvmStatic
    suspend fun getUserDetailsAndConsentStatus(profileManager: ProfileManager): Pair<AbcUser, Boolean>? {
        // Turn the callback-based lookup into a suspending call
        val user = suspendCoroutine<AbcUser?> { continuation ->
            ProfileManager.fetchUser(UserCallback(continuation))
        } ?: return null

        // Consent is only looked up once a user was found; a null user has already returned.
        val consentStatus = awaitConsentStatus()
        // Any status other than VALID_CONSENT pairs the user with false.
        return Pair(user, consentStatus == ConsentStatus.VALID_CONSENT)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun writeJsonValue(value: Any?, writer: wr2) {
        if (value == null) {
            writer.j()
        } else if (value is Map<*, *>) {
            writer.c()
            for ((key, entryValue) in value) {
                // A null map key throws NullPointerException. Other keys are written as their
                // toString text, so two distinct keys with the same text are both written.
                writer.g(key!!.toString())
                // Maps and lists recurse, so call depth grows with their nesting depth.
                writeJsonValue(entryValue, writer)
            }
            writer.f()
        } else if (value is List<*>) {
            writer.b()
            for (item in value) {
                writeJsonValue(item, writer)
            }
            (writer as vr2).p(1, 2, "]")
        } else if (value is Boolean) {
            val utf8Writer = writer as vr2
            utf8Writer.s()
            utf8Writer.o()
            // Booleans are written as the bare text true or false.
            utf8Writer.g.x0(if (value) "true" else "false")
            utf8Writer.d[utf8Writer.a - 1]++
        } else if (value is Number) {
            val utf8Writer = writer as vr2
            val text = value.toString()
            // Double and Float render non-finite values as these strings, so they are rejected
            // before anything for this value is written.
            if (text == "-Infinity" || text == "Infinity" || text == "NaN") {
                throw IllegalArgumentException("Numeric values must be finite, but was $value")
            }
            utf8Writer.s()
            utf8Writer.o()
            utf8Writer.g.x0(text)
            utf8Writer.d[utf8Writer.a - 1]++
        } else {
            // Any other type is written through n as its toString text.
            writer.n(value.toString())
        }
    }

    @JvmStatic
    fun SubtitleText(title: String, parentComposer: no, changed: Int) {
        val composer = parentComposer.o(568913394)
        val dirty = if ((changed and 0xe) == 0) {
            (if (composer.N(title)) 4 else 2) or changed
        } else {
            changed
        }
        if (((dirty and 0xb) xor 2) == 0 && composer.r()) {
            composer.z()
        } else {
            val providedValues = arrayOfNulls<dq>(1)
            val contentAlpha = sj.a_4
            composer.e(575700177)
            composer.e(-1499253717)
            val textColor = composer.A(tj.a_4).h
            // Medium-emphasis alpha, depending on the theme and the luminance of the text color
            val alpha = if (if (composer.A(pj.a_4).m()) !(MediaSessionCompat.v4(textColor) > 0.5) else !(MediaSessionCompat.v4(textColor) < 0.5)) 0.6f else 0.74f
            composer.K()
            composer.K()
            providedValues[0] = contentAlpha.b(alpha)
            val content = { innerComposer: no, innerChanged: Int ->
                if (((innerChanged and 0xb) xor 2) == 0 && innerComposer.r()) {
                    innerComposer.z()
                } else {
                    val textModifier = MediaSessionCompat.a5(
                        MediaSessionCompat.Y4(qv.a.a, 16, 0.0f, 2), 0.0f, 14, 0.0f, 0.0f, 13
                    )
                    val style = innerComposer.A(ln.a_4).h
                    `in`.c(
                        title, textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, null, style,
                        innerComposer, (dirty and 0xe) or 0x30, 3136, 22524
                    )
                }
            }
            MediaSessionCompat.l(
                providedValues,
                MediaSessionCompat.G1(composer, -819893827, true, content) as (no, Int) -> Unit,
                composer,
                56
            )
        }
        composer.v()?.a { nextComposer: no, _: Int ->
            SubtitleText(title, nextComposer, changed or 1)
        }
    }

    @JvmStatic
    fun getScreenWidth(activity: Activity): Int {
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Width in physical pixels of the default display, as filled in by getMetrics.
        return displayMetrics.widthPixels
    }

    @JvmStatic
    fun CaptionText(title: String, parentComposer: no, changed: Int) {
        val composer = parentComposer.o(568912604)
        val dirty = if ((changed and 0xe) == 0) {
            (if (composer.N(title)) 4 else 2) or changed
        } else {
            changed
        }
        if (((dirty and 0xb) xor 2) == 0 && composer.r()) {
            composer.z()
        } else {
            val providedValues = arrayOfNulls<dq>(1)
            val contentAlpha = sj.a_4
            composer.e(575700177)
            composer.e(-1499253717)
            val textColor = composer.A(tj.a_4).h
            // Medium-emphasis alpha, depending on the theme and the luminance of the text color
            val alpha = if (if (composer.A(pj.a_4).m()) !(MediaSessionCompat.v4(textColor) > 0.5) else !(MediaSessionCompat.v4(textColor) < 0.5)) 0.6f else 0.74f
            composer.K()
            composer.K()
            providedValues[0] = contentAlpha.b(alpha)
            val content = { innerComposer: no, innerChanged: Int ->
                if (((innerChanged and 0xb) xor 2) == 0 && innerComposer.r()) {
                    innerComposer.z()
                } else {
                    val textModifier = MediaSessionCompat.a5(qv.a.a, 0.0f, 14, 0.0f, 0.0f, 13)
                    val style = innerComposer.A(ln.a_4).h
                    `in`.c(
                        title, textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, null, style,
                        innerComposer, (dirty and 0xe) or 0x30, 3136, 22524
                    )
                }
            }
            MediaSessionCompat.l(
                providedValues,
                MediaSessionCompat.G1(composer, -819893613, true, content) as (no, Int) -> Unit,
                composer,
                56
            )
        }
        composer.v()?.a { nextComposer: no, _: Int ->
            CaptionText(title, nextComposer, changed or 1)
        }
    }

}
