package app.topictype

/**
 * The topic item mappers name the media kind under this package.
 */
typealias TopicType = app.topic.TopicType
