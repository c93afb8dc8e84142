package app.graphql.adapter

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.GetFullArticleTeaserQuery.OnCoremediaTeaser
import queries.GetFullArticleTeaserQuery.Target2

/**
 * Reads the fields of the CoremediaTeaser fragment.
 */
internal object TargetAdapter : b_2<OnCoremediaTeaser> {
  val FIELD_NAMES = listOf("target")

  override fun b(
    reader: f_2,
    customScalarAdapters: z_2,
  ): OnCoremediaTeaser {
    var target: Target2? = null

    // target is the only listed field, so the loop ends on any value other than 0.
    while (reader.K1(FIELD_NAMES) == 0) {
      // d_2.d is the default-argument form of d_2.c.
      target = d_2.b(d_2.d(ItemIdAdapter, false, 1, null))
        .b(reader, customScalarAdapters)
    }

    // target stays null when the field is absent.
    return OnCoremediaTeaser(target = target)
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: z_2,
    value: OnCoremediaTeaser,
  ) {
    writer.name("target")
    // Must match the chain used in b().
    d_2.b(d_2.d(ItemIdAdapter, false, 1, null))
      .a(writer, customScalarAdapters, value.target)
  }
}
