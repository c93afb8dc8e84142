package app.graphql.adapter

import jn.b_2
import jn.d_2
import jn.m_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.GetFullArticleTeaserQuery.Coremedia
import queries.GetFullArticleTeaserQuery.OnCoremediaTeaser

/**
 * The teaser fragment is optional and depends on __typename, so __typename must be read before
 * anything else.
 */
internal object TeaserAdapter : b_2<Coremedia> {
  val FIELD_NAMES = listOf("__typename")

  override fun b(
    reader: f_2,
    customScalarAdapters: z_2,
  ): Coremedia {
    var typename: String? = null
    var onCoremediaTeaser: OnCoremediaTeaser? = null

    while (reader.K1(FIELD_NAMES) == 0) {
      typename = d_2.a.b(reader, customScalarAdapters)
    }

    // A missing __typename fails with this message rather than a NullPointerException.
    if (typename == null) {
      throw IllegalStateException("__typename was not found")
    }

    // The teaser fragment is only read when the typename matches CoremediaTeaser.
    if (m_2.b(m_2.c("CoremediaTeaser"), customScalarAdapters.f().c(), typename, customScalarAdapters.f(), null)) {
      // Read the same object again from its start for the fragment adapter.
      reader.j()
      onCoremediaTeaser = TargetAdapter.b(reader, customScalarAdapters)
    }

    // For any other typename, onCoremediaTeaser stays null and no fragment fields are read.
    return Coremedia(typename = typename, onCoremediaTeaser = onCoremediaTeaser)
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: z_2,
    value: Coremedia,
  ) {
    writer.name("__typename")
    d_2.a.a(writer, customScalarAdapters, value.typename)

    // Fragment fields are written only when present, which matches the conditional read above.
    if (value.onCoremediaTeaser != null) {
      TargetAdapter.a(writer, customScalarAdapters, value.onCoremediaTeaser)
    }
  }
}
