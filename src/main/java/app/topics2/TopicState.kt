/*
 * Distinguishes a topic with no content from local news tied to a user location.
 */
package app.topics2

import app.location.search.UserLocation

sealed class TopicState {
    object Empty: TopicState()
    data class LocalNews(val location: UserLocation): TopicState()
}
