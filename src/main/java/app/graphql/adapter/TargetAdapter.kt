/*
 * Reads and writes the OnCoremediaTeaser fragment, whose only field is target.
 * FullArticleTeaserCoremediaAdapter calls it after rewinding, so it reads from the start of the
 * Coremedia object. On write, it adds target beside __typename in that object.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import queries.GetFullArticleTeaserQuery.OnCoremediaTeaser
import queries.GetFullArticleTeaserQuery.Target2

internal object TargetAdapter : Adapter<OnCoremediaTeaser> {
  val FIELD_NAMES = listOf("target")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): OnCoremediaTeaser {
    var target: Target2? = null

    // Any field other than target ends the loop. With no target field, target stays null, the same
    // result as a JSON null.
    while (reader.selectName(FIELD_NAMES) == 0) {
      // obj() is the default-argument form of obj(false).
      target = ItemIdAdapter.obj().nullable()
        .fromJson(reader, customScalarAdapters)
    }

    return OnCoremediaTeaser(target = target)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OnCoremediaTeaser,
  ) {
    writer.name("target")
    // Must match the chain used in fromJson().
    ItemIdAdapter.obj().nullable()
      .toJson(writer, customScalarAdapters, value.target)
  }
}
