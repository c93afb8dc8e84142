/*
 * Turns card list sections into ListSection models for the top stories screen, and offers helpers
 * that read across the same section list. buildSectionModels first drops sections hidden for the
 * user's login state. It then picks one model per section by source type and carousel style, in a
 * fixed order of checks. Teasers are built through toTeaserViewData, with selector lambdas that
 * choose images, headlines or alt text for each carousel style. collectUniqueItems returns
 * deduplicated article teasers, and findItemLocation returns tracking positions; two file-level
 * flags limit each CTA analytics event to once per process.
 */
package topstories

import android.net.Uri

import app.content.AudioItem
import app.content.ImageRatio
import app.content.ContentItem
import app.content.VideoItem

import app.base.RemoteConfig

import app.location.search.UserLocation

import app.renrifen.lookupAlias

import app.teaser.Image
import app.teaser.MediaContent
import app.teaser.TeaserViewData
import app.teaser.toTeaserViewData

import app.tracking2.Analytics

import app.uplift.PlaceholderPrefs

import au.net.rentatia.apollo.homescreen.topstories.model.CallToActionItem
import au.net.rentatia.apollo.homescreen.topstories.model.CoreMediaCardListSectionSource
import au.net.rentatia.dls2.articlelist.CardListSection
import au.net.rentatia.dls2.articlelist.CardListSectionItem
import au.net.rentatia.dls2.articlelist.CardListSectionSource
import au.net.rentatia.dls2.articlelist.CardListSectionStoryPackage

import app.tracking.ArticleTrackingInfo
import app.tracking.ContentSource

import sections.ListSection

/**
 * Ordered last resort for pickTeaserImage when the matched ratio has no URL; the first ratio here
 * that has a URL wins.
 */
private val fallbackRatios = listOf(
    ImageRatio.RATIO_16_9,
    ImageRatio.RATIO_9_16,
    ImageRatio.RATIO_4_3,
    ImageRatio.RATIO_3_2,
    ImageRatio.RATIO_1_1,
    ImageRatio.RATIO_3_4,
)

/**
 * Process-wide flags that nothing here resets, so each CTA event is sent at most once while the
 * process lives.
 */
private var ctaAddedLogged = false
private var ctaReadLogged = false

/**
 * A null login type means the section is shown to everyone. LoginOnly needs isLoggedIn to be true
 * and LogoutOnly needs it to be false; any other login type value returns false.
 */
private fun isVisibleForLogin(section: CardListSectionSource, isLoggedIn: Boolean): Boolean =
    (section.displayParameters.loginType == CardListSectionSource.LoginType.LoginOnly && isLoggedIn) ||
        (section.displayParameters.loginType == CardListSectionSource.LoginType.LogoutOnly && !isLoggedIn) ||
        section.displayParameters.loginType == null

private fun CardListSection.isLocalSection() =
    source.sourceType is CardListSectionSource.SourceType.Local

private fun CardListSection.isRemoteConfigSection() =
    source.sourceType is CardListSectionSource.SourceType.RemoteConfig

private val CardListSection.isRapidActionsSection: Boolean
    get() = source.displayParameters.carouselStyle == CardListSectionSource.CarouselStyle.RapidActions

private val CardListSection.isCarouselSection: Boolean
    get() = source.displayParameters.isCarousel || source.displayParameters.carouselStyle != null

private val CardListSection.isAudioCarousel: Boolean
    get() = source.displayParameters.carouselStyle == CardListSectionSource.CarouselStyle.Audio

private val CardListSection.isFeatureVideoCarousel: Boolean
    get() = source.displayParameters.carouselStyle == CardListSectionSource.CarouselStyle.FeatureVideo

private val CardListSection.isWebViewSection: Boolean
    get() = source.sourceType is CardListSectionSource.SourceType.WebView

private val CardListSection.isAlwaysOnBanner: Boolean
    get() = source.sourceType is CardListSectionSource.SourceType.AlwaysOnBanner

/**
 * True only when the section is none of the kinds that buildSectionModels handles before its
 * generic carousel and regular branches. Plain carousels, set by the isCarousel flag or by any
 * other carousel style, still count, so collectUniqueItems includes them.
 */
internal fun CardListSection.isPlainListSection() =
    !isLocalSection() && !isRemoteConfigSection() && !isWebViewSection && !isAlwaysOnBanner &&
        !isRapidActionsSection && !isAudioCarousel && !isFeatureVideoCarousel

private fun CardListSectionSource.findCallToAction(): CallToActionItem? =
    RemoteConfig.getCallToActionItem(id)

/**
 * Reads only the first media entry, as width over height; a 1080x1920 video gives 0.5625.
 * Non-video items, items without media, and results that are not positive give null.
 */
