package richmedia

/** The kind of media a teaser carries ([app.topic.TopicType]), under the name its callers import. */
typealias TopicType = app.topic.TopicType
