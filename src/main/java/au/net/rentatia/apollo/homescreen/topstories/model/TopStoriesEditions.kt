/*
 * Models the top-stories editions payload as feeds that hold only section ids, plus one shared
 * list of full sections. Moshi decodes it through a generated adapter. mappedFeeds joins the two
 * lists into full feed sources.
 */
package au.net.rentatia.apollo.homescreen.topstories.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * mappedFeeds is rebuilt on every access. It gives each feed an empty third argument. It throws
 * NoSuchElementException if any feed names a section id that is not in sections.
 */
@JsonClass(generateAdapter = true)
@Keep
data class TopStoriesEditions(
    val feeds: List<CoreMediaCardListSourceWithIdOnly> = emptyList(),
    val sections: List<CoreMediaCardListSectionSource>
) : Serializable {

    // Resolves each feed's section ids against the shared sections list
    val mappedFeeds: List<CoreMediaCardListSource>
        get() = feeds.map { feed ->
            CoreMediaCardListSource(
                feed.id,
                feed.name,
                "",
                feed.sections.map { sectionId -> sections.first { it.sectionId == sectionId } }
            )
        }
}
