/*
 * Models the sections of a card list as five variants, each tied to its CardListSectionSource.
 * Only Regular and Carousel carry card items. Banner, LocalNewsPlaceholder and WebCard always
 * report an empty list, because their content comes from the source or, for the placeholder, from
 * a user location that may be null.
 */
package au.net.rentatia.apollo.homescreen.topstories.model

import au.net.rentatia.dls2.articlelist.CardListSectionItem
import au.net.rentatia.dls2.articlelist.CardListSectionSource
import app.location.search.UserLocation

sealed class Section {

    abstract val source: CardListSectionSource
    abstract val items: List<CardListSectionItem>

    data class Banner(override val source: CardListSectionSource) : Section() {
        override val items = emptyList<CardListSectionItem>()
    }

    data class Regular(override val source: CardListSectionSource, override val items: List<CardListSectionItem>) : Section()
    data class Carousel(override val source: CardListSectionSource, override val items: List<CardListSectionItem>) : Section()
    /**
     * userLocation may be null, so callers must handle a placeholder with no known location.
     */
    data class LocalNewsPlaceholder(override val source: CardListSectionSource, val userLocation: UserLocation?) : Section() {
        override val items = emptyList<CardListSectionItem>()
    }

    data class WebCard(override val source: CardListSectionSource) : Section() {
        override val items = emptyList<CardListSectionItem>()
    }
}
