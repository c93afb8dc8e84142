/*
 * Reads and writes GetItemQuery.Coremedia by splitting one JSON object into its __typename string
 * and an Item that ItemAdapter builds from the same object.
 */
package app.graphql.adapter

import app.content3.ItemAdapter
import app.content3.Item
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import queries.GetItemQuery

object CoremediaTypedFragmentAdapter : Adapter<GetItemQuery.Coremedia> {
  override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
  ): GetItemQuery.Coremedia {

    var typename: String? = null
    // The first pass picks out only __typename. If __typename is missing, the typename!! below
    // throws NullPointerException.
    while (reader.selectName(POSSIBLE_TYPES) == 0) {
      typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }

    // Restart the object so the fragment adapter reads it from the beginning
    reader.rewind()
    // ItemAdapter reads the restarted object, so it sees every field. The rewind works on the
    // buffered reader that obj(true) gives this adapter in CoremediaWrapperAdapter.
    val item: Item = ItemAdapter.fromJson(reader, customScalarAdapters)

    return GetItemQuery.Coremedia(
        typename = typename!!,
        item = item,
    )
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetItemQuery.Coremedia,
  ): Unit {
    value.apply {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, typename)

      // ItemAdapter's fields go into the same JSON object, after __typename.
      ItemAdapter.toJson(writer, customScalarAdapters, item)
    }
  }

  @JvmField
  val POSSIBLE_TYPES: List<String> = listOf("__typename")
}
