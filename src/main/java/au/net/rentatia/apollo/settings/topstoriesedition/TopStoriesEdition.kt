/*
 * Describes one top-stories edition as a serializable RadioItem with an ID, name, description and
 * key. convert builds one from a TopicItem, and defaultEdition returns a fixed national edition.
 */
package au.net.rentatia.apollo.settings.topstoriesedition

import androidx.annotation.Keep
import app.content4.TopicItem
import java.io.Serializable
import java.util.Locale
import unnamed.RadioItem

@Keep
data class TopStoriesEdition(val id: String?,
                             override val name: String?,
                             override val desc: String?,
                             val key: String?): Serializable, RadioItem {
    companion object {
        @JvmStatic
        fun convert(abcTopic: TopicItem): TopStoriesEdition = TopStoriesEdition(
                id = abcTopic.id, name = abcTopic.name, desc = abcTopic.description,
                key = abcTopic.id?.uppercase(Locale.getDefault()))

        @JvmStatic
        fun defaultEdition() : TopStoriesEdition = TopStoriesEdition(id = "national",
                name = "National",
                desc = "Top local, national and global news chosen by our editors",
                key = "National")
    }
}
