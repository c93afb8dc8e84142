/*
 * Lays out one topic group of six stories plus a closing footer with CardListBuilder, and checks
 * both the order of the entries and the layout each entry gets.
 */
package app.cardlayout

import app.ads.model.AdGroup
import app.ads.model.ArticleSummary
import app.ads.model.CardData
import app.listitems.FooterItem
import app.res.LayoutIds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The grid My Topics lays a topic out in: its header, its stories in the feed's cards, then its footer before the closing card. */
@RunWith(RobolectricTestRunner::class)
class CardListBuilderTest {
    @Test
    fun aTopicIsItsHeaderItsStoriesThenItsFooterBeforeTheClosingCard() {
        val topic = CardData("politics", CardData.Behavior.DEFAULT)
        val stories = List(6) { ArticleSummary() }
        val closing = FooterItem(false)
        val grid = CardListBuilder(RuntimeEnvironment.getApplication(), listOf(AdGroup(topic, stories + closing)), 1080, 12, app.resources.LayoutIds.home_feed)

        // The topic card appears twice: first as the header, then again after the six stories,
        // just before the closing item.
        assertEquals(listOf(topic) + stories + listOf(topic, closing), grid.entries.map { it.item })
        // The six stories get one large, two medium and three small cards in that order; the
        // second topic entry gets card_footer and the closing item card_utility.
        assertEquals(listOf(LayoutIds.card_header, LayoutIds.card_large, LayoutIds.card_medium, LayoutIds.card_medium, LayoutIds.card_small,
            LayoutIds.card_small, LayoutIds.card_small, LayoutIds.card_footer, LayoutIds.card_utility),
            grid.entries.map { grid.getStyle(it.styleIndex).layoutId })
    }
}
