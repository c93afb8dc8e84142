package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.analytics.LinkReferrer
import au.net.rentatia.apollo.domain.models.ArticleProperties
import au.net.rentatia.dls.dlscomponents.cards.data.TopicProperties

/**
 * The older article pager's pages: one [ArticleFragment] per article, its item id its position. The pages read
 * only their article; the topic and referrer the activity hands in are not passed on.
 */
class ArticlePagerAdapter(
    activity: FragmentActivity,
    private val articles: List<ArticleProperties>,
    topicProperties: TopicProperties?,
    linkReferrer: LinkReferrer?
) : FragmentStateAdapter(activity) {

    override fun getItemCount() = articles.size

    override fun createFragment(position: Int) = ArticleFragment.newInstance(articles[position])
}
