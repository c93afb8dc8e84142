package app.content3

object SubjectAdapter2 : jn.b_2<SavedArticle.Subject> {
  val FIELD_NAMES: List<String> = listOf(
  "__typename")

  /**
   * Only __typename is matched in the loop, and any other result stops it.
   */
  override fun b(reader: nn.f_2, customScalarAdapters: jn.z_2): SavedArticle.Subject {
    var typename: String? = null
    while (true) {
      when (reader.K1(FIELD_NAMES)) {
        0 -> { typename = jn.d_2.a.b(reader, customScalarAdapters)
        }
        else -> break
      }
    }
    // The remaining fields of the same object are read by the fragment adapter
    reader.j()
    val subjectTaxonomyNew = NamedIdAdapter2.b(reader, customScalarAdapters)
    // Typename must have been read before the loop stopped, or the !! throws NullPointerException.
    return SavedArticle.Subject(typename!!, subjectTaxonomyNew)
  }

  override fun a(writer: nn.g_2, customScalarAdapters: jn.z_2, value: SavedArticle.Subject) {
    writer.name("__typename")
    jn.d_2.a.a(writer, customScalarAdapters, value.typename)
    // Writes the fragment's fields into the same object after __typename, matching the order b
    // reads them in.
    NamedIdAdapter2.a(writer, customScalarAdapters, value.subjectTaxonomyNew)
  }
}
