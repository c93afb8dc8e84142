/*
 * Converts a topic article's contributor between JSON and TopicArticle.TopicArticleContributor. It
 * reads __typename first and then rewinds so ContributorNewAdapter parses the full object. The
 * parsed value is stored as contributorNew. Writing puts __typename and the contributor fields in
 * the same object, which the caller opens.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TopicArticleContributorAdapter : Adapter<TopicArticle.TopicArticleContributor> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopicArticle.TopicArticleContributor {
    var typename: String? = null

    // The loop reads at most __typename and ends on any selectName result other than 0.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewinding hands ContributorNewAdapter the full object from its first field.
    reader.rewind()
    val contributor = ContributorNewAdapter.fromJson(reader, customScalarAdapters)

    // !! throws NullPointerException when __typename was missing, and only after
    // ContributorNewAdapter has already consumed the object.
    return TopicArticle.TopicArticleContributor(
      __typename = typename!!,
      contributorNew = contributor,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TopicArticle.TopicArticleContributor) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // The contributor fields are written into the current object after __typename, not as a nested
    // object.
    ContributorNewAdapter.toJson(writer, customScalarAdapters, value.contributorNew)
  }
}
