@file:JvmName("SectionKt")

package au.net.rentatia.apollo.homescreen.topstories.model

import au.net.rentatia.dls2.articlelist.CardListSectionSource
import unnamed.CellModel

/**
 * Shortcut to access the AlwaysOnBanner model from a CardListSectionSource.
 */
val Section.Banner.banner get(): AlwaysOnBanner? {
    // Null for any source type other than AlwaysOnBanner.
    return when (val type = source.sourceType) {
        is CardListSectionSource.SourceType.AlwaysOnBanner -> type.alwaysOnBanner
        else -> null
    }
}

/**
 * Shortcut accessor to the CarouselStyle property
 */
val Section.Carousel.carouselStyle: CardListSectionSource.CarouselStyle? get() = source.displayParameters.carouselStyle

/**
 * Builds the web card cell model from the section's WebView source type
 */
val Section.WebCard.cellModel: CellModel.WebCard get(){
    // The source type must be WebView; any other type makes this cast throw ClassCastException.
    val sourceType = source.sourceType as CardListSectionSource.SourceType.WebView
    return CellModel.WebCard(sourceType.url, sourceType.parameters.onTapAction, sourceType.parameters.description, sourceType.parameters.insetFromEdges)

}

/**
 * Shortcut accessor to the shouldShowHero flag
 */
val Section.Regular.showFeatureItem: Boolean get() = source.coremediaParameters.shouldShowHero

/**
 * Maps the source's header to a Header, or null when the source has none
 */
val Section.header: Header? get() = source.header?.let { header -> Header(header.title ?: "", header.onTapAction) }

/**
 * Maps the source's footer to a Footer, or null when the source has none
 */
val Section.footer: Footer? get() = source.footer?.let { footer -> Footer(footer.title ?: "", footer.onTapAction) }
