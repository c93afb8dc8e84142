package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

object ContributorItemAdapter : b_2<JustInArticle.Contributor> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun b(reader: f_2, customScalarAdapters: z_2): JustInArticle.Contributor {
    var __typename: String? = null
    while (true) {
      // K1 yields an index into RESPONSE_NAMES; any other result ends the loop, so only __typename
      // is consumed here.
      when (reader.K1(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // rewind so the fragment adapter reads the same object
    reader.j()
      val contributorNew = ContributorItemsAdapter.b(reader, customScalarAdapters)
    return JustInArticle.Contributor(
        __typename = __typename!!,
        contributorNew = contributorNew)
  }

  override fun a(writer: g_2, customScalarAdapters: z_2, value:
      JustInArticle.Contributor) {
    writer.name("__typename")
    d_2.a.a(writer, customScalarAdapters, value.__typename)

      // The fragment's fields go into the same object after __typename, mirroring the read.
      ContributorItemsAdapter.a(writer, customScalarAdapters, value.contributorNew)

  }
}