private fun ContentItem.videoAspectRatio(): Float? =
    (this as? VideoItem)?.media?.firstOrNull()?.let {
        it.width.toFloat() / it.height
    }?.takeIf { it > 0f }

internal fun CardListSectionItem.videoAspectRatio(): Float? = newsItem.videoAspectRatio()

/**
 * Vertical means the ratio is strictly under 1, so square videos and items with no ratio are not
 * vertical.
 */
private fun CardListSectionItem.isVerticalVideo(): Boolean {
    val ratio = videoAspectRatio()
    return ratio != null && ratio < 1f
}

/**
 * Needs a strict majority of vertical items: with 4 items and 2 vertical, 2 > 2 fails. An empty
 * section gives 0 > 0, which is false.
 */
private fun CardListSection.isVerticalVideoCarousel(): Boolean {
    val verticalCount = inputItems.count { it.isVerticalVideo() }
    return verticalCount > inputItems.size - verticalCount
}

/**
 * A null action, or one whose string form is blank, rejects the call-to-action.
 */
private fun CallToActionItem.hasValidAction(): Boolean =
    !button.action?.toString().isNullOrBlank()

/**
 * CoreMedia sources whose sectionId is rapid_action always get the fixed title and ignore the
 * header. Otherwise the header title is used, then the default, then an empty string.
 */
internal fun CardListSectionSource.sectionTitle(default: String?): String =
    if (this is CoreMediaCardListSectionSource && sectionId == "rapid_action") {
        "National"
    } else {
        header?.title ?: default.orEmpty()
    }

/**
 * Only Recommendations sources map to RECOMMENDATION; every other source type is tracked as
 * TERMINUS.
 */
internal fun CardListSectionSource.trackingType(): ContentSource =
    if (sourceType is CardListSectionSource.SourceType.Recommendations) {
        ContentSource.RECOMMENDATION
    } else {
        ContentSource.TERMINUS
    }

internal fun CardListSectionStoryPackage.asRegular() =
    ListSection.StoryPackage(
        title = title,
        position = position,
        items = inputItems.map { it.toTeaserViewData() },
    )

/**
 * Prefers the item's short teaser title and falls back to the section item's heading.
 */
private fun CardListSectionItem.teaserTitle(): String =
    newsItem.shortTeaserTitle ?: heading

/**
 * For audio items, a URI found through the program alias takes priority over the item's 1:1 image
 * URL. Either way the image is given an aspect ratio of 1, and the result is null when neither
 * source exists.
 */
private fun CardListSectionItem.toCarouselTeaserImage(): Image? {
    val aliasedImage = (newsItem as? AudioItem)
        ?.programId
        ?.toString()
        ?.lookupAlias()
        ?.let(Uri::parse)

    val imageUri = aliasedImage ?: newsItem.imageUrls[ImageRatio.RATIO_1_1]?.let(Uri::parse)
    return imageUri?.let {
        Image(
            uri = it,
            aspectRatio = 1f,
        )
    }
}

private fun CardListSectionItem.toCarouselTeaserLabel(): String? {
    // The alias is looked up but the label always comes from the image alt text
    (newsItem as? AudioItem)?.programId?.toString()?.lookupAlias()
    return newsItem.imageAltText
}

/**
 * Works in three tiers. First the preferred ratio, if it has a URL. Then the ratio matched from
 * the video, which is 16:9 when nothing matches. Then the first fallbackRatios entry that has a
 * URL. Returns null only when the item has none of these URLs.
 */
internal fun CardListSectionItem.pickTeaserImage(
    preferredRatio: ImageRatio? = null,
): Image? {
    if (preferredRatio != null) {
        val preferredUrl = newsItem.imageUrls[preferredRatio]
        if (preferredUrl != null) return Image(Uri.parse(preferredUrl), preferredRatio.value)
    }

    // Uses exact float equality, so a video ratio that differs even slightly from every entry's
    // value, or a non-video item, falls back to 16:9.
    val ratio = ImageRatio.entries.firstOrNull { it.value == videoAspectRatio() }
        ?: ImageRatio.RATIO_16_9

    val url = newsItem.imageUrls[ratio]

    return url?.let { Image(Uri.parse(it), ratio.value) }
        ?: fallbackRatios.firstNotNullOfOrNull { candidate ->
            newsItem.imageUrls[candidate]
                ?.let { Image(Uri.parse(it), candidate.value) }
        }
}

/**
 * Each item becomes a one-element group, so packages insert by group index rather than by item
 * index. Packages go in list order, so earlier insertions shift later positions. For items A, B, C
 * and a package at position 1, the result is A, the package items, B, C.
 */
