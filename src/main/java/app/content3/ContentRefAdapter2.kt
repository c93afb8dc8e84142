package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

object ContentRefAdapter2 : b_2<SavedArticle.Contributor> {

    /**
     * Only __typename is matched by name; everything else is left to ContributorItemsAdapter2. A
     * missing typename or contributor result throws NullPointerException at !!.
     */
    override fun b(reader: f_2, customScalarAdapters: z_2): SavedArticle.Contributor {

        var typename: String? = null
        var contributorNew: ContributorData? = null

        while (true) {

            when (reader.K1(RESPONSE_FIELDS)) {

                0 -> typename = d_2.a.b(reader, customScalarAdapters)

                else -> {
                    // the fragment adapter reads the same object again from its start
                    reader.j()
                    contributorNew = ContributorItemsAdapter2.b(reader, customScalarAdapters)
                    return SavedArticle.Contributor(
                        __typename = typename!!,
                        contributorNew = contributorNew!!
                    )
                }

            }

        }

    }

    override fun a(writer: g_2, customScalarAdapters: z_2, value: SavedArticle.Contributor) {

        writer.name("__typename")
        d_2.a.a(writer, customScalarAdapters, value.__typename)
        // No name call precedes this, just as b hands the object to the same adapter.
        ContributorItemsAdapter2.a(writer, customScalarAdapters, value.contributorNew)

    }

    val RESPONSE_FIELDS = listOf("__typename")

}
