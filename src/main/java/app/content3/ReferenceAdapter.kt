package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

object ReferenceAdapter : b_2<VideoSubjects.Subject> {
  public val RESPONSE_NAMES: List<String> = listOf("__typename")

  override public fun b(reader: f_2, customScalarAdapters: z_2): VideoSubjects.Subject {
    var typename: String? = null

    while(reader.K1(RESPONSE_NAMES) == 0) {
      typename = d_2.a.b(reader, customScalarAdapters)
    }
    // read the same object again for the fragment fields
    reader.j()
    val subject = NamedIdAdapter.b(reader, customScalarAdapters)
    // typename!! throws NullPointerException if __typename never appeared; subject comes from
    // NamedIdAdapter over the same object.
    return VideoSubjects.Subject(typename!!, subject)
  }

  override public fun a(writer: g_2, customScalarAdapters: z_2, `value`: VideoSubjects.Subject) {
    writer.name("__typename")
    d_2.a.a(writer, customScalarAdapters, value.typename)
    // No name precedes this call, mirroring the read side where NamedIdAdapter reads the same
    // object.
    NamedIdAdapter.a(writer, customScalarAdapters, value.subject)
  }
}
