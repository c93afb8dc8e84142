/*
 * Reads and writes a topic article subject, which always carries the SubjectTaxonomyNew fragment
 * whatever its __typename; the reader is rewound after the type name so that the fragment adapter
 * reads the same object.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


internal object TopicArticleSubjectAdapter : Adapter<TopicArticle.TopicArticleSubject> {
  private val TYPENAME_FIELDS = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopicArticle.TopicArticleSubject {
    var _typename: String? = null

    while (true) {
      when (reader.selectName(TYPENAME_FIELDS)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }


    // The fragment is read from the same object again
    reader.rewind()
    // No type check guards this read, so the fragment is parsed for every __typename.
    val subjectTaxonomy = SubjectTaxonomyNewAdapter.fromJson(reader, customScalarAdapters)

    // A missing __typename surfaces only here, after the fragment read, as a NullPointerException
    // from the assertion.
    return TopicArticle.TopicArticleSubject(
      __typename = _typename!!,
      subjectTaxonomyNew = subjectTaxonomy
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TopicArticle.TopicArticleSubject) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    SubjectTaxonomyNewAdapter.toJson(writer, customScalarAdapters, value.subjectTaxonomyNew)
  }
}
