package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

object SubjectAdapter3 : b_2<Audio.Subject> {
  val FIELD_NAMES: List<String> = listOf("__typename")

  override fun b(reader: f_2, customScalarAdapters: z_2):
      Audio.Subject {
    var __typename: String? = null
    while(true) {
      when (reader.K1(FIELD_NAMES)) {
        0 -> __typename = d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // SubjectTaxonomyAdapter reads the taxonomy from the same object once __typename has been
    // read, so this call order must be kept.
    reader.j()
    val subjectTaxonomy = SubjectTaxonomyAdapter.b(reader, customScalarAdapters)
    // A missing __typename fails the non-null assertion here.
    return Audio.Subject(
      typename = __typename!!,
      subjectTaxonomy = subjectTaxonomy
    )
  }

  /**
   * Writes __typename first, then the taxonomy fields into the same object, mirroring the read
   * order.
   */
  override fun a(writer: g_2, customScalarAdapters: z_2, value: Audio.Subject) {
    writer.name("__typename")
    d_2.a.a(writer, customScalarAdapters, value.typename)
    SubjectTaxonomyAdapter.a(writer, customScalarAdapters, value.subjectTaxonomy)
  }
}
