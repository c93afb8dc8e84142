package app.teasers

import app.content3.TopicArticle
import app.content3.TopicRecipe

/* Contains the 'holder' for the TopicArticle and TopicRecipe */
data class FendeVanModuleItem(
    val id: String,
    val contentType: String,
    val topicArticle: TopicArticle?,
    val topicRecipe: TopicRecipe?,
)
