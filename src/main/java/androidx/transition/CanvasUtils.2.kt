package androidx.transition

import android.support.v4.media.session.MediaSessionCompat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import au.net.rentatia.apollo.homescreen.topstories.model.BindableWebCard
import au.net.rentatia.recommendations.RecommendationsAPIInterface
import com.amazonaws.AmazonServiceException
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.source.BehindLiveWindowException
import java.io.IOException
import java.lang.reflect.Method
import kotlin.NoWhenBranchMatchedException
import retrofit2.Retrofit
import unnamed.AddTopicRowRestart
import unnamed.AlignmentValues
import unnamed.Arrangements
import unnamed.CachedService
import unnamed.CardClickHandler
import unnamed.CardModel
import unnamed.CardWebBindableBinding
import unnamed.ClickableElement
import unnamed.ColorLocals
import unnamed.ColorUtils
import unnamed.ColumnPolicies
import unnamed.ComposeApplier
import unnamed.CompositionLocals
import unnamed.FollowedTopic
import unnamed.FollowedTopicContent
import unnamed.FollowedTopicRestart
import unnamed.FollowedTopicTrailing
import unnamed.FontWeightValue
import unnamed.IconView
import unnamed.IndexedTopicKey
import unnamed.InspectorInfo
import unnamed.LambdaBase0
import unnamed.LambdaFunction0
import unnamed.LambdaFunction1
import unnamed.LambdaFunction2
import unnamed.LambdaFunction3
import unnamed.LayoutDirectionValue
import unnamed.LayoutMeasurePolicy
import unnamed.LazyListBuilder
import unnamed.LocalKey
import unnamed.LocalNewsPlaceholderRestart
import unnamed.NodeUpdater
import unnamed.NotificationsMessageRestart
import unnamed.PainterResources
import unnamed.PermissionCategory
import unnamed.RestartScope
import unnamed.RowPolicies
import unnamed.ScreenDensity
import unnamed.SizeModifiers
import unnamed.StateAssertions
import unnamed.StringChecks
import unnamed.SuggestedTopic
import unnamed.SuggestedTopicContent
import unnamed.SuggestedTopicRestart
import unnamed.SuggestedTopicTrailing
import unnamed.TextAlignment
import unnamed.TextStyleValue
import unnamed.TextUtilsKt
import unnamed.Texts
import unnamed.ThemeColors
import unnamed.ThemeProvider
import unnamed.TopicItemContent
import unnamed.TopicKeyProvider
import unnamed.TopicLeadingContent
import unnamed.TopicListEntry
import unnamed.TopicMainContent
import unnamed.TopicRowRestart
import unnamed.TopicRowSlots
import unnamed.TopicTrailingContent
import unnamed.TypographyLocal
import unnamed.UiComposer
import unnamed.UiModifier
import rf.withToggleClick
import unnamed.UiNode
import unnamed.UnitValue
import unnamed.ViewProvider
import unnamed.WorkBackoffPolicy
import unnamed.WorkNetworkType
import unnamed.WorkState
import android.app.Activity
import android.net.Uri
import android.util.DisplayMetrics
import au.net.rentatia.profile.model.AbcUser
import com.amazonaws.regions.Region
import com.bumptech.glide.load.ImageHeaderParser
import java.io.InputStream
import kotlin.coroutines.suspendCoroutine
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
    var e: CachedService? = null



    @JvmStatic
    fun F(
        modifier: UiModifier?,
        topicsList: List<TopicListEntry>,
        onTopicSubscriptionChanged: LambdaFunction2<in String, in Boolean, UnitValue>,
        onAction: LambdaFunction0<UnitValue>?,
        composer: UiComposer,
        changed: Int,
        defaults: Int,
    ) {
        val group = composer.startRestartGroup(-1547757339)
        val listModifier: UiModifier?
        if ((defaults and 1) != 0) {
            listModifier = UiModifier.Companion
        } else {
            listModifier = modifier
        }
        val changedFlags: Int
        val action: LambdaFunction0<UnitValue>?
        if ((defaults and 8) != 0) {
            // Default action does nothing
            action = object : LambdaBase0(0), LambdaFunction0<UnitValue> {
                override fun invoke(): UnitValue {
                    return UnitValue.INSTANCE
                }
            }
            // The no-op lambda is created again on every call, so the caller's change bits for
            // onAction (slot bits 10–12, 0x1c00) are cleared. It must not be treated as unchanged.
            changedFlags = changed and 0x1c00.inv()
        } else {
            action = onAction
            changedFlags = changed
        }
        val listContent = object : LambdaBase0(1), LambdaFunction1<LazyListBuilder, UnitValue> {
            override fun invoke(scope: LazyListBuilder): UnitValue {
                val list: List<TopicListEntry> = topicsList
                val keyProvider = TopicKeyProvider.INSTANCE
                val onChanged: LambdaFunction2<in String, in Boolean, UnitValue> = onTopicSubscriptionChanged
                scope.items(
                    list.size,
                    if (keyProvider != null) IndexedTopicKey(keyProvider, list) else null,
                    MediaSessionCompat.H1(-985537599, true, TopicItemContent(list, onChanged, changedFlags, action))
                )
                return UnitValue.INSTANCE
            }
        }
        // Only the modifier's change bits (0xe) are forwarded, because the list is called with the
        // modifier as its first argument.
        MediaSessionCompat.D(listModifier, null, null, false, null, null, null, listContent, group, changedFlags and 0xe, 126)
        val scope: RestartScope? = group.endRestartGroup()
        if (scope != null) {
            // Re-runs this composable with the resolved defaults when invalidated
            scope.updateScope(object : LambdaBase0(2), LambdaFunction2<UiComposer, Int, UnitValue> {
                override fun invoke(nextComposer: UiComposer, nextChanged: Int): UnitValue {
                    // Restarts with the already resolved modifier and action, and sets bit 0 of
                    // changed, as every restart in this object does.
                    F(listModifier, topicsList, onTopicSubscriptionChanged, action, nextComposer, changed or 1, defaults)
                    return UnitValue.INSTANCE
                }
            })
        }
    }

    @JvmStatic
    fun G(modifier: UiModifier, duration: Int?, isFeature: Boolean, composer: UiComposer, changed: Int, defaults: Int) {
        var flags = changed
        val group = composer.startRestartGroup(-1175347266)
        // A defaulted argument is marked with fixed flags (6, 0x30, 0x180) instead of being
        // compared, so group.changed is only called for arguments the caller supplied.
        if ((defaults and 1) != 0) {
            flags = changed or 6
        } else if ((changed and 0xe) == 0) {
            flags = (if (group.changed(modifier)) 4 else 2) or changed
        }
        if ((defaults and 2) != 0) {
            flags = flags or 0x30
        } else if ((changed and 0x70) == 0) {
            flags = flags or if (group.changed(duration)) 32 else 16
        }
        val featureDefault = defaults and 4
        if (featureDefault != 0) {
            flags = flags or 0x180
        } else if ((changed and 0x380) == 0) {
            flags = flags or if (group.changedFlag(isFeature)) 256 else 128
        }
        var feature = isFeature
        // Skips only when every argument slot reads 2 ("same") and the composer allows skipping.
        // With all three the same, flags are 2 or 0x10 or 0x80 = 0x92, so the xor gives zero. Bit
        // 0 is inside the 0x2db mask, so a call with bit 0 set never skips.
        if (((flags and 0x2db) xor 0x92) == 0 && group.isSkipping()) {
            group.skipToGroupEnd()
        } else {
            // The default for isFeature is applied only after the skip check. A skipped pass never
            // reads it.
            if (featureDefault != 0) {
                feature = false
            }
            val horizontalPadding: Float
            // Each dimension comes from the feature resource when feature is true, otherwise from
            // the plain one. Each lookup sits in its own keyed group.
            if (feature) {
                group.startReplaceableGroup(-1175347129)
                horizontalPadding = MediaSessionCompat.n2(
                    android.AbcApplication.R.dimen.rich_media_indicator_padding_horizontal_feature,
                    group
                )
                group.endReplaceableGroup()
            } else {
                if (feature) {
                    group.startReplaceableGroup(-1175348154)
                    group.endReplaceableGroup()
                    throw NoWhenBranchMatchedException()
                }
                group.startReplaceableGroup(-1175347032)
                horizontalPadding = MediaSessionCompat.n2(android.AbcApplication.R.dimen.rich_media_indicator_padding_horizontal, group)
                group.endReplaceableGroup()
            }
            val verticalPadding: Float
            if (feature) {
                group.startReplaceableGroup(-1175346902)
                verticalPadding = MediaSessionCompat.n2(
                    android.AbcApplication.R.dimen.rich_media_indicator_padding_vertical_feature,
                    group
                )
                group.endReplaceableGroup()
            } else {
                if (feature) {
                    group.startReplaceableGroup(-1175348154)
                    group.endReplaceableGroup()
                    throw NoWhenBranchMatchedException()
                }
                group.startReplaceableGroup(-1175346807)
                verticalPadding = MediaSessionCompat.n2(android.AbcApplication.R.dimen.rich_media_indicator_padding_vertical, group)
                group.endReplaceableGroup()
            }
            val iconTextSpacing: Float
            if (feature) {
                group.startReplaceableGroup(-1175346680)
                iconTextSpacing = MediaSessionCompat.n2(
                    android.AbcApplication.R.dimen.rich_media_indicator_icon_text_spacing_feature,
                    group
                )
                group.endReplaceableGroup()
            } else {
                if (feature) {
                    group.startReplaceableGroup(-1175348154)
                    group.endReplaceableGroup()
                    throw NoWhenBranchMatchedException()
                }
                group.startReplaceableGroup(-1175346584)
                iconTextSpacing = MediaSessionCompat.n2(android.AbcApplication.R.dimen.rich_media_indicator_icon_text_spacing, group)
                group.endReplaceableGroup()
            }
            val featureLayout = feature
            val indicatorContent = object : LambdaBase0(2), LambdaFunction2<UiComposer, Int, UnitValue> {
                override fun invoke(innerComposer: UiComposer, innerChanged: Int): UnitValue {
                    if (((innerChanged and 0xb) xor 2) == 0 && innerComposer.isSkipping()) {
                        innerComposer.skipToGroupEnd()
                    } else {
                        val base = modifier
                        val colorsLocal: LocalKey<ThemeColors> = ColorLocals.current
                        // The background is the theme surface colour at 70% alpha. Padding is
                        // applied after the background, so it falls inside the tinted area.
                        val rowModifier = MediaSessionCompat.X4(
                            MediaSessionCompat.Y0(
                                base,
                                ColorUtils.withAlpha(innerComposer.consume(colorsLocal).surface(), 0.7F, 0.0F, 0.0F, 0.0F, 14),
                                null,
                                2
                            ),
                            horizontalPadding,
                            verticalPadding
                        )
                        val alignment: AlignmentValues.Vertical = AlignmentValues.Companion.centerVertically
                        val videoDuration = duration
                        val spacing = iconTextSpacing
                        val featured = featureLayout
                        innerComposer.startReplaceableGroup(-1989997546)
                        val measurePolicy: LayoutMeasurePolicy =
                            RowPolicies.measurePolicy(Arrangements.horizontalStart, alignment, innerComposer, 0)
                        innerComposer.startReplaceableGroup(1376089335)
                        val density: ScreenDensity = innerComposer.consume(CompositionLocals.density)
                        val layoutDirection: LayoutDirectionValue = innerComposer.consume(CompositionLocals.layoutDirection)
                        val factory: LambdaFunction0<UiNode> = UiNode.Companion.factory
                        val materializer: LambdaFunction3<NodeUpdater<UiNode>, UiComposer, Int, UnitValue> =
                            MediaSessionCompat.y4(rowModifier)
                        // Emitting the node needs a ComposeApplier. Any other applier ends here
                        // with an exception, before a node is started.
                        if (innerComposer.currentApplier() !is ComposeApplier<*>) {
                            MediaSessionCompat.c4()
                            throw NullPointerException()
                        }
                        // A node is created only while inserting. On recomposition the existing
                        // node is reused, and its measure policy, density and layout direction are
                        // updated below.
                        innerComposer.startReusableNode()
                        if (innerComposer.inserting()) {
                            innerComposer.createNode(factory)
                        } else {
                            innerComposer.useNode()
                        }
                        innerComposer.disableReusing()
                        MediaSessionCompat.I5(innerComposer, measurePolicy, UiNode.Companion.setMeasurePolicy)
                        MediaSessionCompat.I5(innerComposer, density, UiNode.Companion.setDensity)
                        val updater: NodeUpdater<UiNode> = TextUtilsKt.setLayoutDirection(
                            innerComposer,
                            layoutDirection,
                            UiNode.Companion.setLayoutDirection,
                            innerComposer,
                            "composer",
                            innerComposer
                        )
                        materializer.invoke(updater, innerComposer, 0)
                        innerComposer.startReplaceableGroup(2058660585)
                        innerComposer.startReplaceableGroup(-326682743)
                        val empty = UiModifier.Companion
                        val iconModifier = SizeModifiers.size(empty, 12f)
                        MediaSessionCompat.y(
                            PainterResources.load(android.AbcApplication.R.drawable.ic_play, innerComposer, 0),
                            MediaSessionCompat.h6(android.AbcApplication.R.string.rich_media_indicator_video, innerComposer),
                            iconModifier, null, null, 0.0F, null, innerComposer, 392, 120
                        )
                        // Each branch opens its own replaceable group with a distinct key. This
                        // keeps the group structure stable when duration switches between null and
                        // non-null. No duration text is drawn when it is null.
                        if (videoDuration != null) {
                            innerComposer.startReplaceableGroup(-878585148)
                            val textModifier = MediaSessionCompat.a5(empty, spacing, 0.0F, 0.0F, 0.0F, 14)
                            val label = B1(videoDuration, featured).toString()
                            val weight = FontWeightValue.strong
                            val letterSpacing = MediaSessionCompat.H3(0.1)
                            val textColor = innerComposer.consume(colorsLocal).onSurface()
                            Texts.text(
                                label, textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, null,
                                TextStyleValue.copy(
                                    innerComposer.consume(TypographyLocal.current).smallText, textColor, 0L, weight, null,
                                    null, null, null, letterSpacing, null, null, null, 0L, null, null, null, null, 0L,
                                    null, 262010
                                ),
                                innerComposer, 0, 3136, 24572
                            )
                            innerComposer.endReplaceableGroup()
                        } else {
                            innerComposer.startReplaceableGroup(-878584667)
                            innerComposer.endReplaceableGroup()
                        }
                        TextUtilsKt.endLayoutGroups(innerComposer)
                    }
                    return UnitValue.INSTANCE
                }
            }
            ThemeProvider.provide(true, MediaSessionCompat.G1(group, -819896289, true, indicatorContent), group, 54, 0)
        }
        val scope: RestartScope? = group.endRestartGroup()
        if (scope != null) {
            val featureArg = feature
            scope.updateScope(object : LambdaBase0(2), LambdaFunction2<UiComposer, Int, UnitValue> {
                override fun invoke(nextComposer: UiComposer, nextChanged: Int): UnitValue {
                    // Reruns with the resolved feature value. defaults is passed unchanged, so a
                    // defaulted isFeature is still forced to false.
                    G(modifier, duration, featureArg, nextComposer, changed or 1, defaults)
                    return UnitValue.INSTANCE
                }
            })
        }
    }

    @JvmStatic
    fun H(model: CardModel.Web, clickHandler: CardClickHandler, modifier: UiModifier?, composer: UiComposer, changed: Int, defaults: Int) {
        val group = composer.startRestartGroup(-178754398)
        var cardModifier = modifier
        // Bit 2 (4) of defaults means the modifier was left out. It is the third parameter.
        if ((defaults and 4) != 0) {
            cardModifier = UiModifier.Companion
        }
        val bindContent = object : LambdaBase0(1), LambdaFunction1<CardWebBindableBinding, UnitValue> {
            override fun invoke(binding: CardWebBindableBinding): UnitValue {
                // A new BindableWebCard is built on every bind, so binding keeps no state between
                // calls.
                BindableWebCard(binding, model, clickHandler).bind()
                return UnitValue.INSTANCE
            }
        }
        // Inflates the web card layout for the hosted view binding
        val inflateBinding = object : LambdaFunction3<LayoutInflater, ViewGroup, Boolean, CardWebBindableBinding> {
            override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): CardWebBindableBinding {
                return CardWebBindableBinding.inflate(inflater, parent, attachToParent)
            }
        }
        // The modifier is this function's third argument (bits 7–9) but the callee's second (bits
        // 4–6). Shifting right by 3 moves its slot, e.g. 0x380 becomes 0x70.
        MediaSessionCompat.a(inflateBinding, cardModifier, bindContent, group, (changed shr 3) and 0x70, 0)
        val scope: RestartScope? = group.endRestartGroup()
        if (scope != null) {
            val finalModifier = cardModifier
            scope.updateScope(object : LambdaBase0(2), LambdaFunction2<UiComposer, Int, UnitValue> {
                override fun invoke(nextComposer: UiComposer, nextChanged: Int): UnitValue {
                    H(model, clickHandler, finalModifier, nextComposer, changed or 1, defaults)
                    return UnitValue.INSTANCE
                }
            })
        }
    }

    @JvmStatic
    fun I(topic: SuggestedTopic, onSubscriptionChanged: LambdaFunction1<in Boolean, UnitValue>, composer: UiComposer, changed: Int) {
        val group = composer.startRestartGroup(-1977364194)
        var flags: Int
        if ((changed and 0xe) == 0) {
            flags = (if (group.changed(topic)) 4 else 2) or changed
        } else {
            flags = changed
        }
        if ((changed and 0x70) == 0) {
            flags = flags or if (group.changed(onSubscriptionChanged)) 32 else 16
        }
        // Same skip rule as G, for two arguments: "same" in both slots gives 2 or 0x10 = 0x12.
        if (((flags and 0x5b) xor 0x12) == 0 && group.isSkipping()) {
            group.skipToGroupEnd()
        } else {
            e(
                UiModifier.Companion.withToggleClick(topic.subscription, onSubscriptionChanged), null,
                MediaSessionCompat.G1(group, -819893605, true, SuggestedTopicContent(topic, onSubscriptionChanged, flags)),
                true, MediaSessionCompat.G1(group, -819892908, true, SuggestedTopicTrailing(topic)), group, 28032, 2
            )
        }
        val scope: RestartScope? = group.endRestartGroup()
        if (scope != null) {
            // The restart captures the original changed value, not the computed flags.
            scope.updateScope(SuggestedTopicRestart(topic, onSubscriptionChanged, changed))
        }
    }

    @JvmStatic
    fun L(topic: FollowedTopic, onSubscriptionChanged: LambdaFunction1<in Boolean, UnitValue>, composer: UiComposer, changed: Int) {
        val group = composer.startRestartGroup(1074732542)
        var flags: Int
        if ((changed and 0xe) == 0) {
            flags = (if (group.changed(topic)) 4 else 2) or changed
        } else {
            flags = changed
        }
        if ((changed and 0x70) == 0) {
            flags = flags or if (group.changed(onSubscriptionChanged)) 32 else 16
        }
        if (((flags and 0x5b) xor 0x12) == 0 && group.isSkipping()) {
            group.skipToGroupEnd()
        } else {
            e(
                UiModifier.Companion.withToggleClick(topic.subscription, onSubscriptionChanged), null,
                MediaSessionCompat.G1(group, -819892708, true, FollowedTopicContent(topic, onSubscriptionChanged, flags)),
                false, MediaSessionCompat.G1(group, -819892544, true, FollowedTopicTrailing(topic)), group, 24960, 10
            )
        }
        val scope: RestartScope? = group.endRestartGroup()
        if (scope != null) {
            scope.updateScope(FollowedTopicRestart(topic, onSubscriptionChanged, changed))
        }
    }

    @JvmStatic
    fun M(onClick: LambdaFunction0<UnitValue>, composer: UiComposer, changed: Int) {
        val group = composer.startRestartGroup(-1318224204)
        // With one argument, "same" is 2 in bits 1–3. Masking with 0xb also keeps bit 0, so a
        // forced call never skips.
        if ((((if ((changed and 0xe) == 0) (if (group.changed(onClick)) 4 else 2) or changed else changed) and 0xb) xor 2) == 0 &&
            group.isSkipping()
        ) {
            group.skipToGroupEnd()
        } else {
            val empty = UiModifier.Companion
            val clickableModifier = MediaSessionCompat.I1(empty, InspectorInfo.emptyInfo, ClickableElement(true, null, null, onClick))
            e(clickableModifier, TopicRowSlots.leading, null, false, TopicRowSlots.trailing, group, 0, 12)
        }
        val scope: RestartScope? = group.endRestartGroup()
        if (scope != null) {
            scope.updateScope(AddTopicRowRestart(onClick, changed))
        }
    }

    @JvmStatic
    fun N(topic: TopicListEntry.Topic, onSubscriptionChanged: LambdaFunction1<in Boolean, UnitValue>, composer: UiComposer, changed: Int) {
        val group = composer.startRestartGroup(-333457204)
        var flags: Int
        if ((changed and 0xe) == 0) {
            flags = (if (group.changed(topic)) 4 else 2) or changed
        } else {
            flags = changed
        }
        if ((changed and 0x70) == 0) {
            flags = flags or if (group.changed(onSubscriptionChanged)) 32 else 16
        }
        if (((flags and 0x5b) xor 0x12) == 0 && group.isSkipping()) {
            group.skipToGroupEnd()
        } else {
            e(
                UiModifier.Companion.withToggleClick(topic.subscription, onSubscriptionChanged),
                MediaSessionCompat.G1(group, -819892292, true, TopicLeadingContent(topic)),
                MediaSessionCompat.G1(group, -819892250, true, TopicMainContent(topic, onSubscriptionChanged, flags)), false,
                MediaSessionCompat.G1(group, -819892623, true, TopicTrailingContent(topic)), group, 25008, 8
            )
        }
        val scope: RestartScope? = group.endRestartGroup()
        if (scope != null) {
            scope.updateScope(TopicRowRestart(topic, onSubscriptionChanged, changed))
        }
    }

    // Moved from CanvasUtils.kt until they compile there
    @JvmField
    var cacheStore: SettingsInitializer? = null
    @JvmField
    var analyticsLogger: ConsentManager? = null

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

}
