package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

object UnionItemAdapter : b_2<Article.ArticleContributor> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun b(reader: f_2, customScalarAdapters: z_2): Article.ArticleContributor {
      var typeName: String? = null

      while (true) {
        when (reader.K1(RESPONSE_NAMES)) {
          0 -> typeName = d_2.a.b(reader, customScalarAdapters)
          else -> break
        }
      }

      // go back to the start of the object so the fragment adapter reads it whole
      reader.j()
      // If the loop ends without __typename, typeName!! below throws NullPointerException after
      // the contributor is already read.
      val contributor=ContributorsAdapter.b(reader, customScalarAdapters)

      return Article.ArticleContributor(
        typename = typeName!!,
        contributor = contributor
      )
    }

    override fun a(writer: g_2, customScalarAdapters: z_2, value: Article.ArticleContributor) {
      writer.name("__typename")
      d_2.a.a(writer, customScalarAdapters, value.typename)
      // The contributor is written straight after __typename with no name() call of its own.
      ContributorsAdapter.a(writer, customScalarAdapters, value.contributor)
    }
  }
