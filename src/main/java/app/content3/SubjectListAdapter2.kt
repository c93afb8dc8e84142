package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

object SubjectListAdapter : b_2<VideoSubjects> {
  public val RESPONSE_NAMES: List<String> = listOf("subject")

  override public fun b(reader: f_2, customScalarAdapters: z_2):
      VideoSubjects {
    var subject: List<VideoSubjects.Subject?>? = null

    // Index 0 is subject; the loop stops on any other result.
    while(reader.K1(RESPONSE_NAMES) == 0) {
      subject = d_2.a(d_2.b(d_2.c(ReferenceAdapter,
          true))).b(reader, customScalarAdapters)
    }
    // subject!! throws NullPointerException when the field is missing; individual list entries may
    // be null.
    return VideoSubjects(subject!!)
  }

  override public fun a(writer: g_2, customScalarAdapters: z_2,
      `value`: VideoSubjects) {
    writer.name("subject")
    d_2.a(d_2.b(d_2.c(ReferenceAdapter,
        true))).a(writer, customScalarAdapters, value.subject)
  }
}
