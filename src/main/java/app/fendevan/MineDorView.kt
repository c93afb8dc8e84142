/*
 * Callbacks for reporting a topic's teasers with their positions, an error message, and a topic
 * aggregation screen.
 */
package app.fendevan

import app.teaser2.TeaserState
import app.topics3.TopicItem

interface MineDorView {
  fun showFendeVan(topic: TopicItem,topicIndex: Int, topicGroupIndex: Int, teasers: List<TeaserState>)

  fun showError(message: String)

  fun showTopicAggregation(topicId: String, topicName: String)
}
