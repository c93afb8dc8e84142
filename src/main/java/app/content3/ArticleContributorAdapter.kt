/*
 * Converts an Article.Contributor between JSON and its model. It reads only the __typename field,
 * then rewinds the reader so ContributorDataAdapter parses the same object from its start. Writing
 * mirrors that order: __typename is emitted first, and the fragment adapter then writes its own
 * fields into the same object.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


object ArticleContributorAdapter : Adapter<Article.Contributor> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Article.Contributor {
      var typeName: String? = null

      // Only index 0 (__typename) is read here; any other result ends the loop, leaving the reader
      // partway through the object until the rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // go back to the start of the object so the fragment adapter reads it whole
      reader.rewind()
      val contributor=ContributorDataAdapter.fromJson(reader, customScalarAdapters)

      // The !! throws a NullPointerException when the object had no __typename field.
      return Article.Contributor(
        __typename = typeName!!,
        contributor = contributor
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Article.Contributor) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ContributorDataAdapter.toJson(writer, customScalarAdapters, value.contributor)
    }
  }
