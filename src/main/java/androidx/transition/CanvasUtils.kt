package androidx.transition

import analytics2.LaunchSource
import android.AbcApplication.R
import android.view.LayoutInflater
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.databinding.DataBindingUtil
import au.net.rentatia.apollo.homescreen.topstories.model.BindableWebCard
import com.amazonaws.regions.Region
import unnamed.CardClickHandler
import unnamed.CardWebBindableBinding
import unnamed.CellModel
import app.apollo.ui.IconAndButtonLambdas
import app.content4.ContentUri
import androidx.compose.material.IconButton
import au.net.rentatia.dls2.articlelist.CardListSectionItem
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.uplift.PlaceholderPrefs
import au.net.rentatia.dls2.articlelist.CardListSectionSource
import au.net.rentatia.dls2.articlelist.CardListSection
import au.net.rentatia.apollo.homescreen.topstories.model.Section
import coil.ComponentRegistry
import coil.map.Mapper
import coil.request.Options
import unnamed.ContentTypeLabels
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import app.profile.getUserDetailsAndConsentStatus
import app.richmedia.showPlay
import app.settings.notifications.TopicListItem
import app.settings.notifications.TopicsList
import app.settings.notifications.toCheckedState
import app.topics4.StateTopicSubscription
import app.topics4.TopicSettingsContent
import au.net.rentatia.profile.ProfileManager
import rf.ListLoadState
import rf.withToggleClick
import app.hilt.fragment.topicLists
import app.location.renderLocationPromptCard
import app.settings.notifications.toSwitchState
import rf.BackPressedScreen
import app.location.renderDefaultPromptCard
import app.location.renderLocationState
import app.location.renderPromptButton
import app.profile.getConsentStatus
import au.net.rentatia.apollo.push.model.toAnalyticsData
import rf.withStateSemantics
import unnamed.FollowedTopic
import unnamed.SuggestedTopic
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material.LocalContentColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import java.util.Date
import unnamed.BackgroundTasks
import unnamed.FeatureCardColors
import unnamed.LastUseTracker
import unnamed.PendingResult
import unnamed.ResultListener
import analytics2.SiteSection
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import app.analytics3.AppVariant
import app.settings.notifications.DynamicTopicsContent
import app.settings.notifications.DynamicTopicsViewModel
import unnamed.PlaybackStatus
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.Html
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.util.Log
import android.util.Patterns
import android.util.Property
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ArrayRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Switch
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.fragment.app.Fragment
import java.io.Serializable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import app.topics4.StateTopicsViewModel
import app.topics4.TopicSubscriptionItem
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.WorkInfo
import app.base.AppModule
import app.location.search.UserLocation
import app.resources.DrawableIds
import app.settings.notifications.SubscriptionState
import au.net.rentatia.apollo.domain.models.ArticleProperties
import au.net.rentatia.dls.dlscomponents.cards.data.ItemProperties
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
import coil.size.Size
import coil.size.ViewSizeResolver
import coil.transform.Transformation
import coil.util.Logger
import com.facebook.FacebookSdk
import com.facebook.appevents.codeless.internal.ViewHierarchy
import com.facebook.internal.FeatureManager
import com.facebook.internal.FetchedAppGateKeepersManager
import com.amazonaws.AbortedException
import com.amazonaws.AmazonServiceException
import com.amazonaws.ClientConfiguration
import com.amazonaws.util.StringUtils
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.gigya.android.sdk.account.models.Profile
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.util.Assertions
import com.squareup.moshi.JsonWriter
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InterruptedIOException
import java.io.ObjectInputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.SocketTimeoutException
import java.net.URI
import java.net.URISyntaxException
import java.text.NumberFormat
import java.text.ParseException
import java.util.Objects
import java.util.regex.Pattern
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import resourceids.FontIds
import retrofit2.Retrofit
import unnamed.DurationText
import unnamed.LocaleProvider
import app.logging.AppLogger
import app.preferences.AppPreferences
import app.preferences.PreferencesStore
import unnamed.AnalyticsController
import retrofit2.Converter
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import app.renrifen.ArticleIdExtractor
import androidx.compose.ui.state.ToggleableState
import app.hilt.fragment.NotificationTopicViewState
import java.util.Locale
import androidx.compose.foundation.layout.aspectRatio
import au.net.rentatia.apollo.push.model.NotificationAnalyticsData
import au.net.rentatia.apollo.push.model.PushNotification
import coil.ImageLoader
import coil.decode.DataSource
import coil.decode.Decoder
import coil.decode.ImageSource
import coil.fetch.Fetcher
import coil.fetch.SourceResult
import coil.compose.LocalImageLoader
import listener.ConsentStatus
import rf.ErrorState
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import unnamed.NamedItem
import unnamed.ReportDetails
import unnamed.Reporter
import unnamed.ReporterImpl
import unnamed.CardLabel

object CanvasUtils {

    /** Card row with an optional label, headline and timestamp beside a thumbnail. */
    @Composable
    @JvmStatic
    fun ArticleCard(
        imageUri: Uri?,
        headline: String,
        timestamp: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        label: CardListSectionItem.TeaserType = CardListSectionItem.TeaserType.NONE,
        showImageOverlay: Boolean = false,
        imageOverlayValue: Int? = null
    ) {
        Row(
            modifier = clickTarget(modifier.fillMaxWidth().padding(top = 8.dp, bottom = 24.dp), onClick)
                .focusable()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The weight lets the text column take whatever width is left after the thumbnail and
            // spacing.
            Column(modifier = Modifier.weight(1f)) {
                if (label != CardListSectionItem.TeaserType.NONE) {
                    CardLabel(label)
                }
                Headline(headline)
                TimestampText(timestamp)
            }
            Box(Modifier.width(120.dp)) { CardImage(imageUri, showImageOverlay, imageOverlayValue) }
        }
    }

    /**
     * Reports an error with the given details and attributes.
     */
    @JvmStatic
    fun Reporter.reportError(
        details: ReportDetails = ReportDetails.Generic(),
        error: Throwable? = null,
        attributes: Map<String, String?> = emptyMap()
    ) =
        (this as ReporterImpl).report(details, error, attributes)

    /** Default check of whether [data] is handled; always true. */
    @JvmStatic
    fun <T : Any> handles(fetcher: Fetcher.Factory<T>, data: T): Boolean {
        return true
    }

    // The static slots every piece repeats, each typed there by another guess and read by none:
    // profileManager, like analyticsLogger, holds the profile SDK that manages consent, and
    // cacheStore the settings store.
    @JvmField
    var profileManager: ProfileManager? = null
    @JvmField
    var cacheStore: AppPreferences? = null
    @JvmField
    var analyticsLogger: ProfileManager? = null

    /**
     * The older top stories' web card in Compose: the card_web_bindable view, bound by a new
     * BindableWebCard on every update, so binding keeps no state between calls.
     */
    @Composable
    @JvmStatic
    fun WebCardHost(model: CellModel.WebCard, clickHandler: CardClickHandler, modifier: Modifier = Modifier) {
        AndroidViewBinding(inflateWebCard, modifier) {
            BindableWebCard(this, model, clickHandler).bind()
        }
    }

    /**
     * The inflate lambda WebCardHost hands to AndroidViewBinding (the compiled CanvasUtils$k0). Arguments
     * are the inflater, an optional parent and whether to attach to it. The result is
     * card_web_bindable bound as CardWebBindableBinding, with no binding component.
     */
    private val inflateWebCard: (LayoutInflater, ViewGroup?, Boolean) -> CardWebBindableBinding =
        { inflater, parent, attachToParent ->
            DataBindingUtil.inflate(inflater, R.layout.card_web_bindable, parent, attachToParent, null)
        }

    /**
     * Adds a service to the region: its endpoint and whether it is reached over http and https.
     * The SDK keeps those maps package-private (its region parser fills them), so they are reached
     * by reflection.
     */
    @JvmStatic
    fun putRegionValues(region: Region, service: String, endpoint: String, bypass: Boolean, secureEndpoint: Boolean) {
        @Suppress("UNCHECKED_CAST")
        fun <V> map(name: String) = Region::class.java.getDeclaredField(name)
            .apply { isAccessible = true }.get(region) as MutableMap<String, V>
        val endpoints = map<String>("serviceEndpoints")
        val bypassFlags = map<Boolean>("httpSupport")
        val secureFlags = map<Boolean>("httpsSupport")
        // All three maps are keyed by the same service name; an existing entry for that service is
        // overwritten in each.
        endpoints[service] = endpoint
        bypassFlags[service] = bypass
        secureFlags[service] = secureEndpoint
    }

    // Runs the data through every registered mapper whose type matches and that accepts it.
    @JvmStatic
    fun applyTransforms(registry: ComponentRegistry, data: Any, options: Options): Any {
        var result = data
        val mappers = registry.mappers
        // Mappers run in registry order, and each one sees the previous one's output. The type test
        // uses the current result's class, so an earlier mapping can enable or exclude later mappers.
        // With no mappers, data is returned unchanged.
        for (index in 0 until mappers.size) {
            val transform = mappers[index]
            val mapper = transform.first as Mapper<Any, Any>
            val type = transform.second as Class<*>
            // A mapper that does not handle the data answers null and leaves it as it is.
            if (type.isAssignableFrom(result.javaClass)) {
                result = mapper.map(result, options) ?: result
            }
        }
        return result
    }

    /** An article row: its image, its content type's mark, the headline and the time, 200 dp high; a tap opens it. */
    @Composable
    @JvmStatic
    fun ArticleListItem(
        articleImageUri: Uri?,
        headline: String,
        timestamp: String,
        tappable: Boolean = false,
        tabletMode: Int? = null,
        contentType: CardListSectionItem.RichMediaType = CardListSectionItem.RichMediaType.NONE,
        onClick: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        Column(modifier.clickable(onClick = onClick).height(200.dp).padding(bottom = 4.dp)) {
            ImageCard(articleImageUri, tappable, tabletMode)
            // NONE shows no label.
            if (contentType != CardListSectionItem.RichMediaType.NONE) {
                ContentTypeLabels.ContentTypeLabel(contentType, Modifier.padding(top = 16.dp))
            }
            CaptionText(headline)
            TitleText(timestamp)
        }
    }