internal fun CardListSection.flattenItemsWithStoryPackages(): List<CardListSectionItem> {
    return inputItems.map { listOf(it) }
        .toMutableList()
        .let { result ->
            storyPackages
                .forEach { pkg ->
                    try {
                        result.add(pkg.position, pkg.inputItems)
                    } catch (e: IndexOutOfBoundsException) {
                        // A position that is negative or past the current group count throws, and
                        // the package is appended at the end instead.
                        result.add(pkg.inputItems)
                    }
                }
            result.flatten()
        }
}

/**
 * Removes the selected article only when its section id is known and differs from this section.
 * With id match, selected section "a" and this section "b", the item is removed; in section "a" it
 * is kept. A null or empty selected section id removes nothing.
 */
internal fun List<CardListSectionItem>.filterSelectedArticle(
    sectionId: String,
    selectedArticleSectionId: String?,
    selectedArticleId: String,
): List<CardListSectionItem> {
    return filterNot {
        it.newsItem.id == selectedArticleId &&
            !selectedArticleSectionId.isNullOrEmpty() &&
            sectionId != selectedArticleSectionId
    }
}

/**
 * Steps run in a fixed order: plain sections only, optional story-package flattening, the
 * selected-article filter per section, teaser conversion, then dedupe by teaser id. Dedupe keeps
 * the first occurrence, before the final filter keeps articles and teasers without rich media.
 */
internal fun List<CardListSection>.collectUniqueItems(
    selectedArticleSectionId: String? = null,
    selectedArticleId: String,
    includeStoryPackages: Boolean = false,
): List<TeaserViewData> =
    filter { it.isPlainListSection() }
        .flatMap { section ->
            val items = if (includeStoryPackages) {
                section.flattenItemsWithStoryPackages()
            } else {
                section.inputItems
            }
            items
                .filterSelectedArticle(
                    sectionId = section.source.id,
                    selectedArticleSectionId = selectedArticleSectionId,
                    selectedArticleId = selectedArticleId,
                )
                .map { it.toTeaserViewData() }
        }
        .distinctBy { it.id }
        .filter { it.isArticle || (it.isTeaser && it.richMedia == MediaContent.NoMedia) }

private fun logCtaAdded() {
    if (ctaAddedLogged) return
    ctaAddedLogged = true
    Analytics.trackEvent("CTA_component_added_to_view", emptyMap())
}

private fun logCtaRead() {
    if (ctaReadLogged) return
    ctaReadLogged = true
    Analytics.trackEvent("CTA_component_read_in_remote", emptyMap())
}

private val UserLocation?.isNullOrBlank: Boolean
    get() = this?.postcode.isNullOrBlank()

/**
 * The limit is inclusive, so a seen count equal to the remote limit already counts as exceeded.
 */
private fun PlaceholderPrefs.hasExceededReadThreshold(): Boolean =
    localNewsSeenCount >= RemoteConfig.localNewsPlaceholderSeenLimit

/**
 * A null cap means no cap. A cap of 3 with 3 views is reached, and a cap of 0 is always reached.
 */
private fun PlaceholderPrefs.isViewCapReached(sectionId: String, cap: Int?): Boolean =
    cap != null && cap <= getSeenCount(sectionId)

/**
 * Scans sections in order, checking each section's direct items before its story packages, and
 * returns the first match. Package matches use the package collectionId as both contentId and
 * moduleId. itemPosition is the index inside the list holding the item; listPosition is the
 * section index.
 */
internal fun List<CardListSection>.findItemLocation(
    id: String,
    moduleContext: String,
): ArticleTrackingInfo? {
    forEachIndexed { index, section ->
        section.inputItems.forEachIndexed { itemIndex, item ->
            if (item.newsItem.id == id) {
                return ArticleTrackingInfo(
                    contentId = section.moduleId,
                    contentSource = section.source.trackingType(),
                    itemPosition = itemIndex,
                    moduleLabel = section.moduleLabel,
                    moduleId = section.moduleId,
                    moduleContext = moduleContext,
                    recipeId = section.recipeId,
                    variantId = section.variantId,
                    listPosition = index,
                )
            }
        }
        section.storyPackages.forEach { pkg ->
            pkg.inputItems.forEachIndexed { itemIndex, item ->
                if (item.newsItem.id == id) {
                    return ArticleTrackingInfo(
                        contentId = pkg.collectionId,
                        contentSource = section.source.trackingType(),
                        itemPosition = itemIndex,
                        moduleLabel = section.moduleLabel,
                        moduleId = pkg.collectionId,
                        moduleContext = moduleContext,
                        recipeId = section.recipeId,
                        variantId = section.variantId,
                        listPosition = index,
                    )
                }
            }
        }
    }
    // The id appears in no section item or package item.
    return null
}

