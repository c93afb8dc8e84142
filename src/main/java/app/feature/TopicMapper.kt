/*
 * Maps a topic item to view data, using its one-by-one image and selection state.
 */
package app.feature

import app.content.TopicItem
import app.content4.AspectRatio

internal fun TopicItem.toViewData(): TopicViewData = TopicViewData(
    id = id,
    name = name,
    imageUrl = topic.media?.get(AspectRatio.oneByOne),
    isSubscribed = isSelected
)
