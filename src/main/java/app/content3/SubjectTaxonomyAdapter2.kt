package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

object SubjectTaxonomyAdapter2 : b_2<TopicRecipe.Subject> {
  val FIELD_NAMES: List<String> = listOf("__typename")

  override fun b(reader: f_2, customScalarAdapters: z_2):
      TopicRecipe.Subject {
    var __typename: String? = null
    while(true) {
      when (reader.K1(FIELD_NAMES)) {
        0 -> __typename = d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // The taxonomy fields belong to the same object as __typename and are read by NamedIdAdapter2
    // only after the loop ends.
    reader.j()
    val taxonomy = NamedIdAdapter2.b(reader, customScalarAdapters)
    // A missing __typename throws NullPointerException when the Subject is built.
    return TopicRecipe.Subject(
      typename = __typename!!,
      taxonomy = taxonomy
    )
  }

  override fun a(writer: g_2, customScalarAdapters: z_2, value: TopicRecipe.Subject) {
    writer.name("__typename")
    d_2.a.a(writer, customScalarAdapters, value.typename)
    NamedIdAdapter2.a(writer, customScalarAdapters, value.taxonomy)
  }
}
