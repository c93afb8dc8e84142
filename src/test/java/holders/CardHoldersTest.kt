/*
 * Inflates real card layouts, binds items through the grid's holders and clicks their views,
 * recording each listener callback in taps to check what reaches the screen and in what order. The
 * holders are anonymous subclasses that register themselves as their own listeners, so no screen
 * is needed. A plain Application replaces the app's own, and the views get an AppCompat theme from
 * the wrapped context.
 */
package holders

import android.AbcApplication.R
import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.ads.model.AdAsset
import app.ads.model.ArticleSummary
import app.ads.model.CardData
import app.cardlayout.CardLayoutConfig
import app.cardlisteners.HeaderListener
import app.cardlisteners.RatingListener
import app.res.ViewIds
import au.net.rentatia.dls.dlscomponents.rating.RatingData
import au.net.rentatia.dls.dlscomponents.rating.RatingFlow
import cards.CardView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The grid's holders show an entry's item in its card view and hand the card's taps to the screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardHoldersTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
    /**
     * JUnit makes a new instance for each test, so taps starts empty in each one.
     */
    private val taps = mutableListOf<Any>()

    /**
     * Inflating against a throwaway FrameLayout gives the root layout params without attaching it;
     * the cast throws unless the layout's root is a CardView, and refreshCard runs before any
     * layout config is set.
     */
    private fun card(layout: Int, config: CardLayoutConfig? = null): View {
        val view = LayoutInflater.from(context).inflate(layout, FrameLayout(context), false)
        (view as CardView<*, *>).refreshCard()
        config?.let { view.setCardLayoutConfig(it) }
        return view
    }

    private fun contentHolder(view: View) = object : ContentViewHolder(view), app.cardlisteners.CardClickListener, RatingListener {
        init { attachListener(this) }
        override fun onItemClick() { taps += "item" }
        override fun onEditHomeClick() { taps += "edit home" }
        override fun onRatingSelected(selection: RatingFlow.Event) { taps += selection }
    }

    @Test
    fun articleCardShowsItsMediumTitleAndOpensOnTap() {
        val view = card(R.layout.card_medium, CardLayoutConfig(300, R.layout.card_medium, 1, 3, 2, 0))
        // Going by the assertions, the shown title comes from the "md" metadata entry and the
        // description from imageUrl; the landingUrl value is never checked on screen.
        val article = ArticleSummary().apply { landingUrl = "Long title"; metadata = mapOf("md" to "Title"); imageUrl = "Synopsis" }
        contentHolder(view).bind(article)
        assertEquals("Title", view.findViewById<TextView>(ViewIds.title).text.toString())
        assertEquals("Synopsis", view.findViewById<TextView>(ViewIds.description).text.toString())
        // A click on the card's root must reach onItemClick once and nothing else.
        view.performClick()
        assertEquals(listOf<Any>("item"), taps)
    }

    @Test
    fun mediumCardWithoutImageShowsEachItemsOwnTopic() {
        val view = card(R.layout.card_medium, CardLayoutConfig(300, R.layout.card_medium, 1, 3, 2, 0))
        val holder = contentHolder(view)
        holder.bind(ArticleSummary().apply { assets = listOf(AdAsset(null, "Sport", null, null, null, false, false, false)) })
        val topic = view.findViewById<TextView>(ViewIds.topic)
        assertEquals("Sport", topic.text.toString())
        // Rebinding the same holder to an item with no assets must hide the topic left from the
        // previous bind, as when a recycled holder is reused.
        holder.bind(ArticleSummary())
        assertEquals(View.GONE, topic.visibility)
    }

    @Test
    fun footerNamesTheTopicAndOpensItOnTap() {
        val view = card(R.layout.card_footer)
        object : HeaderViewHolder(view), HeaderListener {
            init { attachListener(this) }
            override fun onLinkClick() { taps += "link" }
            override fun onActionClick() { taps += "topic" }
        }.bind(CardData("Sport", CardData.Behavior.DEFAULT))
        // The footer puts "More " before the CardData name.
        assertEquals("More Sport", view.findViewById<TextView>(ViewIds.title).text.toString())
        // A tap on the header title must reach onActionClick, not onLinkClick.
        view.findViewById<View>(ViewIds.headerTitle).performClick()
        assertEquals(listOf<Any>("topic"), taps)
    }

    @Test
    fun ratingCardAsksForAReviewAfterAYes() {
        val view = card(R.layout.card_rating)
        contentHolder(view).bind(RatingData(true, RatingFlow.State.INITIAL))
        assertEquals(View.VISIBLE, view.visibility)
        view.findViewById<View>(ViewIds.positive).performClick()
        // One tap on the positive button yields two rating events, INITIAL then GO_REVIEW, and the
        // action text switches to the review prompt string.
        assertEquals(listOf<Any>(RatingFlow.Event.INITIAL, RatingFlow.Event.GO_REVIEW), taps)
        assertEquals(context.getString(R.string.rating_review), view.findViewById<TextView>(ViewIds.action_content).text.toString())
    }
}