    @JvmStatic
    fun toAbcUri(uri: Uri): ContentUri? {
        val scheme: String? = uri.scheme
        val host: String? = uri.host
        val pathSegments: List<String> = uri.pathSegments
        val first = pathSegments.firstOrNull()
        return if (scheme == "coremedia" && (host == "dynamiccollection" || host == "collection") && first != null) {
            ContentUri.of(first, host, scheme)
        } else if (scheme == "recommendation" && host == "module" && first != null) {
            ContentUri.of(first, host, scheme)
        } else {
            null
        }
    }

    /** An icon button with the shared action icon. */
    @Composable
    @JvmStatic
    fun ActionButton(onClick: () -> Unit) {
        IconButton(onClick, content = IconAndButtonLambdas.iconLambda)
    }

    /** The notification topics list; app.settings.notifications' TopicsList is the same list. */
    @Composable
    @JvmStatic
    fun NotificationTopicsList(
        modifier: Modifier = Modifier,
        topicsList: List<TopicListItem>,
        onTopicSubscriptionChanged: (String, Boolean) -> Unit,
        // Default action does nothing
        onAction: () -> Unit = {},
    ) {
        TopicsList(modifier, topicsList, onTopicSubscriptionChanged, onAction)
    }

    /** The video indicator over a card's image, as app.richmedia's showPlay draws it. */
    @Composable
    @JvmStatic
    fun PlayIndicator(modifier: Modifier = Modifier, duration: Int?, isFeature: Boolean = false) {
        showPlay(modifier, duration, isFeature)
    }

    /** A suggested topic's row: its name, and a switch for its subscription; the row toggles it too. */
    @Composable
    @JvmStatic
    fun SuggestedTopicRow(topic: SuggestedTopic, onSubscriptionChanged: (Boolean) -> Unit) {
        ListRow(
            Modifier.withToggleClick(topic.subscription, onSubscriptionChanged),
            trailingIcon = { ToggleRow(checked = topic.subscription.toCheckedState() == true, onCheckedChange = onSubscriptionChanged) },
            noPadding = true
        ) { Text(topic.name) }
    }

    /** A followed topic's row: its name, and a switch for its subscription; the row toggles it too. */
    @Composable
    @JvmStatic
    fun FollowedTopicRow(topic: FollowedTopic, onSubscriptionChanged: (Boolean) -> Unit) {
        ListRow(
            Modifier.withToggleClick(topic.subscription, onSubscriptionChanged),
            trailingIcon = { ToggleRow(checked = topic.subscription.toCheckedState() == true, onCheckedChange = onSubscriptionChanged) }
        ) { Text(topic.name) }
    }

    /** The row that opens the subscription states. */
    @Composable
    @JvmStatic
    fun SubscriptionStatesRow(onClick: () -> Unit) {
        ListRow(Modifier.clickable(onClick = onClick), subtitle = { Text("Subscription states") }) { Text("All topics") }
    }

    /** A notification topic's row: name, description and a switch for its subscription; the row toggles it too. */
    @Composable
    @JvmStatic
    fun NotificationTopicRow(topic: TopicListItem.Topic, onSubscriptionChanged: (Boolean) -> Unit) {
        ListRow(
            Modifier.withToggleClick(topic.subscriptionState, onSubscriptionChanged),
            subtitle = { Text(topic.description) },
            trailingIcon = {
                ToggleRow(checked = topic.subscriptionState.toCheckedState() == true, onCheckedChange = onSubscriptionChanged)
            }
        ) { Text(topic.name) }
    }

    /** The state topics screen; app.topics4's TopicSettingsContent is the same screen. */
    @Composable
    @JvmStatic
    fun TopicsSheet(
        onBackClicked: () -> Unit,
        stateTopicsList: ListLoadState<StateTopicSubscription>,
        onTopicSubscriptionChanged: (String, Boolean) -> Unit
    ) {
        TopicSettingsContent(onBackClicked, stateTopicsList, onTopicSubscriptionChanged)
    }

    /** A 90 dp image, with the video indicator over its corner when [hasStatusDot] is set. */
    @Composable
    @JvmStatic
    fun ImageCard(imageUrl: Uri?, hasStatusDot: Boolean, statusDotColor: Int?) {
        Box {
            val request = ImageRequest.Builder(LocalContext.current).data(imageUrl)
                .placeholder(android.AbcApplication.R.drawable.small_content_card_placeholder)
                .error(android.AbcApplication.R.drawable.small_content_card_error)
                .fallback(android.AbcApplication.R.drawable.small_content_card_placeholder)
                .build()
            Image(rememberAsyncImagePainter(request), null, Modifier.size(90.dp))
            if (hasStatusDot) {
                PlayIndicator(Modifier.align(Alignment.BottomStart), statusDotColor)
            }
        }
    }

    /**
     * Fetches the current user and checks whether their consent is valid.
     *
     * @return The user paired with their consent state, or null when there is no user.
     */
    @JvmStatic
    suspend fun getUserDetailsAndConsentStatus(profileManager: ProfileManager): Pair<AbcUser, Boolean>? {
        // Consent is only looked up once a user was found; a null user has already returned.
        return profileManager.getUserDetailsAndConsentStatus()
    }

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

