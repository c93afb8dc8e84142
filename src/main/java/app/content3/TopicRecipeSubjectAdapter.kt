/*
 * Reads and writes a TopicRecipe.Subject as one flat JSON object. __typename is handled here, and
 * everything else comes from SubjectTaxonomyNewAdapter reading or writing the same object.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


object TopicRecipeSubjectAdapter : Adapter<TopicRecipe.Subject> {
  val FIELD_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TopicRecipe.Subject {
    // If no __typename key appears, the !! in the constructor call throws a NullPointerException,
    // and only after the taxonomy has already been read.
    var __typename: String? = null
    while(true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The taxonomy fields belong to the same object as __typename and are read by SubjectTaxonomyNewAdapter
    // only after the loop ends.
    reader.rewind()
    val taxonomy = SubjectTaxonomyNewAdapter.fromJson(reader, customScalarAdapters)
    return TopicRecipe.Subject(
      __typename = __typename!!,
      subjectTaxonomyNew = taxonomy
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TopicRecipe.Subject) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name is written before this call, so the taxonomy's keys sit beside __typename rather
    // than under a key of their own.
    SubjectTaxonomyNewAdapter.toJson(writer, customScalarAdapters, value.subjectTaxonomyNew)
  }
}
