/*
 * Models the kinds of section a card list can show, each keeping the CardListSectionSource it was
 * built from. ItemsSection groups the two kinds that hold teaser items with module, recipe and
 * variant identifiers. The other kinds carry either one payload or nothing beyond the source.
 * Because the hierarchy is sealed, a when over ListSection can be exhaustive, so adding a kind
 * makes such branches handle it.
 */
package sections

import app.location.search.UserLocation
import app.teaser.TeaserViewData
import au.net.rentatia.apollo.homescreen.topstories.model.CallToActionItem
import au.net.rentatia.dls2.articlelist.CardListSectionSource

internal sealed class ListSection {
    abstract val source: CardListSectionSource

    internal data class Banner(override val source: CardListSectionSource) : ListSection()

    /**
     * Carousel and Regular share these fields, so callers can read items and module data without
     * checking which of the two they hold.
     */
    internal sealed class ItemsSection : ListSection() {
        abstract val items: List<TeaserViewData>
        abstract val moduleId: String
        abstract val moduleLabel: String
        abstract val recipeId: String?
        abstract val variantId: String?
    }

    internal data class Carousel(
        override val source: CardListSectionSource,
        override val items: List<TeaserViewData>,
        override val moduleId: String,
        override val moduleLabel: String,
        override val recipeId: String?,
        override val variantId: String?
    ) : ItemsSection()

    /**
     * Regular adds storyPackages on top of the shared item fields; Carousel has no such list.
     */
    internal data class Regular(
        override val source: CardListSectionSource,
        override val items: List<TeaserViewData>,
        override val moduleId: String,
        override val moduleLabel: String,
        override val recipeId: String?,
        override val variantId: String?,
        val storyPackages: List<StoryPackage>,
    ) : ItemsSection()

    internal data class WebCard(override val source: CardListSectionSource) : ListSection()

    internal data class Uplift(
        override val source: CardListSectionSource,
        val item: CallToActionItem
    ) : ListSection()

    internal data class LocalNewsPlaceholder(
        override val source: CardListSectionSource,
        val userLocation: UserLocation?
    ) : ListSection()

    /**
     * Nested for grouping only, it is not itself a ListSection.
     */
    internal data class StoryPackage(
        val title: String,
        val position: Int,
        val items: List<TeaserViewData>
    )
}
