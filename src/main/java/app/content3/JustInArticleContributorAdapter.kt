/*
 * Converts a JustInArticle.Contributor to and from JSON by reading the __typename field, then
 * rewinding the reader so ContributorNewAdapter parses the same object into the fragment.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


object JustInArticleContributorAdapter : Adapter<JustInArticle.Contributor> {
  /**
   * The position in this list is the index that selectName returns, so index 0 means __typename.
   */
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JustInArticle.Contributor {
    var __typename: String? = null
    while (true) {
      // The else branch ends the loop, so scanning stops at the first name that does not match
      // RESPONSE_NAMES.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // rewind so the fragment adapter reads the same object
    reader.rewind()
      val contributorNew = ContributorNewAdapter.fromJson(reader, customScalarAdapters)
    return JustInArticle.Contributor(
        __typename = __typename!!,
        contributorNew = contributorNew)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      JustInArticle.Contributor) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields go into the same JSON object right after __typename, with no
      // wrapping name.
      ContributorNewAdapter.toJson(writer, customScalarAdapters, value.contributorNew)

  }
}