    /** A clickable card: the image, then the title, or the description when there is no title, in the card's colours. */
    @Composable
    @JvmStatic
    fun FeatureCard(
        imagePath: Uri?,
        contentDescription: String?,
        title: String,
        description: String,
        cardColors: FeatureCardColors,
        onCardClick: () -> Unit,
        cardModifier: Modifier = Modifier,
    ) {
        val spacing = 5f
        // Row holding the image followed by the text column
        Row(
            cardModifier.clickableNoIndication(onCardClick).background(cardColors.backgroundColor)
                .padding(spacing.dp),
            Arrangement.Center
        ) {
            val imageHeight = 42f
            val request = ImageRequest.Builder(LocalContext.current).data(imagePath)
                .error(android.AbcApplication.R.drawable.card_error_drawable)
                .placeholder(android.AbcApplication.R.drawable.card_loading_drawable)
                .size(coil.size.Size.ORIGINAL).scale(Scale.FIT).build()
            Image(
                rememberAsyncImagePainter(request), contentDescription,
                Modifier.requiredHeight(imageHeight.dp).padding(horizontal = 11.dp), contentScale = ContentScale.FillHeight
            )
            // Column holding the texts
            Column(Modifier.padding(horizontal = spacing.dp), Arrangement.Center) {
                CompositionLocalProvider(LocalContentColor provides cardColors.contentColor) {
                    if (!title.isBlank()) {
                        Text(
                            title, textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.Bold)
                        )
                    }
                    // The description is shown only when the title is blank, so the card never shows
                    // both.
                    if (!description.isBlank() && title.isBlank()) {
                        Text(
                            description, textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 2,
                            style = MaterialTheme.typography.body2.copy(fontSize = 12.sp)
                        )
                    }
                }
            }
        }
    }

    // Maps a product, by its position, to the brand it belongs to.
    @JvmStatic
    fun AppVariant.siteSection(): SiteSection {
        // The mapping depends on declaration order. Reordering or inserting a product changes its
        // brand, and an ordinal of 8 or more throws. Ordinals 2 and 3 both map to IVIEW.
        return when(ordinal) {
            0 -> SiteSection.NEWS
            1 -> SiteSection.ME
            2 -> SiteSection.IVIEW
            3 -> SiteSection.IVIEW
            4 -> SiteSection.LISTEN
            5 -> SiteSection.KIDS_LISTEN
            6 -> SiteSection.KIDS
            7 -> SiteSection.TRIPLE_J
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

    /** The notification topics screen on its view-model: the topics it loads, and each toggle sent back to it. */
    @Composable
    @JvmStatic
    fun NotificationTopicsScreen(
        // Without a ViewModelStoreOwner in the composition, a defaulted model cannot
        // be created and this throws.
        model: DynamicTopicsViewModel = viewModel(),
        onBackClicked: () -> Unit,
        onStatesClicked: () -> Unit
    ) {
        // Each toggle launches its own coroutine on the model's dispatcher and returns
        // at once. Several updates can therefore be in flight together.
        DynamicTopicsContent(
            onBackClicked, model.getTopicsState().collectAsState().value, model::updateSubscriptionForTopic, onStatesClicked
        )
    }

    @JvmField
    var cachedMethod: Method? = null
    @JvmField
    var cachedMethodB: Method? = null
    @JvmField
    var barrierMethodsResolved = false
    @JvmField
    var recommendationsApi: RecommendationsAPIInterface? = null

    /**
     * This is assigned by recommendationsRetrofit on its first successful call and returned unchanged by every later call.
     */
    @JvmField
    var retrofitClient: Retrofit? = null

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
    fun getScreenWidth(activity: Activity): Int {
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Width in physical pixels of the default display, as filled in by getMetrics.
        return displayMetrics.widthPixels
    }

    /**
     * On Q and later the public enableZ/disableZ are used. Pie always throws. Older releases fall
     * back to the hidden barrier methods.
     */
    @JvmStatic
    @JvmName("enableZ") // the name androidx.transition's own classes call
    fun Canvas.setReorderBarrier(enable: Boolean) = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
            if (enable) {
                enableZ()
            } else {
                disableZ()
            }
        }

        Build.VERSION.SDK_INT == Build.VERSION_CODES.P -> {
            throw IllegalStateException("This method doesn't work on Pie!")
        }

        else -> {
            // Older releases only offer the barriers through hidden Canvas methods
            if (!barrierMethodsResolved) {
                try {
                    cachedMethod = Canvas::class.java.getDeclaredMethod("insertReorderBarrier")
                        .apply {
                            isAccessible = true
                        }
                    cachedMethodB = Canvas::class.java.getDeclaredMethod("insertInorderBarrier")
                        .apply {
                            isAccessible = true
                        }
                } catch (e: NoSuchMethodException) {
                }

                barrierMethodsResolved = true
            }

            try {
                if (enable) {
                    // A null Method makes this a no-op, so a missing hidden method never throws
                    // here.
                    cachedMethod?.invoke(this)
                }
                if (!enable) {
                    cachedMethodB?.invoke(this)
                }
            } catch (e: IllegalAccessException) {
                // Inaccessible hidden methods are ignored
            } catch (e: InvocationTargetException) {
                // An exception thrown inside the hidden method is rethrown wrapped, with the
                // original as the cause.
                val targetException = e.cause
                throw RuntimeException(targetException)
            }
            Unit
        }
    }

    @JvmStatic
    fun nonBlankOr(value: String?, alternate: () -> String): String {
        // The alternate is invoked only when value is null or blank. Whitespace-only strings count
        // as blank here.
        return if (value == null || value.isBlank()) alternate.invoke() else value
    }

    @JvmStatic
    fun isExternalDocType(type: String?): Boolean {
        if (type == null) {
            return false
        }
        if (type.equals("teaser", ignoreCase = true)) {
            return false
        }
        if (type.equals("article", ignoreCase = true)) {
            return false
        }
        return !type.equals("video", ignoreCase = true)
    }

    /**
     * Finds the [LaunchSource] whose name matches [value], ignoring case.
     */
    @JvmStatic
    fun launchSourceOf(value: String?): LaunchSource? {
        // A null or empty value returns null without scanning the values.
        if (value != null && value.length != 0) {
            val values = LaunchSource.values()
            for (index in values.indices) {
                val candidate = values[index]
                if (candidate.toString().equals(value, ignoreCase = true)) {
                    return candidate
                }
            }
        }
        return null
    }

    fun parseUri(value: String): Uri {
        return Uri.parse(value)
    }

    /**
     * Returns the primary name, else the secondary name, else an empty string.
     */
    fun primaryOrSecondaryName(item: NamedItem): String {
        // Only null falls through, so an empty primaryName is returned as is. Both being null gives
        // "".
        return item.primaryName() ?: item.secondaryName() ?: ""
    }

    @JvmStatic
    fun toSubscriptionState(subscribed: Boolean) = if (subscribed) {
        SubscriptionState.Subscribed
    } else {
        SubscriptionState.Unsubscribed
    }

    @JvmStatic
    fun ArticleProperties.isVideoArticle(): Boolean {
        // The match ignores case, so "Video" and "VIDEO" count as video too.
        return docType.equals("video", ignoreCase = true)
    }

    @JvmStatic
    fun ItemProperties.isVideoItem(): Boolean {
        return docType.equals("video", ignoreCase = true)
    }

    @JvmStatic
    fun ImageView.loadImageOffline(imageSource: String?) {
        val context: Context? = context
        // An empty or null source hides the view instead of loading. A non-empty source makes the
        // view visible again, which matters for recycled views.
        if (TextUtils.isEmpty(imageSource)) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            val creator = Picasso.get().load(imageSource)
            creator.error(DrawableIds.card_error_drawable)
            creator.placeholder(DrawableIds.card_loading_drawable)
            // With no Context or no active connected network, the image is loaded with the OFFLINE
            // policy. When connected, it uses NO_CACHE.
            val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val activeNetwork: NetworkInfo? = manager?.activeNetworkInfo

            val networkPolicy: NetworkPolicy? =
                if (activeNetwork != null && activeNetwork.isConnected) {
                    NetworkPolicy.NO_CACHE
                } else {
                    NetworkPolicy.OFFLINE
                }
            if (networkPolicy == null) {
                throw IllegalArgumentException("Network policy cannot be null.")
            }
            // The policy bit is OR-ed into any bits already set on the request, not put in their
            // place.
            creator.networkPolicy(networkPolicy)
            creator.into(this, null)
        }
    }

    /**
     * Returns the first decoder that handles [source] ([decoderFactoryCacheKey] is its MIME type).
     */
    @JvmStatic
    fun <T : Any> ComponentRegistry.newDecoder(
        data: T,
        source: ImageSource,
        decoderFactoryCacheKey: String?,
        dataSource: DataSource,
        options: Options,
        imageLoader: ImageLoader,
    ): Decoder {
        val decoderFactories = this.decoderFactories
        val result = SourceResult(source, decoderFactoryCacheKey, dataSource)
        for (index in decoderFactories.indices) {
            val factory = decoderFactories[index]
            // Order matters: the first factory that accepts wins, so earlier entries take precedence.
            // A factory accepts by making a decoder; one that does not handle the source answers null.
            factory.create(result, options, imageLoader)?.let { return it }
        }
        // No match throws IllegalStateException with the data in the message.
        error("Unable to decode data. No decoder supports: $data")
    }

    /**
     * Returns the first fetcher whose type matches [data] and that handles it.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T : Any> ComponentRegistry.newFetcher(
        data: T,
        options: Options,
        imageLoader: ImageLoader,
    ): Fetcher {
        val fetcherFactories = this.fetcherFactories
        for (index in fetcherFactories.indices) {
            val (fetcher, type) = fetcherFactories[index]
            // The type test runs first, so the factory is only called with data of the fetcher's declared
            // type; a factory that does not handle the data answers null.
            if (type.isAssignableFrom(data::class.java)) {
                (fetcher as Fetcher.Factory<T>).create(data, options, imageLoader)?.let { return it }
            }
        }
        error("Unable to fetch data. No fetcher supports: $data")
    }

    // Repeats of other files' members (every piece member stands here; each calls its twin)

    /** Makes the row clickable and labels its accessibility action; rf's withToggleClick is the same modifier. */
    @JvmStatic
    fun Modifier.toggleClickable(
            subscriptionState: SubscriptionState,
            onClick: (Boolean) -> Unit
    ): Modifier = composed { withToggleClick(subscriptionState, onClick) }

    /** Describes the row's [subscriptionState] for accessibility services, as rf's withStateSemantics does. */
    @JvmStatic
    fun Modifier.subscriptionSemantics(subscriptionState: SubscriptionState): Modifier = composed { withStateSemantics(subscriptionState) }

    /** The back bar of the topic screens; rf's BackPressedScreen is the same bar. */
    @Composable
    @JvmStatic
    fun TopicsBackBar(onBackPressed: () -> Unit) {
        BackPressedScreen(onBackPressed)
    }

    /** The surfaced topics, then the remaining ones; app.hilt.fragment's topicLists is the same list. */
    @Composable
    @JvmStatic
    fun SurfacedTopicLists(
        surfacedTopics: List<NotificationTopicViewState>,
        remainingTopics: List<NotificationTopicViewState>,
        onTopicSubscriptionChanged: (String, Boolean) -> Unit
    ) {
        topicLists(surfacedTopics, remainingTopics, onTopicSubscriptionChanged)
    }

    /** An optional icon over a heading and a button; app.location's renderLocationPromptCard is the same card. */
    @Composable
    @JvmStatic
    fun LocationPromptCard(
        leading: (@Composable () -> Unit)? = null,
        center: @Composable () -> Unit,
        trailing: @Composable () -> Unit,
        onClick: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        renderLocationPromptCard(leading, center, trailing, onClick, modifier)
    }

    /** The switch state of a subscription, as app.settings.notifications' toSwitchState gives it. */
    @JvmStatic
    fun SubscriptionState.toToggleableState(): ToggleableState = toSwitchState()

    /**
     * Shows the compact location prompt when [isUS] is set and the full one otherwise, as
     * app.location's renderLocationState does.
     */
    @Composable
    @JvmStatic
    fun LocationPrompt(isUS: Boolean, onSetLocationClicked: () -> Unit, modifier: Modifier = Modifier) {
        renderLocationState(isUS, onSetLocationClicked, modifier)
    }

    /**
     * Lays out the full location prompt (app.location's renderDefaultPromptCard).
     */
    @Composable
    @JvmStatic
    fun DefaultLocationPrompt(modifier: Modifier, onSetLocationClicked: () -> Unit) {
        renderDefaultPromptCard(modifier, onSetLocationClicked)
    }

    /**
     * Lays out the compact location prompt (app.location's renderPromptButton).
     */
    @Composable
    @JvmStatic
    fun CompactLocationPrompt(onSetLocationClicked: () -> Unit, modifier: Modifier = Modifier) {
        renderPromptButton(onSetLocationClicked, modifier)
    }

    /** The notification topics screen; app.settings.notifications' DynamicTopicsContent is the same screen. */
    @Composable
    @JvmStatic
    fun DynamicTopicsScreen(
        onBackPressed: () -> Unit,
        topicsList: ListLoadState<TopicListItem>,
        onTopicSubscriptionChanged: (String, Boolean) -> Unit,
        onStatesClicked: () -> Unit,
    ) {
        DynamicTopicsContent(onBackPressed, topicsList, onTopicSubscriptionChanged, onStatesClicked)
    }

    /** The analytics data of a notification, as its toAnalyticsData gives them. */
    @JvmStatic
    fun notificationAnalyticsData(payload: PushNotification, context: Context): NotificationAnalyticsData = payload.toAnalyticsData(context)

    /** The error message with a try-again button; rf's ErrorState is the same view. */
    @Composable
    @JvmStatic
    fun TryAgainError(onTryAgainClicked: () -> Unit) {
        ErrorState(onTryAgainClicked)
    }

    /** The consent status of the signed-in user, or null when the session is invalid or the check fails. */
    @JvmStatic
    suspend fun fetchConsentStatus(): ConsentStatus? = ProfileManager.getConsentStatus()

    /** Lazy list of topics, each reporting subscription changes by topic id. */
    @Composable
    @JvmStatic
    fun TopicsList(
        modifier: Modifier = Modifier,
        topicsList: List<StateTopicSubscription>,
        onTopicSubscriptionChanged: (String, Boolean) -> Unit
    ) =
        LazyColumn(
            modifier = modifier,
        ) {
            // Keying by topic id keeps each row's state when the list is reordered. Compose
            // requires these ids to be unique within the list.
            items(topicsList, { it.topicId }) { topic ->
                TopicSubscriptionItem(topic) { subscribed -> onTopicSubscriptionChanged(topic.topicId, subscribed) }
            }
        }

    @Composable
    @JvmStatic
    fun StateTopicsScreen(
        model: StateTopicsViewModel = viewModel(),
        onBackClicked: () -> Unit
    ) {
        // Reading the collected value during composition makes the screen recompose on every new
        // topics state.
        TopicSettingsContent(
            onBackClicked,
            model.state.collectAsState().value,
            model::updateSubscriptionForTopic
        )
    }

    // Keeps only the pairs whose value is not null.
    fun <K, V> nonNullPairsToMap(vararg pairs: Pair<K, V>): Map<K, V> {
        if (pairs.isEmpty()) {
            return emptyMap()
        }
        val arrayList = ArrayList<Pair<K, V>>()
        for (pair in pairs) {
            val value = pair.second
            if (value != null) {
                arrayList.add(pair)
            }
        }
        // With duplicate keys, toMap keeps the last non-null pair.
        return arrayList.toMap()
    }

    /**
     * The SDK check comes first, so Bitmap.Config.HARDWARE is never touched below O, where it does
     * not exist.
     */
    @JvmStatic
    fun isHardwareBitmapConfig(config: Bitmap.Config) =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.HARDWARE

    /**
     * Only an AbortedException itself, or a direct cause that signals interruption, counts. Causes
     * nested deeper are not inspected.
     */
    @JvmStatic
    fun isAbortOrInterruption(e: Throwable): Boolean {
        if (e is AbortedException) {
            return true
        }

        if (e.cause != null) {
            val cause = e.cause
            if (cause is InterruptedException ||
                cause is InterruptedIOException && cause !is SocketTimeoutException
            ) {
                return true
            }
        }

        return false
    }

    @JvmStatic
    fun checkArgumentNotNull(value: Any?, message: String?) {
        if (value == null) {
            throw IllegalArgumentException(message)
        }
    }

    /**
     * When message is null, the exception text is the string "null".
     */
    @JvmStatic
    fun <T> requireNonNullOrThrow(value: T?, message: Any?): T {
        if (value == null) {
            throw NullPointerException(message.toString())
        }

        return value
    }

    /**
     * Returns `true` if the [Uri] refers to a MediaStore.
     */
    @JvmStatic
    fun Uri?.isMediaStoreUri(): Boolean {
        // A null Uri returns false. Otherwise both the content scheme and the MediaStore authority
        // must match.
        return this != null && ContentResolver.SCHEME_CONTENT == scheme && MediaStore.AUTHORITY == authority
    }

    @JvmStatic
    fun toHexString(bytes: ByteArray): String {
        val hex = StringBuffer()
        for (aByte in bytes) {
            // %02x keeps leading zeros and prints a negative byte as unsigned. For example, bytes
            // {0x0A, -1} give "0aff".
            hex.append(String.format("%02x", aByte))
        }
        return hex.toString()
    }

    /**
     * topicId "42" with true produces webMessage({event: 'subscribedToTopic', data: {topicId:
     * '42', value: true}}).
     */
    @JvmStatic
    fun subscribedToTopicScript(topicId: String, value: Boolean) =
        "webMessage({event: 'subscribedToTopic', data: {topicId: '$topicId', value: $value}})"

    /**
     * A false condition throws IllegalArgumentException carrying the given message, which may be
     * null.
     */
    @JvmStatic
    fun deploy(condition: Boolean, message: String?) {
        if (!condition) {
            throw IllegalArgumentException(message)
        }
    }

    /**
     * This accepts an object with a "1x1" key, or an array whose first element is such an object.
     * Later array elements are ignored.
     */
    @JvmStatic
    fun extractOneByOneUrl(element: JsonElement): String? {
        return try {
            when (element) {
                is JsonObject -> {
                    // getValue throws on a missing key and jsonPrimitive throws on a
                    // non-primitive. The catch below turns both into null.
                    element.getValue("1x1").jsonPrimitive.contentOrNull
                }
                is JsonArray -> {
                    if (element.isNotEmpty()) {
                        val firstElement = element.first()
                        if (firstElement is JsonObject) {
                            firstElement.getValue("1x1").jsonPrimitive.contentOrNull
                        } else null
                    } else null
                }
                else -> null
            }
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun ImageView.loadImageWithErrorFallback(imageSource: String?) {
        context
        if (TextUtils.isEmpty(imageSource)) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            val request = Picasso.get().load(imageSource)
            request.fit()
            request.error(android.AbcApplication.R.drawable.card_error_drawable)
            request.placeholder(android.AbcApplication.R.drawable.card_loading_drawable)
            request.into(this, null)
        }
    }

    /**
     * Truncate a string if needed
     *
     * @return a string with a max length of [length]
     */
    @JvmStatic
    fun String.toValidLength(length: Int): String =
        if (this.length > length) this.substring(0, length) else this

    /**
     * Returns the given bitmap's [Bitmap.Config], or [Bitmap.Config.ARGB_8888] when it has none.
     */
    @JvmStatic
    @get:JvmName("getBitmapConfigCompat")
    val Bitmap.config: Bitmap.Config
        get() = this.config ?: Bitmap.Config.ARGB_8888

    /**
     * Int.MIN_VALUE is excluded explicitly because it would otherwise pass the upper bounds. For
     * example, 512x384 fits but 513x384 does not.
     */
    @JvmStatic
    fun fitsMaxSize(width: Int, height: Int) =
        width != Int.MIN_VALUE && height != Int.MIN_VALUE && width <= 512 && height <= 384

    /**
     * Convert HTML in this string to plain text.
     */
    @JvmStatic
    fun String?.stripHtml(): String? {
        // Empty input yields null rather than an empty string.
        if (this == null || TextUtils.isEmpty(this)) return null
        // On N and above, the legacy parsing mode is asked for. toString() drops the spans and
        // keeps only the text.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
        } else {
            // Before N only the single-argument overload exists.
            @Suppress("DEPRECATION")
            Html.fromHtml(this)
        }.toString()
    }

    @JvmStatic
    fun intToBackoffPolicy(value: Int): BackoffPolicy {
        if (value != 0) {
            if (value != 1) {
                throw IllegalArgumentException("Could not convert $value to BackoffPolicy")
            }
            return BackoffPolicy.LINEAR
        }
        return BackoffPolicy.EXPONENTIAL
    }

    @JvmStatic
    fun intToNetworkType(value: Int): NetworkType {
        if (value != 0) {
            if (value != 1) {
                if (value != 2) {
                    if (value != 3) {
                        if (value != 4) {
                            throw IllegalArgumentException("Could not convert $value to NetworkType")
                        }
                        return NetworkType.METERED
                    }
                    return NetworkType.NOT_ROAMING
                }
                return NetworkType.UNMETERED
            }
            return NetworkType.CONNECTED
        }
        return NetworkType.NOT_REQUIRED
    }

    @JvmStatic
    fun intToState(value: Int): WorkInfo.State {
        if (value != 0) {
            if (value != 1) {
                if (value != 2) {
                    if (value != 3) {
                        if (value != 4) {
                            if (value != 5) {
                                throw IllegalArgumentException("Could not convert $value to State")
                            }
                            return WorkInfo.State.CANCELLED
                        }
                        return WorkInfo.State.BLOCKED
                    }
                    return WorkInfo.State.FAILED
                }
                return WorkInfo.State.SUCCEEDED
            }
            return WorkInfo.State.RUNNING
        }
        return WorkInfo.State.ENQUEUED
    }

    @JvmStatic
    fun isBehindLiveWindow(exception: ExoPlaybackException): Boolean {
        // Only errors of type 0 are examined. Any other type returns false at once.
        val type = exception.type
        if (type != 0) {
            return false
        }
        Assertions.checkState(type == 0)
        // Looks through the source error's causes for a fall behind the live window
        var cause: Throwable? = exception.sourceException
        while (cause != null) {
            // A BehindLiveWindowException anywhere in the cause chain counts, not just at the top.
            if (cause is BehindLiveWindowException) {
                return true
            }
            cause = cause.cause
        }
        return false
    }

    @JvmStatic
    fun isClockSkewError(exception: AmazonServiceException): Boolean {
        // These error codes are returned when the request time is out of range or the signature is
        // rejected. Any other code, or a null code, gives false.
        val code = exception.errorCode
        return "RequestTimeTooSkewed" == code || "RequestExpired" == code ||
            "InvalidSignatureException" == code || "SignatureDoesNotMatch" == code
    }

    @JvmStatic
    fun isNullOrEmpty(value: String?): Boolean {
        // Unlike nonBlankOr, whitespace-only strings are not treated as empty. Only null and "" give true.
        return value == null || value.isEmpty()
    }

    fun hexToBytes(hex: String): ByteArray {
        // Two hex digits make one byte. For example, "7f80" gives 127 and then -128, because toByte
        // wraps 128.
        val bytes: ByteArray = ByteArray((hex.length + 1) / 2)
        var index = 0
        var byteIndex = 0
        while (index < hex.length) {
            val seg = hex.substring(index, index + 2)
            // toInt(16) throws NumberFormatException on a non-hex pair.
            val value = (seg.toInt(16)).toByte()
            bytes[byteIndex] = value
            index += 2
            byteIndex++
        }
        return bytes
    }

    @JvmStatic
    fun Bitmap.allocationByteCountCompat(): Int {
        // A recycled bitmap has no meaningful size, so it is rejected rather than reported as
        // zero.
        if(isRecycled) {
            throw IllegalStateException("Cannot obtain size for recycled bitmap: $this [$width x $height] + $config")
        }

        return try {
            allocationByteCount
        } catch (e: Exception) {
            // The fallback estimates width × height × bytes per pixel. For example, 100 × 50 in
            // RGB_565 gives 10000.
            width * height * when(config) {
                Bitmap.Config.ALPHA_8 -> 1
                Bitmap.Config.RGB_565, Bitmap.Config.ARGB_4444 -> 2
                else -> if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.RGBA_F16) {
                    8
                } else {
                    4
                }
            }
        }
    }

    @JvmStatic
    fun <T> ofPointF(target: T, property: Property<T, PointF>, path: Path): ObjectAnimator {
        return ObjectAnimator.ofObject(target, property, null, path)
    }

    // Adds the columns introduced by each schema version.
    @JvmStatic
    fun upgradeTransferTable(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Each step runs only when the upgrade crosses its version. So 1 to 5 runs all four blocks
        // in order, and 3 to 4 adds only canned_acl. A downgrade, or an oldVersion of 5 or more,
        // runs nothing. The gates keep each ADD COLUMN from running twice, since SQLite raises an
        // error for a column that already exists.
        if (oldVersion < 2 && newVersion >= 2) {
            database.execSQL("ALTER TABLE awstransfer ADD COLUMN user_metadata text;")
            database.execSQL("ALTER TABLE awstransfer ADD COLUMN expiration_time_rule_id text;")
            database.execSQL("ALTER TABLE awstransfer ADD COLUMN http_expires_date text;")
            database.execSQL("ALTER TABLE awstransfer ADD COLUMN sse_algorithm text;")
            database.execSQL("ALTER TABLE awstransfer ADD COLUMN content_md5 text;")
        }
        if (oldVersion < 3 && newVersion >= 3) {
            database.execSQL("ALTER TABLE awstransfer ADD COLUMN kms_key text;")
        }
        if (oldVersion < 4 && newVersion >= 4) {
            database.execSQL("ALTER TABLE awstransfer ADD COLUMN canned_acl text;")
        }
        if (oldVersion < 5 && newVersion >= 5) {
            database.execSQL("ALTER TABLE awstransfer ADD COLUMN header_storage_class text;")
        }
    }

    fun Context.readResourceIds(@ArrayRes arrayRes: Int): IntArray {
        val ta = resources.obtainTypedArray(arrayRes)
        val ids = IntArray(ta.length())
        for (i in ids.indices) {
            // Entries that are not resource references read as 0.
            ids[i] = ta.getResourceId(i, 0)
        }
        // The typed array is recycled once read. ids is a separate int array, so it stays usable
        // afterwards.
        ta.recycle()
        return ids
    }

    fun endpointUri(endpoint: String?, clientConfiguration: ClientConfiguration?): URI {
        var uri: String
        // The configuration is checked before the endpoint, so when both are null the message names
        // the configuration.
        if (clientConfiguration == null) {
            throw IllegalArgumentException("ClientConfiguration cannot be null")
        }
        val protocol = clientConfiguration.protocol
        if (endpoint == null) {
            throw IllegalArgumentException("endpoint cannot be null")
        }
        // Endpoints without a scheme get the configured protocol prepended
        if (!endpoint.contains("://")) {
            uri = protocol.toString() + "://" + endpoint
        } else {
            uri = endpoint
        }
        try {
            return URI(uri)
        } catch (e: URISyntaxException) {
            // A malformed URI surfaces as IllegalArgumentException, with the URISyntaxException kept
            // as its cause.
            throw IllegalArgumentException(e)
        }

    }

    fun toAbcUser(account: AbcAccount): AbcUser {
        // Required keys are checked in this order: profile, data, UID, UIDSignature,
        // signatureTimestamp, profile.email. The first one missing decides the exception message.
        val profile: Profile = account.profile
            ?: throw AbcUserParsingException("Could not parse the \"profile\" key")
        val data: AbcData = account.data
            ?: throw AbcUserParsingException("Could not parse the \"data\" key")
        // A missing abcprofile is allowed; every field read from it then becomes null, and gender,
        // country and state get whatever their lookups return for null.
        val abcprofile: AbcDataProfile? = account.data.abcprofile
        val preferredName = abcprofile?.preferredName
        // Falls back to the display name when no preferred name is set.
        val displayName = if (preferredName.isNullOrBlank()) data.displayName else preferredName
        val uid: String = account.uid
            ?: throw AbcUserParsingException("Could not parse the \"UID\" key")
        val uidSignature: String = account.uidSignature
            ?: throw AbcUserParsingException("Could not parse the \"UIDSignature\" key")
        val signatureTimestamp: String = account.signatureTimestamp?.toString()
            ?: throw AbcUserParsingException("Could not parse the \"signatureTimestamp\" key")
        val email: String = profile.email
            ?: throw AbcUserParsingException("Could not parse the \"profile.email\" key")
        val lastName = abcprofile?.lastName
        val accountType = ABCAccountType.Companion.getByValue(data.accountType)
        // A year of birth that is not an integer becomes null instead of failing the parse.
        val yearOfBirth = abcprofile?.yearOfBirth?.toIntOrNull()
        val voted = data.voted
        val contactPhone = abcprofile?.contactPhone
        val gender = AbcUserGender.Companion.fromValue(abcprofile?.gender)
        val country = AbcUserCountry.Companion.fromShortString(abcprofile?.primaryLocation?.country?.id)
        val state = AbcUserState.Companion.fromShortString(abcprofile?.primaryLocation?.state?.id)
        val postcode = abcprofile?.primaryLocation?.postcode
        val suburb = abcprofile?.primaryLocation?.suburb
        val locationId = abcprofile?.primaryLocation?.id
        val regionCode = abcprofile?.primaryLocation?.abcRegion?.region
        val regionName = abcprofile?.primaryLocation?.abcRegion?.regionName
        val serviceName = abcprofile?.primaryLocation?.abcRegion?.serviceName
        val brandName = abcprofile?.primaryLocation?.abcRegion?.brandName
        val region = AbcUserRegion(regionCode, regionName, serviceName, brandName)
        // Coordinates that do not parse as doubles become null.
        val latitude = abcprofile?.primaryLocation?.lat?.toDoubleOrNull()
        val longitude = abcprofile?.primaryLocation?.long?.toDoubleOrNull()
        return AbcUser(
            uid,
            uidSignature,
            signatureTimestamp,
            displayName,
            lastName,
            contactPhone,
            yearOfBirth,
            gender,
            null,
            email,
            locationId,
            suburb,
            postcode,
            state,
            country,
            latitude,
            longitude,
            region,
            voted,
            accountType
        )
    }

    fun Context.getDrawableOrThrow(@DrawableRes drawableResId: Int): Drawable {
        // A null drawable throws IllegalStateException naming the id.
        return checkNotNull(AppCompatResources.getDrawable(this, drawableResId)) { "Invalid resource ID: $drawableResId" }
    }

    /**
     * Plays the top-out animation on a visible view and hides it.
     *
     * @return true if the view was visible, false otherwise.
     */
    fun hideWithTopOut(context: Context, view: View, listener: Animation.AnimationListener?): Boolean {
        // GONE and INVISIBLE views are left untouched and report false.
        if (view.visibility == View.VISIBLE) {
            val animation = AnimationUtils.loadAnimation(context, android.AbcApplication.R.anim.top_out)
            if (listener != null) {
                animation.setAnimationListener(listener)
            }
            view.startAnimation(animation)
            // Visibility changes at once rather than when the animation ends.
            view.visibility = View.INVISIBLE
            return true
        }
        return false
    }

    /** Builds a path such as `$.name[0]` from the reader's scope stack. */
    fun jsonPath(stackSize: Int, scopes: IntArray, pathNames: Array<String?>, pathIndices: IntArray): String {
        val builder = StringBuilder().append('$')
        // Only the first stackSize entries are read, so all three arrays must hold at least that many
        // elements. With stackSize 0, nothing is appended after the builder's start.
        for (i in 0 until stackSize) {
            val scope = scopes[i]
            // Scopes 1 and 2 append "[index]". Scopes 3, 4 and 5 append "." followed by the name, or
            // just "." when the name is null. Any other scope appends nothing. For example, scopes [1,
            // 3], indices [2, 0] and names [null, "id"] append "[2].id".
            if (scope != 1 && scope != 2) {
                if (scope == 3 || scope == 4 || scope == 5) {
                    builder.append('.')
                    if (pathNames[i] != null) {
                        builder.append(pathNames[i])
                    }
                }
            } else {
                builder.append('[')
                builder.append(pathIndices[i])
                builder.append(']')
            }
        }
        return builder.toString()
    }

    @Composable
    @JvmStatic
    fun TitleText(title: String) {
        Text(
            title, Modifier.padding(top = 12.dp), overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1,
            style = MaterialTheme.typography.subtitle2
        )
    }

    @Composable
    @JvmStatic
    fun SubtitleText(title: String) {
        // Medium-emphasis alpha, depending on the theme and the luminance of the text color
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
            Text(
                title, Modifier.padding(horizontal = 16.dp).padding(top = 14.dp), overflow = TextOverflow.Ellipsis,
                softWrap = false, maxLines = 1, style = MaterialTheme.typography.subtitle2
            )
        }
    }

    @Composable
    @JvmStatic
    fun CaptionText(title: String) {
        // Medium-emphasis alpha, depending on the theme and the luminance of the text color
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
            Text(
                title, Modifier.padding(top = 14.dp), overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1,
                style = MaterialTheme.typography.subtitle2
            )
        }
    }

    @JvmStatic
    fun String?.parseNumber(): Double {
        return try {
            // Matches the first number-like run, allowing repeated signs and mixed ',' and '.'
            // separators. For example, "Price: 1,234.50 AUD" yields "1,234.50".
            val pattern = Pattern.compile("[-+]*\\d+([\\,\\.]\\d+)*([\\.\\,]\\d+)?", Pattern.MULTILINE)
            val matcher = pattern.matcher(this ?: "")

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

    @JvmStatic
    fun View.isCreditCardInput(): Boolean {
        // Only a TextView can be checked. Every other View returns false.
        if (this !is TextView) return false
        if (inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
            transformationMethod is PasswordTransformationMethod
        ) return true

        val text = ViewHierarchy.getTextOfView(this).replace("\\s".toRegex(), "")

        // Luhn checksum over a number of 12 to 19 digits
        val valid = if (text.length in 12..19) {
            var checkSum = 0
            var second = false
            var allDigits = true
            for (i in text.length - 1 downTo 0) {
                var digit = text[i].code
                // Codes 48 to 57 are '0' to '9'. Any other character ends the loop and makes the
                // text fail the check.
                if (digit < 48 || digit > 57) {
                    allDigits = false
                    break
                }
                digit -= 48
                if (second) {
                    digit *= 2
                    if (digit > 9) {
                        digit = digit % 10 + 1
                    }
                }
                checkSum += digit
                second = !second
            }
            allDigits && checkSum % 10 == 0
        } else false

        // A Luhn-valid number, a name, postal or phone field, a password field or an email counts
        // as true. The method's answer is wider than card numbers alone.
        if (valid || inputType == InputType.TYPE_TEXT_VARIATION_PERSON_NAME || inputType == InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS || inputType == InputType.TYPE_CLASS_PHONE) return true

        val isEmail = if (inputType == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
            true
        } else {
            val value: String? = ViewHierarchy.getTextOfView(this)
            value != null && value.length != 0 && Patterns.EMAIL_ADDRESS.matcher(value).matches()
        }

        return isEmail
    }

    @JvmStatic
    fun Logger.logError(tag: String, throwable: Throwable) {
        // The log call is skipped unless the writer's minimum level lets ERROR through.
        if (level <= Log.ERROR) {
            log(tag, Log.ERROR, null, throwable)
        }
    }

    /**
     * Flag indicating if Facebook Feature [feature] is enabled or not.
     */
    @JvmStatic
    fun isGateKeeperEnabled(feature: FeatureManager.Feature): Boolean {
        val featureName = StringBuilder("FBSDKFeature").append(feature.toString()).toString()
        val ordinal = feature.ordinal
        // Features with ordinals 4 to 7 default to disabled and all others to enabled. The stored
        // value looked up under the "FBSDKFeature" name decides the result.
        val defaultEnabled = ordinal != 4 && ordinal != 5 && ordinal != 6 && ordinal != 7
        return FetchedAppGateKeepersManager.getGateKeeperForKey(featureName, FacebookSdk.getApplicationId(), defaultEnabled)
    }

    // A category counts when it is Core, or when it and all its parents pass isGateKeeperEnabled
    @JvmStatic
    fun isFeatureEnabled(category: FeatureManager.Feature): Boolean {
        val unknown = FeatureManager.Feature.Unknown
        val result = false
        // Unknown is rejected before Core is tested. It never counts, whatever its parent.
        if (unknown == category) {
            return false
        }
        if (FeatureManager.Feature.Core == category) {
            return true
        }
        val parent = category.parent
        // A category that is its own parent ends the recursion. Only its own isGateKeeperEnabled result decides it.
        if (parent == category) {
            return isGateKeeperEnabled(category)
        }
        // The parent chain is checked first, so isGateKeeperEnabled for this category runs only when the parent
        // counts.
        return if (isFeatureEnabled(parent) && isGateKeeperEnabled(category)) true else result
    }

    /**
     * Caption text with a top padding.
     */
    @Composable
    @JvmStatic
    fun PaddedCaption(text: String) {
        Text(text, Modifier.padding(top = 12.dp), style = MaterialTheme.typography.caption.copy(fontSize = 14.sp))
    }

    /** Switch whose unchecked thumb takes the surface colour on a dark theme. */
    @Composable
    @JvmStatic
    fun ToggleRow(
        modifier: Modifier = Modifier,
        checked: Boolean,
        onCheckedChange: ((Boolean) -> Unit)?,
        enabled: Boolean = true,
        // Remembering keeps one interaction source across recompositions instead of creating a new
        // one each time.
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        colors: SwitchColors = if (MaterialTheme.colors.isLight) SwitchDefaults.colors()
            else SwitchDefaults.colors(uncheckedThumbColor = MaterialTheme.colors.surface)
    ) {
        Switch(checked, onCheckedChange, modifier, enabled, interactionSource, colors)
    }

    /**
     * Shows [text] as a 24sp header with top and horizontal padding.
     */
    @Composable
    @JvmStatic
    fun Headline(text: String) {
        ProvideTextStyle(MaterialTheme.typography.body1.copy(fontSize = 24.sp, fontWeight = FontWeight.Bold)) {
            val padding = 16f
            Text(text, Modifier.padding(horizontal = padding.dp).padding(top = padding.dp))
        }
    }

    /**
     * Shows [text] in the theme's body text style.
     */
    @Composable
    @JvmStatic
    fun BodyText(text: String) {
        Text(text, style = MaterialTheme.typography.body1)
    }

    /**
     * Shows a progress indicator inside a full-width box.
     */
    @Composable
    @JvmStatic
    fun LoadingIndicator() {
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }

    /** The onboarding notifications icon above its centred message, full width. */
    @Composable
    @JvmStatic
    fun NotificationsMessage() {
        Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(painterResource(android.AbcApplication.R.drawable.ic_onboarding_notifications), null)
            Text(
                stringResource(android.AbcApplication.R.string.onboarding_notifications_message),
                textAlign = TextAlign.Center, style = MaterialTheme.typography.body1
            )
        }
    }

    // A row holding a weighted column with the title and optional subtitle, followed by optional trailing content.
    @Composable
    @JvmStatic
    fun ListRow(
        modifier: Modifier = Modifier,
        subtitle: (@Composable () -> Unit)? = null,
        trailingIcon: (@Composable () -> Unit)? = null,
        noPadding: Boolean = false,
        title: @Composable () -> Unit
    ) {
        // The row gets 16 of padding unless noPadding is set.
        val padding = if (!noPadding) 16f else 0f
        Row(modifier.padding(horizontal = padding.dp).padding(top = 32.dp)) {
            Column(Modifier.weight(1f)) {
                ProvideTextStyle(MaterialTheme.typography.subtitle1, title)
                if (subtitle != null) {
                    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                        ProvideTextStyle(MaterialTheme.typography.body2, subtitle)
                    }
                }
            }
            trailingIcon?.invoke()
        }
    }

    /**
     * getSerializableArg is an extension function for Fragment to get a named
     * Serializable argument with a given `name` from the arguments of the fragment.
     */
    @JvmStatic
    inline fun <reified T : Serializable> Fragment.getSerializableArg(name: String): T? {
        // This returns null when there are no arguments, no value under name, or a value that is
        // not a T. It never throws a cast exception.
        return arguments?.getSerializable(name) as? T
    }

    @JvmStatic
    fun Modifier.clickableNoIndication(onClick: () -> Unit): Modifier {
        return composed {
            // The interaction source is remembered, so the same instance survives recompositions.
            val interactionSource = remember { MutableInteractionSource() }
            clickable(interactionSource, null, onClick = onClick)
        }
    }

    /** The local news placeholder's location pin icon. */
    @Composable
    @JvmStatic
    fun LocationPinIcon() {
        Icon(
            painterResource(android.AbcApplication.R.drawable.ic_map_pin),
            stringResource(android.AbcApplication.R.string.local_news_placeholder_icon_content_description)
        )
    }

    // Lets the action run on the first click only; later clicks get a plain modifier.
    @JvmStatic
    fun Modifier.clickableOnce(action: () -> Unit): Modifier {
        return composed {
            // A new flag starting at false is remembered once; the first click sets it.
            val clicked = remember { mutableStateOf(false) }
            if (clicked.value) {
                Modifier
            } else {
                clickable {
                    clicked.value = true
                    action()
                }
            }
        }
    }

    /**
     * Falls back to ARGB_8888 for a missing config or one rejected by [isHardwareBitmapConfig].
     */
    @JvmStatic
    fun toSoftware(config: Bitmap.Config?): Bitmap.Config {
        return if (config == null || isHardwareBitmapConfig(config)) Bitmap.Config.ARGB_8888 else config
    }

    /**
     * Convert a [WorkInfo.State] into an [Int] value
     */
    @JvmStatic
    fun stateToInt(state: WorkInfo.State): Int =
            when (state.ordinal) {
                // Ordinals 0 to 5 map one-to-one to the same integers. Any other ordinal throws,
                // so a new constant needs its own branch here.
                0 -> 0
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                5 -> 5
                else -> throw IllegalArgumentException("Could not convert $state to int")
            }

    /**
     * The expected layout is an int count, then that many pairs of (UTF string, boolean). Null
     * input, or a zero or negative count, gives an empty set.
     */
    @JvmStatic
    fun readFromBytes(array: ByteArray?): Set<Constraints.ContentUriTrigger> {
        val bundle = mutableSetOf<Constraints.ContentUriTrigger>()
        if (array == null) {
            return bundle
        }
        val `in` = ByteArrayInputStream(array)
        var ois: ObjectInputStream? = null
        try {
            ois = ObjectInputStream(`in`)
            try {
                var count = ois.readInt()
                while (count > 0) {
                    val uri = Uri.parse(ois.readUTF())
                    val allowColdState = ois.readBoolean()
                    val config = Constraints.ContentUriTrigger(uri, allowColdState)
                    bundle.add(config)
                    count--
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Both streams are closed separately, so a failure closing one still lets the other be
            // closed.
            try {
                if (ois != null) {
                    ois.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                `in`.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return bundle
    }

    /**
     * Measures the height of [text] in the black ABC Sans font when laid out at most [width] pixels wide.
     */
    @JvmStatic
    fun measureTextHeight(context: Context, width: Int, text: String?, textSizeRes: Int): Int {
        val typeface: Typeface? = ResourcesCompat.getFont(context, FontIds.abcsans_black)
        val textSize = Math.round(context.resources.getDimension(textSizeRes))
        val view = TextView(context)
        view.typeface = typeface
        view.text = text
        // The unit is pixels. The dimension was already resolved and rounded to whole pixels above,
        // so it must not be scaled a second time.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        // AT_MOST caps the width, but the text may be
        // narrower. An UNSPECIFIED height spec leaves the height unbounded, which lets measuredHeight show
        // the full wrapped height.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        return view.measuredHeight
    }

    /**
     * Hex-encodes [bytes], two digits per byte.
     */
    @JvmStatic
    fun toHex(bytes: ByteArray): String {
        val builder = StringBuilder(bytes.size * 2)
        for (index in bytes.indices) {
            // A negative byte sign-extends to eight hex digits; for example, -1 gives "ffffffff",
            // so only its last two digits are kept. A value below 16, such as 10 giving "a", gets
            // a leading zero and becomes "0a".
            var hex = Integer.toHexString(bytes[index].toInt())
            if (hex.length == 1) {
                builder.append("0")
            } else if (hex.length == 8) {
                hex = hex.substring(6)
            }
            builder.append(hex)
        }
        return StringUtils.lowerCase(builder.toString())
    }

    /**
     * Runs the parsers over [stream], resetting it after each attempt; -1 when there is no stream.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun getOrientation(parsers: List<ImageHeaderParser>, stream: InputStream?, arrayPool: ArrayPool): Int {
        if (stream == null) {
            // A missing stream gives -1 without calling any parser.
            return ImageHeaderParser.UNKNOWN_ORIENTATION
        }
        var markableStream: InputStream = stream
        // Each parser attempt ends with reset(), which needs mark support, so a stream without it
        // is wrapped first.
        if (!markableStream.markSupported()) {
            markableStream = RecyclableBufferedInputStream(markableStream, arrayPool)
        }
        // 5242880 bytes (5 MiB) is the most a parser may read before reset() can still rewind to
        // this mark.
        markableStream.mark(5242880)
        val source = markableStream
        return getOrientationFromParsers(parsers) { parser ->
            try {
                parser.getOrientation(source, arrayPool)
            } finally {
                // This runs even when a parser throws, so every parser starts reading from the
                // marked position.
                source.reset()
            }
        }
    }

    /**
     * Parsers are asked in list order, and the first result other than -1 is returned. An empty list,
     * or every parser answering -1, gives -1. An IOException from any parser stops the loop and
     * propagates.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun getOrientationFromParsers(headerParsers: List<ImageHeaderParser>, parserFn: (ImageHeaderParser) -> Int): Int {
        val size = headerParsers.size
        for (i in 0 until size) {
            val result = parserFn(headerParsers[i])
            if (result != ImageHeaderParser.UNKNOWN_ORIENTATION) {
                return result
            }
        }
        return ImageHeaderParser.UNKNOWN_ORIENTATION
    }

    @JvmStatic
    @Throws(IOException::class)
    fun getImageType(list: List<ImageHeaderParser>, inputStream: InputStream?, arrayPool: ArrayPool): ImageHeaderParser.ImageType {
        // A null stream gives UNKNOWN without running any parser.
        var stream: InputStream = inputStream ?: return ImageHeaderParser.ImageType.UNKNOWN
        // An InputStream honors mark and reset only when markSupported is true, so any other
        // stream is wrapped in a RecyclableBufferedInputStream first.
        if (!stream.markSupported()) {
            stream = RecyclableBufferedInputStream(stream, arrayPool)
        }
        // Marks 5 * 1024 * 1024 = 5,242,880 bytes. InputStream only guarantees reset within the
        // read limit, so a parser reading further may make the reset fail with IOException.
        stream.mark(5 * 1024 * 1024)
        val markedStream = stream
        return getTypeFromParsers(list) { parser ->
            try {
                parser.getType(markedStream)
            } finally {
                // Rewind so the next parser reads from the start
                markedStream.reset()
            }
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun getTypeFromParsers(list: List<ImageHeaderParser>, parserFn: (ImageHeaderParser) -> ImageHeaderParser.ImageType): ImageHeaderParser.ImageType {
        val size = list.size
        // List order is priority: the first parser returning anything but UNKNOWN wins, and later
        // ones are not called. An empty list, or all parsers returning UNKNOWN, gives UNKNOWN; an
        // IOException from a parser ends the search.
        for (i in 0 until size) {
            val result = parserFn(list[i])
            if (result != ImageHeaderParser.ImageType.UNKNOWN) {
                return result
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN
    }

    @JvmStatic
    @Throws(IOException::class)
    fun writeJsonValue(value: Any?, writer: JsonWriter) {
        if (value == null) {
            writer.nullValue()
        } else if (value is Map<*, *>) {
            writer.beginObject()
            for ((key, entryValue) in value) {
                // A null map key throws NullPointerException. Other keys are written as their
                // toString text, so two distinct keys with the same text are both written.
                writer.name(key!!.toString())
                // Maps and lists recurse, so call depth grows with their nesting depth.
                writeJsonValue(entryValue, writer)
            }
            writer.endObject()
        } else if (value is List<*>) {
            writer.beginArray()
            for (item in value) {
                writeJsonValue(item, writer)
            }
            writer.endArray()
        } else if (value is Boolean) {
            // Booleans are written as the bare text true or false.
            writer.value(value)
        } else if (value is Number) {
            val text = value.toString()
            // Double and Float render non-finite values as these strings, so they are rejected
            // before anything for this value is written.
            if (text == "-Infinity" || text == "Infinity" || text == "NaN") {
                throw IllegalArgumentException("Numeric values must be finite, but was $value")
            }
            writer.value(value)
        } else {
            // Any other type is written as its toString text.
            writer.value(value.toString())
        }
    }

    fun provideIoDispatcher(module: AppModule): CoroutineDispatcher {
        Objects.requireNonNull(module)
        val io = Dispatchers.IO
        // A null dispatcher would throw NullPointerException with this message.
        Objects.requireNonNull(io, "Cannot return null from a non-@Nullable @Provides method")
        return io
    }

    @JvmStatic
    fun ImageView.loadPlaceholderImage(imageUri: Uri?, transform: Transformation?) {
        val request = Picasso.get().load(imageUri)
        request.fit()
        request.placeholder(android.AbcApplication.R.drawable.feature_card_placeholder)
        request.error(android.AbcApplication.R.drawable.feature_card_error)
        request.into(this, null)
    }

    /**
     * Resolves one dimension in pixels, or -1 if it cannot be determined.
     */
    fun <T : View> getDimension(
        resolver: ViewSizeResolver<T>,
        imageSize: Int,
        paddingSize: Int,
        viewSize: Int,
        isWidth: Boolean,
    ): Int {
        // Example: imageSize 300 and viewSize 20 give 280. imageSize 10, paddingSize 100 and viewSize
        // 20 give 80. A WRAP_CONTENT imageSize with no positive difference gives the full display
        // width or height, not reduced by viewSize.
        return when {
            // The first size less the inset, if positive.
            imageSize - viewSize > 0 -> imageSize - viewSize
            // Otherwise the second size less the inset, if positive.
            paddingSize - viewSize > 0 -> paddingSize - viewSize
            // Use the screen size if the first size specifies WRAP_CONTENT.
            imageSize == ViewGroup.LayoutParams.WRAP_CONTENT -> {
                with(resolver.view.context.resources.displayMetrics) {
                    if (isWidth) widthPixels else heightPixels
                }
            }
            else -> -1
        }
    }

    /**
     * Measures the resolver's view, returning null if either dimension is not positive.
     */
    @JvmStatic
    fun <T : View> measureSize(resolver: ViewSizeResolver<T>): Size? {
        val width = getDimension(
            resolver,
            resolver.view.layoutParams?.width ?: -1,
            resolver.view.width,
            if (resolver.subtractPadding) resolver.view.paddingLeft + resolver.view.paddingRight else 0,
            true
        )
        // Width is checked first so the height is never measured for a view that cannot fit. A
        // missing layoutParams is passed on as -1.
        if (width <= 0) return null
        val height = getDimension(
            resolver,
            resolver.view.layoutParams?.height ?: -1,
            resolver.view.height,
            if (resolver.subtractPadding) resolver.view.paddingTop + resolver.view.paddingBottom else 0,
            false
        )
        if (height <= 0) return null
        return Size(width, height)
    }

    @JvmStatic
    fun removePreDrawListenerSafe(viewProvider: ViewSizeResolver<*>, observer: ViewTreeObserver, listener: ViewTreeObserver.OnPreDrawListener) {
        // Methods on a ViewTreeObserver that is no longer alive throw IllegalStateException. In
        // that case the listener is removed through the view's current observer.
        if (observer.isAlive) {
            observer.removeOnPreDrawListener(listener)
        } else {
            viewProvider.view.viewTreeObserver.removeOnPreDrawListener(listener)
        }
    }

    @JvmStatic
    fun <T> LiveData<T>.observeWith(
        owner: LifecycleOwner,
        observer: (T) -> Unit
    ) {
        // The lambda is wrapped in an adapter so it can be registered as an observer bound to the
        // owner's lifecycle.
        observe(owner, Observer { observer(it) })
    }

    // Suspends until the lifecycle reports a start, then removes the observer again.
    @JvmStatic
    suspend fun awaitStart(lifecycle: Lifecycle) {
        // The observer is kept outside the suspending block so the finally can remove it, whether
        // the wait resumed or was cancelled.
        var currentLifecycleObserver: LifecycleObserver? = null
        try {
            suspendCancellableCoroutine<Unit> { continuation ->
                val startObserver = object : DefaultLifecycleObserver {
                    override fun onStart(owner: LifecycleOwner) {
                        continuation.resume(Unit)
                    }
                }
                currentLifecycleObserver = startObserver
                lifecycle.addObserver(startObserver)
            }
        } finally {
            currentLifecycleObserver?.let { lifecycle.removeObserver(it) }
        }
    }

    // Builds "<postcode> <bold name>, <state>".
    fun buildPostcodeLabel(locality: UserLocation): SpannableStringBuilder {
        val builder: SpannableStringBuilder =
            SpannableStringBuilder().append("${locality.postcode} ")
        val styleSpan = StyleSpan(Typeface.BOLD)
        val length = builder.length
        val withName = builder.append(locality.name)
        // The start index is taken before the name is appended, so only the name is bold. For postcode
        // "2000" the span starts at 5.
        withName.setSpan(styleSpan, length, withName.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // append returns the same builder, so the result, withName and builder are one object.
        return builder.append(", ${locality.state}")
    }

    @JvmField
    var launchPreferences: AppPreferences? = null

    /**
     * A counter to track how many times the app has been launched.
     * Every 10th launch resets the counter and tracks the user's topic interests.
     */
    @JvmStatic
    fun trackLaunch(context: Context) {
        if (launchPreferences == null) {
            launchPreferences = AppPreferences(PreferencesStore(context, context.packageName + "_preferences"))
        }
        val store = launchPreferences!!
        val launchCount = store.prefs.getInt(PreferencesStore.IntKey.LAUNCH_COUNT, 0)
        // The stored count runs 0..9. From a fresh store, the tenth launch reads 9, stores 0 again
        // and sends the topics, so they go out once every ten launches.
        val shouldSendUserTopics = if (launchCount >= 9) {
            store.prefs.putInt(PreferencesStore.IntKey.LAUNCH_COUNT, 0)
            true
        } else {
            store.prefs.putInt(PreferencesStore.IntKey.LAUNCH_COUNT, launchCount + 1)
            false
        }
        if (shouldSendUserTopics) {
            // "top_stories" always comes first. For topics a and b the payload is ["top_stories",
            // "a", "b"], and with no topics it is ["top_stories"].
            val topics = if (launchPreferences!!.getSelectedTopics().size > 0) {
                "[\"top_stories\", \"${TextUtils.join("\", \"", launchPreferences!!.getSelectedTopics())}\"]"
            } else {
                "[\"top_stories\"]"
            }
            val controller = AnalyticsController()
            controller.enqueue(AnalyticsController.UserTopicsTask(controller, topics, 0.0))
            AppLogger.info("AnalyticsController", " - trackUserTopics($topics)")
        }
    }

    /**
     * converterFactory is only used by the call that builds the client. Later calls return the cached
     * instance and ignore their argument, and passing null adds no converter.
     */
    @JvmStatic
    fun recommendationsRetrofit(converterFactory: Converter.Factory?): Retrofit? {
        // The client is built once and cached
        if (retrofitClient == null) {
            val builder = Retrofit.Builder()
            builder.baseUrl("https://recommendations.app.example")
            builder.callAdapterFactories().add(RxJava2CallAdapterFactory.create())
            if (converterFactory != null) {
                builder.converterFactories().add(converterFactory)
            }
            retrofitClient = builder.build()
        }
        return retrofitClient
    }

    @JvmStatic
    fun newsUrl(input: String?): String {
        // A null input yields "" rather than the base URL.
        if (input == null) {
            return ""
        }
        // When articlePath finds no path it returns "", so a non-null input always yields at least the bare
        // prefix.
        return "http://app.broadcaster.example/news/" + articlePath(input)
    }

    @JvmStatic
    fun articlePath(input: String?): String {
        // A null input, a parse exception and a null from ArticleIdExtractor.extractArticleId all end in "".
        var path = ""
        if (input == null) {
            return ""
        }
        try {
            val uri = Uri.parse(input)
            val extracted = ArticleIdExtractor.extractArticleId(uri)
            if (extracted != null) {
                path = extracted
            }
        } catch (ex: Exception) {
        }
        return path
    }

    /**
     * converts a [ItemProperties] into a [CardListSectionItem.TeaserType] value.
     */
    @JvmStatic
    fun ItemProperties.teaserType(): CardListSectionItem.TeaserType {
        return when {
            // The prefixes are tested in order, without regard to case. A null teaser matches none
            // of them and gives NONE. Lowercasing with Locale.US keeps the device locale from
            // changing letters before the comparison.
            titleTeaser?.lowercase(Locale.US)?.startsWith("live:") == true -> {
                CardListSectionItem.TeaserType.LIVE
            }

            titleTeaser?.lowercase(Locale.US)?.startsWith("opinion:") == true -> {
                CardListSectionItem.TeaserType.OPINION
            }

            titleTeaser?.lowercase(Locale.US)?.startsWith("analysis:") == true -> {
                CardListSectionItem.TeaserType.ANALYSIS
            }

            else -> CardListSectionItem.TeaserType.NONE
        }
    }

    /** A 16:9 card image, with the video indicator (duration [count]) over its corner when [showIndicator] is set. */
    @Composable
    @JvmStatic
    fun CardImage(uri: Uri?, showIndicator: Boolean, count: Int?) {
        Box {
            val request = ImageRequest.Builder(LocalContext.current).data(uri)
                .placeholder(android.AbcApplication.R.drawable.feature_card_placeholder)
                .error(android.AbcApplication.R.drawable.feature_card_error)
                .fallback(android.AbcApplication.R.drawable.feature_card_placeholder)
                .build()
            Image(rememberAsyncImagePainter(request, currentImageLoader()), null, Modifier.aspectRatio(1.7777778f), contentScale = ContentScale.Crop)
            if (showIndicator) {
                PlayIndicator(Modifier.align(Alignment.BottomStart), count)
            }
        }
    }

    /** As [CardImage], the image taking the full width. */
    @Composable
    @JvmStatic
    fun FullWidthCardImage(uri: Uri?, showIndicator: Boolean, count: Int?) {
        Box {
            val request = ImageRequest.Builder(LocalContext.current).data(uri)
                .placeholder(android.AbcApplication.R.drawable.feature_card_placeholder)
                .error(android.AbcApplication.R.drawable.feature_card_error)
                .fallback(android.AbcApplication.R.drawable.feature_card_placeholder)
                .build()
            Image(
                rememberAsyncImagePainter(request, currentImageLoader()), null, Modifier.fillMaxWidth().aspectRatio(1.7777778f),
                contentScale = ContentScale.Crop
            )
            if (showIndicator) {
                PlayIndicator(Modifier.align(Alignment.BottomStart), count)
            }
        }
    }

    /**
     * The image loader the composition provides, or else the app's shared one (created once, by the
     * application when it is an image loader factory).
     */
    @Composable
    @JvmStatic
    fun currentImageLoader(): ImageLoader = LocalImageLoader.current

    /** A card's click target: [onClick] runs on a tap anywhere in [modifier]'s bounds. */
    @JvmStatic
    fun clickTarget(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)

    /** A card's timestamp line. */
    @Composable
    @JvmStatic
    fun TimestampText(timestamp: String) {
        Text(timestamp, style = MaterialTheme.typography.caption)
    }

    /**
     * Clickable column showing the image, the headline and the timestamp; a featured card shows the
     * video indicator with [badgeCount] over its image.
     */
    @Composable
    @JvmStatic
    fun StackedArticleCard(
        image: Uri?,
        headline: String,
        timestamp: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        isFeatured: Boolean = false,
        badgeCount: Int? = null,
    ) {
        Column(clickTarget(modifier.padding(bottom = 14.dp), onClick).focusable()) {
            FullWidthCardImage(image, isFeatured, badgeCount)
            Headline(headline)
            TimestampText(timestamp)
        }
    }

    /**
     * Clickable row with a title and a trailing arrow icon.
     */
    @Composable
    @JvmStatic
    fun ArrowLinkRow(title: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
        Row(clickTarget(modifier, onClick).focusable().padding(top = 16.dp, bottom = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            ProvideTextStyle(MaterialTheme.typography.subtitle1.copy(fontSize = 12.sp)) {
                // Medium-emphasis alpha, depending on the theme and the luminance of the text color
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                    Text(title)
                }
            }
            Icon(
                painterResource(android.AbcApplication.R.drawable.ic_arrow_right), null,
                Modifier.width(30.dp).padding(5.dp).padding(end = 4.dp), MaterialTheme.colors.primary
            )
        }
    }

    /**
     * Clickable row with a title and a faded separator, spread apart.
     */
    @Composable
    @JvmStatic
    fun SeparatorLinkRow(title: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
        Row(clickTarget(modifier, onClick).focusable(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
            ProvideTextStyle(MaterialTheme.typography.subtitle1) {
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                    Text(title)
                }
            }
            Divider(Modifier.padding(horizontal = 16.dp), MaterialTheme.colors.onSurface.copy(alpha = 0.3f))
        }
    }

    /**
     * Converts a list of [CardListSection] into a list of [Section]
     * Removing any unsupported carousels as decided by feature flag availability
     */
    @JvmStatic
    fun List<CardListSection>.toSections(
        userLocalState: UserLocation?,
        topStoriesPreferences: PlaceholderPrefs
    ): List<Section> =
        mapNotNull {
            when (it.source.sourceType) {
                is CardListSectionSource.SourceType.Local -> {
                    // Null counts as empty here: a missing location name or a null item list both
                    // lead to the placeholder path, not a carousel.
                    if ((userLocalState?.name.isNullOrBlank() != false) || it.inputItems?.isEmpty() != false) {
                        // Display Local News placeholder
                        if (topStoriesPreferences.localNewsSeenCount.toLong()
                            < FirebaseRemoteConfig.getInstance().getLong("local_news_placeholder_seen_limit")
                        ) Section.LocalNewsPlaceholder(it.source, userLocalState)
                        else null
                    } else Section.Carousel(it.source, it.inputItems)
                }

                is CardListSectionSource.SourceType.WebView -> Section.WebCard(it.source)
                else -> when {
                    // The banner is matched by id before any style or item checks, so it is kept
                    // even when it has no items.
                    it.source.id == "always_on_banner" -> Section.Banner(it.source)
                    (it.source.displayParameters.carouselStyle == CardListSectionSource.CarouselStyle.RapidActions &&
                            !FirebaseRemoteConfig.getInstance().getBoolean("rapid_actions_enabled")) -> null
                    // A carousel needs both a style and at least one item. When RapidActions is
                    // disabled it was already removed above.
                    it.source.displayParameters.carouselStyle != null && it.inputItems.isNotEmpty() ->
                        Section.Carousel(it.source, it.inputItems)

                    // Sections with no items fall through to null and are dropped by mapNotNull.
                    it.inputItems.isNotEmpty() -> Section.Regular(it.source, it.inputItems)
                    else -> null
                }
            }
        }
}
