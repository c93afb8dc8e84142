package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SavedArticleSubjectAdapter : Adapter<SavedArticle.Subject> {
  val FIELD_NAMES: List<String> = listOf(
  "__typename")

  /**
   * Only __typename is matched in the loop, and any other result stops it.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SavedArticle.Subject {
    var typename: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> { typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        else -> break
      }
    }
    // The remaining fields of the same object are read by the fragment adapter
    reader.rewind()
    val subjectTaxonomyNew = SubjectTaxonomyNewAdapter.fromJson(reader, customScalarAdapters)
    // Typename must have been read before the loop stopped, or the !! throws NullPointerException.
    return SavedArticle.Subject(typename!!, subjectTaxonomyNew)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SavedArticle.Subject) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Writes the fragment's fields into the same object after __typename, matching the order fromJson
    // reads them in.
    SubjectTaxonomyNewAdapter.toJson(writer, customScalarAdapters, value.subjectTaxonomyNew)
  }
}
