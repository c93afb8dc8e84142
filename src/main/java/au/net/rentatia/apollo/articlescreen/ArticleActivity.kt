/*
 * Shows a swipeable pager of articles built from a list passed in the launching Intent.
 * IntentFactory.createIntent packs trimmed item properties, a start position, a topic and a
 * referrer into extras. onCreate reads them back, or for a widget launch replaces them with
 * top_stories teasers, drops items matching CanvasUtils.isExternalDocType and hands the list to
 * ArticlePagerAdapter on a ViewPager2. If onboarding is not complete, it opens
 * SplashScreenActivity instead. Back presses and user interaction go to the fragment at the
 * pager's current item.
 */
package au.net.rentatia.apollo.articlescreen

import android.AbcApplication.R
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.res.AssetManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.transition.CanvasUtils
import androidx.viewpager2.widget.ViewPager2

import au.net.rentatia.apollo.domain.models.ArticleProperties
import au.net.rentatia.apollo.splashscreen.SplashScreenActivity
import au.net.rentatia.dls.dlscomponents.cards.data.ItemProperties
import au.net.rentatia.dls.dlscomponents.cards.data.TopicProperties

import dagger.hilt.android.AndroidEntryPoint

import unnamed.ArticleFragment
import unnamed.ArticlePagerAdapter
import app.perf.tracing.PerformanceTracking
import analytics2.LaunchSource
import app.analytics.LinkReferrer
import app.preferences.PreferencesStore
import app.preferences.AppPreferences
import app.apollo.analytics.ContentSource
import unnamed.WidgetTeaserRepository

@AndroidEntryPoint
class ArticleActivity: Hilt_ArticleActivity() {
    /**
     * Both pager and adapter stay null unless onCreate takes the onboarded path, so
     * getCurrentFragment returns null otherwise.
     */
    private var pager: ViewPager2? = null
    private var adapter: ArticlePagerAdapter? = null
    private var topicProperties: TopicProperties? = null
    private lateinit var shareReceiver: ArticleShareReceiver
    private var fromWidget = false
    /**
     * Index into articles of the page shown first; onCreate may shift it when items are filtered
     * out.
     */
    private var currentIndex = 0
    private var articles: List<ArticleProperties> = emptyList()
    private var linkReferrer: LinkReferrer? = null

    override fun getSnackbarAnchor(): View = findViewById(R.id.placeSnacker)

    companion object IntentFactory {
        private val TAG = ArticleActivity::class.java.simpleName

        // Returns null for an empty list. Each item keeps only id, canonicalUrl and docType. The
        // extra keys must match those onCreate reads back. No launch source extra is set here.
        fun createIntent(currentActivity: Activity, items: List<ItemProperties>, position: Int, topicProperties: TopicProperties?, linkReferrer: LinkReferrer?): Intent? {
                if (items.isEmpty())
                    return null
                val simpleItems = items.map { i -> ArticleProperties(i.id, i.canonicalUrl, i.docType) }
                return Intent(currentActivity, ArticleActivity::class.java)
                    .putParcelableArrayListExtra("item_properties_list", ArrayList(simpleItems))
                    .putExtra("au.net.rentatia.apollo.article_index", position)
                    .putExtra("item_topic_properties", topicProperties)
                    .putExtra("link_referrer", linkReferrer)
        }
    }

    /**
     * Looks up the fragment by the tag "f" plus the pager position, so page 2 gives "f2". A
     * fragment of another type under that tag makes the cast throw.
     */
    private fun getCurrentFragment(): ArticleFragment? {
        if(adapter == null || pager == null) return null
        return supportFragmentManager.findFragmentByTag("f${pager?.currentItem}") as ArticleFragment?
    }

