/*
 * Builds SavedRecipe.Subject from the object the reader is positioned in and writes it back into
 * that same object. The reader has to support rewind, because fromJson consumes the object once
 * for __typename and then restarts it for the fragment.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Same shape as JustInArticleSubjectAdapter: __typename is read here and the remaining fields come from
 * SubjectTaxonomyNewAdapter.
 */
object SavedRecipeSubjectAdapter : Adapter<SavedRecipe.Subject> {

    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SavedRecipe.Subject {
        var typename: String? = null

        while (true) {
            // selectName matches only __typename; any other return value reaches the else branch,
            // which ends this first pass.
            val index = reader.selectName(RESPONSE_NAMES)
            if (index == 0) {
                typename = StringAdapter.fromJson(reader, customScalarAdapters)
            } else {
                break
            }
        }

        // The fragment's fields are read again from the start of the same object
        reader.rewind()
        val subjectTaxonomyNew = SubjectTaxonomyNewAdapter.fromJson(reader, customScalarAdapters)
        // If __typename never appeared, typename!! throws NullPointerException, but only after the
        // fragment has already been parsed.
        return SavedRecipe.Subject(
            __typename = typename!!,
            subjectTaxonomyNew = subjectTaxonomyNew
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SavedRecipe.Subject) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        SubjectTaxonomyNewAdapter.toJson(writer, customScalarAdapters, value.subjectTaxonomyNew)
    }
}
