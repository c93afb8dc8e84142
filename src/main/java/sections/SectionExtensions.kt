package sections

import au.net.rentatia.apollo.homescreen.topstories.model.AlwaysOnBanner
import au.net.rentatia.dls2.articlelist.CardListSectionSource

/**
 * Null when the source has no header, or its header has no title, so an untitled header is
 * dropped.
 */
internal fun ListSection.toHeader(): Header? {
    return source.header?.let { header ->
        header.title?.let { title ->
            Header(
                text = title,
                isTitleVisible = header.isTitleVisible,
                actionUri = header.onTapAction
            )
        }
    }
}

/**
 * Unlike toHeader, a footer without a title is kept with empty text.
 */
internal fun ListSection.toFooter(): Footer? {
    return source.footer?.let { footer ->
        Footer(
            text = footer.title ?: "",
            actionUri = footer.onTapAction
        )
    }
}

/**
 * False for every section that is not a Carousel, whatever its source's style.
 */
internal fun ListSection.isArticleCarousel(): Boolean {
    return this is ListSection.Carousel && getCarouselStyle() == CardListSectionSource.CarouselStyle.Article
}

internal fun ListSection.isLocalNews(): Boolean {
    return source.sourceType is CardListSectionSource.SourceType.Local
}

internal fun ListSection.Carousel.getCarouselStyle(): CardListSectionSource.CarouselStyle {
    return source.displayParameters.carouselStyle
}

/**
 * Null for a banner whose source type is anything other than AlwaysOnBanner.
 */
internal fun ListSection.Banner.toAlwaysOnBanner(): AlwaysOnBanner? {
    val sourceType = source.sourceType
    return if (sourceType is CardListSectionSource.SourceType.AlwaysOnBanner) {
        sourceType.alwaysOnBanner
    } else {
        null
    }
}

internal fun ListSection.Regular.shouldShowHero(): Boolean {
    return source.coremediaParameters.shouldShowHero
}

// A web card's source is always expected to be a WebView source type.
internal fun ListSection.WebCard.toWebCardParameters(): WebCardParameters {
    // Unchecked cast: any other source type throws ClassCastException here.
    with(source.sourceType as CardListSectionSource.SourceType.WebView) {
        return WebCardParameters(
            url = url,
            actionURL = parameters.onTapAction,
            contentDescription = parameters.description,
            insetFromEdges = parameters.insetFromEdges
        )
    }
}
