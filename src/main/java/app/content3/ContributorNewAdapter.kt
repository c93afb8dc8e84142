/*
 * Reads and writes the ContributorNew fragment, whose only field, contributorItems, is a list of
 * nullable items handed to ContributorNewItemAdapter. fromJson loops over the object's names and
 * keeps the list when it appears. toJson writes that one field back through the same adapter
 * chain.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ContributorNewAdapter : Adapter<ContributorNew> {
  val RESPONSE_NAMES: List<String> = listOf("contributorItems")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContributorNew {
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "USELESS_CAST")
    var contributorItems: List<ContributorNew.ContributorItem?>? = null
    while (true) {
    when (reader.selectName(RESPONSE_NAMES)) {
      // obj(true) buffers each item so ContributorNewItemAdapter can rewind and re-read it; null items
      // stay null in the list.
      0 -> contributorItems = ContributorNewItemAdapter.obj(true).nullable().list().fromJson(reader,
          customScalarAdapters)
      else -> break
    }
    }
    // The !! throws NullPointerException when contributorItems never appeared; an empty JSON array
    // gives an empty list and passes.
    return ContributorNew(
      contributorItems = contributorItems!!
    )
  }

  /**
   * Writing uses the same obj(true).nullable().list() chain as reading, so a null item is written
   * back as JSON null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContributorNew) {
    writer.name("contributorItems")
    ContributorNewItemAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters,
        value.contributorItems)
  }
}