    override fun getAssets(): AssetManager {
        // Below API 23 this returns the Resources' asset manager instead of the superclass's.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            resources.assets
        } else {
            super.getAssets()
        }
    }

    override fun onBackPressed() {
        // While the current page's web view can go back, the press only calls
        // setWebViewVisible(false) and stops there.
        getCurrentFragment()?.let { current ->
            if (current.apolloWebView.canGoBack()) {
                current.setWebViewVisible(false)
                return
            }
        }
        // A widget launch backs out to the splash screen, tagged with the WIDGET launch source,
        // instead of the default back handling.
        if(fromWidget) {
            val intent = Intent(this@ArticleActivity, SplashScreenActivity::class.java)
            intent.putExtra("au.net.rentatia.apollo.launch_source", LaunchSource.WIDGET.toString())
            startActivity(intent)
            finish()
        } else
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // This registration runs on every path, including the one that finishes at once, so
        // onDestroy has a receiver to unregister.
        shareReceiver = ArticleShareReceiver()
        registerReceiver(shareReceiver, IntentFilter(ArticleShareReceiver.getShareAction(this)))

        // A package "a.b" gives the name "a.b_preferences".
        val prefsName = packageName + "_preferences"
        val preferencesStore = PreferencesStore(applicationContext, prefsName)
        AppPreferences(preferencesStore)

        if (preferencesStore.getBoolean(PreferencesStore.BooleanKey.ONBOARDING_COMPLETE, false)) {

            intent.extras?.let { extras ->
                fromWidget = CanvasUtils.launchSourceOf(extras.getString("au.net.rentatia.apollo.launch_source")) == LaunchSource.WIDGET
                linkReferrer = extras.getSerializable("link_referrer") as LinkReferrer?
                topicProperties = extras.getSerializable("item_topic_properties") as TopicProperties?
                articles = extras.getParcelableArrayList("item_properties_list") ?: emptyList()
                currentIndex = extras.getInt("au.net.rentatia.apollo.article_index")
                // A widget launch discards the topic, articles and referrer read above but keeps
                // the index from the extras. That index also becomes the referrer's position.
                if (fromWidget) {
                    topicProperties = TopicProperties("top_stories", "Top Stories", null, null, null, true, false, false)
                    articles = WidgetTeaserRepository.getTeasers(this, "top_stories").map { i -> ArticleProperties(i.id, i.canonicalUrl, i.docType) }
                    // TextUtils.isEmpty treats null as empty, so a null or blank moduleId falls
                    // back to "top_stories".
                    val teaserModuleId = (topicProperties?.takeIf { !TextUtils.isEmpty(it.moduleId) }?.moduleId)?:"top_stories"
                    linkReferrer = LinkReferrer(teaserModuleId, ContentSource.TERMINUS, currentIndex, "Top Stories", teaserModuleId, "${ContentSource.ABCAPP.value}://screen/widget", "null", "null", 0)
                }
                // An out-of-range index skips filtering. Ids [a,b,c] at index 2, with b matching
                // isExternalDocType, become [a,c] at index 1. If the selected item matches isExternalDocType, it is shown alone.
                if (currentIndex < articles.size) {
                    if (CanvasUtils.isExternalDocType(articles[currentIndex].docType)) {
                        articles = listOf(articles[currentIndex])
                        currentIndex = 0
                    } else {
                        val filteredArticles = articles.filter { !CanvasUtils.isExternalDocType(it.docType) }
                        if (filteredArticles.size != articles.size) {
                            val currentArticleId = articles[currentIndex].id
                            articles = filteredArticles
                            val newIndex = articles.indexOfFirst { it.id == currentArticleId }
                            currentIndex = if (newIndex < 0) 0 else newIndex
                        }
                    }
                }
                // This is skipped for an empty list or for an index past the end, such as 5 with 3
                // articles.
                if (articles.isNotEmpty() && articles.size > currentIndex) {
                    PerformanceTracking.articleTracker.stop(articles[currentIndex].id)
                }
            }

            // The theme has to be set before setContentView so the layout inflates with it. Only a
            // single video article gets the dark theme.
            if(articles.size == 1 && with(CanvasUtils) { articles[0].isVideoArticle() })
                setTheme(R.style.Theme_AppCompat_Dark)

            setContentView(R.layout.activity_article)
            setTitle(R.string.accessibility_article)

            val viewPager = findViewById<ViewPager2>(R.id.article_pager_2)
            // Raise the inner RecyclerView's touch slop so horizontal paging needs a more deliberate swipe
            try{
                // Reads ViewPager2's inner RecyclerView. For example, a slop of 16 becomes
                // 128.
                val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
                recyclerViewField.isAccessible = true
                val recyclerView = recyclerViewField.get(viewPager) as RecyclerView
                val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
                touchSlopField.isAccessible = true
                val touchSlop = touchSlopField.get(recyclerView) as Int
                touchSlopField.set(recyclerView, touchSlop*8)
            }catch (e: Throwable) {}

            // With no topic, the title is empty.
            title = topicProperties?.name ?: ""
            setSupportActionBar(findViewById(R.id.toolbar))
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)

            adapter = ArticlePagerAdapter(this@ArticleActivity, articles, topicProperties, linkReferrer)
            viewPager.adapter = adapter
            // false jumps straight to the start page without a smooth scroll.
            viewPager.setCurrentItem(currentIndex, false)
            viewPager.visibility = View.VISIBLE
            pager = viewPager

        } else {
            // Without completed onboarding, the pager is never built and this activity closes.
            startActivity(Intent(this@ArticleActivity, SplashScreenActivity::class.java))
            finish()
        }

        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        unregisterReceiver(shareReceiver)
        super.onDestroy()
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Each key, touch or trackball event postpones dismissal on the current page's interaction
        // tracker. Nothing happens while no fragment is found.
        getCurrentFragment()?.interactionTracker()?.postponeDismissal()
    }
}