internal fun List<CardListSection>.buildSectionModels(
    userLocation: UserLocation?,
    topStoriesPreferences: PlaceholderPrefs,
    isUserLoggedIn: Boolean,
    isRapidActionsEnabled: Boolean
): List<ListSection> =
    mapNotNull { section ->
        if (!isVisibleForLogin(section.source, isUserLoggedIn)) {
            return@mapNotNull null
        }
        when {
            // The first matching branch wins. Rapid actions, audio and feature-video styles must
            // be checked before isCarouselSection, because any non-null carousel style also makes
            // that check true.
            section.isLocalSection() -> {
                // A placeholder appears when the postcode is missing or the section has no items,
                // even if a location is set. Once the read threshold is reached, the section is
                // dropped instead.
                if (userLocation.isNullOrBlank || section.inputItems.isEmpty()) {
                    if (topStoriesPreferences.hasExceededReadThreshold()) null
                    else ListSection.LocalNewsPlaceholder(
                        source = section.source,
                        userLocation = userLocation
                    )
                } else {
                    ListSection.Carousel(
                        section.source,
                        section.inputItems.map { it.toTeaserViewData() },
                        section.moduleId,
                        section.moduleLabel,
                        section.recipeId,
                        section.variantId,
                    )
                }
            }
            section.isRemoteConfigSection() -> {
                // Runs before the view-cap check, so the read event is sent even when the CTA is
                // later dropped.
                logCtaRead()
                val source = section.source
                val cap = source.displayParameters.maxViewCount
                if (topStoriesPreferences.isViewCapReached(source.id, cap)) {
                    return@mapNotNull null
                }
                val item = source.findCallToAction()
                    ?.takeIf { it.hasValidAction() }
                // With no valid call-to-action the branch yields null, the section is dropped, and
                // the added event is not sent.
                item?.let {
                    logCtaAdded()
                    ListSection.Uplift(source = section.source, item = it)
                }
            }
            section.isWebViewSection -> ListSection.WebCard(section.source)
            section.isAlwaysOnBanner -> ListSection.Banner(section.source)
            // Rapid actions are dropped entirely when disabled, and, like the other carousels,
            // dropped when they have no items.
            section.isRapidActionsSection -> {
                if (!isRapidActionsEnabled) return@mapNotNull null
                ListSection.Carousel(
                    section.source,
                    section.inputItems.map {
                        it.toTeaserViewData(headlineSelector = { teaserTitle() })
                    },
                    section.moduleId,
                    section.moduleLabel,
                    section.recipeId,
                    section.variantId,
                ).takeIf { section.inputItems.isNotEmpty() }
            }
            // Audio carousels use square program or 1:1 images, with alt text as the label.
            section.isAudioCarousel -> {
                ListSection.Carousel(
                    section.source,
                    section.inputItems.map {
                        it.toTeaserViewData(
                            thumbnailSelector = { toCarouselTeaserImage() },
                            imageAltTextSelector = { toCarouselTeaserLabel() },
                        )
                    },
                    section.moduleId,
                    section.moduleLabel,
                    section.recipeId,
                    section.variantId,
                ).takeIf { section.inputItems.isNotEmpty() }
            }
            section.isFeatureVideoCarousel -> {
                ListSection.Carousel(
                    section.source,
                    section.inputItems.map { item ->
                        item.toTeaserViewData(
                            featureImageSelector = {
                                // Mostly vertical carousels use the portrait crop for vertical videos only
                                pickTeaserImage(
                                    if (section.isVerticalVideoCarousel()) {
                                        // Non-vertical items in a mostly vertical carousel pass
                                        // null, so pickTeaserImage skips the preferred tier and
                                        // goes straight to ratio matching. isVerticalVideoCarousel
                                        // recounts the whole section each time this selector runs.
                                        if (item.isVerticalVideo()) ImageRatio.RATIO_9_16 else null
                                    } else {
                                        ImageRatio.RATIO_16_9
                                    }
                                )
                            },
                        )
                    },
                    section.moduleId,
                    section.moduleLabel,
                    section.recipeId,
                    section.variantId,
                ).takeIf { section.inputItems.isNotEmpty() }
            }
            // Covers the isCarousel flag and any carousel style not handled by an earlier branch.
            section.isCarouselSection -> {
                ListSection.Carousel(
                    section.source,
                    section.inputItems.map { it.toTeaserViewData() },
                    section.moduleId,
                    section.moduleLabel,
                    section.recipeId,
                    section.variantId,
                ).takeIf { section.inputItems.isNotEmpty() }
            }
            // A section with story packages but no direct items falls through to else and is
            // dropped.
            section.inputItems.isNotEmpty() -> {
                ListSection.Regular(
                    section.source,
                    section.inputItems.map { it.toTeaserViewData() },
                    section.moduleId,
                    section.moduleLabel,
                    section.recipeId,
                    section.variantId,
                    section.storyPackages.map { it.asRegular() },
                )
            }
            else -> null
        }
    }
