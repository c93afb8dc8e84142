/*
 * Models the topic screen's states: Loading may carry partly known topic details in nullable
 * fields, Loaded requires them all plus teaser items and a header, and Error holds the failure.
 */
package app.topics2

import app.teaser.TeaserViewData

sealed class TopicsState {

    data class Loading(
        val topicId: String? = null,
        val topicName: String? = null,
        val isSubscribed: Boolean? = null,
        val isMandatory: Boolean? = null,
    ) : TopicsState()

    data class Loaded(
        val topicId: String,
        val topicName: String,
        val isSubscribed: Boolean,
        val isMandatory: Boolean,
        val items: List<TeaserViewData>,
        val topicHeader: TopicState,
    ) : TopicsState()

    data class Error(val exception: Throwable) : TopicsState()
}
