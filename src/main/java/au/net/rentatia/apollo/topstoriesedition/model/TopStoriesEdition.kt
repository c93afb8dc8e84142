/*
 * Represents a top-stories edition as a selectable radio item: either the built-in national
 * default or one mapped from an AbcTopic.
 */
package au.net.rentatia.apollo.topstoriesedition.model

import androidx.annotation.Keep

import au.net.rentatia.terminus.domain.model.AbcTopic

import java.io.Serializable

import unnamed.RadioItem

@Keep
data class TopStoriesEdition(val id: String?,
                             override val name: String?,
                             override val desc: String?,
                             val key: String?) : RadioItem, Serializable {

    companion object {
        /**
         * Follows the same rule as convert: the key is the uppercased id, "national" giving
         * "NATIONAL".
         */
        @JvmStatic
        fun defaultEdition(): TopStoriesEdition = TopStoriesEdition(
                id = "national",
                name = "National",
                desc = "Top local, national and global news chosen by our editors",
                key = "NATIONAL")

        /**
         * The key comes from toUpperCase, which uses the default locale. A null topic id leaves
         * both id and key null.
         */
        @JvmStatic
        fun convert(topic: AbcTopic): TopStoriesEdition = TopStoriesEdition(
                id = topic.id,
                name = topic.name,
                desc = topic.description,
                key = topic.id?.toUpperCase())
    }
}
