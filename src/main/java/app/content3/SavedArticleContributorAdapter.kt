package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


object SavedArticleContributorAdapter : Adapter<SavedArticle.Contributor> {

    /**
     * Only __typename is matched by name; everything else is left to ContributorNewAdapter. A
     * missing typename or contributor result throws NullPointerException at !!.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SavedArticle.Contributor {

        var typename: String? = null
        var contributorNew: ContributorNew? = null

        while (true) {

            when (reader.selectName(RESPONSE_FIELDS)) {

                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

                else -> {
                    // the fragment adapter reads the same object again from its start
                    reader.rewind()
                    contributorNew = ContributorNewAdapter.fromJson(reader, customScalarAdapters)
                    return SavedArticle.Contributor(
                        __typename = typename!!,
                        contributorNew = contributorNew!!
                    )
                }

            }

        }

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SavedArticle.Contributor) {

        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No name call precedes this, just as fromJson hands the object to the same adapter.
        ContributorNewAdapter.toJson(writer, customScalarAdapters, value.contributorNew)

    }

    val RESPONSE_FIELDS = listOf("__typename")

}
